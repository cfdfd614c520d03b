package cybetro.android.game.verybadroads;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.joints.PrismaticJoint;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJoint;
import java.util.Random;

import org.andengine.audio.music.Music;
import org.andengine.audio.sound.Sound;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.Entity;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.primitive.Line;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.Background;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.util.ScreenCapture;
import org.andengine.extension.physics.box2d.FixedStepPhysicsWorld;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.activity.BaseGameActivity;

public class Route3 extends BaseGameActivity {
	
	/**
	 * Two frames of 100 ms each for the fish animations.
	 */
	private static final long[] vitesseCanard = {100L, 100L};
	
	private Vector2 vector1, vector2, vector3, vector4;
	
	private Body bodyVehicle;
	private Entity entityAddOns;
	private Entity entityMilieu;
	private Line ligneBloc;
	private Line ligneMilieu;
	private Line lineRecharge;
	private Camera mCamera;
    private PhysicsWorld mPhysicsWorld;
	private Rectangle recBaseVehicle;
	private Rectangle recCamera;
	private Rectangle recMilieu;
	private Rectangle recPointDepartDistance;
	private Rectangle recRecharge;
	private Scene sceneJeu;
	private ScreenCapture screenCapture;
    private VertexBufferObjectManager vbom;
    private HUD hud = new HUD();
	private Sprite spriteButtonPause, spriteButtonGauche, spriteButtonDroite, spriteFiltre;
	private Sprite spriteFond;
	private Sprite spriteVehicle;
	private Text textCoin, textDistance ,textCoins;
	private Font fontInter;
    private Sound sonClick;
    private Music mMusic;
	private TiledTextureRegion textureBulleFont;
	private ITextureRegion textureButtonDir;
	private ITextureRegion textureButtonPause;
	private ITextureRegion textureFond;
	private ITextureRegion textureHudFiltre;
	private ITextureRegion textureMilieu;
	private TiledTextureRegion texturePetitPoisson0;
	private TiledTextureRegion texturePetitPoisson1;
	private float laPositionX = 0.0F;
	private float laPositionY = 0.0F;
	private Random rand = new Random();
	private int max = 0;
	private int min = 0;
	private int ecart = 0;
	private boolean clickAvant = false;
	private boolean clickArriere = false;
	private int score = 0;
	private int bestScore = 0;
	private int distanceParcouru = 0;
	private int coins = 0;
	private Sprite[] spriteCoins = new Sprite[9];
	private int quandCoins = -12;
	private boolean plusDeJus = false;
	private int compteurFin = 30;
	private Sprite[] spriteMilieu = new Sprite[3];
	private AnimatedSprite[] spriteSol = new AnimatedSprite[16];
	private Body[] bodySol = new Body[16];
	private AnimatedSprite[] recSol = new AnimatedSprite[16];
	private int quelBloc = 0;
	private float blocX = 0.0F;
	private float blocY = 0.0F;
	private AnimatedSprite[] spriteDeco = new AnimatedSprite[16];
	private RevoluteJoint[] jointMoteur = new RevoluteJoint[3];
	private PrismaticJoint[] jointSuspensions = new PrismaticJoint[3];
	private int tempsCanards = 0;
	private float CAR_TORQUE_AVANCE = 0.045F;
	private float CAR_FORWARDS_SPEED = 40.0F;
	private float CAR_TORQUE_FREINE = 0.045F;
	private float CAR_REVERSE_SPEED = -20.0F;
	private float CAR_TORQUE_STOP = 0.005F;
	private float positionCamionX = 0.0F;
	private float positionCamionY = 0.0F;
	private boolean clickAutorise = false;
	private boolean reussiteScoreRoute = false;
	private int scoreTotal = 0;
	private boolean reussiteScoreTotal = false;
	private boolean reussiteScoreTotalMega = false;
	private float tempsAnims = 0.0F;
	private float hauteurBulles = 0.0F;
	private float positionBullesX = 0.0F;
	private float largeurBulles0 = 0.0F;
	private float largeurBulles1 = 0.0F;
	private Sprite[] spriteBulleFont = new Sprite[6];
	private AnimatedSprite[] spritePoissonFont = new AnimatedSprite[2];
	private Rectangle[] recPoissonMilieu = new Rectangle[3];
	private int valCoin = 50;

    // ===========================================================
    // Methods
    // ===========================================================
    
