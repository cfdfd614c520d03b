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

public class Route13 extends BaseGameActivity {

	private Scene sceneJeu, scenePause, sceneFin;

	private PhysicsWorld mPhysicsWorld;

	private Camera mCamera;

	private int score = 0, distanceParcouru = 0;

	private Rectangle recBaseVehicle, recCamera, recMilieu, recNoir,
			recPointDepartDistance, recRecharge;

	private Line ligneBloc, ligneMilieu, lineRecharge;

	private HUD hud = new HUD();

	private Sprite spriteVehicle, spriteFond, spriteFiltre,
			spriteButtonPause, spriteButtonGauche, spriteButtonDroite,
			spriteScreen, spriteScreenTop, spriteShare;

	private Rectangle[] recRoue = new Rectangle[3], recAxe = new Rectangle[3];

	private AnimatedSprite[] spriteDeco = new AnimatedSprite[16],
			spriteCanard = new AnimatedSprite[10],
			spriteVol = new AnimatedSprite[3];

	private Body bodyVehicle;

	private Body[] bodyRoue = new Body[3], bodyAxe = new Body[3],
			bodyCanard = new Body[10], bodySol = new Body[16];

	private Entity entityMilieu, entityAddOns;

	private PhysicsConnector phyVehicle;

	private PhysicsConnector[] connectorRoue = new PhysicsConnector[3],
			connectorAxe = new PhysicsConnector[3],
			phyCanard = new PhysicsConnector[10];

	private RevoluteJoint[] jointMoteur = new RevoluteJoint[3];

	private PrismaticJoint[] jointSuspensions = new PrismaticJoint[3];

	private AnimatedSprite spriteButtonRestart, spriteButtonResume,
			spriteButtonQuit, spriteStop;

	private Sprite[] spriteMilieu = new Sprite[3], spriteCoins = new Sprite[9],
			petaleMilieu = new Sprite[48], petaleFront = new Sprite[16];

	private AnimatedSprite[] spriteSol = new AnimatedSprite[16],
			recSol = new AnimatedSprite[16];

	private Rectangle[] recPetaleMilieu = new Rectangle[3];

	private Text textCoins, textDistance, textCoin, textGameOver, textCoinsBis,
			textDistanceBis, textBestFin;

	private Music mMusic;

	private Sound sonClick, sonCoins;

	private int quandCoins = -12, quelCoin = 0;

	private int compteurReload = 0, baseCompteurReload = 7, nombreCanards = 8,
			baseNombreCanards = 8, tempsCanards = 0;

	private boolean clickAvant = false, clickArriere = false,
			canardEnCours = false, mettreCoins = false, plusDeJus = false;

	private Font fontInter;

	private int compteurFin = 30;

	/**
	 * Two frame durations in milliseconds, one per frame of the duck's flight loop.
	 */
	private static final long[] vitesseCanard = { 100, 100 };

	private boolean jouerPubs = true;

	private AdRequest adRequestInter;

	private InterstitialAd interstitial;

	private BitmapTextureAtlas mBitmapTextureAtlasScreen;

	private ScreenCapture screenCapture;

	private TextureRegion textureScreen;

