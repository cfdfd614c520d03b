/*
 * Runs one route of a side-scrolling driving game as an AndEngine activity with Box2D physics: a
 * vehicle with motorised, sprung wheels carries ducks over an endless track built from a ring of
 * 16 recycled ground blocks. Startup runs onCreateEngineOptions (saved settings, camera),
 * onCreateResources (font, sounds) and onCreateScene (loading scene plus a timer into
 * chargementJeu), then creationJeu once every atlas is on the GPU. A 0.1 s timer and a per-frame
 * handler on the game scene drive scoring, camera, motors and track growth. When the out-of-juice
 * countdown runs out, lancementFin captures the screen and leads to vraiFin or vraiFinRate;
 * toutDetruire tears a run down for a restart or the menu.
 */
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
import java.io.File;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.source.FileBitmapTextureAtlasSource;
import org.andengine.opengl.texture.region.TextureRegionFactory;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.scene.background.Background;
import org.andengine.extension.physics.box2d.FixedStepPhysicsWorld;
import org.andengine.input.touch.TouchEvent;
import android.opengl.GLES20;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.util.modifier.ease.EaseBackInOut;
import org.andengine.util.modifier.ease.EaseSineInOut;
import com.badlogic.gdx.physics.box2d.joints.PrismaticJointDef;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJointDef;
import com.vungle.publisher.AdConfig;
import org.andengine.util.modifier.ease.EaseBackIn;
import android.content.Context;
import android.graphics.Color;
import android.os.Process;
import android.view.View;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import java.io.IOException;
import org.andengine.audio.music.MusicFactory;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.engine.Engine;
import org.andengine.engine.LimitedFPSEngine;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.view.RenderSurfaceView;
import org.andengine.util.FileUtils;
import org.andengine.util.debug.Debug;
import android.content.Intent;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import android.net.Uri;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.util.modifier.ease.EaseBackOut;

