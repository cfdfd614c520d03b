package cybetro.android.game.verybadroads;

import android.annotation.SuppressLint;
import android.os.Build;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.joints.PrismaticJoint;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJoint;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.vungle.publisher.EventListener;
import com.vungle.publisher.VunglePub;
import java.util.Random;

import org.andengine.audio.music.Music;
import org.andengine.audio.sound.Sound;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.Entity;
import org.andengine.entity.primitive.Line;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.util.ScreenCapture;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.activity.BaseGameActivity;

public class Route9 extends BaseGameActivity {

	// TEXTURES
	private ITextureRegion textureBlanche;
	private TiledTextureRegion textureArbre;
	private TiledTextureRegion textureBuisson;
	private ITextureRegion textureButtonDir;
	private ITextureRegion textureButtonPause;
	private TiledTextureRegion textureButtonsUI;
	private TextureRegion textureCoins;
	private TiledTextureRegion textureEtoile;
	private TiledTextureRegion textureFee0;
	private TiledTextureRegion textureFee1;
	private ITextureRegion textureFond;
	private ITextureRegion textureHudFiltre;
	private ITextureRegion textureMilieu;
	private TextureRegion textureScreen;
	private TextureRegion textureScreenTop;
	private ITextureRegion textureShare;
	private TiledTextureRegion textureSol0;
	private TiledTextureRegion textureSol1;
	private TiledTextureRegion textureSol2;
	private TiledTextureRegion textureStatue;
	private TiledTextureRegion textureStop;
	private ITextureRegion textureVehicle;
	private TiledTextureRegion textureZebra;
	// TEXTURES ATLAS
	private BitmapTextureAtlas mBitmapTextureAtlasBig;
	private BitmapTextureAtlas mBitmapTextureAtlasDeco0;
	private BitmapTextureAtlas mBitmapTextureAtlasFond;
	private BitmapTextureAtlas mBitmapTextureAtlasMilieu;
	private BitmapTextureAtlas mBitmapTextureAtlasScreen;
	private BitmapTextureAtlas mBitmapTextureAtlasSol0;
	private BitmapTextureAtlas mBitmapTextureAtlasSol1;
	private BitmapTextureAtlas mBitmapTextureAtlasSol2;

	private VertexBufferObjectManager vbom;

	// CAMERA ET SCENES
	private Camera mCamera;
	private float cameraHeight;
	private float cameraWidth;
	/**
	 * The HUD is created with the activity, so it exists before any scene is built.
	 */
	private HUD hud = new HUD();
	private Scene sceneFin;
	private Scene sceneJeu;
	private Scene sceneLoading;
	private Scene scenePause;
	private ScreenCapture screenCapture;

	// ENTITES ET RECTANGLES
	private Entity entityAddOns;
	private Entity entityMilieu;
	private Line ligneMilieu;
	private Rectangle recBaseVehicle;
	private Rectangle recCamera;
	private Rectangle recDeco;
	private Rectangle recNoir;

	// SPRITES
	private Sprite spriteButtonDroite;
	private Sprite spriteButtonGauche;
	private Sprite spriteButtonPause;
	private AnimatedSprite spriteButtonQuit;
	private AnimatedSprite spriteButtonRestart;
	private AnimatedSprite spriteButtonResume;
	private Sprite spriteFiltre;
	private Sprite spriteFond;
	private Sprite spriteScreen;
	private Sprite spriteScreenTop;
	private Sprite spriteShare;
	private AnimatedSprite spriteStop;
	private Sprite spriteVehicle;
	/**
	 * Three middle-layer sprites are kept. spriteSol and spriteDeco hold 16 ground and decoration
	 * sprites each.
	 */
	private Sprite[] spriteMilieu = new Sprite[3];
	private AnimatedSprite[] spriteSol = new AnimatedSprite[16];
	private AnimatedSprite[] spriteDeco = new AnimatedSprite[16];

