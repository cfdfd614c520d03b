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

public class Route13 extends BaseGameActivity {

	private Sprite[] spriteMilieu = new Sprite[3];
	private AnimatedSprite[] spriteSol = new AnimatedSprite[16];
	private Body[] bodySol = new Body[16];
	private AnimatedSprite[] recSol = new AnimatedSprite[16];
	private int quelBloc = 0;
	private float blocX = 0;
	private float blocY = 0;
	private AnimatedSprite[] spriteDeco = new AnimatedSprite[16];
	private Vector2 vector1;
	private Vector2 vector2;
	private Vector2 vector3;
	private Vector2 vector4;

	//Véhicule
	private Body bodyVehicle;
	private Rectangle recBaseVehicle;
	private Sprite spriteVehicle;
	private PhysicsConnector phyVehicle;
	private ITextureRegion textureVehicle;
	private RevoluteJoint[] jointMoteur = new RevoluteJoint[3];
	private PrismaticJoint[] jointSuspensions = new PrismaticJoint[3];
	

	/**
	 * Motor speeds are angular, so reversing uses a negative speed. The torques cap how hard the
	 * wheels drive or brake.
	 */
	private float CAR_TORQUE_AVANCE = 0.045f;
	private float CAR_FORWARDS_SPEED = 40;
	private float CAR_TORQUE_FREINE = 0.045f;
	private float CAR_REVERSE_SPEED = -20;
	private float CAR_TORQUE_STOP = 0.005f;
	
	//Camera 
	private Camera mCamera;
	private float laPositionX = 0;
	private float laPositionY = 0;
	private Rectangle recCamera;
	private Rectangle recPointDepartDistance;
	
	//Variables univers-jeu
	private VertexBufferObjectManager vbom;
	private ITextureRegion textureMilieu;
	private Entity entityAddOns;
	private Entity entityMilieu;

	
	//Variables branchées au monde physique
	private PhysicsWorld mPhysicsWorld;
	private float positionCamionX = 0;
	private float positionCamionY = 0;
	
	//Variables pour les cliques
	private boolean clickAutorise = false;
	private boolean clickAvant = false;
	private boolean clickArriere = false;
	private Text textCoin;
	private Text textCoins;
	private Text textDistance;
	
	//Variables de jeu
	private boolean reussiteScoreRoute = false;
	private int score = 0;
	private int scoreTotal = 0;
	private boolean reussiteScoreTotal = false;
	private boolean reussiteScoreTotalMega = false;
	private int bestScore = 0;
	private int distanceParcouru = 0;
	private int coins = 0;
	private int valCoin = 50;
	private Font fontInter;
	private Sprite[] spriteCoins = new Sprite[9];
	private int quandCoins = -9-3;
	private Sound sonClick;
	private Sprite spriteButtonGauche;
	private Sprite spriteButtonDroite;
	private Sprite spriteButtonPause;	
	private Sprite spriteFiltre;
	private ITextureRegion textureButtonDir;
	private ITextureRegion textureHudFiltre;
	private ITextureRegion textureButtonPause;
	private Rectangle recRecharge;
	private Line lineRecharge;
	
	//Variables de fin de jeu
	private boolean plusDeJus = false;
	private int compteurFin = 30;
	
	//Variables pour les décors
	private Sprite spriteFond;
	private ITextureRegion textureFond;
	private ScreenCapture screenCapture;
	private Rectangle recMilieu;
	private Line ligneMilieu;
	private Line ligneBloc;
	private Rectangle recPetaleMilieu[] = new Rectangle[3];	
	
	//Variables canards
	private int tempsCanards = 0;
	
	//Variables audio
	private Music mMusic;
	