	// Frees the whole game; quitter = true goes back to the menu, otherwise a new game is built
	public void toutDetruire(boolean quitter) {
		if (textGameOver != null) {
			textGameOver.detachSelf();
			textGameOver.dispose();
			textGameOver = null;
		}
		// Every petal and petal rectangle is assumed to exist here; unlike the arrays below, these
		// loops have no null check.
		for (int i = 0; i < 48; i++) {
			petaleMilieu[i].clearEntityModifiers();
			petaleMilieu[i].detachSelf();
			petaleMilieu[i].dispose();
			petaleMilieu[i] = null;
		}
		for (int i = 0; i < 3; i++) {
			recPetaleMilieu[i].detachSelf();
			recPetaleMilieu[i].dispose();
			recPetaleMilieu[i] = null;
		}
		for (int i = 0; i < 16; i++) {
			if (petaleFront[i] != null) {
				petaleFront[i].detachSelf();
				petaleFront[i].dispose();
				petaleFront[i] = null;
			}
		}
		for (int i = 0; i < spriteVol.length; i++) {
			if (spriteVol[i] != null) {
				spriteVol[i].clearEntityModifiers();
				spriteVol[i].detachSelf();
				spriteVol[i].dispose();
				spriteVol[i] = null;
			}
		}
		// These reset values repeat the field initializers (7, 30, -12 and so on), so a changed
		// starting value must be changed in both places.
		nombreCanards = baseNombreCanards;
		baseCompteurReload = 7;
		compteurReload = 0;
		plusDeJus = false;
		compteurFin = 30;
		tempsCanards = 0;
		score = 0;
		distanceParcouru = 0;
		quandCoins = -12;
		quelCoin = 0;
		mettreCoins = false;
		clickArriere = false;
		clickAvant = false;
		spriteStop.detachSelf();
		spriteStop.dispose();
		spriteStop = null;
		// Update handlers go first so that no per-frame callback touches a sprite or body freed
		// further down.
		sceneJeu.clearUpdateHandlers();
		sceneJeu.clearTouchAreas();
		spriteFond.detachSelf();
		spriteFond.dispose();
		spriteFond = null;
		recCamera.detachSelf();
		recCamera.dispose();
		recCamera = null;
		for (int i = 0; i < 3; i++) {
			if (spriteMilieu[i] != null) {
				spriteMilieu[i].detachSelf();
				spriteMilieu[i].dispose();
				spriteMilieu[i] = null;
			}
		}
		recMilieu.detachSelf();
		recMilieu.dispose();
		recMilieu = null;
		entityMilieu.detachSelf();
		entityMilieu.dispose();
		entityMilieu = null;
		ligneMilieu.detachSelf();
		ligneMilieu.dispose();
		ligneMilieu = null;
		// spriteSol, bodySol and recSol are filled together; a non-null sprite is taken to mean
		// its body and rectangle exist too.
		for (int i = 0; i < 16; i++) {
			if (spriteSol[i] != null) {
				spriteSol[i].detachSelf();
				spriteSol[i].dispose();
				spriteSol[i] = null;
				mPhysicsWorld.destroyBody(bodySol[i]);
				bodySol[i] = null;
				recSol[i].detachSelf();
				recSol[i].dispose();
				recSol[i] = null;
			}
		}
		ligneBloc.detachSelf();
		ligneBloc.dispose();
		ligneBloc = null;
		if (lineRecharge != null) {
			lineRecharge.detachSelf();
			lineRecharge.dispose();
			lineRecharge = null;
		}
		for (int i = 0; i < 16; i++) {
			if (spriteDeco[i] != null) {
				spriteDeco[i].detachSelf();
				spriteDeco[i].dispose();
				spriteDeco[i] = null;
			}
		}
		if (textCoin != null) {
			textCoin.clearEntityModifiers();
			textCoin.detachSelf();
			textCoin.dispose();
			textCoin = null;
		}
		for (int i = 0; i < 9; i++) {
			if (spriteCoins[i] != null) {
				spriteCoins[i].detachSelf();
				spriteCoins[i].dispose();
				spriteCoins[i] = null;
			}
		}
		entityAddOns.detachSelf();
		entityAddOns.dispose();
		entityAddOns = null;
		hud.clearTouchAreas();
		hud.detachSelf();
		hud.dispose();
		hud = null;
		spriteFiltre.detachSelf();
		spriteFiltre.dispose();
		spriteFiltre = null;
		if (textDistance != null) {
			textDistance.detachSelf();
			textDistance.dispose();
			textDistance = null;
		}
		if (textCoins != null) {
			textCoins.detachSelf();
			textCoins.dispose();
			textCoins = null;
		}
		// The left and right buttons are assumed to exist whenever the pause button does.
		if (spriteButtonPause != null) {
			spriteButtonPause.detachSelf();
			spriteButtonPause.dispose();
			spriteButtonPause = null;
			spriteButtonGauche.detachSelf();
			spriteButtonGauche.dispose();
			spriteButtonGauche = null;
			spriteButtonDroite.detachSelf();
			spriteButtonDroite.dispose();
			spriteButtonDroite = null;
		}
		if (spriteButtonQuit != null) {
			spriteButtonQuit.detachSelf();
			spriteButtonQuit.dispose();
			spriteButtonQuit = null;
		}
		if (spriteButtonRestart != null) {
			spriteButtonRestart.clearEntityModifiers();
			spriteButtonRestart.detachSelf();
			spriteButtonRestart.dispose();
			spriteButtonRestart = null;
		}
		if (spriteButtonResume != null) {
			spriteButtonResume.detachSelf();
			spriteButtonResume.dispose();
			spriteButtonResume = null;
		}
		if (recNoir != null) {
			recNoir.detachSelf();
			recNoir.dispose();
			recNoir = null;
		}
		// Connectors are unregistered before their bodies are destroyed, since a connector reads
		// its body's position on every physics step.
		for (int i = 0; i < 10; i++) {
			if (phyCanard[i] != null) {
				mPhysicsWorld.unregisterPhysicsConnector(phyCanard[i]);
			}
		}
		for (int i = 0; i < 10; i++) {
			if (bodyCanard[i] != null) {
				mPhysicsWorld.destroyBody(bodyCanard[i]);
				bodyCanard[i] = null;
			}
		}
		for (int i = 0; i < 10; i++) {
			if (spriteCanard[i] != null) {
				spriteCanard[i].detachSelf();
				spriteCanard[i].dispose();
				spriteCanard[i] = null;
			}
		}
		recRecharge.detachSelf();
		recRecharge.dispose();
		recRecharge = null;

		// In Box2D, destroying a body also destroys its joints, so joints must be destroyed before
		// the wheel, axle and vehicle bodies to avoid freeing them twice.
		for (int i = 0; i < 3; i++) {
			if (jointMoteur[i] != null) {
				mPhysicsWorld.destroyJoint(jointMoteur[i]);
			}
		}
		for (int i = 0; i < 3; i++) {
			if (jointSuspensions[i] != null) {
				mPhysicsWorld.destroyJoint(jointSuspensions[i]);
			}
		}
		// recRoue[i] stands for the whole wheel set: both connectors, both bodies and the axle
		// rectangle.
		for (int i = 0; i < 3; i++) {
			if (recRoue[i] != null) {
				mPhysicsWorld.unregisterPhysicsConnector(connectorRoue[i]);
				mPhysicsWorld.unregisterPhysicsConnector(connectorAxe[i]);
				mPhysicsWorld.destroyBody(bodyRoue[i]);
				bodyRoue[i] = null;
				mPhysicsWorld.destroyBody(bodyAxe[i]);
				bodyAxe[i] = null;
				recAxe[i].detachSelf();
				recAxe[i].dispose();
				recAxe[i] = null;
				// Children are detached before the wheel rectangle itself is disposed.
				recRoue[i].detachChildren();
				recRoue[i].detachSelf();
				recRoue[i].dispose();
				recRoue[i] = null;
			}
		}
		// The vehicle follows the same order: connector, then sprite and rectangle, then body.
		mPhysicsWorld.unregisterPhysicsConnector(phyVehicle);
		spriteVehicle.detachSelf();
		spriteVehicle.dispose();
		spriteVehicle = null;
		recBaseVehicle.detachSelf();
		recBaseVehicle.dispose();
		recBaseVehicle = null;
		mPhysicsWorld.destroyBody(bodyVehicle);
		bodyVehicle = null;
		// The world is cleared and disposed only after every body and joint it owns has been
		// destroyed.
		mPhysicsWorld.clearForces();
		mPhysicsWorld.clearPhysicsConnectors();
		mPhysicsWorld.reset();
		mPhysicsWorld.dispose();
		mPhysicsWorld = null;
		sceneJeu.detachChildren();
		sceneJeu.detachSelf();
		sceneJeu.dispose();
		sceneJeu = null;
		if (scenePause != null) {
			scenePause.detachSelf();
			scenePause.dispose();
			scenePause = null;
		}
		if (textCoinsBis != null) {
			textCoinsBis.detachSelf();
			textCoinsBis.dispose();
			textCoinsBis = null;
		}
		if (textDistanceBis != null) {
			textDistanceBis.detachSelf();
			textDistanceBis.dispose();
			textDistanceBis = null;
		}
		recPointDepartDistance.detachSelf();
		recPointDepartDistance.dispose();
		recPointDepartDistance = null;
		if (spriteScreenTop != null) {
			spriteScreenTop.detachSelf();
			spriteScreenTop.dispose();
			spriteScreenTop = null;
		}
		if (spriteScreen != null) {
			spriteScreen.detachSelf();
			spriteScreen.dispose();
			spriteScreen = null;
			spriteShare.detachSelf();
			spriteShare.dispose();
			spriteShare = null;
		}
		if (textBestFin != null) {
			textBestFin.detachSelf();
			textBestFin.dispose();
			textBestFin = null;
		}
		screenCapture.detachSelf();
		screenCapture.dispose();
		screenCapture = null;
		if (mBitmapTextureAtlasScreen != null) {
			// The region is dropped together with its atlas, because unload frees the texture
			// behind it.
			textureScreen = null;
			mBitmapTextureAtlasScreen.clearTextureAtlasSources();
			mBitmapTextureAtlasScreen.unload();
			mBitmapTextureAtlasScreen = null;
		}
		if (sceneFin != null) {
			sceneFin.detachSelf();
			sceneFin.dispose();
			sceneFin = null;
		}

		if (quitter) {
			mCamera.reset();
			mCamera = null;
			mMusic.release();
			mMusic = null;
			sonClick.release();
			sonClick = null;
			sonCoins.release();
			sonCoins = null;
			fontInter.unload();
			fontInter = null;
			// With ads on, the ad objects are cleared and the menu is opened on the UI thread.
			// Without ads, retourMenu runs on the calling thread.
			if (jouerPubs) {
				this.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						adRequestInter = null;
						interstitial = null;
						System.gc();
						retourMenu();
					}
				});
			} else {
				System.gc();
				retourMenu();
			}
		} else {
			System.gc();
			// The new game is built once, 0.3 s later; the handler unregisters itself after
			// calling creationJeu.
			mEngine.registerUpdateHandler(new TimerHandler(0.3f,
					new ITimerCallback() {

						@Override
						public void onTimePassed(
								final TimerHandler pTimerHandler) {
							creationJeu();
							mEngine.unregisterUpdateHandler(pTimerHandler);
						}
					}));
		}
	}

	/**
	 * Launches one duck on a fixed 5 s flight. hasard falls in 100..499, so rotation is 5..24.95
	 * degrees. For example, hasard 300 gives a rotation of 15 and a drift of 300 px in x and 600
	 * px in y. Over the first 0.5 s the duck grows to 1.4 in x and 1.2 in y.
	 */
	public void voleCanard(int numCanard) {

		max = 500;
		min = 100;
		ecart = max - min;
		// nextInt needs a positive bound, so max must stay above min.
		hasard = rand.nextInt(ecart) + min;

		spriteCanard[numCanard].setRotation((float) hasard / 20);
		// Frames 1 to 2 loop, each shown for the time in vitesseCanard.
		spriteCanard[numCanard].animate(vitesseCanard, 1, 2, true);
		spriteCanard[numCanard].registerEntityModifier(new ParallelEntityModifier(
				new MoveXModifier(5, spriteCanard[numCanard].getX(),
						spriteCanard[numCanard].getX() + hasard),
				new MoveYModifier(5, spriteCanard[numCanard].getY(),
						spriteCanard[numCanard].getY() + 600f),
				new ScaleModifier(0.5f, 1f, 1.4f, 1f, 1.2f)));
		// The flag is cleared as soon as the flight is registered, not when it ends.
		canardEnCours = false;

	}

	private Random rand = new Random();

	/**
	 * These are shared scratch fields; every call to voleCanard overwrites them.
	 */
	private int hasard = 0, max = 0, min = 0, ecart = 0;

}
