package cybetro.android.game.verybadroads;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.joints.PrismaticJoint;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJoint;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import java.util.Random;

import org.andengine.audio.music.Music;
import org.andengine.audio.sound.Sound;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.Entity;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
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
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.ui.activity.BaseGameActivity;

public class Route9 extends BaseGameActivity {

	// Mes sprites .
	private Sprite spriteVehicle;
	private Sprite spriteFond;
	/**
	 * Nine coins; the teardown loop uses the literal 9.
	 */
	private Sprite[] spriteCoins = new Sprite[9];
	private Sprite spriteButtonDroite;
	private Sprite spriteButtonGauche;
	private Sprite spriteButtonPause;
	private Sprite spriteFiltre;
	private Sprite spriteShare;
	private Sprite spriteScreen;
	private Sprite spriteScreenTop;
	private AnimatedSprite spriteButtonRestart;
	private AnimatedSprite spriteButtonResume;
	private AnimatedSprite spriteButtonQuit;
	private AnimatedSprite spriteStop;

	// camera faux hud .
	private Camera mCamera;
	// Mes scenes .
	private Scene sceneJeu, sceneFin;
	private Scene scenePause;
	// mon monde physique .
	private PhysicsWorld mPhysicsWorld;
	// info texte .
	private Text textDistance, textCoin;
	private Text textGameOver, textBestFin;
	private Text textCoinsBis, textDistanceBis;

	private Text textCoins;
	private Font fontInter;

	// mon hud
	private HUD hud = new HUD();

	// mon nombrealeatoire.
	private Random rand = new Random();
	private int hasard = 0;
	private int max = 0;
	private int min = 0;
	private int ecart = 0;

	// mon position initiale
	private int score = 0;
	private int distanceParcouru = 0;
	private Rectangle recPointDepartDistance;

	// décor fond
	private Sprite[] spriteMilieu = new Sprite[3];
	private Entity entityMilieu;
	private Rectangle recMilieu, recCamera;

	// mon sol
	private AnimatedSprite[] spriteSol = new AnimatedSprite[16];
	private Body[] bodySol = new Body[16];
	// Mes rectangles physiques.
	private AnimatedSprite[] recSol = new AnimatedSprite[16];
	private Line ligneMilieu;
	private Line lineRecharge;
	private Line ligneBloc;

	// mes décos par dessus mon sol.
	private AnimatedSprite[] spriteDeco = new AnimatedSprite[16];
	private Rectangle recDeco;
	private Entity entityAddOns;

	// mon véhicule physique.
	// Mes rectangles physiques.
	private Rectangle recBaseVehicle;
	// mes roues et leurs axes.
	private Rectangle[] recRoue = new Rectangle[3];
	private Rectangle[] recAxe = new Rectangle[3];
	// mes bodys physiques.
	private Body bodyVehicle;
	private Body[] bodyRoue = new Body[3];
	private Body[] bodyAxe = new Body[3];
	// mes phyconnecteur.
	private PhysicsConnector phyVehicle;
	private PhysicsConnector[] connectorRoue = new PhysicsConnector[3];
	private PhysicsConnector[] connectorAxe = new PhysicsConnector[3];
	// mes différentes propulsions .
	private RevoluteJoint[] jointMoteur = new RevoluteJoint[3];
	private PrismaticJoint[] jointSuspensions = new PrismaticJoint[3];
	private int quandCoins = -12;
	// placement des coins.
	private int quelCoin = 0;
	private boolean mettreCoins = false;

	// mes clicks .
	private boolean clickAvant = false;
	private boolean clickArriere = false;

	// mes canards.
	private AnimatedSprite[] spriteCanard = new AnimatedSprite[10];
	private Body[] bodyCanard = new Body[10];
	private PhysicsConnector[] phyCanard = new PhysicsConnector[10];
	private boolean canardEnCours = false;

	// combien de canards.
	private int tempsCanards = 0;
	private Rectangle recRecharge;

