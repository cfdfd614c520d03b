package cybetro.android.game.verybadroads;
import android.content.Intent;
import android.net.Uri;

import java.io.File;
import org.andengine.audio.sound.Sound;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.activity.BaseGameActivity;
import org.andengine.util.modifier.ease.EaseBackIn;
import org.andengine.util.modifier.ease.EaseBackOut;

public class Route13 extends BaseGameActivity {
	private Font fontInter;
	private ITextureRegion textureShare;
	private Rectangle recNoir;
	private Sound sonClick;
	private Scene sceneFin;
	private Sprite spriteShare;
	private Text textCoinsBis;
	private Text textDistanceBis;
	private Camera mCamera;
	private TextureRegion textureScreen;
	private Text textBestFin;
	private Sprite spriteFiltre;
	private Sprite spriteButtonPause;
	private Sprite spriteButtonGauche;
	private Sprite spriteButtonDroite;
	private Sprite spriteScreenTop;
	private int score = 0;
	private int bestScore = 0;
	private int coins = 0;
	private TiledTextureRegion textureButtonsUI;
	private AnimatedSprite spriteButtonQuit;
	private AnimatedSprite spriteButtonRestart;
	private HUD hud = new HUD();
	private Text textCoins;
	private Text textDistance;
	private Sprite spriteScreen;
	private Scene sceneJeu;
	private boolean clickAutorise = false;
	private VertexBufferObjectManager vbom;
	private Sound sonCamera;


	// ++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++
	// GESTION DE LA VRAIE FIN ET DE LA PARTIE
	// ++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++

	public void vraiFin(final File file) {
		// SON CAMERA
		sonCamera.play();

		// ON CACHE LE HUD
		textDistance.setVisible(false);
		textCoins.setVisible(false);
		textBestFin.setVisible(false);

		// ON ISOLE ET ON REPOSITIONNE LE FILTRE DU HUD
		spriteFiltre.detachSelf();
		// The filter moves from the game into the HUD, centred on the camera, so it stays over the
		// hidden game view.
		hud.attachChild(spriteFiltre);
		spriteFiltre.setPosition(hud.getX() + mCamera.getWidth() / 2, hud.getY() + mCamera.getHeight() / 2);

		// ON INVISIBILISE L'ECRAN DU JEU
		spriteScreenTop.setVisible(false);

		// ON PASSE UN LEGER NOIR VIA LE HUD DE LA VRAIE FIN
		recNoir.registerEntityModifier(new SequenceEntityModifier(new AlphaModifier(0.1f, 1f, 1f), new AlphaModifier(0.2f, 1f, 0.7f)));

		// ON AFFICHE L'IMAGE A PARTAGER
		spriteScreen = new Sprite(
				hud.getX() + hud.getWidth() / 2 + 110,
				hud.getY() + hud.getHeight() / 2,
				200f, 200f,
				textureScreen, vbom) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
										 final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				// Sharing only works once the pop-in has settled at exactly scale 1, so taps
				// during the animation do nothing.
				if (pSceneTouchEvent.isActionDown() && this.getScaleX() == 1f) {

					Intent share = new Intent(android.content.Intent.ACTION_SEND);

					share.setType("image/jpeg");
					share.putExtra(android.content.Intent.EXTRA_TEXT, "Very Bad Roads > https://short.example/abc123 < #VeryBadRoads");
					share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));

