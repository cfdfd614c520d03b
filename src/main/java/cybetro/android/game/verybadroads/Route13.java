package cybetro.android.game.verybadroads;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.View;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.joints.PrismaticJoint;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJoint;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.vungle.publisher.EventListener;
import com.vungle.publisher.VunglePub;
import java.util.Random;

import org.andengine.audio.music.Music;
import org.andengine.audio.sound.Sound;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.Entity;
import org.andengine.entity.primitive.Line;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.util.ScreenCapture;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.activity.BaseGameActivity;

public class Route13 extends BaseGameActivity {

	// ===========================================================
	// Constants
	// ===========================================================
	
	private static final float taillePhy = 100f;
	
	private static final long[] vitesseCanard = {100,100};
	private static final float CAR_STOP_SPEED = 0f;
	
	public static final String PREFS_DONNEES = "savesJeu";
	
	// ===========================================================
	// Fields
	// ===========================================================
	
	private int quelleRoute = 13;
	
	private float hauteurFinale = 0;
	
	private boolean jouerPubs = true;
	
	private int compteurInter = 0;
		
	private AdRequest adRequestInter;
	
	private InterstitialAd interstitial;
	
    final VunglePub vunglePub = VunglePub.getInstance();
    
	private boolean jouerMusic = true;
	
	private Camera mCamera;
	private float cameraWidth;
	private float cameraHeight;
	
	private VertexBufferObjectManager vbom;
	
	// ===========
	// DE NOMBREUSES SPRITES
	// ===========
	
	private PhysicsWorld mPhysicsWorld;
	
	private Scene sceneJeu, sceneFin, scenePause, sceneLoading;
	private Entity entityMilieu, entityAddOns;
	private Rectangle recMilieu;
	
	private Sound sonClick, sonCoins, sonCamera;
	private Music mMusic;
	
	private int quelVehicule = 0;
	private int donPneus = 0;
	private int donMoteur = 0;
	private int donSuspensions = 0;
	
	private float laPositionX = 0;
	private float laPositionY = 0;
	
	private Random rand = new Random();

	private int hasard = 0;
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
	private boolean mettreCoins = false;
	private int quelCoin = 0;
	
	private boolean plusDeJus = false;
	private int compteurFin = 30;
	
	private Font fontInter;
	private Text textDistance, textCoins, textDistanceBis, textCoinsBis;

	private Text textCoin, textGameOver, textLoading, textBestFin;

    private Rectangle recCamera;

	private HUD hud = new HUD();
	
	private Sprite spriteFond, spriteScreen, spriteScreenTop;
	private Sprite spriteButtonPause;
	private Sprite spriteButtonDroite, spriteButtonGauche;
	private Sprite spriteFiltre;
	private AnimatedSprite spriteButtonQuit, spriteButtonRestart, spriteButtonResume;
	private AnimatedSprite spriteStop;
	private Rectangle recNoir;
	private Rectangle recPointDepartDistance;
	private Rectangle recRecharge;
	private Line lineRecharge;
	private ScreenCapture screenCapture;
	private Sprite spriteShare;
	
	private Line ligneBloc, ligneMilieu;
	
	private Sprite[] spriteMilieu = new Sprite[3];
		
	private AnimatedSprite[] spriteSol = new AnimatedSprite[16];
	
	private BodyDef[] bodyDef = new BodyDef[16];
	private Body[] bodySol = new Body[16];
	
	private PolygonShape[] poly = new PolygonShape[16];
	private FixtureDef[] solFixture = new FixtureDef[16];
	
	private Vector2 vector1, vector2, vector3, vector4;
	private Vector2[] verticesSol;
	
	private AnimatedSprite[] recSol = new AnimatedSprite[16];

	private int quelBloc = 0;
	
	private float blocX = 0;
	private float blocY = 0;
	
	private int baseCompteurReload = 7;
	private int compteurReload = 0;
	
	private AnimatedSprite[] spriteDeco = new AnimatedSprite[16];
	
	private int numeroReload = 0;
	
	private Sprite spriteVehicle;
	private Rectangle recBaseVehicle;
	private Body bodyVehicle;
	
