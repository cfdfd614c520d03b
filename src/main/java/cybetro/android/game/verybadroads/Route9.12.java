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

public class Route9
extends BaseGameActivity{	
	
	// ---------------------------------------------
	// VARIABLES
	// ---------------------------------------------
	
	// VUES
	private Scene sceneJeu;
	private Scene sceneFin;

	// CAMERA
	private Camera mCamera;
	
	private int score = 0; 
	private int bestScore = 0;
	private int coins = 0;
	
	// LES SPRITES
	private Sprite spriteScreenTop;
	private Sprite spriteButtonPause;
	private Sprite spriteButtonGauche;
	private Sprite spriteButtonDroite;
	private Sprite spriteFiltre;
	private AnimatedSprite spriteButtonQuit;
	private AnimatedSprite spriteButtonRestart;
	
	private TiledTextureRegion textureButtonsUI; // textures Sprites (Regions) Buttons
	
	// LES TEXTS
	private Text textGameOver;
	private Text textDistance;
	private Text textDistanceBis;
	private Text textCoins;
	private Text textCoinsBis;
	private Text textBestFin;

	
	private Font fontInter;

	
    private VertexBufferObjectManager vbom;
    
    // HUD
    private HUD hud = new HUD();
    
    // Rectangles
    private Rectangle recNoir;
    
    // AUTRES
    private boolean clickAutorise = false; 
	   
	// SONS
    private Sound sonCamera;
    private Sound sonClick;
    
    /**
     * Shows the end-of-run menu on the HUD. The first call creates the buttons and texts, and
     * later calls reuse them. The restart button must be placed before the two texts, because
     * their Y positions are read from it.
     */
    public void vraiFinRate() {
        sonCamera.play();
        
        // 6  textDistance textCoins cachés
        textDistance.setVisible(false);
        textCoins.setVisible(false);
        textBestFin.setVisible(false);
        // Moves the filter onto the HUD so it stays fixed to the camera above the game, centred on
        // the camera size plus the HUD offset.
        spriteFiltre.detachSelf();
        hud.attachChild(spriteFiltre);
        spriteFiltre.setPosition(hud.getX()+mCamera.getWidth()/2, hud.getY()+mCamera.getHeight()/2);
        spriteScreenTop.setVisible(false);
        // Holds the black rectangle fully opaque for 0.1 s, then fades it to 0.7 alpha over 0.2 s.
        recNoir.registerEntityModifier(new SequenceEntityModifier(
        		new AlphaModifier(0.1f, 1f, 1f),
        		new AlphaModifier(0.2f, 1f, 0.7f)
        		));
        
        // 1  spriteButton Quit
        if(spriteButtonQuit == null) {
        // Each button gets its own copy of the UI region and picks its tile later (0 for quit, 2
        // for restart).
        spriteButtonQuit = new AnimatedSprite(hud.getX()+hud.getWidth()/2+155, hud.getY()+hud.getHeight()/2, 50, 50, textureButtonsUI.deepCopy(), vbom) {
        	@Override
        	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        		// Taps only count once the zoom-in has finished, because the last scale step ends
        		// exactly at 1.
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
        // The text is created with room for 40 characters, and later setText calls must fit in
        // that.
        textDistanceBis = new Text(hud.getX()+hud.getWidth()/2+125, spriteButtonRestart.getY()+50, fontInter, score + " " + getText(R.string.metersUI) + " (" + bestScore + "m)", 40, getVertexBufferObjectManager());
        textDistanceBis.setScale(0.245f);
        hud.attachChild(textDistanceBis);
        } else {
        	// apres le premier Game Over (sous-menu deja cree)
        	hud.detachChild(textDistanceBis);
        	hud.attachChild(textDistanceBis);
        	// Sits 50 units above the restart button, so the button must be positioned first.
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
        	// Sits 50 units below the restart button.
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
        textGameOver.setScale(0.5f);
        textGameOver.setRotation(-5);
        hud.attachChild(textGameOver);
        textGameOver.registerEntityModifier(new SequenceEntityModifier(
                new ScaleModifier(0.1f, 0f, 0f, EaseBackIn.getInstance()),
                new ScaleModifier(0.2f, 0.5f, 0.4f, EaseBackIn.getInstance())
                ));
        
        // The end scene is built only once, with no background, so the frozen game stays visible
        // behind it.
        if(sceneFin == null) {
	        sceneFin = new Scene();
	        sceneFin.setBackgroundEnabled(false);
	    }
        // Keeps drawing the game scene but stops its updates and touches while the end scene is
        // shown.
        sceneJeu.setChildScene(sceneFin, false, true, true);
        // Clicks are allowed only once the whole menu has been set up.
        clickAutorise = true;
    }

	
}
