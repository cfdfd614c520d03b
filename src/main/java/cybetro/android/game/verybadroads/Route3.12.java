package cybetro.android.game.verybadroads;

import org.andengine.audio.sound.Sound;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.activity.BaseGameActivity;
import org.andengine.util.modifier.ease.EaseBackIn;
import org.andengine.util.modifier.ease.EaseBackOut;

public class Route3 extends BaseGameActivity {

	// score
	private int score=0, bestScore=0;
	private int coins=0;

	// video
	private Camera mCamera;

	// HUD
	private HUD hud = new HUD();

	//scenes
	private Scene sceneJeu;
	private Scene sceneFin;

	// controls jeu
	private boolean clickAutorise=false;

	// SONS

	private Sound sonClick;
	private Sound sonCamera;

	// textures
	private TiledTextureRegion textureButtonsUI;
	private VertexBufferObjectManager vbom;

	// sprite UI
	private Sprite spriteButtonPause, spriteScreenTop;
	private Sprite spriteButtonGauche, spriteButtonDroite;
	private AnimatedSprite spriteButtonQuit, spriteButtonRestart;
	private Sprite spriteFiltre;

	// text
	private Font fontInter;
	private Text textBestFin;
	private Text textDistance, textDistanceBis;
	private Text textCoins, textCoinsBis;
	private Text textGameOver;


	// FIN DE PARTIE
	// Rectangle
	private Rectangle recNoir;