	// TEXTES
	private Text textBestFin;
	private Text textCoin;
	private Text textCoins;
	private Text textCoinsBis;
	private Text textDistance;
	private Text textDistanceBis;
	private Text textGameOver;
	private Text textLoading;

	// POUR LA STATISTIQUE
	private int quelleRoute = 9;
	private float hauteurFinale = 0;

	// GERER LES PUBS
	private boolean jouerPubs = true; // GERER LES PUBS : TRUE POUR LA VERSION FINAL
	private AdRequest adRequestInter;
	private InterstitialAd interstitial;

	// COMPTEUR INTER
	private int compteurInter = 0;

	// LES SONS
	private Sound sonCamera;
	private Sound sonCoins;
	private Sound sonClick;

	// PRESERVATION
	public static final String PREFS_DONNEES = "savesJeu";

	final VunglePub vunglePub = VunglePub.getInstance();

	// POUR LA MUSIQUE
	// les donnees
	private boolean jouerMusic = true; // GERER LA MUSIQUE TRUE POUR LA VERSION FINAL
	private Music mMusic;

	// RANDOM
	private Random rand = new Random();

	// LES VARIABLES DE CALCULS
	private int score = 0;
	private int bestScore = 0;
	private int distanceParcouru = 0;
	private int coins = 0;
	private int hasard = 0;
	private int ecart = 0;
	private int min = 0;
	private int max = 0;
	private float laPositionX = 0;
	private float laPositionY = 0;
	private int compteurFin = 30;
	private int scoreTotal = 0;
	private int canardsTotal = 0;

	// FONT INTERSTIELLE
	private Font fontInter;

	// **********************************
	// LES BOOLEANS
	// **********************************
	private boolean plusDeJus = false;
	private boolean clickAvant = false;
	private boolean clickArriere = false;
	private boolean reussiteScoreRoute = false;
	private boolean reussiteCanardsTotal = false;
	private boolean reussiteScoreTotal = false;
	private boolean reussiteCanardsTotalMega = false;
	private boolean reussiteScoreTotalMega = false;

	// ECOUTEUR VUNGLE POUR LA MUSIQUE
	private final EventListener vungleListener = new EventListener() {
		@Override
		public void onAdStart() {
		}

		public void onAdEnd(boolean wasSuccessfulView) {

		}

		public void onAdPlayableChanged(boolean isAdPlayable) {

		}

		public void onAdUnavailable(String reason) {

		}

		// Music restarts at the end of every video, whether or not it was watched fully. mMusic
		// must already be loaded when the ad finishes.
		@Override
		public void onVideoView(boolean isCompletedView, int watchedMillis,
		                        int videoDurationMillis) {
			// FIN DE VIDEO
			// LANCEMENT MUSIQUE
			mMusic.play();
		}

	};

	// CAR TORQUE et calcul

	private float calculAvance = 0;
	private float calculRecule = 0;
	private float calculPneus = 0;
	private float calculSuspensions = 0;

	// POUR LE CANARD
	private static final long[] vitesseCanard = {100, 100};

	// PHYSIQUE *************************************************************
	private static final float taillePhy = 100; // LA TAILLE EN PIXELS POUR 1 METRE
	private PhysicsWorld mPhysicsWorld;

