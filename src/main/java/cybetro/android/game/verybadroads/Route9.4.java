package cybetro.android.game.verybadroads;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.joints.PrismaticJoint;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJoint;

import org.andengine.audio.music.Music;
import org.andengine.audio.sound.Sound;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.Entity;
import org.andengine.entity.primitive.Line;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.Background;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.util.ScreenCapture;
import org.andengine.extension.physics.box2d.FixedStepPhysicsWorld;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.activity.BaseGameActivity;

public class Route9 extends BaseGameActivity {
	
	//Création et managers
	private VertexBufferObjectManager vbom;
	private Camera mCamera;
	private PhysicsWorld mPhysicsWorld;
	private Music mMusic;
	private Sound sonClick;

	private Scene sceneJeu;
	private ScreenCapture screenCapture;

	//Entités
	private Entity entityAddOns;
	private Entity entityMilieu;
	private Line ligneBloc;
	private Line ligneMilieu;
	private Line lineRecharge;
	private Rectangle recBaseVehicle;
	private Rectangle recCamera;
	private Rectangle recDeco;
	private Rectangle recMilieu;
	private Rectangle recPointDepartDistance;
	private Rectangle recRecharge;
	private Sprite spriteButtonDroite;
	private Sprite spriteButtonGauche;
	private Sprite spriteButtonPause;
	private Sprite spriteFiltre;
	private Sprite spriteFond;
	private Sprite spriteVehicle;
	private Text textCoin;
	private Text textCoins;
	private Text textDistance;

	//Textures et police
	private Font fontInter;
	private ITextureRegion textureButtonDir;
	private ITextureRegion textureButtonPause;
	private ITextureRegion textureFond;
	private ITextureRegion textureHudFiltre;
	private ITextureRegion textureMilieu;
	private ITextureRegion textureVehicle;

	//Physique du véhicule
	private Body bodyVehicle;
	private PhysicsConnector phyVehicle;
	private Vector2 vector1;
	private Vector2 vector2;
	private Vector2 vector3;
	private Vector2 vector4;
	
	private float laPositionX = 0.0F;
	private float laPositionY = 0.0F;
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
	private HUD hud = new HUD();
	private Sprite[] spriteMilieu = new Sprite[3];
	private AnimatedSprite[] spriteSol = new AnimatedSprite[16];
	private Body[] bodySol = new Body[16];
	private AnimatedSprite[] recSol = new AnimatedSprite[16];
	private int quelBloc = 0;
	private int quelType = 0;
	private float blocX = 0.0F;
	private float blocY = 0.0F;
	private AnimatedSprite[] spriteDeco = new AnimatedSprite[16];
	private RevoluteJoint[] jointMoteur = new RevoluteJoint[3];

	private PrismaticJoint[] jointSuspensions = new PrismaticJoint[3];

	private int tempsCanards = 0;
	
	private float CAR_TORQUE_AVANCE = 0.045f;
	private float CAR_FORWARDS_SPEED = (float)40;

	private float CAR_TORQUE_FREINE = 0.045f;
	private float CAR_REVERSE_SPEED = (float)-20;

	private float CAR_TORQUE_STOP = 0.005f;

	private float positionCamionX = 0;
	private float positionCamionY = 0;
	
	private boolean clickAutorise = false;
	//Réussites
	private boolean reussiteScoreRoute = false;
	private int scoreTotal = 0;
	private boolean reussiteScoreTotal = false; 
	private boolean reussiteScoreTotalMega = false;
	private int valCoin = 50;
	
