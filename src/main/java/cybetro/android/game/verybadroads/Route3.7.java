package cybetro.android.game.verybadroads;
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
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.activity.BaseGameActivity;
import org.andengine.util.modifier.ease.EaseBackIn;

public class Route3 extends BaseGameActivity {

	//---MOTEUR / SCENE DE JEU---
	private Camera mCamera;
	private Music mMusic;
	private Scene sceneJeu;
	private Sound sonClick;
	private Sprite spriteButtonDroite;
	private Sprite spriteButtonGauche;
	private Sprite spriteButtonPause;
	private Text textCoins;
	private Text textDistance;
	private TiledTextureRegion textureButtonsUI;
	private VertexBufferObjectManager vbom;
	private HUD hud = new HUD();

	//---GESTION DES PUBS POUR CE NIVEAU---
	private boolean jouerPubs = true;
	private int compteurInter = 0;

	//---INTERSTITIEL---
	private InterstitialAd interstitial;
	private AdRequest adRequestInter;
	private Font fontInter;

	//---VUNGLE---
	final VunglePub vunglePub = VunglePub.getInstance();

	//---GESTION DU SON/MUSIC POUR CE NIVEAU---
	private boolean jouerMusic = true;
	private boolean clickAvant = false;
	private boolean clickArriere = false;

	//---PAUSE---
	private int score = 0;
	private int bestScore = 0;
	private int coins = 0;

	private int compteurFin = 30;
	private Scene scenePause;
	private Rectangle recNoir;
	private AnimatedSprite spriteButtonQuit;
	private AnimatedSprite spriteButtonResume;
	private AnimatedSprite spriteButtonRestart;
	private Text textDistanceBis;
	private Text textCoinsBis;
	private Scene sceneLoading;
	private Text textLoading;
	private boolean clickAutorise = false;