					startActivity(Intent.createChooser(share, "Send your picture using:"));


				}
				// Every touch is consumed, even when it is ignored, so it never reaches touch
				// areas beneath.
				return true;
			}
		};
		hud.registerTouchArea(spriteScreen);
		hud.attachChild(spriteScreen);
		spriteScreen.setRotation(-2f);

		spriteShare = new Sprite(
				200f,
				100f,
				30f, 120f,
				textureShare, vbom) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
										 final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				// This checks the parent screenshot's scale, not its own, because this sprite is a
				// child that grows with the screenshot.
				if (pSceneTouchEvent.isActionDown() && spriteScreen.getScaleX() == 1f) {

					Intent share = new Intent(android.content.Intent.ACTION_SEND);
					share.setType("image/jpeg");
					share.putExtra(android.content.Intent.EXTRA_TEXT, "Very Bad Roads > https://short.example/abc123 < #VeryBadRoads");
					share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));

					startActivity(Intent.createChooser(share, "Send your picture using:"));

				}
				return true;
			}
		};
		hud.registerTouchArea(spriteShare);
		// The coordinates (200, 100) are local to the 200x200 screenshot, so the share button
		// moves, scales and tilts with it.
		spriteScreen.attachChild(spriteShare);

		// The screenshot stays at scale 0 for 0.1s, then shrinks from 1.2 to 1.0 while tilting
		// from -2 to 2 degrees. The final 1.0 is what enables the share touches.
		spriteScreen.registerEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.1f, 0.0f, 0.0f, EaseBackIn.getInstance()), new ParallelEntityModifier(new ScaleModifier(0.2f, 1.2f, 1.0f, EaseBackIn.getInstance()), new RotationModifier(0.2f, -2f, 2f, EaseBackIn.getInstance()))));

		// ON AFFICHE LE BOUTON QUIT
		if (spriteButtonQuit == null) {
			spriteButtonQuit = new AnimatedSprite(
					hud.getX() + hud.getWidth() / 2 - 155,
					hud.getY() + hud.getHeight() / 2,
					50f, 50f,
					textureButtonsUI.deepCopy(), vbom) {
				@Override
				public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
											 final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
					if (pSceneTouchEvent.isActionDown() && this.getScaleX() == 1f) {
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

			// ON LE "RALLUME"
			hud.detachChild(spriteButtonQuit);
			hud.attachChild(spriteButtonQuit);
			hud.registerTouchArea(spriteButtonQuit);
			spriteButtonQuit.setPosition(
					hud.getX() + hud.getWidth() / 2 - 155,
					hud.getY() + hud.getHeight() / 2);
			// Entity modifiers run during updates, so updates are switched back on or the pop-in
			// animation would never play.
			spriteButtonQuit.setIgnoreUpdate(false);
			spriteButtonQuit.setScale(1.2f);
			spriteButtonQuit.setVisible(true);
		}

		// ANIMABLE POUR QU'ON REMARQUE
		spriteButtonQuit.registerEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.1f, 0.0f, 0.0f, EaseBackIn.getInstance()), new ScaleModifier(0.2f, 1.1f, 1.0f, EaseBackIn.getInstance())));

		// ON AFFICHE LE BOUTON RESTART
		if (spriteButtonRestart == null) {
			spriteButtonRestart = new AnimatedSprite(
					hud.getX() + hud.getWidth() / 2 - 95,
					hud.getY() + hud.getHeight() / 2,
					50f, 50f,
					textureButtonsUI.deepCopy(), vbom) {
				@Override
				public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
											 final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
					if (pSceneTouchEvent.isActionDown()) {
						if (this != null) {
							sonClick.play();
							gestionRestart();
						}
					}
					return true;
				}
			};
			hud.registerTouchArea(spriteButtonRestart);
			hud.attachChild(spriteButtonRestart);
			spriteButtonRestart.setCurrentTileIndex(2);
		} else {

			// ON LE "RALLUME"
			hud.detachChild(spriteButtonRestart);
			hud.attachChild(spriteButtonRestart);
			hud.registerTouchArea(spriteButtonRestart);
			spriteButtonRestart.setPosition(
					hud.getX() + hud.getWidth() / 2 - 95,
					hud.getY() + hud.getHeight() / 2);
			spriteButtonRestart.setIgnoreUpdate(false);
			spriteButtonRestart.setScale(1.2f);
			spriteButtonRestart.setVisible(true);
		}

		// ON L'ANIME POUR QU'ON LE REMARQUE
		spriteButtonRestart.registerEntityModifier(
				new SequenceEntityModifier(
						new ScaleModifier(0.1f, 0.0f, 0.0f, EaseBackIn.getInstance()),
						new ScaleModifier(0.2f, 1.1f, 1.0f, EaseBackIn.getInstance()),
						new LoopEntityModifier(new SequenceEntityModifier(
								new ScaleModifier(0.7f, 1.0f, 1.0f, EaseBackOut.getInstance()),
								new ScaleModifier(0.3f, 0.8f, 1.0f, EaseBackOut.getInstance()),
								new ScaleModifier(0.2f, 0.96f, 1.0f, EaseBackOut.getInstance())))));

		// ON AFFICHE LA DISTANCE
		if (textDistanceBis == null) {
			textDistanceBis = new Text(
					hud.getX() + hud.getWidth() / 2 - 125,
					spriteButtonRestart.getY() + 50,
					fontInter, score + " " + getText(R.string.metersUI) + " (" + bestScore + "m)", 40, getVertexBufferObjectManager());
			textDistanceBis.setScale(0.245f);
			hud.attachChild(textDistanceBis);
		} else {
			hud.detachChild(textDistanceBis);
			hud.attachChild(textDistanceBis);
			textDistanceBis.setPosition(
					hud.getX() + hud.getWidth() / 2 - 125,
					spriteButtonRestart.getY() + 50);
			textDistanceBis.setIgnoreUpdate(false);
			textDistanceBis.setScale(0.245f);
			textDistanceBis.setText(score + " " + getText(R.string.metersUI) + " (" + bestScore + "m)");
			textDistanceBis.setVisible(true);
		}
		textDistanceBis.setRotation(2f);
		// The text vanishes for 0.1s, then shrinks from 0.245 to a final scale of 0.2. Any scale
		// set just before is overridden once this starts.
		textDistanceBis.registerEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.1f, 0.0f, 0.0f, EaseBackIn.getInstance()), new ScaleModifier(0.2f, 0.245f, 0.2f, EaseBackIn.getInstance())));

		// ON AFFICHE LES COINS
		if (textCoinsBis == null) {
			textCoinsBis = new Text(
					hud.getX() + hud.getWidth() / 2 - 125,
					spriteButtonRestart.getY() - 50,
					fontInter, coins + " " + getText(R.string.coinsUI), 40, getVertexBufferObjectManager());
			textCoinsBis.setScale(0.23f);
			hud.attachChild(textCoinsBis);
		} else {
			hud.detachChild(textCoinsBis);
			hud.attachChild(textCoinsBis);
			textCoinsBis.setPosition(
					hud.getX() + hud.getWidth() / 2 - 125,
					spriteButtonRestart.getY() - 50);
			textCoinsBis.setIgnoreUpdate(false);
			textCoinsBis.setScale(0.245f);
			textCoinsBis.setText(coins + " " + getText(R.string.coinsUI));
			textCoinsBis.setVisible(true);
		}
		textCoinsBis.setRotation(2f);
		textCoinsBis.registerEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.1f, 0.0f, 0.0f, EaseBackIn.getInstance()), new ScaleModifier(0.2f, 0.24f, 0.2f, EaseBackIn.getInstance())));

		// ON DESACTIVE LES CONTROLES
		hud.unregisterTouchArea(spriteButtonPause);
		hud.unregisterTouchArea(spriteButtonGauche);
		hud.unregisterTouchArea(spriteButtonDroite);
		spriteButtonPause.setVisible(false);
		spriteButtonGauche.setVisible(false);
		spriteButtonDroite.setVisible(false);

		// ON APPELLE LA FIN DE VRAI
		if (sceneFin == null) {
			sceneFin = new Scene();
			sceneFin.setBackgroundEnabled(false);
		}
		// The game scene is still drawn under the end scene, but its updates and touches stop. The
		// end scene has no background, so the game stays visible.
		sceneJeu.setChildScene(sceneFin, false, true, true);
		// Clicks are allowed only after the whole end screen is in place.
		clickAutorise = true;
	}

}