/**
 * Most state lives in fields that the update handlers, touch callbacks and UI-thread runnables all
 * read and write; runOnUpdateThread and runOnUiThread move a step onto the engine's update thread
 * or the Android UI thread where needed.
 */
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
	 * The initialiser is replaced by a fresh HUD set on the camera in creationJeu, and
	 * toutDetruire nulls it, so each run gets its own HUD.
	 */
	private HUD hud = new HUD();
	private Scene sceneFin;
	private Scene sceneJeu;
	private Scene sceneLoading;
	private Scene scenePause;
	/**
	 * Created in creationJeu and attached to the game scene in lancementFin, where it grabs the
	 * end-of-run image.
	 */
	private ScreenCapture screenCapture;

	// ENTITES ET RECTANGLES
	private Entity entityAddOns;
	/**
	 * Parent of recMilieu and, through it, of the middle background tiles, their trigger line and
	 * the fairies; toutDetruire removes it whole.
	 */
	private Entity entityMilieu;
	private Line ligneMilieu;
	/**
	 * Invisible 2 by 2 rectangle that follows the chassis body; its x measured against
	 * recPointDepartDistance gives the distance, and the camera and parallax follow it.
	 */
	private Rectangle recBaseVehicle;
	/**
	 * Invisible rectangle the camera chases; the sky backdrop and the stars are its children, so
	 * they stay fixed on screen.
	 */
	private Rectangle recCamera;
	private Rectangle recDeco;
	/**
	 * Black cover on the HUD, created lazily by gestionPause or lancementFin and reused afterwards
	 * until toutDetruire disposes it.
	 */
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
	 * Three 502-wide tiles of the middle layer set 500 apart, so neighbours overlap by 2 units;
	 * changementMilieu moves them in rotation.
	 */
	private Sprite[] spriteMilieu = new Sprite[3];
	/**
	 * Ring of 16 ground block sprites indexed by quelBloc; bloc() frees the oldest slot before
	 * refilling it, so at most 16 blocks exist at once.
	 */
	private AnimatedSprite[] spriteSol = new AnimatedSprite[16];
	/**
	 * Decoration per ground slot (tree, bush, statue, fairy, reload marker or zebra crossing),
	 * freed together with its block in bloc().
	 */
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
	/**
	 * Camera height for a fixed 500-unit width that keeps the screen's aspect ratio: a 1920 by
	 * 1080 screen gives 1080 × 500 / 1920 = 281.25.
	 */
	private float hauteurFinale = 0;

	// GERER LES PUBS
	private boolean jouerPubs = true; // GERER LES PUBS : TRUE POUR LA VERSION FINAL
	/**
	 * Built once in inter() and reused for every interstitial load.
	 */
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

	/**
	 * Video ad SDK singleton, initialised in onCreateEngineOptions and paused and resumed together
	 * with the game.
	 */
	final VunglePub vunglePub = VunglePub.getInstance();

	// POUR LA MUSIQUE
	// les donnees
	private boolean jouerMusic = true; // GERER LA MUSIQUE TRUE POUR LA VERSION FINAL
	/**
	 * Looping route music; created in music(), paused by the pause screen and onPauseGame, and
	 * released only when leaving for the menu.
	 */
	private Music mMusic;

	// RANDOM
	private Random rand = new Random();

	// LES VARIABLES DE CALCULS
	private int score = 0;
	/**
	 * Best distance in metres on this route, loaded and saved under a key suffixed with the route
	 * number.
	 */
	private int bestScore = 0;
	/**
	 * Whole metres reached at the last 0.1 s tick that moved further; the score grows by the
	 * difference each time this rises.
	 */
	private int distanceParcouru = 0;
	private int coins = 0;
	/**
	 * hasard, ecart, min and max are shared scratch for every random draw: each draw sets min and
	 * max, computes ecart, and reads rand.nextInt(ecart) + min, a value from min to max - 1, so
	 * nothing may rely on them between calls.
	 */
	private int hasard = 0;
	private int ecart = 0;
	private int min = 0;
	private int max = 0;
	/**
	 * Camera centre read in onCreateScene; the vehicle, the camera rectangle and the first ground
	 * block are laid out from it.
	 */
	private float laPositionX = 0;
	private float laPositionY = 0;
	/**
	 * Ticks of the 0.1 s timer left once plusDeJus is set, so 30 gives three seconds before
	 * lancementFin; rechargerCaisse and toutDetruire put it back to 30.
	 */
	private int compteurFin = 30;
	/**
	 * Lifetime totals across routes, saved by sauvegarde and sauvegardeReussites; scoreTotal and
	 * canardsTotal also drive the achievement flags.
	 */
	private int scoreTotal = 0;
	private int canardsTotal = 0;

	// FONT INTERSTIELLE
	private Font fontInter;

	// **********************************
	// LES BOOLEANS
	// **********************************
	private boolean plusDeJus = false;
	/**
	 * clickAvant and clickArriere are true while the right or left HUD button is held; the
	 * per-frame handler turns them into motor speed and torque.
	 */
	private boolean clickAvant = false;
	private boolean clickArriere = false;
	/**
	 * Achievement flags; each is set once when its threshold is first crossed and saved by
	 * sauvegardeReussites, so the same check does not save again.
	 */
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

		// Called when a video ad view ends, completed or not; the route music is restarted
		// whatever the watched time.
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
	/**
	 * calculAvance and calculRecule hold the forward and reverse motor torque after engine
	 * upgrades (set in creationVoiture); calculPneus and calculSuspensions hold tyre friction and
	 * axle density after upgrades (set in roue).
	 */
	private float calculRecule = 0;
	private float calculPneus = 0;
	private float calculSuspensions = 0;

	// POUR LE CANARD
	private static final long[] vitesseCanard = {100, 100};

	// PHYSIQUE *************************************************************
	private static final float taillePhy = 100; // LA TAILLE EN PIXELS POUR 1 METRE
	/**
	 * Created in creationJeu and registered as an update handler of the game scene, so it steps
	 * only while that scene updates; disposed and nulled in toutDetruire.
	 */
	private PhysicsWorld mPhysicsWorld;

	/**
	 * Only postSolve acts: it reacts to contacts between duck, ground and vehicle bodies,
	 * recognised by the user-data tags set in canard, phySol and bodyDef.
	 */
	private ContactListener createContactListener() {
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

			// Runs inside the physics step, where bodies must not be destroyed; lancementCanard
			// therefore hands removal to actionCanard, which queues it on the update thread. Each
			// pair is tested in both fixture orders because either body can come as A.
			@Override
			public void postSolve(Contact contact, ContactImpulse impulse) {
				// FONCTION POUR DEMARER LE CANARD

				if (contact.getFixtureA().getBody().getUserData() == "canard"
						&& contact.getFixtureB().getBody().getUserData() == "sol") {

					// A duck landing on the ground is lost: lancementCanard counts it off and
					// sends it flying.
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
					// A duck pressing on the vehicle resets tempsCanards, which the 0.1 s timer
					// counts up; ten ticks without such a contact set plusDeJus and start the end
					// countdown.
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
		// A new listener per call; creationJeu installs one for each physics world it builds.
		return contactListener;
	}

	// *******************************************************************************
	// CACHER LES BOUTONS LOGICIELS
	// *******************************************************************************
	@SuppressLint("NewApi")
	private void dimSoftButtonsIfPossible() {
		// API 19 and up get sticky immersive mode, hiding the status and navigation bars until a
		// swipe; API 14 to 18 only dim the bars; older versions are left untouched.
		if (Build.VERSION.SDK_INT >= 19 && getWindow().getDecorView() != null) {
			// MODE IMMERSIF
			getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
		} else if (Build.VERSION.SDK_INT >= 14 && getWindow().getDecorView() != null) {
			// BOUTONS ATTENUES
			getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
		}
	}

	// *****************************************
	// GERER LES PNEUS, MOTEUR ET SUSPENSIONS
	// *****************************************
	private int donPneus = 0;
	/**
	 * donPneus, donMoteur and donSuspensions are upgrade levels read per vehicle in
	 * onCreateEngineOptions; each level multiplies tyre friction, motor torque or axle density by
	 * a fixed tenth-power factor.
	 */
	private int donMoteur = 0;
	private int donSuspensions = 0;

	// *******************************************************************************
	// CHOIX DU TYPE DE BLOC SUIVANT ET TIRAGE DU BLOC SELON LE SCORE
	// *******************************************************************************
	public void aQuelType() {
		// quelType cycles 0, 1, 2, 3, 0 on each call, and gestionReload advances it too, so the
		// two interleave. Types 0 and 2 draw from one family of pool codes, type 1 from the 30s to
		// 50s and type 3 from the 60s to 80s.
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
				// Score thresholds 300 and 600 widen the pool: under 300 only the first group is
				// drawn, then the next group is added, then the hardest. With score 450 on type 1
				// the 12-entry list gives each code a 1 in 12 chance.
				if (score < 300) {
					int[] listeBlocs = {30, 31, 32, 33, 34};
					max = listeBlocs.length;
					min = 0;
					ecart = max - min;
					// min is 0 and ecart is the list length, so hasard is a valid index from 0 to
					// length - 1.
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
			// Types 0 and 2 share these pools, which grow from 13 to 21 to 25 codes as the score
			// passes 300 and 600.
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

	/**
	 * Links recBaseVehicle to the chassis body; toutDetruire unregisters it before the body is
	 * destroyed.
	 */
	private PhysicsConnector phyVehicle;
	private Body bodyVehicle;
	/**
	 * Vehicle index read from preferences; it picks the texture files and the branch of
	 * creationVoiture that builds the body, wheels and duck load.
	 */
	private int quelVehicule = 0;

	/**
	 * Invisible vertical trigger line; when the vehicle sprite touches it, changementBlocs builds
	 * more track and moves the line to the newest block.
	 */
	private Line ligneBloc;
	/**
	 * Next ring slot to fill in spriteSol, bodySol, recSol and spriteDeco; bloc() advances it and
	 * wraps 15 to 0. phySol, poserDeco, poserCoins and textureBloc all read it as the block being
	 * built.
	 */
	private int quelBloc = 0;
	/**
	 * Track theme selector cycled by aQuelType and gestionReload; aQuelType maps it to the block
	 * pools.
	 */
	private int quelType = 0;
	/**
	 * Next slot of the 9-sprite coin ring used by poserCoins; wraps 8 to 0.
	 */
	private int quelCoin = 0;
	/**
	 * blocX is the x of the next block and grows by 125 per block; blocY is the road height at the
	 * current joint, adjusted on both sides of each block in bloc().
	 */
	private float blocX = 0;
	private float blocY = 0;

	/**
	 * Fixed reference at the vehicle's start point; distance is (recBaseVehicle x - its x) / 40.
	 * It is never attached to a scene, only read for its x.
	 */
	private Rectangle recPointDepartDistance;
	private Rectangle recMilieu;

	// VECTEURS
	private Vector2 vector1;
	/**
	 * vector1 to vector4 are allocated once per run in creationJeu and rewritten by every phySol
	 * call, so phySol must not run before creationJeu sets them.
	 */
	private Vector2 vector2;
	private Vector2 vector3;
	private Vector2 vector4;

	// GERER LE RECHARGEMENT DES BLOCS
	private AnimatedSprite[] recSol = new AnimatedSprite[16];

	/**
	 * Per-slot physics data for the ground; bodySol[i] is destroyed when slot i is reused or in
	 * toutDetruire.
	 */
	private BodyDef[] bodyDef = new BodyDef[16];
	private Body[] bodySol = new Body[16];
	private Vector2[] verticesSol;
	private PolygonShape[] poly = new PolygonShape[16];
	private FixtureDef[] solFixture = new FixtureDef[16];

	/*  * ACCESSOIRES ****************************************** */

	// RELOAD
	private Line lineRecharge;
	/**
	 * Small sensor rectangle on the vehicle; when it overlaps lineRecharge, rechargerCaisse may
	 * add a duck.
	 */
	private Rectangle recRecharge;
	/**
	 * Track is added in batches of four blocks; a reload batch comes after baseCompteurReload
	 * ordinary triggers, and the wait grows by two each time: 7, 9, 11 and so on.
	 */
	private int baseCompteurReload = 7;
	/**
	 * Track triggers since the last reload batch; back to 0 when one is built.
	 */
	private int compteurReload = 0;

	// DECORS AVANT APRES
	private int ancienneDeco = 0;
	/**
	 * Decoration table for poserDeco: 0 tree (4 of 15 entries), 1 bush, 2 statue and 3 fairy (1 of
	 * 15 each), 4 nothing (8 of 15).
	 */
	private static final int[] quelleDeco = {0, 0, 0, 0, 1, 2, 3, 4, 4, 4, 4, 4, 4, 4, 4};
	/**
	 * Slot of the last reload marker, so rechargerCaisse can switch its tile to 15 once a duck has
	 * been reloaded.
	 */
	private int numeroReload = 0;

	// ROUE ROUE_

	private ITextureRegion textureRoue;
	/**
	 * Per-wheel arrays: slot 0 is the rear wheel, 1 the front and 2 a middle wheel on three-wheel
	 * vehicles; each wheel has a circular body, a square axle body, a motor joint between them and
	 * a prismatic joint to the chassis.
	 */
	private Rectangle[] recRoue = new Rectangle[3];
	private Rectangle[] recAxe = new Rectangle[3];
	private Body[] bodyRoue = new Body[3];
	private Body[] bodyAxe = new Body[3];
	private PhysicsConnector[] connectorRoue = new PhysicsConnector[3];
	private PhysicsConnector[] connectorAxe = new PhysicsConnector[3];
	/**
	 * Revolute joints between wheel and axle whose motors drive the wheels; toutDetruire destroys
	 * them before the bodies.
	 */
	private RevoluteJoint[] jointMoteur = new RevoluteJoint[3];
	/**
	 * Prismatic joints that let each axle slide slightly against the chassis; the per-frame
	 * handler drives them like springs.
	 */
	private PrismaticJoint[] jointSuspensions = new PrismaticJoint[3];

	// CANARDS C
	private boolean canardEnCours = false;
	/**
	 * Ticks of the 0.1 s timer since a duck last pressed on the vehicle; ten or more set
	 * plusDeJus. lancementCanard sets 100 when the last duck is lost to force that state.
	 */
	private int tempsCanards = 0;
	/**
	 * Duck load of the current vehicle; nombreCanards starts from it each run, drops as ducks fall
	 * and rises on reload.
	 */
	private int baseNombreCanards = 8;
	private int nombreCanards = 8;
	private TiledTextureRegion textureCanard;
	private AnimatedSprite[] spriteCanard = new AnimatedSprite[10];
	private Body[] bodyCanard = new Body[10];
	private PhysicsConnector[] phyCanard = new PhysicsConnector[10];

	// FEE ETOILE *********************************************************************
	private float feeXa = 0;
	/**
	 * feeXa, feeXb, feeYa and feeYb hold the random endpoints of the fairy flight path just drawn
	 * in creerFee or poserDeco.
	 */
	private float feeXb = 0;
	private float feeYa = 0;
	private float feeYb = 0;
	private Sprite[] spriteEtoile = new Sprite[9];
	private AnimatedSprite[] spriteFee = new AnimatedSprite[3];
	/**
	 * Next slot of the 3-fairy ring in creerFee; the fairy already in that slot is removed before
	 * a new one is made.
	 */
	private int quelleFee = 0;
	/**
	 * Coins earned per pickup; creationJeu sets it to 50 each run and posLineReload adds 10 for
	 * each reload pad built.
	 */
	private int valCoin = 50;
	private int hasardEtoile = 0;

	/**
	 * Called from lancementCanard during the physics step; the connector and body are removed
	 * later on the update thread, where the world is not locked, and the sprite is then sent
	 * flying.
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

				// Only the sprite remains at this point; voleCanard animates it and clears
				// canardEnCours.
				voleCanard(quelCanard);
			}
		});

	}

	// COINS
	private Sprite[] spriteCoins = new Sprite[9];
	/**
	 * Coin placement counter: it rises once per block, and at 6 resets to 0 and arms mettreCoins.
	 * From -12 the first coins are due on the 18th block of a run, then every 6th block.
	 */
	private int quandCoins = -12;
	/**
	 * Armed by bloc(), consumed by poserCoins, and cleared at the end of bloc() so a block that
	 * places no coins drops the request.
	 */
	private boolean mettreCoins = false;

	private static final float CAR_STOP_SPEED = 0;

	/**
	 * Default motor values; creationVoiture overwrites all five for the chosen vehicle before any
	 * frame reads them.
	 */
	private float CAR_TORQUE_AVANCE = 0.045f;
	private float CAR_FORWARDS_SPEED = 40f;
	private float CAR_TORQUE_FREINE = 0.045f;
	private float CAR_REVERSE_SPEED = -20f;
	private float CAR_TORQUE_STOP = 0.005f;

	// VARIABLES POUR LES COLLISIONS DES GAINS
	private float positionCamionX = 0;
	/**
	 * Vertical camera offset chosen per vehicle; positionCamionX is the smoothed horizontal
	 * look-ahead recomputed each frame.
	 */
	private float positionCamionY = 0;

	/**
	 * Gate for touch input and pause toggling: false while the game is building, tearing down or
	 * switching screens, true once a screen is ready.
	 */
	private boolean clickAutorise = false;

	/**
	 * Appends one ground block at blocX in slot quelBloc: frees what the slot held, draws the
	 * sprite and its filler, optionally places decoration and coins, and builds static polygons,
	 * then moves blocX on by 125 and advances the slot. Code -1 is the start block with a wall, 0
	 * to 61 are shapes (odd codes mostly mirror the even one before), 98 and 99 form the reload
	 * pad; any other code only advances. Shape vertices come in doubled units and phySol halves
	 * them.
	 */
	public void bloc(int bloc) {

		//Coins
		quandCoins++;
		// Counts this block toward the next coin placement, as set out at quandCoins.
		if(quandCoins == 6) {
			quandCoins = 0;
			mettreCoins = true;
		}
		//Si il y avait un bloc avant
		if(spriteSol[quelBloc] != null) {
			//Suppression decoration
			if(spriteDeco[quelBloc] != null) {
				spriteDeco[quelBloc].detachSelf();
				spriteDeco[quelBloc].dispose();
				spriteDeco[quelBloc] = null;
			}
			//Suppression du sol
			spriteSol[quelBloc].detachSelf();
			// The old block's sprite, ground body and filler go before the slot is refilled, so
			// the ring never holds more than 16 blocks.
			spriteSol[quelBloc].dispose();
			spriteSol[quelBloc] = null;
			mPhysicsWorld.destroyBody(bodySol[quelBloc]);
			bodySol[quelBloc] = null;
			//Suppression du rectangle
			// recSol is filled only for a block built with its filler.
			if (recSol[quelBloc] != null) {
				recSol[quelBloc].detachSelf();
				recSol[quelBloc].dispose();
				recSol[quelBloc] = null;
			}
			//Deplacement du stop sur le bloc 4 places plus loin
			if(quelBloc == 0) {
				// Recycling slot 0, 4, 8 or 12 moves the stop wall: quelBloc points four slots
				// ahead for a moment so phySol builds a static wall 150 to 160 units right of that
				// block and 600 units tall, and the stop sprite goes to +155; then the slot is
				// restored. The wall thus moves forward four blocks at a time.
				quelBloc = 4;
				
				phySol(300,600,	300,-600,	320,-600,	320,600);
				spriteStop.setPosition(spriteSol[quelBloc].getX()+155, spriteSol[quelBloc].getY());
				quelBloc=0;
			} else if(quelBloc == 4) {
				quelBloc = 8;
				
				phySol(300,600,	300,-600,	320,-600,	320,600);
				spriteStop.setPosition(spriteSol[quelBloc].getX()+155, spriteSol[quelBloc].getY());
				quelBloc=4;
			} else if(quelBloc == 8) {
				quelBloc = 12;
				
				phySol(300,600,	300,-600,	320,-600,	320,600);
				spriteStop.setPosition(spriteSol[quelBloc].getX()+155, spriteSol[quelBloc].getY());
				quelBloc=8;
			} else if(quelBloc == 12) {
				quelBloc = 0;
				
				phySol(300,600,	300,-600,	320,-600,	320,600);
				spriteStop.setPosition(spriteSol[quelBloc].getX()+155, spriteSol[quelBloc].getY());
				quelBloc=12;
			}
		}
		
		// Start block: flat ground plus a static wall 90 to 110 units right of the block's x and
		// 600 units tall, marked by the stop sprite at +100.
		if(bloc == -1) {//Si cétait stop
			// blocY is the road height at the joint: lowering it by half the left edge height (77
			// / 2 = 38.5) puts the block's top-left vertex on the joint, and adding half the right
			// edge height afterwards moves the joint to its top-right vertex.
			blocY -= 77/2f;
			
			//Bloc
			textureBloc(0, false, 0);
			
			//Physique
			phySol(-125,77,		-125,-4,		125,-4,			125,77);
			
			//Stop
			phySol(180,600,		180,-600,		220,-600,		220,600);
			spriteStop = new AnimatedSprite(spriteSol[quelBloc].getX()+100,spriteSol[quelBloc].getY(),20,500,textureStop,vbom);
			entityMilieu.attachChild(spriteStop);
			
			blocY += 77/2f;
		} else if(bloc == 0) {
			// Flat 77-high block, also used for the first eleven blocks after the start; the
			// decoration and coin offsets are halved by their helpers.
			blocY -= 77/2f;
			
			//Bloc
			textureBloc(0, false, 0);
			poserDeco(-90,67,true);
			poserCoins(117,117,117);
			
			//Physique
			phySol(-125,77,		-125,-4,		125,-4,			125,77);
			
			blocY += 77/2f;
		} else if(bloc == 1) {
			// Mirror of block 0: the sprite is flipped and inverserPhySol mirrors the polygon.
			blocY -= 77/2f;
			
			//Bloc
			textureBloc(0, true, 0);
			poserDeco(90,67,true);
			poserCoins(117,117,117);
			
			//Physique
			inverserPhySol(-125,77,		-125,-4,		125,-4,			125,77);
			
			blocY += 77/2f;
		}else if(bloc == 2) {
			// 62 / 2 is integer division, giving 31; the f suffix used elsewhere keeps halves such
			// as 38.5.
			blocY -= 62/2;
			
			//Bloc
			textureBloc(1, false, 0);
			poserDeco(32,59,true);
			poserCoins(109,111,107);
			
			//Physique
			phySol(-125,62,		0,0,		125,62,				-20,73);
			
			blocY += 62/2;
		} else if(bloc == 3) {
			blocY -= 62/2;
			
			//Bloc
			textureBloc(1, true, 0);
			poserDeco(-32,59,true);
			poserCoins(107,111,109);
			
			//Physique
			inverserPhySol(-125,62,		0,0,		125,62,				-20,73);
			
			blocY += 62/2;
		} else if(bloc == 4) {
			// Left edge 69 and right edge 68: blocY falls by 34.5 then rises by 34, so the next
			// joint is half a unit lower.
			blocY -= 69/2f;
			
			//Bloc
			textureBloc(2, false, 0);
			poserDeco(-67,49,true);
			poserCoins(98,96,102);
			
			//Physique
			phySol(-125,69,		-125,0,		0,0,		-29,53);
			phySol(-29,53,		0,0,		125,0,		125,68);
			
			blocY += 68/2;
		} else if(bloc == 5) {
			blocY -= 68/2;
			
			//Bloc
			textureBloc(2, true, 0);
			poserDeco(67,49,true);
			poserCoins(102,96,98);
			
			//Physique
			inverserPhySol(-125,69,		-125,0,		0,0,		-29,53);
			inverserPhySol(-29,53,		0,0,		125,0,		125,68);
			
			blocY += 69/2f;
		} else if(bloc == 6) {
			// Downhill block: left edge 69 and right edge 21, so the joint drops by (21 - 69) / 2
			// = 24 units.
			blocY -= 69/2f;
			
			//Bloc
			textureBloc(3, false, 0);
			poserDeco(55,29,true);
			poserCoins(104,94,78);
			
			//Physique
			phySol(-125,69,		0,0,		125,21,				-29,61);
			
			blocY += 21/2f;
		} else if(bloc == 7) {
			// The mirror swaps the edges: the old right edge (21) comes first and the old left
			// edge (69) last, so here the joint rises by 24.
			blocY -= 21/2f;
			
			//Bloc
			textureBloc(3, true, 0);
			poserDeco(-55,29,true);
			poserCoins(78,94,104);
			
			//Physique
			inverserPhySol(-125,69,		0,0,		125,21,				-29,61);
			
			blocY += 69/2f;
		} else if(bloc == 8) {
			blocY -= 68/2;
			
			//Bloc
			textureBloc(4, false, 0);
			poserDeco(66,29,true);
			poserCoins(86,88,81);
			
			//Physique
			phySol(-125,68, 	-125,0,		0,0,		-58,45);
			phySol(-58,45, 		0,0,		125,24,		26,49);
			
			blocY += 24/2;
		} else if(bloc == 9) {
			blocY -= 24/2;
			
			//Bloc
			textureBloc(4, true, 0);
			poserDeco(-66,29,true);
			poserCoins(81,88,86);
			
			//Physique
			inverserPhySol(-125,68, 	-125,0,		0,0,		-58,45);
			inverserPhySol(-58,45, 		0,0,		125,24,		26,49);
			
			blocY += 68/2;
		} else if(bloc == 10) {
			blocY -= 84/2;
			
			//Deco
			textureBloc(5, false, 0);
			poserDeco(87,27,true);
			poserCoins(103,87,80);
			
			//Physique
			phySol(-125,84,		-125,0,		0,0,		-20,49);
			phySol(-20,49,		0,0,		125,-33,	125,33);
			
			blocY += 33/2f;
		} else if(bloc == 11) {
			blocY -= 33/2f;
			
			//Deco
			textureBloc(5, true, 0);
			poserDeco(-87,27,true);
			poserCoins(80,87,103);
			
			//Physique
			inverserPhySol(-125,84,		-125,0,		0,0,		-20,49);
			inverserPhySol(-20,49,		0,0,		125,-33,	125,33);
			
			blocY += 84/2;
		} else if(bloc == 12) {
			blocY -= 69/2f;
			
			//Deco
			textureBloc(6, false, 0);
			poserDeco(-7,66,true);
			poserCoins(127,115,102);
			
			//Physique
			phySol(-125,69,		0,0,		125,49,		-60,87);
			
			blocY += 49/2f;
		} else if(bloc == 13) {
			blocY -= 49/2f;
			
			//Deco
			textureBloc(6, true, 0);
			poserDeco(7,66,true);
			poserCoins(102,115,127);
			
			//Physique
			inverserPhySol(-125,69,		0,0,		125,49,		-60,87);
			
			blocY += 69/2f;
		} else if(bloc == 14) {
			blocY -= 83/2f;
			
			//Deco
			textureBloc(7, false, 0);
			poserDeco(-22,50,true);
			poserCoins(97,102,107);
			
			//Physique
			phySol(-125,83,		-125,0,		0,0,		-62,57);
			phySol(-62,57,		0,0,		125,0,		125,73);
			
			blocY += 73/2f;
		} else if(bloc == 15) {
			blocY -= 73/2f;
			
			//Deco
			textureBloc(7, true, 0);
			poserDeco(22,50,true);
			poserCoins(107,102,97);
			
			//Physique
			inverserPhySol(-125,83,		-125,0,		0,0,		-62,57);
			inverserPhySol(-62,57,		0,0,		125,0,		125,73);
			
			blocY += 83/2f;
		} else if(bloc == 16) {
			blocY -= 69/2f;
			
			//Deco
			textureBloc(8, false, 0);
			poserDeco(2,25,true);
			poserCoins(98,77,62);
			
			//Physique
			phySol(-125,69,		-125,0,		0,0,		-70,61);
			phySol(-70,61,		0,0,		36,0,		36,24);
			phySol(36,24,		36,0,		125,-10,	125,17);
			
			blocY += 17/2f;
		} else if(bloc == 17) {
			blocY -= 17/2f;
			
			//Deco
			textureBloc(8, true, 0);
			poserDeco(-2,25,true);
			poserCoins(62,77,98);
			
			//Physique
			inverserPhySol(-125,69,		-125,0,		0,0,		-70,61);
			inverserPhySol(-70,61,		0,0,		36,0,		36,24);
			inverserPhySol(36,24,		36,0,		125,-10,	125,17);
			
			blocY += 69/2f;
		} else if(bloc == 18) {
			blocY -= 71/2f;
			
			//Deco
			textureBloc(9, false, 0);
			poserDeco(54,6,true);
			poserCoins(92,73,55);
			
			//Physique
			phySol(-125,71,		-125,0,		125,-30,		125,-5);
			
			// The right edge top sits 5 below the sprite's y, so adding half of -5 lowers blocY by
			// 2.5.
			blocY -= 5/2f;
		} else if(bloc == 19) {
			// Mirror of block 18: its left edge is the old right edge at -5, so removing half of
			// it adds 2.5.
			blocY += 5/2f;
			
			//Deco
			textureBloc(9, true, 0);
			poserDeco(-54,6,true);
			poserCoins(55,73,92);
			
			//Physique
			inverserPhySol(-125,71,		-125,0,		125,-30,		125,-5);
			
			blocY += 71/2f;
		} else if(bloc == 20) {
			blocY -= 45/2f;
			
			//Deco
			textureBloc(10, false, 0);
			poserDeco(-33,54,true);
			poserCoins(104,103,102);
			
			//Physique
			phySol(-125,45,		125,36,		71,62,		-69,65);
			
			blocY += 36/2;
		} else if(bloc == 21) {
			blocY -= 36/2;
			
			//Deco
			textureBloc(10, true, 0);
			poserDeco(33,54,true);
			poserCoins(102,103,104);
			
			//Physique
			inverserPhySol(-125,45,		125,36,		71,62,		-69,65);
			
			blocY += 45/2f;
		}  else if(bloc == 22) {
			blocY -= 72/2;
			
			//Deco
			textureBloc(11, false, 0);
			poserDeco(-39,42,true);
			poserCoins(93,91,88);
			
			//Physique
			phySol(-125,72,	-125,0,		-61,0,		-61,53);
			phySol(-61,53,	-61,0,		69,0,		69,48);
			phySol(69,48,	69,0,		125,0,		125,69);
			
			blocY += 69/2f;
		} else if(bloc == 23) {
			blocY -= 69/2f;
			
			//Deco
			textureBloc(11, true, 0);
			poserDeco(39,42,true);
			poserCoins(88,91,93);
			
			//Physique
			inverserPhySol(-125,72,	-125,0,		-61,0,		-61,53);
			inverserPhySol(-61,53,	-61,0,		69,0,		69,48);
			inverserPhySol(69,48,	69,0,		125,0,		125,69);
			
			blocY += 72/2;
		} else if(bloc == 24) {
			blocY -= 50/2;
			
			//Deco
			textureBloc(12, false, 0);
			poserDeco(53,71,true);
			poserCoins(118,120,122);
			
			//Physique
			phySol(-125,50,	0,0,		125,83,		-67,78);
			
			blocY += 83/2f;
		} else if(bloc == 25) {
			blocY -= 83/2f;
			
			//Deco
			textureBloc(12, true, 0);
			poserDeco(-53,71,true);
			poserCoins(122,120,118);
			
			//Physique
			inverserPhySol(-125,50,	0,0,		125,83,		-67,78);
			
			blocY += 50/2;
		}  else if(bloc == 26) {
			blocY -= 67/2f;
			
			//Deco
			textureBloc(13, false, 0);
			poserDeco(100,19,true);
			poserCoins(80,72,71);
			
			//Physique
			phySol(-125,67,	-125,0,		-43,0,		-43,33);
			phySol(-43,33,	-43,0,		125,0,		125,29);
			
			blocY += 29/2f;
		} else if(bloc == 27) {
			blocY -= 29/2f;
			
			//Deco
			textureBloc(13, true, 0);
			poserDeco(-100,19,true);
			poserCoins(71,72,80);
			
			//Physique
			inverserPhySol(-125,67,	-125,0,		-43,0,		-43,33);
			inverserPhySol(-43,33,	-43,0,		125,0,		125,29);
			
			blocY += 67/2f;
		}  else if(bloc == 28) {
			blocY -= 21/2f;
			
			//Deco
			textureBloc(14, false, 0);
			poserDeco(-20,45,true);
			poserCoins(88,96,90);
			
			//Physique
			phySol(-125,21,	27,56,		-37,55,		-84,41);
			phySol(27,56,	27,0,		125,24,		79,46);
			
			blocY += 24/2;
		} else if(bloc == 29) {
			blocY -= 24/2;
			
			//Deco
			textureBloc(14, true, 0);
			poserDeco(20,45,true);
			poserCoins(90,96,88);
			
			//Physique
			inverserPhySol(-125,21,	27,56,		-37,55,		-84,41);
			inverserPhySol(27,56,	27,0,		125,24,		79,46);
			
			blocY += 21/2f;
		} else if(bloc == 30) {
			blocY -= 60/2;
			
			//Deco
			textureBloc(15, false, 0);
			poserDeco(66,53,true);
			poserCoins(83,96,105);
			
			//Physique
			phySol(-125,60, 	-125,0,		-86,0,		-86,45);
			phySol(-86,45, 		-86,0,		-34,0,		-34,41);
			phySol(-34,41, 		0,0,		125,55,		30,69);
			
			blocY += 55/2f;
		} else if(bloc == 31) {
			blocY -= 55/2f;
			
			//Deco
			textureBloc(15, true, 0);
			poserDeco(-66,53,true);
			poserCoins(105,96,83);
			
			//Physique
			inverserPhySol(-125,60, 	-125,0,		-86,0,		-86,45);
			inverserPhySol(-86,45, 		-86,0,		-34,0,		-34,41);
			inverserPhySol(-34,41, 		0,0,		125,55,		30,69);
			
			blocY += 60/2;
		} else if(bloc == 32) {
			blocY -= 78/2;
			
			//Deco
			textureBloc(16, false, 0);
			poserDeco(-42,5,true);
			poserCoins(65,35,12);
			
			//Physique
			phySol(-125,78, 	-125,0,		-62,-10,		-62,26);
			phySol(-62,26, 		-62,-10,		31,-51,		31,-21);
			phySol(31,-21, 		31,-51,		125,-100,	125,-44);
			
			// Steep descent: the right edge top is at -44, 122 below the left edge at 78, so blocY
			// ends 61 lower than it started.
			blocY -= 44/2;
		} else if(bloc == 33) {
			blocY += 44/2;
			
			//Deco
			textureBloc(16, true, 0);
			poserDeco(42,5,true);
			poserCoins(12,35,65);
			
			//Physique
			inverserPhySol(-125,78, 	-125,0,		-62,-10,		-62,26);
			inverserPhySol(-62,26, 		-62,-10,		31,-51,		31,-21);
			inverserPhySol(31,-21, 		31,-51,		125,-100,	125,-44);
			
			blocY += 78/2;
		} else if(bloc == 34) {
			blocY -= 75/2f;
			
			//Deco
			textureBloc(17, false, 0);
			poserDeco(13,-24,true);
			poserCoins(76,37,-1);
			
			//Physique
			phySol(-125,75, 	-125,-100,		125,-125,		125,-83);
			
			blocY -= 83/2f;
		} else if(bloc == 35) {
			blocY += 83/2f;
			
			//Deco
			textureBloc(17, true, 0);
			poserDeco(-13,-24,true);
			poserCoins(-1,37,76);
			
			//Physique
			inverserPhySol(-125,75, 	-125,-100,		125,-125,		125,-83);
			
			blocY += 75/2f;
		} else if(bloc == 36) {
			blocY -= 53/2f;
			
			//Deco
			textureBloc(18, false, 0);
			poserDeco(50,6,true);
			poserCoins(70,52,59);
			
			//Physique
			phySol(-125,53, 	-125,-100,		-85,-45,		-85,45);
			phySol(-85,45, 		-85,-45,		-40,-17,		-40,17);
			phySol(-40,17, 		-40,-17,		17,-10,			17,10);
			phySol(17,10, 		17,-10,			78,-22,			78,22);
			phySol(78,22, 		78,-22,			125,-60,		125,44);
			
			blocY += 45/2;
		} else if(bloc == 37) {
			blocY -= 45/2;
			
			//Deco
			textureBloc(18, true, 0);
			poserDeco(-50,6,true);
			poserCoins(59,52,70);
			
			//Physique
			inverserPhySol(-125,53, 	-125,-100,		-85,-45,		-85,45);
			inverserPhySol(-85,45, 		-85,-45,		-40,-17,		-40,17);
			inverserPhySol(-40,17, 		-40,-17,		17,-10,			17,10);
			inverserPhySol(17,10, 		17,-10,			78,-22,			78,22);
			inverserPhySol(78,22, 		78,-22,			125,-60,		125,44);
			
			blocY += 53/2f;
		} else if(bloc == 38) {
			blocY -= 81/2f;
			
			//Deco
			textureBloc(19, false, 0);
			poserDeco(-71,59,true);
			poserCoins(107,82,48);
			
			//Physique
			phySol(-125,81,		-125,-81,		-36,-61,		-36,61);
			phySol(-36,61,		-36,-61,		56,-11,			56,11);
			phySol(56,11,		56,-11,			125,-120,		125,-56);
			
			blocY -= 56/2;
		} else if(bloc == 39) {
			blocY += 56/2;
			
			//Deco
			textureBloc(19, true, 0);
			poserDeco(71,59,true);
			poserCoins(48,82,107);
			
			//Physique
			inverserPhySol(-125,81,		-125,-81,		-36,-61,		-36,61);
			inverserPhySol(-36,61,		-36,-61,		56,-11,			56,11);
			inverserPhySol(56,11,		56,-11,			125,-120,		125,-56);
			
			blocY += 81/2f;
		} else if(bloc == 40) {
			blocY -= 57/2f;
			
			//Deco
			textureBloc(20, false, 0);
			poserDeco(99,-7,true);
			poserCoins(107,90,53);
			
			//Physique
			phySol(-125,57,		-125,-57,		-77,-60,		-77,60);
			phySol(-77,60,		-51,-20,		9,36,			-29,80);
			phySol(9,36,		9,-36,			65,-10,			65,10);
			phySol(65,10,		65,-10,			125,-120,		125,-2);
			
			blocY -= 2/2;
		} else if(bloc == 41) {
			blocY += 2/2;
			
			//Deco
			textureBloc(20, true, 0);
			poserDeco(-99,-7,true);
			poserCoins(53,90,107);
			
			//Physique
			inverserPhySol(-125,57,		-125,-57,		-77,-60,		-77,60);
			inverserPhySol(-77,60,		-51,-20,		9,36,			-29,80);
			inverserPhySol(9,36,		9,-36,			65,-10,			65,10);
			inverserPhySol(65,10,		65,-10,			125,-120,		125,-2);
			
			blocY += 57/2f;
		} else if(bloc == 42) {
			blocY -= 61/2f;
			
			//Deco
			textureBloc(21, false, 0);
			poserDeco(-37,65,true);
			poserCoins(116,99,109);
			
			//Physique
			phySol(-125,61,		-125,-61,		-98,-60,		-98,60);
			phySol(-98,60,		2,58,			-21,74,			-72,76);
			phySol(2,58,		2,-58,			38,-58,			38,58);
			phySol(38,58,		125,57,			100,72,			69,73);
			
			blocY += 57/2f;
		} else if(bloc == 43) {
			blocY -= 57/2f;
			
			//Deco
			textureBloc(21, true, 0);
			poserDeco(35,65,true);
			poserCoins(109,99,116);
			
			//Physique
			inverserPhySol(-125,61,		-125,-61,		-98,-60,		-98,60);
			inverserPhySol(-98,60,		2,58,			-21,74,			-72,76);
			inverserPhySol(2,58,		2,-58,			38,-58,			38,58);
			inverserPhySol(38,58,		125,57,			100,72,			69,73);
			
			blocY += 61/2f;
		} else if(bloc == 44) {
			blocY -= 54/2;
			
			//Deco
			textureBloc(22, false, 0);
			poserDeco(-77,40,true);
			poserCoins(89,61,1);
			
			//Physique
			phySol(-125,54,		40,-32,			-16,29,			-50,48);
			phySol(40,-32,		40,-50,			68,-60,			68,-42);
			phySol(68,-42,		68,-57,			125,-100,		125,-48);
			
			blocY -= 48/2;
		} else if(bloc == 45) {
			blocY += 48/2;
			
			//Deco
			textureBloc(22, true, 0);
			poserDeco(77,40,true);
			poserCoins(1,61,89);
			
			//Physique
			inverserPhySol(-125,54,		40,-32,			-16,29,			-50,48);
			inverserPhySol(40,-32,		40,-50,			68,-60,			68,-42);
			inverserPhySol(68,-42,		68,-57,			125,-100,		125,-48);
			
			blocY += 54/2;
		} else if(bloc == 46) {
			blocY -= 77/2f;
			
			//Deco
			textureBloc(23, false, 0);
			poserDeco(72,-41,true);
			poserCoins(107,82,22);
			
			//Physique
			phySol(-125,77,		13,11,			-23,55,			-78,73);
			phySol(13,11,		13,-50,			125,-100,		125,-63);
			
			blocY -= 63/2f;
		} else if(bloc == 47) {
			blocY += 63/2f;
			
			//Deco
			textureBloc(23, true, 0);
			poserDeco(-72,-41,true);
			poserCoins(22,82,107);
			
			//Physique
			inverserPhySol(-125,77,		13,11,			-23,55,			-78,73);
			inverserPhySol(13,11,		13,-50,			125,-100,		125,-63);
			
			blocY += 77/2f;
		} else if(bloc == 48) {
			// The left edge top is at -48, below the sprite's y, so blocY rises by 24 before the
			// block is placed.
			blocY += 48/2;
			
			//Deco
			textureBloc(24, false, 0);
			poserDeco(0,-2,true);
			poserCoins(14,55,90);
			
			//Physique
			phySol(-125,-48,	-125,-100,		-68,-55,		-68,-35);
			phySol(-68,-35,		0,-100,			125,58,			55,49);
			
			blocY += 58/2;
		} else if(bloc == 49) {
			blocY -= 58/2;
			
			//Deco
			textureBloc(24, true, 0);
			poserDeco(0,-2,true);
			poserCoins(90,55,14);
			
			//Physique
			inverserPhySol(-125,-48,	-125,-100,		-68,-55,		-68,-35);
			inverserPhySol(-68,-35,		0,-100,			125,58,			55,49);
			
			blocY -= 48/2;
		} else if(bloc == 50) {
			blocY -= 54/2;
			
			//Deco
			textureBloc(25, false, 0);
			poserDeco(103,66,true);
			poserCoins(91,77,108);
			
			//Physique
			phySol(-125,54,		-85,10,			-46,40,			-73,55);
			phySol(-46,40,		-46,-40,		-9,-35,			-9,35);
			phySol(-9,35,		-9,-35,			34,-43,			34,43);
			phySol(34,43,		125,77,			96,76,			63,69);
			
			blocY += 77/2f;
		} else if(bloc == 51) {
			blocY -= 77/2f;
			
			//Deco
			textureBloc(25, true, 0);
			poserDeco(-103,66,true);
			poserCoins(108,77,91);
			
			//Physique
			inverserPhySol(-125,54,		-85,10,			-46,40,			-73,55);
			inverserPhySol(-46,40,		-46,-40,		-9,-35,			-9,35);
			inverserPhySol(-9,35,		-9,-35,			34,-43,			34,43);
			inverserPhySol(34,43,		125,77,			96,76,			63,69);
			
			blocY += 54/2;
		} else if(bloc == 52) {
			blocY -= 49/2f;
			
			//Deco
			textureBloc(26, false, 0);
			poserDeco(-48,42,true);
			poserCoins(90,116,110);
			
			//Physique
			phySol(-125,49,		-125,-49,		-73,-46,		-73,46);
			phySol(-73,46,		-73,-46,		-39,-55,		-39,55);
			phySol(-39,55,		71,67,			27,78,			-14,74);
			phySol(71,67,		71,-67,			92,-48,			92,48);
			phySol(92,48,		92,-48,			125,-76,		125,40);
			
			blocY += 40/2;
		} else if(bloc == 53) {
			blocY -= 40/2;
			
			//Deco
			textureBloc(26, true, 0);
			poserDeco(48,42,true);
			poserCoins(110,116,90);
			
			//Physique
			inverserPhySol(-125,49,		-125,-49,		-73,-46,		-73,46);
			inverserPhySol(-73,46,		-73,-46,		-39,-55,		-39,55);
			inverserPhySol(-39,55,		71,67,			27,78,			-14,74);
			inverserPhySol(71,67,		71,-67,			92,-48,			92,48);
			inverserPhySol(92,48,		92,-48,			125,-76,		125,40);
			
			blocY += 49/2f;
		} else if(bloc == 54) {
			blocY -= 72/2;
			
			//Deco
			textureBloc(27, false, 0);
			poserDeco(18,-93,true);
			poserCoins(42,-34,-50);
			
			//Physique
			phySol(-125,72,		-125,-125,		-31,-63,		-98,57);
			phySol(-31,-63,		-53,-100,		3,-100,			3,-80);
			phySol(3,-80,		3,-100,			77,-120,		77,-93);
			phySol(77,-93,		77,-120,		125,-120,		125,-93);
			
			// Blocks 54 and 55 have no mirrored partner here; both end far below where they start,
			// 82.5 and 78 units lower.
			blocY -= 93/2f;
		} else if(bloc == 55) {
			blocY -= 73/2f;
			
			//Deco
			textureBloc(28, false, 0);
			poserDeco(20,-33,true);
			poserCoins(77,19,10);
			
			//Physique
			phySol(-125,73,		-44,-5,			-85,59,			-104,72);
			phySol(-44,-5,		-44,-100,		-7,-100,		-7,-21);
			phySol(-7,-21,		85,-66,			70,-41,			43,-25);
			phySol(85,-66,		85,-120,		125,-120,		125,-83);
			
			blocY -= 83/2f;
		} else if(bloc == 56) {
			blocY -= 56/2;
			
			//Deco
			textureBloc(29, false, 0);
			poserDeco(20,-9,true);
			poserCoins(83,48,30);
			
			//Physique
			phySol(-125,56,		-125,-49,		-30,15,			-58,42);
			phySol(-30,15,		-30,-46,		82,-34,			48,-6);
			phySol(48,-6,		48,-67,			125,-100,		125,-44);
			
			blocY -= 44/2;
		} else if(bloc == 57) {
			blocY += 44/2;
			
			//Deco
			textureBloc(29, true, 0);
			poserDeco(-20,-9,true);
			poserCoins(30,48,83);
			
			//Physique
			inverserPhySol(-125,56,		-125,-49,		-30,15,			-58,42);
			inverserPhySol(-30,15,		-30,-46,		82,-34,			48,-6);
			inverserPhySol(48,-6,		48,-67,			125,-100,		125,-44);
			
			blocY += 56/2;
		} else if(bloc == 58) {
			blocY -= 46/2;
			
			//Deco
			textureBloc(30, false, 0);
			poserDeco(-80,45,true);
			poserCoins(100,89,100);
			
			//Physique
			phySol(-125,46,		-125,-49,		4,47,			-55,61);
			phySol(4,47,		4,-46,			125,53,			74,62);
			
			blocY += 53/2f;
		} else if(bloc == 59) {
			blocY -= 53/2f;
			
			//Deco
			textureBloc(30, true, 0);
			poserDeco(80,45,true);
			poserCoins(100,89,100);
			
			//Physique
			inverserPhySol(-125,46,		-125,-49,		4,47,			-55,61);
			inverserPhySol(4,47,		4,-46,			125,53,			74,62);
			
			blocY += 46/2;
		} else if(bloc == 60) {
			blocY -= 42/2;
			
			//Deco
			textureBloc(31, false, 0);
			poserDeco(-47,46,true);
			poserCoins(98,91,65);
			
			//Physique
			phySol(-125,42,		58,22,			3,51,			-67,59);
			phySol(58,22,		58,-46,			125,-53,		125,12);
			
			blocY += 12/2;
		} else if(bloc == 61) {
			blocY -= 12/2;
			
			//Deco
			textureBloc(31, true, 0);
			poserDeco(47,46,true);
			poserCoins(65,91,98);
			
			//Physique
			inverserPhySol(-125,42,		58,22,			3,51,			-67,59);
			inverserPhySol(58,22,		58,-46,			125,-53,		125,12);
			
			blocY += 42/2;
		} else if(bloc == 98 || bloc == 99) {//Reload
			blocY -= 77/2f;
			
			//Bloc
			if(bloc == 99) {
				textureBloc(33, true, 0);
				posLineReload();
			} else {
				textureBloc(33, false, 0);
			}
			
			//Physique
			phySol(-125,77,		-125,-4,		125,-4,			125,77);
			
			blocY += 77/2f;
		}
		// A coin request this block did not use is dropped here.
		mettreCoins = false;
		// Blocks step 125 units while sprites are 128 wide, so neighbours overlap by 3 units.
		blocX += 125;
		quelBloc++;
		if(quelBloc == 16) {
			quelBloc = 0;
		}
	}

	
	
		
	// ------------------------------------
	// Le body
	// ------------------------------------
	public void bodyDef(float pX, float pY) {
		// Le type de body, dynamique
		BodyDef bodyDef = new BodyDef();
		// Creates the chassis as an empty dynamic body at the given scene point converted to
		// metres; morceauVehicule adds its fixtures afterwards. The "camion" tag is what the
		// contact listener matches for duck pressure.
		bodyDef.type = BodyDef.BodyType.DynamicBody;
		
		// La position de la Body
		bodyDef.position.x = pX/taillePhy;
		bodyDef.position.y = pY/taillePhy;
		
		// On integre le bodyDef à la physique
		bodyVehicle = mPhysicsWorld.createBody(bodyDef);
		

		
		// On modifie son userdata pour les collisions
		bodyVehicle.setUserData("camion");
		
	}

	// -------------------------------------------------
	// Les méthodes de création des objets
	// -------------------------------------------------
	
	
	public void canard(int nbrCanard, float pX, float pY) {
		// Gestion du hasard (permet de choisir le sens du canard)
		min = 0;
		// Spawns duck nbrCanard at a scene point: a 0.05 m (5-unit) square dynamic body drawn with
		// a 7.5-unit sprite, tagged "canard" and facing a random way. Category 4 with mask 4 lets
		// ducks hit each other and the chassis pieces but not wheels or axles, whose default
		// category 1 shares no bit with the mask; the ground's all-bits category still reaches
		// them.
		max = 2;
		ecart = max - min;
		// hasard is 0 or 1 here; 0 flips the sprite.
		hasard = rand.nextInt(ecart) + min;
		
		// Creation du bodydef
		BodyDef canardDef = new BodyDef();
		canardDef.type = BodyDef.BodyType.DynamicBody;
		canardDef.position.x = pX/taillePhy;
		canardDef.position.y = pY/taillePhy;
		
		// On passe le body à la physique
		bodyCanard[nbrCanard] = mPhysicsWorld.createBody(canardDef);
			
		// On modifie son userdata pour les collisions
		bodyCanard[nbrCanard].setUserData("canard");
			
		// Creation de la fixturedef
		PolygonShape polyCanard = new PolygonShape();
		
		// Definition de la forme
		polyCanard.set(new Vector2[] {new Vector2(-0.25f/10, 0.25f/10), new Vector2(-0.25f/10, -0.25f/10),
							new Vector2(0.25f/10, -0.25f/10), new Vector2(0.25f/10, 0.25f/10)});
				
		// Le fixture
		FixtureDef canardfix = new FixtureDef();
		canardfix.density = 1.0f;
		canardfix.friction = 1.0f;
		canardfix.restitution = 0.30f;
		canardfix.filter.categoryBits = 4;
		canardfix.filter.maskBits = 4;
		canardfix.shape = polyCanard;
			
		bodyCanard[nbrCanard].createFixture(canardfix);
			
		polyCanard.dispose();
			
		// Creation des sprites
		spriteCanard[nbrCanard] = new AnimatedSprite(pX, pY, 7.5f, 7.5f, textureCanard.deepCopy(), vbom);
			
		// Flip du canard
		if(hasard == 0) {
			spriteCanard[nbrCanard].setFlippedHorizontal(true);
		} else {
			spriteCanard[nbrCanard].setFlippedHorizontal(false);
		}
			
		// On combine les deux
		phyCanard[nbrCanard] = new PhysicsConnector(spriteCanard[nbrCanard], bodyCanard[nbrCanard], true, true, taillePhy);
			
		// On enregistre le tout
		mPhysicsWorld.registerPhysicsConnector(phyCanard[nbrCanard]);
			
		// On attache la sprite
		sceneJeu.attachChild(spriteCanard[nbrCanard]);
		
	}

	
	// *********************************************
	// Les gestions de changement d'éléments
	// *********************************************
	
	public void changementBlocs() {
		
		// Runs when the vehicle reaches ligneBloc: the line first jumps to the newest block (slot
		// quelBloc - 1, or 15 when quelBloc is 0), then four more blocks are built, so the next
		// trigger comes when the vehicle reaches that block.
		if(quelBloc == 0)
			ligneBloc.setPosition(spriteSol[15].getX(), spriteSol[15].getY()+300, spriteSol[15].getX(), spriteSol[15].getY()-300);
		else
			ligneBloc.setPosition(spriteSol[quelBloc-1].getX(), spriteSol[quelBloc-1].getY()+300, spriteSol[quelBloc-1].getX(), spriteSol[quelBloc-1].getY()-300);
		
		// Compteur avant rechargement
		compteurReload++;
			
		// Every baseCompteurReload triggers a reload batch (gestionReload) replaces the usual one
		// and the wait grows by two; e.g. the 7th trigger builds a reload, then the 9th trigger
		// after that.
		if (compteurReload == baseCompteurReload) {
			baseCompteurReload += 2;
			compteurReload = 0;
			gestionReload();
		} else
			aQuelType();
			
		
	}

	/**
	 * Leapfrogs the middle background: the tile the trigger line touches gets the next tile moved
	 * 500 units to its right, flipped opposite to it so mirrored and plain tiles alternate, and
	 * that moved tile gets a new fairy. The line then moves 500 right, so each tile moves once per
	 * 500 units of travel.
	 */
	public void changementMilieu() {
			
		// Gere le deplacement des sprites du milieu
			
		if(ligneMilieu.collidesWith(spriteMilieu[0])) {
			spriteMilieu[1].setPosition(spriteMilieu[0].getX()+ 500, spriteMilieu[1].getY());
			if (spriteMilieu[0].isFlippedHorizontal()) {
				spriteMilieu[1].setFlippedHorizontal(false);
				} else {
				spriteMilieu[1].setFlippedHorizontal(true);
			}
			creerFee(1);
		} else if(ligneMilieu.collidesWith(spriteMilieu[1])) {
			spriteMilieu[2].setPosition(spriteMilieu[1].getX()+ 500, spriteMilieu[2].getY());
			if (spriteMilieu[1].isFlippedHorizontal()) {
				spriteMilieu[2].setFlippedHorizontal(false);
			} else {
				spriteMilieu[2].setFlippedHorizontal(true);
			}
			creerFee(2);
		} else if(ligneMilieu.collidesWith(spriteMilieu[2])) {
			spriteMilieu[0].setPosition(spriteMilieu[2].getX()+ 500, spriteMilieu[0].getY());
			if (spriteMilieu[2].isFlippedHorizontal()) {
				spriteMilieu[0].setFlippedHorizontal(false);
			} else {
				spriteMilieu[0].setFlippedHorizontal(true);
			}
			creerFee(0);
		}
			
		ligneMilieu.setPosition(ligneMilieu.getX1()+ 500, ligneMilieu.getY1(), ligneMilieu.getX2() + 500, ligneMilieu.getY2());
		
	}

	// ------------------------------------------------
	// Gestions des fins
	// ------------------------------------------------
	
	public void chargementFin(final int largeur, final File fichier) {
				
		// Loads the captured image file into a new square atlas of side largeur (the capture's
		// height in pixels), then polls every 0.1 s until it is on the GPU; vraiFin then shows it
		// and the timer unregisters itself.
		this.mBitmapTextureAtlasScreen = new BitmapTextureAtlas(this.getTextureManager(), largeur, largeur, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		FileBitmapTextureAtlasSource textureResultatSource = FileBitmapTextureAtlasSource.create(fichier);
		this.mEngine.getTextureManager().loadTexture(this.mBitmapTextureAtlasScreen);
		this.textureScreen = TextureRegionFactory.createFromSource(this.mBitmapTextureAtlasScreen, textureResultatSource, 0, 0, false);
					
		this.mEngine.registerUpdateHandler(new TimerHandler(0.1f, true, new ITimerCallback() {
			
			@Override
			public void onTimePassed(final TimerHandler timeduUpdate) {
				if(mBitmapTextureAtlasScreen.isLoadedToHardware()) {
					vraiFin(fichier);
					
					mEngine.unregisterUpdateHandler(timeduUpdate);
				}
			}
		}));
						
	}

	/**
	 * Fallback when the capture failed: after one 0.1 s tick shows the game-over screen without an
	 * image and unregisters the timer.
	 */
	public void chargementFinRate() {
		this.mEngine.registerUpdateHandler(new TimerHandler(0.1f, true, new ITimerCallback() {
				
			@Override
			public void onTimePassed(final TimerHandler timeduUpdate) {

				vraiFinRate();
				
				mEngine.unregisterUpdateHandler(timeduUpdate);
				
			}
		}));
	}

	
	// ------------------------------------------------
	// Gestion des chargements
	// ------------------------------------------------
	
	
	public void chargementJeu() {
		// Creates seven texture atlases from assets under gfx/ui, gfx/vehicles and the route
		// folder and queues them for loading, then polls every 0.2 s until all are in hardware
		// before building the game. The asset base path is global to the factory, so each
		// setAssetBasePath must come right before the files it names.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/ui/");
		
		// Chargement des textures
				this.mBitmapTextureAtlasBig = new BitmapTextureAtlas(this.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
				this.textureBlanche = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlasBig, this, "blanche.png", 0, 0);
				this.textureButtonPause = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlasBig, this, "pause.png", 1, 1);				
				this.textureButtonDir = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlasBig, this, "buttonDir.png", 1, 98);
				this.textureButtonsUI = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mBitmapTextureAtlasBig, this, "boutonsPause.png", 1, 243, 3, 1);
				this.textureShare = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlasBig, this, "share.png", 450, 270);
				this.textureCoins = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlasBig, this, "coins.png", 240, 40);
				this.textureHudFiltre = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlasBig, this, "hudFiltre.png", 512, 0);
				this.textureScreenTop = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlasBig, this, "screenTop.png", 0, 512);			
						
				
				// Chargement des sprites du jeu		
				BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/vehicles/");
				// Vehicle and wheel images are picked by quelVehicule, e.g. vehicule3.png and
				// roue3.png for vehicle 3.
				this.textureVehicle = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlasBig, this, "vehicule" + quelVehicule + ".png", 512, 512);
				this.textureRoue = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlasBig, this, "roue" + quelVehicule + ".png", 812, 812);
				// Three frames in one row: frame 0 is the duck at rest, and voleCanard loops
				// frames 1 and 2 while it flies off.
				this.textureCanard = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mBitmapTextureAtlasBig, this, "canards.png", 912, 912, 3, 1);
				
				
				this.mBitmapTextureAtlasBig.load();
				
				// Route assets live under gfx/route9/, since quelleRoute is 9.
				BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/route" + quelleRoute + "/");
				
				// Chargement du fond
				this.mBitmapTextureAtlasFond = new BitmapTextureAtlas(this.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
				this.textureFond = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlasFond, this, "fond.jpg", 0, 0);
				this.mBitmapTextureAtlasFond.load();
				
				// Chargement du milieu
				this.mBitmapTextureAtlasMilieu = new BitmapTextureAtlas(this.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
				this.textureMilieu = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlasMilieu, this, "middle.png", 0, 0);
				this.mBitmapTextureAtlasMilieu.load();
				
				// Chargement des parties sol
				this.mBitmapTextureAtlasSol0 = new BitmapTextureAtlas(this.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
				// Each ground sheet is 4 by 4 tiles, 16 per sheet; textureBloc maps texture ids
				// 0-15, 16-31 and 32-47 to the three sheets.
				this.textureSol0 = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mBitmapTextureAtlasSol0, this, "sol0.png", 0, 0, 4, 4);
				this.mBitmapTextureAtlasSol0.load();
				
				this.mBitmapTextureAtlasSol1 = new BitmapTextureAtlas(this.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
				this.textureSol1 = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mBitmapTextureAtlasSol1, this, "sol1.png", 0, 0, 4, 4);
				this.mBitmapTextureAtlasSol1.load();
				
				this.mBitmapTextureAtlasSol2 = new BitmapTextureAtlas(this.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
				this.textureSol2 = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mBitmapTextureAtlasSol2, this, "sol2.png", 0, 0, 4, 4);
				this.mBitmapTextureAtlasSol2.load();
				
				// Chargement des décos0
				this.mBitmapTextureAtlasDeco0 = new BitmapTextureAtlas(this.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
				BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/ui/");
				this.textureBlanche = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlasDeco0, this, "blanche.png", 0, 0);
				
				BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/route" + quelleRoute + "/");
				this.textureArbre = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mBitmapTextureAtlasDeco0, this, "arbre.png", 1, 1, 1, 1);
				this.textureBuisson = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mBitmapTextureAtlasDeco0, this, "buisson.png", 256, 1, 1, 1);
				this.textureStatue = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mBitmapTextureAtlasDeco0, this, "statue.png", 258, 150, 1, 1);
				this.textureFee0 = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mBitmapTextureAtlasDeco0, this, "fee0.png", 6, 406, 2, 1);
				this.textureFee1 = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mBitmapTextureAtlasDeco0, this, "fee1.png", 6, 486, 2, 1);
				this.textureEtoile = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mBitmapTextureAtlasDeco0, this, "etoile.png", 120, 429, 1, 1);
				BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/ui/");
				this.textureZebra = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mBitmapTextureAtlasDeco0, this, "zebra.png", 330, 960, 1, 1);
				this.textureStop = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mBitmapTextureAtlasDeco0, this, "stop.png", 976, 1, 1, 1);
				
				this.mBitmapTextureAtlasDeco0.load();
				
				// creationJeu must not run until every atlas is on the GPU, hence a repeating
				// timer that checks all seven.
				this.mEngine.registerUpdateHandler(new TimerHandler(0.2f, true, new ITimerCallback() {
				
					@Override
					public void onTimePassed(final TimerHandler timeduUpdate) {

						// On vérifie tous les fichiers
						if(mBitmapTextureAtlasBig.isLoadedToHardware() && mBitmapTextureAtlasFond.isLoadedToHardware() && mBitmapTextureAtlasMilieu.isLoadedToHardware() &&
						   mBitmapTextureAtlasSol0.isLoadedToHardware() && mBitmapTextureAtlasSol1.isLoadedToHardware() &&
						   mBitmapTextureAtlasSol2.isLoadedToHardware() && mBitmapTextureAtlasDeco0.isLoadedToHardware()) {
							creationJeu();
							mEngine.unregisterUpdateHandler(timeduUpdate);
						}
					}
				}));
		
	}

	/**
	 * Builds one run from scratch, also after each restart: HUD, scene, physics world, sky and
	 * parallax layers, the vehicle, 16 ground blocks, HUD texts and buttons, a 0.1 s timer for
	 * scoring, coins, the duck timeout and reloads, and a per-frame handler for triggers, camera,
	 * motors and suspensions. The physics world and vector1 to vector4 must exist before any body
	 * or block, and recCamera before the stars attached to it.
	 */
	public void creationJeu(){
		hud = new HUD();
		this.mCamera.setHUD(hud);
		hud.detachChildren();

		//Scene
		sceneJeu = new Scene();
		sceneJeu.setBackground(new Background(0,0,0));
		
		//Physique
		this.mPhysicsWorld = new FixedStepPhysicsWorld(60, 1, new Vector2(0, -8), true, 12, 4);
		this.mPhysicsWorld.setContinuousPhysics(false);
		// As an update handler of sceneJeu, the world stops stepping whenever a modal child scene
		// (pause or end) blocks the scene's updates.
		sceneJeu.registerUpdateHandler(mPhysicsWorld);	
		
		this.mPhysicsWorld.setContactListener(this.createContactListener());
		
		//Camera
		this.recCamera = new Rectangle(this.laPositionX, this.laPositionY, 2.0F, 2.0F, this.vbom);
		this.recCamera.setAlpha(0);
		sceneJeu.attachChild(recCamera);
		this.mCamera.setChaseEntity(this.recCamera);
		
		//Fond
		spriteFond = new Sprite(1, 1, 502, 377, textureFond, vbom);
		spriteFond.setIgnoreUpdate(true);
		recCamera.attachChild(spriteFond);

		//Placement des étoiles
		creerEtoile(0, -216.5F, 118.5F);
		creerEtoile(1, -142.5F, 171.5F);
		creerEtoile(2, -99F, 119.5F);
		creerEtoile(3, -79F, 50.5F);
		creerEtoile(4, 19F, 118F);
		creerEtoile(5, 75F, 72F);
		creerEtoile(6, 110.5F, 160.5F);
		creerEtoile(7, 151, 88.5F);
		creerEtoile(8, 215, 159F);

		screenCapture = new ScreenCapture();
				

		//Milieu
		entityMilieu = new Entity();
		sceneJeu.attachChild(entityMilieu);

		// recMilieu carries the middle layer; the per-frame handler slides it by a fifth of the
		// distance driven to give parallax.
		recMilieu = new Rectangle(this.laPositionX, this.laPositionY, 2.0F, 2.0F, vbom);
		recMilieu.setAlpha(0);
		entityMilieu.attachChild(recMilieu);	
		
		// recDeco groups the background fairies so toutDetruire removes them with one call.
		recDeco = new Rectangle(1, 1, 2, 2, vbom);
		recDeco.setAlpha(0);
		recMilieu.attachChild(recDeco);
			
		// Tiles start at x -499, 1 and 501, each 502 wide, so the camera's 500-wide view is
		// covered with overlap on both sides.
		spriteMilieu[0] = new Sprite(1, 1, 502, 375, textureMilieu.deepCopy(), vbom);
		spriteMilieu[0].setCullingEnabled(true);
		spriteMilieu[0].setIgnoreUpdate(true); 
		spriteMilieu[0].setFlippedHorizontal(true); //Miroir horizontal
		recMilieu.attachChild(spriteMilieu[0]);
		
		spriteMilieu[1] = new Sprite(501, 1, 502, 375, textureMilieu.deepCopy(), vbom);
		spriteMilieu[1].setCullingEnabled(true);
		spriteMilieu[1].setIgnoreUpdate(true); 
		recMilieu.attachChild(spriteMilieu[1]);
		
		spriteMilieu[2] = new Sprite(-499, 1, 502, 375, textureMilieu.deepCopy(), vbom);
		spriteMilieu[2].setCullingEnabled(true);
		spriteMilieu[2].setIgnoreUpdate(true); 
		recMilieu.attachChild(spriteMilieu[2]);
		
		// One fairy per tile at the start; since the fairy ring holds three, each later call
		// replaces the oldest.
		creerFee(2);
		creerFee(0);
		creerFee(1);
		
		//Ligne de changement des fonds
		ligneMilieu = new Line(spriteMilieu[1].getX() - 200, spriteMilieu[1].getY()+300, spriteMilieu[1].getX() - 200, spriteMilieu[1].getY()-300, 4, this.vbom);
		ligneMilieu.setAlpha(0);
		recMilieu.attachChild(ligneMilieu);		

		//Véhicule
		creationVoiture();		
		
		//Création sol
		valCoin = 50;
		quandCoins = -12;
		// Clears slot references left from a previous run; toutDetruire has already disposed what
		// they held.
		for (int cpt = 0; cpt < 16; cpt++){ // # de tex max = 16
			spriteSol[cpt] = null;
			bodySol[cpt] = null;
			recSol[cpt] = null;
		}
		// Twelve blocks 125 apart end with block 11 at x 187.5, just past the vehicle's start at x
		// 130 when the camera centre is 250.
		blocX = -1187.5F;
		// The road starts 20 units below the camera's centre line.
		blocY = this.laPositionY - 20;
		quelBloc = 0;
		quelType = 0;
		vector1 = new Vector2();
		vector2 = new Vector2();
		vector3 = new Vector2();
		vector4 = new Vector2();	

		// Slot 0 gets the start block with its wall, slots 1 to 11 flat blocks, and aQuelType
		// fills slots 12 to 15 with the first themed batch.
		bloc(-1);
		for (int cpt = 1; cpt < 12; cpt++){ // Créer 12 blocs (y compris le bloc de départ)
			bloc(0);
		}	
		aQuelType();
		// Removes any decoration drawn on slot 11, the block the first ligneBloc is placed by.
		if (spriteDeco[11] != null){
			spriteDeco[11].detachSelf();
			spriteDeco[11].dispose();
			spriteDeco[11] = null;
		}

		entityAddOns = new Entity();
		sceneJeu.attachChild(entityAddOns);

		// Floating "+N" label reused for every coin pickup, created off-screen at -1000 and moved
		// by recupererCoins; it holds up to 4 characters.
		textCoin = new Text(-1000, -1000, fontInter, "+123", 4, getVertexBufferObjectManager());
		textCoin.setText("4567");
		textCoin.setText("890");
		textCoin.setScale(0.2F);
		textCoin.setCullingEnabled(true);
		entityAddOns.attachChild(textCoin);
		
		// First track trigger, half a block step past block 11's x; touching it runs
		// changementBlocs.
		ligneBloc = new Line(spriteSol[11].getX() + 62.5F, spriteSol[11].getY()+300, spriteSol[11].getX()+ 62.5F, spriteSol[11].getY()-300, 4, this.vbom);
		ligneBloc.setAlpha(0);
		sceneJeu.attachChild(ligneBloc);
		
		//HUD
		this.spriteFiltre = new Sprite(this.recCamera.getX(), this.recCamera.getY(), 502, 502, textureHudFiltre, vbom);
		hud.attachChild(spriteFiltre);
		//Texte distance 
		
		textDistance = new Text((mCamera.getWidth()/4) + 24, 31, fontInter , "1234567890", 30, getVertexBufferObjectManager());
		if (this.score < 99999){
			this.textDistance.setText(this.score + " " + this.getText(R.string.metersUI));
		} else {
			this.textDistance.setText(";)" + this.getText(R.string.metersUI));
		}
		textDistance.setScale(0.2F);
		textDistance.setRotation(4);
		textDistance.setIgnoreUpdate(true);
		hud.attachChild(textDistance);
		
		//Texte coins
		textCoins = new Text((mCamera.getWidth()/4*3) - 26, 31, fontInter , "1234567890", 30, getVertexBufferObjectManager());
		if (this.coins < 999999999){
			this.textCoins.setText(this.coins + " " + this.getText(R.string.coinsUI));
		} else {
			this.textCoins.setText(";)" + this.getText(R.string.coinsUI));
		}
		textCoins.setScale(0.2F);
		textCoins.setRotation(-4);
		textCoins.setIgnoreUpdate(true);
		hud.attachChild(textCoins);
		
		// Pause button; taps count only while clickAutorise is true and the button is visible,
		// that is outside the pause and end screens.
		spriteButtonPause = new Sprite(this.laPositionX, 25, 50, 50, textureButtonPause, vbom) { 
            @Override
            public boolean onAreaTouched( final TouchEvent pSceneTouchEvent,
                                final float pTouchAreaLocalX,
                                final float pTouchAreaLocalY)
            {
            	if(pSceneTouchEvent.isActionDown() && clickAutorise){
	            	if(sceneJeu != null){
		            	if(this.isVisible()){
		            		sonClick.play();
			            	gestionPause();	                    
			            	}
	            	}
            	}
            	return true;
            };
		};
		hud.registerTouchArea(spriteButtonPause);
		hud.attachChild(spriteButtonPause);
		// Binding on action down sends the later move and up events to the button first touched,
		// so releasing a held direction button outside its area still clears it.
		hud.setTouchAreaBindingOnActionDownEnabled(true);
		
		// Reverse button on the left: sets clickArriere on press and clears it on release;
		// multi-touch lets it be held together with the other button.
		spriteButtonGauche = new Sprite(45, 41, 72, 72, textureButtonDir.deepCopy(), vbom) { 
            @Override
            public boolean onAreaTouched( final TouchEvent pSceneTouchEvent,
                                final float pTouchAreaLocalX,
                                final float pTouchAreaLocalY)
            {
            	if(pSceneTouchEvent.isActionDown()){
	            	if(sceneJeu != null){
		            	if(this.isVisible()){
			            	if (!clickArriere && clickAutorise){
			            		clickArriere = true;
			        		}	           
			            	}
	            	}
            	}
            	
            	if(pSceneTouchEvent.isActionUp()){
	            	if(sceneJeu != null){
		            	if(this.isVisible()){
			            	if (clickArriere && clickAutorise){
			            		clickArriere = false;
			        		}
			            	}
	            	}
            	}
            	return true;
            };
		};
		hud.registerTouchArea(spriteButtonGauche);
		hud.attachChild(spriteButtonGauche);
		
		// Forward button on the right, the same texture flipped; clickAvant stays true while it is
		// held.
		spriteButtonDroite = new Sprite(mCamera.getWidth() - 45, 41, 72, 72, textureButtonDir.deepCopy(), vbom) {
	        @Override
	        public boolean onAreaTouched( final TouchEvent pSceneTouchEvent,
	        final float pTouchAreaLocalX,
	        final float pTouchAreaLocalY)
		    {
	        	if(pSceneTouchEvent.isActionDown()){
	            	if(sceneJeu != null){
	            		if(this.isVisible()){
			            	if (!clickAvant && clickAutorise){
			            		clickAvant = true;
			            	}	           
			            }
	            	}
	        	}
	        	
	        	if(pSceneTouchEvent.isActionUp()){
	            	if(sceneJeu != null){
	            		if(this.isVisible()){
			            	if (clickAvant && clickAutorise){
			            		clickAvant = false;
			            	}	           
			            }
	            	}
	        	}

	            	return true;
	            };
		};
		hud.registerTouchArea(spriteButtonDroite);
		spriteButtonDroite.setFlippedHorizontal(true);
		hud.attachChild(spriteButtonDroite);
		
		//Handler
		this.sceneJeu.registerUpdateHandler(new TimerHandler(0.1f, true, new ITimerCallback() {@Override public void onTimePassed(final TimerHandler pTimerHandler) {
		        	
		        	// distance
		        	if (((recBaseVehicle.getX() - recPointDepartDistance.getX()) / 40) > distanceParcouru){
		        		
			        	// Distance in metres is the x offset from the start rectangle divided by
			        	// 40, e.g. 400 units ahead gives 10. Score and the lifetime total grow
			        	// only by metres beyond the furthest point reached this run, so reversing
			        	// never subtracts.
			        	score +=  (int)( ((recBaseVehicle.getX() - recPointDepartDistance.getX()) / 40 ) ) - distanceParcouru;
			        	scoreTotal += (int)( ((recBaseVehicle.getX() - recPointDepartDistance.getX()) / 40 ) ) - distanceParcouru;
			        	
			        	// Each achievement fires once; its flag stops repeat saves.
			        	if (scoreTotal > 99999 && !reussiteScoreTotal){
			        		reussiteScoreTotal = true;
			        		sauvegardeReussites();
			        	}
			        	if (scoreTotal > 499999 && !reussiteScoreTotalMega){
			        		reussiteScoreTotalMega = true;
			        		sauvegardeReussites();
			        	}
			        	if (score > 799 && !reussiteScoreRoute){
			        		reussiteScoreRoute = true;
			        		sauvegardeReussites();
			        	}
			        	
			        	distanceParcouru = (int)( ((recBaseVehicle.getX() - recPointDepartDistance.getX()) / 40 ) );
			        	
			        	// bestScore follows the distance live, so the pause and end screens show
			        	// it already updated.
			        	if (distanceParcouru > bestScore)
			        	{
			        		bestScore = distanceParcouru;
			        	}
		        	
		        	
			        	if (textDistance != null){
				        	if (score < 99999){
				        		textDistance.setText(score + " " + getText(R.string.metersUI));
				            }
			        	}
		        	}
		        
		        	//Coins		        	
		        	tempsCanards++;
		        	// Ten ticks (one second) without a duck pressing on the vehicle set plusDeJus;
		        	// a fresh contact clears it on the next tick.
		        	if (tempsCanards >= 10){
		        		plusDeJus = true;
		        		
		        	} else if(tempsCanards < 10){
		        		plusDeJus = false;
		        	}
		        	
		        	// Coin pickup is tested by sprite overlap across all 9 ring slots;
		        	// recupererCoins ignores coins already taken.
		        	for(int cpt = 0; cpt < 9; cpt++){
		        		if(spriteCoins[cpt] != null){
		        			if(spriteCoins[cpt].collidesWith(spriteVehicle)) {
		        				recupererCoins(cpt);
		        			}
		        		}
		        	}
		        	
		        	// While out of juice the end counter runs down; only rechargerCaisse or a
		        	// rebuild put it back to 30, so ticks lost stay lost after a duck touches
		        	// again.
		        	if (plusDeJus){
		        		compteurFin--;
		        	}
		        	
		        	// Tested with == while the counter keeps falling, so lancementFin fires once.
		        	if(compteurFin == 0){
		        		lancementFin();
		        	}
		        	
		        	// A reload is tried only while a reload line exists and the vehicle's sensor
		        	// overlaps it; rechargerCaisse also demands near-zero speed.
		        	if (lineRecharge != null){
		        		if (recRecharge.collidesWith(lineRecharge)) {
		        			rechargerCaisse();
		        		}
		        	}
		        	
		       }
		}));
	
		// Per-frame logic: trigger lines, camera and parallax, motor commands from the held
		// buttons, suspension springs and button press feedback.
		this.sceneJeu.registerUpdateHandler(new IUpdateHandler() { @Override public void onUpdate(float pSecondsElapsed) {
		        	
		        	//Calculer les posisitions de certains rec et effectuer des actions de chaque ligne
				    if (spriteVehicle.collidesWith(ligneMilieu)){
				    	// Both trigger lines jump ahead when handled, so each fires once per
				    	// crossing.
				    	changementMilieu();
				    }
				    
				    
				    if (spriteVehicle.collidesWith(ligneBloc)){
				    	changementBlocs();
				    }
				    
				    //Calc la position de la caméra

				    if (positionCamionX - (positionCamionX - (-12 * bodyVehicle.getLinearVelocity().x)) / 20 > -120) {
				    	// Eases the look-ahead a twentieth of the way toward -12 × horizontal
				    	// speed each frame, floored at -120. At 5 m/s from 0 the target is -60 and
				    	// the first step gives -3. The camera sits at vehicle x - positionCamionX
				    	// + 100, so driving forward pushes it up to 220 units ahead.
				    	positionCamionX -= (positionCamionX - (-12 * bodyVehicle.getLinearVelocity().x)) / 20; 
				    } else {
				    	positionCamionX = -120;
				    }		    				    
				    // positionCamionY is negative for every vehicle, so the camera sits above the
				    // chassis, e.g. 40 units for vehicle 0.
				    recCamera.setPosition(recBaseVehicle.getX() - positionCamionX + 100, recBaseVehicle.getY() - positionCamionY);
					
					// The middle layer follows the camera but drifts back by a fifth of the
					// distance driven, so it scrolls at one fifth of the road's speed.
					recMilieu.setPosition(recCamera.getX() - ((recBaseVehicle.getX() - recPointDepartDistance.getX()) / 5), recCamera.getY());
					
					
					// Only jointMoteur 0 and 1 receive commands here; the check on slot 0 also
					// waits for the vehicle to exist.
					if (!plusDeJus){ //Vitesse du véhicule
						if (jointMoteur[0] != null){
							
							// Reverse wins when both buttons are held.
							if (clickArriere){
							if (jointMoteur[0].getMotorSpeed()>0) {
							    // If the car is moving forward and the user presses REVERSE,
								//  then don't reverse the car until the engine has stopped
								//  turning, to avoid 'bogging down' the engine.
								jointMoteur[0].enableMotor(true);
								jointMoteur[0].setMotorSpeed(0);
								jointMoteur[0].setMaxMotorTorque( CAR_TORQUE_FREINE );
								jointMoteur[1].enableMotor(true);
								jointMoteur[1].setMotorSpeed(0);
								jointMoteur[1].setMaxMotorTorque( CAR_TORQUE_FREINE );
							} else {
							// Engine stopped or already turning backwards: reverse.
								jointMoteur[0].enableMotor(true);
								jointMoteur[0].setMotorSpeed( CAR_REVERSE_SPEED );
								jointMoteur[0].setMaxMotorTorque( CAR_TORQUE_FREINE );
								jointMoteur[1].enableMotor(true);
								jointMoteur[1].setMotorSpeed( CAR_REVERSE_SPEED );
								jointMoteur[1].setMaxMotorTorque( CAR_TORQUE_FREINE );
							}
							
						} else if (clickAvant){					 									
							// Forward: both driven wheels target CAR_FORWARDS_SPEED with torque
							// capped at the upgraded CAR_TORQUE_AVANCE.
							jointMoteur[0].enableMotor(true);
							jointMoteur[0].setMotorSpeed( CAR_FORWARDS_SPEED );
							jointMoteur[0].setMaxMotorTorque( CAR_TORQUE_AVANCE );
							jointMoteur[1].enableMotor(true);
							jointMoteur[1].setMotorSpeed( CAR_FORWARDS_SPEED );
							jointMoteur[1].setMaxMotorTorque( CAR_TORQUE_AVANCE );
							
						} else {
							
							// No button: motor speed 0 under the small CAR_TORQUE_STOP acts as a
							// light brake.
							jointMoteur[0].setMotorSpeed( 0 );
							jointMoteur[0].setMaxMotorTorque( CAR_TORQUE_STOP );
							jointMoteur[1].setMotorSpeed( 0 );
							jointMoteur[1].setMaxMotorTorque( CAR_TORQUE_STOP );	
							
						}
					}
					} else {
						// Out of juice: the same light brake whatever the buttons say.
						if (jointMoteur[0] != null){	
							jointMoteur[0].setMotorSpeed( 0 );
							jointMoteur[0].setMaxMotorTorque( CAR_TORQUE_STOP );
							jointMoteur[1].setMotorSpeed( 0 );
							jointMoteur[1].setMaxMotorTorque( CAR_TORQUE_STOP );
						}					
					}
					
					
					//Suspensions : la force de rappel augmente avec la translation
					for (int cpt = 0 ; cpt < 3;  cpt++){
						
						if (jointSuspensions[cpt] != null){

							// A damped spring: the force cap 40 + 100·t² grows with the
							// translation t, and the target speed moves toward -2t and is scaled
							// by 0.4. At t = 0.01 m the cap is 40.01 and a speed of 0 becomes
							// -0.008.
							jointSuspensions[cpt].setMaxMotorForce((float) (40 + Math.abs( 100 * Math.pow(jointSuspensions[cpt].getJointTranslation(),2))));
							jointSuspensions[cpt].setMotorSpeed((float) ((jointSuspensions[cpt].getMotorSpeed() - (2 * jointSuspensions[cpt].getJointTranslation())) * 0.4));
							
						}
						
					}					
					
					//Boutons
					if (clickArriere){
						// Held buttons shrink to 80 % as press feedback.
						spriteButtonGauche.setScale(0.8F);
					} else {
						spriteButtonGauche.setScale(1);
					}
					if (clickAvant){
						spriteButtonDroite.setScale(0.8F);
					} else {
						spriteButtonDroite.setScale(1);
					}
					
				}
		
		            @Override
		public void reset() {
				}
		});  
		
		
		// The game scene replaces the loading scene; music starts unless already playing, and
		// input opens last, once everything exists.
		this.mEngine.setScene(sceneJeu);
		if (!mMusic.isPlaying()){
			mMusic.play();
		}
		this.clickAutorise = true;
	}




	/**
	 * Wraps the chassis body with an invisible 2 by 2 rectangle at (x, y) that the physics
	 * connector moves and rotates, and hangs the vehicle sprite on it at the given offset and
	 * size. Needs bodyVehicle from bodyDef first; rechargeVehicle relies on recBaseVehicle
	 * afterwards.
	 */
	public void creationVehicle(float x, float y, float spriteX, float spriteY, float spriteWidth, float spriteHeight){
		
		recBaseVehicle = new Rectangle(x, y, 2.0F, 2.0F, vbom);
		recBaseVehicle.setAlpha(0);

		sceneJeu.attachChild(recBaseVehicle);

		
		//Bodies
		phyVehicle = new PhysicsConnector(recBaseVehicle, bodyVehicle, true, true, taillePhy);
		this.mPhysicsWorld.registerPhysicsConnector(phyVehicle);

		spriteVehicle = new Sprite(spriteX, spriteY, spriteWidth, spriteHeight, textureVehicle, vbom);
		recBaseVehicle.attachChild(spriteVehicle);
		
		
	}

    /**
     * Builds the chosen vehicle: torques from base values and engine level, speeds, duck count and
     * camera offset, then chassis body, fixtures, wheels, rectangle and sprite, reload sensor,
     * joints and ducks, all placed relative to a point 120 left of the camera centre. Each upgrade
     * loop adds value × (b^0.1 - 1), i.e. multiplies by b^0.1, so ten levels multiply the base by
     * b.
     */
    public void creationVoiture() {
        if (quelVehicule == 0) {
            calculAvance = 0.02f;
            // Vehicle 0 reverses with its forward torque: 0.02, or 0.02 × 2.1 = 0.042 with
            // donMoteur at 10.
            for (int i = 0; i < donMoteur; i++) {
                calculAvance += (float) ((calculAvance * ((Math.pow(2.1f, 0.1f) - 1) * 100) / 100));
            }

            CAR_FORWARDS_SPEED = 38;
            CAR_REVERSE_SPEED = -20;
            CAR_TORQUE_AVANCE = calculAvance;
            CAR_TORQUE_FREINE = calculAvance;
            CAR_TORQUE_STOP = 0.0042f;
            baseNombreCanards = 4;
            nombreCanards = baseNombreCanards;

            positionCamionY = -40;

            // dessousX and dessousY are the chassis origin; fixture vertices, wheel positions and
            // duck spawn points are all offsets from it.
            float dessousX = laPositionX - 120;
            float dessousY = laPositionY - 16;

            bodyDef(dessousX, dessousY);

            // Chassis pieces in scene units, density first: two thin uprights and a bar between
            // them bound the area where the ducks spawn, and the rest form the body.
            morceauVehicule(2.0f, -28, 39, -28, 26, -26, 26, -26, 39);
            morceauVehicule(2.0f, 11, 39, 11, 27, 13, 27, 13, 39);
            morceauVehicule(2.0f, -26, 34, -26, 30, 11, 30, 11, 34);
            morceauVehicule(2.0f, -25, 25, -32, 21, -34, 13, -26, 7);
            morceauVehicule(2.0f, 15, 22, 30, 7, 34, 12, 27, 21);
            morceauVehicule(2.0f, -24, 27, -26, 6, 29, 6, 10, 27);

            // Wheels 20 units across, 27 left and 28 right of the origin; each axle box is 20 /
            // 1.9 ≈ 10.5 units.
            roue(0, dessousX - 27, dessousY + 3, 20, 1.9f);
            roue(1, dessousX + 28, dessousY + 3, 20, 1.9f);

            creationVehicle(dessousX, dessousY, 0, 24, 90, 45);
            rechargeVehicle(-6, 37);
            // Joints need the chassis, wheel and axle bodies, so they come after bodyDef and roue.
            joints(0);
            joints(1);

            // Four ducks 8 units apart at height 39, matching baseNombreCanards.
            canard(0, dessousX - 19, 39 + dessousY);
            canard(1, dessousX - 11, 39 + dessousY);
            canard(2, dessousX - 3, 39 + dessousY);
            canard(3, 5 + dessousX, 39 + dessousY);

            recPointDepartDistance = new Rectangle(dessousX, dessousY, 2, 2, this.getVertexBufferObjectManager());
            recPointDepartDistance.setIgnoreUpdate(true);

        } else if (quelVehicule == 1) {

            // With ten engine levels: forward 0.017 × 3.352941 ≈ 0.057, reverse 0.018 × 3.2222223
            // ≈ 0.058.
            calculAvance = 0.017f;
            for (int i = 0; i < donMoteur; i++) {
                calculAvance += (float) ((calculAvance * ((Math.pow(3.352941f, 0.1f) - 1) * 100) / 100));
            }

            calculRecule = 0.018f;
            for (int i = 0; i < donMoteur; i++) {
                calculRecule += (float) ((calculRecule * ((Math.pow(3.2222223f, 0.1f) - 1) * 100) / 100));
            }

            CAR_FORWARDS_SPEED = 36;
            CAR_REVERSE_SPEED = -22;
            CAR_TORQUE_AVANCE = calculAvance;
            CAR_TORQUE_FREINE = calculRecule;
            CAR_TORQUE_STOP = 0.0057f;
            baseNombreCanards = 1;
            nombreCanards = baseNombreCanards;

            positionCamionY = -34;

            float dessousX = laPositionX - 120;
            float dessousY = laPositionY - 10;

            bodyDef(dessousX, dessousY);

            morceauVehicule(2.5f, -20, 37, -20, 30, -18, 30, -18, 37);
            morceauVehicule(2.5f, -2, 37, -2, 30, 0, 30, 0, 37);
            morceauVehicule(2.5f, -18, 30, -18, 26, 1, 26, 1, 30);
            morceauVehicule(2.5f, -16, 28, -20, 5, 12, 5, -2, 28);

            morceauVehicule(2.5f, 9, 11, 13, 5, 32, 5, 32, 6);
            morceauVehicule(2.5f, 32, 6, 43, 4, 41, 11, 35, 11);

            roue(0, dessousX - 24, dessousY + 1, 22, 2.4f);
            roue(1, dessousX + 45, dessousY + 1, 22, 2.4f);

            creationVehicle(dessousX, dessousY, 11, 20, 85, 47);
            rechargeVehicle(-8, 32);
            joints(0);
            joints(1);

            // Single duck load, matching baseNombreCanards of 1.
            canard(0, dessousX - 11, 35 + dessousY);

            recPointDepartDistance = new Rectangle(dessousX, dessousY, 2, 2, this.getVertexBufferObjectManager());
            recPointDepartDistance.setIgnoreUpdate(true);

        } else if (quelVehicule == 4) {
            // Ten engine levels give about 0.031 forward and 0.028 reverse.
            calculAvance = 0.018f;
            for (int i = 0; i < donMoteur; i++) {
                calculAvance += (float) ((calculAvance * ((Math.pow(1.7222222f, 0.1f) - 1) * 100) / 100));
            }

            calculRecule = 0.016f;
            for (int i = 0; i < donMoteur; i++) {
                calculRecule += (float) ((calculRecule * ((Math.pow(1.75, 0.1f) - 1) * 100) / 100));
            }

            CAR_FORWARDS_SPEED = 38;
            CAR_REVERSE_SPEED = -18;
            CAR_TORQUE_AVANCE = calculAvance;
            CAR_TORQUE_FREINE = calculRecule;
            CAR_TORQUE_STOP = 0.003f;
            baseNombreCanards = 5;
            nombreCanards = baseNombreCanards;

            positionCamionY = -39;

            float dessousX = laPositionX - 120;
            float dessousY = laPositionY - 11;

            bodyDef(dessousX, dessousY);

            morceauVehicule(1.5f, -32, 31, -32, 28, -30, 28, -30, 31);
            morceauVehicule(1.5f, 16, 31, 16, 28, 18, 28, 18, 31);
            morceauVehicule(1.5f, -29, 28, -29, 24, 18, 24, 18, 28);

            // k3 is the density shared by the three body pieces.
            float k3 = 1.3f;
            morceauVehicule(k3, -26, 29, -34, 26, 24, 25, 13, 28);
            morceauVehicule(k3, -36, 26, -42, 18, 35, 16, 26, 25);
            morceauVehicule(k3, -50, 16, -42, 1, 46, 1, 56, 14);

            roue(0, dessousX - 35, dessousY - 1, 19, 1.9f);
            roue(1, dessousX + 42, dessousY - 1, 19, 1.9f);

            creationVehicle(dessousX, dessousY, 2, 18, 122, 47);
            rechargeVehicle(-6, 32);
            joints(0);
            joints(1);

            canard(0, dessousX - 22, 35 + dessousY);
            canard(1, dessousX - 14, 35 + dessousY);
            canard(2, dessousX - 6, 35 + dessousY);
            canard(3, dessousX + 2, 35 + dessousY);
            canard(4, dessousX + 10, 35 + dessousY);

            recPointDepartDistance = new Rectangle(dessousX, dessousY, 2, 2, this.getVertexBufferObjectManager());
            recPointDepartDistance.setIgnoreUpdate(true);

        } else if (quelVehicule == 11) {

            // Ten engine levels give about 0.046 forward and 0.044 reverse; its top speed of 50 is
            // the highest of all vehicles here.
            calculAvance = 0.026f;
            for (int i = 0; i < donMoteur; i++) {
                calculAvance += (float) ((calculAvance * ((Math.pow(1.7692307f, 0.1f) - 1) * 100) / 100));
            }

            calculRecule = 0.024f;
            for (int i = 0; i < donMoteur; i++) {
                calculRecule += (float) ((calculRecule * ((Math.pow(1.8333333f, 0.1f) - 1) * 100) / 100));
            }

            CAR_FORWARDS_SPEED = 50;
            CAR_REVERSE_SPEED = -30;
            CAR_TORQUE_AVANCE = calculAvance;
            CAR_TORQUE_FREINE = calculRecule;
            CAR_TORQUE_STOP = 0.0046f;
            baseNombreCanards = 1;
            nombreCanards = baseNombreCanards;

            positionCamionY = -40;

            float dessousX = laPositionX - 120;
            float dessousY = laPositionY - 12;

            bodyDef(dessousX, dessousY);

            morceauVehicule(2.0f, -36, 32, -36, 22, -34, 22, -34, 32);
            morceauVehicule(2.0f, -18, 32, -18, 22, -16, 22, -16, 32);
            morceauVehicule(2.0f, -35, 22, -35, 18, -16, 18, -16, 22);
            morceauVehicule(2.2f, -18, 21, -32, 16, 24, 14, 12, 21);

            float k3 = 1.8f;

            morceauVehicule(k3, -32, 16, -34, 5, 50, 1, 55, 10);

            roue(0, dessousX - 26, dessousY - 1, 19, 1.6f);
            roue(1, dessousX + 42, dessousY - 1, 19, 1.7f);

            creationVehicle(dessousX, dessousY, 11, 14, 106, 41);
            rechargeVehicle(-25, 24);
            joints(0);
            joints(1);

            canard(0, dessousX - 26, 26 + dessousY);

            recPointDepartDistance = new Rectangle(dessousX, dessousY, 2, 2, this.getVertexBufferObjectManager());
            recPointDepartDistance.setIgnoreUpdate(true);

        } else if (quelVehicule == 2) {
            // Ten engine levels give 0.054 forward and 0.05 reverse; seven ducks is the largest
            // load of any vehicle here.
            calculAvance = 0.024f;
            for (int i = 0; i < donMoteur; i++) {
                calculAvance += (float) ((calculAvance * ((Math.pow(2.25, 0.1f) - 1) * 100) / 100));
            }

            calculRecule = 0.02f;
            for (int i = 0; i < donMoteur; i++) {
                calculRecule += (float) ((calculRecule * ((Math.pow(2.5, 0.1f) - 1) * 100) / 100));
            }

            CAR_FORWARDS_SPEED = 36;
            CAR_REVERSE_SPEED = -22;
            CAR_TORQUE_AVANCE = calculAvance;
            CAR_TORQUE_FREINE = calculRecule;
            CAR_TORQUE_STOP = 0.0054f;
            baseNombreCanards = 7;
            nombreCanards = baseNombreCanards;

            positionCamionY = -40;

            float dessousX = laPositionX - 120;
            float dessousY = laPositionY - 12;

            bodyDef(dessousX, dessousY);

            morceauVehicule(1.0f, -38, 36, -38, 32, -36, 32, -36, 36);
            morceauVehicule(1.0f, 22, 36, 22, 32, 24, 32, 24, 36);
            morceauVehicule(1.0f, -37, 32, -37, 28, 24, 28, 24, 32);

            morceauVehicule(1.5f, -37, 31, -42, 16, 42, 17, 29, 30);
            morceauVehicule(1.5f, -42, 16, -36, 2, 32, 2, 42, 17);

            roue(0, dessousX - 28, dessousY - 2, 20, 1.6f);
            roue(1, dessousX + 30, dessousY - 2, 20, 1.6f);

            creationVehicle(dessousX, dessousY, 0, 20, 96, 51);
            rechargeVehicle(-7, 35);
            joints(0);
            joints(1);

            canard(0, dessousX - 30, 38 + dessousY);
            canard(1, dessousX - 22, 38 + dessousY);
            canard(2, dessousX - 14, 38 + dessousY);
            canard(3, dessousX - 6, 38 + dessousY);
            canard(4, dessousX + 2, 38 + dessousY);
            canard(5, dessousX + 10, 38 + dessousY);
            canard(6, dessousX + 18, 38 + dessousY);

            recPointDepartDistance = new Rectangle(dessousX, dessousY, 2, 2, this.getVertexBufferObjectManager());
            recPointDepartDistance.setIgnoreUpdate(true);

        } else if (quelVehicule == 5) {
            // Base torque 0.04 both ways, 0.09 after ten levels, paired with low speeds of 21 and
            // -12.
            calculAvance = 0.04f;
            for (int i = 0; i < donMoteur; i++) {
                calculAvance += (float) ((calculAvance * ((Math.pow(2.2500002f, 0.1f) - 1) * 100) / 100));
            }

            calculRecule = 0.04f;
            for (int i = 0; i < donMoteur; i++) {
                calculRecule += (float) ((calculRecule * ((Math.pow(2.2500002f, 0.1f) - 1) * 100) / 100));
            }

            CAR_FORWARDS_SPEED = 21;
            CAR_REVERSE_SPEED = -12;
            CAR_TORQUE_AVANCE = calculAvance;
            CAR_TORQUE_FREINE = calculRecule;
            CAR_TORQUE_STOP = 0.0084f;
            baseNombreCanards = 2;
            nombreCanards = baseNombreCanards;

            positionCamionY = -34;

            float dessousX = laPositionX - 120;
            float dessousY = laPositionY - 8;

            bodyDef(dessousX, dessousY);

            morceauVehicule(2.0f, -19, 50, -19, 40, -17, 40, -17, 50);
            morceauVehicule(2.0f, 8, 50, 8, 40, 10, 40, 10, 50);
            morceauVehicule(2.0f, -16, 40, -16, 36, 10, 36, 10, 40);

            float k3 = 2.2f;
            morceauVehicule(k3, -16, 39, -21, 23, 16, 21, 11, 39);
            morceauVehicule(k3, -22, 23, -28, 14, 36, 2, 43, 17);
            morceauVehicule(k3, -10, 10, -10, -1, 10, -1, 10, 1);

            // Rear and front wheels differ: 36 units with ratio 2.6 at the back, 26 with ratio 2.2
            // at the front.
            roue(0, dessousX - 16, dessousY + 5, 36, 2.6f);
            roue(1, dessousX + 33, dessousY + 0, 26, 2.2f);

            creationVehicle(dessousX, dessousY, 7, 24, 86, 60);

            rechargeVehicle(-2, 43);
            joints(0);
            joints(1);

            canard(0, dessousX - 7, 46 + dessousY);
            canard(1, dessousX + 1, 46 + dessousY);

            recPointDepartDistance = new Rectangle(dessousX, dessousY, 2, 2, this.getVertexBufferObjectManager());
            recPointDepartDistance.setIgnoreUpdate(true);

        } else if (quelVehicule == 6) {

            // Ten engine levels give about 0.039 forward and 0.038 reverse.
            calculAvance = 0.019f;
            for (int i = 0; i < donMoteur; i++) {
                calculAvance += (float) ((calculAvance * ((Math.pow(2.0526316f, 0.1f) - 1) * 100) / 100));
            }

            calculRecule = 0.018f;
            for (int i = 0; i < donMoteur; i++) {
                calculRecule += (float) ((calculRecule * ((Math.pow(2.1111112f, 0.1f) - 1) * 100) / 100));
            }

            CAR_FORWARDS_SPEED = 40;
            CAR_REVERSE_SPEED = -22;
            CAR_TORQUE_AVANCE = calculAvance;
            CAR_TORQUE_FREINE = calculRecule;
            CAR_TORQUE_STOP = 0.0039f;
            baseNombreCanards = 3;
            nombreCanards = baseNombreCanards;

            positionCamionY = -40;

            float dessousX = laPositionX - 120;
            float dessousY = laPositionY - 11;

            bodyDef(dessousX, dessousY);

            morceauVehicule(1.8f, -43, 22, -43, 17, -41, 17, -41, 22);
            morceauVehicule(1.8f, -40, 17, -32, 3, -11, 0, -11, 17);

            morceauVehicule(1.8f, -10, 30, -10, 0, 11, 0, 9, 29);
            morceauVehicule(1.8f, 11, 19, 12, 0, 37, 7, 35, 16);

            roue(0, dessousX - 28, dessousY - 2, 19, 1.9f);
            roue(1, dessousX + 34, dessousY - 2, 19, 1.9f);

            creationVehicle(dessousX, dessousY, 0, 17, 93, 44);
            rechargeVehicle(-24, 18);
            joints(0);
            joints(1);

            canard(0, dessousX - 34, 21 + dessousY);
            canard(1, dessousX - 26, 21 + dessousY);
            canard(2, dessousX - 18, 21 + dessousY);

            recPointDepartDistance = new Rectangle(dessousX, dessousY, 2, 2, this.getVertexBufferObjectManager());
            recPointDepartDistance.setIgnoreUpdate(true);

        } else if (quelVehicule == 7) {
            // Ten engine levels give about 0.062 forward and 0.058 reverse.
            calculAvance = 0.032f;
            for (int i = 0; i < donMoteur; i++) {
                calculAvance += (float) ((calculAvance * ((Math.pow(1.9374999f, 0.1f) - 1) * 100) / 100));
            }

            calculRecule = 0.028f;
            for (int i = 0; i < donMoteur; i++) {
                calculRecule += (float) ((calculRecule * ((Math.pow(2.0714285f, 0.1f) - 1) * 100) / 100));
            }

            CAR_FORWARDS_SPEED = 32;
            CAR_REVERSE_SPEED = -26;
            CAR_TORQUE_AVANCE = calculAvance;
            CAR_TORQUE_FREINE = calculRecule;
            CAR_TORQUE_STOP = 0.0062f;
            baseNombreCanards = 5;
            nombreCanards = baseNombreCanards;

            positionCamionY = -38;

            float dessousX = laPositionX - 120;
            float dessousY = laPositionY - 10;

            bodyDef(dessousX, dessousY);

            morceauVehicule(2.0f, -30, 35, -30, 31, -28, 31, -28, 35);
            morceauVehicule(2.0f, 16, 35, 16, 31, 18, 31, 18, 35);
            morceauVehicule(2.0f, -29, 31, -29, 27, 18, 27, 18, 31);

            morceauVehicule(1.8f, -33, 28, -33, 5, -4, 2, -5, 29);
            morceauVehicule(1.8f, -4, 29, -2, 2, 32, 2, 21, 28);
            morceauVehicule(1.8f, 26, 19, 33, 3, 50, 8, 48, 17);

            roue(0, dessousX - 23, dessousY + 1, 23, 1.9f);
            roue(1, dessousX + 42, dessousY + 1, 23, 2.0f);

            creationVehicle(dessousX, dessousY, 10, 19, 103, 50);
            rechargeVehicle(-5, 35);
            joints(0);
            joints(1);

            canard(0, dessousX - 22, 37 + dessousY);
            canard(1, dessousX - 14, 37 + dessousY);
            canard(2, dessousX - 6, 37 + dessousY);
            canard(3, dessousX + 2, 37 + dessousY);
            canard(4, dessousX + 10, 37 + dessousY);

            recPointDepartDistance = new Rectangle(dessousX, dessousY, 2, 2, this.getVertexBufferObjectManager());
            recPointDepartDistance.setIgnoreUpdate(true);

        } else if (quelVehicule == 8) {

            // On augmente la force moteur
            calculAvance = 0.022f;
            // Ten engine levels give about 0.042 forward and 0.044 reverse.
            for (int i = 0; i < donMoteur; i++) {
                calculAvance += (float) ((calculAvance * ((Math.pow(1.9090909f, 0.1f) - 1) * 100) / 100));
            }

            calculRecule = 0.024f;
            for (int i = 0; i < donMoteur; i++) {
                calculRecule += (float) ((calculRecule * ((Math.pow(1.8333333f, 0.1f) - 1) * 100) / 100));
            }

            CAR_FORWARDS_SPEED = 32;
            CAR_REVERSE_SPEED = -20;
            CAR_TORQUE_AVANCE = calculAvance;
            CAR_TORQUE_FREINE = calculRecule;
            CAR_TORQUE_STOP = 0.0042f;
            baseNombreCanards = 1;
            nombreCanards = baseNombreCanards;

            positionCamionY = -39;

            float dessousX = laPositionX - 120;
            float dessousY = laPositionY - 11;

            bodyDef(dessousX, dessousY);

            morceauVehicule(2.0f, -34, 21, -34, 12, -32, 12, -32, 21);
            morceauVehicule(2.0f, -33, 12, -32, 2, -10, 0, -15, 13);

            morceauVehicule(2.0f, -13, 31, -15, 9, 5, 16, 0, 32);
            morceauVehicule(2.0f, 3, 16, -10, 0, 34, 2, 38, 17);

            roue(0, dessousX - 20, dessousY - 4, 22, 2.0f);
            roue(1, dessousX + 33, dessousY - 4, 22, 2.0f);

            creationVehicle(dessousX, dessousY, 4, 18, 84, 43);

            rechargeVehicle(-23, 14);
            joints(0);
            joints(1);

            canard(0, dessousX - 23, 17 + dessousY);

            recPointDepartDistance = new Rectangle(dessousX, dessousY, 2, 2, this.getVertexBufferObjectManager());
            recPointDepartDistance.setIgnoreUpdate(true);

        } else if (quelVehicule == 9) {

            // On augmente la force moteur
            calculAvance = 0.06f;
            // Highest base torque, 0.06 (about 0.14 forward and 0.13 reverse after ten levels),
            // with the lowest speeds, 18 and -12.
            for (int i = 0; i < donMoteur; i++) {
                calculAvance += (float) ((calculAvance * ((Math.pow(2.3333335f, 0.1f) - 1) * 100) / 100));
            }

            calculRecule = 0.06f;
            for (int i = 0; i < donMoteur; i++) {
                calculRecule += (float) ((calculRecule * ((Math.pow(2.1666667f, 0.1f) - 1) * 100) / 100));
            }

            CAR_FORWARDS_SPEED = 18;
            CAR_REVERSE_SPEED = -12;
            CAR_TORQUE_AVANCE = calculAvance;
            CAR_TORQUE_FREINE = calculRecule;
            CAR_TORQUE_STOP = 0.006f;
            baseNombreCanards = 3;
            nombreCanards = baseNombreCanards;

            positionCamionY = -36;

            float dessousX = laPositionX - 120;
            float dessousY = laPositionY - 8;

            bodyDef(dessousX, dessousY);

            morceauVehicule(2.0f, -50, 36, -50, 28, -48, 28, -48, 36);
            morceauVehicule(2.0f, -49, 28, -42, 13, -17, 16, -17, 28);

            morceauVehicule(2.0f, -17, 29, -10, 8, 11, 8, 19, 29);
            morceauVehicule(2.0f, -16, 40, -17, 25, 19, 25, 3, 40);
            morceauVehicule(2.0f, 19, 30, 12, 9, 42, 13, 45, 28);

            // 39-unit wheels, the largest of any vehicle here.
            roue(0, dessousX - 29, dessousY + 5, 39, 3.2f);
            roue(1, dessousX + 26, dessousY + 5, 39, 3.4f);

            creationVehicle(dessousX, dessousY, -1, 25, 108, 47);
            rechargeVehicle(-30, 31);
            joints(0);
            joints(1);

            canard(0, dessousX - 42, 34 + dessousY);
            canard(1, dessousX - 32, 34 + dessousY);
            canard(2, dessousX - 26, 34 + dessousY);

            recPointDepartDistance = new Rectangle(dessousX, dessousY, 2, 2, this.getVertexBufferObjectManager());
            recPointDepartDistance.setIgnoreUpdate(true);

        } else if (quelVehicule == 10) {

            // On augmente la force moteur
            calculAvance = 0.016f;
            // Ten engine levels give about 0.038 forward and 0.036 reverse.
            for (int i = 0; i < donMoteur; i++) {
                calculAvance += (float) ((calculAvance * ((Math.pow(2.3749998f, 0.1f) - 1) * 100) / 100));
            }

            calculRecule = 0.014f;
            for (int i = 0; i < donMoteur; i++) {
                calculRecule += (float) ((calculRecule * ((Math.pow(2.5714283f, 0.1f) - 1) * 100) / 100));
            }

            CAR_FORWARDS_SPEED = 38;
            CAR_REVERSE_SPEED = -24;
            CAR_TORQUE_AVANCE = calculAvance;
            CAR_TORQUE_FREINE = calculRecule;
            CAR_TORQUE_STOP = 0.0038f;
            baseNombreCanards = 2;
            nombreCanards = baseNombreCanards;

            positionCamionY = -40;

            float dessousX = laPositionX - 120;
            float dessousY = laPositionY - 16;

            bodyDef(dessousX, dessousY);

            morceauVehicule(1.4f, -36, 23, -36, 17, -34, 17, -34, 23);
            morceauVehicule(1.4f, -11, 23, -11, 17, -9, 17, -9, 23);
            morceauVehicule(1.4f, -36, 17, -35, 13, -9, 13, -9, 17);

            morceauVehicule(2.2f, -29, 16, -15, 2, -9, 2, -9, 16);
            morceauVehicule(2.0f, -8, 34, -8, 2, 18, 3, 6, 34);
            morceauVehicule(1.8f, 14, 16, 18, 4, 24, 6, 24, 11);

            roue(0, dessousX - 20, dessousY - 1, 17, 1.5f);
            roue(1, dessousX + 17, dessousY - 1, 17, 1.6f);

            creationVehicle(dessousX, dessousY, -4, 18, 72, 49);
            rechargeVehicle(-22, 20);
            joints(0);
            joints(1);

            canard(0, dessousX - 27, 23 + dessousY);
            canard(1, dessousX - 19, 23 + dessousY);

            recPointDepartDistance = new Rectangle(dessousX, dessousY, 2, 2, this.getVertexBufferObjectManager());
            recPointDepartDistance.setIgnoreUpdate(true);

        } else if (quelVehicule == 3) {
            // Same base and factor both ways: 0.025, about 0.055 after ten levels.
            calculAvance = 0.025f;
            for (int i = 0; i < donMoteur; i++) {
                calculAvance += (float) ((calculAvance * ((Math.pow(2.2f, 0.1f) - 1) * 100) / 100));
            }

            calculRecule = 0.025f;
            for (int i = 0; i < donMoteur; i++) {
                calculRecule += (float) ((calculRecule * ((Math.pow(2.2f, 0.1f) - 1) * 100) / 100));
            }

            CAR_FORWARDS_SPEED = 24;
            CAR_REVERSE_SPEED = -14;
            CAR_TORQUE_AVANCE = calculAvance;
            CAR_TORQUE_FREINE = calculRecule;
            CAR_TORQUE_STOP = 0.004f;
            baseNombreCanards = 2;
            nombreCanards = baseNombreCanards;

            positionCamionY = -36;

            float dessousX = laPositionX - 120;
            float dessousY = laPositionY - 10;

            bodyDef(dessousX, dessousY);

            morceauVehicule(2.0f, -14, 49, -14, 41, -12, 41, -12, 49);
            morceauVehicule(2.0f, 11, 49, 11, 41, 13, 41, 13, 49);
            morceauVehicule(2.0f, -13, 41, -13, 37, 13, 37, 13, 41);

            morceauVehicule(2.0f, -9, 38, -18, 31, -21, 17, -15, 3);
            morceauVehicule(2.0f, -9, 38, -15, 3, 16, 3, 10, 38);
            morceauVehicule(2.0f, 10, 38, 16, 3, 22, 17, 19, 31);

            roue(0, dessousX - 28, dessousY + 4, 30, 2.6f);
            roue(1, dessousX + 24, dessousY + 2, 25, 2.4f);

            creationVehicle(dessousX, dessousY, 0, 23, 55, 62);
            rechargeVehicle(1, 43);
            joints(0);
            joints(1);

            canard(0, dessousX - 5, 46 + dessousY);
            canard(1, dessousX + 3, 46 + dessousY);

            recPointDepartDistance = new Rectangle(dessousX, dessousY, 2, 2, this.getVertexBufferObjectManager());
            recPointDepartDistance.setIgnoreUpdate(true);

        } else if (quelVehicule == 12) {

            // Ten engine levels give about 0.044 forward and 0.038 reverse.
            calculAvance = 0.024f;
            for (int i = 0; i < donMoteur; i++) {
                calculAvance += (float) ((calculAvance * ((Math.pow(1.8333333f, 0.1f) - 1) * 100) / 100));
            }

            calculRecule = 0.018f;
            for (int i = 0; i < donMoteur; i++) {
                calculRecule += (float) ((calculRecule * ((Math.pow(2.1111112f, 0.1f) - 1) * 100) / 100));
            }

            CAR_FORWARDS_SPEED = 36;
            CAR_REVERSE_SPEED = -22;
            CAR_TORQUE_AVANCE = calculAvance;
            CAR_TORQUE_FREINE = calculRecule;
            CAR_TORQUE_STOP = 0.0044f;
            baseNombreCanards = 2;
            nombreCanards = baseNombreCanards;

            positionCamionY = -38;

            float dessousX = laPositionX - 120;
            float dessousY = laPositionY - 12;

            bodyDef(dessousX, dessousY);

            float k3 = 2.2f;

            morceauVehicule(k3, -38, 27, -38, 20, -36, 20, -36, 27);
            morceauVehicule(k3, -13, 27, -13, 20, -11, 20, -11, 27);

            morceauVehicule(k3, -37, 20, -37, 16, -11, 16, -11, 20);

            morceauVehicule(k3, -32, 15, -30, -1, -10, -1, -10, 19);
            morceauVehicule(2.0f, -10, 19, -10, -1, 10, -1, 10, 22);
            morceauVehicule(1.8f, 10, 22, 10, -1, 30, 3, 28, 24);

            roue(0, dessousX - 22, dessousY - 3, 20, 1.6f);
            roue(1, dessousX + 20, dessousY - 3, 20, 2.0f);
            // A middle wheel in slot 2 with its own axle, motor joint and suspension.
            roue(2, dessousX - 1, dessousY - 3, 20, 1.8f);

            creationVehicle(dessousX, dessousY, 0, 13, 82, 41);
            rechargeVehicle(-24, 23);
            joints(0);
            joints(1);
            joints(2);

            canard(0, dessousX - 29, 26 + dessousY);
            canard(1, dessousX - 21, 26 + dessousY);

            recPointDepartDistance = new Rectangle(dessousX, dessousY, 2, 2, this.getVertexBufferObjectManager());
            recPointDepartDistance.setIgnoreUpdate(true);

        } else if (quelVehicule == 13) {

            // Ten engine levels give about 0.106 forward and 0.1 reverse.
            calculAvance = 0.056f;
            for (int i = 0; i < donMoteur; i++) {
                calculAvance += (float) ((calculAvance * ((Math.pow(1.8928571f, 0.1f) - 1) * 100) / 100));
            }

            calculRecule = 0.05f;
            for (int i = 0; i < donMoteur; i++) {
                calculRecule += (float) ((calculRecule * ((Math.pow(2.0, 0.1f) - 1) * 100) / 100));
            }

            CAR_FORWARDS_SPEED = 28;
            CAR_REVERSE_SPEED = -16;
            CAR_TORQUE_AVANCE = calculAvance;
            CAR_TORQUE_FREINE = calculRecule;
            CAR_TORQUE_STOP = 0.006f;
            baseNombreCanards = 5;
            nombreCanards = baseNombreCanards;

            positionCamionY = -36;

            float dessousX = laPositionX - 120;
            float dessousY = laPositionY - 10;

            bodyDef(dessousX, dessousY);

            morceauVehicule(2.0f, -51, 25, -51, 20, -49, 20, -49, 25);
            morceauVehicule(2.0f, -6, 29, -6, 24, -4, 24, -4, 29);
            morceauVehicule(2.0f, -49, 22, -49, 18, -6, 22, -6, 26);

            morceauVehicule(2.0f, -50, 21, -50, 6, -5, 6, -5, 21);

            morceauVehicule(2.0f, -2, 36, -5, -1, 31, -1, 15, 35);
            morceauVehicule(2.0f, 21, 24, 32, 0, 48, 1, 50, 19);

            roue(0, dessousX - 40, dessousY - 3, 23, 2.1f);
            roue(1, dessousX + 41, dessousY - 3, 23, 2.1f);
            roue(2, dessousX - 17, dessousY - 3, 23, 2.1f);

            creationVehicle(dessousX, dessousY, 1, 17, 115, 53);

            rechargeVehicle(-27, 25);
            joints(0);
            joints(1);
            joints(2);

            // Spawn heights rise one unit per duck, like the sloped bar beneath them.
            canard(0, dessousX - 43, 28 + dessousY);
            canard(1, dessousX - 35, 29 + dessousY);
            canard(2, dessousX - 27, 30 + dessousY);
            canard(3, dessousX - 18, 31 + dessousY);
            canard(4, dessousX - 10, 32 + dessousY);

            recPointDepartDistance = new Rectangle(dessousX, dessousY, 2, 2, this.getVertexBufferObjectManager());
            recPointDepartDistance.setIgnoreUpdate(true);


        } else if (quelVehicule == 14) {

            // On augmente la force moteur
            calculAvance = 0.03f;
            // These loops fill calculAvance and calculRecule, while the torques below are set by a
            // linear formula.
            for (int i = 0; i < donMoteur; i++) {
                calculAvance += (float) ((calculAvance * ((Math.pow(2.6666667f, 0.1f) - 1) * 100) / 100));
            }

            calculRecule = 0.03f;
            for (int i = 0; i < donMoteur; i++) {
                calculRecule += (float) ((calculRecule * ((Math.pow(2.6666667f, 0.1f) - 1) * 100) / 100));
            }

            CAR_FORWARDS_SPEED = 32;
            CAR_REVERSE_SPEED = -24;
            // 0.03 plus 0.005 per engine level, e.g. 0.08 at level 10, equal to 0.03 × 2.6666667
            // from the loop at that level.
            CAR_TORQUE_AVANCE = 0.03f + (donMoteur * 0.005f);
            CAR_TORQUE_FREINE = 0.03f + (donMoteur * 0.005f);
            CAR_TORQUE_STOP = 0.006f;
            baseNombreCanards = 2;
            nombreCanards = baseNombreCanards;

            positionCamionY = -34;

            float dessousX = laPositionX - 120;
            float dessousY = laPositionY - 8;

            bodyDef(dessousX, dessousY);

            morceauVehicule(2.0f, -22, 38, -22, 32, -20, 32, -20, 38);
            morceauVehicule(2.0f, 3, 38, 3, 32, 5, 32, 5, 38);
            morceauVehicule(2.0f, -21, 32, -21, 28, 5, 28, 5, 32);

            morceauVehicule(2.0f, -17, 30, -31, 17, -31, 7, -19, 1);
            morceauVehicule(2.0f, 4, 35, -17, 0, 12, 1, 22, 26);
            morceauVehicule(2.0f, 23, 25, 13, 0, 51, 5, 38, 15);

            roue(0, dessousX - 32, dessousY + 2, 32, 2.6f);
            roue(1, dessousX + 53, dessousY - 2, 24, 2.2f);

            creationVehicle(dessousX, dessousY, 11, 19, 99, 53);
            rechargeVehicle(-8, 35);
            joints(0);
            joints(1);

            canard(0, dessousX - 12, 38 + dessousY);
            canard(1, dessousX - 4, 38 + dessousY);

            recPointDepartDistance = new Rectangle(dessousX, dessousY, 2, 2, this.getVertexBufferObjectManager());
            recPointDepartDistance.setIgnoreUpdate(true);

        }
    }

	/**
	 * Adds star quel to the sky at (x, y) with a looping twinkle: alpha swings between 0.3 and a
	 * random peak of 0.70 to 0.99 while scale swings between 0.7 and 1, each half lasting a random
	 * 0.50 to 0.99 s, so the stars fall out of step.
	 */
	public void creerEtoile(int quel, float x, float y) {
		spriteEtoile[quel] = new Sprite(x, y, 15, 15, textureEtoile.deepCopy(), vbom);
		// Standard alpha blending, so the star's soft edges blend over the sky.
		spriteEtoile[quel].setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		recCamera.attachChild(spriteEtoile[quel]);

		// tempo de l'évolution
		max = 100;
		min = 50;
		ecart = max - min;
		hasard = rand.nextInt(ecart) + min;

		max = 100;
		min = 70;
		ecart = max - min;
		hasardEtoile = rand.nextInt(ecart) + min;

		spriteEtoile[quel].registerEntityModifier(new LoopEntityModifier(
				new ParallelEntityModifier(
						new SequenceEntityModifier(
								new AlphaModifier(hasard / 100f, 0.3f, hasardEtoile / 100f, EaseSineInOut.getInstance()),
								new AlphaModifier(hasard / 100f, hasardEtoile / 100f, 0.3f, EaseSineInOut.getInstance())),
						new SequenceEntityModifier(
								new ScaleModifier(hasard / 100f, 0.7f, 1, EaseSineInOut.getInstance()),
								new ScaleModifier(hasard / 100f, 1, 0.7f, EaseSineInOut.getInstance())))));
	}

	/**
	 * Puts a flying fairy on middle tile quel, replacing the fairy in the current ring slot. One
	 * in three uses the first sheet. It shuttles between two random points within -280 to 279
	 * units across and -20 to 89 up from the tile, each leg lasting 3.0 to 5.9 s, eased sideways
	 * and with overshoot vertically.
	 */
	public void creerFee(int quel) {
		if (spriteFee[quelleFee] != null) {
			spriteFee[quelleFee].clearEntityModifiers();
			spriteFee[quelleFee].detachSelf();
			spriteFee[quelleFee].dispose();
			spriteFee[quelleFee] = null;
		}
		max = 3;
		min = 0;
		ecart = max - min;
		hasard = rand.nextInt(ecart) + min;

		// hasard is 0 to 2 here, so this branch is always taken.
		if (hasard < 10) {
			max = 3;
			min = 0;
			ecart = max - min;
			hasard = rand.nextInt(ecart) + min;
			if (hasard == 0)
				spriteFee[quelleFee] = new AnimatedSprite(spriteMilieu[quel].getX(), spriteMilieu[quel].getY(), 11.5f,
						13, textureFee0.deepCopy(), vbom);
			else
				spriteFee[quelleFee] = new AnimatedSprite(spriteMilieu[quel].getX(), spriteMilieu[quel].getY(), 11.5f,
						13, textureFee1.deepCopy(), vbom);

			// Attached to recDeco so it scrolls with the middle layer; culling skips drawing it
			// off-screen.
			recDeco.attachChild(spriteFee[quelleFee]);
			spriteFee[quelleFee].setCullingEnabled(true);

			max = 280;
			min = -280;
			ecart = max - min;
			feeXa = rand.nextInt(ecart) + min;

			max = 280;
			min = -280;
			ecart = max - min;
			feeXb = rand.nextInt(ecart) + min;

			max = 90;
			min = -20;
			ecart = max - min;
			feeYa = rand.nextInt(ecart) + min;

			max = 90;
			min = -20;
			ecart = max - min;
			feeYb = rand.nextInt(ecart) + min;

			max = 60;
			min = 30;
			ecart = max - min;
			hasard = rand.nextInt(ecart) + min;

			// Two-frame loop at 100 ms per frame from vitesseCanard.
			spriteFee[quelleFee].animate(vitesseCanard, 0, 1, true);
			spriteFee[quelleFee].registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(

					new ParallelEntityModifier(
							new MoveXModifier(hasard / 10f, spriteMilieu[quel].getX() + feeXa,
									spriteMilieu[quel].getX() + feeXb, EaseSineInOut.getInstance()),
							new MoveYModifier(hasard / 10f, spriteMilieu[quel].getY() + feeYa,
									spriteMilieu[quel].getY() + feeYb, EaseBackInOut.getInstance())),

					new ParallelEntityModifier(
							new MoveXModifier(hasard / 10f, spriteMilieu[quel].getX() + feeXb,
									spriteMilieu[quel].getX() + feeXa, EaseSineInOut.getInstance()),
							new MoveYModifier(hasard / 10f, spriteMilieu[quel].getY() + feeYb,
									spriteMilieu[quel].getY() + feeYa, EaseBackInOut.getInstance())))));

		}

		quelleFee++;
		if (quelleFee == spriteFee.length)
			quelleFee = 0;
	}

	// chaque code correspond à une combinaison de quatre blocs
	public void gestionBlocs(int code) {

		// Expands a pool code from aQuelType into four block ids through lesBlocs, e.g. code 0
		// builds blocks 0, 2, 1, 3 and code 31 alternates 4 and 7 twice. A code with no branch
		// builds nothing.
		if (code == 0)
			lesBlocs(0, 2, 1, 3);
		else if (code == 1)
			lesBlocs(1, 2, 3, 0);

		else if (code == 2)
			lesBlocs(6, 5, 7, 3);
		else if (code == 3)
			lesBlocs(5, 7, 6, 4);

		else if (code == 4)
			lesBlocs(25, 4, 3, 16);
		else if (code == 5)
			lesBlocs(17, 6, 17, 3);
		else if (code == 6)
			lesBlocs(13, 15, 16, 5);
		else if (code == 7)
			lesBlocs(11, 28, 4, 7);
		else if (code == 8)
			lesBlocs(0, 17, 26, 2);

		else if (code == 25)
			lesBlocs(16, 17, 17, 16);
		else if (code == 26)
			lesBlocs(17, 16, 16, 7);
		else if (code == 27)
			lesBlocs(15, 16, 17, 13);
		else if (code == 28)
			lesBlocs(10, 27, 7, 3);

		else if (code == 10)
			lesBlocs(4, 21, 22, 2);
		else if (code == 11)
			lesBlocs(36, 7, 9, 3);
		else if (code == 12)
			lesBlocs(16, 14, 15, 3);
		else if (code == 13)
			lesBlocs(11, 60, 10, 4);
		else if (code == 14)
			lesBlocs(61, 10, 11, 2);
		else if (code == 15)
			lesBlocs(11, 28, 10, 12);
		else if (code == 16)
			lesBlocs(15, 28, 15, 28);
		else if (code == 17)
			lesBlocs(61, 14, 61, 4);

		else if (code == 20)
			lesBlocs(4, 60, 26, 12);
		else if (code == 21)
			lesBlocs(2, 52, 22, 50);
		else if (code == 22)
			lesBlocs(6, 37, 36, 16);
		else if (code == 23)
			lesBlocs(5, 48, 49, 10);

		else if (code == 30)
			lesBlocs(3, 17, 17, 2);
		else if (code == 31)
			lesBlocs(4, 7, 4, 7);
		else if (code == 32)
			lesBlocs(2, 11, 19, 7);
		else if (code == 33)
			lesBlocs(11, 7, 17, 3);
		else if (code == 34)
			lesBlocs(11, 2, 11, 2);
		else if (code == 35)
			lesBlocs(27, 17, 27, 3);
		else if (code == 36)
			lesBlocs(11, 12, 17, 7);

		else if (code == 40)
			lesBlocs(1, 19, 9, 13);
		else if (code == 41)
			lesBlocs(11, 17, 28, 14);
		else if (code == 42)
			lesBlocs(2, 33, 28, 10);
		else if (code == 43)
			lesBlocs(1, 33, 35, 7);
		else if (code == 44)
			lesBlocs(2, 48, 17, 3);

		else if (code == 50)
			lesBlocs(11, 35, 7, 1);
		else if (code == 51)
			lesBlocs(0, 33, 7, 3);
		else if (code == 52)
			lesBlocs(17, 7, 9, 3);
		else if (code == 53)
			lesBlocs(5, 48, 7, 5);
		else if (code == 60)
			lesBlocs(6, 18, 4, 2);
		else if (code == 61)
			lesBlocs(12, 16, 16, 16);
		else if (code == 62)
			lesBlocs(3, 49, 18, 10);
		else if (code == 63)
			lesBlocs(13, 16, 18, 4);
		else if (code == 64)
			lesBlocs(11, 28, 34, 10);
		else if (code == 65)
			lesBlocs(16, 6, 16, 0);
		else if (code == 66)
			lesBlocs(25, 26, 6, 16);

		else if (code == 70)
			lesBlocs(12, 16, 18, 10);
		else if (code == 71)
			lesBlocs(25, 56, 56, 16);
		else if (code == 72)
			lesBlocs(13, 56, 32, 3);
		else if (code == 73)
			lesBlocs(6, 18, 32, 15);

		else if (code == 80)
			lesBlocs(3, 38, 34, 32);
		else if (code == 81)
			lesBlocs(6, 32, 6, 16);
		else if (code == 82)
			lesBlocs(4, 44, 44, 6);

		else if (code == 83)
			lesBlocs(11, 46, 56, 10);

	}

	/**
	 * Toggles pause. Pausing needs a live game scene with no child scene, an end countdown not yet
	 * over, the loading scene not shown and input allowed; it saves, hides the driving controls,
	 * shows a dark cover with quit, resume and restart buttons plus distance and coin totals,
	 * pauses music and sets a child scene. Resuming reverses this and is allowed only when that
	 * child is the pause scene. Overlay sprites are made once, then hidden and reused.
	 */
	public void gestionPause() {
		if (sceneJeu!=null && !sceneJeu.hasChildScene() && compteurFin>0 && sceneLoading!=null && mEngine.getScene()!=sceneLoading && clickAutorise) {
			// Input closes while the overlay is rebuilt and reopens at the end, so buttons being
			// shown ignore taps during the change.
			clickAutorise = false;
			// Coins, best score and totals are written so they are on disk while the game sits
			// paused.
			sauvegarde();
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					dimSoftButtonsIfPossible();
				}
			});
			// Held directions are released so the vehicle does not keep driving after resume.
			clickArriere = false;
			clickAvant = false;
			if (recNoir==null) {
				recNoir = new Rectangle(hud.getX() + hud.getWidth()/2, hud.getY() + hud.getHeight()/2, mCamera.getWidth()+10, mCamera.getHeight()+10, vbom);
				recNoir.setColor(0, 0, 0);
				recNoir.setAlpha(0);
				hud.attachChild(recNoir);
			}
			else {
				recNoir.setPosition(hud.getX() + hud.getWidth()/2, hud.getY() + hud.getHeight()/2);
				recNoir.setAlpha(0);
				recNoir.setIgnoreUpdate(false);
				recNoir.setVisible(true);
			}
			// Fades the black cover to 70 % in 0.05 s.
			recNoir.registerEntityModifier(new AlphaModifier(0.05f, 0f, 0.7f));
			if (spriteButtonQuit==null) {
				// Quit sits 58 left of centre on tile 0, resume at centre on tile 1 and restart 58
				// right on tile 2 of the button sheet.
				spriteButtonQuit = new AnimatedSprite(hud.getX() + hud.getWidth()/2 - 58, hud.getY() + hud.getHeight()/2, 50, 50, textureButtonsUI.deepCopy(), vbom) {
					@Override
					public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
						if (pSceneTouchEvent.isActionDown() && clickAutorise) {
							sonClick.play();
							gestionQuit();
						}
						return true;
					}
				};
				hud.registerTouchArea(spriteButtonQuit);
				hud.attachChild(spriteButtonQuit);
				spriteButtonQuit.setCurrentTileIndex(0);
			}
			else {
				hud.registerTouchArea(spriteButtonQuit);
				spriteButtonQuit.setPosition(hud.getX() + hud.getWidth()/2 - 58, hud.getY() + hud.getHeight()/2);
				spriteButtonQuit.setIgnoreUpdate(false);
				// A reused button is set to 1.2 first; its modifier then plays from 1.1 down to 1.
				spriteButtonQuit.setScale(1.2f);
				spriteButtonQuit.setVisible(true);
			}
			spriteButtonQuit.registerEntityModifier(new ScaleModifier(0.2f, 1.1f, 1f, EaseBackIn.getInstance()));
			if (spriteButtonResume==null) {
				spriteButtonResume = new AnimatedSprite(hud.getX() + hud.getWidth()/2, hud.getY() + hud.getHeight()/2, 50, 50, textureButtonsUI.deepCopy(), vbom) {
					@Override
					public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
						if (pSceneTouchEvent.isActionDown() && clickAutorise) {
							sonClick.play();
							gestionPause();
						}
						return true;
					}
				};
				hud.registerTouchArea(spriteButtonResume);
				hud.attachChild(spriteButtonResume);
				spriteButtonResume.setCurrentTileIndex(1);
			}
			else {
				hud.registerTouchArea(spriteButtonResume);
				spriteButtonResume.setPosition(hud.getX() + hud.getWidth()/2, hud.getY() + hud.getHeight()/2);
				spriteButtonResume.setIgnoreUpdate(false);
				spriteButtonResume.setScale(1.2f);
				spriteButtonResume.setVisible(true);
			}
			spriteButtonResume.registerEntityModifier(new ScaleModifier(0.2f, 1.1f, 1f, EaseBackIn.getInstance()));
			if (spriteButtonRestart==null) {
				spriteButtonRestart = new AnimatedSprite(hud.getX() + hud.getWidth()/2 + 58, hud.getY() + hud.getHeight()/2, 50, 50, textureButtonsUI.deepCopy(), vbom) {
					@Override
					public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
						if (pSceneTouchEvent.isActionDown() && clickAutorise) {
							sonClick.play();
							gestionRestart();
						}
						return true;
					}
				};
				hud.registerTouchArea(spriteButtonRestart);
				hud.attachChild(spriteButtonRestart);
				spriteButtonRestart.setCurrentTileIndex(2);
			}
			else {
				hud.registerTouchArea(spriteButtonRestart);
				spriteButtonRestart.setPosition(hud.getX() + hud.getWidth()/2 + 58, hud.getY() + hud.getHeight()/2);
				spriteButtonRestart.setIgnoreUpdate(false);
				spriteButtonRestart.setScale(1.2f);
				spriteButtonRestart.setVisible(true);
			}
			spriteButtonRestart.registerEntityModifier(new ScaleModifier(0.2f, 1.1f, 1f, EaseBackIn.getInstance()));
			if (textDistanceBis==null) {
				textDistanceBis = new Text(spriteButtonResume.getX() - 70, spriteButtonResume.getY() + 50, fontInter, String.valueOf(score) + " " + getText(R.string.metersUI) + " (" + bestScore + "m)", 40, getVertexBufferObjectManager());
				textDistanceBis.setScale(0.245f);
				textDistanceBis.setRotation(-5);
				hud.attachChild(textDistanceBis);
			}
			else {
				textDistanceBis.setPosition(spriteButtonResume.getX() - 70, spriteButtonResume.getY() + 50);
				textDistanceBis.setIgnoreUpdate(false);
				textDistanceBis.setScale(0.245f);
				textDistanceBis.setText(String.valueOf(score) + " " + getText(R.string.metersUI) + " (" + bestScore + "m)");
				textDistanceBis.setVisible(true);
			}
			textDistanceBis.registerEntityModifier(new ScaleModifier(0.2f, 0.245f, 0.22f, EaseBackIn.getInstance()));
			if (textCoinsBis==null) {
				textCoinsBis = new Text(spriteButtonResume.getX() + 70, spriteButtonResume.getY() - 50, fontInter, String.valueOf(coins) + " " + getText(R.string.coinsUI), 40, getVertexBufferObjectManager());
				textCoinsBis.setScale(0.245f);
				textCoinsBis.setRotation(-5);
				hud.attachChild(textCoinsBis);
			}
			else {
				textCoinsBis.setPosition(spriteButtonResume.getX() + 70, spriteButtonResume.getY() - 50);
				textCoinsBis.setIgnoreUpdate(false);
				textCoinsBis.setScale(0.245f);
				textCoinsBis.setText(String.valueOf(coins) + " " + getText(R.string.coinsUI));
				textCoinsBis.setVisible(true);
			}
			textCoinsBis.registerEntityModifier(new ScaleModifier(0.2f, 0.245f, 0.22f, EaseBackIn.getInstance()));
			// The driving controls lose their touch areas too, so hidden buttons cannot be
			// pressed.
			hud.unregisterTouchArea(spriteButtonPause);
			hud.unregisterTouchArea(spriteButtonGauche);
			hud.unregisterTouchArea(spriteButtonDroite);
			spriteButtonPause.setVisible(false);
			spriteButtonGauche.setVisible(false);
			spriteButtonDroite.setVisible(false);
			textCoins.setVisible(false);
			textDistance.setVisible(false);
			if (mMusic!=null) {
				mMusic.pause();
			}
			if (scenePause==null) {
				scenePause = new Scene();
				scenePause.setBackgroundEnabled(false);
			}
			// Drawing is not modal, so the frozen game stays visible under the overlay; updates
			// and touches are, which halts the physics world and the game timers while paused.
			sceneJeu.setChildScene(scenePause, false, true, true);
			clickAutorise = true;
		}
		else if (sceneJeu!=null && scenePause!=null && sceneJeu.getChildScene()==scenePause && compteurFin>0 && sceneLoading!=null && mEngine.getScene()!=sceneLoading && clickAutorise) {
			// Resume branch: hides and unregisters the overlay and its buttons, restores the
			// driving controls and music, and removes the child scene so updates and physics run
			// again.
			clickAutorise = false;
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					dimSoftButtonsIfPossible();
				}
			});
			clickArriere = false;
			clickAvant = false;
			if (recNoir!=null) {
				recNoir.setIgnoreUpdate(true);
				recNoir.setVisible(false);
			}
			if (spriteButtonQuit!=null) {
				hud.unregisterTouchArea(spriteButtonQuit);
				spriteButtonQuit.setIgnoreUpdate(true);
				spriteButtonQuit.setVisible(false);
			}
			if (spriteButtonResume!=null) {
				hud.unregisterTouchArea(spriteButtonResume);
				spriteButtonResume.setIgnoreUpdate(true);
				spriteButtonResume.setVisible(false);
			}
			if (spriteButtonRestart!=null) {
				hud.unregisterTouchArea(spriteButtonRestart);
				spriteButtonRestart.setIgnoreUpdate(true);
				spriteButtonRestart.setVisible(false);
			}
			if (textDistanceBis!=null) {
				textDistanceBis.setIgnoreUpdate(true);
				textDistanceBis.setVisible(false);
			}
			if (textCoinsBis!=null) {
				textCoinsBis.setIgnoreUpdate(true);
				textCoinsBis.setVisible(false);
			}
			hud.registerTouchArea(spriteButtonPause);
			hud.registerTouchArea(spriteButtonGauche);
			hud.registerTouchArea(spriteButtonDroite);
			spriteButtonPause.setVisible(true);
			spriteButtonGauche.setVisible(true);
			spriteButtonDroite.setVisible(true);
			textCoins.setVisible(true);
			textDistance.setVisible(true);
			if (mMusic!=null) {
				mMusic.play();
			}
			sceneJeu.clearChildScene();
			clickAutorise = true;
		}
	}

	/**
	 * Writes the menu return marker, then tears everything down and returns to the menu activity.
	 */
	public void gestionQuit() {
		clickAutorise = false;
		sauvegardeRetour();
		toutDetruire(true);
	}

	/**
	 * Builds a reload batch of four blocks: a connecting block picked by quelType, the reload pad
	 * (98 then 99) and a closing block, then advances quelType itself. For quelType 0 that is 17,
	 * 98, 99, 16, and the next batch uses type 1.
	 */
	public void gestionReload() {// alterne entre quatre combinaisons de blocs selon quelType
		if (quelType==0) {
			bloc(17);
		}
		else if (quelType==1) {
			bloc(2);
		}
		else if (quelType==2) {
			bloc(16);
		}
		else if (quelType==3) {
			bloc(2);
		}
		bloc(98);
		bloc(99);
		if (quelType==0) {
			bloc(16);
			quelType = 1;
		}
		else if (quelType==1) {
			bloc(3);
			quelType = 2;
		}
		else if (quelType==2) {
			bloc(17);
			quelType = 3;
		}
		else if (quelType==3) {
			bloc(3);
			quelType = 0;
		}
	}

	/**
	 * Shows the loading scene, then runs the ad cycle kept in compteurInter: restarts 1 and 2
	 * preload an interstitial, 3 shows it if loaded, 4 and 5 preload again, and the 6th resets the
	 * count and plays a video ad, falling back to the interstitial. The count is saved so the
	 * cycle spans sessions; toutDetruire then rebuilds the run after 0.3 s.
	 */
	public void gestionRestart() {
		clickAutorise = false;
		if (sceneLoading==null) {
			sceneLoading = new Scene();
			sceneLoading.setBackground(new Background(0, 0, 0));
		}
		if (textLoading==null) {
			textLoading = new Text(mCamera.getCenterX(), mCamera.getCenterY(), fontInter, getText(R.string.loading), 20, vbom);
			textLoading.setScale(0.28f);
			textLoading.setIgnoreUpdate(true);
			sceneLoading.attachChild(textLoading);
		}
		else {
			textLoading.setPosition(mCamera.getCenterX(), mCamera.getCenterY());
		}
		mEngine.setScene(sceneLoading);
		if (jouerPubs) {
			compteurInter++;
			if (compteurInter<3) {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (interstitial!=null && !interstitial.isLoaded()) {
							loadInter();
						}
					}
				});
			}
			else if (compteurInter==3) {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (interstitial!=null && interstitial.isLoaded()) {
							interstitial.show();
						}
					}
				});
			}
			else if (compteurInter==4 || compteurInter==5) {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (interstitial!=null && !interstitial.isLoaded()) {
							loadInter();
						}
					}
				});
			}
			else if (compteurInter>=6) {
				compteurInter = 0;
				final AdConfig overrideConfig = new AdConfig();
				// The video ad plays muted when the player has turned music off.
				if (!jouerMusic) {
					overrideConfig.setSoundEnabled(false);
				}
				else{
					overrideConfig.setSoundEnabled(true);
				}
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (vunglePub.isAdPlayable()) {
							vunglePub.playAd(overrideConfig);
						}
						else {
							if (interstitial!=null && interstitial.isLoaded()) {
								interstitial.show();
							}
						}
					}
				});
			}
			sauvegardeInter();
		}
		toutDetruire(false);
	}

	/**
	 * Creates the interstitial and one reusable request, then starts the first load;
	 * onSetContentView calls it when ads are on.
	 */
	public void inter() {
		interstitial = new InterstitialAd(getApplicationContext());
		interstitial.setAdUnitId("YOUR_AD_UNIT_ID");
		adRequestInter = new AdRequest.Builder().build();
		loadInter();
	}

	/**
	 * Mirrors a ground polygon across the block's vertical axis: x values are negated and the
	 * vertex order reversed, since a mirror flips the winding and the reversal restores it. The
	 * flat block (-125,77), (-125,-4), (125,-4), (125,77) maps onto itself.
	 */
	public void inverserPhySol(float x1, float y1, float x2, float y2 , float x3, float y3, float x4, float y4) {
		phySol(-x4, y4, -x3, y3, -x2, y2, -x1, y1);
	}

	/**
	 * Adds wheel i's joints: a motor revolute joint between wheel and axle at the wheel centre,
	 * and a prismatic joint letting the axle slide against the chassis along (-cos 60°, -sin 60°)
	 * ≈ (-0.5, -0.87), limited to -0.02 to 0.01 m, i.e. -2 to 1 scene units. Needs bodyVehicle and
	 * the bodies from roue.
	 */
	public void joints(int i) {
        RevoluteJointDef moteurDef = new RevoluteJointDef();
        moteurDef.initialize(bodyRoue[i], bodyAxe[i], bodyRoue[i].getWorldCenter());
        moteurDef.enableMotor = true;
        jointMoteur[i] = (RevoluteJoint) mPhysicsWorld.createJoint(moteurDef);
        PrismaticJointDef suspensionDef = new PrismaticJointDef();
        suspensionDef.lowerTranslation = -0.02f;
        suspensionDef.upperTranslation = 0.01f;
        suspensionDef.enableLimit = true;
        suspensionDef.enableMotor = true;
        double angle = Math.PI/3;
        float x = (float) Math.cos(angle);
        float y = (float) Math.sin(angle);
        suspensionDef.initialize(bodyVehicle, bodyAxe[i], bodyAxe[i].getWorldCenter(), new Vector2(-x, -y));
        jointSuspensions[i] =  (PrismaticJoint)mPhysicsWorld.createJoint(suspensionDef);
	}

	/**
	 * Handles a duck hitting the ground, one at a time: canardEnCours blocks others until
	 * voleCanard clears it, and nothing happens while a child scene is up. The matching slot is
	 * counted off the load and added to the lifetime total, and losing the last duck forces the
	 * out-of-juice state at once.
	 */
	public void lancementCanard(Body bodyCanardTouche) {
		if (!canardEnCours && sceneJeu!=null && !sceneJeu.hasChildScene()) {
			for (int i=0 ; i<10 ; i++) {
				if (phyCanard[i]!=null && bodyCanardTouche==bodyCanard[i]) {
					nombreCanards--;
					if (nombreCanards==0) {
						tempsCanards = 100;
						plusDeJus = true;
					}
					canardEnCours = true;
					actionCanard(i);
					canardsTotal++;
					if (canardsTotal>1499 && !reussiteCanardsTotal) {
						reussiteCanardsTotal = true;
						sauvegardeReussites();
					}
					if (canardsTotal>4999 && !reussiteCanardsTotalMega) {
						reussiteCanardsTotalMega = true;
						sauvegardeReussites();
					}
					// Pushing i past the loop bound stops the search after the first match.
					i = 11;
				}
			}
		}
	}

	/**
	 * Starts the end of a run: closes input, shows a black cover, fixes the camera over the
	 * vehicle, moves the vignette, a framed card and the distance, route and best-score texts into
	 * the scene, then captures a square of the view to external storage. Success continues in
	 * chargementFin with the file, failure in chargementFinRate; both callbacks move to the UI
	 * thread.
	 */
	public void lancementFin() {
		clickAutorise = false;
		hud.unregisterTouchArea(spriteButtonGauche);
		hud.unregisterTouchArea(spriteButtonDroite);
		hud.unregisterTouchArea(spriteButtonPause);
		// Clears every HUD touch area, including overlay buttons left from an earlier pause.
		hud.clearTouchAreas();

		if (recNoir == null) {
			recNoir = new Rectangle(hud.getX() + hud.getWidth() / 2, hud.getY() + hud.getHeight() / 2,
					mCamera.getWidth() + 10, mCamera.getHeight() + 10, vbom);
			recNoir.setColor(0f, 0f, 0f);
			hud.attachChild(recNoir);
		} else {
			recNoir.setPosition(hud.getX() + hud.getWidth() / 2, hud.getY() + hud.getHeight() / 2);
			recNoir.setAlpha(1.0f);
			recNoir.setIgnoreUpdate(false);
			recNoir.setVisible(true);
		}

		// The camera is set without the look-ahead, so the vehicle sits at the same spot in every
		// captured frame.
		recCamera.setPosition(recBaseVehicle.getX() + 100, recBaseVehicle.getY() - positionCamionY);

		spriteFiltre.detachSelf();
		sceneJeu.attachChild(spriteFiltre);
		spriteFiltre.setPosition(recCamera);

		// Square card with the camera height as its side, centred half a side in from the view's
		// left edge so it lines up with that edge.
		spriteScreenTop = new Sprite(recCamera.getX() - mCamera.getWidth() / 2 + mCamera.getHeight() / 2,
				recCamera.getY(), mCamera.getHeight(), mCamera.getHeight(), textureScreenTop, vbom);
		sceneJeu.attachChild(spriteScreenTop);

		hud.detachChild(textCoins);
		sceneJeu.attachChild(textCoins);
		textCoins.setScale(0.28f);
		textCoins.setRotation(-1f);
		// Shows a text resource whose id is offset by the route number.
		textCoins.setText(getText(2131034186 + quelleRoute));
		textCoins.setPosition(spriteScreenTop.getX() + spriteScreenTop.getWidth() / 2
				- textCoins.getWidthScaled() / 2 - 11,
				spriteScreenTop.getY() + spriteScreenTop.getWidth() / 2 - 20);

		hud.detachChild(textDistance);
		sceneJeu.attachChild(textDistance);
		textDistance.setScale(0.25f);
		textDistance.setRotation(2f);
		textDistance.setPosition(spriteScreenTop.getX(), spriteScreenTop.getY() + spriteScreenTop.getHeight() / 4);

		textBestFin = new Text(spriteScreenTop.getX(), spriteScreenTop.getY() + spriteScreenTop.getHeight() / 6.5f,
				fontInter, "(" + bestScore + "m)", 10, vbom);
		textBestFin.setScale(0.23f);
		sceneJeu.attachChild(textBestFin);

		sceneJeu.attachChild(screenCapture);

		// Capture carrée : la hauteur de la vue sert aussi de largeur
		final int tailleCapture = mRenderSurfaceView.getHeight();
		final int hauteurCapture = mRenderSurfaceView.getHeight();
		screenCapture.capture(tailleCapture, hauteurCapture,
				FileUtils.getAbsolutePathOnExternalStorage(this, "very_bad_roads.jpg"),
				new ScreenCapture.IScreenCaptureCallback() {
					@Override
					public void onScreenCaptureFailed(final String pFilePath, final Exception pException) {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								chargementFinRate();
							}
						});
					}

					@Override
					public void onScreenCaptured(final String pFilePath) {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								final File imageFile = new File(pFilePath);
								chargementFin(tailleCapture, imageFile);
							}
						});
					}
				});
	}

	/**
	 * Coordinates are divided by 100 to go from scene units to physics metres, e.g. pWX1 50
	 * becomes 0.5; the shape takes four vertices.
	 */
	public void morceauVehicule(float pDensity, float pWX1, float pWY1, float pWX2,
			float pWY2, float pWX3, float pWY3, float pWX4, float pWY4) {
		// Shape
		final PolygonShape shape = new PolygonShape();
		final Vector2[] shapeVertices = { new Vector2(pWX1 / taillePhy, pWY1 / taillePhy),
				new Vector2(pWX2 / taillePhy, pWY2 / taillePhy), new Vector2(pWX3 / taillePhy, pWY3 / taillePhy),
				new Vector2(pWX4 / taillePhy, pWY4 / taillePhy) };
		shape.set(shapeVertices);

		final FixtureDef morceauFixture = new FixtureDef();
		morceauFixture.density = pDensity;
		morceauFixture.friction = 0.6f;
		morceauFixture.restitution = 0.2f;
		// Groupe négatif : les morceaux du véhicule ne se touchent pas entre eux
		morceauFixture.filter.groupIndex = -2;
		// Category 6 with mask 4: the pieces collide with ducks (category 4) and the all-bits
		// ground, but not with wheels or axles, whose default category 1 is outside the mask.
		morceauFixture.filter.categoryBits = 6;
		morceauFixture.filter.maskBits = 4;
		morceauFixture.shape = shape;
		// Density is set per piece, so denser pieces pull the chassis's centre of mass toward
		// them.
		bodyVehicle.createFixture(morceauFixture);

		shape.dispose();
	}

	/**
	 * Loads the route's looping music and starts it, at full volume or muted per the saved
	 * setting; a load failure is only logged.
	 */
	public void music() {
		MusicFactory.setAssetBasePath("gfx/route" + quelleRoute + "/");
		try {
			mMusic = MusicFactory.createMusicFromAsset(mEngine.getMusicManager(), Route9.this,
					"music.ogg");
			mMusic.setLooping(true);
		} catch (final IOException e) {
			Debug.e(e);
		}

		if (jouerMusic == true) {
			mMusic.setVolume(1.0f);
		} else {
			mMusic.setVolume(0.0f);
		}
		mMusic.play();
	}

	/**
	 * Caps the engine at 60 frames per second, the same rate as the physics steps.
	 */
	@Override
	public Engine onCreateEngine(final EngineOptions pEngineOptions) {
		return new LimitedFPSEngine(pEngineOptions, 60);
	}

	/**
	 * Initialises the video ad SDK, derives a 500-wide camera from the real screen size in
	 * landscape, sets touch, audio and render options, and loads saved settings: music and ads
	 * switches, the vehicle and its upgrade levels, coins, this route's best score and lifetime
	 * totals.
	 */
	@Override
	public EngineOptions onCreateEngineOptions() {

		vunglePub.init(this, "YOUR_VUNGLE_APP_ID");
		vunglePub.setEventListeners(vungleListener);

		// Chargement définition de la résolution du téléphone

		DisplayMetrics metrics = new DisplayMetrics();

		if (Build.VERSION.SDK_INT >= 19) {
			getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
		} else {
			getWindowManager().getDefaultDisplay().getMetrics(metrics);
		}

		// Swaps the dimensions when the device reports portrait, so width is always the long side.
		if (metrics.widthPixels < metrics.heightPixels) {
			cameraWidth = metrics.heightPixels;
			cameraHeight = metrics.widthPixels;
		} else {
			cameraWidth = metrics.widthPixels;
			cameraHeight = metrics.heightPixels;
		}

		hauteurFinale = (cameraHeight * 500) / cameraWidth;

		mCamera = new Camera(0, 0, 500, hauteurFinale);

		final EngineOptions engineOptions = new EngineOptions(true, ScreenOrientation.LANDSCAPE_SENSOR,
				new RatioResolutionPolicy(500, hauteurFinale), mCamera);

		// Multi-touch lets both direction buttons be held at once.
		engineOptions.getTouchOptions().setNeedsMultiTouch(true);

		engineOptions.getAudioOptions().setNeedsSound(true);
		engineOptions.getAudioOptions().setNeedsMusic(true);

		engineOptions.getRenderOptions().setDithering(true);
		engineOptions.getRenderOptions().getConfigChooserOptions().setRequestedMultiSampling(true);

		engineOptions.setUpdateThreadPriority(Process.THREAD_PRIORITY_URGENT_DISPLAY);

		// Chargement des paramètres sauvegardés au préalable
		SharedPreferences optionsJeu = getSharedPreferences(PREFS_DONNEES,
				Context.MODE_PRIVATE);

		jouerMusic = optionsJeu.getBoolean("jouerMusic", true);
		quelVehicule = optionsJeu.getInt("quelVehicule", 0);
		coins = optionsJeu.getInt("coins", 0);
		bestScore = optionsJeu.getInt("bestScore" + quelleRoute, 0);
		jouerPubs = optionsJeu.getBoolean("jouerPubs", true);

		// Upgrade levels are stored per vehicle, e.g. donMoteur3 for vehicle 3.
		donPneus = optionsJeu.getInt("donPneus" + quelVehicule, 0);
		donMoteur = optionsJeu.getInt("donMoteur" + quelVehicule, 0);
		donSuspensions = optionsJeu.getInt("donSuspensions" + quelVehicule, 0);
		reussiteScoreRoute = optionsJeu.getBoolean("reussiteScoreRoute" + quelleRoute, false);
		scoreTotal = optionsJeu.getInt("scoreTotal", 0);
		canardsTotal = optionsJeu.getInt("canardsTotal", 0);
		reussiteScoreTotal = optionsJeu.getBoolean("reussiteScoreTotal", false);
		reussiteCanardsTotal = optionsJeu.getBoolean("reussiteCanardsTotal", false);

		compteurInter = optionsJeu.getInt("compteurInter", 0);

		return engineOptions;
	}

	/**
	 * Builds the 90 px bold white font used by every text and loads the click, coin and camera
	 * sounds; with music off all three are muted. The callback lets the engine move on to
	 * onCreateScene.
	 */
	@Override
	public void onCreateResources(final OnCreateResourcesCallback pOnCreateResourcesCallback)
			throws IOException {

		final BitmapTextureAtlas bitmapTextureAtlasFont = new BitmapTextureAtlas(
				getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// Texts are rendered from this large font and scaled down, e.g. to 0.2 on the HUD.
		fontInter = FontFactory.create(getFontManager(), bitmapTextureAtlasFont,
				Typeface.create(Typeface.DEFAULT_BOLD, Typeface.BOLD), 90, true, Color.WHITE);
		fontInter.load();

		SoundFactory.setAssetBasePath("mfx/");
		try {
			this.sonClick = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(),
					this, "click.ogg");
			this.sonCoins = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(),
					this, "coin.ogg");
			this.sonCamera = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(),
					this, "camera.ogg");
		} catch (final IOException e) {
			Debug.e(e);
		}

		if (jouerMusic == true) {
			sonClick.setVolume(1.0f);
			sonCoins.setVolume(0.3f);
			sonCamera.setVolume(1.0f);
		} else {
			sonClick.setVolume(0.0f);
			sonCoins.setVolume(0.0f);
			sonCamera.setVolume(0.0f);
		}
		
		pOnCreateResourcesCallback.onCreateResourcesFinished();
	}

	/**
	 * Records the camera centre as the layout origin, shows a loading scene, and after a one-shot
	 * 0.1 s timer starts chargementJeu, so the loading text is up before the texture work begins.
	 */
	@Override
	public void onCreateScene(final OnCreateSceneCallback pOnCreateSceneCallback) throws IOException {

		laPositionX = mCamera.getCenterX();
		laPositionY = mCamera.getCenterY();

		this.vbom = this.getVertexBufferObjectManager();
		this.sceneLoading = new Scene();
		this.sceneLoading.setBackground(new Background(0.0f, 0.0f, 0.0f));

		textLoading = new Text(mCamera.getCenterX(), mCamera.getCenterY(), fontInter,
				getText(R.string.loading), 20, vbom);
		textLoading.setScale(0.21f);
		textLoading.setIgnoreUpdate(true);
		this.sceneLoading.attachChild(textLoading);

		this.mEngine.registerUpdateHandler(new TimerHandler(0.1f, new ITimerCallback() {
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {
				// Le TimerHandler est désenregistré pour ne pas être de
				// nouveau déclenché
				Route9.this.mEngine.unregisterUpdateHandler(pTimerHandler);

				// On charge le menu principal
				chargementJeu();
			}
		}));

		pOnCreateSceneCallback.onCreateSceneFinished(this.sceneLoading);
	}

	/**
	 * Saves progress, then ends the process if the game had loaded.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		sauvegarde();
		if (isGameLoaded()) {
			System.exit(0);
		}
	}

	/**
	 * Back and Menu toggle pause when input is allowed and are reported as handled even when
	 * ignored, so Back never leaves the activity directly; other keys go to the base class.
	 */
	@Override
	public boolean onKeyDown(final int pKeyCode, final KeyEvent pEvent) {
		boolean traite = true;
		if (pKeyCode == KeyEvent.KEYCODE_BACK && pEvent.getAction() == KeyEvent.ACTION_DOWN) {
			if (clickAutorise == true) {
				dimSoftButtonsIfPossible();
				gestionPause();
			}
		} else if (pKeyCode == KeyEvent.KEYCODE_MENU && pEvent.getAction() == KeyEvent.ACTION_DOWN) {
			if (clickAutorise == true) {
				dimSoftButtonsIfPossible();
				gestionPause();
			}
		} else {
			traite = super.onKeyDown(pKeyCode, pEvent);
		}
		return traite;
	}

	/**
	 * Pauses the video ad SDK, saves progress and pauses the music when the app leaves the
	 * foreground.
	 */
	@Override
	public void onPauseGame() {
		super.onPauseGame();

		if (vunglePub != null) {
			vunglePub.onPause();
		}

		sauvegarde();

		if (mMusic != null) {
			mMusic.pause();
		}

	}

	/**
	 * Starts the route music once the scene is set.
	 */
	@Override
	public void onPopulateScene(final Scene pScene,
			final OnPopulateSceneCallback pOnPopulateSceneCallback) {
		music();
		pOnPopulateSceneCallback.onPopulateSceneFinished();
	}

	/**
	 * Re-applies immersive mode and, if a run is in progress with no overlay, opens the pause
	 * screen, so the player comes back to it. Music restarts only when the end screen is showing,
	 * since the pause screen keeps it paused.
	 */
	@Override
	public void onResumeGame() {
		super.onResumeGame();

		vunglePub.onResume();

		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				dimSoftButtonsIfPossible();
			}
		});

		if (sceneJeu != null) {
			if (sceneJeu.hasChildScene() == false) {
				gestionPause();
			}
		}

		if (mMusic != null) {
			if (sceneJeu != null && sceneFin != null) {
				if (sceneJeu.getChildScene() == sceneFin) {
					mMusic.play();
				}
			}
		}

		System.gc();
	}

	/**
	 * Builds the view in code: a full-screen FrameLayout holding the centred render surface, plus
	 * the interstitial when ads are on.
	 */
	@SuppressLint("NewApi")
	@Override
	protected void onSetContentView() {

		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				dimSoftButtonsIfPossible();
			}
		});

		final FrameLayout frameLayout = new FrameLayout(this);
		final FrameLayout.LayoutParams frameLayoutLayoutParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT);

		this.mRenderSurfaceView = new RenderSurfaceView(this);
		this.mRenderSurfaceView.setRenderer(this.mEngine, this);

		final FrameLayout.LayoutParams surfaceViewLayoutParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT);
		surfaceViewLayoutParams.gravity = Gravity.CENTER;
		frameLayout.addView(this.mRenderSurfaceView, surfaceViewLayoutParams);

		if (jouerPubs == true) {
			inter();
		}

		this.setContentView(frameLayout, frameLayoutLayoutParams);
	}

	/**
	 * Adds a static convex quadrilateral to the ground of slot quelBloc, placed at that block
	 * sprite's position. Inputs are in doubled units: each coordinate is halved, then divided by
	 * 100 for metres, so (-125, 77) becomes (-0.625, 0.385). Each call makes a new body, so a
	 * block of three pieces makes three. The "sol" tag is what the contact listener matches for
	 * duck landings.
	 */
	public void phySol(final float pWX1, final float pWY1, final float pWX2,
			final float pWY2, final float pWX3, final float pWY3, final float pWX4,
			final float pWY4) {

		float Wx1 = pWX1 / 2;
		float Wy1 = pWY1 / 2;
		float Wx2 = pWX2 / 2;
		float Wy2 = pWY2 / 2;
		float Wx3 = pWX3 / 2;
		float Wy3 = pWY3 / 2;
		float Wx4 = pWX4 / 2;
		float Wy4 = pWY4 / 2;

		bodyDef[quelBloc] = new BodyDef();
		bodyDef[quelBloc].type = BodyDef.BodyType.StaticBody;
		bodyDef[quelBloc].position.x = spriteSol[quelBloc].getX() / taillePhy;
		bodyDef[quelBloc].position.y = spriteSol[quelBloc].getY() / taillePhy;

		bodySol[quelBloc] = this.mPhysicsWorld.createBody(bodyDef[quelBloc]);

		poly[quelBloc] = new PolygonShape();

		vector1.x = Wx1 / taillePhy;
		vector1.y = Wy1 / taillePhy;
		vector2.x = Wx2 / taillePhy;
		vector2.y = Wy2 / taillePhy;
		vector3.x = Wx3 / taillePhy;
		vector3.y = Wy3 / taillePhy;
		vector4.x = Wx4 / taillePhy;
		vector4.y = Wy4 / taillePhy;

		verticesSol = new Vector2[] { vector1, vector2, vector3, vector4 };

		poly[quelBloc].set(verticesSol);

		solFixture[quelBloc] = new FixtureDef();
		solFixture[quelBloc].density = 1f;
		solFixture[quelBloc].friction = 0.5f;
		solFixture[quelBloc].restitution = 0.2f;
		// Category -1 sets every bit, so with the default mask the ground collides with ducks,
		// chassis pieces and wheels alike.
		solFixture[quelBloc].filter.categoryBits = -1;

		solFixture[quelBloc].shape = poly[quelBloc];

		bodySol[quelBloc].createFixture(solFixture[quelBloc]);

		poly[quelBloc].dispose();

		bodySol[quelBloc].setUserData("sol");

	}

	/**
	 * Requests an interstitial on the UI thread only when none is loaded yet, reusing the request
	 * built in inter().
	 */
	public void loadInter() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (Route9.this.interstitial.isLoaded() == false) {
					Route9.this.interstitial.loadAd(adRequestInter);
				}
			}
		});
	}

	/**
	 * Builds four blocks in order; each call advances quelBloc and blocX.
	 */
	public void lesBlocs(final int pBloc1, final int pBloc2, final int pBloc3, final int pBloc4) {
		bloc(pBloc1);
		bloc(pBloc2);
		bloc(pBloc3);
		bloc(pBloc4);
	}

	public void posLineReload() {
		if (lineRecharge == null) {
			lineRecharge = new Line(spriteSol[quelBloc].getX() - 60,
					spriteSol[quelBloc].getY() + 300, spriteSol[quelBloc].getX() - 60,
					spriteSol[quelBloc].getY() - 300, 4f, vbom);
			lineRecharge.setAlpha(0f);
			lineRecharge.setColor(1.0f, 0f, 0f);
			sceneJeu.attachChild(lineRecharge);
		} else {
			lineRecharge.setPosition(spriteSol[quelBloc].getX() - 60,
					spriteSol[quelBloc].getY() + 300, spriteSol[quelBloc].getX() - 60,
					spriteSol[quelBloc].getY() - 300);
		}

		spriteDeco[quelBloc] = new AnimatedSprite(spriteSol[quelBloc].getX() - 62,
				spriteSol[quelBloc].getY() + 100, 125, 125, textureSol2.deepCopy(), vbom);
		spriteDeco[quelBloc].setCullingEnabled(true);
		spriteDeco[quelBloc].setCurrentTileIndex(14);
		sceneJeu.attachChild(spriteDeco[quelBloc]);

		// Kept so rechargerCaisse can switch this marker to tile 15.
		numeroReload = quelBloc;
		posZebra();
		valCoin = valCoin + 10;
	}

	/**
	 * Lays a 228.5-unit crossing over the previous slot, wrapping -1 to 15, stored as that slot's
	 * decoration so it is freed with the block.
	 */
	public void posZebra() {
		int blocZebra = quelBloc - 1;
		if (blocZebra <= -1) {
			blocZebra = 15;
		}

		spriteDeco[blocZebra] = new AnimatedSprite(spriteSol[blocZebra].getX() + 53.5f,
				spriteSol[blocZebra].getY() + 30, 228.5f, 15, textureZebra.deepCopy(), vbom);
		spriteDeco[blocZebra].setCullingEnabled(true);
		sceneJeu.attachChild(spriteDeco[blocZebra]);
	}

	/**
	 * When mettreCoins is armed, sets three coins 30 units apart across the current block at the
	 * given heights, halved like the ground. Coins come from the 9-sprite ring: an empty slot gets
	 * a new sprite, a used one is reset to full scale and alpha 1 and moved, which also makes it
	 * collectable again. Three placements fill the ring.
	 */
	public void poserCoins(float ecartHaut, float ecartMilieu, float ecartBas) {//poser les coins sur les blocs
		ecartHaut = ecartHaut/2;
		ecartMilieu = ecartMilieu/2;
		ecartBas = ecartBas/2;
		if(mettreCoins)
		{
			// Disarmed at once so one request places one set.
			mettreCoins = false;
			//coin 1
			if (spriteCoins[quelCoin] == null) {
				spriteCoins[quelCoin] = new Sprite(spriteSol[quelBloc].getX() - 30,
						spriteSol[quelBloc].getY() + ecartHaut,
						20, 20, textureCoins.deepCopy(), vbom);
				spriteCoins[quelCoin].setCullingEnabled(true);
				entityAddOns.attachChild(spriteCoins[quelCoin]);
			} else {
				spriteCoins[quelCoin].clearEntityModifiers();
				spriteCoins[quelCoin].setScale(1);
				spriteCoins[quelCoin].setAlpha(1);
				spriteCoins[quelCoin]
						.setPosition(spriteSol[quelBloc].getX() - 30,
								spriteSol[quelBloc].getY() + ecartHaut);
			}
			quelCoin++;
			if(quelCoin==9)
			{
				quelCoin = 0;
			}
			//coin 2
			if (spriteCoins[quelCoin] == null) {
				spriteCoins[quelCoin] = new Sprite(spriteSol[quelBloc].getX(),
						spriteSol[quelBloc].getY() + ecartMilieu,
						20, 20, textureCoins.deepCopy(), vbom);
				spriteCoins[quelCoin].setCullingEnabled(true);
				entityAddOns.attachChild(spriteCoins[quelCoin]);
			} else {
				spriteCoins[quelCoin].clearEntityModifiers();
				spriteCoins[quelCoin].setScale(1);
				spriteCoins[quelCoin].setAlpha(1);
				spriteCoins[quelCoin]
						.setPosition(spriteSol[quelBloc].getX(),
								spriteSol[quelBloc].getY() + ecartMilieu);
			}
			quelCoin++;
			if(quelCoin==9)
			{
				quelCoin = 0;
			}
			//coin 3
			if (spriteCoins[quelCoin] == null) {
				spriteCoins[quelCoin] = new Sprite(spriteSol[quelBloc].getX() + 30,
						spriteSol[quelBloc].getY() + ecartBas,
						20, 20, textureCoins.deepCopy(), vbom);
				spriteCoins[quelCoin].setCullingEnabled(true);
				entityAddOns.attachChild(spriteCoins[quelCoin]);
			} else {
				spriteCoins[quelCoin].clearEntityModifiers();
				spriteCoins[quelCoin].setScale(1);
				spriteCoins[quelCoin].setAlpha(1);
				spriteCoins[quelCoin]
						.setPosition(spriteSol[quelBloc].getX() + 30,
								spriteSol[quelBloc].getY() + ecartBas);
			}
			quelCoin++;
			if(quelCoin==9)
			{
				quelCoin = 0;
			}
		}
	}

	/**
	 * Draws a decoration from quelleDeco, redrawing while it would repeat the previous bush,
	 * statue or fairy; trees and empty draws may repeat. Trees, bushes and statues stand on the
	 * block, flipped on even slots and tilted by a random -5 to 4 degrees about y 0; fairies loop
	 * between two random points -80 to 79 units across and 60 to 159 up, each leg 1.0 to 2.9 s.
	 * Offsets are halved like the ground.
	 */
	public void poserDeco(float ecartDeco, float ecartHaut, boolean presenceDeco) {//poser la déco sur les blocs
		if(presenceDeco)
		{
			ecartDeco = ecartDeco/2;
			ecartHaut = ecartHaut/2;

			do
			{
				max = quelleDeco.length;
				min = 0;
				ecart = max - min;
				hasard = rand.nextInt(ecart) + min;
			}
			while(ancienneDeco == quelleDeco[hasard] && quelleDeco[hasard] != 0 && quelleDeco[hasard] != 4);

			ancienneDeco = quelleDeco[hasard];

			if (quelleDeco[hasard] == 0) {
				spriteDeco[quelBloc] = new AnimatedSprite(spriteSol[quelBloc]
						.getX() + ecartDeco,
						spriteSol[quelBloc].getY() + ecartHaut + 99,
						126, 198, textureArbre.deepCopy(), vbom);
				if (quelBloc % 2 == 0) {
					spriteDeco[quelBloc].setFlippedHorizontal(true);
				}
				sceneJeu.attachChild(spriteDeco[quelBloc]);
				spriteDeco[quelBloc].setIgnoreUpdate(true);
			} else if (quelleDeco[hasard] == 1) {
				spriteDeco[quelBloc] = new AnimatedSprite(spriteSol[quelBloc]
						.getX() + ecartDeco,
						spriteSol[quelBloc].getY() + ecartHaut + 35.75f,
						89, 71.5f, textureBuisson.deepCopy(), vbom);
				if (quelBloc % 2 == 0) {
					spriteDeco[quelBloc].setFlippedHorizontal(true);
				}
				sceneJeu.attachChild(spriteDeco[quelBloc]);
				spriteDeco[quelBloc].setIgnoreUpdate(true);
			} else if (quelleDeco[hasard] == 2) {
				spriteDeco[quelBloc] = new AnimatedSprite(spriteSol[quelBloc]
						.getX() + ecartDeco,
						spriteSol[quelBloc].getY() + ecartHaut + 66.5f,
						89, 133, textureStatue.deepCopy(), vbom);
				if (quelBloc % 2 == 0) {
					spriteDeco[quelBloc].setFlippedHorizontal(true);
				}
				sceneJeu.attachChild(spriteDeco[quelBloc]);
				spriteDeco[quelBloc].setIgnoreUpdate(true);
			} else if (quelleDeco[hasard] == 3) {
				if (quelBloc % 2 == 0) {
					spriteDeco[quelBloc] = new AnimatedSprite(spriteSol[quelBloc]
							.getX() + ecartDeco,
							spriteSol[quelBloc].getY() + ecartHaut + 100,
							15.333333f, 16.25f, textureFee0.deepCopy(), vbom);
				} else {
					spriteDeco[quelBloc] = new AnimatedSprite(spriteSol[quelBloc]
							.getX() + ecartDeco,
							spriteSol[quelBloc].getY() + ecartHaut + 100,
							15.333333f, 16.25f, textureFee1.deepCopy(), vbom);
				}
				sceneJeu.attachChild(spriteDeco[quelBloc]);
			}

			// quelleDeco[hasard] still holds the drawn kind here, since hasard is only overwritten
			// inside the branch.
			if (spriteDeco[quelBloc] != null && quelleDeco[hasard] != 3) {
				spriteDeco[quelBloc].setCullingEnabled(true);
				spriteDeco[quelBloc].setRotationCenterY(0);
				max = 5;
				min = -5;
				ecart = max - min;
				hasard = rand.nextInt(ecart) + min;
				spriteDeco[quelBloc].setRotation(hasard);
			} else if (spriteDeco[quelBloc] != null && quelleDeco[hasard] == 3) {
				spriteDeco[quelBloc].setCullingEnabled(true);
				max = 80;
				min = -80;
				ecart = max - min;
				feeXa = rand.nextInt(ecart) + min;
				max = 80;
				min = -80;
				ecart = max - min;
				feeXb = rand.nextInt(ecart) + min;
				max = 160;
				min = 60;
				ecart = max - min;
				feeYa = rand.nextInt(ecart) + min;
				max = 160;
				min = 60;
				ecart = max - min;
				feeYb = rand.nextInt(ecart) + min;
				max = 30;//temps qui mettra l'animation à se jouer
				min = 10;
				ecart = max - min;
				hasard = rand.nextInt(ecart) + min;
				spriteDeco[quelBloc].animate(vitesseCanard, 0, 1, true);
				spriteDeco[quelBloc]
						.registerEntityModifier(new LoopEntityModifier(
								new SequenceEntityModifier(
										new ParallelEntityModifier(
												new MoveXModifier(hasard / 10f,
														spriteSol[quelBloc].getX()
																+ feeXa,
														spriteSol[quelBloc].getX()
																+ feeXb,
														EaseSineInOut.getInstance()),
												new MoveYModifier(hasard / 10f,
														spriteSol[quelBloc].getY()
																+ feeYa,
														spriteSol[quelBloc].getY()
																+ feeYb,
														EaseBackInOut.getInstance())),
										new ParallelEntityModifier(
												new MoveXModifier(hasard / 10f,
														spriteSol[quelBloc].getX()
																+ feeXb,
														spriteSol[quelBloc].getX()
																+ feeXa,
														EaseSineInOut.getInstance()),
												new MoveYModifier(hasard / 10f,
														spriteSol[quelBloc].getY()
																+ feeYb,
														spriteSol[quelBloc].getY()
																+ feeYa,
														EaseBackInOut.getInstance())))));
			}
		}
	}

	/**
	 * Adds the 18 by 2 reload sensor at an offset on the vehicle's rectangle, so it moves with the
	 * chassis; it is hidden and only read through collidesWith.
	 */
	public void rechargeVehicle(float x, float y)
	{
		recRecharge = new Rectangle(x, y, 18, 2, vbom);
		recBaseVehicle.attachChild(recRecharge);
		recRecharge.setVisible(false);
		recRecharge.setIgnoreUpdate(true);
	}

	/**
	 * Reloads only when the vehicle is nearly stopped, horizontal speed between -2 and 2 m/s: a
	 * duck spawns in the first free slot 163 below the line's top point, the marker changes tile,
	 * the end countdown and out-of-juice flag reset, and the line is removed so each pad reloads
	 * once. At speed nothing happens and the next 0.1 s tick tries again.
	 */
	public void rechargerCaisse(){//recharge un canard sur le véhicule quand il est arrêté
		if(lineRecharge != null && bodyVehicle.getLinearVelocity().x <2 && bodyVehicle.getLinearVelocity().x >-2)
		{
			for(int n=0; n<10; n++)
			{
				if(bodyCanard[n] == null)
				{
					spriteDeco[numeroReload].setCurrentTileIndex(15);
					canard(n, lineRecharge.getX1(), lineRecharge.getY1()-163);
					nombreCanards++;
					// Jumping past the bound stops after the first free slot.
					n = 100;
				}
			}
			compteurFin = 30;
			plusDeJus = false;
			lineRecharge.detachSelf();
			lineRecharge.dispose();
			lineRecharge = null;
		}
	}

	/**
	 * Alpha of exactly 1 marks a coin not yet taken; dropping it to 0.99 makes later overlaps
	 * ignore it while it shrinks away. Adds valCoin, pops a floating "+value" label that rises 40
	 * units, and refreshes the HUD total.
	 */
	public void recupererCoins(int quelCoin)
	{
		if(spriteCoins[quelCoin].getAlpha()==1){
			spriteCoins[quelCoin].setAlpha(0.99f);
			spriteCoins[quelCoin].registerEntityModifier(new ScaleModifier(0.12f, 1.2f, 0, EaseBackIn.getInstance()));
			sonCoins.play();

			// No coins are added once the total reaches 99999949.
			if(coins<99999949)
				coins+=valCoin;

			textCoin.setText("+" + valCoin);
			textCoin.setPosition(spriteCoins[quelCoin].getX(), spriteCoins[quelCoin].getY()+10);
			textCoin.clearEntityModifiers();
			textCoin.registerEntityModifier(new ParallelEntityModifier(new MoveYModifier(0.4f, spriteCoins[quelCoin].getY()+10,
					spriteCoins[quelCoin].getY()+50, EaseSineInOut.getInstance()),
					new SequenceEntityModifier(new ScaleModifier(0.1f, 0, 0.2f, EaseSineInOut.getInstance()),
							new ScaleModifier(0.2f, 0.2f, 0.2f, EaseSineInOut.getInstance()),
							new ScaleModifier(0.1f, 0.2f, 0, EaseSineInOut.getInstance()))));
			if(textCoins!=null)
				textCoins.setText(coins + " " + getText(R.string.coinsUI));
		}
	}

	/**
	 * Starts the menu activity, clearing activities above it, and finishes this one.
	 */
	public void retourMenu()
	{
		Intent intent = new Intent(this,Menu.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP );
		startActivity(intent);
		finish();
	}

	/**
	 * Builds wheel num at (X, Y): a circular body of diameter tailleRoue with friction 0.2 ×
	 * 4.5^(levels / 10), 0.9 after ten tyre levels, and its image, plus a square axle of side
	 * tailleRoue / proportion with density 0.04 × 1.5^(levels / 10). Both are in group -2, so they
	 * never touch the chassis or each other; joints() links them afterwards.
	 */
	public void roue(int num, float X, float Y, float tailleRoue, float proportion)//roue
	{
		calculPneus = 0.2f;
		for(int n=0; n<donPneus; n++)//calcul le bonus de friction dû au nombre d'améliorations des pneus
			calculPneus += calculPneus*((Math.pow(4.5,0.1f)-1)*100)/100;

		FixtureDef FDRoue = new FixtureDef();
		FDRoue.density = 0.5f;
		FDRoue.friction = calculPneus;
		FDRoue.restitution = 0.2f;
		FDRoue.filter.groupIndex = -2;
		recRoue[num] = new Rectangle(X, Y, tailleRoue, tailleRoue, vbom);

		bodyRoue[num] = PhysicsFactory.createCircleBody(mPhysicsWorld, recRoue[num],
				BodyDef.BodyType.DynamicBody, FDRoue, taillePhy);
		connectorRoue[num] = new PhysicsConnector(recRoue[num], bodyRoue[num],
				true, true, taillePhy);
		mPhysicsWorld.registerPhysicsConnector(connectorRoue[num]);
		recRoue[num].setAlpha(0);
		bodyRoue[num].setUserData("roue");

		// The image is a child at (tailleRoue / 2, tailleRoue / 2), the rectangle's local centre,
		// so it turns with the body.
		sceneJeu.attachChild(recRoue[num]);
		Sprite imageRoue = new Sprite(tailleRoue/2, tailleRoue/2, tailleRoue, tailleRoue,
				textureRoue.deepCopy(), vbom);
		recRoue[num].attachChild(imageRoue);

		calculSuspensions = 0.04f;
		for(int n=0; n<donSuspensions; n++)//calcul la densité des axes selon le nombre d'améliorations des suspensions
			calculSuspensions += calculSuspensions*((Math.pow(1.5,0.1f)-1)*100)/100;

		FixtureDef FDAxe1 = new FixtureDef();
		FDAxe1.density = calculSuspensions;
		FDAxe1.friction = 3.0f;
		FDAxe1.restitution = 0.3f;
		FDAxe1.filter.groupIndex = -2;

		// The axle rectangle is never attached to a scene; it only sizes and places the box body
		// and receives the connector's updates.
		recAxe[num] = new Rectangle(X, Y, tailleRoue/proportion, tailleRoue/proportion, vbom);
		bodyAxe[num] = PhysicsFactory.createBoxBody(mPhysicsWorld, recAxe[num],
				BodyDef.BodyType.DynamicBody, FDAxe1,	taillePhy);
		connectorAxe[num] = new PhysicsConnector(recAxe[num], bodyAxe[num],
				true, true, taillePhy);
		mPhysicsWorld.registerPhysicsConnector(connectorAxe[num]);
	}

	/**
	 * Persists coins, this route's best score and lifetime totals; called when pausing, when the
	 * app leaves the foreground and on destroy.
	 */
	public void sauvegarde()
	{
		SharedPreferences.Editor finEdit = getSharedPreferences(PREFS_DONNEES,
				MODE_PRIVATE).edit();
		finEdit.putInt("coins", coins);
		finEdit.putInt("bestScore"+quelleRoute, bestScore);

		finEdit.putInt("scoreTotal", scoreTotal);
		finEdit.putInt("canardsTotal", canardsTotal);

		finEdit.commit();
	}

	/**
	 * Saves the ad cycle position so it carries over to the next session.
	 */
	public void sauvegardeInter()
	{
		SharedPreferences.Editor finEdit = getSharedPreferences(PREFS_DONNEES,
				MODE_PRIVATE).edit();
		finEdit.putInt("compteurInter", compteurInter);
		finEdit.commit();
	}

	/**
	 * Writes 5 under retourMenu for the menu activity to read.
	 */
	public void sauvegardeRetour()
	{
		SharedPreferences.Editor finEdit = getSharedPreferences(PREFS_DONNEES,
				MODE_PRIVATE).edit();
		finEdit.putInt("retourMenu", 5);
		finEdit.commit();
	}

	/**
	 * Saves every achievement flag with the lifetime totals; called whenever a flag is first set.
	 */
	public void sauvegardeReussites()
	{
		SharedPreferences.Editor finEdit = getSharedPreferences(PREFS_DONNEES,
				MODE_PRIVATE).edit();
		finEdit.putBoolean("reussiteScoreRoute"+quelleRoute, reussiteScoreRoute);

		finEdit.putInt("scoreTotal", scoreTotal);
		finEdit.putInt("canardsTotal", canardsTotal);

		finEdit.putBoolean("reussiteScoreTotal", reussiteScoreTotal);
		finEdit.putBoolean("reussiteScoreTotalMega", reussiteScoreTotalMega);
		finEdit.putBoolean("reussiteCanardsTotal", reussiteCanardsTotal);
		finEdit.putBoolean("reussiteCanardsTotalMega", reussiteCanardsTotalMega);

		finEdit.commit();
	}

	/**
	 * Creates the sprite for the current slot at (blocX, blocY) from one of three 16-tile sheets:
	 * ids 0 to 15 use sheet 0, 16 to 31 sheet 1 and 32 to 47 sheet 2, minus the sheet's offset, so
	 * 33 is tile 1 of sheet 2. With recouvrement 0, a black-tinted 129 by 310 filler on tile 13
	 * hangs below the block as its child.
	 */
	public void textureBloc(int quelTexture, boolean estMiroir, int recouvrement) {//ajout des blocs
		if (quelTexture < 16) {
			spriteSol[quelBloc] = new AnimatedSprite(blocX, blocY, 128, 125,
					textureSol0.deepCopy(), vbom);
			spriteSol[quelBloc].setCurrentTileIndex(quelTexture);
		} else if (quelTexture < 32) {
			spriteSol[quelBloc] = new AnimatedSprite(blocX, blocY, 128, 125,
					textureSol1.deepCopy(), vbom);
			spriteSol[quelBloc].setCurrentTileIndex(quelTexture - 16);
		} else if (quelTexture < 48) {
			spriteSol[quelBloc] = new AnimatedSprite(blocX, blocY, 128, 125,
					textureSol2.deepCopy(), vbom);
			spriteSol[quelBloc].setCurrentTileIndex(quelTexture - 32);
		}
		spriteSol[quelBloc].setCullingEnabled(true);
		spriteSol[quelBloc].setFlippedHorizontal(estMiroir);
		spriteSol[quelBloc].setIgnoreUpdate(true);
		sceneJeu.attachChild(spriteSol[quelBloc]);
		if (recouvrement == 0) {
			recSol[quelBloc] = new AnimatedSprite(64.5f, -150, 129, 310,
					textureSol2.deepCopy(), vbom);
			recSol[quelBloc].setCullingEnabled(true);
			recSol[quelBloc].setCurrentTileIndex(13);
			recSol[quelBloc].setIgnoreUpdate(true);
			recSol[quelBloc].setColor(0, 0, 0);
			spriteSol[quelBloc].attachChild(recSol[quelBloc]);
		}
	}

	/**
	 * Tears down a run in dependency order: sprites and lines, then the HUD, then physics
	 * connectors before their bodies, joints before the bodies they join, the vehicle, the world
	 * itself, the scenes and the end-screen texture. Run counters reset, while coins, best score
	 * and totals stay. With versMenu the camera, music, click and coin sounds and font are
	 * released and the menu opens; otherwise creationJeu rebuilds after 0.3 s.
	 */
	public void toutDetruire(boolean versMenu) {

		// Mes Texte.
		if (this.textGameOver != null) {
			this.textGameOver.detachSelf();
			this.textGameOver.dispose();
			this.textGameOver = null;
		}
		// mes étoiles.
		for (int i = 0; i < spriteEtoile.length; i++) {
			spriteEtoile[i].clearEntityModifiers();
			spriteEtoile[i].detachSelf();
			spriteEtoile[i].dispose();
			spriteEtoile[i] = null;
		}
		// Mes Fées.
		for (int i = 0; i < spriteFee.length; i++) {
			if (spriteFee[i] != null) {
				spriteFee[i].clearEntityModifiers();
				spriteFee[i].detachSelf();
				spriteFee[i].dispose();
				spriteFee[i] = null;
			}
		}
		// Mon Rectangle.
		this.recDeco.detachSelf();
		this.recDeco.dispose();
		this.recDeco = null;
		// mes données.
		this.nombreCanards = this.baseNombreCanards;
		this.baseCompteurReload = 7;
		this.compteurReload = 0;
		this.plusDeJus = false;
		this.compteurFin = 30;
		this.tempsCanards = 0;
		this.score = 0;
		this.distanceParcouru = 0;
		this.quandCoins = -12;
		this.quelCoin = 0;
		this.mettreCoins = false;
		this.clickArriere = false;
		this.clickAvant = false;
		// mes clears
		this.spriteStop.detachSelf();
		this.spriteStop.dispose();
		this.spriteStop = null;
		// Removes the scoring timer and per-frame handler before the objects they touch are
		// disposed.
		this.sceneJeu.clearUpdateHandlers();
		this.sceneJeu.clearTouchAreas();
		// Mes sprites de fond.
		this.spriteFond.detachSelf();
		this.spriteFond.dispose();
		this.spriteFond = null;
		// mes retours.
		this.recCamera.detachSelf();
		this.recCamera.dispose();
		this.recCamera = null;
		// Mes sprites 1.
		for (int i = 0; i < 3; i++) {
			if (spriteMilieu[i] != null) {
				this.spriteMilieu[i].detachSelf();
				this.spriteMilieu[i].dispose();
				this.spriteMilieu[i] = null;
			}
		}
		this.recMilieu.detachSelf();
		this.recMilieu.dispose();
		this.recMilieu = null;
		this.entityMilieu.detachSelf();
		this.entityMilieu.dispose();
		this.entityMilieu = null;
		this.ligneMilieu.detachSelf();
		this.ligneMilieu.dispose();
		this.ligneMilieu = null;
		// Mes sprites 2.
		for (int i = 0; i < 16; i++) {
			if (spriteSol[i] != null) {
				this.spriteSol[i].detachSelf();
				this.spriteSol[i].dispose();
				this.spriteSol[i] = null;
				mPhysicsWorld.destroyBody(bodySol[i]);
				bodySol[i] = null;
				if (recSol[i] != null) {
					this.recSol[i].detachSelf();
					this.recSol[i].dispose();
					this.recSol[i] = null;
				}
			}
		}
		// Mes sprites 3.
		this.ligneBloc.detachSelf();
		this.ligneBloc.dispose();
		this.ligneBloc = null;
		if (this.lineRecharge != null) {
			this.lineRecharge.detachSelf();
			this.lineRecharge.dispose();
			this.lineRecharge = null;
		}
		for (int i = 0; i < 16; i++) {
			if (spriteDeco[i] != null) {
				this.spriteDeco[i].detachSelf();
				this.spriteDeco[i].dispose();
				this.spriteDeco[i] = null;
			}
		}
		// Mes Texte coin.
		if (textCoin != null) {
			this.textCoin.clearEntityModifiers();
			this.textCoin.detachSelf();
			this.textCoin.dispose();
			this.textCoin = null;
		}
		// Mes sprites coins.
		for (int i = 0; i < 9; i++) {
			if (spriteCoins[i] != null) {
				spriteCoins[i].detachSelf();
				spriteCoins[i].dispose();
				spriteCoins[i] = null;
			}
		}
		// Mon Entity génerale.
		this.entityAddOns.detachSelf();
		this.entityAddOns.dispose();
		this.entityAddOns = null;

		// Mes hud.
		this.hud.clearTouchAreas();
		this.hud.detachSelf();
		this.hud.dispose();
		this.hud = null;
		// Mes Hud Texte
		this.spriteFiltre.detachSelf();
		this.spriteFiltre.dispose();
		this.spriteFiltre = null;
		if (textDistance != null) {
			this.textDistance.detachSelf();
			this.textDistance.dispose();
			this.textDistance = null;
		}
		if (this.textCoins != null) {
			this.textCoins.detachSelf();
			this.textCoins.dispose();
			this.textCoins = null;
		}
		// mes Buttons.
		if (spriteButtonPause != null) {
			this.spriteButtonPause.detachSelf();
			this.spriteButtonPause.dispose();
			this.spriteButtonPause = null;
			this.spriteButtonGauche.detachSelf();
			this.spriteButtonGauche.dispose();
			this.spriteButtonGauche = null;
			this.spriteButtonDroite.detachSelf();
			this.spriteButtonDroite.dispose();
			this.spriteButtonDroite = null;
		}
		if (spriteButtonQuit != null) {
			this.spriteButtonQuit.detachSelf();
			this.spriteButtonQuit.dispose();
			this.spriteButtonQuit = null;
		}
		if (spriteButtonRestart != null) {
			this.spriteButtonRestart.clearEntityModifiers();
			this.spriteButtonRestart.detachSelf();
			this.spriteButtonRestart.dispose();
			this.spriteButtonRestart = null;
		}
		if (spriteButtonResume != null) {
			this.spriteButtonResume.detachSelf();
			this.spriteButtonResume.dispose();
			this.spriteButtonResume = null;
		}
		// Mes Rectangles annexe hud.
		if (this.recNoir != null) {
			this.recNoir.detachSelf();
			this.recNoir.dispose();
			this.recNoir = null;
		}
		// Mes Unregister canards.
		for (int i = 0; i < 10; i++) {
			// Connectors are unregistered first, so the world stops moving sprites whose bodies
			// are about to go.
			if (phyCanard[i] != null) {
				mPhysicsWorld.unregisterPhysicsConnector(phyCanard[i]);
			}
		}
		// Mes bodys canards.
		for (int i = 0; i < 10; i++) {
			if (bodyCanard[i] != null) {
				mPhysicsWorld.destroyBody(bodyCanard[i]);
				bodyCanard[i] = null;
			}
		}
		// Mes spritescanards.
		for (int i = 0; i < 10; i++) {
			if (spriteCanard[i] != null) {
				this.spriteCanard[i].detachSelf();
				this.spriteCanard[i].dispose();
				spriteCanard[i] = null;
			}
		}
		// mon rectangle recharge.
		this.recRecharge.detachSelf();
		this.recRecharge.dispose();
		this.recRecharge = null;
		// mes Joints propulsions.
		for (int i = 0; i < 3; i++) {
			// Joints go before the bodies they link, since destroying a body in Box2D also
			// destroys its joints.
			if (jointMoteur[i] != null) {
				mPhysicsWorld.destroyJoint(jointMoteur[i]);
			}
		}
		// Mes JointsSuspensions.
		for (int i = 0; i < 3; i++) {
			if (jointSuspensions[i] != null) {
				mPhysicsWorld.destroyJoint(jointSuspensions[i]);
			}
		}
		// Mes rectangles du véhicule.
		for (int i = 0; i < 3; i++) {
			if (recRoue[i] != null) {
				mPhysicsWorld.unregisterPhysicsConnector(connectorRoue[i]);
				mPhysicsWorld.unregisterPhysicsConnector(connectorAxe[i]);
				mPhysicsWorld.destroyBody(bodyRoue[i]);
				bodyRoue[i] = null;
				mPhysicsWorld.destroyBody(bodyAxe[i]);
				bodyAxe[i] = null;
				this.recAxe[i].detachSelf();
				this.recAxe[i].dispose();
				recAxe[i] = null;
				this.recRoue[i].detachChildren();
				this.recRoue[i].detachSelf();
				this.recRoue[i].dispose();
				recRoue[i] = null;
			}
		}

		// Mes Unregister.
		mPhysicsWorld.unregisterPhysicsConnector(this.phyVehicle);

		this.spriteVehicle.detachSelf();
		this.spriteVehicle.dispose();
		this.spriteVehicle = null;

		this.recBaseVehicle.detachSelf();
		this.recBaseVehicle.dispose();
		this.recBaseVehicle = null;

		mPhysicsWorld.destroyBody(this.bodyVehicle);
		this.bodyVehicle = null;

		// The world is cleared and disposed only after every body, joint and connector of the run
		// has been removed.
		mPhysicsWorld.clearForces();
		mPhysicsWorld.clearPhysicsConnectors();
		mPhysicsWorld.reset();
		mPhysicsWorld.dispose();
		mPhysicsWorld = null;

		// clear de sa scene
		this.sceneJeu.detachChildren();
		this.sceneJeu.detachSelf();
		this.sceneJeu.dispose();
		this.sceneJeu = null;
		// Mes scènes.
		if (scenePause != null) {
			scenePause.detachSelf();
			scenePause.dispose();
			scenePause = null;
		}
		if (this.textCoinsBis != null) {
			this.textCoinsBis.detachSelf();
			this.textCoinsBis.dispose();
			this.textCoinsBis = null;
		}
		// mes textes
		if (this.textDistanceBis != null) {
			this.textDistanceBis.detachSelf();
			this.textDistanceBis.dispose();
			this.textDistanceBis = null;
		}
		this.recPointDepartDistance.detachSelf();
		this.recPointDepartDistance.dispose();
		this.recPointDepartDistance = null;
		if (this.spriteScreenTop != null) {
			this.spriteScreenTop.detachSelf();
			this.spriteScreenTop.dispose();
			this.spriteScreenTop = null;
		}
		if (this.spriteScreen != null) {
			this.spriteScreen.detachSelf();
			this.spriteScreen.dispose();
			this.spriteScreen = null;
			this.spriteShare.detachSelf();
			this.spriteShare.dispose();
			this.spriteShare = null;
		}
		
		if (this.textBestFin != null) {
			this.textBestFin.detachSelf();
			this.textBestFin.dispose();
			this.textBestFin = null;
		}
		this.screenCapture.detachSelf();
		this.screenCapture.dispose();
		this.screenCapture = null;

		if (this.mBitmapTextureAtlasScreen != null) {
			this.textureScreen = null;
			this.mBitmapTextureAtlasScreen.clearTextureAtlasSources();
			this.mBitmapTextureAtlasScreen.unload();
			this.mBitmapTextureAtlasScreen = null;
		}
		
		if (sceneFin != null) {
			sceneFin.detachSelf();
			sceneFin.dispose();
			sceneFin = null;
		}

		// Leaving for the menu releases what only this activity uses; with ads on, the ad
		// references are dropped on the UI thread before the switch.
		if (versMenu) {
			mCamera.reset();
			mCamera = null;

			mMusic.release();
			mMusic = null;

			this.sonClick.release();
			this.sonClick = null;
			this.sonCoins.release();
			this.sonCoins = null;
			
			fontInter.unload();
			fontInter = null;

			if (jouerPubs) {
				this.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						adRequestInter = null;
						interstitial = null;
						System.gc();
						Route9.this.retourMenu();
					}
				});
			}
			else {
				System.gc();
				retourMenu();
			}
		} else {
			System.gc();
			// on recommence après 0.3 seconde.
			this.mEngine.registerUpdateHandler(new TimerHandler(0.3f,
					new ITimerCallback() {
						@Override
						public void onTimePassed(TimerHandler pTimerHandler) {
							// After 0.3 s the run is rebuilt in the same activity, reusing the
							// loaded textures, sounds and font.
							Route9.this.creationJeu();
							mEngine.unregisterUpdateHandler(pTimerHandler);
						}
					}));

		}

	}

	/**
	 * Sends the lost duck's sprite off: a random 100 to 499 units of drift to the right, tilted by
	 * a twentieth of that in degrees (5 to about 25), rising 600 units over 5 s while frames 1 and
	 * 2 loop and it scales to 1.4 wide and 1.2 tall in half a second. Clears canardEnCours so the
	 * next landing can be handled.
	 */
	public void voleCanard(int i) {
		this.max = 500;
		this.min = 100;
		this.ecart = this.max - this.min;
		this.hasard = rand.nextInt(ecart) + min;

		spriteCanard[i].setRotation(this.hasard / 20.0f);

		spriteCanard[i].animate(vitesseCanard, 1, 2, true);

		spriteCanard[i].registerEntityModifier(new ParallelEntityModifier(
				new MoveXModifier(5f, spriteCanard[i].getX(),
						spriteCanard[i].getX() + this.hasard), new MoveYModifier(
						5f, spriteCanard[i].getY(),
						spriteCanard[i].getY() + 600f), new ScaleModifier(0.5f,
						1f, 1.4f, 1f, 1.2f)));
		this.canardEnCours = false;
	}

	//-------------------------------------------------------------------------------------------------------------------------------------------------
	// LA VRAI FIN DU JEU !
	//-------------------------------------------------------------------------------------------------------------------------------------------------
	public void vraiFin (final File imageFile) {

		// Shows the end screen with the captured image: plays the shutter sound, hides the
		// in-scene texts, returns the vignette to the HUD, fades the cover to 70 %, and pops in a
		// card with the capture and a share tag, quit and restart buttons, and the distance and
		// coin totals. Tapping the card or tag opens a share chooser with the image file. The end
		// scene is set as a modal child so physics and timers stop.
		sonCamera.play();

		textDistance.setVisible(false);
		textCoins.setVisible(false);
		textBestFin.setVisible(false);

		// GESTION HUD
		spriteFiltre.detachSelf();
		hud.attachChild(spriteFiltre);
		spriteFiltre.setPosition( hud.getX() + mCamera.getWidth()/2, hud.getY() + mCamera.getHeight()/2);
		spriteScreenTop.setVisible(false);

		// GESTION HUD > FOND NOIR
		recNoir.registerEntityModifier(new SequenceEntityModifier(new AlphaModifier(0.1f, 1, 1), new AlphaModifier(0.2f, 1, 0.7f)));

		// GESTION HUD > ECRAN
		spriteScreen = new Sprite( hud.getX() + hud.getWidth()/2 + 110, hud.getY() + hud.getHeight()/2 , 200, 200, textureScreen, vbom ) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// Taps count only once the pop-in has settled at scale 1.
				if (pSceneTouchEvent.isActionDown() && getScaleX()==1) {
					Intent shareIntent = new Intent(Intent.ACTION_SEND);
					shareIntent.setType("image/jpeg");
					shareIntent.putExtra(Intent.EXTRA_TEXT, "Very Bad Roads > https://share.example/game < #VeryBadRoads");
					shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(imageFile));
					startActivity(Intent.createChooser(shareIntent, "Send your picture using:"));
				}
				return true;
			};
		};
		hud.registerTouchArea(spriteScreen);
		hud.attachChild(spriteScreen);
		spriteScreen.setRotation(-2);

		// GESTION HUD > ECRAN > SHARE
		spriteShare = new Sprite( 200, 100, 30, 120, textureShare, vbom ) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown() && spriteScreen.getScaleX()==1) {
					Intent shareIntent = new Intent(Intent.ACTION_SEND);
					shareIntent.setType("image/jpeg");
					shareIntent.putExtra(Intent.EXTRA_TEXT, "Very Bad Roads > https://share.example/game < #VeryBadRoads");
					shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(imageFile));
					startActivity(Intent.createChooser(shareIntent, "Send your picture using:"));
				}
				return true;
			};
		};
		hud.registerTouchArea(spriteShare);
		spriteScreen.attachChild(spriteShare);

		// GESTION HUD >> APPARITION ECRAN
		spriteScreen.registerEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.1f, 0, 0, EaseBackIn.getInstance() ), new ParallelEntityModifier(new ScaleModifier(0.2f, 1.2f, 1, EaseBackIn.getInstance() ), new RotationModifier(0.2f, -2, 2, EaseBackIn.getInstance()) ) ));

		// GESTION HUD > QUIT
		if (spriteButtonQuit==null) {
			// Quit 155 and restart 95 left of centre, with the totals at 125 left, leaving the
			// right side to the card.
			spriteButtonQuit = new AnimatedSprite( hud.getX() + hud.getWidth()/2 - 155, hud.getY() + hud.getHeight()/2, 50, 50, textureButtonsUI.deepCopy(), vbom ) {
				@Override
				public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
					if (pSceneTouchEvent.isActionDown() && getScaleX()==1) {
						sonClick.play();
						gestionQuit();
					}
					return true;
				};
			};
			hud.registerTouchArea(spriteButtonQuit);
			hud.attachChild(spriteButtonQuit);
			spriteButtonQuit.setCurrentTileIndex(0);
		} else {
			hud.detachChild(spriteButtonQuit);
			hud.attachChild(spriteButtonQuit);
			hud.registerTouchArea(spriteButtonQuit);
			spriteButtonQuit.setPosition( hud.getX() + hud.getWidth()/2 - 155, hud.getY() + hud.getHeight()/2);
			spriteButtonQuit.setIgnoreUpdate(false);
			spriteButtonQuit.setScale(1.2f);
			spriteButtonQuit.setVisible(true);
		}
		// GESTION HUD >> APPARITION QUIT
		spriteButtonQuit.registerEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.1f, 0, 0, EaseBackIn.getInstance() ), new ScaleModifier(0.2f, 1.1f, 1, EaseBackIn.getInstance() ) ));

		// GESTION HUD > RESTART
		if (spriteButtonRestart==null) {
			// After its pop-in, restart keeps pulsing between 0.8 and 1 in a 1.2 s loop.
			spriteButtonRestart = new AnimatedSprite( hud.getX() + hud.getWidth()/2 - 95, hud.getY() + hud.getHeight()/2, 50, 50, textureButtonsUI.deepCopy(), vbom ) {
				@Override
				public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
					if (pSceneTouchEvent.isActionDown() && this!=null) {
						sonClick.play();
						gestionRestart();
					}
					return true;
				};
			};
			hud.registerTouchArea(spriteButtonRestart);
			hud.attachChild(spriteButtonRestart);
			spriteButtonRestart.setCurrentTileIndex(2);
		} else {
			hud.detachChild(spriteButtonRestart);
			hud.attachChild(spriteButtonRestart);
			hud.registerTouchArea(spriteButtonRestart);
			spriteButtonRestart.setPosition( hud.getX() + hud.getWidth()/2 - 95, hud.getY() + hud.getHeight()/2);
			spriteButtonRestart.setIgnoreUpdate(false);
			spriteButtonRestart.setScale(1.2f);
			spriteButtonRestart.setVisible(true);
		}
		// GESTION HUD >> APPARITION RESTART
		spriteButtonRestart.registerEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.1f, 0, 0, EaseBackIn.getInstance() ), new ScaleModifier(0.2f, 1.1f, 1, EaseBackIn.getInstance() ), new LoopEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.7f, 1, 1, EaseBackOut.getInstance() ), new ScaleModifier(0.3f, 0.8f, 1, EaseBackOut.getInstance() ), new ScaleModifier(0.2f, 0.96f, 1, EaseBackOut.getInstance() )) )  ));

		// GESTION HUD >> TEXT DISTANCE BIS
		if (textDistanceBis==null) {
			textDistanceBis = new Text( hud.getX() + hud.getWidth()/2 - 125, spriteButtonRestart.getY()+50, fontInter,  String.valueOf(score) + " " + getText(R.string.metersUI) + " (" + bestScore + "m)" ,  40, getVertexBufferObjectManager());
			textDistanceBis.setScale(0.245f);
			hud.attachChild(textDistanceBis);
		} else {
			hud.detachChild(textDistanceBis);
			hud.attachChild(textDistanceBis);
			textDistanceBis.setPosition( hud.getX() + hud.getWidth()/2 - 125, spriteButtonRestart.getY()+50);
			textDistanceBis.setIgnoreUpdate(false);
			textDistanceBis.setScale(0.245f);
			textDistanceBis.setText( String.valueOf(score) + " " + getText(R.string.metersUI) + " (" + bestScore + "m)");
			textDistanceBis.setVisible(true);
		}
		textDistanceBis.setRotation(2);
		// GESTION HUD >> TEXT DISTANCE BIS >> APPARITION
		textDistanceBis.registerEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.1f, 0, 0, EaseBackIn.getInstance() ), new ScaleModifier(0.2f, 0.245f, 0.2f, EaseBackIn.getInstance() ) ));

		// GESTION HUD >> TEXT SCORE BIS
		if (textCoinsBis==null) {
			textCoinsBis = new Text( hud.getX() + hud.getWidth()/2 - 125, spriteButtonRestart.getY()-50, fontInter,  String.valueOf(coins) + " " + getText(R.string.coinsUI) ,  40, getVertexBufferObjectManager());
			textCoinsBis.setScale(0.23f);
			hud.attachChild(textCoinsBis);
		} else {
			hud.detachChild(textCoinsBis);
			hud.attachChild(textCoinsBis);
			textCoinsBis.setPosition( hud.getX() + hud.getWidth()/2 - 125, spriteButtonRestart.getY()-50);
			textCoinsBis.setIgnoreUpdate(false);
			textCoinsBis.setScale(0.245f);
			textCoinsBis.setText( String.valueOf(coins) + " " + getText(R.string.coinsUI));
			textCoinsBis.setVisible(true);
		}
		textCoinsBis.setRotation(2);
		// GESTION HUD >> TEXT SCORE BIS >> APPARITION
		textCoinsBis.registerEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.1f, 0, 0, EaseBackIn.getInstance() ), new ScaleModifier(0.2f, 0.24f, 0.2f, EaseBackIn.getInstance() ) ));

		// GESTION HUD > SUPPRESSION DES BOUTONS PAUSE/GAUCHE/DROIT
		hud.unregisterTouchArea(spriteButtonPause);
		hud.unregisterTouchArea(spriteButtonGauche);
		hud.unregisterTouchArea(spriteButtonDroite);
		spriteButtonPause.setVisible(false);
		spriteButtonGauche.setVisible(false);
		spriteButtonDroite.setVisible(false);


		// EFFET FILTRE (SI IL N EST PAS DEJA DRESSE)
		if (sceneFin==null) {
			// Created once and reused by later end screens of this activity until toutDetruire
			// disposes it.
			sceneFin = new Scene();
			sceneFin.setBackgroundEnabled(false);
		}
		// GESTION DES SCENES
		sceneJeu.setChildScene(sceneFin, false, true, true);

		clickAutorise = true;
	}

    /**
     * End screen used when the capture failed: the same cover and HUD cleanup as vraiFin but no
     * image card; quit and restart sit 155 and 95 right of centre, the totals 125 right, and a
     * tilted game-over label takes the left side.
     */
    public void vraiFinRate() {
        sonCamera.play();
        
        // 6  textDistance textCoins cachés
        textDistance.setVisible(false);
        textCoins.setVisible(false);
        textBestFin.setVisible(false);
        spriteFiltre.detachSelf();
        hud.attachChild(spriteFiltre);
        spriteFiltre.setPosition(hud.getX()+mCamera.getWidth()/2, hud.getY()+mCamera.getHeight()/2);
        spriteScreenTop.setVisible(false);
        recNoir.registerEntityModifier(new SequenceEntityModifier(
        		new AlphaModifier(0.1f, 1f, 1f),
        		new AlphaModifier(0.2f, 1f, 0.7f)
        		));
        
        // 1  spriteButton Quit
        if(spriteButtonQuit == null) {
        spriteButtonQuit = new AnimatedSprite(hud.getX()+hud.getWidth()/2+155, hud.getY()+hud.getHeight()/2, 50, 50, textureButtonsUI.deepCopy(), vbom) {
        	@Override
        	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        		if (pSceneTouchEvent.isActionDown() && this.getScaleX()==1) {
        			// cliquable si pas en mouvement d'apparition (zoom)
        			sonClick.play();
        			gestionQuit();
				} 
        		return true;
        	}
        };
        hud.registerTouchArea(spriteButtonQuit);
        hud.attachChild(spriteButtonQuit);
        spriteButtonQuit.setCurrentTileIndex(0);
        } else {
        	// apres le premier Game Over (sous-menu deja cree)
            hud.detachChild(spriteButtonQuit);
            hud.attachChild(spriteButtonQuit);
            hud.registerTouchArea(spriteButtonQuit);
            spriteButtonQuit.setPosition(hud.getX()+hud.getWidth()/2+155, hud.getY()+hud.getHeight()/2);
            spriteButtonQuit.setIgnoreUpdate(false);
            spriteButtonQuit.setScale(1.2f);
            spriteButtonQuit.setVisible(true);
        }
        // Apparition en zoom
        spriteButtonQuit.registerEntityModifier(new SequenceEntityModifier(
        		new ScaleModifier(0.1f, 0f, 0f, EaseBackIn.getInstance()),
                new ScaleModifier(0.2f, 1.1f, 1f, EaseBackIn.getInstance())
                ));
        
        // 0  spriteButton Restart
        if(spriteButtonRestart == null) {
        spriteButtonRestart = new AnimatedSprite(hud.getX()+hud.getWidth()/2+95, hud.getY()+hud.getHeight()/2, 50, 50, textureButtonsUI.deepCopy(), vbom) {
            	@Override
            	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
            		if (pSceneTouchEvent.isActionDown() && this!=null) {
            			sonClick.play();
                		gestionRestart();
    				} 
            		return true;
            	}
            };
        hud.registerTouchArea(spriteButtonRestart);
        hud.attachChild(spriteButtonRestart);
        spriteButtonRestart.setCurrentTileIndex(2);
        } else {
        	// apres le premier Game Over (sous-menu deja cree)
            hud.detachChild(spriteButtonRestart);
            hud.attachChild(spriteButtonRestart);
            hud.registerTouchArea(spriteButtonRestart);
            spriteButtonRestart.setPosition(hud.getX()+hud.getWidth()/2+95, hud.getY()+hud.getHeight()/2);
            spriteButtonRestart.setIgnoreUpdate(false);
            spriteButtonRestart.setScale(1.2f);
            spriteButtonRestart.setVisible(true);
        }
        // Apparition en zoom + Battement du bouton restart
        spriteButtonRestart.registerEntityModifier(new SequenceEntityModifier(
        		new ScaleModifier(0.1f, 0f, 0f, EaseBackIn.getInstance()),
                new ScaleModifier(0.2f, 1.1f, 1f, EaseBackIn.getInstance()),
                new LoopEntityModifier(new SequenceEntityModifier(
                        new ScaleModifier(0.7f, 1f, 1f, EaseBackOut.getInstance()),
                        new ScaleModifier(0.3f, 0.8f, 01f, EaseBackOut.getInstance()),
                        new ScaleModifier(0.2f, 0.96f, 1f, EaseBackOut.getInstance()))))
                );


        // 5  textDistanceBis
        if(textDistanceBis == null) {
        textDistanceBis = new Text(hud.getX()+hud.getWidth()/2+125, spriteButtonRestart.getY()+50, fontInter, score + " " + getText(R.string.metersUI) + " (" + bestScore + "m)", 40, getVertexBufferObjectManager());
        textDistanceBis.setScale(0.245f);
        hud.attachChild(textDistanceBis);
        } else {
        	// apres le premier Game Over (sous-menu deja cree)
        	hud.detachChild(textDistanceBis);
        	hud.attachChild(textDistanceBis);
        	textDistanceBis.setPosition(hud.getX()+hud.getWidth()/2+125, spriteButtonRestart.getY()+50);
        	textDistanceBis.setIgnoreUpdate(false);
        	textDistanceBis.setScale(0.245f);
        	textDistanceBis.setText(score + " " + getText(R.string.metersUI) + " (" + bestScore + "m)");
        	textDistanceBis.setVisible(true);
            }
        textDistanceBis.setRotation(2);
        textDistanceBis.registerEntityModifier(new SequenceEntityModifier(
                new ScaleModifier(0.1f, 0f, 0f, EaseBackIn.getInstance()),
                new ScaleModifier(0.2f, 0.245f, 0.2f, EaseBackIn.getInstance())
                ));
        
        // 4  text Coins
        if(textCoinsBis == null) {
        textCoinsBis = new Text(hud.getX()+hud.getWidth()/2+125, spriteButtonRestart.getY()-50, fontInter, coins + " " + getText(R.string.coinsUI), 40, getVertexBufferObjectManager());
        textCoinsBis.setScale(0.230f);
        hud.attachChild(textCoinsBis);
        } else {
        	// apres le premier Game Over (sous-menu deja cree)
        	hud.detachChild(textCoinsBis);
        	hud.attachChild(textCoinsBis);
        	textCoinsBis.setPosition(hud.getX()+hud.getWidth()/2+125, spriteButtonRestart.getY()-50);
        	textCoinsBis.setIgnoreUpdate(false);
        	textCoinsBis.setScale(0.245f);
        	textCoinsBis.setText(coins + " " + getText(R.string.coinsUI));
        	textCoinsBis.setVisible(true);
            }
        textCoinsBis.setRotation(2);
        textCoinsBis.registerEntityModifier(new SequenceEntityModifier(
                new ScaleModifier(0.1f, 0f, 0f, EaseBackIn.getInstance()),
                new ScaleModifier(0.2f, 0.24f, 0.2f, EaseBackIn.getInstance())
                ));

        
        // suppression ecouteurs cliquables du HUD
        hud.unregisterTouchArea(spriteButtonPause);
        hud.unregisterTouchArea(spriteButtonGauche);
        hud.unregisterTouchArea(spriteButtonDroite);
        
        // boutons invisibles
        spriteButtonPause.setVisible(false);
        spriteButtonGauche.setVisible(false);
        spriteButtonDroite.setVisible(false);
        
        
        // 3  textGameOver
        textGameOver = new Text(hud.getX()+hud.getWidth()/2-100, hud.getY()+hud.getHeight()/2, fontInter, getText(R.string.gameOver), 40, getVertexBufferObjectManager());
        // After a 0.1 s hold at scale 0, the label settles from 0.5 to 0.4.
        textGameOver.setScale(0.5f);
        textGameOver.setRotation(-5);
        hud.attachChild(textGameOver);
        textGameOver.registerEntityModifier(new SequenceEntityModifier(
                new ScaleModifier(0.1f, 0f, 0f, EaseBackIn.getInstance()),
                new ScaleModifier(0.2f, 0.5f, 0.4f, EaseBackIn.getInstance())
                ));
        
        if(sceneFin == null) {
	        sceneFin = new Scene();
	        sceneFin.setBackgroundEnabled(false);
	    }
        // Modal child as in vraiFin: the run stays drawn behind the overlay but frozen.
        sceneJeu.setChildScene(sceneFin, false, true, true);
        clickAutorise = true;
    }

}