	/**
	 * Toggles between playing and paused. Either branch runs only while compteurFin is above zero,
	 * the loading scene is not showing and clicks are allowed, so a tap during a restart or after
	 * the run has ended does nothing.
	 */
	public void gestionPause() {
		//ON VERIFIE SI ON PEUT PAUSE OU DESPAUSE
		if (((sceneJeu != null) && (!sceneJeu.hasChildScene())) && (compteurFin > 0) && (sceneLoading != null) && (mEngine.getScene() != sceneLoading)  && this.clickAutorise) {
			//ON PAUSE
			this.clickAutorise = false;
			// Progress is saved at the moment of pausing, before any overlay is built.
			this.sauvegarde();
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					dimSoftButtonsIfPossible();
				}
			});
			// Both flags are cleared so no earlier press state carries across the pause.
			clickArriere = false;
			clickAvant = false;
			if (recNoir == null) {
				// The overlay is 10 pixels larger than the camera on each axis, so its edges never
				// leave a gap at the screen border.
				recNoir = new Rectangle(hud.getX() + hud.getWidth() / 2, hud.getY() + hud.getHeight() / 2, mCamera.getWidth() + 10, mCamera.getHeight() + 10, vbom);
				recNoir.setColor(0,0,0);
				recNoir.setAlpha(0);
				hud.attachChild(recNoir);
			} else {
				recNoir.setPosition(hud.getX() + hud.getWidth() / 2, hud.getY() + hud.getHeight() / 2);
				recNoir.setAlpha(0);
				recNoir.setIgnoreUpdate(false);
				recNoir.setVisible(true);
			}
			// This fades the overlay from transparent to 70% black in 0.05 seconds.
			recNoir.registerEntityModifier(new AlphaModifier(0.05f, 0, 0.7f));
			if (spriteButtonQuit == null) {
				// The three buttons sit 58 pixels apart from the centre (quit -58, resume 0,
				// restart +58). At 50 pixels wide this leaves an 8 pixel gap between them.
				spriteButtonQuit = new AnimatedSprite(hud.getX() + hud.getWidth() / 2 - 58, hud.getY() + hud.getHeight() / 2, 50, 50, textureButtonsUI.deepCopy(), vbom) {
					@Override
					public boolean onAreaTouched(TouchEvent event, float pTouchAreaX, float pTouchAreaY) {
						if (event.isActionDown() && clickAutorise) {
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
				// Resuming unregisters these touch areas, so each later pause must register them
				// again.
				hud.registerTouchArea(spriteButtonQuit);
				spriteButtonQuit.setPosition(hud.getX() + hud.getWidth() / 2 - 58, hud.getY() + hud.getHeight() / 2);
				spriteButtonQuit.setIgnoreUpdate(false);
				spriteButtonQuit.setScale(1.2f);
				spriteButtonQuit.setVisible(true);
			}
			spriteButtonQuit.registerEntityModifier(new ScaleModifier(0.2f, 1.1f, 1.0f, EaseBackIn.getInstance()));
			if (spriteButtonResume == null) {
				spriteButtonResume = new AnimatedSprite(hud.getX() + hud.getWidth() / 2, hud.getY() + hud.getHeight() / 2, 50, 50, textureButtonsUI.deepCopy(), vbom) {
					@Override
					public boolean onAreaTouched(TouchEvent event, float pTouchAreaX, float pTouchAreaY) {
						if (event.isActionDown() && clickAutorise) {
							sonClick.play();
							gestionPause();
						}
						return true;
					}
				};
				hud.registerTouchArea(spriteButtonResume);
				hud.attachChild(spriteButtonResume);
				spriteButtonResume.setCurrentTileIndex(1);
			} else {
				hud.registerTouchArea(spriteButtonResume);
				spriteButtonResume.setPosition(hud.getX() + hud.getWidth() / 2, hud.getY() + hud.getHeight() / 2);
				spriteButtonResume.setIgnoreUpdate(false);
				spriteButtonResume.setScale(1.2f);
				spriteButtonResume.setVisible(true);
			}
			spriteButtonResume.registerEntityModifier(new ScaleModifier(0.2f, 1.1f, 1.0f, EaseBackIn.getInstance()));

			if (spriteButtonRestart == null) {
				spriteButtonRestart = new AnimatedSprite(hud.getX() + hud.getWidth() / 2 + 58, hud.getY() + hud.getHeight() / 2, 50, 50, textureButtonsUI.deepCopy(), vbom) {
					@Override
					public boolean onAreaTouched(TouchEvent event, float pTouchAreaX, float pTouchAreaY) {
						if (event.isActionDown() && clickAutorise) {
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
				hud.registerTouchArea(spriteButtonRestart);
				spriteButtonRestart.setPosition(hud.getX() + hud.getWidth() / 2 + 58, hud.getY() + hud.getHeight() / 2);
				spriteButtonRestart.setIgnoreUpdate(false);
				spriteButtonRestart.setScale(1.2f);
				spriteButtonRestart.setVisible(true);
			}
			spriteButtonRestart.registerEntityModifier(new ScaleModifier(0.2f, 1.1f, 1.0f, EaseBackIn.getInstance()));
			if (textDistanceBis == null) {
				// The text capacity of 40 characters is fixed when it is created, and later
				// setText calls reuse that buffer.
				textDistanceBis = new Text(spriteButtonResume.getX() - 70, spriteButtonResume.getY() + 50, fontInter, String.valueOf(score) + " " + getText(R.string.metersUI) + " (" + bestScore + "m)", 40, getVertexBufferObjectManager());
				textDistanceBis.setScale(0.245f);
				textDistanceBis.setRotation(-5.0f);
				hud.attachChild(textDistanceBis);
			} else {
				textDistanceBis.setPosition(spriteButtonResume.getX() - 70, spriteButtonResume.getY() + 50);
				textDistanceBis.setIgnoreUpdate(false);
				textDistanceBis.setScale(0.245f);
				textDistanceBis.setText(String.valueOf(score) + " " + getText(R.string.metersUI) + " (" + bestScore + "m)");
				textDistanceBis.setVisible(true);
			}
			textDistanceBis.registerEntityModifier(new ScaleModifier(0.2f, 0.245f, 0.22f, EaseBackIn.getInstance()));
			if (textCoinsBis == null) {
				textCoinsBis = new Text(spriteButtonResume.getX() + 70, spriteButtonResume.getY() - 50, fontInter, String.valueOf(coins) + " " + getText(R.string.coinsUI), 40, getVertexBufferObjectManager());
				textCoinsBis.setScale(0.245f);
				textCoinsBis.setRotation(-5.0f);
				hud.attachChild(textCoinsBis);
			} else {
				textCoinsBis.setPosition(spriteButtonResume.getX() + 70, spriteButtonResume.getY() - 50);
				textCoinsBis.setIgnoreUpdate(false);
				textCoinsBis.setScale(0.245f);
				textCoinsBis.setText(String.valueOf(coins) + " " + getText(R.string.coinsUI));
				textCoinsBis.setVisible(true);
			}
			textCoinsBis.registerEntityModifier(new ScaleModifier(0.2f, 0.245f, 0.22f, EaseBackIn.getInstance()));
			// The game controls are unregistered as well as hidden, so they cannot be touched
			// under the overlay.
			hud.unregisterTouchArea(spriteButtonPause);
			hud.unregisterTouchArea(spriteButtonGauche);
			hud.unregisterTouchArea(spriteButtonDroite);
			spriteButtonPause.setVisible(false);
			spriteButtonGauche.setVisible(false);
			spriteButtonDroite.setVisible(false);
			textCoins.setVisible(false);
			textDistance.setVisible(false);
			if (mMusic != null) {
				mMusic.pause();
			}
			if (scenePause == null) {
				scenePause = new Scene();
				scenePause.setBackgroundEnabled(false);
			}
			// The pause scene is set with modal update and modal touch, which freezes the game
			// scene and keeps touches from reaching it. The HUD stays active for the pause
			// buttons.
			sceneJeu.setChildScene(scenePause, false, true, true);
			// Clicks are allowed again only after every overlay element is in place.
			this.clickAutorise = true;
		//ON DEPAUSE
		} else if (((sceneJeu != null) && (scenePause != null)) && (sceneJeu.getChildScene() == scenePause) && (compteurFin > 0)  && (sceneLoading != null) && (mEngine.getScene() != sceneLoading) && this.clickAutorise) {
			// The unpause branch runs only when the child scene is scenePause itself, so any other
			// child scene is left alone.
			this.clickAutorise = false;
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					dimSoftButtonsIfPossible();
				}
			});
			clickArriere = false;
			clickAvant = false;
			if (recNoir != null) {
				recNoir.setIgnoreUpdate(true);
				recNoir.setVisible(false);
			}
			if (spriteButtonQuit != null) {
				hud.unregisterTouchArea(spriteButtonQuit);
				spriteButtonQuit.setIgnoreUpdate(true);
				spriteButtonQuit.setVisible(false);
			}
			if (spriteButtonResume != null) {
				hud.unregisterTouchArea(spriteButtonResume);
				spriteButtonResume.setIgnoreUpdate(true);
				spriteButtonResume.setVisible(false);
			}
			if (spriteButtonRestart != null) {
				hud.unregisterTouchArea(spriteButtonRestart);
				spriteButtonRestart.setIgnoreUpdate(true);
				spriteButtonRestart.setVisible(false);
			}
			if (textDistanceBis != null) {
				textDistanceBis.setIgnoreUpdate(true);
				textDistanceBis.setVisible(false);
			}
			if (textCoinsBis != null) {
				textCoinsBis.setIgnoreUpdate(true);
				textCoinsBis.setVisible(false);
			}
			// The game controls return in the same state that pausing took them from.
			hud.registerTouchArea(spriteButtonPause);
			hud.registerTouchArea(spriteButtonGauche);
			hud.registerTouchArea(spriteButtonDroite);
			spriteButtonPause.setVisible(true);
			spriteButtonGauche.setVisible(true);
			spriteButtonDroite.setVisible(true);
			textCoins.setVisible(true);
			textDistance.setVisible(true);
			if (mMusic != null) {
				mMusic.play();
			}
			// Clearing the child scene ends the modal freeze, so the game updates again.
			sceneJeu.clearChildScene();
			this.clickAutorise = true;
		}
	}

	/**
	 * Clicks are blocked first so no second tap can run while saving and teardown are in progress.
	 */
	public void gestionQuit() {
		//ON BLOQUE LES CLICKS
		this.clickAutorise = false;
		sauvegardeRetour();
		toutDetruire(true);
	}

	public void gestionReload() {
		this.bloc(19);
		this.bloc(98);
		this.bloc(99);
		this.bloc(18);
	}

	/**
	 * Restarts the level behind a black loading scene. That scene also blocks gestionPause,
	 * because gestionPause checks mEngine.getScene().
	 */
	public void gestionRestart() {
		//ON BLOQUE LES CLICKS
		this.clickAutorise = false;
		if (sceneLoading == null) {
			sceneLoading = new Scene();
			sceneLoading.setBackground(new Background(0, 0, 0));
		}
		if (textLoading == null) {
			textLoading = new Text(mCamera.getCenterX(), mCamera.getCenterY(), fontInter, getText(R.string.loading), 20, vbom);
			textLoading.setScale(0.28f);
			textLoading.setIgnoreUpdate(true);
			sceneLoading.attachChild(textLoading);
		} else {
			textLoading.setPosition(mCamera.getCenterX(), mCamera.getCenterY());
		}
		// The loading scene is shown before the ad handling and the teardown.
		mEngine.setScene(sceneLoading);
		if (this.jouerPubs) {
			//ON GEREE LES PUBS
			this.compteurInter += 1;
			// The counter runs in a cycle of six restarts. Restarts 1 and 2 preload an
			// interstitial and restart 3 shows it if it is loaded. Restarts 4 and 5 preload again.
			// Restart 6 or later resets the counter to 0 and plays a Vungle ad, or an interstitial
			// if no Vungle ad is playable.
			if (compteurInter < 3) {
				this.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (interstitial != null) {
							if (!interstitial.isLoaded()) {
								loadInter();
							}
						}
					}
				});
			} else if (compteurInter == 3) {
				this.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (interstitial != null) {
							if (interstitial.isLoaded()) {
								interstitial.show();
							}
						}
					}
				});
			} else {
				if ((compteurInter == 4) || (compteurInter == 5)) {
					this.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							if (interstitial != null) {
								if (!interstitial.isLoaded()) {
									loadInter();
								}
							}
						}
					});
				} else if (compteurInter >= 6) {
					compteurInter = 0;
					// The ad's sound follows the player's music setting.
					final AdConfig overrideConfig = new AdConfig();
					if (!jouerMusic) {
						overrideConfig.setSoundEnabled(false);
					} else {
						overrideConfig.setSoundEnabled(true);
					}
					// The ad SDK calls are posted to the UI thread.
					this.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							if (vunglePub.isAdPlayable()) {
								vunglePub.playAd(overrideConfig);
							} else {
								if (interstitial != null) {
									if (interstitial.isLoaded()) {
										interstitial.show();
									}
								}
							}
						}
					});
				}
			}
			// This runs after the counter has changed, including the reset to 0.
			sauvegardeInter();
		}
		// toutDetruire is called with false here, while quitting calls it with true.
		toutDetruire(false);
	}

	/**
	 * Creates the interstitial and its request once, then starts the first load.
	 */
	public void inter() {
        interstitial = new InterstitialAd(getApplicationContext());
        interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        adRequestInter = new AdRequest.Builder().build();
        loadInter();
	}

	/**
	 * Mirrors a four-point shape across the y axis and reverses the order of its points. For
	 * example, (1,0),(2,0),(3,1),(4,1) becomes (-4,1),(-3,1),(-2,0),(-1,0). Mirroring alone would
	 * flip the winding direction, and reversing the order restores it.
	 */
	public void inverserPhySol(float x1, float y1, float x2, float y2, float x3, float y3, float x4, float y4) {
		this.phySol(-x4,y4,-x3,y3,-x2,y2,-x1,y1);
	}
}