	private ContactListener createContactListener() {
		// Only postSolve acts, because it is the callback that reports the contact impulses used
		// as thresholds.
		ContactListener contactListener = new ContactListener() {
			@Override
			public void beginContact(Contact contact) {

			}

			@Override
			public void endContact(Contact contact) {

			}

			@Override
			public void preSolve(Contact contact, Manifold oldManifold) {

			}

			@Override
			public void postSolve(Contact contact, ContactImpulse impulse) {
				// FONCTION POUR DEMARER LE CANARD

				if (contact.getFixtureA().getBody().getUserData() == "canard"
						&& contact.getFixtureB().getBody().getUserData() == "sol") {

					// A duck is launched on ground contact even when the normal impulse is exactly
					// 0. The truck branches below need a strictly positive impulse.
					if (impulse.getNormalImpulses()[0] >= 0) {

						// CANARD,SOL
						// LANCEMENT CANARD
						lancementCanard(contact.getFixtureA().getBody());
					}

				} else if (contact.getFixtureA().getBody().getUserData() == "sol"
						&& contact.getFixtureB().getBody().getUserData() == "canard") {

					if (impulse.getNormalImpulses()[0] >= 0) {
						// LANCEMENT CANARD
						lancementCanard(contact.getFixtureB().getBody());
					}
				} else if (contact.getFixtureA().getBody().getUserData() == "canard"
						&& contact.getFixtureB().getBody().getUserData() == "camion") {
					// Only the first manifold point's impulse is read. A duck touching the truck
					// resets tempsCanards to 0.
					if (impulse.getNormalImpulses()[0] > 0) {

						// CANARD,CAMION
						// LA FEE POUR LES CANARDS
						tempsCanards = 0;
					}
				} else if (contact.getFixtureA().getBody().getUserData() == "camion"
						&& contact.getFixtureB().getBody().getUserData() == "canard") {
					if (impulse.getNormalImpulses()[0] > 0) {

						// LA FEE POUR LES CANARDS
						tempsCanards = 0;
					}

				}

			}
		};
		return contactListener;
	}

	// *******************************************************************************
	// CACHER LES BOUTONS LOGICIELS
	// *******************************************************************************
	@SuppressLint("NewApi")
	private void dimSoftButtonsIfPossible() {
		// The immersive flags need API 19 or higher. API 14 to 18 falls back to dimmed buttons,
		// and below 14 nothing is changed. The null check on the decor view guards both calls.
		if (Build.VERSION.SDK_INT >= 19 && getWindow().getDecorView() != null) {
			// MODE IMMERSIF
			getWindow().getDecorView().setSystemUiVisibility(5894);
		} else if (Build.VERSION.SDK_INT >= 14 && getWindow().getDecorView() != null) {
			// BOUTONS ATTENUES
			getWindow().getDecorView().setSystemUiVisibility(1);
		}
	}

	// *****************************************
	// GERER LES PNEUS, MOTEUR ET SUSPENSIONS
	// *****************************************
	private int donPneus = 0;
	private int donMoteur = 0;
	private int donSuspensions = 0;