    public void creationJeu() { 	// creation du jeu	
    	// Builds the whole run: physics, parallax layers, vehicle, ground blocks, HUD and update
    	// loops. Touches are ignored until clickAutorise is set on the last line, so every control
    	// stays inert while the scene is half built. A new HUD replaces the previous one on the
    	// camera each time.
    	hud = new HUD();
    	mCamera.setHUD(hud);
    	hud.detachChildren();
    		
    	sceneJeu = new Scene(); 	// creation de la scene principale
    	sceneJeu.setBackground(new Background(0, 0, 0));

		// 60 fixed steps per second, at most one step per update, with 12 velocity and 4 position
		// iterations.
		mPhysicsWorld = new FixedStepPhysicsWorld(60, 1, new Vector2(0, -8), true, 12, 4); 	// creation du monde physique
        mPhysicsWorld.setContinuousPhysics(false);
        sceneJeu.registerUpdateHandler(mPhysicsWorld);
        mPhysicsWorld.setContactListener(createContactListener());
    	
    	recCamera = new Rectangle(laPositionX, laPositionY, 2, 2, vbom);		// creation du rectangle attache a la camera
    	recCamera.setAlpha(0);
    	sceneJeu.attachChild(recCamera);
    	// The camera follows this invisible rectangle. Anything attached to it stays fixed on
    	// screen.
    	mCamera.setChaseEntity(recCamera);
    		
    	spriteFond = new Sprite(1, 1, 502, 377, textureFond, vbom);		// creation du fond
    	spriteFond.setIgnoreUpdate(true);
    	recCamera.attachChild(spriteFond);
    		
    	positionBullesX = -250;		// creation des bulles de fond
    	for(int i = 0; i < spriteBulleFont.length; i++) {
    		// The offset is added before use, so the six bubbles sit 500/7 apart at about -178.6,
    		// -107.1, -35.7, 35.7, 107.1 and 178.6.
    		positionBullesX+=500/7f;
    		// nextInt(ecart)+min then /10: start height in [-60, 150), the two sideways offsets in
    		// [-30, 30), cycle time in [10, 20) seconds.
    		max = 1500;	min = -600; ecart = (max - min);
    		hauteurBulles = ((rand.nextInt(ecart) + min)/10f);
    		max = 300;	min = -300; ecart = (max - min);
    		largeurBulles0 = ((rand.nextInt(ecart) + min)/10f);
    		max = 300;	min = -300; ecart = (max - min);
    		largeurBulles1 = ((rand.nextInt(ecart) + min)/10f);
    		max = 200;	min = 100; ecart = (max - min);
    		tempsAnims = ((rand.nextInt(ecart) + min)/10f);
    		spriteBulleFont[i] = new Sprite(1, 1, 5+2, 13+2, textureBulleFont.deepCopy(), vbom);
    		recCamera.attachChild(spriteBulleFont[i]);

    		// The 0.01 s moves with equal ends just snap X. The first rise runs from the random
    		// height in half a cycle, then the loop alternates between the two X offsets, each
    		// rising from -60 to 150.
    		spriteBulleFont[i].registerEntityModifier(new SequenceEntityModifier(new MoveXModifier(0.01f, positionBullesX+largeurBulles0,positionBullesX+largeurBulles0),
    				new MoveYModifier((tempsAnims/2), hauteurBulles, 150),
    				new LoopEntityModifier(new SequenceEntityModifier(new ParallelEntityModifier(new MoveXModifier(0.01f, positionBullesX+largeurBulles0,positionBullesX+largeurBulles0), new MoveYModifier((tempsAnims), -60, 150)),
    						new ParallelEntityModifier(new MoveXModifier(0.01f, positionBullesX+largeurBulles1,positionBullesX+largeurBulles1), new MoveYModifier((tempsAnims), -60, 150))))));
    	}
    		
    	spritePoissonFont[0] = new AnimatedSprite(80, 80, 13+0.5f, 3*3+0.5f, texturePetitPoisson1, vbom); 	//creation des petits poissons de fond
    	spritePoissonFont[0].setColor(0.11372549f, 0.37647058f, 0.61568627f);
    	recCamera.attachChild(spritePoissonFont[0]);
    	spritePoissonFont[0].animate(vitesseCanard, 0, 1, true);
    	spritePoissonFont[0].registerEntityModifier(new SequenceEntityModifier(new LoopEntityModifier(new MoveXModifier(18f, 80f, -230f))));
    	spritePoissonFont[1] = new AnimatedSprite(-275, 26.5f, 2.5f*9, 11.5f, texturePetitPoisson0, vbom);
    	spritePoissonFont[1].setColor(0.08235294f, 0.63529414f, 0.70980392f);
    	spritePoissonFont[1].setFlippedHorizontal(true);
    	recCamera.attachChild(spritePoissonFont[1]);
    	spritePoissonFont[1].animate(vitesseCanard, 0, 1, true);
    	// The fish grows in, crosses, then shrinks out before the loop restarts.
    	spritePoissonFont[1].registerEntityModifier(new SequenceEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new ScaleModifier(1, 0, 1), new MoveXModifier(24, -275f, 110f),
    				new ScaleModifier(1, 1, 0)))));

    	screenCapture = new ScreenCapture();
    	
    	entityMilieu = new Entity();		// creation des milieux
    	sceneJeu.attachChild(entityMilieu);    
    	// The three middle panels sit 500 apart at -499, 1 and 501. At 502 wide they overlap by 2
    	// px so no seam shows. The fish anchors use the same offsets.
    	recMilieu = new Rectangle(laPositionX, laPositionY, 2, 2, vbom);
    	recMilieu.setAlpha(0);
    	entityMilieu.attachChild(recMilieu);
    	recPoissonMilieu[0] = new Rectangle(1, 1, 2, 2, vbom);
    	recPoissonMilieu[0].setAlpha(0);
    	recMilieu.attachChild(recPoissonMilieu[0]);
    	recPoissonMilieu[1] = new Rectangle(501, 1, 2, 2, vbom);
    	recPoissonMilieu[1].setAlpha(0);
    	recMilieu.attachChild(recPoissonMilieu[1]);
    	recPoissonMilieu[2] = new Rectangle(-499, 1, 2, 2, vbom);
    	recPoissonMilieu[2].setAlpha(0);
    	recMilieu.attachChild(recPoissonMilieu[2]);
    	spriteMilieu[0] = new Sprite(1, 1, 502, 375, textureMilieu.deepCopy(), vbom);
    	spriteMilieu[0].setCullingEnabled(true);
    	spriteMilieu[0].setIgnoreUpdate(true);
    	spriteMilieu[0].setFlippedHorizontal(true);
    	recMilieu.attachChild(spriteMilieu[0]);
    	spriteMilieu[1] = new Sprite(501, 1, 502, 375, textureMilieu.deepCopy(), vbom);
    	spriteMilieu[1].setCullingEnabled(true);
    	spriteMilieu[1].setIgnoreUpdate(true);
    	recMilieu.attachChild(spriteMilieu[1]);
    	spriteMilieu[2] = new Sprite(-499, 1, 502, 375, textureMilieu.deepCopy(), vbom);
    	spriteMilieu[2].setCullingEnabled(true);
    	spriteMilieu[2].setIgnoreUpdate(true);
    	recMilieu.attachChild(spriteMilieu[2]);
    	// The trigger line is 200 left of the centre panel's x and spans ±300 in y. The vehicle
    	// crossing it calls changementMilieu.
    	ligneMilieu = new Line(spriteMilieu[1].getX()-200, spriteMilieu[1].getY()+150*2, spriteMilieu[1].getX()-200, spriteMilieu[1].getY()-150*2, 4, vbom);
    	ligneMilieu.setAlpha(0);
    	recMilieu.attachChild(ligneMilieu);
    	
		faireBullesMilieu();
		tirageMilieu(2);
		tirageMilieu(0);
		tirageMilieu(1);
		
		creationVoiture();

        valCoin = 50;	// remis a 50
    	quandCoins = -6*2;
      
    	// Slots are nulled before the blocks are built so no reference from an earlier run is
    	// left.
    	for(int i = 0; i < 16;i++) {
    		spriteSol[i] = null;
    		bodySol[i] = null;
    		recSol[i] = null;
    	}
		blocX = -1187.5f;
		blocY = laPositionY-20;
		quelBloc = 0;
		vector1 = new Vector2();
		vector2 = new Vector2();
		vector3 = new Vector2();
		vector4 = new Vector2();
		
		// One bloc(-1) and eleven bloc(0) calls, twelve blocks in all. spriteSol[11] must be set
		// by then, since ligneBloc is placed from it.
		bloc(-1);
		for(int i = 1; i < 12;i++) {
			bloc(0);
		}
		
		aQuelType();
		if(spriteDeco[11] != null) {
			spriteDeco[11].detachSelf();
			spriteDeco[11].dispose();
			spriteDeco[11] = null;
		}
		
		entityAddOns = new Entity();
		sceneJeu.attachChild(entityAddOns);
		// The text holds at most 4 characters. Every later setText on it must stay within that, as
		// these two do.
		textCoin = new Text(-1000, -1000, fontInter, "+123", 4, getVertexBufferObjectManager()); 
    	textCoin.setText("4567");
    	textCoin.setText("890");
    	textCoin.setScale(0.2f);
    	textCoin.setCullingEnabled(true);
    	entityAddOns.attachChild(textCoin); 
		
		// The block trigger sits at the centre of block 11 (x + 62.5). Crossing it calls
		// changementBlocs.
		ligneBloc = new Line(spriteSol[11].getX()+125/2f, spriteSol[11].getY()+300, spriteSol[11].getX()+125/2f, spriteSol[11].getY()-300, 4, vbom);
		ligneBloc.setAlpha(0);
    	sceneJeu.attachChild(ligneBloc);
		
        spriteFiltre = new Sprite(recCamera.getX(), recCamera.getY(), 502, 502, textureHudFiltre, vbom); // creation du filtre
	    hud.attachChild(spriteFiltre);
		
    	// Capacity is 30 characters, enough for the number plus the unit label.
    	textDistance = new Text(mCamera.getWidth()/4+24, 31, fontInter, "1234567890", 30, getVertexBufferObjectManager()); 
    	// From 99999 on, the count is no longer shown.
    	if(score < 99999) {
    		textDistance.setText(score + " " + getText(R.string.metersUI));
    	} else {
    		textDistance.setText(";)" + getText(R.string.metersUI));
    	}
	    textDistance.setScale(0.2f);
	    textDistance.setRotation(4);
	    textDistance.setIgnoreUpdate(true);
	    hud.attachChild(textDistance);   
	    textCoins = new Text(mCamera.getWidth()/4*3-26, 31, fontInter, "1234567890", 30, getVertexBufferObjectManager());
    	// Coins are shown up to 999999999.
    	if(coins < (Math.pow(10, 9)-1)) {
    		textCoins.setText(coins + " " + getText(R.string.coinsUI));
    	} else {
    		textCoins.setText(";)" + getText(R.string.coinsUI));
    	}
	    textCoins.setScale(0.2f);
	    textCoins.setRotation(-4);
	    textCoins.setIgnoreUpdate(true);
	    hud.attachChild(textCoins);

        spriteButtonPause = new Sprite(laPositionX, 25, 50, 50, textureButtonPause, vbom) { 	// creation des sprites touchable
            @Override
            public boolean onAreaTouched(final TouchEvent suivitTouche, final float XtoucheLocal, final float YtoucheLocal) {
            	if(suivitTouche.isActionDown() && clickAutorise && sceneJeu != null && isVisible()) {
            		sonClick.play();
            		gestionPause();
                }
            	return true;
            }
        };
        hud.registerTouchArea(spriteButtonPause);
        hud.attachChild(spriteButtonPause);
        // With binding on, the button that got ACTION_DOWN also gets the later ACTION_UP even if
        // the finger slides off it, so clickAvant and clickArriere are always cleared on release.
        hud.setTouchAreaBindingOnActionDownEnabled(true);
        
        spriteButtonGauche = new Sprite(45, 41, 72, 72, textureButtonDir.deepCopy(), vbom) {
            @Override
            public boolean onAreaTouched(final TouchEvent suivitTouche, final float XtoucheLocal, final float YtoucheLocal) {
            	if(suivitTouche.isActionDown() && sceneJeu != null && isVisible() && !clickArriere && clickAutorise) {
            		clickArriere = true;
                }
            	if(suivitTouche.isActionUp() && sceneJeu != null && isVisible() && clickArriere && clickAutorise) {
            		clickArriere = false;
                }
            	return true;
            }
        };
        hud.registerTouchArea(spriteButtonGauche);
        hud.attachChild(spriteButtonGauche);
        
        spriteButtonDroite = new Sprite(mCamera.getWidth()-45, 41, 72, 72, textureButtonDir.deepCopy(), vbom) {
            @Override
            public boolean onAreaTouched(final TouchEvent suivitTouche, final float XtoucheLocal, final float YtoucheLocal) {
            	if(suivitTouche.isActionDown() && sceneJeu != null && isVisible() && !clickAvant && clickAutorise) {
            		clickAvant = true;
                }
            	if(suivitTouche.isActionUp() && sceneJeu != null && isVisible() && clickAvant && clickAutorise) {
            		clickAvant = false;
                }
            	return true;
            }
        };
        hud.registerTouchArea(spriteButtonDroite);
        spriteButtonDroite.setFlippedHorizontal(true);
        hud.attachChild(spriteButtonDroite);
        
        // Every 0.1 s: score, fuel, coin pickup, end countdown and refill.
        sceneJeu.registerUpdateHandler(new TimerHandler((float)0.1, true, new ITimerCallback() { 	// gestion tempo et update du monde
            @Override
            public void onTimePassed(TimerHandler pTimerHandler) {
            	// 40 px count as one meter, so 400 px from the start point gives 10. Only new
            	// ground beyond distanceParcouru adds to score, so reversing never lowers it.
            	if((recBaseVehicle.getX() - recPointDepartDistance.getX())/40f > distanceParcouru) {
            		score += (int)((recBaseVehicle.getX() - recPointDepartDistance.getX())/40f) - distanceParcouru;
            		scoreTotal += (int)((recBaseVehicle.getX() - recPointDepartDistance.getX())/40f) - distanceParcouru;
            		// Each achievement is saved once; its flag blocks any repeat save.
            		if(scoreTotal > 99999 && !reussiteScoreTotal) {
            			reussiteScoreTotal = true;
            			sauvegardeReussites();
            		}
            		if(scoreTotal > 499999 && !reussiteScoreTotalMega) {
            			reussiteScoreTotalMega = true;
            			sauvegardeReussites();
            		}
            		if(score > 799 && !reussiteScoreRoute) {
            			reussiteScoreRoute = true;
            			sauvegardeReussites();
            		}
            		distanceParcouru = (int)((recBaseVehicle.getX() - recPointDepartDistance.getX())/40f);
            		if(distanceParcouru > bestScore) {
            			bestScore = distanceParcouru;	
            		}
            		if(textDistance != null && score < 99999) { 
        	    		textDistance.setText(score + " " + getText(R.string.metersUI));
            		}
            	}
            	
            	// One tick is 0.1 s, so after 10 ticks (about one second) plusDeJus switches on.
            	// It only switches off again if tempsCanards is brought back under 10.
            	tempsCanards++;
        		if(tempsCanards >= 10) {
        			plusDeJus = true;
            	} else if(tempsCanards < 10) {
                	plusDeJus = false;
            	}
            	
            	for(int i = 0; i < 9; i++) {
            		if(spriteCoins[i] != null) {
            			if(spriteCoins[i].collidesWith(spriteVehicle)) { 
                    		recupererCoins(i);
                    	}
            		}
            	}
            	if(plusDeJus) {
					compteurFin--;
				}
				// compteurFin counts 30 ticks (about 3 s) once plusDeJus is on. The equality test
				// fires lancementFin only at the single tick where it hits 0.
				if(compteurFin == 0) {
					lancementFin();
				}
				// The refill line may not exist yet, so it is checked before any collision test.
				if(lineRecharge != null) {
					if(recRecharge.collidesWith(lineRecharge)) {
						rechargerCaisse();
					}
				}
            }
        }));
    	
        // Changements de milieu et de blocs, position de la camera et gestion des moteurs et suspensions du vehicule
        
        sceneJeu.registerUpdateHandler(new IUpdateHandler() {
        	
        	@Override
        	public void onUpdate(float update) {
        		if(spriteVehicle.collidesWith(ligneMilieu)) {
        			changementMilieu();
        		}
        		if(spriteVehicle.collidesWith(ligneBloc)) {
        			changementBlocs();
        		}
        		
        		// The camera lead eases toward the vehicle speed times -12 by 1/20 of the gap per
        		// frame. At speed 5 the target is -60, and from 0 the first step gives -3. It is
        		// held at -120 once past the limit.
        		if((positionCamionX - bodyVehicle.getLinearVelocity().x*-12)/20f > -120) {
        			positionCamionX -= (positionCamionX - (bodyVehicle.getLinearVelocity().x*-12))/20f;
        		} else {
        			positionCamionX = -120;
        		}
        		
            	recCamera.setPosition(recBaseVehicle.getX()-positionCamionX + 100, recBaseVehicle.getY()-positionCamionY);
            	// Parallax: the middle layer trails the camera by a fifth of the distance
            	// travelled. After 500 px it sits 100 px behind the camera.
            	recMilieu.setPosition(recCamera.getX() - (recBaseVehicle.getX() - recPointDepartDistance.getX())/5f, recCamera.getY());
            	// Only motors 0 and 1 are driven. Motor 1 is assumed present whenever motor 0 is.
            	if(!plusDeJus && jointMoteur[0] != null) {
            		// Pressing back while the wheels still drive forward brakes to speed 0 first.
            		// Only a second press, once the speed is no longer positive, reverses.
            		if(clickArriere) {
                		if(jointMoteur[0].getMotorSpeed() > 0) {
                			jointMoteur[0].enableMotor(true);
		                	jointMoteur[0].setMotorSpeed(0); 
		                	jointMoteur[0].setMaxMotorTorque(CAR_TORQUE_FREINE); 
		                	jointMoteur[1].enableMotor(true);
		                	jointMoteur[1].setMotorSpeed(0); 
		                	jointMoteur[1].setMaxMotorTorque(CAR_TORQUE_FREINE); 
                		} else {
	                		jointMoteur[0].enableMotor(true);
		                	jointMoteur[0].setMotorSpeed(CAR_REVERSE_SPEED); 
		                	jointMoteur[0].setMaxMotorTorque(CAR_TORQUE_FREINE); 
		                	jointMoteur[1].enableMotor(true);
		                	jointMoteur[1].setMotorSpeed(CAR_REVERSE_SPEED); 
		                	jointMoteur[1].setMaxMotorTorque(CAR_TORQUE_FREINE); 
                		}
		        	} else if(clickAvant) {	 
		                jointMoteur[0].enableMotor(true);
		                jointMoteur[0].setMotorSpeed(CAR_FORWARDS_SPEED); 
		                jointMoteur[0].setMaxMotorTorque(CAR_TORQUE_AVANCE); 
		                jointMoteur[1].enableMotor(true);
		                jointMoteur[1].setMotorSpeed(CAR_FORWARDS_SPEED); 
		                jointMoteur[1].setMaxMotorTorque(CAR_TORQUE_AVANCE); 
		        	} else {
		        		jointMoteur[0].setMotorSpeed(0); 
		                jointMoteur[0].setMaxMotorTorque(CAR_TORQUE_STOP); 
		                jointMoteur[1].setMotorSpeed(0); 
		                jointMoteur[1].setMaxMotorTorque(CAR_TORQUE_STOP); 
		        	}
	            } else {
	            	if(jointMoteur[0] != null) {
	            		jointMoteur[0].setMotorSpeed(0); 
		                jointMoteur[0].setMaxMotorTorque(CAR_TORQUE_STOP); 
		                jointMoteur[1].setMotorSpeed(0); 
		                jointMoteur[1].setMaxMotorTorque(CAR_TORQUE_STOP); 
	            	}
	            }
            	
	        	for(int i = 0; i < 3; i++) {
	        		if(jointSuspensions[i] != null) {
	        			// Suspension force grows with the square of the travel: 40 + 100*t^2, so t
	        			// = 0.5 gives 65. The speed is pulled back toward zero travel and damped:
	        			// from speed 0 at t = 0.5 the next speed is -0.4.
	        			jointSuspensions[i].setMaxMotorForce((float)(40+Math.abs(100*Math.pow(jointSuspensions[i].getJointTranslation(),2))));
	        			jointSuspensions[i].setMotorSpeed((float) ((jointSuspensions[i].getMotorSpeed() - 2*jointSuspensions[i].getJointTranslation())*0.4));
	        		}
	        	}
	        	
	        	if(clickArriere) {
	            	spriteButtonGauche.setScale(0.8f); 
	    	    } else {
	    	    	spriteButtonGauche.setScale(1); 
	    	    }
	        	if(clickAvant) {
	            	spriteButtonDroite.setScale(0.8f); 
	    	    } else {
	    	    	spriteButtonDroite.setScale(1); 
	    	    }    
			}

			@Override
			public void reset() {
			}
		});
        
        mEngine.setScene(sceneJeu); //attache la scene au moteur
        // Music is not restarted if it is already playing.
        if(!mMusic.isPlaying()) {
        	mMusic.play();
        }
		clickAutorise = true;
    }
}
