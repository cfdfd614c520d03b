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

public class Route13 extends BaseGameActivity{
	
	//fonts
	private Font fontInter;

	//sprites
	private TiledTextureRegion textureButtonsUI;
	private AnimatedSprite spriteButtonQuit, spriteButtonRestart;
	private Sprite spriteButtonDroite, spriteButtonGauche, spriteButtonPause, spriteFiltre, spriteScreenTop;
	
	//texte
	private Text textDistance, textDistanceBis, textCoins, textCoinsBis, textGameOver, textBestFin;
		
	//score et coins
	private int score = 0, bestScore = 0, coins = 0;
	
	//scenes	
	private Scene sceneFin, sceneJeu;
	
	//sons
	private Sound sonCamera, sonClick;
	
	//divers
	private Camera mCamera;
	private HUD hud = new HUD();
	private VertexBufferObjectManager vbom;
	
	private boolean clickAutorise = false;

	private Rectangle recNoir;
	
	/**
	 * Builds and reveals the end-of-run screen: the quit and restart buttons, the distance
	 * and coin texts, the game over label, and the switch to the end scene.
	 */
	public void vraiFinRate() {
		this.sonCamera.play();
		this.textDistance.setVisible(false);
		this.textCoins.setVisible(false);
		this.textBestFin.setVisible(false);
		
		// The filter moves into the HUD so it follows the camera and is centred on screen.
		spriteFiltre.detachSelf();
		hud.attachChild(spriteFiltre);
		spriteFiltre.setPosition(this.hud.getX()+this.mCamera.getWidth()/2, this.hud.getY()+this.mCamera.getHeight()/2);
				
		this.spriteScreenTop.setVisible(false);
		
		// Stays fully opaque for 0.1 s, then fades to 0.7 so the game remains dimly visible behind
		// the end screen.
		recNoir.registerEntityModifier(new SequenceEntityModifier(new AlphaModifier(0.1f, 1, 1), new AlphaModifier(0.2f, 1, 0.7f)));
		
		if(this.spriteButtonQuit == null) {
			// Each button gets its own deep copy of the tile region, so setting a tile index on
			// one leaves the other's tile unchanged.
			this.spriteButtonQuit = new AnimatedSprite(this.hud.getX()+this.hud.getWidth()/2+155, this.hud.getY()+this.hud.getHeight()/2, 50, 50, this.textureButtonsUI.deepCopy(), this.vbom) {
			    @Override
			    public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
			    	if(pSceneTouchEvent.isActionDown()) {
						// Quit only reacts once the pop-in has settled at scale exactly 1, so a
						// tap during the 0.3 s intro is ignored.
						if(spriteButtonQuit.getScaleX() == 1) {
							sonClick.play();
							gestionQuit();
						}
					}						
					// Every touch on the button is consumed, not only the down action.
					return true;
				}
			};
			this.hud.registerTouchArea(spriteButtonQuit);
			this.hud.attachChild(this.spriteButtonQuit);
			this.spriteButtonQuit.setCurrentTileIndex(0);
		} else {
			// Detaching and re-attaching moves the existing button to the end of the HUD children,
			// so it draws above anything added since.
			this.hud.detachChild(this.spriteButtonQuit);
			this.hud.attachChild(this.spriteButtonQuit);
			this.hud.registerTouchArea(this.spriteButtonQuit);
			this.spriteButtonQuit.setPosition(this.hud.getX()+this.hud.getWidth()/2+155, this.hud.getY()+this.hud.getHeight()/2);
			this.spriteButtonQuit.setIgnoreUpdate(false);
			this.spriteButtonQuit.setScale(1.2f);
			this.spriteButtonQuit.setVisible(true);
		}
		if(true) {
			// Scale is held at 0 for 0.1 s, then eased from 1.1 to 1, ending at the exact 1 the
			// quit touch check waits for.
			this.spriteButtonQuit.registerEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.1f, 0, 0, EaseBackIn.getInstance()), new ScaleModifier(0.2f, 1.1f, 1, EaseBackIn.getInstance())));
		}
		
		if(this.spriteButtonRestart == null) {
			this.spriteButtonRestart = new AnimatedSprite(this.hud.getX()+this.hud.getWidth()/2+95, this.hud.getY()+this.hud.getHeight()/2, 50, 50, this.textureButtonsUI.deepCopy(), this.vbom) {
			    @Override
			    public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
			    	if(pSceneTouchEvent.isActionDown()) {
						if(this != null) {
							sonClick.play();
							gestionRestart();
						}
					}						
					return true;
				}
			};
			this.hud.registerTouchArea(spriteButtonRestart);
			this.hud.attachChild(this.spriteButtonRestart);
			this.spriteButtonRestart.setCurrentTileIndex(2);
		} else {
			this.hud.detachChild(this.spriteButtonRestart);
			this.hud.attachChild(this.spriteButtonRestart);
			this.hud.registerTouchArea(this.spriteButtonRestart);
			this.spriteButtonRestart.setPosition(this.hud.getX()+this.hud.getWidth()/2+95, this.hud.getY()+this.hud.getHeight()/2);
			this.spriteButtonRestart.setIgnoreUpdate(false);
			this.spriteButtonRestart.setScale(1.2f);
			this.spriteButtonRestart.setVisible(true);
		}
		if(true) {
			// After the same pop-in, this loops forever as a pulse: 0.7 s at 1, then 0.8 to 1 over
			// 0.3 s, then 0.96 to 1 over 0.2 s, a 1.2 s cycle.
			this.spriteButtonRestart.registerEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.1f, 0, 0, EaseBackIn.getInstance()), new ScaleModifier(0.2f, 1.1f, 1, EaseBackIn.getInstance()), new LoopEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.7f, 1, 1, EaseBackOut.getInstance()), new ScaleModifier(0.3f, 0.8f, 1, EaseBackOut.getInstance()), new ScaleModifier(0.2f, 0.96f, 1, EaseBackOut.getInstance())))));
		}
		
		if(this.textDistanceBis == null) {
			// The 40 passed here is the fixed character capacity, so later setText calls must stay
			// within 40 characters.
			this.textDistanceBis = new Text(this.hud.getX()+this.hud.getWidth()/2+125, this.spriteButtonRestart.getY()+50, this.fontInter, ""+this.score+" "+getText(R.string.metersUI)+" ("+this.bestScore+"m)", 40, this.getVertexBufferObjectManager());
			this.textDistanceBis.setScale(0.245f);
			this.hud.attachChild(this.textDistanceBis);
		} else {
			this.hud.detachChild(this.textDistanceBis);
			this.hud.attachChild(this.textDistanceBis);
			this.textDistanceBis.setPosition(this.hud.getX()+this.hud.getWidth()/2+125, this.spriteButtonRestart.getY()+50);
			this.textDistanceBis.setIgnoreUpdate(false);
			this.textDistanceBis.setScale(0.245f);
			this.textDistanceBis.setText(""+this.score+" "+getText(R.string.metersUI)+" ("+this.bestScore+"m)");
			this.textDistanceBis.setVisible(true);
		}
		this.textDistanceBis.setRotation(2);
		if(true) {
			this.textDistanceBis.registerEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.1f, 0, 0, EaseBackIn.getInstance()), new ScaleModifier(0.2f, 0.245f, 0.2f, EaseBackIn.getInstance())));
		}
		
		if(this.textCoinsBis == null) {
			this.textCoinsBis = new Text(this.hud.getX()+this.hud.getWidth()/2+125, this.spriteButtonRestart.getY()-50, this.fontInter, ""+this.coins+" "+getText(R.string.coinsUI), 40, this.getVertexBufferObjectManager());
			this.textCoinsBis.setScale(0.23f);
			this.hud.attachChild(this.textCoinsBis);
		} else {
			this.hud.detachChild(this.textCoinsBis);
			this.hud.attachChild(this.textCoinsBis);
			this.textCoinsBis.setPosition(this.hud.getX()+this.hud.getWidth()/2+125, this.spriteButtonRestart.getY()-50);
			this.textCoinsBis.setIgnoreUpdate(false);
			this.textCoinsBis.setScale(0.245f);
			this.textCoinsBis.setText(""+this.coins+" "+getText(R.string.coinsUI));
			this.textCoinsBis.setVisible(true);
		}
		this.textCoinsBis.setRotation(2);
		if(true) {
			this.textCoinsBis.registerEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.1f, 0, 0, EaseBackIn.getInstance()), new ScaleModifier(0.2f, 0.24f, 0.2f, EaseBackIn.getInstance())));
		}
		
		// The in-game controls lose their touch areas and are hidden so they cannot be pressed
		// under the end screen.
		this.hud.unregisterTouchArea(this.spriteButtonPause);
		this.hud.unregisterTouchArea(this.spriteButtonGauche);
		this.hud.unregisterTouchArea(this.spriteButtonDroite);
		this.spriteButtonPause.setVisible(false);
		this.spriteButtonGauche.setVisible(false);
		this.spriteButtonDroite.setVisible(false);
		
		this.textGameOver = new Text(this.hud.getX()+this.hud.getWidth()/2-100, this.hud.getY()+this.hud.getHeight()/2, this.fontInter, getText(R.string.gameOver), 40, this.getVertexBufferObjectManager());
		this.textGameOver.setScale(0.5f);
		this.textGameOver.setRotation(-5);
		hud.attachChild(textGameOver);
		if(true) {
			this.textGameOver.registerEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.1f, 0, 0, EaseBackIn.getInstance()), new ScaleModifier(0.2f, 0.5f, 0.4f, EaseBackIn.getInstance())));
		}
		
		if(this.sceneFin == null) {
			this.sceneFin = new Scene();
			this.sceneFin.setBackgroundEnabled(false);
		}
		
		// Modal update and touch are on and modal draw is off, so the game scene stays visible but
		// stops updating and receiving touches.
		sceneJeu.setChildScene(sceneFin, false, true, true);
		
		// Clicks are enabled only after every end-screen element is built and animating.
		this.clickAutorise = true;
	}
}