	//Création des scènes
	private Scene sceneJeu;
	private HUD hud = new HUD();

	
		public void creationJeu(){
			
			/* Création du HUD  */
			hud = new HUD();
			mCamera.setHUD(hud);
			hud.detachChildren();
			
			/* Création de la scene de jeu*/
			sceneJeu = new Scene();
			sceneJeu.setBackground(new Background(0,0,0));
			// Steps 60 times per second with at most one step per engine update, gravity -8 on y,
			// sleeping allowed, 12 velocity and 4 position iterations.
			mPhysicsWorld = new FixedStepPhysicsWorld(60, 1, new Vector2(0, -8), true , 12, 4);
			mPhysicsWorld.setContinuousPhysics(false);
			sceneJeu.registerUpdateHandler(mPhysicsWorld);
			mPhysicsWorld.setContactListener(createContactListener());
					
			/* Création de la caméra */
			recCamera = new Rectangle(laPositionX,laPositionY,2,2,vbom);
			recCamera.setAlpha(0);
			sceneJeu.attachChild(recCamera);
			mCamera.setChaseEntity(recCamera);	
			
			/* Création du fond */
			spriteFond = new Sprite(1,1,502,377,textureFond,vbom);
			spriteFond.setIgnoreUpdate(true);
			recCamera.attachChild(spriteFond);
			
			/* Création de la capture d'écran */
			screenCapture = new ScreenCapture();

			//Création de l'entité du milieu
			entityMilieu = new Entity();
			sceneJeu.attachChild(entityMilieu);
			
					/* Création du milieu */
					recMilieu = new Rectangle(laPositionX,laPositionY,2,2,vbom);
					recMilieu.setAlpha(0);
					entityMilieu.attachChild(recMilieu);
							
							// Anchors at 1, 501 and -499 match the three middle tiles. The tiles
							// are 502 px wide on a 500 px spacing, so they overlap by 2 px.
							recPetaleMilieu[0] = new Rectangle(1,1,2,2,vbom);
							recPetaleMilieu[0].setAlpha(0);
							recMilieu.attachChild(recPetaleMilieu[0]);
							
							recPetaleMilieu[1] = new Rectangle(501,1,2,2,vbom);
							recPetaleMilieu[1].setAlpha(0);
							recMilieu.attachChild(recPetaleMilieu[1]);
							
							recPetaleMilieu[2] = new Rectangle(-499,1,2,2,vbom);
							recPetaleMilieu[2].setAlpha(0);
							recMilieu.attachChild(recPetaleMilieu[2]);
							
						fairePetalMilieu(0,16);
						fairePetalMilieu(16,32);
						fairePetalMilieu(32,48);
												
					// Each tile gets its own copy of the texture region.
					spriteMilieu[0] = new Sprite(1,1,502,375,textureMilieu.deepCopy(),vbom);
						 spriteMilieu[0].setCullingEnabled(true);
						 spriteMilieu[0].setIgnoreUpdate(true);
						 spriteMilieu[0].setFlippedHorizontal(true);
						 
						 
					 recMilieu.attachChild(spriteMilieu[0]);
					 
					 spriteMilieu[1] = new Sprite(501,1,502,375,textureMilieu.deepCopy(),vbom);
					 spriteMilieu[1].setCullingEnabled(true);
					 spriteMilieu[1].setIgnoreUpdate(true);
					 recMilieu.attachChild(spriteMilieu[1]);
					 
					 spriteMilieu[2] = new Sprite(-499,1,502,375,textureMilieu.deepCopy(),vbom);
					 spriteMilieu[2].setCullingEnabled(true);
					 spriteMilieu[2].setIgnoreUpdate(true);
					 recMilieu.attachChild(spriteMilieu[2]);
					 	
					 /* Création en groupe de tous les vols */
					 creationVol(0);
	
					//Création de la ligne pour changer le bloc de milieu
				   ligneMilieu = new Line(spriteMilieu[1].getX()-200,spriteMilieu[1].getY()+300,
			 			spriteMilieu[1].getX()-200,spriteMilieu[1].getY()-300,
			 			4,vbom);
					 ligneMilieu.setAlpha(0);
					 recMilieu.attachChild(ligneMilieu);
	  
			/* Création de la voiture */
		creationVoiture();	   
			 
	   /* Création des pièces de jeu*/
		valCoin = 50;
		quandCoins = -9-3;
			 
				
			 
		/* Création du terrain */
		
		//RAZ du terrain au cas où
		for(int i = 0; i<16; i++){
			spriteSol[i] = null;
			bodySol[i] = null;
			recSol[i] = null;
			
		}
				
		blocX = -1187.5f;
		blocY = laPositionY-20;
		quelBloc = 0;
		
		//Création des vecteurs de travail
		
		vector1 = new Vector2();
		vector2 = new Vector2();
		vector3 = new Vector2();
		vector4 = new Vector2();
		
		// One starting block and 11 regular ones fill slots 0 to 11.
		bloc(-1);
		for(int i = 1; i<12; i++){
			bloc(0);
		}
		aQuelType();
		
		//Suppression de la décoration du bloc 11
		if(spriteDeco[11] != null){
			spriteDeco[11].detachSelf();
			spriteDeco[11].dispose();
			spriteDeco[11] = null;
		}
		
		
		/* Création des entités d'ajout de lettres, coins, etc */
		entityAddOns = new Entity();
		sceneJeu.attachChild(entityAddOns);
		
		// Capacity is 4 characters, so longer coin texts do not fit.
		textCoin = new Text(-1000,-1000, fontInter, "+123", 4, this.getVertexBufferObjectManager());
			//Pré-remplissage du texte avec tous les chiffres
			textCoin.setText("4567");
			textCoin.setText("890");
			textCoin.setScale(0.2f);
			
			textCoin.setCullingEnabled(true);
		
		entityAddOns.attachChild(textCoin);
		
		//Création de la ligne de blocs
		   ligneBloc = new Line(spriteSol[11].getX()+62.5f,spriteSol[11].getY()+300,
			 			spriteSol[11].getX()+62.5f,spriteSol[11].getY()-300,
			 			4,
			 			vbom);
				 ligneBloc.setAlpha(0);
				 sceneJeu.attachChild(ligneBloc);
		
				 		   
		/* Création du HUD */
			spriteFiltre = new Sprite(recCamera.getX(),recCamera.getY(),502,502,textureHudFiltre,vbom);
			hud.attachChild(spriteFiltre);
			
			
			// Capacity 30 characters. Scores of 99999 and above show a fixed text instead.
			textDistance = new Text(mCamera.getWidth()/4+24, 31, fontInter, 
					"1234567890", 30, 
					this.getVertexBufferObjectManager());
					if(score<99999){
						textDistance.setText(score+" "+getText(R.string.metersUI));
					}else{
						textDistance.setText(";)"+getText(R.string.metersUI));	
					}
					

					textDistance.setScale(0.2f);
					textDistance.setRotation(4);
					textDistance.setIgnoreUpdate(true);
			hud.attachChild(textDistance);
			
			textCoins = new Text(mCamera.getWidth()/4*3-26, 31, fontInter, 
					"1234567890", 30, 
					this.getVertexBufferObjectManager());
					// The count is shown only below 10^9 - 1.
					if(coins<Math.pow(10, 9)-1){
						textCoins.setText(coins+" "+getText(R.string.coinsUI));
					}else{
						textCoins.setText(";)"+getText(R.string.coinsUI));
					}

					textCoins.setScale(0.2f);
					textCoins.setRotation(-4);
					textCoins.setIgnoreUpdate(true);
			hud.attachChild(textCoins);
			
			spriteButtonPause = new Sprite(laPositionX, 25, 50, 50, textureButtonPause, vbom){

				@Override
				public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
						float pTouchAreaLocalX, float pTouchAreaLocalY) {
					if(pSceneTouchEvent.isActionDown() && clickAutorise && sceneJeu != null && isVisible()){
						sonClick.play();
						gestionPause();
					}
					
					// Every touch on the button is consumed, even when ignored.
					return true;
				}
				
			};
			hud.registerTouchArea(spriteButtonPause);
			hud.attachChild(spriteButtonPause);
			// Moves and releases go to the area that got the press, even if the finger slides off.
			// This lets the direction buttons let go properly.
			hud.setTouchAreaBindingOnActionDownEnabled(true);
			
