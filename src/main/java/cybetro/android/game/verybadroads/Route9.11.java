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

//-------------------------------------------------------------------------------------------------------------------------------------------------
public class Route9 extends BaseGameActivity {

	private int score = 0;
	private int bestScore = 0;
	private int coins = 0;
	private HUD hud = new HUD();
	private Camera mCamera;
	private VertexBufferObjectManager vbom;
	private Font fontInter;
	private TiledTextureRegion textureButtonsUI;
	private Text textCoinsBis, textCoins, textDistanceBis, textDistance, textBestFin;
	private ITextureRegion textureShare;
	private Sprite spriteButtonPause, spriteButtonGauche, spriteButtonDroite, spriteShare;
	private AnimatedSprite spriteButtonQuit, spriteButtonRestart;
	private Scene sceneJeu, sceneFin;
	private Rectangle recNoir;
	private boolean clickAutorise = false;
	private TextureRegion textureScreen;
	private Sound sonClick, sonCamera;
	private Sprite spriteFiltre, spriteScreen, spriteScreenTop;

	//-------------------------------------------------------------------------------------------------------------------------------------------------
	// LA VRAI FIN DU JEU !
	//-------------------------------------------------------------------------------------------------------------------------------------------------
	public void vraiFin (final File imageFile) {

		sonCamera.play();

		textDistance.setVisible(false);
		textCoins.setVisible(false);
		textBestFin.setVisible(false);

		// GESTION HUD
		spriteFiltre.detachSelf();
		// The filter must be detached first, because attaching an entity that already has a parent
		// throws.
		hud.attachChild(spriteFiltre);
		spriteFiltre.setPosition( hud.getX() + mCamera.getWidth()/2, hud.getY() + mCamera.getHeight()/2);
		spriteScreenTop.setVisible(false);

		// GESTION HUD > FOND NOIR
		recNoir.registerEntityModifier(new SequenceEntityModifier(new AlphaModifier(0.1f, 1, 1), new AlphaModifier(0.2f, 1, 0.7f)));

		// GESTION HUD > ECRAN
		spriteScreen = new Sprite( hud.getX() + hud.getWidth()/2 + 110, hud.getY() + hud.getHeight()/2 , 200, 200, textureScreen, vbom ) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// Touches only count once the appear animation has settled at scale 1, so a tap
				// during the pop-in does nothing.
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
				// The share icon's own scale never changes, so it checks its parent screenshot's
				// scale to wait for the pop-in.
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
		// The icon is a child of the screenshot, so it moves, scales and rotates with it. Its
		// position is in the screenshot's local coordinates.
		spriteScreen.attachChild(spriteShare);

		// GESTION HUD >> APPARITION ECRAN
		spriteScreen.registerEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.1f, 0, 0, EaseBackIn.getInstance() ), new ParallelEntityModifier(new ScaleModifier(0.2f, 1.2f, 1, EaseBackIn.getInstance() ), new RotationModifier(0.2f, -2, 2, EaseBackIn.getInstance()) ) ));

		// GESTION HUD > QUIT
		if (spriteButtonQuit==null) {
			// Each button gets its own deep copy because an animated sprite's current tile lives
			// in the tiled region, so a shared region would make quit and restart show the same
			// tile (0 versus 2).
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
			// Detaching and reattaching moves the button to the end of the HUD's children, so it
			// draws above the filter and screenshot added earlier in this ending.
			hud.detachChild(spriteButtonQuit);
			hud.attachChild(spriteButtonQuit);
			hud.registerTouchArea(spriteButtonQuit);
			spriteButtonQuit.setPosition( hud.getX() + hud.getWidth()/2 - 155, hud.getY() + hud.getHeight()/2);
			// Modifiers only advance while updates are not ignored.
			spriteButtonQuit.setIgnoreUpdate(false);
			// Any scale other than 1 keeps the button inert until its modifier has run and ended
			// at 1.
			spriteButtonQuit.setScale(1.2f);
			spriteButtonQuit.setVisible(true);
		}
		// GESTION HUD >> APPARITION QUIT
		spriteButtonQuit.registerEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.1f, 0, 0, EaseBackIn.getInstance() ), new ScaleModifier(0.2f, 1.1f, 1, EaseBackIn.getInstance() ) ));

		// GESTION HUD > RESTART
		if (spriteButtonRestart==null) {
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
			// The position follows the restart button, so the restart button must be placed before
			// this. The text holds at most 40 characters.
			textDistanceBis = new Text( hud.getX() + hud.getWidth()/2 - 125, spriteButtonRestart.getY()+50, fontInter,  String.valueOf(score) + " " + getText(R.string.metersUI) + " (" + bestScore + "m)" ,  40, getVertexBufferObjectManager());
			textDistanceBis.setScale(0.245f);
			hud.attachChild(textDistanceBis);
		} else {
			hud.detachChild(textDistanceBis);
			hud.attachChild(textDistanceBis);
			// Uses the restart button's new position, so it must stay after the restart block.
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
			sceneFin = new Scene();
			sceneFin.setBackgroundEnabled(false);
		}
		// GESTION DES SCENES
		sceneJeu.setChildScene(sceneFin, false, true, true);

		// Clicks are allowed only after the whole end screen is built.
		clickAutorise = true;
	}
}