	// mes bricolages .
	private int baseNombreCanards = 8;
	private int nombreCanards = 8;
	private int baseCompteurReload = 7;
	private int compteurReload = 0;
	private boolean plusDeJus = false;
	private boolean jouerPubs = true;

	// mes audios
	private Sound sonClick;
	private Sound sonCoins;
	private Music mMusic;
	// mes bricolages .
	private int compteurFin = 30;
	private Sprite[] spriteEtoile = new Sprite[9];
	private AnimatedSprite[] spriteFee = new AnimatedSprite[3];
	private Rectangle recNoir;

	// pour la géstion du share
	private TextureRegion textureScreen;

	private BitmapTextureAtlas mBitmapTextureAtlasScreen;
	private ScreenCapture screenCapture;

	// Vitesse du canard qui vole.
	private static final long[] vitesseCanard;

	private InterstitialAd interstitial;
	private AdRequest adRequestInter;

	/**
	 * Tears down one run of the game. True returns to the menu and also frees the camera, music,
	 * sounds and font; false keeps those and rebuilds the game through creationJeu after 0.3
	 * seconds.
	 */
	public void toutDetruire(boolean lequellouvrir) {

		// Mes Texte.
		if (Route9.this.textGameOver != null) {
			Route9.this.textGameOver.detachSelf();
			Route9.this.textGameOver.dispose();
			Route9.this.textGameOver = null;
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
		Route9.this.recDeco.detachSelf();
		Route9.this.recDeco.dispose();
		Route9.this.recDeco = null;
		// mes données.
		this.nombreCanards = this.baseNombreCanards;
		// Reset to 7, the same value as its declaration.
		this.baseCompteurReload = 7;
		this.compteurReload = 0;
		this.plusDeJus = false;
		this.compteurFin = 30;
		this.tempsCanards = 0;
		this.score = 0;
		this.distanceParcouru = 0;
		// -12 matches the initial value of quandCoins.
		this.quandCoins = -12;
		this.quelCoin = 0;
		this.mettreCoins = false;
		this.clickArriere = false;
		this.clickAvant = false;
		// mes clears
		this.spriteStop.detachSelf();
		this.spriteStop.dispose();
		this.spriteStop = null;
		// Update handlers and touch areas are cleared before any field is nulled, so no game
		// handler runs against freed objects during teardown.
		this.sceneJeu.clearUpdateHandlers();
		this.sceneJeu.clearTouchAreas();
		// Mes sprites de fond.
		Route9.this.spriteFond.detachSelf();
		Route9.this.spriteFond.dispose();
		Route9.this.spriteFond = null;
		// mes retours.
		Route9.this.recCamera.detachSelf();
		Route9.this.recCamera.dispose();
		Route9.this.recCamera = null;
		// Mes sprites 1.
		for (int i = 0; i < 3; i++) {
			if (spriteMilieu[i] != null) {
				Route9.this.spriteMilieu[i].detachSelf();
				Route9.this.spriteMilieu[i].dispose();
				Route9.this.spriteMilieu[i] = null;
			}
		}
		Route9.this.recMilieu.detachSelf();
		Route9.this.recMilieu.dispose();
		Route9.this.recMilieu = null;
		Route9.this.entityMilieu.detachSelf();
		Route9.this.entityMilieu.dispose();
		Route9.this.entityMilieu = null;
		Route9.this.ligneMilieu.detachSelf();
		Route9.this.ligneMilieu.dispose();
		Route9.this.ligneMilieu = null;
		// Mes sprites 2.
		for (int i = 0; i < 16; i++) {
			if (spriteSol[i] != null) {
				Route9.this.spriteSol[i].detachSelf();
				Route9.this.spriteSol[i].dispose();
				Route9.this.spriteSol[i] = null;
				mPhysicsWorld.destroyBody(bodySol[i]);
				bodySol[i] = null;
				Route9.this.recSol[i].detachSelf();
				Route9.this.recSol[i].dispose();
				Route9.this.recSol[i] = null;
			}
		}
		// Mes sprites 3.
		Route9.this.ligneBloc.detachSelf();
		Route9.this.ligneBloc.dispose();
		Route9.this.ligneBloc = null;
		if (Route9.this.lineRecharge != null) {
			Route9.this.lineRecharge.detachSelf();
			Route9.this.lineRecharge.dispose();
			Route9.this.lineRecharge = null;
		}
		for (int i = 0; i < 16; i++) {
			if (spriteDeco[i] != null) {
				Route9.this.spriteDeco[i].detachSelf();
				Route9.this.spriteDeco[i].dispose();
				Route9.this.spriteDeco[i] = null;
			}
		}
		// Mes Texte coin.
		if (textCoin != null) {
			Route9.this.textCoin.clearEntityModifiers();
			Route9.this.textCoin.detachSelf();
			Route9.this.textCoin.dispose();
			Route9.this.textCoin = null;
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
		Route9.this.entityAddOns.detachSelf();
		Route9.this.entityAddOns.dispose();
		Route9.this.entityAddOns = null;

		// Mes hud.
		Route9.this.hud.clearTouchAreas();
		Route9.this.hud.detachSelf();
		Route9.this.hud.dispose();
		this.hud = null;
		// Mes Hud Texte
		Route9.this.spriteFiltre.detachSelf();
		Route9.this.spriteFiltre.dispose();
		Route9.this.spriteFiltre = null;
		if (textDistance != null) {
			Route9.this.textDistance.detachSelf();
			Route9.this.textDistance.dispose();
			Route9.this.textDistance = null;
		}
		if (Route9.this.textCoins != null) {
			Route9.this.textCoins.detachSelf();
			Route9.this.textCoins.dispose();
			Route9.this.textCoins = null;
		}
		// mes Buttons.
		if (spriteButtonPause != null) {
			Route9.this.spriteButtonPause.detachSelf();
			Route9.this.spriteButtonPause.dispose();
			Route9.this.spriteButtonPause = null;
			Route9.this.spriteButtonGauche.detachSelf();
			Route9.this.spriteButtonGauche.dispose();
			Route9.this.spriteButtonGauche = null;
			Route9.this.spriteButtonDroite.detachSelf();
			Route9.this.spriteButtonDroite.dispose();
			Route9.this.spriteButtonDroite = null;
		}
		if (spriteButtonQuit != null) {
			Route9.this.spriteButtonQuit.detachSelf();
			Route9.this.spriteButtonQuit.dispose();
			Route9.this.spriteButtonQuit = null;
		}
		if (spriteButtonRestart != null) {
			Route9.this.spriteButtonRestart.clearEntityModifiers();
			Route9.this.spriteButtonRestart.detachSelf();
			Route9.this.spriteButtonRestart.dispose();
			Route9.this.spriteButtonRestart = null;
		}
		if (spriteButtonResume != null) {
			Route9.this.spriteButtonResume.detachSelf();
			Route9.this.spriteButtonResume.dispose();
			Route9.this.spriteButtonResume = null;
		}
		// Mes Rectangles annexe hud.
		if (Route9.this.recNoir != null) {
			Route9.this.recNoir.detachSelf();
			Route9.this.recNoir.dispose();
			Route9.this.recNoir = null;
		}
		// Mes Unregister canards.
		for (int i = 0; i < 10; i++) {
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
				Route9.this.spriteCanard[i].detachSelf();
				Route9.this.spriteCanard[i].dispose();
				spriteCanard[i] = null;
			}
		}
		// mon rectangle recharge.
		Route9.this.recRecharge.detachSelf();
		Route9.this.recRecharge.dispose();
		Route9.this.recRecharge = null;
		// mes Joints propulsions.
		for (int i = 0; i < 3; i++) {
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
				// Connectors are unregistered before their bodies are destroyed, so none reads a
				// destroyed body on the next update.
				mPhysicsWorld.unregisterPhysicsConnector(connectorRoue[i]);
				mPhysicsWorld.unregisterPhysicsConnector(connectorAxe[i]);
				mPhysicsWorld.destroyBody(bodyRoue[i]);
				bodyRoue[i] = null;
				mPhysicsWorld.destroyBody(bodyAxe[i]);
				bodyAxe[i] = null;
				Route9.this.recAxe[i].detachSelf();
				Route9.this.recAxe[i].dispose();
				recAxe[i] = null;
				// Detaches whatever is attached to the wheel before the wheel is disposed.
				Route9.this.recRoue[i].detachChildren();
				Route9.this.recRoue[i].detachSelf();
				Route9.this.recRoue[i].dispose();
				recRoue[i] = null;
			}
		}

		// Mes Unregister.
		mPhysicsWorld.unregisterPhysicsConnector(this.phyVehicle);

		Route9.this.spriteVehicle.detachSelf();
		Route9.this.spriteVehicle.dispose();
		this.spriteVehicle = null;

		Route9.this.recBaseVehicle.detachSelf();
		Route9.this.recBaseVehicle.dispose();
		this.recBaseVehicle = null;

		mPhysicsWorld.destroyBody(this.bodyVehicle);
		this.bodyVehicle = null;

		// The world is cleared and disposed only after every body and joint above has been removed
		// from it.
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
		// The share button is freed only together with the screenshot sprite.
		if (this.spriteScreen != null) {
			this.spriteScreen.detachSelf();
			this.spriteScreen.dispose();
			this.spriteScreen = null;
			this.spriteShare.detachSelf();
			this.spriteShare.dispose();
			this.spriteShare = null;
		}
		
		if (Route9.this.textBestFin != null) {
			Route9.this.textBestFin.detachSelf();
			Route9.this.textBestFin.dispose();
			Route9.this.textBestFin = null;
		}
		this.screenCapture.detachSelf();
		this.screenCapture.dispose();
		this.screenCapture = null;

		// The region is dropped with its atlas; unload frees the atlas texture.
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

		// Only leaving frees the shared resources; a restart keeps the camera, audio and font
		// because creationJeu reuses them.
		if (lequellouvrir) {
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
				// When ads are on, the ad fields are dropped on the UI thread, where the
				// interstitial lives, before returning to the menu.
				Route9.this.runOnUiThread(new Runnable() {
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
							Route9.this.creationJeu();
							mEngine.unregisterUpdateHandler(pTimerHandler);
						}
					}));

		}

	}

	/**
	 * Launches duck i with a random tilt and drift. spriteCanard[i] must exist.
	 */
	public void voleCanard(int i) {
		this.max = 500;
		this.min = 100;
		// ecart is 400, so nextInt is always given a positive bound.
		this.ecart = this.max - this.min;
		// hasard lies in 100..499.
		this.hasard = rand.nextInt(ecart) + min;

		// Tilt of 5 to about 25 degrees; with hasard 300 the duck tilts 15 degrees.
		spriteCanard[i].setRotation(this.hasard / 20.0f);

		// Loops frames 1 to 2; vitesseCanard gives one duration per frame, so it needs two
		// entries.
		spriteCanard[i].animate(vitesseCanard, 1, 2, true);

		// Over 5 seconds the duck moves hasard pixels in x (300 in the example) and 600 in y,
		// while in the first 0.5 seconds it scales from 1 to 1.4 in x and from 1 to 1.2 in y.
		spriteCanard[i].registerEntityModifier(new ParallelEntityModifier(
				new MoveXModifier(5f, spriteCanard[i].getX(),
						spriteCanard[i].getX() + this.hasard), new MoveYModifier(
						5f, spriteCanard[i].getY(),
						spriteCanard[i].getY() + 600f), new ScaleModifier(0.5f,
						1f, 1.4f, 1f, 1.2f)));
		// The flag is cleared right after the flight is launched, not when the flight ends.
		this.canardEnCours = false;
	}

}