	/**
	 * The wheel, axle, connector, motor joint and suspension joint arrays each hold 3 entries. Any
	 * index used across them must stay within 0-2.
	 */
	private Rectangle[] recRoue = new Rectangle[3];
	private Rectangle[] recAxe = new Rectangle[3];
	
	private Body[] bodyRoue = new Body[3];
	private Body[] bodyAxe = new Body[3];
	
	private PhysicsConnector phyVehicle;
	private PhysicsConnector[] connectorRoue = new PhysicsConnector[3];
	private PhysicsConnector[] connectorAxe = new PhysicsConnector[3];
	
	private RevoluteJoint[] jointMoteur = new RevoluteJoint[3];
	private PrismaticJoint[] jointSuspensions = new PrismaticJoint[3];
	
	private BitmapTextureAtlas mBitmapTextureAtlasBig;
	private BitmapTextureAtlas mBitmapTextureAtlasDeco0;
	private BitmapTextureAtlas mBitmapTextureAtlasFond;
	private BitmapTextureAtlas mBitmapTextureAtlasMilieu;
	private BitmapTextureAtlas mBitmapTextureAtlasScreen;
	private BitmapTextureAtlas mBitmapTextureAtlasSol0;
	private BitmapTextureAtlas mBitmapTextureAtlasSol1;
	private BitmapTextureAtlas mBitmapTextureAtlasSol2;
	
	private ITextureRegion textureFond;
	private ITextureRegion textureMilieu;
	private TiledTextureRegion textureSol0, textureSol1, textureSol2;
	private TextureRegion textureScreen, textureScreenTop;
    private ITextureRegion textureShare;
    private ITextureRegion textureBlanche;
    private ITextureRegion textureButtonDir;
    private ITextureRegion textureButtonPause;
    private ITextureRegion textureHudFiltre;
    private ITextureRegion textureRoue;
    private ITextureRegion textureVehicle;
    private TextureRegion textureCoins;
    private TiledTextureRegion textureButtonsUI;
    private TiledTextureRegion textureChaine, textureChaine2;
    private TiledTextureRegion textureCopter;
    private TiledTextureRegion textureFlocon;
    private TiledTextureRegion texturePlane;
    private TiledTextureRegion textureSapin;
    private TiledTextureRegion textureStop;
    private TiledTextureRegion textureZebra;
    
    private TiledTextureRegion textureCanard;
        
	/**
	 * spriteCanard, bodyCanard and phyCanard are parallel, so one index names the same duck in all
	 * three. actionCanard clears the body and connector slots of that index together.
	 */
	private AnimatedSprite[] spriteCanard = new AnimatedSprite[10];
	private Body[] bodyCanard = new Body[10];
	private PhysicsConnector[] phyCanard = new PhysicsConnector[10];
	private boolean canardEnCours = false;
	
	private int tempsCanards = 0;
	private int baseNombreCanards = 8;
	private int nombreCanards = 8;
	
	private float CAR_TORQUE_AVANCE = .045f;
	private float CAR_FORWARDS_SPEED = 40f;
	private float CAR_TORQUE_FREINE = .045f;
	private float CAR_REVERSE_SPEED = -20f;
	private float CAR_TORQUE_STOP = 0.005f;
	
	private float calculAvance = 0;
	private float calculRecule = 0;
	private float calculPneus = 0;
	private float calculSuspensions = 0;
	
	private float positionCamionX = 0;
	private float positionCamionY = 0;
	
	private boolean clickAutorise = false;
	
	private boolean reussiteScoreRoute = false;
	
	private int scoreTotal = 0;
	private int canardsTotal = 0;
	private boolean reussiteScoreTotal = false;
	private boolean reussiteScoreTotalMega = false;
	private boolean reussiteCanardsTotal = false;
	private boolean reussiteCanardsTotalMega = false;
	
	private AnimatedSprite[] spriteVol = new AnimatedSprite[3];
	
	private int valCoin = 50;

	private float tempsMouv = 0;
	private float mouvX = 0;
	private float mouvY = 0;
	
	private float petaleAX = 0;
	private float petaleAY = 0;
	private float petaleBX = 0;
	private float petaleBY = 0;
	
	private float tempsPetale = 0;
	private Rectangle[] recPetaleMilieu = new Rectangle[3];
	private Sprite[] petaleMilieu = new Sprite[48];
	private Sprite[] petaleFront = new Sprite[16];
	