	// *******************************************************************************
	// CHOIX DU TYPE DE BLOC SUIVANT ET TIRAGE DU BLOC SELON LE SCORE
	// *******************************************************************************
	public void aQuelType() {
		// The block type cycles 0, 1, 2, 3, then back to 0. Types 0 and 2 draw from the base pool
		// and types 1 and 3 from their own pools, so the road alternates base, 1, base, 3.
		if (quelType == 0) {
			quelType = 1;
		} else if (quelType == 1) {
			quelType = 2;
		} else if (quelType == 2) {
			quelType = 3;
		} else if (quelType == 3) {
			quelType = 0;
		}
		if (quelType != 0 && quelType != 2) {
			if (quelType == 1) {
				// Past 300 and again past 600 points, each pool grows by appending blocks to the
				// previous list. Lower-score blocks stay possible at every level.
				if (score < 300) {
					int[] listeBlocs = {30, 31, 32, 33, 34};
					max = listeBlocs.length;
					min = 0;
					ecart = max - min;
					// nextInt(ecart) returns 0 to ecart-1, which is always a valid index because
					// min is 0. For example, 5 entries give an index from 0 to 4. The lists must
					// stay non-empty, or nextInt throws. max, min, ecart and hasard are fields and
					// keep the last draw's values afterwards.
					hasard = rand.nextInt(ecart) + min;
					gestionBlocs(listeBlocs[hasard]);
				} else if (score < 600) {
					int[] listeBlocs = {30, 31, 32, 33, 34, 35, 36, 40, 41, 42, 43, 44};
					max = listeBlocs.length;
					min = 0;
					ecart = max - min;
					hasard = rand.nextInt(ecart) + min;
					gestionBlocs(listeBlocs[hasard]);
				} else {
					int[] listeBlocs = {30, 31, 32, 33, 34, 35, 36, 40, 41, 42, 43, 44, 50, 51, 52, 53};
					max = listeBlocs.length;
					min = 0;
					ecart = max - min;
					hasard = rand.nextInt(ecart) + min;
					gestionBlocs(listeBlocs[hasard]);
				}
			} else if (quelType == 3) {
				if (score < 300) {
					int[] listeBlocs = {60, 61, 62, 63, 64, 65, 66};
					max = listeBlocs.length;
					min = 0;
					ecart = max - min;
					hasard = rand.nextInt(ecart) + min;
					gestionBlocs(listeBlocs[hasard]);
				} else if (score < 600) {
					int[] listeBlocs = {60, 61, 62, 63, 64, 65, 66, 70, 71, 72, 73};
					max = listeBlocs.length;
					min = 0;
					ecart = max - min;
					hasard = rand.nextInt(ecart) + min;
					gestionBlocs(listeBlocs[hasard]);
				} else {
					int[] listeBlocs = {60, 61, 62, 63, 64, 65, 66, 70, 71, 72, 73, 80, 81, 82, 83};
					max = listeBlocs.length;
					min = 0;
					ecart = max - min;
					hasard = rand.nextInt(ecart) + min;
					gestionBlocs(listeBlocs[hasard]);
				}
			}
		} else if (score < 300) {
			int[] listeBlocs = {0, 1, 2, 3, 4, 5, 6, 7, 8, 25, 26, 27, 28};
			max = listeBlocs.length;
			min = 0;
			ecart = max - min;
			hasard = rand.nextInt(ecart) + min;
			gestionBlocs(listeBlocs[hasard]);
		} else if (score < 600) {
			int[] listeBlocs = {0, 1, 2, 3, 4, 5, 6, 7, 8, 25, 26, 27, 28, 10, 11, 12, 13, 14, 15, 16, 17};
			max = listeBlocs.length;
			min = 0;
			ecart = max - min;
			hasard = rand.nextInt(ecart) + min;
			gestionBlocs(listeBlocs[hasard]);
		} else {
			int[] listeBlocs = {0, 1, 2, 3, 4, 5, 6, 7, 8, 25, 26, 27, 28, 10, 11, 12, 13, 14, 15, 16, 17, 20, 21, 22, 23};
			max = listeBlocs.length;
			min = 0;
			ecart = max - min;
			hasard = rand.nextInt(ecart) + min;
			gestionBlocs(listeBlocs[hasard]);
		}
	}

	private PhysicsConnector phyVehicle;
	private Body bodyVehicle;
	private int quelVehicule = 0;

	private Line ligneBloc;
	private int quelBloc = 0;
	private int quelType = 0;
	private int quelCoin = 0;
	private float blocX = 0;
	private float blocY = 0;

	private Rectangle recPointDepartDistance;
	private Rectangle recMilieu;

	// VECTEURS
	private Vector2 vector1;
	private Vector2 vector2;
	private Vector2 vector3;
	private Vector2 vector4;

	// GERER LE RECHARGEMENT DES BLOCS
	private AnimatedSprite[] recSol = new AnimatedSprite[16];

	/**
	 * These arrays are sized like spriteSol and recSol (16), so one index can address a block's
	 * sprite, body definition, body, shape and fixture together.
	 */
	private BodyDef[] bodyDef = new BodyDef[16];
	private Body[] bodySol = new Body[16];
	private Vector2[] verticesSol;
	private PolygonShape[] poly = new PolygonShape[16];
	private FixtureDef[] solFixture = new FixtureDef[16];