	public void vraiFinRate() {
		sonCamera.play();

		textDistance.setVisible(false);
		textCoins.setVisible(false);
		textBestFin.setVisible(false);
		// The filter is moved into the HUD and centred on the camera. With the HUD at the origin,
		// an 800×480 camera puts it at (400, 240).
		spriteFiltre.detachSelf();
		hud.attachChild(spriteFiltre);
		spriteFiltre.setPosition(hud.getX()+mCamera.getWidth()/2,hud.getY()+mCamera.getHeight()/2);
		spriteScreenTop.setVisible(false);

		// effet sur texture

		recNoir.registerEntityModifier(new SequenceEntityModifier(
				new AlphaModifier(0.1f, 1, 1),
				new AlphaModifier(0.2f, 1, 0.7f))); 


		// bouton quitter
		if (spriteButtonQuit == null) {
			// The buttons sit right of the HUD centre: quit at +155, restart at +95. Both score
			// texts sit at +125, 50 above and below restart.
			spriteButtonQuit = new AnimatedSprite(hud.getX() + hud.getWidth()/2 + 155, 
					hud.getY() + hud.getHeight()/2, 50, 50, textureButtonsUI.deepCopy(), vbom) {
						@Override
						public boolean onAreaTouched( final TouchEvent pTouchEvent,
								final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
							// Touches count only once the popup has settled at scale 1.0. While
							// the entry animation runs, the scale differs from 1, so a press is
							// ignored.
							if (pTouchEvent.isActionDown() && this.getScaleX() == 1) {
								// lancement du son clic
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
			// Detaching and re-attaching moves the button to the end of the HUD's children, so it
			// draws above anything attached since the last game over.
			hud.detachChild(spriteButtonQuit);
			hud.attachChild(spriteButtonQuit);
			hud.registerTouchArea(spriteButtonQuit);
			spriteButtonQuit.setPosition(hud.getX() + hud.getWidth()/2 + 155, 
					hud.getY() + hud.getHeight()/2);
			spriteButtonQuit.setIgnoreUpdate(false);
			spriteButtonQuit.setScale(1.2f);
			spriteButtonQuit.setVisible(true);
		}

		//EFFET popup
		spriteButtonQuit.registerEntityModifier(new SequenceEntityModifier(
				new ScaleModifier(0.1f, 0.0f, 0.0f, EaseBackIn.getInstance()),
				new ScaleModifier(0.2f, 1.1f, 1.0f, EaseBackIn.getInstance())));

		// bouton restart
		if (spriteButtonRestart == null) {
			spriteButtonRestart = new AnimatedSprite(hud.getX() + hud.getWidth()/2 + 95, 
					hud.getY() + hud.getHeight()/2, 50, 50, textureButtonsUI.deepCopy(), vbom) {
						@Override
						public boolean onAreaTouched( final TouchEvent pTouchEvent,
								final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
							if (pTouchEvent.isActionDown() && this != null) {
								//lancement du son clic
								sonClick.play();											
								//  rejoue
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
			spriteButtonRestart.setPosition(hud.getX() + hud.getWidth()/2 + 95, 
					hud.getY() + hud.getHeight()/2);
			spriteButtonRestart.setIgnoreUpdate(false);
			spriteButtonRestart.setScale(1.2f);
			spriteButtonRestart.setVisible(true);
		}

		//EFFET popup
		spriteButtonRestart.registerEntityModifier(new SequenceEntityModifier(
				new ScaleModifier(0.1f, 0.0f, 0.0f, EaseBackIn.getInstance()),
				new ScaleModifier(0.2f, 1.1f, 1.0f, EaseBackIn.getInstance()),
				new LoopEntityModifier(new SequenceEntityModifier(
						new ScaleModifier(0.7f, 1.0f, 1.0f, EaseBackOut.getInstance()),
						new ScaleModifier(0.3f, 0.8f, 1.0f, EaseBackOut.getInstance()),
						new ScaleModifier(0.2f, 0.96f, 1.0f, EaseBackOut.getInstance())))));

		// texte score
		if (textDistanceBis == null) {
			// With score 120 and best 300, this reads "120 <metersUI> (300m)".
			textDistanceBis = new Text(hud.getX() + hud.getWidth()/2 + 125, 
					spriteButtonRestart.getY() +50 , fontInter,score+" "+getText(R.string.metersUI)+" ("+bestScore+"m)",
					40, this.getVertexBufferObjectManager());
			textDistanceBis.setScale(0.245f);
			hud.attachChild(textDistanceBis);            
		} else {
			hud.detachChild(textDistanceBis);
			hud.attachChild(textDistanceBis);
			textDistanceBis.setPosition(hud.getX() + hud.getWidth()/2 + 125, 
					spriteButtonRestart.getY() +50);
			textDistanceBis.setIgnoreUpdate(false);
			textDistanceBis.setScale(0.245f);
			textDistanceBis.setText(score+" "+getText(R.string.metersUI)+" ("+bestScore+"m)");
			textDistanceBis.setVisible(true);
		}               
		textDistanceBis.setRotation(2);
		//EFFET popup
		textDistanceBis.registerEntityModifier(new SequenceEntityModifier(
				new ScaleModifier(0.1f, 0.0f, 0.0f, EaseBackIn.getInstance()), 
				new ScaleModifier(0.2f, 0.245f, 0.2f, EaseBackIn.getInstance())));

		// texte coins
		if (textCoinsBis == null) {
			textCoinsBis = new Text(hud.getX() + hud.getWidth()/2 + 125, 
					spriteButtonRestart.getY() - 50 , fontInter,coins+" "+getText(R.string.coinsUI), 40, this.getVertexBufferObjectManager());
			textCoinsBis .setScale(0.23f);
			hud.attachChild(textCoinsBis);            
		} else {
			hud.detachChild(textCoinsBis);
			hud.attachChild(textCoinsBis);
			textCoinsBis.setPosition(hud.getX() + hud.getWidth()/2 + 125, 
					spriteButtonRestart.getY() - 50);
			textCoinsBis.setIgnoreUpdate(false);
			textCoinsBis.setScale(0.245f);
			textCoinsBis.setText(coins+" "+getText(R.string.coinsUI));
			textCoinsBis.setVisible(true);
		}               
		textCoinsBis.setRotation(2);
		//EFFET popup
		textCoinsBis.registerEntityModifier(new SequenceEntityModifier(
				new ScaleModifier(0.1f, 0.0f, 0.0f, EaseBackIn.getInstance()), 
				new ScaleModifier(0.2f, 0.24f, 0.2f, EaseBackIn.getInstance())));

		//on oublie les boutons du jeu
		hud.unregisterTouchArea(spriteButtonPause);
		hud.unregisterTouchArea(spriteButtonGauche);
		hud.unregisterTouchArea(spriteButtonDroite);
		spriteButtonPause.setVisible(false);
		spriteButtonGauche.setVisible(false);
		spriteButtonDroite.setVisible(false);

		// affichage du gameover;
		textGameOver = new Text(hud.getX() + hud.getWidth()/2 -100, 
				hud.getY() + hud.getHeight()/2,fontInter , getText(R.string.gameOver), 40, this.getVertexBufferObjectManager());          
		textGameOver.setScale(0.5f);
		textGameOver.setRotation(-5);
		hud.attachChild(textGameOver);


		textGameOver.registerEntityModifier(new SequenceEntityModifier(
				new ScaleModifier(0.1f, 0.0f, 0.0f, EaseBackIn.getInstance()),
				new ScaleModifier(0.2f, 0.5f, 0.4f, EaseBackIn.getInstance())));
		// nouvelle scene
		if (sceneFin==null) {
			sceneFin = new Scene();
			sceneFin.setBackgroundEnabled(false);        
		}
		// Parameters are modal draw, update and touch. The game scene stays drawn behind the
		// transparent end scene but stops updating and taking touches.
		sceneJeu.setChildScene(sceneFin, false, true, true);

		// Set last, once every end-of-game element is in place.
		clickAutorise = true;

	}

	}
