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
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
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

public class Route13 extends BaseGameActivity {

	//Pubs
	private boolean jouerPubs = true;
	private int compteurInter = 0;
	private Music mMusic;
	private InterstitialAd interstitial; 
	private AdRequest adRequestInter;

	//Options
	private boolean jouerMusic = true;


	//Ecran de chargement
	private Scene sceneLoading;
	private Text textLoading;
	private Font fontInter;

	//Boutons
	private boolean clickAvant = false;
	private boolean clickArriere = false;
	private Sprite spriteButtonGauche, spriteButtonDroite;

	//UI
	private Sprite spriteButtonPause;
	private AnimatedSprite spriteButtonQuit;
	private AnimatedSprite spriteButtonResume;
	private AnimatedSprite spriteButtonRestart;
	private TiledTextureRegion textureButtonsUI;
	private Text textDistance, textCoins, textDistanceBis, textCoinsBis;

	//Score & records
	private int score = 0;
	private int bestScore = 0;
	private int coins = 0;



	//Fin du jeu
	private boolean plusDeJus = false;
	private int compteurFin = 30;
	private VertexBufferObjectManager vbom;
	private Rectangle recNoir;
	private boolean clickAutorise = false;
	private Scene scenePause;


	private HUD hud = new HUD();



	private Sound sonClick;
	private Body bodyVehicle;
	private Body[] bodyRoue = new Body[3];
	private Body[] bodyAxe = new Body[3];
	private RevoluteJoint[] jointMoteur = new RevoluteJoint[3];
	private PrismaticJoint[] jointSuspensions = new PrismaticJoint[3];


	//Canards	
	private Body[] bodyCanard = new Body[10];
	private org.andengine.extension.physics.box2d.PhysicsConnector[] phyCanard = new PhysicsConnector[10];
	private boolean canardEnCours = false;
	private int tempsCanards = 0;
	private int nombreCanards = 8;

	//Canards total
	private int canardsTotal = 0;

	//Réussites
	private boolean reussiteCanardsTotal = false;
	private boolean reussiteCanardsTotalMega = false;


	
	//Pauses
	private PhysicsWorld mPhysicsWorld;
	private Camera mCamera;
	private Scene sceneJeu;