	/*  * ACCESSOIRES ****************************************** */

	// RELOAD
	private Line lineRecharge;
	private Rectangle recRecharge;
	private int baseCompteurReload = 7;
	private int compteurReload = 0;

	// DECORS AVANT APRES
	private int ancienneDeco = 0;
	private static final int[] quelleDeco = {0, 0, 0, 0, 1, 2, 3, 4, 4, 4, 4, 4, 4, 4, 4};
	private int numeroReload = 0;

	// ROUE ROUE_

	private ITextureRegion textureRoue;
	/**
	 * The wheel, axle, connector and joint arrays share one index per wheel, up to 3 wheels.
	 */
	private Rectangle[] recRoue = new Rectangle[3];
	private Rectangle[] recAxe = new Rectangle[3];
	private Body[] bodyRoue = new Body[3];
	private Body[] bodyAxe = new Body[3];
	private PhysicsConnector[] connectorRoue = new PhysicsConnector[3];
	private PhysicsConnector[] connectorAxe = new PhysicsConnector[3];
	private RevoluteJoint[] jointMoteur = new RevoluteJoint[3];
	private PrismaticJoint[] jointSuspensions = new PrismaticJoint[3];

	// CANARDS C
	private boolean canardEnCours = false;
	private int tempsCanards = 0;
	private int baseNombreCanards = 8;
	/**
	 * nombreCanards starts equal to baseNombreCanards. The two values have to be changed together
	 * to keep a run's starting count consistent.
	 */
	private int nombreCanards = 8;
	private TiledTextureRegion textureCanard;
	/**
	 * Each duck uses the same index in spriteCanard, bodyCanard and phyCanard. Indexes must stay
	 * below 10.
	 */
	private AnimatedSprite[] spriteCanard = new AnimatedSprite[10];
	private Body[] bodyCanard = new Body[10];
	private PhysicsConnector[] phyCanard = new PhysicsConnector[10];

	// FEE ETOILE *********************************************************************
	private float feeXa = 0;
	private float feeXb = 0;
	private float feeYa = 0;
	private float feeYb = 0;
	private Sprite[] spriteEtoile = new Sprite[9];
	private AnimatedSprite[] spriteFee = new AnimatedSprite[3];
	private int quelleFee = 0;
	private int valCoin = 50;
	private int hasardEtoile = 0;

	/**
	 * Box2D bodies cannot be destroyed during a world step or a contact callback, so the removal
	 * is posted to the update thread. The connector is unregistered before the body is destroyed
	 * so the sprite is never synced from a freed body. Both slots are nulled, so a second call for
	 * the same index gets null entries.
	 */
	public void actionCanard(final int quelCanard) {
		runOnUpdateThread(new Runnable() {

			@Override
			public void run() {
				// DESTROY CANARD
				mPhysicsWorld.unregisterPhysicsConnector(phyCanard[quelCanard]);

				phyCanard[quelCanard] = null;

				mPhysicsWorld.destroyBody(bodyCanard[quelCanard]);
				bodyCanard[quelCanard] = null;

				voleCanard(quelCanard);
			}
		});

	}

	// COINS
	private Sprite[] spriteCoins = new Sprite[9];
	private int quandCoins = -12;
	private boolean mettreCoins = false;

	private static final float CAR_STOP_SPEED = 0;

	private float CAR_TORQUE_AVANCE = 0.045f;
	private float CAR_FORWARDS_SPEED = 40f;
	private float CAR_TORQUE_FREINE = 0.045f;
	/**
	 * The reverse speed is negative so the motor turns the wheels backwards. It is half the
	 * forward speed in magnitude.
	 */
	private float CAR_REVERSE_SPEED = -20f;
	private float CAR_TORQUE_STOP = 0.005f;

	// VARIABLES POUR LES COLLISIONS DES GAINS
	private float positionCamionX = 0;
	private float positionCamionY = 0;

	private boolean clickAutorise = false;

}