	private final EventListener vungleListener = new EventListener(){
        @Override
        public void onAdEnd(boolean wasSuccessfulView){ }

        @Override
        public void onAdStart(){ }

        @Override
        public void onAdUnavailable(String reason){ }

        @Override
        public void onAdPlayableChanged(boolean isAdPlayable){ }
        
        @Override
        public void onVideoView(boolean isCompletedView, int watchedMillis, int videoDurationMillis){
        	// Music resumes after any video view, finished or not, because isCompletedView is not
        	// checked.
        	mMusic.play();
        }
    };
    
    /**
     * Builds the listener that reacts to duck contacts after each solver step. The other callbacks
     * are left empty on purpose of doing nothing here.
     */
    private ContactListener createContactListener(){
	    ContactListener contactListener = new ContactListener() {
	    	
	        @Override
	        public void beginContact(Contact contact) {
	        }
	        
	        @Override
	        public void endContact(Contact contact) { }
	        
	        @Override
	        public void preSolve(Contact contact, Manifold oldManifold) { }
	        
	        @Override
	        public void postSolve(Contact contact, ContactImpulse impulse) {
	        	
	        	// Box2D does not fix which fixture is A and which is B, so each pairing is tested
	        	// in both orders. The user data is compared by reference, so a match needs the
	        	// very same string instance that was stored on the body.
	        	if(contact.getFixtureA().getBody().getUserData() == "canard"
	        			&& contact.getFixtureB().getBody().getUserData() == "camion"){
	        		  // Only a contact that actually pushed resets tempsCanards, meaning the first
	        		  // point's normal impulse is above zero. A resting touch with zero impulse
	        		  // leaves the counter alone.
	        		  if(impulse.getNormalImpulses()[0] > 0){
		        			tempsCanards = 0;
		       		}
	        	} else if(contact.getFixtureA().getBody().getUserData() == "camion"
	        			&& contact.getFixtureB().getBody().getUserData() == "canard"){
	        		  if(impulse.getNormalImpulses()[0] > 0){
		        			tempsCanards = 0;
		       		}
	        	}
	        	// Unlike the truck case, this test is >= 0. Any resolved duck-to-ground contact,
	        	// even one with zero impulse, passes the duck's own body to lancementCanard.
	        	if(contact.getFixtureA().getBody().getUserData() == "canard"
	        			&& contact.getFixtureB().getBody().getUserData() == "sol"){
	        		  if(impulse.getNormalImpulses()[0] >= 0){
	        			  
	        			  lancementCanard(contact.getFixtureA().getBody());
	        			  
	        		  }
	        	} else if(contact.getFixtureA().getBody().getUserData() == "sol"
	        			&& contact.getFixtureB().getBody().getUserData() == "canard"){
	        		  if(impulse.getNormalImpulses()[0] >= 0){
	        			  
	        			  lancementCanard(contact.getFixtureB().getBody());
	        			  
	        		  }
	        	}
	        	
	        	
	        }
	    };
	    return contactListener;
    }
    