	public void creationJeu(){
		// A fresh HUD replaces the camera's HUD on each call.
		hud = new HUD();
		this.mCamera.setHUD(hud);
		hud.detachChildren();

		//Scene
		sceneJeu = new Scene();
		sceneJeu.setBackground(new Background(0,0,0));
		
		//Physique
		this.mPhysicsWorld = new FixedStepPhysicsWorld(60, 1, new Vector2(0, -8), true, 12, 4);
		this.mPhysicsWorld.setContinuousPhysics(false);
		sceneJeu.registerUpdateHandler(mPhysicsWorld);	
		
		this.mPhysicsWorld.setContactListener(this.createContactListener());
		
		//Camera
		this.recCamera = new Rectangle(this.laPositionX, this.laPositionY, 2.0F, 2.0F, this.vbom);
		this.recCamera.setAlpha(0);
		sceneJeu.attachChild(recCamera);
		// The camera follows this invisible rectangle, which the update handler moves every frame.
		this.mCamera.setChaseEntity(this.recCamera);
		
		//Fond
		spriteFond = new Sprite(1, 1, 502, 377, textureFond, vbom);
		spriteFond.setIgnoreUpdate(true);
		// The background hangs on recCamera, so it moves with the view.
		recCamera.attachChild(spriteFond);

		//Placement des étoiles
		creerEtoile(0, -216.5F, 118.5F);
		creerEtoile(1, -142.5F, 171.5F);
		creerEtoile(2, -99F, 119.5F);
		creerEtoile(3, -79F, 50.5F);
		creerEtoile(4, 19F, 118F);
		creerEtoile(5, 75F, 72F);
		creerEtoile(6, 110.5F, 160.5F);
		creerEtoile(7, 151, 88.5F);
		creerEtoile(8, 215, 159F);

		screenCapture = new ScreenCapture();
				

		//Milieu
		entityMilieu = new Entity();
		sceneJeu.attachChild(entityMilieu);

		recMilieu = new Rectangle(this.laPositionX, this.laPositionY, 2.0F, 2.0F, vbom);
		recMilieu.setAlpha(0);
		entityMilieu.attachChild(recMilieu);	
		
		recDeco = new Rectangle(1, 1, 2, 2, vbom);
		recDeco.setAlpha(0);
		recMilieu.attachChild(recDeco);
			
		// Three 502 px copies at x = -499, 1 and 501 overlap by 2 px. Each gets its own deepCopy
		// of the region.
		spriteMilieu[0] = new Sprite(1, 1, 502, 375, textureMilieu.deepCopy(), vbom);
		spriteMilieu[0].setCullingEnabled(true);
		spriteMilieu[0].setIgnoreUpdate(true); 
		spriteMilieu[0].setFlippedHorizontal(true); //Miroir horizontal
		recMilieu.attachChild(spriteMilieu[0]);
		
		spriteMilieu[1] = new Sprite(501, 1, 502, 375, textureMilieu.deepCopy(), vbom);
		spriteMilieu[1].setCullingEnabled(true);
		spriteMilieu[1].setIgnoreUpdate(true); 
		recMilieu.attachChild(spriteMilieu[1]);
		
		spriteMilieu[2] = new Sprite(-499, 1, 502, 375, textureMilieu.deepCopy(), vbom);
		spriteMilieu[2].setCullingEnabled(true);
		spriteMilieu[2].setIgnoreUpdate(true); 
		recMilieu.attachChild(spriteMilieu[2]);
		
		creerFee(2);
		creerFee(0);
		creerFee(1);
		
		//Ligne de changement des fonds
		ligneMilieu = new Line(spriteMilieu[1].getX() - 200, spriteMilieu[1].getY()+300, spriteMilieu[1].getX() - 200, spriteMilieu[1].getY()-300, 4, this.vbom);
		ligneMilieu.setAlpha(0);
		recMilieu.attachChild(ligneMilieu);		

		//Véhicule
		creationVoiture();		
		
		//Création sol
		valCoin = 50;
		quandCoins = -12;
		// Slots are cleared before bloc() refills them, because creationJeu can run again with
		// arrays left over from a previous game.
		for (int cpt = 0; cpt < 16; cpt++){ // # de tex max = 16
			spriteSol[cpt] = null;
			bodySol[cpt] = null;
			recSol[cpt] = null;
		}
		blocX = -1187.5F;
		blocY = this.laPositionY - 20;
		quelBloc = 0;
		quelType = 0;
		vector1 = new Vector2();
		vector2 = new Vector2();
		vector3 = new Vector2();
		vector4 = new Vector2();	

		// One starting block plus 11 more makes 12 blocks, which fills 12 of the 16 slots.
		bloc(-1);
		for (int cpt = 1; cpt < 12; cpt++){ // Créer 12 blocs (y compris le bloc de départ)
			bloc(0);
		}	
		aQuelType();
		// Of the 12 blocks, the last one keeps no decoration.
		if (spriteDeco[11] != null){
			spriteDeco[11].detachSelf();
			spriteDeco[11].dispose();
			spriteDeco[11] = null;
		}

		entityAddOns = new Entity();
		sceneJeu.attachChild(entityAddOns);

		// The text can hold at most 4 characters, for example "+123". Between them, these strings
		// pass '+' and every digit through the font.
		textCoin = new Text(-1000, -1000, fontInter, "+123", 4, getVertexBufferObjectManager());
		textCoin.setText("4567");
		textCoin.setText("890");
		textCoin.setScale(0.2F);
		textCoin.setCullingEnabled(true);
		entityAddOns.attachChild(textCoin);
		
		// The trigger line sits 62.5 px right of block 11. When the vehicle touches it,
		// changementBlocs runs from the update handler.
		ligneBloc = new Line(spriteSol[11].getX() + 62.5F, spriteSol[11].getY()+300, spriteSol[11].getX()+ 62.5F, spriteSol[11].getY()-300, 4, this.vbom);
		ligneBloc.setAlpha(0);
		sceneJeu.attachChild(ligneBloc);
		
		//HUD
		this.spriteFiltre = new Sprite(this.recCamera.getX(), this.recCamera.getY(), 502, 502, textureHudFiltre, vbom);
		hud.attachChild(spriteFiltre);
		//Texte distance 
		
		textDistance = new Text((mCamera.getWidth()/4) + 24, (float) 31, fontInter , "1234567890", 30, getVertexBufferObjectManager());
		// At 99999 m or more the number is replaced by ";)".
		if (this.score < 99999){
			this.textDistance.setText(this.score + " " + this.getText(R.string.metersUI));
		} else {
			this.textDistance.setText(";)" + this.getText(R.string.metersUI));
		}
		textDistance.setScale(0.2F);
		textDistance.setRotation(4);
		textDistance.setIgnoreUpdate(true);
		hud.attachChild(textDistance);
		
		//Texte coins
		textCoins = new Text((mCamera.getWidth()/4*3) - 26, (float) 31, fontInter , "1234567890", 30, getVertexBufferObjectManager());
		// The coin count is shown only below 10^9 - 1.
		if (this.coins < Math.pow(10, 9) - 1){
			this.textCoins.setText(this.coins + " " + this.getText(R.string.coinsUI));
		} else {
			this.textCoins.setText(";)" + this.getText(R.string.coinsUI));
		}
		textCoins.setScale(0.2F);
		textCoins.setRotation(-4);
		textCoins.setIgnoreUpdate(true);
		hud.attachChild(textCoins);
		
		spriteButtonPause = new Sprite(this.laPositionX, (float) 25, 50, 50, textureButtonPause, vbom) { 
            @Override
            public boolean onAreaTouched( final TouchEvent pSceneTouchEvent,
                                final float pTouchAreaLocalX,
                                final float pTouchAreaLocalY)
            {
            	// clickAutorise only becomes true on the last line of creationJeu, so touches
            	// during setup are ignored.
            	if(pSceneTouchEvent.isActionDown() && clickAutorise){
	            	if(sceneJeu != null){
		            	if(this.isVisible()){
		            		sonClick.play();
			            	gestionPause();	                    
			            	}
	            	}
            	}
            	return true;
            };
		};
		hud.registerTouchArea(spriteButtonPause);
		hud.attachChild(spriteButtonPause);
		// A touch that starts on a button keeps sending its later events there, so lifting the
		// finger off the button still clears clickAvant or clickArriere.
		hud.setTouchAreaBindingOnActionDownEnabled(true);
		
		spriteButtonGauche = new Sprite(45, (float) 41, 72, 72, textureButtonDir.deepCopy(), vbom) { 
            @Override
            public boolean onAreaTouched( final TouchEvent pSceneTouchEvent,
                                final float pTouchAreaLocalX,
                                final float pTouchAreaLocalY)
            {
            	if(pSceneTouchEvent.isActionDown()){
	            	if(sceneJeu != null){
		            	if(this.isVisible()){
			            	if (!clickArriere && clickAutorise){
			            		clickArriere = true;
			        		}	           
			            	}
	            	}
            	}
            	
            	if(pSceneTouchEvent.isActionUp()){
	            	if(sceneJeu != null){
		            	if(this.isVisible()){
			            	if (clickArriere && clickAutorise){
			            		clickArriere = false;
			        		}
			            	}
	            	}
            	}
            	return true;
            };
		};
		hud.registerTouchArea(spriteButtonGauche);
		hud.attachChild(spriteButtonGauche);
		
		spriteButtonDroite = new Sprite(mCamera.getWidth() - 45, (float) 41, 72, 72, textureButtonDir.deepCopy(), vbom) {
	        @Override
	        public boolean onAreaTouched( final TouchEvent pSceneTouchEvent,
	        final float pTouchAreaLocalX,
	        final float pTouchAreaLocalY)
		    {
	        	if(pSceneTouchEvent.isActionDown()){
	            	if(sceneJeu != null){
	            		if(this.isVisible()){
			            	if (!clickAvant && clickAutorise){
			            		clickAvant = true;
			            	}	           
			            }
	            	}
	        	}
	        	
	        	if(pSceneTouchEvent.isActionUp()){
	            	if(sceneJeu != null){
	            		if(this.isVisible()){
			            	if (clickAvant && clickAutorise){
			            		clickAvant = false;
			            	}	           
			            }
	            	}
	        	}

	            	return true;
	            };
		};
		hud.registerTouchArea(spriteButtonDroite);
		spriteButtonDroite.setFlippedHorizontal(true);
		hud.attachChild(spriteButtonDroite);
		
		//Handler
		this.sceneJeu.registerUpdateHandler(new TimerHandler(0.1f, true, new ITimerCallback() {@Override public void onTimePassed(final TimerHandler pTimerHandler) {
		        	
		        	// distance
		        	if (((recBaseVehicle.getX() - recPointDepartDistance.getX()) / 40) > distanceParcouru){
		        		
			        	// Only progress beyond the furthest whole 40 px unit reached so far is
			        	// added, so reversing never lowers the score. At 1000 px from the start
			        	// (25 units) with distanceParcouru at 20, the score gains 5.
			        	score +=  (int)( ((recBaseVehicle.getX() - recPointDepartDistance.getX()) / 40 ) ) - distanceParcouru;
			        	scoreTotal += (int)( ((recBaseVehicle.getX() - recPointDepartDistance.getX()) / 40 ) ) - distanceParcouru;
			        	
			        	if (scoreTotal > 99999 && !reussiteScoreTotal){
			        		reussiteScoreTotal = true;
			        		sauvegardeReussites();
			        	}
			        	if (scoreTotal > 499999 && !reussiteScoreTotalMega){
			        		reussiteScoreTotalMega = true;
			        		sauvegardeReussites();
			        	}
			        	if (score > 799 && !reussiteScoreRoute){
			        		reussiteScoreRoute = true;
			        		sauvegardeReussites();
			        	}
			        	
			        	// This must stay after the two additions above; updating it first would
			        	// make every gain zero.
			        	distanceParcouru = (int)( ((recBaseVehicle.getX() - recPointDepartDistance.getX()) / 40 ) );
			        	
			        	if (distanceParcouru > bestScore)
			        	{
			        		bestScore = distanceParcouru;
			        	}
		        	
		        	
			        	if (textDistance != null){
				        	// Past 99999 the label stops updating and keeps its last value.
				        	if (score < 99999){
				        		textDistance.setText(score + " " + getText(R.string.metersUI));
				            }
			        	}
		        	}
		        
		        	//Coins		        	
		        	tempsCanards++;
		        	// The timer ticks every 0.1 s, so plusDeJus turns on once tempsCanards reaches
		        	// 10 ticks.
		        	if (tempsCanards >= 10){
		        		plusDeJus = true;
		        		
		        	} else if(tempsCanards < 10){
		        		plusDeJus = false;
		        	}
		        	
		        	// All 9 coin slots are checked each tick; empty slots are null.
		        	for(int cpt = 0; cpt < 9; cpt++){
		        		if(spriteCoins[cpt] != null){
		        			if(spriteCoins[cpt].collidesWith(spriteVehicle)) {
		        				recupererCoins(cpt);
		        			}
		        		}
		        	}
		        	
		        	if (plusDeJus){
		        		compteurFin--;
		        	}
		        	
		        	// compteurFin starts at 30, which is 3 s of ticks once plusDeJus is set. The
		        	// == test fires lancementFin only on the tick it reaches zero; later ticks
		        	// take it negative.
		        	if(compteurFin == 0){
		        		lancementFin();
		        	}
		        	
		        	// recRecharge is dereferenced whenever lineRecharge exists, so both must be
		        	// set together.
		        	if (lineRecharge != null){
		        		if (recRecharge.collidesWith(lineRecharge)) {
		        			rechargerCaisse();
		        		}
		        	}
		        	
		       }
		}));
	
		this.sceneJeu.registerUpdateHandler(new IUpdateHandler() { @Override public void onUpdate(float pSecondsElapsed) {
		        	
		        	//Calculer les posisitions de certains rec et effectuer des actions de chaque ligne
				    if (spriteVehicle.collidesWith(ligneMilieu)){
				    	changementMilieu();
				    }
				    
				    
				    if (spriteVehicle.collidesWith(ligneBloc)){
				    	changementBlocs();
				    }
				    
				    //Calc la position de la caméra

				    if ((positionCamionX - (-12 * bodyVehicle.getLinearVelocity().x)) / 20 > -120) {
				    	positionCamionX -= (positionCamionX - (-12 * bodyVehicle.getLinearVelocity().x)) / 20; 
				    } else {
				    	positionCamionX = -120;
				    }		    				    
				    // Subtracting the negative offset places the camera ahead of the vehicle at
				    // speed. With an offset of -60, the camera sits 160 px ahead (60 + 100).
				    recCamera.setPosition(recBaseVehicle.getX() - positionCamionX + 100, recBaseVehicle.getY() - positionCamionY);
					
					// The middle layer follows the camera but falls back by one fifth of the
					// distance driven, which gives it a slower parallax. After 500 px it is 100 px
					// left of the camera.
					recMilieu.setPosition(recCamera.getX() - ((recBaseVehicle.getX() - recPointDepartDistance.getX()) / 5), recCamera.getY());
					
					
					// Once plusDeJus is set, the buttons no longer drive the wheels.
					if (!plusDeJus){ //Vitesse du véhicule
						if (jointMoteur[0] != null){
							
							if (clickArriere){
							if (jointMoteur[0].getMotorSpeed()>0) {
							    // If the car is moving forward and the user presses REVERSE,
								//  then don't reverse the car until the engine has stopped
								//  turning, to avoid 'bogging down' the engine.
								jointMoteur[0].enableMotor(true);
								jointMoteur[0].setMotorSpeed(0);
								jointMoteur[0].setMaxMotorTorque( CAR_TORQUE_FREINE );
								jointMoteur[1].enableMotor(true);
								jointMoteur[1].setMotorSpeed(0);
								jointMoteur[1].setMaxMotorTorque( CAR_TORQUE_FREINE );
							} else {
							// Engine stopped or already turning backwards: reverse.
								jointMoteur[0].enableMotor(true);
								jointMoteur[0].setMotorSpeed( CAR_REVERSE_SPEED );
								jointMoteur[0].setMaxMotorTorque( CAR_TORQUE_FREINE );
								jointMoteur[1].enableMotor(true);
								jointMoteur[1].setMotorSpeed( CAR_REVERSE_SPEED );
								jointMoteur[1].setMaxMotorTorque( CAR_TORQUE_FREINE );
							}
							
						} else if (clickAvant){					 									
							jointMoteur[0].enableMotor(true);
							jointMoteur[0].setMotorSpeed( CAR_FORWARDS_SPEED );
							jointMoteur[0].setMaxMotorTorque( CAR_TORQUE_AVANCE );
							jointMoteur[1].enableMotor(true);
							jointMoteur[1].setMotorSpeed( CAR_FORWARDS_SPEED );
							jointMoteur[1].setMaxMotorTorque( CAR_TORQUE_AVANCE );
							
						} else {
							
							// No enableMotor call here, so a motor turned on earlier keeps a speed
							// of 0 with a small torque and acts as a light brake.
							jointMoteur[0].setMotorSpeed( 0 );
							jointMoteur[0].setMaxMotorTorque( CAR_TORQUE_STOP );
							jointMoteur[1].setMotorSpeed( 0 );
							jointMoteur[1].setMaxMotorTorque( CAR_TORQUE_STOP );	
							
						}
					}
					} else {
						if (jointMoteur[0] != null){	
							jointMoteur[0].setMotorSpeed( 0 );
							jointMoteur[0].setMaxMotorTorque( CAR_TORQUE_STOP );
							jointMoteur[1].setMotorSpeed( 0 );
							jointMoteur[1].setMaxMotorTorque( CAR_TORQUE_STOP );
						}					
					}
					
					
					//Suspensions : la force de rappel augmente avec la translation
					for (int cpt = 0 ; cpt < 3;  cpt++){
						
						if (jointSuspensions[cpt] != null){

							// The limit grows with the square of the translation: 40 at rest, and
							// 40 + 100 * 0.5² = 65 at a translation of 0.5.
							jointSuspensions[cpt].setMaxMotorForce((float) (40 + Math.abs( 100 * Math.pow(jointSuspensions[cpt].getJointTranslation(),2))));
							// The speed is pulled toward -2 times the translation and shrunk by
							// 0.4 each frame. Starting at speed 0 with a translation of 0.5, it
							// becomes -0.4.
							jointSuspensions[cpt].setMotorSpeed((float) ((jointSuspensions[cpt].getMotorSpeed() - (2 * jointSuspensions[cpt].getJointTranslation())) * 0.4));
							
						}
						
					}					
					
					//Boutons
					if (clickArriere){
						spriteButtonGauche.setScale(0.8F);
					} else {
						spriteButtonGauche.setScale(1);
					}
					if (clickAvant){
						spriteButtonDroite.setScale(0.8F);
					} else {
						spriteButtonDroite.setScale(1);
					}
					
				}
		
		            @Override
		public void reset() {
				}
		});  
		
		
		this.mEngine.setScene(sceneJeu);
		// The music is started only if it is not already playing, so a new game does not restart
		// it.
		if (!mMusic.isPlaying()){
			mMusic.play();
		}
		// This must stay last so that no input is handled before the scene and handlers exist.
		this.clickAutorise = true;
	}
	



	/**
	 * Requires sceneJeu, mPhysicsWorld and bodyVehicle to be set beforehand. The rectangle follows
	 * the body's position and rotation at 100 px per metre.
	 */
	public void creationVehicle(float x, float y, float spriteX, float spriteY, float spriteWidth, float spriteHeight){
		
		recBaseVehicle = new Rectangle(x, y, 2.0F, 2.0F, vbom);
		recBaseVehicle.setAlpha(0);

		sceneJeu.attachChild(recBaseVehicle);

		
		//Bodies
		phyVehicle = new PhysicsConnector(recBaseVehicle, bodyVehicle, true, true, 100);
		this.mPhysicsWorld.registerPhysicsConnector(phyVehicle);

		spriteVehicle = new Sprite(spriteX, spriteY, spriteWidth, spriteHeight, textureVehicle, vbom);
		recBaseVehicle.attachChild(spriteVehicle);
		
		
	}
	
	
	
	
}
