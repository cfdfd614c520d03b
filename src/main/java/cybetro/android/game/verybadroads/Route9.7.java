package cybetro.android.game.verybadroads;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.joints.PrismaticJoint;
import com.badlogic.gdx.physics.box2d.joints.PrismaticJointDef;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJoint;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJointDef;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.vungle.publisher.AdConfig;
import com.vungle.publisher.VunglePub;

import org.andengine.audio.music.Music;
import org.andengine.audio.sound.Sound;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.Background;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.activity.BaseGameActivity;
import org.andengine.util.modifier.ease.EaseBackIn;

public class Route9 extends BaseGameActivity {

	private AdRequest adRequestInter;
	private Body bodyVehicle;
	private Font fontInter;
	private InterstitialAd interstitial;
	private Camera mCamera;
	private Music mMusic;
	private PhysicsWorld mPhysicsWorld;
	private Rectangle recNoir;
	private Scene sceneJeu;
	private Scene sceneLoading;
	private Scene scenePause;
	private Sound sonClick;
	private Sprite spriteButtonDroite;
	private Sprite spriteButtonGauche;
	private Sprite spriteButtonPause;
	private AnimatedSprite spriteButtonQuit;
	private AnimatedSprite spriteButtonRestart;
	private AnimatedSprite spriteButtonResume;
	private Text textCoins;
	private Text textCoinsBis;
	private Text textDistance;
	private Text textDistanceBis;
	private Text textLoading;
	private TiledTextureRegion textureButtonsUI;
	private VertexBufferObjectManager vbom;
	private boolean jouerPubs = true;
	private int compteurInter = 0;
	final VunglePub vunglePub = VunglePub.getInstance();
	private boolean jouerMusic = true;
	private boolean clickAvant = false;
	private boolean clickArriere = false;
	private int score = 0;
	private int bestScore = 0;
	private int coins = 0;
	private boolean plusDeJus = false;
	private int compteurFin = 30;
	private HUD hud = new HUD();
	private int quelType = 0;
	private Body[] bodyRoue = new Body[3];
	private Body[] bodyAxe = new Body[3];
	private RevoluteJoint[] jointMoteur = new RevoluteJoint[3];
	private PrismaticJoint[] jointSuspensions = new PrismaticJoint[3];
	private Body[] bodyCanard = new Body[10];
	private PhysicsConnector[] phyCanard = new PhysicsConnector[10];
	private boolean canardEnCours = false;
	private int tempsCanards = 0;
	private int nombreCanards = 8;
	private boolean clickAutorise = false;
	private int canardsTotal = 0;
	private boolean reussiteCanardsTotal = false;
	private boolean reussiteCanardsTotalMega = false;