    @SuppressLint("NewApi")
	private void dimSoftButtonsIfPossible() {
        // From KitKat, immersive sticky mode hides the navigation and status bars, and a swipe
        // shows them only briefly. Ice Cream Sandwich up to KitKat only dims the soft buttons.
        // Older versions are left unchanged.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && this.getWindow().getDecorView() != null) {
             this.getWindow().getDecorView().setSystemUiVisibility(
            		 View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            	      | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            	      | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            	      | View.SYSTEM_UI_FLAG_FULLSCREEN
            	      | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            	      | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        } else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH && this.getWindow().getDecorView() != null){
             this.getWindow().getDecorView().setSystemUiVisibility(
            		 View.SYSTEM_UI_FLAG_LOW_PROFILE);
        }
   }	
	
	//   ===========================================================
	//   - QUEL BLOC?
	//   ===========================================================
	
	public void aQuelType(){
		
		// The block pool grows with score. Below 300 only ids 0-15 can come up. From 300 ids 30-37
		// join, and from 600 ids 60-63 as well. Ids 16-29 and 38-59 are never picked by this
		// method.
		if(score < 300){
			int[] bloc = new int[16];
			
			bloc[0] = 0;
			
			bloc[1] = 1;
			bloc[2] = 2;

			bloc[3] = 3;
			bloc[4] = 4;
			
			bloc[5] = 5;
			bloc[6] = 6;
			
			bloc[7] = 7;
			bloc[8] = 8;
			
			bloc[9] = 9;
			bloc[10] = 10;
			
			bloc[11] = 11;
			bloc[12] = 12;

			bloc[13] = 13;
			bloc[14] = 14;
			
			bloc[15] = 15;

			// min is 0 and ecart equals the array length, so hasard falls in 0..length-1. Every
			// listed id is then equally likely: with 16 entries each id has a 1 in 16 chance.
			max = bloc.length;
			min = 0;
			ecart = max - min;
			hasard = rand.nextInt(ecart) + min;
			
			gestionBlocs(bloc[hasard]);
			
		} else if (score < 600){
			// There are 24 entries here, the 16 base ids plus 30-37. The new group therefore gets
			// 8 in 24 of the picks, one third.
			int[] bloc = new int[24];
			
			bloc[0] = 0;
			
			bloc[1] = 1;
			bloc[2] = 2;

			bloc[3] = 3;
			bloc[4] = 4;
			
			bloc[5] = 5;
			bloc[6] = 6;
			
			bloc[7] = 7;
			bloc[8] = 8;
			
			bloc[9] = 9;
			bloc[10] = 10;
			
			bloc[11] = 11;
			bloc[12] = 12;

			bloc[13] = 13;
			bloc[14] = 14;
			
			bloc[15] = 15;
			
			bloc[16] = 30;
			bloc[17] = 31;
			bloc[18] = 32;
			bloc[19] = 33;
			bloc[20] = 34;
			bloc[21] = 35;
			bloc[22] = 36;
			bloc[23] = 37;

			max = bloc.length;
			min = 0;
			ecart = max - min;
			hasard = rand.nextInt(ecart) + min;
			
			gestionBlocs(bloc[hasard]);
			
		} else {
			// There are 28 entries here. Each id has a 1 in 28 chance, so the 60-63 group together
			// gets 4 in 28.
			int[] bloc = new int[28];
			
			bloc[0] = 0;
			
			bloc[1] = 1;
			bloc[2] = 2;

			bloc[3] = 3;
			bloc[4] = 4;
			
			bloc[5] = 5;
			bloc[6] = 6;
			
			bloc[7] = 7;
			bloc[8] = 8;
			
			bloc[9] = 9;
			bloc[10] = 10;
			
			bloc[11] = 11;
			bloc[12] = 12;

			bloc[13] = 13;
			bloc[14] = 14;
			
			bloc[15] = 15;
			
			bloc[16] = 30;
			bloc[17] = 31;
			bloc[18] = 32;
			bloc[19] = 33;
			bloc[20] = 34;
			bloc[21] = 35;
			bloc[22] = 36;
			bloc[23] = 37;
			
			bloc[24] = 60;
			bloc[25] = 61;
			bloc[26] = 62;
			bloc[27] = 63;
			
			max = bloc.length;
			min = 0;
			ecart = max - min;
			hasard = rand.nextInt(ecart) + min;
			
			gestionBlocs(bloc[hasard]);
			
		}
		
		return;
	}
	
	//   ===========================================================
	//   - CANARDS
	//   ===========================================================
	
	
	public void actionCanard(final int quelCanard){
		
		// Body removal is deferred to the update thread because Box2D forbids destroying bodies
		// while the world is stepping. The world is stepping during a contact callback.
		runOnUpdateThread(new Runnable() {
            @Override
            public void run() {
    			// The connector is unregistered first so it stops reading the body before the body
    			// is destroyed. The slots are then nulled so that index no longer refers to a dead
    			// body. quelCanard must be 0-9 to fit the ten-element arrays.
    			mPhysicsWorld.unregisterPhysicsConnector(phyCanard[quelCanard]);
    			phyCanard[quelCanard] = null;
    			mPhysicsWorld.destroyBody(bodyCanard[quelCanard]);
    			bodyCanard[quelCanard] = null;
    			voleCanard(quelCanard);
            }
        });
	
		return;
	}
	
	
}