	//BOUTON PAUSE
	public void gestionPause(){

		// Pause opens only while playing: no child scene, game not over (compteurFin > 0), loading
		// screen not shown, and clicks allowed.
		if(sceneJeu != null && !sceneJeu.hasChildScene() && compteurFin > 0 && sceneLoading != null && mEngine.getScene() != sceneLoading && clickAutorise )
		{
			// Clicks stay blocked until the pause overlay is fully built, so a second touch cannot
			// re-enter halfway through.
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
			
			if(recNoir == null){


				// The overlay is 10 units larger than the camera in each dimension so its edges
				// never show. It is created once and reused on later pauses.
				recNoir = new Rectangle (hud.getX()  + hud.getWidth() / 2f, hud.getY() + hud.getHeight() / 2f, mCamera.getWidth()+10F, mCamera.getHeight()+10F, this.vbom);



				recNoir.setColor(0f, 0f, 0f);
				recNoir.setAlpha(0);
				hud.attachChild(recNoir);
			}
			else
			{
				recNoir.setPosition(hud.getX()  + hud.getWidth() / 2f, hud.getY() + hud.getHeight() / 2f);
				recNoir.setAlpha(0);
				recNoir.setIgnoreUpdate(false);
				recNoir.setVisible(true);
			}

			// The overlay fades from transparent to 70% black in 0.05 s.
			recNoir.registerEntityModifier(new org.andengine.entity.modifier.AlphaModifier(0.05f, 0,0.7f));


			// ******************* QUIT
			
			if(spriteButtonQuit == null)
			{
				// Each button gets its own copy of the texture region, so each can show its own
				// tile: 0 quit, 1 resume, 2 restart. Quit and restart sit 58 units either side of
				// resume.
				spriteButtonQuit = new AnimatedSprite(hud.getX()  + hud.getWidth() / 2f - 58f, hud.getY() + hud.getHeight() / 2f, 50, 50, this.textureButtonsUI.deepCopy(), this.vbom)
				{
					@Override
					public boolean onAreaTouched(TouchEvent arg0, float arg1, float arg2) {
						// The handler acts only on finger-down while clicks are allowed. It always
						// returns true, so the touch is consumed even when ignored.
						if(arg0.isActionDown() && clickAutorise)
						{
							sonClick.play();
							gestionQuit();
						}

						return true;
					}

				};

				hud.registerTouchArea(spriteButtonQuit);
				hud.attachChild(spriteButtonQuit);

				spriteButtonQuit.setCurrentTileIndex(0);
			}
			else
			{
				hud.registerTouchArea(spriteButtonQuit);
				spriteButtonQuit.setPosition(hud.getX()  + hud.getWidth() / 2f - 58f, hud.getY() + hud.getHeight() / 2f);
				spriteButtonQuit.setIgnoreUpdate(false);
				spriteButtonQuit.setScale(1.2f);
				spriteButtonQuit.setVisible(true);
			}

			
			
			spriteButtonQuit.registerEntityModifier(new org.andengine.entity.modifier.ScaleModifier(0.2f,1.1f,1.0f,EaseBackIn.getInstance()));

			

			// ******************* RESUME
			if(spriteButtonResume == null)
			{				

				spriteButtonResume = new AnimatedSprite(hud.getX() + hud.getWidth() / 2f, hud.getY() + hud.getHeight() / 2f ,50, 50, this.textureButtonsUI.deepCopy(), this.vbom)
				{
					@Override
					public boolean onAreaTouched(TouchEvent arg0, float arg1, float arg2) {
						if(arg0.isActionDown() && clickAutorise)
						{

							sonClick.play();
							// With scenePause attached, gestionPause takes its resume branch.
							gestionPause();
						}

						return true;
					}

				};

				hud.registerTouchArea(spriteButtonResume);
				hud.attachChild(spriteButtonResume);

				spriteButtonResume.setCurrentTileIndex(1);
			}
			else
			{
				hud.registerTouchArea(spriteButtonResume);
				spriteButtonResume.setPosition(hud.getX() + hud.getWidth() / 2f, hud.getY() +  hud.getHeight() / 2f);
				spriteButtonResume.setIgnoreUpdate(false);
				spriteButtonResume.setScale(1.2f);
				spriteButtonResume.setVisible(true);
			}
			spriteButtonResume.registerEntityModifier(new org.andengine.entity.modifier.ScaleModifier(0.2f,1.1f,1.0f,EaseBackIn.getInstance()));

			// ******************* RESTART
			if(spriteButtonRestart == null)
			{
				spriteButtonRestart = new AnimatedSprite(58f + (hud.getX() + hud.getWidth() / 2f), hud.getY() + hud.getHeight() / 2f,50, 50, this.textureButtonsUI.deepCopy(), this.vbom)
				{
					@Override
					public boolean onAreaTouched(TouchEvent arg0, float arg1, float arg2) {
						if(arg0.isActionDown() && clickAutorise)
						{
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
			else
			{
				hud.registerTouchArea(spriteButtonRestart);
				spriteButtonRestart.setPosition(hud.getX() + hud.getWidth() / 2f + 58f, hud.getY() + hud.getHeight() / 2f);
				spriteButtonRestart.setIgnoreUpdate(false);
				spriteButtonRestart.setScale(1.2f);
				spriteButtonRestart.setVisible(true);
			}
			spriteButtonRestart.registerEntityModifier(new org.andengine.entity.modifier.ScaleModifier(0.2f,1.1f,1.0f,EaseBackIn.getInstance()));

			// ******************* TEXTES
			if(textDistanceBis == null)
			{
				// The label was created with a 40-character capacity, so later setText strings
				// must stay within it.
				textDistanceBis = new Text(spriteButtonResume.getX() - 70f, spriteButtonResume.getY() + 50f, fontInter, String.valueOf(score) + " " + (getText(R.string.metersUI)) + " (" + bestScore + "m)", 40, getVertexBufferObjectManager());

				textDistanceBis.setScale(0.245f);
				textDistanceBis.setRotation(-5f);

				hud.attachChild(textDistanceBis);
				
				
			}
			else
			{
				textDistanceBis.setPosition(spriteButtonResume.getX() - 70f , spriteButtonResume.getY() + 50f);
				textDistanceBis.setIgnoreUpdate(false);
				textDistanceBis.setScale(0.245f);
				textDistanceBis.setText(String.valueOf(score) + " " + (getText(R.string.metersUI))   + " (" + bestScore +  "m)");
				textDistanceBis.setVisible(true);
			}
			textDistanceBis.registerEntityModifier(new org.andengine.entity.modifier.ScaleModifier(0.2f,0.245f,0.22f,EaseBackIn.getInstance()));


			if(textCoinsBis == null)
			{
				
				textCoinsBis = new Text(spriteButtonResume.getX() + 70f, spriteButtonResume.getY() - 50f, fontInter, String.valueOf(coins) + " " + (getText(R.string.coinsUI)), 40, getVertexBufferObjectManager());
				textCoinsBis.setScale(0.245f);
				textCoinsBis.setRotation(-5f);
				hud.attachChild(textCoinsBis);
			}
			else
			{
				textCoinsBis.setPosition(spriteButtonResume.getX() + 70f, spriteButtonResume.getY() - 50f);
				textCoinsBis.setIgnoreUpdate(false);
				textCoinsBis.setScale(0.245f);
				textCoinsBis.setText(String.valueOf(coins) + " " + (getText(R.string.coinsUI)));
				textCoinsBis.setVisible(true);
			}
			textCoinsBis.registerEntityModifier(new org.andengine.entity.modifier.ScaleModifier(0.2f,0.245f,0.22f,EaseBackIn.getInstance()));

		
			
			
			// Gameplay controls are hidden and their touch areas removed so they cannot be pressed
			// under the pause menu. The resume branch restores them.
			hud.unregisterTouchArea(spriteButtonPause);
			hud.unregisterTouchArea(spriteButtonGauche);
			hud.unregisterTouchArea(spriteButtonDroite);

			spriteButtonPause.setVisible(false);
			spriteButtonGauche.setVisible(false);
			spriteButtonDroite.setVisible(false);
			
			textCoins.setVisible(false);
			textDistance.setVisible(false);
			
			
			
			if(mMusic != null)
			{
				mMusic.pause();
			}

			if(scenePause == null)
			{
				scenePause = new Scene();
				scenePause.setBackgroundEnabled(false);
			}


			// With modal update and touch set, sceneJeu stops updating and receiving touches while
			// scenePause is attached. It is still drawn underneath.
			sceneJeu.setChildScene(scenePause,false,true,true);

			clickAutorise = true;

		}
		else if(sceneJeu != null && scenePause != null && sceneJeu.getChildScene() == scenePause &&  compteurFin > 0 && sceneLoading != null && mEngine.getScene() != sceneLoading && clickAutorise )			// SI ON RESUME
		{
			clickAutorise = false;
			
			
			
			
			
			runOnUiThread(new Runnable() {
		        @Override
		        public void run() {
		        	dimSoftButtonsIfPossible();
		        }
		    });
			clickArriere = false;
			clickAvant = false;
			if(recNoir != null)
			{
				recNoir.setIgnoreUpdate(true);
				recNoir.setVisible(false);
			}
			if(spriteButtonQuit != null)
			{
				hud.unregisterTouchArea(spriteButtonQuit);
				spriteButtonQuit.setIgnoreUpdate(true);
				spriteButtonQuit.setVisible(false);
			}
			
			if(spriteButtonResume != null)
			{
				hud.unregisterTouchArea(spriteButtonResume);
				spriteButtonResume.setIgnoreUpdate(true);
				spriteButtonResume.setVisible(false);
			}
			if(spriteButtonRestart != null)
			{
				hud.unregisterTouchArea(spriteButtonRestart);
				spriteButtonRestart.setIgnoreUpdate(true);
				spriteButtonRestart.setVisible(false);
			}
			if(textDistanceBis != null)
			{
			
				textDistanceBis.setIgnoreUpdate(true);
				textDistanceBis.setVisible(false);
			}
			
			if(textCoinsBis != null)
			{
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
			
			
			
			if(mMusic != null)
			{
				mMusic.play();
				
			}

			// Removing the child scene lets sceneJeu update and take touches again.
			sceneJeu.clearChildScene();
			clickAutorise = true;
		
		}


	}


		
	public void gestionQuit() // QUAND ON CLIQUE QUIT
	{
	
		clickAutorise = false;
		
		
		// Progress is saved before toutDetruire(true) tears the game down.
		sauvegardeRetour();
		
		
		toutDetruire(true);
		
	}
	
	
	public void gestionReload()
	{
		bloc(0);
		bloc(98);
		bloc(99);
		bloc(63);
	}

	
	public void gestionRestart() // POUR RELANCER LA PARTIE
	{
		
		clickAutorise = false;
		
		if(sceneLoading == null)
		{

			sceneLoading = new Scene();

			sceneLoading.setBackground(new org.andengine.entity.scene.background.Background(0, 0, 0));
		}



		if(textLoading == null)
		{
			textLoading = new Text(mCamera.getCenterX() , mCamera.getCenterY() , fontInter, getText(R.string.loading), 20, this.vbom);
			textLoading.setScale(0.28f);

			textLoading.setIgnoreUpdate(true);	

			sceneLoading.attachChild(textLoading);
		}
		else
		{
			textLoading.setPosition(mCamera.getCenterX() , mCamera.getCenterY() );
		}



		// The loading scene is shown before ads and teardown, so the old game is not visible while
		// it is destroyed.
		mEngine.setScene(sceneLoading);

		

		if(jouerPubs)
		{
			compteurInter ++;
			
			// Each counted restart advances a six-step cycle. Steps 1, 2, 4 and 5 only preload the
			// interstitial. Step 3 shows it if it is loaded.
			if(compteurInter < 3)
			{
				// PAS D'INTER
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						if(interstitial != null)
						{
							if (!interstitial.isLoaded()) {
							
								loadInter();
							}
						}

					}
				});



			}
			else if(compteurInter == 3)
			{
				// INTER
				
				
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						if(interstitial != null)
						{
							if (interstitial.isLoaded()) {
							
								interstitial.show();
							}
						}


					}
				});

			}
			else if (compteurInter == 4 || compteurInter == 5){
				

				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						if(interstitial != null)
						{
							if (!interstitial.isLoaded()) {
							
								loadInter();
							}
						}

					}
				});

			}
			else if(compteurInter >= 6)
			{
				
				
			
				
				// From step 6 the counter restarts at 0, so the next restart is step 1 again.
				compteurInter = 0;
				final AdConfig overrideConfig = new AdConfig();

				
				
				// The ad's sound follows the player's music option.
				if(!jouerMusic)
				{
					overrideConfig.setSoundEnabled(false);
				}
				else
				{
					overrideConfig.setSoundEnabled(true);
				}

				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						
						// The Vungle ad takes priority here. The interstitial is only a fallback
						// when no Vungle ad is playable.
						if(vunglePub.isAdPlayable())
						{
							
							vunglePub.playAd(overrideConfig);
							
						}
						else if(interstitial != null)
						{
							if (interstitial.isLoaded()) {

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



	final VunglePub vunglePub = VunglePub.getInstance();

	public void inter()
	{
		interstitial = new InterstitialAd(this.getApplicationContext());

		interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");



		adRequestInter = new AdRequest.Builder().build();


		// Until inter() runs, interstitial stays null and every restart branch skips the
		// interstitial.
		loadInter();

	}


	public void joints(int i)
	{

		


		RevoluteJointDef revoluteJointDef = new RevoluteJointDef();
		// bodyRoue[i], bodyAxe[i] and bodyVehicle must already exist. i runs 0..2 to match the
		// three-slot arrays.
		revoluteJointDef.initialize(bodyRoue[i], bodyAxe[i], bodyRoue[i].getWorldCenter());
		revoluteJointDef.enableMotor = true;
		jointMoteur[i] = (RevoluteJoint)mPhysicsWorld.createJoint(revoluteJointDef);



		PrismaticJointDef prismaticJointDef = new PrismaticJointDef();
		prismaticJointDef.lowerTranslation = -0.02f;
		prismaticJointDef.upperTranslation = 0.01f;
		prismaticJointDef.enableLimit = true;
		prismaticJointDef.enableMotor = true;
		float x = (float)Math.cos(Math.PI/3);
		float y = (float)Math.sin(Math.PI/3);
		prismaticJointDef.initialize(bodyVehicle, bodyAxe[i], bodyAxe[i].getWorldCenter(), new Vector2(-x, -y ));

		jointSuspensions[i] = (PrismaticJoint) mPhysicsWorld.createJoint(prismaticJointDef);

	}
	
	
	public void lancementCanard(Body quelCanard)
	{


		// A duck is launched only when none is in flight and no child scene (such as pause) is
		// attached.
		if(!canardEnCours && sceneJeu!= null && !sceneJeu.hasChildScene())
		{
		
			for(int i = 0 ; i < 10 ; i++)
			{
				if(phyCanard[i] != null)
				{
					
					if(quelCanard == bodyCanard[i])
					{
						// When the last duck is used, the game-over state starts: plusDeJus is set
						// and tempsCanards becomes 100.
						nombreCanards--;

						if(nombreCanards == 0)
						{
							tempsCanards = 100;
							plusDeJus = true;
						}

						


						canardEnCours = true;
			
						actionCanard(i);
					
				        canardsTotal++;
				        
				        
				        // The checks fire on reaching 1500 and 5000 ducks. Each flag makes its
				        // achievement save happen once.
				        if(canardsTotal>1499 && !reussiteCanardsTotal)
				        {
				        	reussiteCanardsTotal = true;
				        	
				        	sauvegardeReussites();
				        }
				        if(canardsTotal>4999 && !reussiteCanardsTotalMega)
				        {
				        	reussiteCanardsTotalMega = true;
				        	sauvegardeReussites();
				        }

						// Setting i past the bound stops the loop after the first matching slot,
						// so one touch uses at most one duck.
						i = 11;
					}
				}
			}
		}
	}
	
	public void inverserPhySol(float Ax,float Ay,float Bx,float By,float Cx,float Cy,float Dx,float Dy)
	{
		// Negating every x mirrors the shape across x = 0, and a mirror flips the winding. Passing
		// the points in reverse order (D, C, B, A) restores the original winding. For example,
		// A(0,0) B(1,0) C(1,1) D(0,1) becomes (0,1) (-1,1) (-1,0) (0,0).
		phySol(-Dx, Dy, -Cx, Cy, -Bx, By, -Ax, Ay);
	}

}