	/**
	 * Toggles the pause overlay. The first branch opens it only when the game scene has no child
	 * scene. The second closes it only when the child is scenePause. Neither runs during the
	 * loading scene or once compteurFin has reached 0.
	 */
	public void gestionPause() {
		if (sceneJeu!=null && !sceneJeu.hasChildScene() && compteurFin>0 && sceneLoading!=null && mEngine.getScene()!=sceneLoading && clickAutorise) {
			// Cleared on entry and set again at the end, so the Resume button (which calls back
			// into this method) cannot fire again while the overlay is half built.
			clickAutorise = false;
			sauvegarde();
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					dimSoftButtonsIfPossible();
				}
			});
			clickArriere = false;
			clickAvant = false;
			if (recNoir==null) {
				// Made 10 px larger than the camera so the dimming covers the screen edges; it
				// fades from alpha 0 to 0.7 in 0.05 s.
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
			recNoir.registerEntityModifier(new AlphaModifier(0.05f, 0f, 0.7f));
			if (spriteButtonQuit==null) {
				// Pause widgets are created on the first pause only. Later pauses re-register,
				// reposition and show the same instances, which the second branch unregisters and
				// hides.
				spriteButtonQuit = new AnimatedSprite(hud.getX() + hud.getWidth()/2 - 58, hud.getY() + hud.getHeight()/2, 50, 50, textureButtonsUI.deepCopy(), vbom) {
					@Override
					public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
						if (pSceneTouchEvent.isActionDown() && clickAutorise) {
							sonClick.play();
							gestionQuit();
						}
						// Always consumes the touch, even when clickAutorise blocks the action, so
						// it never reaches entities below.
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
				// Capacity is fixed at 40 characters here, so later setText calls must fit within
				// that length.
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
			// Gameplay controls lose their touch areas while paused so taps cannot steer the
			// vehicle behind the overlay; the second branch registers them again.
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
			// AndEngine's modal flags: the game scene is still drawn but neither updated nor
			// touched while scenePause is attached.
			sceneJeu.setChildScene(scenePause, false, true, true);
			clickAutorise = true;
		}
		else if (sceneJeu!=null && scenePause!=null && sceneJeu.getChildScene()==scenePause && compteurFin>0 && sceneLoading!=null && mEngine.getScene()!=sceneLoading && clickAutorise) {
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

	public void gestionQuit() {
		// Blocks further button presses before the scene is torn down.
		clickAutorise = false;
		sauvegardeRetour();
		toutDetruire(true);
	}

	/**
	 * Each call adds four blocks and advances quelType in the cycle 0→1→2→3→0. For example, type 0
	 * adds 17, 98, 99, 16 and sets quelType to 1. Any other quelType value adds only 98 and 99 and
	 * stays unchanged.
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
		// Switching to the loading scene first also makes gestionPause ignore input until the game
		// scene returns.
		mEngine.setScene(sceneLoading);
		if (jouerPubs) {
			// Ads follow a six-restart cycle: restarts 1–2 and 4–5 preload the interstitial, 3
			// shows it, and 6 resets the counter and plays a Vungle ad, falling back to the
			// interstitial if none is playable.
			compteurInter++;
			if (compteurInter<3) {
				// Ad SDK calls are posted to the UI thread rather than made from the engine
				// thread.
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
				// The video ad's sound follows the game's music setting.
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

	public void inter() {
		interstitial = new InterstitialAd(getApplicationContext());
		interstitial.setAdUnitId("YOUR_AD_UNIT_ID");
		adRequestInter = new AdRequest.Builder().build();
		loadInter();
	}

	public void inverserPhySol(float x1, float y1, float x2, float y2 , float x3, float y3, float x4, float y4) {
		// Mirrors the shape across the vertical axis. Negating x alone would flip the vertex
		// winding, so the points are also passed in reverse order to keep the input's winding.
		phySol(-x4, y4, -x3, y3, -x2, y2, -x1, y1);
	}

	public void joints(int i) {
        RevoluteJointDef jd1 = new RevoluteJointDef();
        // Wheel and axle are pinned at the wheel's centre; the motor on this joint drives the
        // wheel.
        jd1.initialize(bodyRoue[i], bodyAxe[i], bodyRoue[i].getWorldCenter());
        jd1.enableMotor = true;
        jointMoteur[i] = (RevoluteJoint) mPhysicsWorld.createJoint(jd1);
        PrismaticJointDef jd2 = new PrismaticJointDef();
        jd2.lowerTranslation = -0.02f;
        jd2.upperTranslation = 0.01f;
        jd2.enableLimit = true;
        jd2.enableMotor = true;
        // Suspension axis is (-cos 60°, -sin 60°) ≈ (-0.5, -0.866), pointing down and back at 60°
        // below horizontal. The axle may slide from -0.02 to 0.01 along it relative to the
        // vehicle.
        double angle = Math.PI/3;
        float x = (float) Math.cos(angle);
        float y = (float) Math.sin(angle);
        jd2.initialize(bodyVehicle, bodyAxe[i], bodyAxe[i].getWorldCenter(), new Vector2(-x, -y));
        jointSuspensions[i] =  (PrismaticJoint)mPhysicsWorld.createJoint(jd2);
	}

	public void lancementCanard(Body bodyCanardTouche) {
		// Only one duck can be in flight at a time, and none can launch while a child scene such
		// as the pause overlay is attached.
		if (!canardEnCours && sceneJeu!=null && !sceneJeu.hasChildScene()) {
			for (int i=0 ; i<10 ; i++) {
				// Only a slot with a live physics connector counts, so a body left in bodyCanard
				// without a connector is ignored.
				if (phyCanard[i]!=null && bodyCanardTouche==bodyCanard[i]) {
					nombreCanards--;
					// Launching the last duck sets plusDeJus and starts tempsCanards at 100.
					if (nombreCanards==0) {
						tempsCanards = 100;
						plusDeJus = true;
					}
					canardEnCours = true;
					actionCanard(i);
					canardsTotal++;
					// Achievements unlock at 1500 and 5000 ducks in total. Each flag is saved
					// once, when it first becomes true.
					if (canardsTotal>1499 && !reussiteCanardsTotal) {
						reussiteCanardsTotal = true;
						sauvegardeReussites();
					}
					if (canardsTotal>4999 && !reussiteCanardsTotalMega) {
						reussiteCanardsTotalMega = true;
						sauvegardeReussites();
					}
					// Forces the loop to end so one touch launches at most one duck.
					i = 11;
				}
			}
		}
	}
}