			spriteButtonGauche = new Sprite(0+45, 0+41, 72, 72, textureButtonDir.deepCopy(), vbom){

				@Override
				public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
						float pTouchAreaLocalX, float pTouchAreaLocalY) {
					// A press is only taken while input is allowed.
					if(pSceneTouchEvent.isActionDown() && sceneJeu != null && isVisible()){
						if(!clickArriere && clickAutorise) clickArriere = true;
					}
					if(pSceneTouchEvent.isActionUp() && sceneJeu != null && isVisible()){
						if(clickArriere && clickAutorise) clickArriere = false;
					}
					return true;
				}
				
			};
			hud.registerTouchArea(spriteButtonGauche);
			hud.attachChild(spriteButtonGauche);
			
			spriteButtonDroite = new Sprite((float)mCamera.getWidth()-45, 41, 72, 72, textureButtonDir.deepCopy(), vbom){

				@Override
				public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
						float pTouchAreaLocalX, float pTouchAreaLocalY) {
					if(pSceneTouchEvent.isActionDown() && sceneJeu != null && isVisible()){
						if(!clickAvant && clickAutorise) clickAvant = true;
					}
					if(pSceneTouchEvent.isActionUp() && sceneJeu != null && isVisible()){
						if(clickAvant && clickAutorise) clickAvant = false;
					}
					
					return true;
				}
				
			};
			hud.registerTouchArea(spriteButtonDroite);
			spriteButtonDroite.setFlippedHorizontal(true);
			hud.attachChild(spriteButtonDroite);
	
			 /* Global timer handler */
			
		sceneJeu.registerUpdateHandler(new TimerHandler(0.1f,true, new ITimerCallback(){

					
					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {
						
						//Gestion des score avec la distance parcourue
						if((recBaseVehicle.getX()-recPointDepartDistance.getX())/40 > distanceParcouru){
							// One metre is 40 px of progress past the start marker. 400 px gives
							// 10. Only new ground adds to the score, so driving back never lowers
							// it.
							score += (int)((recBaseVehicle.getX()-recPointDepartDistance.getX())/40)-distanceParcouru;
							scoreTotal += (int)((recBaseVehicle.getX()-recPointDepartDistance.getX())/40)-distanceParcouru;
							
							// Each achievement flag flips once, so it is saved only the first time
							// its threshold is passed.
							if(scoreTotal>99999 && !reussiteScoreTotal){
								reussiteScoreTotal = true;
								
								sauvegardeReussites();
							}
							
							if(scoreTotal>499999 && !reussiteScoreTotalMega){
								reussiteScoreTotalMega = true;
								
								sauvegardeReussites();
							}
							
							if(score>799 && !reussiteScoreRoute){
								reussiteScoreRoute = true;
								sauvegardeReussites();
							}
							
							distanceParcouru = (int)((recBaseVehicle.getX()-recPointDepartDistance.getX())/40);
							if(distanceParcouru>bestScore) bestScore = distanceParcouru;
								
							if(textDistance != null && score<99999){									
									textDistance.setText(score+" "+getText(R.string.metersUI));
							}
						}
						
						//Comptage des ticks de 0.1s pour les canards (plus de jus à partir de 10)
						tempsCanards++;
						if(tempsCanards>=10){
							plusDeJus = true;
						}else if(tempsCanards<10){
							plusDeJus = false;
						}
						
						//Suppression des coins touchés
						for(int i = 0; i<9; i++){
							if(spriteCoins[i] != null && spriteCoins[i].collidesWith(spriteVehicle)){
								recupererCoins(i);
								
							}
						}
						
						//Compteur avant la fin
						if(plusDeJus) compteurFin -=1;
						// compteurFin starts at 30 ticks, so the end comes 3 s after fuel runs
						// out. It keeps dropping below zero afterwards, so the equality test fires
						// only once.
						if(compteurFin == 0){
							lancementFin();
						}
						
						//Rafraichissement de la caisse lors du contact avec la ligne
				        if(lineRecharge != null && recRecharge.collidesWith(lineRecharge)){
				        	rechargerCaisse();
				        }
				   
					}
					
				}));
					
		
	
		/* Création d'un handler global */
		sceneJeu.registerUpdateHandler(new IUpdateHandler() {

			@Override
			public void onUpdate(float pSecondsElapsedClicks) {

				//Changement des milieu et des blocs si besoin
				if(spriteVehicle.collidesWith(ligneMilieu)){
					changementMilieu();
				}
				if(spriteVehicle.collidesWith(ligneBloc)){
					changementBlocs();
				}
				
				//Camera suit le véhicule avec un décalage selon sa vitesse
				if((positionCamionX-bodyVehicle.getLinearVelocity().x*(-12))/20>-120){
					// Each frame the offset moves 1/20 of the way toward -12 times the vehicle's x
					// velocity. At velocity 5 from offset 0 that gives 0 - (0 + 60)/20 = -3. The
					// offset never goes below -120.
					positionCamionX = positionCamionX-(positionCamionX-bodyVehicle.getLinearVelocity().x*(-12))/20;
				}else{
					positionCamionX = -120;
				}
		
				// Subtracting the offset and adding 100 keeps the view ahead of the vehicle. At
				// offset -120 the camera sits 220 px in front of it.
				recCamera.setPosition(recBaseVehicle.getX()-positionCamionX + 100, recBaseVehicle.getY()-positionCamionY);
				
				// The middle layer trails the camera by a fifth of the distance driven, so 500 px
				// travelled shifts it 100 px.
				recMilieu.setPosition(recCamera.getX()-(recBaseVehicle.getX()-recPointDepartDistance.getX())/5.0f,recCamera.getY());
				
				//Avancement/recul et gestion des moteurs des véhicules
				if(!plusDeJus && jointMoteur[0] != null){
					if (clickArriere) { 
						// Only wheel 0's speed is tested. While it still turns forward, reverse
						// brakes to zero first, and real reversing starts on a later frame.
						if (jointMoteur[0].getMotorSpeed() > 0) { 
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
					
					} else if (clickAvant) { 
						
						jointMoteur[0].enableMotor(true); 
						jointMoteur[0].setMotorSpeed(CAR_FORWARDS_SPEED); 
						jointMoteur[0].setMaxMotorTorque(CAR_TORQUE_AVANCE); 
						jointMoteur[1].enableMotor(true); 
						jointMoteur[1].setMotorSpeed(CAR_FORWARDS_SPEED); 
						jointMoteur[1].setMaxMotorTorque(CAR_TORQUE_AVANCE);
						
					} else { 
						// The motor is not disabled here. A small torque at speed 0 keeps a light
						// drag on the wheels.
						jointMoteur[0].setMotorSpeed(0); 
						jointMoteur[0].setMaxMotorTorque(CAR_TORQUE_STOP); 
						jointMoteur[1].setMotorSpeed(0); 
						jointMoteur[1].setMaxMotorTorque(CAR_TORQUE_STOP); 
					} 
				}else if(jointMoteur[0] != null){
					jointMoteur[0].setMotorSpeed(0); 
					jointMoteur[0].setMaxMotorTorque(CAR_TORQUE_STOP);
					jointMoteur[1].setMotorSpeed(0); 
					jointMoteur[1].setMaxMotorTorque(CAR_TORQUE_STOP); 
				}
				
				//Calcul de la force à appliquer aux pistons des suspensions pour faire rebondir la caisse
				for(int i = 0; i<3; i++){
					if(jointSuspensions[i] != null){
						// Force grows with the square of the piston travel. At a translation of
						// 0.5 that is 40 + 100 * 0.25 = 65.
						jointSuspensions[i].setMaxMotorForce((float)(40+Math.abs(100*Math.pow(jointSuspensions[i].getJointTranslation(),2))));
						// The new speed pulls the piston back toward zero translation, damped by
						// 0.4 each frame.
						jointSuspensions[i].setMotorSpeed((float)((jointSuspensions[i].getMotorSpeed()-(2*jointSuspensions[i].getJointTranslation()))*0.4));
					}
				}
				
				//Si enfoncé, dessiner des boutons appuyés
				if(clickArriere) {
					spriteButtonGauche.setScale(0.8f);
				}else{
					spriteButtonGauche.setScale(1f);
				}
				
				if(clickAvant){
					spriteButtonDroite.setScale(0.8f);
				}else{
					spriteButtonDroite.setScale(1f);
				}
				
				
			}

			@Override
			public void reset() {
				
			}
			
		});
			
		/* Achevage de la scene et lancement du play */
		
		mEngine.setScene(sceneJeu);
		
		// A track that is already playing is not restarted.
		if(!mMusic.isPlaying()){
			mMusic.play();
		}
		
		// Input is enabled last, so touches during setup are ignored.
		clickAutorise = true;
		
	}

	/**
	 * bodyVehicle must already exist. The connector copies its position and rotation onto the
	 * invisible base at 100 px per metre, and the image follows as a child.
	 */
	public void creationVehicle(float laPositionX, float laPositionY, float materialx, float materialy, float spriteX, float spriteY){
		/* Création du premier rectangle "fils" et du véhicule */
		//Puis création de la physique et création du sprite fils du véhicule
		
		//Création du rectangle invisible fils du véhicule et qui sert à connecter le joueur à BOX 2
		recBaseVehicle = new Rectangle(laPositionX, laPositionY, 2, 2, vbom);
		recBaseVehicle.setAlpha(0);
		sceneJeu.attachChild(recBaseVehicle);
		
		//Physique du véhicule
		phyVehicle = new PhysicsConnector(recBaseVehicle, bodyVehicle, true, true, 100.0f);
		mPhysicsWorld.registerPhysicsConnector(phyVehicle);
		
		//Création de l'image du véhicule
		spriteVehicle = new Sprite(materialx, materialy, spriteX, spriteY, textureVehicle, vbom);
		recBaseVehicle.attachChild(spriteVehicle);	
	}
	
	
}
