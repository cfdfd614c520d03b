/*
 * Runs one route of a side-scrolling driving game as an Android activity on AndEngine with Box2D
 * physics. The activity callbacks read preferences and load the font, sounds and music;
 * chargementJeu loads the texture atlases, waits until they are on the GPU, then calls creationJeu
 * to build the HUD, the physics world, the vehicle and a road of ground blocks. The road is a ring
 * of 16 slots that bloc() refills four at a time each time the vehicle crosses an invisible
 * trigger line. A 0.1 s timer scores distance, collects coins and counts down to the end of the
 * run once no canard body has pushed on the vehicle for ten ticks, while a per-frame handler
 * drives the camera, wheel motors and suspensions. Pause and end screens are child scenes of
 * sceneJeu, the end screen coming after a screen capture in lancementFin. toutDetruire tears down
 * every entity, body and joint and then either returns to the menu or rebuilds the run through
 * creationJeu.
 */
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
import java.io.File;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.source.FileBitmapTextureAtlasSource;
import org.andengine.opengl.texture.region.TextureRegionFactory;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.scene.background.Background;
import org.andengine.extension.physics.box2d.FixedStepPhysicsWorld;
import org.andengine.input.touch.TouchEvent;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.util.modifier.ease.EaseSineInOut;
import com.badlogic.gdx.physics.box2d.joints.PrismaticJointDef;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJointDef;
import com.vungle.publisher.AdConfig;
import org.andengine.util.modifier.ease.EaseBackIn;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Process;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import java.io.IOException;
import org.andengine.audio.music.MusicFactory;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.engine.Engine;
import org.andengine.engine.LimitedFPSEngine;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.view.RenderSurfaceView;
import org.andengine.util.FileUtils;
import org.andengine.util.debug.Debug;
import android.content.Intent;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import android.net.Uri;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.ease.EaseBackOut;

public class Route13 extends BaseGameActivity {

	// ===========================================================
	// Constants
	// ===========================================================
	
	private static final float taillePhy = 100f;
	
	/**
	 * Two frame durations in milliseconds for animate(): canards in flight and the copter sprite
	 * both loop two frames at 100 ms each.
	 */
	private static final long[] vitesseCanard = {100,100};
	private static final float CAR_STOP_SPEED = 0f;
	
	/**
	 * Name of the SharedPreferences file read in onCreateEngineOptions and written by every
	 * sauvegarde method.
	 */
	public static final String PREFS_DONNEES = "savesJeu";
	
	// ===========================================================
	// Fields
	// ===========================================================
	
	private int quelleRoute = 13;
	
	/**
	 * Camera height in scene units, set so that a camera fixed at 500 units wide keeps the
	 * screen's aspect ratio.
	 */
	private float hauteurFinale = 0;
	
	/**
	 * Read from preferences; when false no interstitial is created in onSetContentView and
	 * gestionRestart leaves the ad counter alone.
	 */
	private boolean jouerPubs = true;
	
	/**
	 * Restart counter persisted by sauvegardeInter; gestionRestart steps it through preload, show
	 * and video-ad actions and sets it back to 0 at 6.
	 */
	private int compteurInter = 0;
		
	/**
	 * Built once in inter() and passed to every later loadAd call.
	 */
	private AdRequest adRequestInter;
	
	/**
	 * Created in inter() only when jouerPubs is true, so every use of it is guarded by a null
	 * check or by jouerPubs.
	 */
	private InterstitialAd interstitial;
	
    /**
     * Singleton video-ad publisher, initialised in onCreateEngineOptions and paused and resumed
     * along with the game.
     */
    final VunglePub vunglePub = VunglePub.getInstance();
    
	/**
	 * When false, sounds and music are set to volume 0 instead of being skipped, and the video ad
	 * is asked to play silently.
	 */
	private boolean jouerMusic = true;
	
	/**
	 * The camera is always 500 units wide; cameraWidth and cameraHeight hold the physical screen's
	 * longer and shorter side in pixels.
	 */
	private Camera mCamera;
	private float cameraWidth;
	private float cameraHeight;
	
	/**
	 * Shared vertex buffer manager passed to every entity this class creates.
	 */
	private VertexBufferObjectManager vbom;
	
	// ===========
	// DE NOMBREUSES SPRITES
	// ===========
	
	private PhysicsWorld mPhysicsWorld;
	
	/**
	 * sceneJeu holds the run; scenePause and sceneFin are shown as its modal child scenes, and
	 * sceneLoading replaces it while loading or restarting.
	 */
	private Scene sceneJeu, sceneFin, scenePause, sceneLoading;
	/**
	 * entityMilieu holds the parallax middle layer; entityAddOns holds the coins and the floating
	 * coin text so toutDetruire can drop them together.
	 */
	private Entity entityMilieu, entityAddOns;
	/**
	 * Invisible anchor of the middle layer, moved every frame to follow the camera with a parallax
	 * offset.
	 */
	private Rectangle recMilieu;
	
	private Sound sonClick, sonCoins, sonCamera;
	private Music mMusic;
	
	/**
	 * Vehicle id and its three upgrade levels, read from preferences with the vehicle id appended
	 * to each key.
	 */
	private int quelVehicule = 0;
	private int donPneus = 0;
	private int donMoteur = 0;
	private int donSuspensions = 0;
	
	/**
	 * Camera centre at scene creation; the vehicle and the first ground blocks are placed relative
	 * to it.
	 */
	private float laPositionX = 0;
	private float laPositionY = 0;
	
	private Random rand = new Random();

	/**
	 * Shared scratch for random draws: hasard = rand.nextInt(max - min) + min gives a value in
	 * [min, max). Many methods overwrite these fields, so each reads hasard immediately after
	 * drawing it.
	 */
	private int hasard = 0;
	private int max = 0;
	private int min = 0;
	private int ecart = 0;
	
	/**
	 * Held state of the right (forward) and left (reverse) HUD buttons, read each frame to set the
	 * wheel motors.
	 */
	private boolean clickAvant = false;
	private boolean clickArriere = false;
	
	/**
	 * Distance score of the current run in metres; reset to 0 by toutDetruire.
	 */
	private int score = 0;
	/**
	 * Best distance on this route, saved under "bestScore" plus the route number.
	 */
	private int bestScore = 0;
	/**
	 * Whole metres already credited this run, so only progress beyond the furthest point adds to
	 * score.
	 */
	private int distanceParcouru = 0;
	private int coins = 0;
	
	/**
	 * Ring of 9 reusable coin sprites; poserCoins fills three consecutive slots per placement.
	 */
	private Sprite[] spriteCoins = new Sprite[9];

	/**
	 * Counts bloc() calls and starts at -12, so the first coin request comes on the 18th call and
	 * then every 6th call.
	 */
	private int quandCoins = -12;
	private boolean mettreCoins = false;
	/**
	 * Next spriteCoins slot to fill, wrapping from 8 back to 0.
	 */
	private int quelCoin = 0;
	
	/**
	 * True once tempsCanards reaches 10 ticks; it stops the motors and makes compteurFin count
	 * down.
	 */
	private boolean plusDeJus = false;
	/**
	 * Tenths of a second left before lancementFin while plusDeJus is true; 30 gives 3 s, and
	 * rechargerCaisse restores it.
	 */
	private int compteurFin = 30;
	
	private Font fontInter;
	/**
	 * HUD distance and coin texts, plus their larger copies shown on the pause and end screens.
	 */
	private Text textDistance, textCoins, textDistanceBis, textCoinsBis;

	private Text textCoin, textGameOver, textLoading, textBestFin;

    /**
     * Invisible 2x2 rectangle that the camera chases; the background and flying sprites are its
     * children so they stay fixed on screen.
     */
    private Rectangle recCamera;

	private HUD hud = new HUD();
	
	/**
	 * spriteScreen shows the captured picture on the end screen, and spriteScreenTop is the frame
	 * placed over the scene before capture.
	 */
	private Sprite spriteFond, spriteScreen, spriteScreenTop;
	private Sprite spriteButtonPause;
	private Sprite spriteButtonDroite, spriteButtonGauche;
	private Sprite spriteFiltre;
	private AnimatedSprite spriteButtonQuit, spriteButtonRestart, spriteButtonResume;
	private AnimatedSprite spriteStop;
	/**
	 * Black overlay on the HUD, created on first pause or end and reused afterwards.
	 */
	private Rectangle recNoir;
	/**
	 * Never attached to the scene; only its x is used, as the origin for distance scoring.
	 */
	private Rectangle recPointDepartDistance;
	/**
	 * Small hidden rectangle on the vehicle whose overlap with lineRecharge triggers a refill.
	 */
	private Rectangle recRecharge;
	private Line lineRecharge;
	private ScreenCapture screenCapture;
	private Sprite spriteShare;
	
	/**
	 * Invisible trigger lines: crossing ligneBloc builds the next four ground blocks, and crossing
	 * ligneMilieu moves a middle panel ahead.
	 */
	private Line ligneBloc, ligneMilieu;
	
	/**
	 * Three 502-wide middle-layer panels leapfrogged 500 units ahead in turn by changementMilieu.
	 */
	private Sprite[] spriteMilieu = new Sprite[3];
		
	/**
	 * Ring of 16 ground block sprites indexed by quelBloc; slot k is rebuilt when the road wraps
	 * around.
	 */
	private AnimatedSprite[] spriteSol = new AnimatedSprite[16];
	
	/**
	 * Per-slot physics objects made by phySol; each slot keeps only its last body reference.
	 */
	private BodyDef[] bodyDef = new BodyDef[16];
	private Body[] bodySol = new Body[16];
	
	private PolygonShape[] poly = new PolygonShape[16];
	private FixtureDef[] solFixture = new FixtureDef[16];
	
	/**
	 * Reused work vectors that phySol fills for every ground polygon.
	 */
	private Vector2 vector1, vector2, vector3, vector4;
	private Vector2[] verticesSol;
	
	/**
	 * Filler sprite under each ground block, a child of that block's sprite.
	 */
	private AnimatedSprite[] recSol = new AnimatedSprite[16];

	/**
	 * Slot the next bloc() call fills; wraps from 15 to 0.
	 */
	private int quelBloc = 0;
	
	/**
	 * Scene position of the next block: blocX advances 125 per block and blocY follows the road
	 * surface height at the seam between blocks.
	 */
	private float blocX = 0;
	private float blocY = 0;
	
	/**
	 * A reload sequence replaces the random group on every baseCompteurReload-th block change; the
	 * gap grows by 2 each time (7, 9, 11...).
	 */
	private int baseCompteurReload = 7;
	private int compteurReload = 0;
	
	private AnimatedSprite[] spriteDeco = new AnimatedSprite[16];
	
	/**
	 * Slot of the current reload station's decoration, whose tile rechargerCaisse switches after a
	 * refill.
	 */
	private int numeroReload = 0;
	
	private Sprite spriteVehicle;
	private Rectangle recBaseVehicle;
	private Body bodyVehicle;
	
	/**
	 * Wheel and axle objects per wheel; index 2 is only filled for three-wheel vehicles (ids 12
	 * and 13).
	 */
	private Rectangle[] recRoue = new Rectangle[3];
	private Rectangle[] recAxe = new Rectangle[3];
	
	private Body[] bodyRoue = new Body[3];
	private Body[] bodyAxe = new Body[3];
	
	private PhysicsConnector phyVehicle;
	private PhysicsConnector[] connectorRoue = new PhysicsConnector[3];
	private PhysicsConnector[] connectorAxe = new PhysicsConnector[3];
	
	/**
	 * Motor joint from each wheel to its axle and suspension joint from the chassis to each axle,
	 * made by joints().
	 */
	private RevoluteJoint[] jointMoteur = new RevoluteJoint[3];
	private PrismaticJoint[] jointSuspensions = new PrismaticJoint[3];
	
	/**
	 * Each atlas is loaded to the GPU in chargementJeu and polled with isLoadedToHardware before
	 * the run is built.
	 */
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
	 * Up to 10 canard slots; a null bodyCanard entry marks a free slot that rechargerCaisse can
	 * refill.
	 */
	private AnimatedSprite[] spriteCanard = new AnimatedSprite[10];
	private Body[] bodyCanard = new Body[10];
	private PhysicsConnector[] phyCanard = new PhysicsConnector[10];
	/**
	 * True from lancementCanard until voleCanard runs on the update thread, so further ground
	 * contacts are ignored while a removal is pending.
	 */
	private boolean canardEnCours = false;
	
	/**
	 * 0.1 s ticks since the last pushing contact between a canard and the vehicle; the contact
	 * listener sets it to 0 and reaching 10 sets plusDeJus.
	 */
	private int tempsCanards = 0;
	/**
	 * Starting canard count for the current vehicle; toutDetruire copies it back into
	 * nombreCanards for the next run.
	 */
	private int baseNombreCanards = 8;
	private int nombreCanards = 8;
	
	/**
	 * Motor speeds and torques, overwritten per vehicle by creationVoiture and read every frame by
	 * the update handler.
	 */
	private float CAR_TORQUE_AVANCE = .045f;
	private float CAR_FORWARDS_SPEED = 40f;
	private float CAR_TORQUE_FREINE = .045f;
	private float CAR_REVERSE_SPEED = -20f;
	private float CAR_TORQUE_STOP = 0.005f;
	
	private float calculAvance = 0;
	private float calculRecule = 0;
	private float calculPneus = 0;
	private float calculSuspensions = 0;
	
	/**
	 * positionCamionX is the smoothed horizontal lead of the camera; positionCamionY is a
	 * per-vehicle vertical camera offset.
	 */
	private float positionCamionX = 0;
	private float positionCamionY = 0;
	
	/**
	 * Input gate: cleared while a transition runs and set again once the new screen is ready.
	 */
	private boolean clickAutorise = false;
	
	/**
	 * Achievement flags, each saved through sauvegardeReussites the first time its threshold is
	 * passed.
	 */
	private boolean reussiteScoreRoute = false;
	
	private int scoreTotal = 0;
	private int canardsTotal = 0;
	private boolean reussiteScoreTotal = false;
	private boolean reussiteScoreTotalMega = false;
	private boolean reussiteCanardsTotal = false;
	private boolean reussiteCanardsTotalMega = false;
	
	/**
	 * One flying background sprite per middle panel, replaced by creationVol.
	 */
	private AnimatedSprite[] spriteVol = new AnimatedSprite[3];
	
	/**
	 * Coins added per collected coin; 50 at the start of a run and 10 more per reload station.
	 */
	private int valCoin = 50;

	/**
	 * Scratch values for the randomised petal animations built by fairePetalMilieu and
	 * textureBloc.
	 */
	private float tempsMouv = 0;
	private float mouvX = 0;
	private float mouvY = 0;
	
	private float petaleAX = 0;
	private float petaleAY = 0;
	private float petaleBX = 0;
	private float petaleBY = 0;
	
	private float tempsPetale = 0;
	/**
	 * Invisible anchors for the three groups of 16 middle petals, moved along with their middle
	 * panels.
	 */
	private Rectangle[] recPetaleMilieu = new Rectangle[3];
	private Sprite[] petaleMilieu = new Sprite[48];
	private Sprite[] petaleFront = new Sprite[16];
	
	/**
	 * Listener for video-ad events; only onVideoView acts.
	 */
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
        	// Restarts the game music whenever a video view is reported, whether or not it was
        	// watched to the end.
        	mMusic.play();
        }
    };
    
    /**
     * Builds the world's contact listener; only postSolve acts, reading the string tags set with
     * setUserData on each body.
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
	        	
	        	// A canard pressing on the vehicle with positive normal impulse resets the
	        	// no-canard timer, so plusDeJus stays false while one rests in the vehicle.
	        	if(contact.getFixtureA().getBody().getUserData() == "canard"
	        			&& contact.getFixtureB().getBody().getUserData() == "camion"){
	        		  // Index 0 is the normal impulse of the contact's first point.
	        		  if(impulse.getNormalImpulses()[0] > 0){
		        			tempsCanards = 0;
		       		}
	        	} else if(contact.getFixtureA().getBody().getUserData() == "camion"
	        			&& contact.getFixtureB().getBody().getUserData() == "canard"){
	        		  if(impulse.getNormalImpulses()[0] > 0){
		        			tempsCanards = 0;
		       		}
	        	}
	        	// A canard touching the ground with any non-negative impulse is lost; both fixture
	        	// orders are checked because Box2D may report either body first.
	        	if(contact.getFixtureA().getBody().getUserData() == "canard"
	        			&& contact.getFixtureB().getBody().getUserData() == "sol"){
	        		  if(impulse.getNormalImpulses()[0] >= 0){
	        			  
	        			  // Passes the body tagged "canard", whichever fixture it came from.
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
        // KitKat and later get immersive sticky mode, hiding the navigation and status bars until
        // the user swipes.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && this.getWindow().getDecorView() != null) {
             this.getWindow().getDecorView().setSystemUiVisibility(
            		 View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            	      | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            	      | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            	      | View.SYSTEM_UI_FLAG_FULLSCREEN
            	      | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            	      | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        } else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH && this.getWindow().getDecorView() != null){
             // Ice Cream Sandwich up to Jelly Bean can only dim the system bars.
             this.getWindow().getDecorView().setSystemUiVisibility(
            		 View.SYSTEM_UI_FLAG_LOW_PROFILE);
        }
   }	
	
	//   ===========================================================
	//   - QUEL BLOC?
	//   ===========================================================
	
	public void aQuelType(){
		
		// The pool of pattern keys grows with score: 16 keys below 300 m, 24 below 600 m, 28 from
		// then on. Each key is equally likely; at 450 m each has a 1 in 24 chance.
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

			max = bloc.length;
			min = 0;
			ecart = max - min;
			// nextInt(ecart) with min 0 gives an index from 0 to length - 1.
			hasard = rand.nextInt(ecart) + min;
			
			// The value passed is a gestionBlocs pattern key, not a bloc() type.
			gestionBlocs(bloc[hasard]);
			
		} else if (score < 600){
			// Keys 30 to 37 start appearing once score reaches 300.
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
			// From 600 m the keys 60 to 63 are added as well.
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
		
	}
	
	//   ===========================================================
	//   - CANARDS
	//   ===========================================================
	
	
	public void actionCanard(final int quelCanard){
		
		// Queues the removal on the update thread because Box2D bodies cannot be destroyed while
		// the world is stepping, and contact callbacks run inside the step.
		runOnUpdateThread(new Runnable() {
            @Override
            public void run() {
    			// The connector is unregistered before the body is destroyed, so the sprite stops
    			// following a body that no longer exists and keeps its place for the flight
    			// animation.
    			mPhysicsWorld.unregisterPhysicsConnector(phyCanard[quelCanard]);
    			phyCanard[quelCanard] = null;
    			mPhysicsWorld.destroyBody(bodyCanard[quelCanard]);
    			bodyCanard[quelCanard] = null;
    			// The sprite stays attached; voleCanard animates it away and clears canardEnCours.
    			voleCanard(quelCanard);
            }
        });
	
	}

	/**
	 * Builds one ground block in slot quelBloc at (blocX, blocY): it frees whatever the slot held,
	 * then per type sets the tile, decoration, coins and collision polygons, and finally advances
	 * blocX by 125 and the slot index.
	 */
	public void bloc(int quel){
		
		// Coin timing counts every call, including the start, flat and reload blocks that place no
		// coins.
		quandCoins++;
		
		if(quandCoins == 6){
			quandCoins = 0;
			mettreCoins = true;
		}

		
		// An occupied slot is freed first: decoration, sprite, ground body and filler are all
		// detached and disposed.
		if(spriteSol[quelBloc] != null){
			
			if(spriteDeco[quelBloc] != null){
				spriteDeco[quelBloc].detachSelf();
				spriteDeco[quelBloc].dispose();
				spriteDeco[quelBloc] = null;
			}
			spriteSol[quelBloc].detachSelf();
			spriteSol[quelBloc].dispose();
			spriteSol[quelBloc] = null;
			mPhysicsWorld.destroyBody(bodySol[quelBloc]);
			bodySol[quelBloc] = null;
			recSol[quelBloc].detachSelf();
			recSol[quelBloc].dispose();
			recSol[quelBloc] = null;
			// Only when freeing slots 0, 4, 8 or 12, a thin wall body is built at the block four
			// slots on, which after this group of four is the oldest block still standing, and
			// spriteStop moves onto it. phySol halves the numbers, so the wall spans x +150 to
			// +160 and y ±300 from that block.
			if(quelBloc == 0){
				quelBloc = 4;
				// phySol writes into the slot named by quelBloc, hence the temporary switch to the
				// target slot and the restore below.
				phySol(300,600, 300,-600, 320,-600, 320,600);
				spriteStop.setPosition(spriteSol[quelBloc].getX()+155, spriteSol[quelBloc].getY());
				quelBloc = 0;
			}
			else if(quelBloc == 4){
				quelBloc = 8;
				phySol(300,600, 300,-600, 320,-600, 320,600);
				spriteStop.setPosition(spriteSol[quelBloc].getX()+155, spriteSol[quelBloc].getY());
				quelBloc = 4;
			}
			else if(quelBloc == 8){
				quelBloc = 12;
				phySol(300,600, 300,-600, 320,-600, 320,600);
				spriteStop.setPosition(spriteSol[quelBloc].getX()+155, spriteSol[quelBloc].getY());
				quelBloc = 8;
			}
			else if(quelBloc == 12){
				quelBloc = 0;
				phySol(300,600, 300,-600, 320,-600, 320,600);
				spriteStop.setPosition(spriteSol[quelBloc].getX()+155, spriteSol[quelBloc].getY());
				quelBloc = 12;
			}

		}
		// Start block: a flat slab plus a wall body at x +90 to +110 from the block, with the stop
		// sprite centred on it at +100.
		if(quel == -1){
			
			// Lowering blocY by half the slab thickness (77 / 2) places the sprite so the slab's
			// top surface, 38.5 above the sprite centre, lies at the entry height; the matching
			// increase afterwards leaves the next block at the same height.
			blocY -=38.5f;
			textureBloc(0,false, 1);
			// After phySol halves the numbers the slab spans x -62.5 to 62.5 and y -2 to 38.5
			// around the block sprite.
			phySol(-125, 77, -125, -4, 125, -4, 125, 77);
			phySol(180, 600, 180,-600, 220,-600, 220,600);
			// The stop sprite is 500 units tall, so it covers the wall's whole height.
			spriteStop = new AnimatedSprite(spriteSol[quelBloc].getX()+100, spriteSol[quelBloc].getY(), 20f, 500f, textureStop, vbom);
			entityMilieu.attachChild(spriteStop);

			blocY += 38.5f;
			
		}
		else if(quel == 0){
			
			// Flat block: entry and exit adjustments cancel out, so the road stays level.
			blocY -=38.5f;
			textureBloc(0,false, 1);
			poserDeco(-90,67, true, true);
			poserCoins(117,117,117);
			phySol(-125, 77, -125, -4, 125, -4, 125, 77);
			blocY +=38.5f;

		}
		else if(quel == 1){
			
			blocY -=38.5f;
			// Odd types mirror the even type before them: the sprite is flipped, the decoration x
			// is negated, the coin heights are swapped end for end and inverserPhySol mirrors the
			// polygons.
			textureBloc(0,true, 1);
			poserDeco(90,67, true, true);
			poserCoins(117,117,117);
			inverserPhySol(-125, 77, -125, -4, 125, -4, 125, 77);
			blocY +=38.5f;

		}
		else if(quel == 2){
			
			// A 62-high surface at both ends with a vertex at (-20, 73) makes a small bump 5.5
			// units above the road.
			blocY -=31f;
			textureBloc(1,false, 0);
			poserDeco(32,59, true, false);
			poserCoins(109,111,107);
			phySol(-125, 62, 0, 0, 125, 62, -20, 73);
			blocY +=31f;
			
		}
		else if(quel == 3){
			
			blocY -=31f;
			textureBloc(1,true, 0);
			poserDeco(-32,59, true, false);
			poserCoins(107,111,109);
			inverserPhySol(-125, 62, 0, 0, 125, 62, -20, 73);
			blocY +=31f;
			
		}
		else if(quel == 4){
			
			blocY -=34.5f;
			textureBloc(2,false, 0);
			poserDeco(-67,49, true, false);
			poserCoins(98,96,102);
			// Box2D polygons must be convex, so a concave profile is split into two quads that
			// share an edge.
			phySol(-125, 69, -125, 0,   0, 0,   -29, 53);
			phySol( -29, 53,    0, 0, 125, 0,     125, 68);
			
			blocY +=34f;
			
		}
		else if(quel == 5){
			
			blocY -=34f;
			textureBloc(2,true, 0);
			poserDeco(67,49, true, false);
			poserCoins(102,96,98);
			inverserPhySol(-125, 69, -125, 0,   0, 0,   -29, 53);
			inverserPhySol( -29, 53,    0, 0, 125, 0,     125, 68);
			
			blocY +=34.5f;
			
		}
		else if(quel == 6){
			
			// Each adjustment pair gives the block's entry and exit heights. Here the left top is
			// 69 / 2 = 34.5 above the sprite and the right top is 21 / 2 = 10.5, so -34.5 then
			// +10.5 moves the next block's surface 24 lower.
			blocY -=34.5f;
			textureBloc(3,false, 0);
			poserDeco(55,29, true, false);
			poserCoins(104,94,78);
			phySol(-125, 69, 0, 0, 125, 21, -29, 61);
			blocY +=10.5f;
			
		}
		else if(quel == 7){
			
			// Mirror of type 6: -10.5 then +34.5 raises the road by 24.
			blocY -=10.5f;
			textureBloc(3,true, 0);
			poserDeco(-55,29, true, false);
			poserCoins(78,94,104);
			inverserPhySol(-125, 69, 0, 0, 125, 21, -29, 61);
			blocY +=34.5f;
			
		}
		else if(quel == 8){
			
			blocY -=34f;
			textureBloc(4,false, 0);
			poserDeco(66,29, true, false);
			poserCoins(86,88,81);
			phySol(-125,68, -125,0,   0,0,   -58,45);
			phySol(-58,45,   0,0,   125,24,   26,49);
			
			blocY +=12f;
			
		}
		else if(quel == 9){
			
			blocY -=12f;
			textureBloc(4,true, 0);
			poserDeco(-66,29, true, false);
			poserCoins(81,88,86);
			inverserPhySol(-125,68, -125,0,   0,0,   -58,45);
			inverserPhySol(-58,45,   0,0,   125,24,   26,49);
			
			blocY +=34f;
			
		}
		else if(quel == 10){
			
			blocY -=42f;
			textureBloc(5,false, 0);
			poserDeco(87,27, true, false);
			poserCoins(103,87,80);
			phySol(-125,84, -125,0,   0,0,   -20,49);
			phySol(-20,49,   0,0,   125,-33,   125,33);
			
			blocY +=16.5f;
			
		}
		else if(quel == 11){
			
			blocY -=16.5f;
			textureBloc(5,true, 0);
			poserDeco(-87,27, true, false);
			poserCoins(80,87,103);
			inverserPhySol(-125,84, -125,0,   0,0,   -20,49);
			inverserPhySol(-20,49,   0,0,   125,-33,   125,33);
			
			blocY +=42f;
			
		}
		else if(quel == 12){
			
			blocY -=34.5f;
			textureBloc(6,false, 1);
			poserDeco(-7,66, true, true);
			poserCoins(127,115,102);
			phySol(-125,69, 0,0,   125,49, -60,87);
			
			blocY +=24.5f;
			
		}
		else if(quel == 13){
			
			blocY -=24.5f;
			textureBloc(6,true, 0);
			poserDeco(7,66, true, false);
			poserCoins(102,115,127);
			inverserPhySol(-125,69, 0,0,   125,49, -60,87);
			
			blocY +=34.5f;
			
		}
		else if(quel == 14){
			
			blocY -=41.5f;
			textureBloc(7,false, 0);
			poserDeco(-22,50, true, false);
			poserCoins(97,102,107);
			phySol(-125,83, -125,0,   0,0,   -62,57);
			phySol(-62,57,   0,0,   125,0,   125,73);
			
			blocY +=36.5f;
			
		}
		else if(quel == 15){
			
			blocY -=36.5f;
			textureBloc(7,true, 1);
			poserDeco(22,50, true, true);
			poserCoins(107,102,97);
			inverserPhySol(-125,83, -125,0,   0,0,   -62,57);
			inverserPhySol(-62,57,   0,0,   125,0,   125,73);
			
			blocY +=41.5f;
			
		}
		else if(quel == 16){
			
			blocY -=34.5f;
			textureBloc(8,false, 0);
			poserDeco(2,25, true, false);
			poserCoins(98,77,62);
			phySol(-125,69, 	-125,0,   0,0,   -70,61);
			phySol(-70,61,   0,0,   36,0,   36,24);
			phySol(36,24,   36,0,   125,-10,   125,17);
			
			blocY +=8.5f;
			
		}
		else if(quel == 17){
			
			blocY -=8.5f;
			textureBloc(8,true, 0);
			poserDeco(-2,25, true, false);
			poserCoins(62,77,98);
			inverserPhySol(-125,69, 	-125,0,   0,0,   -70,61);
			inverserPhySol(-70,61,   0,0,   36,0,   36,24);
			inverserPhySol(36,24,   36,0,   125,-10,   125,17);
			
			blocY +=34.5f;
			
		}
		else if(quel == 18){
			
			blocY -=35.5f;
			textureBloc(9,false, 1);
			poserDeco(54,6, true, true);
			poserCoins(92,73,55);
			phySol(-125,71, 	-125,0,   125,-30,   125,-5);
			
			blocY -=2.5f;
			
		}
		else if(quel == 19){
			
			blocY +=2.5f;
			textureBloc(9,true, 1);
			poserDeco(-54,6, true, true);
			poserCoins(55,73,92);
			inverserPhySol(-125,71, 	-125,0,   125,-30,   125,-5);
			
			blocY +=35.5f;
			
		}
		else if(quel == 20){
			
			blocY -=22.5f;
			textureBloc(10,false, 1);
			poserDeco(-33,54, true, true);
			poserCoins(104,103,102);
			phySol(-125,45, 	125,36,   71,62, 	-69,65);
			
			blocY +=18f;
			
		}
		else if(quel == 21){
			
			blocY -=18f;
			textureBloc(10,true, 1);
			poserDeco(33,54, true, true);
			poserCoins(102,103,104);
			inverserPhySol(-125,45, 	125,36,   71,62, 	-69,65);
			
			blocY +=22.5f;
			
		}
		else if(quel == 22){
			
			blocY -=36f;
			textureBloc(11,false, 1);
			poserDeco(-39,42, true, true);
			poserCoins(93,91,88);
			phySol(-125,72, 	-125,0,  -61,0,  -61,53);
			phySol(-61,53, 	-61,0,  69,0,  69,48);
			phySol(69,48, 	69,0,  125,0,   125,69);
			
			blocY +=34.5f;
			
		}
		else if(quel == 23){
			
			blocY -=34.5f;
			textureBloc(11,true, 0);
			poserDeco(39,42, true, false);
			poserCoins(88,91,93);
			inverserPhySol(-125,72, 	-125,0,  -61,0,  -61,53);
			inverserPhySol(-61,53, 	-61,0,  69,0,  69,48);
			inverserPhySol(69,48, 	69,0,  125,0,   125,69);
			
			blocY +=36f;
			
		}
		else if(quel == 24){
			
			blocY -=25f;
			textureBloc(12,false, 1);
			poserDeco(53,71, true, true);
			poserCoins(118,120,122);
			phySol(-125,50, 	0,0,   125,83, 	-67,78);
			
			blocY +=41.5f;
			
		}
		else if(quel == 25){
			
			blocY -=41.5f;
			textureBloc(12,true, 1);
			poserDeco(-53,71, true, true);
			poserCoins(122,120,118);
			inverserPhySol(-125,50, 	0,0,   125,83, 	-67,78);
			
			blocY +=25f;
			
		}
		else if(quel == 26){
			
			blocY -=33.5f;
			textureBloc(13,false, 0);
			poserDeco(100,19, true, false);
			poserCoins(80,72,71);
			phySol(-125,67, -125,0,   -43,0,   -43,33);
			phySol(-43,33,   -43,0,   125,0,   125,29);
			
			blocY +=14.5f;
			
		}
		else if(quel == 27){
			
			blocY -=14.5f;
			textureBloc(13,true, 1);
			poserDeco(-100,19, true, true);
			poserCoins(71,72,80);
			inverserPhySol(-125,67, -125,0,   -43,0,   -43,33);
			inverserPhySol(-43,33,   -43,0,   125,0,   125,29);
			
			blocY +=33.5f;
			
		}
		else if(quel == 28){
			
			blocY -=10.5f;
			textureBloc(14,false, 0);
			poserDeco(-20,45, true, false);
			poserCoins(88,96,90);
			phySol(-125,21, 		27,56,   -37,55, 	-84,41);
			phySol(    27,56,	27,0,    125,24, 	79,46);
			
			blocY +=12f;
			
		}
		else if(quel == 29){
			
			blocY -=12f;
			textureBloc(14,true, 0);
			poserDeco(20,45, true, false);
			poserCoins(90,96,88);
			inverserPhySol(-125,21, 		27,56,   -37,55, 	-84,41);
			inverserPhySol(    27,56,	27,0,    125,24, 	79,46);
			
			blocY +=10.5f;
			
		}
		else if(quel == 30){
			
			blocY -=30f;
			textureBloc(15,false, 0);
			poserDeco(66,53, true, false);
			poserCoins(83,96,105);
			phySol(-125,60, 	-125,0,   -86,0,   -86,45);
			phySol(-86,45, 	-86,0,   -34,0,   -34,41);
			phySol(-34,41, 	0,0,   125,55,   30,69);
			
			blocY +=27.5f;
			
		}
		else if(quel == 31){
			
			blocY -=27.5f;
			textureBloc(15,true, 0);
			poserDeco(-66,53, true, false);
			poserCoins(105,96,83);
			inverserPhySol(-125,60, 	-125,0,   -86,0,   -86,45);
			inverserPhySol(-86,45, 	-86,0,   -34,0,   -34,41);
			inverserPhySol(-34,41, 	0,0,   125,55,   30,69);
			
			blocY +=30f;
			
		}
		else if(quel == 32){
			
			// Descending block: -39 then -22 drops the next block's surface by 61.
			blocY -=39f;
			textureBloc(16,false, 0);
			poserDeco(-42,5, true, false);
			poserCoins(65,35,12);
			phySol(-125,78, 	-125,0,   -62,-10,   -62,26);
			phySol(-62,26, 	-62,-10,   31,-51,   31,-21);
			phySol(31,-21, 	31,-51,   125,-100,   125,-44);
			
			blocY -=22f;
			
		}
		else if(quel == 33){
			
			blocY +=22f;
			textureBloc(16,true, 0);
			poserDeco(42,5, true, false);
			poserCoins(12,35,65);
			inverserPhySol(-125,78, 	-125,0,   -62,-10,   -62,26);
			inverserPhySol(-62,26, 	-62,-10,   31,-51,   31,-21);
			inverserPhySol(31,-21, 	31,-51,   125,-100,   125,-44);
			
			blocY +=39f;
			
		}
		else if(quel == 34){
			
			blocY -=37.5f;
			textureBloc(17,false, 1);
			poserDeco(13,-24, true, true);
			poserCoins(76,37,-1);
			phySol(-125,75, 	-125,-100,   125,-125,     125,-83);
			
			blocY -=41.5f;
			
		}
		else if(quel == 35){
			
			blocY +=41.5f;
			textureBloc(17,true, 0);
			poserDeco(-13,-24, true, false);
			poserCoins(-1,37,76);
			inverserPhySol(-125,75, 	-125,-100,   125,-125,     125,-83);
			
			blocY +=37.5f;
			
		}
		else if(quel == 36){
			
			blocY -=26.5f;
			textureBloc(18,false, 0);
			poserDeco(50,6, true, false);
			poserCoins(70,52,59);
			phySol(-125,53, 	-125,-100,   -85,-45,     -85,45);
			phySol(-85,45, 	-85,-45,   -40,-17,     -40,17);
			phySol(-40,17, 	-40,-17,   17,-10,     17,10);
			phySol(17,10, 	17,-10,   78,-22,     78,22);
			phySol(78,22, 	78,-22,   125,-60,    125,44);
			
			blocY +=22f;
			
		}
		else if(quel == 37){
			
			blocY -=22f;
			textureBloc(18,true, 0);
			poserDeco(-50,6, true, false);
			poserCoins(59,52,70);
			inverserPhySol(-125,53, 	-125,-100,   -85,-45,     -85,45);
			inverserPhySol(-85,45, 	-85,-45,   -40,-17,     -40,17);
			inverserPhySol(-40,17, 	-40,-17,   17,-10,     17,10);
			inverserPhySol(17,10, 	17,-10,   78,-22,     78,22);
			inverserPhySol(78,22, 	78,-22,   125,-60,    125,44);
			
			blocY +=26.5f;
			
		}
		else if(quel == 38){
			
			blocY -=40.5f;
			textureBloc(19,false, 0);
			poserDeco(-71,59, true, false);
			poserCoins(107,82,48);
			phySol(-125,81,     -125,-81,     -36,-61,    -36,61);
			phySol(-36,61,	-36,-61,   56,-11,    56,11);
			phySol(56,11,	56,-11,   125,-120,    125,-56);
			
			blocY -=28f;
			
		}
		else if(quel == 39){
			
			blocY +=28f;
			textureBloc(19,true, 0);
			poserDeco(71,59, true, false);
			poserCoins(48,82,107);
			inverserPhySol(-125,81,     -125,-81,     -36,-61,    -36,61);
			inverserPhySol(-36,61,	-36,-61,   56,-11,    56,11);
			inverserPhySol(56,11,	56,-11,   125,-120,    125,-56);
			
			blocY +=40.5f;
			
		}
		else if(quel == 40){
			
			blocY -=28.5f;
			textureBloc(20,false, 0);
			poserDeco(99,-7, true, false);
			poserCoins(107,90,53);
			phySol(-125,57,     -125,-57,     -77,-60,      -77,60);
			phySol(-77,60,	 -51,-20,     9,36,	-29,80);
			phySol(9,36,   9,-36,	65,-10,    65,10);
			phySol(65,10,	65,-10,   125,-120,    125,-2);
			
			blocY -=1f;
			
		}
		else if(quel == 41){
			
			blocY +=1f;
			textureBloc(20,true, 0);
			poserDeco(-99,-7, true, false);
			poserCoins(53,90,107);
			inverserPhySol(-125,57,     -125,-57,     -77,-60,      -77,60);
			inverserPhySol(-77,60,	 -51,-20,     9,36,	-29,80);
			inverserPhySol(9,36,   9,-36,	65,-10,    65,10);
			inverserPhySol(65,10,	65,-10,   125,-120,    125,-2);
			
			blocY +=28.5f;
			
		}
		else if(quel == 42){
			
			blocY -=30.5f;
			textureBloc(21,false, 0);
			poserDeco(-37,65, true, false);
			poserCoins(116,99,109);
			phySol(-125,61,     -125,-61,     -98,-60,      -98,60);
			phySol(-98,60,	 2,58,     -21,74,	-72,76);
			phySol(2,58,   2,-58,	38,-58,    38,58);
			phySol(38,58,   125,57,    100,72,     69,73);
			
			blocY +=28.5f;
			
		}
		else if(quel == 43){
			
			blocY -=28.5f;
			textureBloc(21,true, 0);
			poserDeco(35,65, true, false);
			poserCoins(109,99,116);
			inverserPhySol(-125,61,     -125,-61,     -98,-60,      -98,60);
			inverserPhySol(-98,60,	 2,58,     -21,74,	-72,76);
			inverserPhySol(2,58,   2,-58,	38,-58,    38,58);
			inverserPhySol(38,58,   125,57,    100,72,     69,73);
			
			blocY +=30.5f;
			
		}
		else if(quel == 44){
			
			blocY -=27f;
			textureBloc(22,false, 0);
			poserDeco(-77,40, true, false);
			poserCoins(89,61,1);
			phySol(-125,54,     		  40,-32,       -16,29, 		-50,48);
			phySol(40,-32,   40,-50,     68,-60,    68,-42);
			phySol(68,-42,	68,-57,   125,-100,    125,-48);
			
			blocY -=24f;
			
		}
		else if(quel == 45){
			
			blocY +=24f;
			textureBloc(22,true, 0);
			poserDeco(77,40, true, false);
			poserCoins(1,61,89);
			inverserPhySol(-125,54,     		  40,-32,       -16,29, 		-50,48);
			inverserPhySol(40,-32,   40,-50,     68,-60,    68,-42);
			inverserPhySol(68,-42,	68,-57,   125,-100,    125,-48);
			
			blocY +=27f;
			
		}
		else if(quel == 46){
			
			blocY -=38.5f;
			textureBloc(23,false, 0);
			poserDeco(72,-41, true, false);
			poserCoins(107,82,22);
			phySol(-125,77,     		  13,11,       -23,55, 		-78,73);
			phySol(13,11,     13,-50,	125,-100, 125,-63);
			
			blocY -=31.5f;
			
		}
		else if(quel == 47){
			
			blocY +=31.5f;
			textureBloc(23,true, 0);
			poserDeco(-72,-41, true, false);
			poserCoins(22,82,107);
			inverserPhySol(-125,77,     		  13,11,       -23,55, 		-78,73);
			inverserPhySol(13,11,     13,-50,	125,-100, 125,-63);
			
			blocY +=38.5f;
			
		}
		else if(quel == 48){
			
			// Here blocY is raised on entry as well as exit: +24 then +29 puts the next block 53
			// higher.
			blocY +=24f;
			textureBloc(24,false, 0);
			poserDeco(0,-2, true, false);
			poserCoins(14,55,90);
			phySol(-125,-48,   -125,-100,  -68,-55,  	-68,-35);
			phySol(-68,-35,	 0,-100, 	125,58,     55,49);
			
			blocY +=29f;
			
		}
		else if(quel == 49){
			
			blocY -=29f;
			textureBloc(24,true, 0);
			poserDeco(0,-2, true, false);
			poserCoins(90,55,14);
			inverserPhySol(-125,-48,   -125,-100,  -68,-55,  	-68,-35);
			inverserPhySol(-68,-35,	 0,-100, 	125,58,     55,49);
			
			blocY -=24f;
			
		}
		else if(quel == 50){
			
			blocY -=27f;
			textureBloc(25,false, 0);
			poserDeco(103,66, true, false);
			poserCoins(91,77,108);
			phySol(-125,54,     		-85,10,       -46,40, 	  -73,55);
			phySol(-46,40,        -46,-40,	 -9,-35, 	-9,35);
			phySol(-9,35,	 -9,-35,   34,-43,     34,43);
			phySol(34,43,   125,77, 		96,76,	63,69);
			
			blocY +=38.5f;
			
		}
		else if(quel == 51){
			
			blocY -=38.5f;
			textureBloc(25,true, 0);
			poserDeco(-103,66, true, false);
			poserCoins(108,77,91);
			inverserPhySol(-125,54,     		-85,10,       -46,40, 	  -73,55);
			inverserPhySol(-46,40,        -46,-40,	 -9,-35, 	-9,35);
			inverserPhySol(-9,35,	 -9,-35,   34,-43,     34,43);
			inverserPhySol(34,43,   125,77, 		96,76,	63,69);
			
			blocY +=27f;
			
		}
		else if(quel == 52){
			
			blocY -=24.5f;
			textureBloc(26,false, 0);
			poserDeco(-48,42, true, false);
			poserCoins(90,116,110);
			phySol(-125,49,     		-125,-49,    -73,-46,   -73,46);
			phySol(-73,46,		-73,-46,    -39,-55,  -39,55);
			phySol(-39,55,		 71,67,    27,78,    -14,74);
			phySol(71,67,		 71,-67,    92,-48,  92,48);
			phySol(92,48,		 92,-48,  125,-76,    125,40);
			
			blocY +=20f;
			
		}
		else if(quel == 53){
			
			blocY -=20f;
			textureBloc(26,true, 0);
			poserDeco(48,42, true, false);
			poserCoins(110,116,90);
			inverserPhySol(-125,49,     		-125,-49,    -73,-46,   -73,46);
			inverserPhySol(-73,46,		-73,-46,    -39,-55,  -39,55);
			inverserPhySol(-39,55,		 71,67,    27,78,    -14,74);
			inverserPhySol(71,67,		 71,-67,    92,-48,  92,48);
			inverserPhySol(92,48,		 92,-48,  125,-76,    125,40);
			
			blocY +=24.5f;
			
		}
		else if(quel == 54){
			
			// Types 54 and 55 have no mirrored partner; 54 drops the road by 36 + 46.5 = 82.5.
			blocY -=36f;
			textureBloc(27,false, 0);
			poserDeco(18,-93, true, false);
			poserCoins(42,-34,-50);
			phySol(-125,72,     		-125,-125,    -31,-63,   -98,57);
			phySol(-31,-63,    -53,-100,  3,-100,		 3,-80);
			phySol(3,-80,    3,-100,    77,-120,  77,-93);
			phySol(77,-93,  77,-120,    125,-120,   125,-93);
			
			blocY -=46.5f;
			
		}
		else if(quel == 55){
			
			blocY -=36.5f;
			textureBloc(28,false, 0);
			poserDeco(20,-33, true, false);
			poserCoins(77,19,10);
			phySol(-125,73,     		-44,-5,    -85,59,   -104,72);
			phySol(-44,-5,    -44,-100,  -7,-100,		 -7,-21);
			phySol(-7,-21,    85,-66,    70,-41,		 43,-25);
			phySol(85,-66,   85,-120,    125,-120,  125,-83);
			
			blocY -=41.5f;
			
		}
		else if(quel == 56){
			
			blocY -=28f;
			textureBloc(29,false, 0);
			poserDeco(20,-9, true, false);
			poserCoins(83,48,30);
			phySol(-125,56,     		-125,-49,    -30,15,   -58,42);
			phySol(-30,15,    -30,-46,  82,-34,		 48,-6);
			phySol(48,-6,		 48,-67,   125,-100,    125,-44);
			
			blocY -=22f;
			
		}
		else if(quel == 57){
			
			blocY +=22f;
			textureBloc(29,true, 0);
			poserDeco(-20,-9, true, false);
			poserCoins(30,48,83);
			inverserPhySol(-125,56,     		-125,-49,    -30,15,   -58,42);
			inverserPhySol(-30,15,    -30,-46,  82,-34,		 48,-6);
			inverserPhySol(48,-6,		 48,-67,   125,-100,    125,-44);
			
			blocY +=28f;
			
		}
		else if(quel == 58){
			
			blocY -=23f;
			textureBloc(30,false, 0);
			poserDeco(-80,45, true, false);
			poserCoins(100,89,100);
			phySol(-125,46,     		-125,-49,    4,47,   -55,61);
			phySol(4,47,    4,-46,  125,53,		 74,62);
			
			blocY +=26.5f;
			
		}
		else if(quel == 59){
			
			blocY -=26.5f;
			textureBloc(30,true, 0);
			poserDeco(80,45, true, false);
			poserCoins(100,89,100);
			inverserPhySol(-125,46,     		-125,-49,    4,47,   -55,61);
			inverserPhySol(4,47,    4,-46,  125,53,		 74,62);
			
			blocY +=23f;
			
		}
		else if(quel == 60){
			
			blocY -=21f;
			textureBloc(31,false, 0);
			poserDeco(-47,46, true, false);
			poserCoins(98,91,65);
			phySol(-125,42,     		 58,22,    3,51,   -67,59);
			phySol(58,22,    58,-46,  125,-53,		 125,12);
			
			blocY +=6f;
			
		}
		else if(quel == 61){
			
			blocY -=6f;
			textureBloc(31,true, 0);
			poserDeco(47,46, true, false);
			poserCoins(65,91,98);
			inverserPhySol(-125,42,     		 58,22,    3,51,   -67,59);
			inverserPhySol(58,22,    58,-46,  125,-53,		 125,12);
			
			blocY +=21f;
			
		}
		else if(quel == 62){
			
			// Same shape as types 0 and 1 but drawn with sol2 tile 4 (index 36).
			blocY -=38.5f;
			textureBloc(36,false, 1);
			poserDeco(-90,67, true, true);
			poserCoins(117,117,117);
			phySol(-125, 77, -125, -4, 125, -4, 125, 77);
			blocY +=38.5f;

		}
		else if(quel == 63){
			
			blocY -=38.5f;
			textureBloc(36,true, 1);
			poserDeco(90,67, true, true);
			poserCoins(117,117,117);
			inverserPhySol(-125, 77, -125, -4, 125, -4, 125, 77);
			blocY +=38.5f;

		}
		else if(quel == 98 || quel == 99){
			
			// Reload blocks are flat and draw index 32 (sol2 tile 0); only 99 places the reload
			// line and station.
			blocY -=38.5f;
			textureBloc(32,false, 1);
			// posLineReload also puts the zebra decoration on the previous slot, which holds the
			// 98 block.
			if(quel == 99){
				posLineReload();
			}
			phySol(-125, 77, -125, -4, 125, -4, 125, 77);
			blocY +=38.5f;

		}
		// Clears a pending coin request even if this block placed no coins, so a request is lost
		// when it falls on a start, flat or reload block.
		mettreCoins=false;
		// Blocks are spaced 125 apart while their sprites are 128 wide, so neighbours overlap
		// slightly.
		blocX+=125f;
		quelBloc++;
		if(quelBloc==16){
			quelBloc = 0;
		}

	}

	/**
	 * Creates the chassis body at pixel position (x, y) converted to metres; its shape comes later
	 * from morceauVehicule calls.
	 */
	public void bodyDef(float x, float y) {
		BodyDef bodyDefCamion = new BodyDef();
		bodyDefCamion.type = BodyDef.BodyType.DynamicBody;
		bodyDefCamion.position.x = x / taillePhy;
		bodyDefCamion.position.y = y / taillePhy;

		bodyVehicle = mPhysicsWorld.createBody(bodyDefCamion);
		// The "camion" tag is what the contact listener compares against.
		bodyVehicle.setUserData("camion");

	}

	/**
	 * Creates canard slot quelCanard as a small dynamic box with a sprite driven by a physics
	 * connector.
	 */
	public void canard(int quelCanard, float x, float y) {
		max = 2;
		min = 0;
		ecart = max - min;
		// 0 or 1, each with a one in two chance, chooses whether the sprite faces left or right.
		hasard = rand.nextInt(ecart) + min;
		BodyDef bodyDefCanard = new BodyDef();
		bodyDefCanard.type = BodyDef.BodyType.DynamicBody;
		bodyDefCanard.position.x = x / taillePhy;
		bodyDefCanard.position.y = y / taillePhy;

		bodyCanard[quelCanard] = this.mPhysicsWorld.createBody(bodyDefCanard);
		bodyCanard[quelCanard].setUserData("canard");

		PolygonShape polyCanard = new PolygonShape();

		// Half-extent 0.025 m, so the body is a 5 x 5 pixel box inside a 7.5 pixel sprite.
		Vector2[] verticesCanard = { new Vector2(-0.025f, 0.025f), new Vector2(-0.025f, -0.025f), new Vector2(0.025f, -0.025f), new Vector2(0.025f, 0.025f) };
		polyCanard.set(verticesCanard);
		FixtureDef fixtureCanard = new FixtureDef();
		fixtureCanard.density = 1f;
		fixtureCanard.friction = 1f;
		fixtureCanard.restitution = 0.3f;
		// Category and mask 0x0004: it collides with the chassis parts (category 0x0006) and the
		// ground (every bit), but not with the wheels, whose default category 0x0001 shares no bit
		// with this mask.
		fixtureCanard.filter.categoryBits = 0x0004;
		fixtureCanard.filter.maskBits = 0x0004;
		fixtureCanard.shape = polyCanard;

		bodyCanard[quelCanard].createFixture(fixtureCanard);
		polyCanard.dispose();

		// Each canard gets its own copy of the tiled region; frame 0 is shown at rest and
		// voleCanard later loops frames 1 and 2.
		spriteCanard[quelCanard] = new AnimatedSprite(x, y, 7.5f, 7.5f, this.textureCanard.deepCopy(), vbom);

		if (hasard == 0) {
			spriteCanard[quelCanard].setFlippedHorizontal(true);
		} else {
			spriteCanard[quelCanard].setFlippedHorizontal(false);
		}

		// The connector copies the body's position and rotation to the sprite every step, scaling
		// metres back to pixels by taillePhy.
		phyCanard[quelCanard] = new PhysicsConnector(spriteCanard[quelCanard], bodyCanard[quelCanard], true, true, taillePhy);

		this.mPhysicsWorld.registerPhysicsConnector(phyCanard[quelCanard]);
		sceneJeu.attachChild(spriteCanard[quelCanard]);
	}

	/**
	 * Called when the vehicle touches ligneBloc: moves the line to the last built block and builds
	 * the next four, either a random group or a reload sequence.
	 */
	public void changementBlocs() {

		// The last built block is slot quelBloc - 1, or slot 15 when quelBloc has wrapped to 0.
		if (quelBloc == 0) {
			ligneBloc.setPosition(spriteSol[15].getX(), spriteSol[15].getY() + 300, spriteSol[15].getX(), spriteSol[15].getY() - 300);
		} else {
			ligneBloc.setPosition(spriteSol[quelBloc - 1].getX(), spriteSol[quelBloc - 1].getY() + 300, spriteSol[quelBloc - 1].getX(),
					spriteSol[quelBloc - 1].getY() - 300);
		}
		// The first reload sequence replaces the random group on the 7th crossing, the next after
		// 9 more crossings, then 11.
		compteurReload++;
		if (compteurReload == baseCompteurReload) {
			baseCompteurReload = baseCompteurReload + 2;
			compteurReload = 0;
			gestionReload();
		} else {
			aQuelType();
		}
	}

	// Moves the next middle decor sprite ahead of the one touched by the line, mirrored
	public void changementMilieu() {

		// The panels cycle 0, 1, 2: the panel the line touches gets its successor placed 500 to
		// its right, with the opposite flip so neighbouring panels mirror each other.
		if (ligneMilieu.collidesWith(spriteMilieu[0])) {
			spriteMilieu[1].setPosition(spriteMilieu[0].getX() + 500, spriteMilieu[1].getY());
			if (spriteMilieu[0].isFlippedHorizontal() == true) {
				spriteMilieu[1].setFlippedHorizontal(false);
			} else {
				spriteMilieu[1].setFlippedHorizontal(true);
			}
			// The successor panel also gets a new flying sprite, and its petal group moves with
			// it.
			creationVol(1);
			recPetaleMilieu[1].setPosition(spriteMilieu[1]);

		} else {
			if (ligneMilieu.collidesWith(spriteMilieu[1])) {
				spriteMilieu[2].setPosition(spriteMilieu[1].getX() + 500, spriteMilieu[2].getY());
				if (spriteMilieu[1].isFlippedHorizontal() == true) {
					spriteMilieu[2].setFlippedHorizontal(false);
				} else {
					spriteMilieu[2].setFlippedHorizontal(true);
				}
				creationVol(2);
				recPetaleMilieu[2].setPosition(spriteMilieu[2]);
			} else {
				if (ligneMilieu.collidesWith(spriteMilieu[2])) {
					spriteMilieu[0].setPosition(spriteMilieu[2].getX() + 500, spriteMilieu[0].getY());
					if (spriteMilieu[2].isFlippedHorizontal() == true) {
						spriteMilieu[0].setFlippedHorizontal(false);
					} else {
						spriteMilieu[0].setFlippedHorizontal(true);
					}
					creationVol(0);
					recPetaleMilieu[0].setPosition(spriteMilieu[0]);
				}
			}
		}
		// The line moves 500 further on, ready for the next panel.
		ligneMilieu.setPosition(ligneMilieu.getX1() + 500, ligneMilieu.getY1(), ligneMilieu.getX2() + 500, ligneMilieu.getY2());

	}

	/**
	 * Builds a texture from the captured JPEG file and waits for it to reach the GPU before
	 * showing the end screen with the picture.
	 */
	public void chargementFin(int taille, final File fichier) {
		// The atlas is square, with a side of taille px.
		this.mBitmapTextureAtlasScreen = new BitmapTextureAtlas(this.getTextureManager(), taille, taille, TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		// The source reads the file given by the capture callback.
		FileBitmapTextureAtlasSource source = FileBitmapTextureAtlasSource.create(fichier);

		mEngine.getTextureManager().loadTexture(this.mBitmapTextureAtlasScreen);

		this.textureScreen = TextureRegionFactory.createFromSource(mBitmapTextureAtlasScreen, source, 0, 0, false);

		// Repeating 0.1 s timer that unregisters itself once the atlas is loaded, so vraiFin runs
		// once.
		mEngine.registerUpdateHandler(new TimerHandler(0.1f, true, new ITimerCallback() {

			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {
				if (mBitmapTextureAtlasScreen.isLoadedToHardware()) {

					vraiFin(fichier);
					mEngine.unregisterUpdateHandler(pTimerHandler);
				}
			}
		}));
	}

	/**
	 * Capture failed: after one 0.1 s tick the end screen is shown without a picture.
	 */
	public void chargementFinRate() {
		mEngine.registerUpdateHandler(new TimerHandler(0.1f, true, new ITimerCallback() {

			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {

				vraiFinRate();
				mEngine.unregisterUpdateHandler(pTimerHandler);

			}
		}));
	}

	/**
	 * Loads every texture of the run into 1024 x 1024 atlases, then polls until all are on the GPU
	 * before building the game.
	 */
	public void chargementJeu() {
		// createFromAsset prefixes the current base path, so the path is switched before each
		// group of assets.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/ui/");

		// Regions share one atlas at fixed pixel offsets; a region placed over another would
		// overwrite its pixels.
		mBitmapTextureAtlasBig = new BitmapTextureAtlas(this.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		textureBlanche = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlasBig, this, "blanche.png", 0, 0);
		textureButtonPause = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlasBig, this, "pause.png", 1, 1);
		textureButtonDir = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlasBig, this, "buttonDir.png", 1, 98);
		// Three tiles: 0 quit, 1 resume, 2 restart, as set with setCurrentTileIndex on the pause
		// and end screens.
		textureButtonsUI = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mBitmapTextureAtlasBig, this, "boutonsPause.png", 1, 243, 3, 1);

		textureShare = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlasBig, this, "share.png", 450, 270);
		textureCoins = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlasBig, this, "coins.png", 240, 40);
		textureHudFiltre = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlasBig, this, "hudFiltre.png", 512, 0);
		textureScreenTop = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlasBig, this, "screenTop.png", 0, 512);

		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/vehicles/");

		// The vehicle sprite and wheel file names include the vehicle id, e.g. "vehicule0.png" and
		// "roue0.png".
		textureVehicle = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlasBig, this, "vehicule" + quelVehicule + ".png", 512, 512);
		textureRoue = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlasBig, this, "roue" + quelVehicule + ".png", 812, 812);
		// Three tiles: frame 0 at rest, frames 1 and 2 looped in flight.
		textureCanard = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mBitmapTextureAtlasBig, this, "canards.png", 912, 912, 3, 1);

		this.mBitmapTextureAtlasBig.load();


		// Background, middle layer, ground tiles and most decorations come from this route's own
		// folder.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/route" + quelleRoute + "/");
		mBitmapTextureAtlasFond = new BitmapTextureAtlas(this.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.textureFond = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlasFond, this, "fond.jpg", 0, 0);

		this.mBitmapTextureAtlasFond.load();
		mBitmapTextureAtlasMilieu = new BitmapTextureAtlas(this.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.textureMilieu = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlasMilieu, this, "middle.png", 0, 0);

		this.mBitmapTextureAtlasMilieu.load();


		mBitmapTextureAtlasSol0 = new BitmapTextureAtlas(this.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// Each ground sheet is a 4 x 4 grid, giving 16 tiles per atlas and 48 tile indices for
		// textureBloc.
		this.textureSol0 = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mBitmapTextureAtlasSol0, this, "sol0.png", 0, 0, 4, 4);
		this.mBitmapTextureAtlasSol0.load();

		mBitmapTextureAtlasSol1 = new BitmapTextureAtlas(this.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.textureSol1 = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mBitmapTextureAtlasSol1, this, "sol1.png", 0, 0, 4, 4);
		this.mBitmapTextureAtlasSol1.load();

		mBitmapTextureAtlasSol2 = new BitmapTextureAtlas(this.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.textureSol2 = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mBitmapTextureAtlasSol2, this, "sol2.png", 0, 0, 4, 4);
		this.mBitmapTextureAtlasSol2.load();

		mBitmapTextureAtlasDeco0 = new BitmapTextureAtlas(this.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// Base path swaps inside this atlas: the first region comes from gfx/ui, the next ones
		// from the route folder, zebra and stop from gfx/ui again.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/ui/");
		this.textureBlanche = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlasDeco0, this, "blanche.png", 0, 0);
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/route" + quelleRoute + "/");

		this.textureChaine = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mBitmapTextureAtlasDeco0, this, "chain.png", 928, 3, 1, 1);
		this.textureChaine2 = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mBitmapTextureAtlasDeco0, this, "chain2.png", 843, 6, 1, 1);
		this.textureSapin = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mBitmapTextureAtlasDeco0, this, "sapin.png", 454, 32, 1, 1);
		// Copter has two frames stacked vertically, animated by creationVol.
		this.textureCopter = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mBitmapTextureAtlasDeco0, this, "copter.png", 5, 125, 1, 2);
		this.texturePlane = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mBitmapTextureAtlasDeco0, this, "plane.png", 133, 129, 1, 1);
		this.textureFlocon = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mBitmapTextureAtlasDeco0, this, "flocon.png", 100, 300, 1, 1);
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/ui/");

		this.textureZebra = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mBitmapTextureAtlasDeco0, this, "zebra.png", 330, 960, 1, 1);
		this.textureStop = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mBitmapTextureAtlasDeco0, this, "stop.png", 976, 1, 1, 1);

		this.mBitmapTextureAtlasDeco0.load();
		// Repeating 0.2 s poll; creationJeu runs once after all seven atlases report loaded, then
		// the timer unregisters itself.
		mEngine.registerUpdateHandler(new TimerHandler(0.2f, true, new ITimerCallback() {

			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {
				if (mBitmapTextureAtlasBig.isLoadedToHardware() && mBitmapTextureAtlasFond.isLoadedToHardware() && mBitmapTextureAtlasMilieu.isLoadedToHardware()
						&& mBitmapTextureAtlasSol0.isLoadedToHardware() && mBitmapTextureAtlasSol1.isLoadedToHardware() && mBitmapTextureAtlasSol2.isLoadedToHardware()
						&& mBitmapTextureAtlasDeco0.isLoadedToHardware()) {

					creationJeu();
					mEngine.unregisterUpdateHandler(pTimerHandler);
				}

			}
		}));

	}

		/**
		 * Builds a complete run on already loaded resources; called once after loading and again
		 * by toutDetruire(false) after each restart.
		 */
		public void creationJeu(){
			
			/* Création du HUD  */
			hud = new HUD();
			mCamera.setHUD(hud);
			hud.detachChildren();
			
			/* Création de la scene de jeu*/
			sceneJeu = new Scene();
			sceneJeu.setBackground(new Background(0,0,0));
			// 60 fixed steps per second with at most one step per update, gravity -8 m/s² on y (y
			// points up in this engine), sleeping allowed, 12 velocity and 4 position iterations.
			mPhysicsWorld = new FixedStepPhysicsWorld(60, 1, new Vector2(0, -8), true , 12, 4);
			mPhysicsWorld.setContinuousPhysics(false);
			// Registered on sceneJeu, so physics freezes whenever a modal child scene stops
			// sceneJeu updating.
			sceneJeu.registerUpdateHandler(mPhysicsWorld);
			// A new world needs its listener again; the old one went with the world disposed in
			// toutDetruire.
			mPhysicsWorld.setContactListener(createContactListener());
					
			/* Création de la caméra */
			recCamera = new Rectangle(laPositionX,laPositionY,2,2,vbom);
			recCamera.setAlpha(0);
			sceneJeu.attachChild(recCamera);
			mCamera.setChaseEntity(recCamera);	
			
			/* Création du fond */
			spriteFond = new Sprite(1,1,502,377,textureFond,vbom);
			spriteFond.setIgnoreUpdate(true);
			// As a child of recCamera the background keeps the same place on screen.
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
							
							// Anchors at x 1, 501 and -499 match the three middle panels created
							// below.
							recPetaleMilieu[0] = new Rectangle(1,1,2,2,vbom);
							recPetaleMilieu[0].setAlpha(0);
							recMilieu.attachChild(recPetaleMilieu[0]);
							
							recPetaleMilieu[1] = new Rectangle(501,1,2,2,vbom);
							recPetaleMilieu[1].setAlpha(0);
							recMilieu.attachChild(recPetaleMilieu[1]);
							
							recPetaleMilieu[2] = new Rectangle(-499,1,2,2,vbom);
							recPetaleMilieu[2].setAlpha(0);
							recMilieu.attachChild(recPetaleMilieu[2]);
							
						// Sixteen petals per anchor; the start index picks the anchor inside
						// fairePetalMilieu.
						fairePetalMilieu(0,16);
						fairePetalMilieu(16,32);
						fairePetalMilieu(32,48);
												
					// Panel 0 is flipped and its neighbours are not, so adjacent panels mirror at
					// the seams.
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
					 // The line sits 200 left of panel 1, so the first swap happens as the vehicle
					 // nears that panel.
					 ligneMilieu.setAlpha(0);
					 recMilieu.attachChild(ligneMilieu);
	  
			/* Création de la voiture */
		creationVoiture();	   
			 
	   /* Création des pièces de jeu*/
		valCoin = 50;
		// Resets the coin timer so the first coins appear on the 18th bloc() call of this run.
		quandCoins = -12;
			 
				
			 
		/* Création du terrain */
		
		//RAZ du terrain au cas où
		for(int i = 0; i<16; i++){
			// Clears slot references so bloc() does not try to free objects that toutDetruire
			// already disposed.
			spriteSol[i] = null;
			bodySol[i] = null;
			recSol[i] = null;
			
		}
				
		// Slot k starts at -1187.5 + 125k, so the 16 slots cover -1187.5 to 687.5 and slot 11 sits
		// at 187.5, just right of the vehicle's start at laPositionX - 120.
		blocX = -1187.5f;
		// Road surface starts 20 below the camera centre.
		blocY = laPositionY-20;
		quelBloc = 0;
		
		//Création des vecteurs de travail
		
		vector1 = new Vector2();
		// Work vectors must exist before the first phySol call.
		vector2 = new Vector2();
		vector3 = new Vector2();
		vector4 = new Vector2();
		
		// Slot 0 gets the start wall, slots 1 to 11 flat blocks, and one random group of four
		// fills slots 12 to 15.
		bloc(-1);
		for(int i = 1; i<12; i++){
			bloc(0);
		}
		aQuelType();
		
		//Suppression de la décoration du bloc 11
		if(spriteDeco[11] != null){
			// Slot 11's decoration is dropped, clearing the area right of the vehicle's start.
			spriteDeco[11].detachSelf();
			spriteDeco[11].dispose();
			spriteDeco[11] = null;
		}
		
		
		/* Création des entités d'ajout de lettres, coins, etc */
		entityAddOns = new Entity();
		// Attached after the first blocks so coins and the "+N" text draw above them.
		sceneJeu.attachChild(entityAddOns);
		
		// Capacity 4 characters, enough for "+" and three digits of valCoin.
		textCoin = new Text(-1000,-1000, fontInter, "+123", 4, this.getVertexBufferObjectManager());
			//Pré-remplissage du texte avec tous les chiffres
			textCoin.setText("4567");
			// The text ends up scaled to one fifth of the 90 px font.
			textCoin.setText("890");
			textCoin.setScale(0.2f);
			
			textCoin.setCullingEnabled(true);
		
		entityAddOns.attachChild(textCoin);
		
		//Création de la ligne de blocs
		   ligneBloc = new Line(spriteSol[11].getX()+62.5f,spriteSol[11].getY()+300,
			 			spriteSol[11].getX()+62.5f,spriteSol[11].getY()-300,
			 			4,
			 			vbom);
				 // Starts at the right edge of slot 11 (187.5 + 62.5), so the first block change
				 // fires when the vehicle drives past it.
				 ligneBloc.setAlpha(0);
				 sceneJeu.attachChild(ligneBloc);
		
				 		   
		/* Création du HUD */
			spriteFiltre = new Sprite(recCamera.getX(),recCamera.getY(),502,502,textureHudFiltre,vbom);
			// The filter sprite overlays the whole view from the HUD.
			hud.attachChild(spriteFiltre);
			
			
			// Capacity 30 characters; the text is drawn at 0.2 scale and tilted 4 degrees.
			textDistance = new Text(mCamera.getWidth()/4+24, 31, fontInter, 
					"1234567890", 30, 
					this.getVertexBufferObjectManager());
					// At 99999 m or more the number is replaced by a smiley so the text cannot
					// outgrow its buffer.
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
					// Same cut-off for coins, at 999999999.
					if(coins<999999999){
						textCoins.setText(coins+" "+getText(R.string.coinsUI));
					}else{
						textCoins.setText(";)"+getText(R.string.coinsUI));
					}

					textCoins.setScale(0.2f);
					textCoins.setRotation(-4);
					textCoins.setIgnoreUpdate(true);
			hud.attachChild(textCoins);
			
			// The pause button only reacts when input is allowed and it is visible, so hidden
			// buttons ignore touches.
			spriteButtonPause = new Sprite(laPositionX, 25, 50, 50, textureButtonPause, vbom){

				@Override
				public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
						float pTouchAreaLocalX, float pTouchAreaLocalY) {
					if(pSceneTouchEvent.isActionDown() && clickAutorise && sceneJeu != null && isVisible()){
						sonClick.play();
						gestionPause();
					}
					
					return true;
				}
				
			};
			// Touch areas are registered on the HUD so they work in screen coordinates whatever
			// the camera does.
			hud.registerTouchArea(spriteButtonPause);
			hud.attachChild(spriteButtonPause);
			// Once enabled, moves and ups go to the area that received the down, so lifting a
			// finger after sliding off a direction button still clears its flag.
			hud.setTouchAreaBindingOnActionDownEnabled(true);
			
			// Left button: held down sets clickArriere, released clears it; each flag change needs
			// clickAutorise.
			spriteButtonGauche = new Sprite(0+45, 0+41, 72, 72, textureButtonDir.deepCopy(), vbom){

				@Override
				public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
						float pTouchAreaLocalX, float pTouchAreaLocalY) {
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
			
			// Right button: the same texture flipped, driving clickAvant.
			spriteButtonDroite = new Sprite(mCamera.getWidth()-45, 41, 72, 72, textureButtonDir.deepCopy(), vbom){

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

					
					// Runs every 0.1 s while sceneJeu updates: distance score, canard timer, coin
					// pickup, end countdown and reload check.
					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {
						
						//Gestion des score avec la distance parcourue
						if((recBaseVehicle.getX()-recPointDepartDistance.getX())/40 > distanceParcouru){
							// Distance is pixels from the start x divided by 40, and only the gain
							// over distanceParcouru counts. Example: with 99 m credited and the
							// vehicle 4080 px ahead, 4080 / 40 = 102, so score and scoreTotal grow
							// by 3.
							score += (int)((recBaseVehicle.getX()-recPointDepartDistance.getX())/40)-distanceParcouru;
							scoreTotal += (int)((recBaseVehicle.getX()-recPointDepartDistance.getX())/40)-distanceParcouru;
							
							// Each total-score achievement is saved once, the first time 100000
							// and 500000 m are passed.
							if(scoreTotal>99999 && !reussiteScoreTotal){
								reussiteScoreTotal = true;
								
								sauvegardeReussites();
							}
							
							if(scoreTotal>499999 && !reussiteScoreTotalMega){
								reussiteScoreTotalMega = true;
								
								sauvegardeReussites();
							}
							
							// Route achievement at 800 m in a single run.
							if(score>799 && !reussiteScoreRoute){
								reussiteScoreRoute = true;
								sauvegardeReussites();
							}
							
							distanceParcouru = (int)((recBaseVehicle.getX()-recPointDepartDistance.getX())/40);
							// Best score tracks the furthest point of a run, not the running
							// score.
							if(distanceParcouru>bestScore) bestScore = distanceParcouru;
								
							if(textDistance != null && score<99999){									
									textDistance.setText(score+" "+getText(R.string.metersUI));
							}
						}
						
						//Comptage des ticks de 0.1s pour les canards (plus de jus à partir de 10)
						tempsCanards++;
						// Ten ticks (1 s) without a pushing canard contact cut the engine; a new
						// contact lets it run again.
						if(tempsCanards>=10){
							plusDeJus = true;
						}else if(tempsCanards<10){
							plusDeJus = false;
						}
						
						//Suppression des coins touchés
						for(int i = 0; i<9; i++){
							// Coins are tested against the vehicle sprite's bounds; recupererCoins
							// ignores a coin already being collected.
							if(spriteCoins[i] != null && spriteCoins[i].collidesWith(spriteVehicle)){
								recupererCoins(i);
								
							}
						}
						
						//Compteur avant la fin
						if(plusDeJus) compteurFin -=1;
						// Only the exact value 0 ends the run; compteurFin keeps falling
						// afterwards, so lancementFin runs once.
						if(compteurFin == 0){
							lancementFin();
						}
						
						//Rafraichissement de la caisse lors du contact avec la ligne
				        if(lineRecharge != null && recRecharge.collidesWith(lineRecharge)){
				        	// The refill only happens if rechargerCaisse finds the vehicle nearly
				        	// stopped.
				        	rechargerCaisse();
				        }
				   
					}
					
				}));
					
		
	
		/* Création d'un handler global */
		sceneJeu.registerUpdateHandler(new IUpdateHandler() {

			// Runs every frame while sceneJeu updates.
			@Override
			public void onUpdate(float pSecondsElapsedClicks) {

				//Changement des milieu et des blocs si besoin
				if(spriteVehicle.collidesWith(ligneMilieu)){
					// Middle panels and ground blocks are advanced when the vehicle sprite reaches
					// their trigger lines.
					changementMilieu();
				}
				if(spriteVehicle.collidesWith(ligneBloc)){
					changementBlocs();
				}
				
				//Camera suit le véhicule avec un décalage selon sa vitesse
				if(positionCamionX-(positionCamionX-bodyVehicle.getLinearVelocity().x*(-12))/20>-120){
					// The lead moves 1/20 of the way toward -12 times the horizontal speed each
					// frame. Example: from 0 at 5 m/s it moves to -3 toward a target of -60.
					positionCamionX = positionCamionX-(positionCamionX-bodyVehicle.getLinearVelocity().x*(-12))/20;
				}else{
					// The lead is capped at -120, so going forward the camera stays at most 220
					// units ahead of the vehicle.
					positionCamionX = -120;
				}
		
				// recCamera = vehicle x minus the lead plus 100; with a lead of -60 the view
				// centre is 160 ahead of the vehicle.
				recCamera.setPosition(recBaseVehicle.getX()-positionCamionX + 100, recBaseVehicle.getY()-positionCamionY);
				
				// The middle layer shifts back by one fifth of the distance driven, so it scrolls
				// past at a fifth of the road's speed.
				recMilieu.setPosition(recCamera.getX()-(recBaseVehicle.getX()-recPointDepartDistance.getX())/5.0f,recCamera.getY());
				
				//Avancement/recul et gestion des moteurs des véhicules
				if(!plusDeJus && jointMoteur[0] != null){
					// Only the motors of wheels 0 and 1 are driven; a third wheel rolls freely.
					if (clickArriere) { 
						// Pressing reverse while the commanded speed is still forward first brakes
						// to 0 with the braking torque; the next frame, with speed at 0, switches
						// to reverse.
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
						
						// Forward: full forward speed with the accelerating torque.
						jointMoteur[0].enableMotor(true); 
						jointMoteur[0].setMotorSpeed(CAR_FORWARDS_SPEED); 
						jointMoteur[0].setMaxMotorTorque(CAR_TORQUE_AVANCE); 
						jointMoteur[1].enableMotor(true); 
						jointMoteur[1].setMotorSpeed(CAR_FORWARDS_SPEED); 
						jointMoteur[1].setMaxMotorTorque(CAR_TORQUE_AVANCE);
						
					} else { 
						// No button: target speed 0 with the small stop torque, so the wheels
						// resist gently and the vehicle can still roll.
						jointMoteur[0].setMotorSpeed(0); 
						jointMoteur[0].setMaxMotorTorque(CAR_TORQUE_STOP); 
						jointMoteur[1].setMotorSpeed(0); 
						jointMoteur[1].setMaxMotorTorque(CAR_TORQUE_STOP); 
					} 
				}else if(jointMoteur[0] != null){
					// Out of canards: same gentle hold, whatever the buttons say.
					jointMoteur[0].setMotorSpeed(0); 
					jointMoteur[0].setMaxMotorTorque(CAR_TORQUE_STOP);
					jointMoteur[1].setMotorSpeed(0); 
					jointMoteur[1].setMaxMotorTorque(CAR_TORQUE_STOP); 
				}
				
				//Calcul de la force à appliquer aux pistons des suspensions pour faire rebondir la caisse
				for(int i = 0; i<3; i++){
					if(jointSuspensions[i] != null){
						// Spring-like suspension: maximum force 40 + 100·t², where t is the joint
						// translation in metres; at the lower limit t = -0.02 it is 40.04.
						jointSuspensions[i].setMaxMotorForce((float)(40+Math.abs(100*Math.pow(jointSuspensions[i].getJointTranslation(),2))));
						// The speed is pulled toward -2t and damped by 0.4; from 0 with t = -0.02
						// it becomes 0.4 × 0.04 = 0.016, pushing back toward t = 0.
						jointSuspensions[i].setMotorSpeed((float)((jointSuspensions[i].getMotorSpeed()-(2*jointSuspensions[i].getJointTranslation()))*0.4));
					}
				}
				
				//Si enfoncé, dessiner des boutons appuyés
				if(clickArriere) {
					// Held buttons are drawn at 0.8 scale.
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
		
		// On a rebuild the music may still be playing, so it is only started when stopped.
		if(!mMusic.isPlaying()){
			mMusic.play();
		}
		
		// Input is allowed only now that every handler and entity exists.
		clickAutorise = true;
		
	}

	/**
	 * Connects the chassis body to an invisible base rectangle and hangs the vehicle sprite on it
	 * at the given offset, so the sprite moves and turns with the body.
	 */
	public void creationVehicle(float x, float y, float spriteX, float spriteY, float spriteWidth, float spriteHeight){
		/* Création du premier rectangle "fils" et du véhicule */
		//Puis création de la physique et création du sprite fils du véhicule
		
		//Création du rectangle invisible fils du véhicule et qui sert à connecter le joueur à BOX 2
		recBaseVehicle = new Rectangle(x, y, 2, 2, vbom);
		// The base rectangle is the vehicle's reference for scoring, camera and refill checks.
		recBaseVehicle.setAlpha(0);
		sceneJeu.attachChild(recBaseVehicle);
		
		//Physique du véhicule
		phyVehicle = new PhysicsConnector(recBaseVehicle, bodyVehicle, true, true, taillePhy);
		// Must follow bodyDef, since the connector reads bodyVehicle.
		mPhysicsWorld.registerPhysicsConnector(phyVehicle);
		
		//Création de l'image du véhicule
		spriteVehicle = new Sprite(spriteX, spriteY, spriteWidth, spriteHeight, textureVehicle, vbom);
		// The sprite is a child, so spriteX and spriteY are offsets from the base rectangle.
		recBaseVehicle.attachChild(spriteVehicle);	
	}

//position Y du camion par rapport à la voiture
	
//----------------------------------------------------------------------------------------
//CRÉATION
//----------------------------------------------------------------------------------------
	/*
	 * Crée le véhicule choisi (quelVehicule) à la position laPositionX, laPositionY,
	 * avec ses réglages moteur, ses morceaux, ses roues et ses canards.
	 */
	public void creationVoiture() {
		// Each branch sets the motor values, builds the chassis from convex parts, adds wheels,
		// joints and canards, and creates the distance origin. An id with no branch builds no
		// vehicle.
		if (quelVehicule == 0) {

			// Each engine level multiplies the torque by 2.10^0.1, so ten levels multiply it by
			// 2.10: 0.020 becomes 0.042.
			calculAvance = 0.020f;
			for (int i = 0 ; i < donMoteur ; i ++) calculAvance = calculAvance + (float)((calculAvance * ((Math.pow(2.10f, 0.10f) - 1)*100))/100);

			// Vehicle 0 uses the same torque for accelerating and braking.
			CAR_FORWARDS_SPEED = 38;
			CAR_REVERSE_SPEED = -20;
			CAR_TORQUE_AVANCE = calculAvance;
			CAR_TORQUE_FREINE = calculAvance;
			CAR_TORQUE_STOP = 0.0042f;

			// Four canards on this vehicle, matching the four canard() calls below.
			baseNombreCanards = 4;
			nombreCanards = 4;
			// The camera sits 40 units above the vehicle's base rectangle.
			positionCamionY = -40;

			// The chassis starts 120 left of the camera centre and 16 below it.
			float x = -120 + laPositionX;
			float y = -16 + laPositionY;

			bodyDef (x, y);
			
            // Density followed by four vertices in pixels relative to the body origin; each part
            // is a convex quad.
            morceauVehicule (2, -28, 39, -28, 26, -26, 26, -26, 39);//densité puis quatre sommets x, y

            morceauVehicule (2, 11, 39, 11, 27, 13, 27, 13, 39);

            morceauVehicule (2, -26, 34, -26, 30, 11, 30, 11, 34);
					
            morceauVehicule (2, -25, 25, -32, 21, -34, 13, -26, 7);

            morceauVehicule (2, 15, 22, 30, 7, 34, 12, 27, 21);
				
            morceauVehicule (2, -24, 27, -26, 6, 29, 6, 10, 27);

			// Wheel index, centre, diameter and the ratio that sets the axle box size (20 / 1.9 ≈
			// 10.5).
			roue (0, x - 27, y + 3, 20, 1.9f);

			roue (1, x + 28, y + 3, 20, 1.9f);



			// Needs bodyVehicle from bodyDef above, and creates recBaseVehicle used right after.
			creationVehicle(x, y, 0, 24, 90, 45);

			// The refill sensor is a child of recBaseVehicle, so it has to come after
			// creationVehicle.
			rechargeVehicle(-6, 37);
            
            // Joints need the wheel, axle and chassis bodies, so they come after roue and bodyDef.
            joints(0);
            
            joints(1);

			// Canards are spaced 8 units apart, 39 units above the chassis origin.
			canard(0, x-19, y + 39);

			canard(1, x-11, y + 39);

			canard(2, x-3, y + 39);

			canard(3, x + 5, y + 39);
    		
    		//POINT DE DÉPART
    		recPointDepartDistance = new Rectangle(x, y, 2, 2, this.getVertexBufferObjectManager());
    		// The start point is never attached; only its x is read as the distance origin.
    		recPointDepartDistance.setIgnoreUpdate(true);
    		
		}
	 	
		 else if (quelVehicule == 1) {

			// Ten engine levels multiply 0.017 by 3.352941, giving about 0.057.
			calculAvance = 0.017f;
			for (int i = 0 ; i < donMoteur ; i ++) calculAvance = calculAvance + (float)((calculAvance * ((Math.pow(3.352941f, 0.10f) - 1)*100))/100);

			// This vehicle's braking and reverse torque has its own base and growth factor.
			calculRecule = 0.018f;
			for (int i = 0 ; i < donMoteur ; i ++) calculRecule = calculRecule + (float)((calculRecule * ((Math.pow(3.2222223f, 0.10f) - 1)*100))/100);

			CAR_FORWARDS_SPEED = 36;
			CAR_REVERSE_SPEED = -22;
	  		CAR_TORQUE_AVANCE = calculAvance;
			CAR_TORQUE_FREINE = calculRecule;
			CAR_TORQUE_STOP = 0.0057f;

			// A single canard, so losing one ends the run.
			baseNombreCanards = 1;
			nombreCanards = 1;
			positionCamionY = -34;

			float x = -120 + laPositionX;
			float y = -10 + laPositionY;

			bodyDef (x, y);
		
            morceauVehicule (2.5f, -20, 37, -20, 30, -18, 30, -18, 37);//densité puis quatre sommets x, y

            morceauVehicule (2.5f, -2, 37, -2, 30, 0, 30, 0, 37);

            morceauVehicule (2.5f, -18, 30, -18, 26, 1, 26, 1, 30);
					
            morceauVehicule (2.5f, -16, 28, -20, 5, 12, 5, -2, 28);

            morceauVehicule (2.5f, 9, 11, 13, 5, 32, 5, 32, 6);
				
            morceauVehicule (2.5f, 32, 6, 43, 4, 41, 11, 35, 11);
			
			// Wheels 69 units apart with a 2.4 axle ratio.
			roue (0, x - 24, y + 1, 22, 2.4f);

			roue (1, x + 45, y + 1, 22, 2.4f);




			creationVehicle(x, y, 11, 20, 85, 47);

			rechargeVehicle(-8, 32);
            
            joints(0);
            
            joints(1);

			canard(0, x-11, y + 35);
    		
    		//POINT DE DÉPART
    		recPointDepartDistance = new Rectangle(x, y, 2, 2, this.getVertexBufferObjectManager());
    		recPointDepartDistance.setIgnoreUpdate(true);

		}
	 	
		 else if (quelVehicule == 4) {

			calculAvance = 0.018f;
			for (int i = 0 ; i < donMoteur ; i ++) calculAvance = calculAvance + (float)((calculAvance * ((Math.pow(1.7222222f, 0.10f) - 1)*100))/100);

			calculRecule = 0.016f;
			for (int i = 0 ; i < donMoteur ; i ++) calculRecule = calculRecule + (float)((calculRecule * ((Math.pow(1.75, 0.10f) - 1)*100))/100);

			CAR_FORWARDS_SPEED = 38;
			CAR_REVERSE_SPEED = -18;
	  		CAR_TORQUE_AVANCE = calculAvance;
			CAR_TORQUE_FREINE = calculRecule;
			CAR_TORQUE_STOP = 0.003f;

			baseNombreCanards = 5;
			nombreCanards = 5;
			positionCamionY = -39;

			float x = -120 + laPositionX;
			float y = -11 + laPositionY;

			bodyDef (x, y);
		
            morceauVehicule (1.5f, -32, 31, -32, 28, -30, 28, -30, 31);//densité puis quatre sommets x, y

            morceauVehicule (1.5f, 16, 31, 16, 28, 18, 28, 18, 31);

            morceauVehicule (1.5f, -29, 28, -29, 24, 18, 24, 18, 28);
					
            // The lower parts are lighter (1.3) than the frame (1.5).
            morceauVehicule (1.3f, -26, 29, -34, 26, 24, 25, 13, 28);

            morceauVehicule (1.3f, -36, 26, -42, 18,35, 16, 26, 25);
				
            morceauVehicule (1.3f, -50, 16, -42, 1, 46, 1, 56, 14);
			
			roue (0, x - 35, y - 1, 19, 1.9f);

			roue (1, x + 42, y - 1, 19, 1.9f);




			creationVehicle(x, y, 2, 18, 122, 47);

			rechargeVehicle(-6, 32);
            
            joints(0);
            
            joints(1);

			canard(0, x-22, y + 35);

			canard(1, x-14, y + 35);

			canard(2, x-6, y + 35);

			canard(3, x + 2, y + 35);

			canard(4, x + 10, y + 35);
    		
    		//POINT DE DÉPART
    		recPointDepartDistance = new Rectangle(x, y, 2, 2, this.getVertexBufferObjectManager());
    		recPointDepartDistance.setIgnoreUpdate(true);
    		
		}
	 	
		 else if (quelVehicule == 11) {

			// Higher base torque with top forward speed 50, the fastest of these vehicles.
			calculAvance = 0.026f;
			for (int i = 0 ; i < donMoteur ; i ++) calculAvance = calculAvance + (float)((calculAvance * ((Math.pow(1.7692307f, 0.10f) - 1)*100))/100);

			calculRecule = 0.024f;
			for (int i = 0 ; i < donMoteur ; i ++) calculRecule = calculRecule + (float)((calculRecule * ((Math.pow(1.8333333f, 0.10f) - 1)*100))/100);

			CAR_FORWARDS_SPEED = 50;
			CAR_REVERSE_SPEED = -30;
	  		CAR_TORQUE_AVANCE = calculAvance;
			CAR_TORQUE_FREINE = calculRecule;
			CAR_TORQUE_STOP = 0.0046f;

			baseNombreCanards = 1;
			nombreCanards = 1;
			positionCamionY = -40;

			float x = -120 + laPositionX;
			float y = -12 + laPositionY;

			bodyDef (x, y);
		
            morceauVehicule (2f, -36, 32, -36, 22, -34, 22, -34, 32);//densité puis quatre sommets x, y

            morceauVehicule (2f, -18, 32, -18, 22, -16, 22, -16, 32);

            morceauVehicule (2f, -35, 22, -35, 18, -16, 18, -16, 22);
					
            morceauVehicule (2.2f, -18, 21, -32, 16, 24, 14, 12, 21);

            morceauVehicule (1.8f, -32, 16, -34, 5, 50, 1, 55, 10);
			
			roue (0, x - 26, y - 1, 19, 1.6f);

			roue (1, x + 42, y - 1, 19, 1.7f);



			creationVehicle(x, y, 11, 14, 106, 41);

			rechargeVehicle(-25, 24);
            
            joints(0);
            
            joints(1);

			canard(0, x-26, y + 26);
    		
    		//POINT DE DÉPART
    		recPointDepartDistance = new Rectangle(x, y, 2, 2, this.getVertexBufferObjectManager());
    		recPointDepartDistance.setIgnoreUpdate(true);
    		
		}
	 	
		 else if (quelVehicule == 2) {

			calculAvance = 0.024f;
			for (int i = 0 ; i < donMoteur ; i ++) calculAvance = calculAvance + (float)((calculAvance * ((Math.pow(2.25, 0.10f) - 1)*100))/100);

			calculRecule = 0.020f;
			for (int i = 0 ; i < donMoteur ; i ++) calculRecule = calculRecule + (float)((calculRecule * ((Math.pow(2.50f, 0.10f) - 1)*100))/100);

			CAR_FORWARDS_SPEED = 36;
			CAR_REVERSE_SPEED = -22;
			CAR_TORQUE_AVANCE = calculAvance;
			CAR_TORQUE_FREINE = calculRecule;
			CAR_TORQUE_STOP = 0.0054f;

			// Seven canards, spaced 8 units apart from x - 30 to x + 18.
			baseNombreCanards = 7;
			nombreCanards = 7;
			positionCamionY = -40;

			float x = -120 + laPositionX;
			float y = -12 + laPositionY;

			bodyDef (x, y);

//gauche
            morceauVehicule (1f, -38, 36, -38, 32, -36, 32, -36, 36);//densité puis quatre sommets x, y
//droite
            morceauVehicule (1f, 22, 36, 22, 32, 24, 32, 24, 36);
//centre
            morceauVehicule (1f, -37, 32, -37, 28, 24, 28, 24, 32);
					
            morceauVehicule (1.5f, -37, 31, -42, 16, 42, 17, 29, 30);

            morceauVehicule (1.5f, -42, 16, -36, 2, 32, 2, 42, 17);
			
			roue (0, x - 28, y - 2, 20, 1.6f);

			roue (1, x + 30, y - 2, 20, 1.6f);




			creationVehicle(x, y, 0, 20, 96, 51);

			rechargeVehicle(-7, 35);
            
            joints(0);
            
            joints(1);

			canard(0, x-30, y + 38);

			canard(1, x-22, y + 38);

			canard(2, x-14, y + 38);

			canard(3, x-6, y + 38);//-8 distance de base

			canard(4, x+2, y + 38);

			canard(5, x+10, y + 38);

			canard(6, x+18, y + 38);
    		
    		//POINT DE DÉPART
    		recPointDepartDistance = new Rectangle(x, y, 2, 2, this.getVertexBufferObjectManager());
    		recPointDepartDistance.setIgnoreUpdate(true);

		}
	 	
		 else if (quelVehicule == 5) {

			calculAvance = 0.04f;
			for (int i = 0 ; i < donMoteur ; i ++) calculAvance = calculAvance + (float)((calculAvance * ((Math.pow(2.2500002f, 0.10f) - 1)*100))/100);

			calculRecule = 0.04f;
			for (int i = 0 ; i < donMoteur ; i ++) calculRecule = calculRecule + (float)((calculRecule * ((Math.pow(2.2500002f, 0.10f) - 1)*100))/100);

			// Low speeds (21 forward, -12 reverse) paired with high torque 0.04.
			CAR_FORWARDS_SPEED = 21;
			CAR_REVERSE_SPEED = -12;
			CAR_TORQUE_AVANCE = calculAvance;
			CAR_TORQUE_FREINE = calculRecule;
			CAR_TORQUE_STOP = 0.0084f;

			baseNombreCanards = 2;
			nombreCanards = 2;
			positionCamionY = -34;

			float x = -120 + laPositionX;
			float y = -8 + laPositionY;

			bodyDef (x, y);
		
            morceauVehicule (2, -19, 50, -19, 40, -17, 40, -17, 50);//densité puis quatre sommets x, y

            morceauVehicule (2, 8, 50, 8, 40, 10, 40, 10, 50);

            morceauVehicule (2, -16, 40, -16, 36, 10, 36, 10, 40);
					
            morceauVehicule (2.2f, -16, 39, -21, 23, 16, 21, 11, 39);

            morceauVehicule (2.2f, -22, 23, -28, 14, 36, 2, 43, 17);
			
			// A sixth part under the body, in addition to the frame and cab quads.
			morceauVehicule (2.2f, -10, 10, -10, -1, 10, -1, 10, 1);
			
			// Front and rear wheels differ in size here (36 and 26) and sit at different heights.
			roue (0, x - 16, y + 5, 36, 2.6f);

			roue (1, x + 33, y + 0, 26, 2.2f);




			creationVehicle(x, y, 7, 24, 86, 60);

			rechargeVehicle(-2, 43);
            
            joints(0);
            
            joints(1);

			canard(0, x-7, y + 46);

			canard(1, x+1, y + 46);
    		
    		//POINT DE DÉPART
    		recPointDepartDistance = new Rectangle(x, y, 2, 2, this.getVertexBufferObjectManager());
    		recPointDepartDistance.setIgnoreUpdate(true);

		}
	 	
		 else if (quelVehicule == 6) {

			calculAvance = 0.019f;
			for (int i = 0 ; i < donMoteur ; i ++) calculAvance = calculAvance + (float)((calculAvance * ((Math.pow(2.0526316f, 0.10f) - 1)*100))/100);

			calculRecule = 0.018f;
			for (int i = 0 ; i < donMoteur ; i ++) calculRecule = calculRecule + (float)((calculRecule * ((Math.pow(2.1111112f, 0.10f) - 1)*100))/100);

			CAR_FORWARDS_SPEED = 40;
			CAR_REVERSE_SPEED = -22;
			CAR_TORQUE_AVANCE = calculAvance;
			CAR_TORQUE_FREINE = calculRecule;
			CAR_TORQUE_STOP = 0.0039f;

			baseNombreCanards = 3;
			nombreCanards = 3;
			positionCamionY = -40;

			float x = -120 + laPositionX;
			float y = -11 + laPositionY;

			bodyDef (x, y);
		
            morceauVehicule (1.8f, -43, 22, -43, 17, -41, 17, -41, 22);//densité puis quatre sommets x, y

            morceauVehicule (1.8f, -40, 17, -32, 3, -11, 0, -11, 17);

            morceauVehicule (1.8f, -10, 30, -10, 0, 11, 0, 9, 29);
					
            morceauVehicule (1.8f, 11, 19, 12, 0, 37, 7, 35, 16);

			roue (0, x - 28, y - 2, 19, 1.9f);

			roue (1, x + 34, y - 2, 19, 1.9f);



			creationVehicle(x, y, 0, 17, 93, 44);

			rechargeVehicle(-24, 18);
            
            joints(0);
            
            joints(1);

			canard(0, x-34, y + 21);

			canard(1, x-26, y + 21);

			canard(2, x-18, y + 21);
    		
    		//POINT DE DÉPART
    		recPointDepartDistance = new Rectangle(x, y, 2, 2, this.getVertexBufferObjectManager());
    		recPointDepartDistance.setIgnoreUpdate(true);

		}
	 	
		 else if (quelVehicule == 7) {

			calculAvance = 0.032f;
			for (int i = 0 ; i < donMoteur ; i ++) calculAvance = calculAvance + (float)((calculAvance * ((Math.pow(1.9374999f, 0.10f) - 1)*100))/100);

			calculRecule = 0.028f;
			for (int i = 0 ; i < donMoteur ; i ++) calculRecule = calculRecule + (float)((calculRecule * ((Math.pow(2.0714285f, 0.10f) - 1)*100))/100);

			CAR_FORWARDS_SPEED = 32;
			CAR_REVERSE_SPEED = -26;
			CAR_TORQUE_AVANCE = calculAvance;
			CAR_TORQUE_FREINE = calculRecule;
			CAR_TORQUE_STOP = 0.0062f;

			baseNombreCanards = 5;
			nombreCanards = 5;
			positionCamionY = -38;

			float x = -120 + laPositionX;
			float y = -10 + laPositionY;

			bodyDef (x, y);
		
            morceauVehicule (2f, -30, 35, -30, 31, -28, 31, -28, 35);//densité puis quatre sommets x, y

            morceauVehicule (2f, 16, 35, 16, 31, 18, 31, 18, 35);

            morceauVehicule (2f, -29, 31, -29, 27, 18, 27, 18, 31);
					
            morceauVehicule (1.8f, -33, 28, -33, 5, -4, 2, -5, 29);

            morceauVehicule (1.8f, -4, 29, -2, 2, 32, 2, 21, 28);
				
            morceauVehicule (1.8f, 26, 19, 33, 3, 50, 8, 48, 17);
			
			roue (0, x - 23, y + 1, 23, 1.9f);

			roue (1, x + 42, y + 1, 23, 2f);




			creationVehicle(x, y, 10, 19, 103, 50);

			rechargeVehicle(-5, 35);
            
            joints(0);
            
            joints(1);

			canard(0, x-22, y + 37);

			canard(1, x-14, y + 37);

			canard(2, x-6, y + 37);

			canard(3, x + 2, y + 37);

			canard(4, x + 10, y + 37);
    		
    		//POINT DE DÉPART
    		recPointDepartDistance = new Rectangle(x, y, 2, 2, this.getVertexBufferObjectManager());
    		recPointDepartDistance.setIgnoreUpdate(true);

		}
	 	
		 else if (quelVehicule == 8) {

			calculAvance = 0.022f;
			for (int i = 0 ; i < donMoteur ; i ++) calculAvance = calculAvance + (float)((calculAvance * ((Math.pow(1.9090909f, 0.10f) - 1)*100))/100);

			calculRecule = 0.024f;
			for (int i = 0 ; i < donMoteur ; i ++) calculRecule = calculRecule + (float)((calculRecule * ((Math.pow(1.8333333f, 0.10f) - 1)*100))/100);

			CAR_FORWARDS_SPEED = 32;
			CAR_REVERSE_SPEED = -20;
			CAR_TORQUE_AVANCE = calculAvance;
			CAR_TORQUE_FREINE = calculRecule;
			CAR_TORQUE_STOP = 0.0042f;

			baseNombreCanards = 1;
			nombreCanards = 1;
			positionCamionY = -39;

			float x = -120 + laPositionX;
			float y = -11 + laPositionY;

			bodyDef (x, y);
		
            morceauVehicule (2f, -34, 21, -34, 12, -32, 12, -32, 21);//densité puis quatre sommets x, y


            morceauVehicule (2f, -33, 12, -32, 2, -10, 0, -15, 13);

            morceauVehicule (2f, -13, 31, -15, 9, 5, 16, 0, 32);
				
            morceauVehicule (2f, 3, 16, -10, 0, 34, 2, 38, 17);

			roue (0, x - 20, y - 4, 22, 2f);

			roue (1, x + 33, y - 4, 22, 2f);



			creationVehicle(x, y, 4, 18, 84, 43);

			rechargeVehicle(-23, 14);
            
            joints(0);
            
            joints(1);

			canard(0, x-23, y + 17);
    		
    		//POINT DE DÉPART
    		recPointDepartDistance = new Rectangle(x, y, 2, 2, this.getVertexBufferObjectManager());
    		recPointDepartDistance.setIgnoreUpdate(true);

		}
	 	
		 else if (quelVehicule == 9) {

			calculAvance = 0.06f;
			for (int i = 0 ; i < donMoteur ; i ++) calculAvance = calculAvance + (float)((calculAvance * ((Math.pow(2.3333335f, 0.10f) - 1)*100))/100);

			calculRecule = 0.06f;
			for (int i = 0 ; i < donMoteur ; i ++) calculRecule = calculRecule + (float)((calculRecule * ((Math.pow(2.1666667f, 0.10f) - 1)*100))/100);

			// Lowest speeds of all (18, -12) with the highest base torque, 0.06.
			CAR_FORWARDS_SPEED = 18;
			CAR_REVERSE_SPEED = -12;
			CAR_TORQUE_AVANCE = calculAvance;
			CAR_TORQUE_FREINE = calculRecule;
			CAR_TORQUE_STOP = 0.006f;

			baseNombreCanards = 3;
			nombreCanards = 3;
			positionCamionY = -36;

			float x = -120 + laPositionX;
			float y = -8 + laPositionY;

			bodyDef (x, y);
		
            morceauVehicule (2f, -50, 36, -50, 28, -48, 28, -48, 36);//densité puis quatre sommets x, y

            morceauVehicule (2f, -49, 28, -42, 13, -17, 16, -17, 28);

            morceauVehicule (2f, -17, 29, -10, 8, 11, 8, 19, 29);
					
            morceauVehicule (2f, -16, 40, -17, 25, 19, 25, 3, 40);

            morceauVehicule (2f, 19, 30, 12, 9, 42, 13, 45, 28);
			
			// Large 39 px wheels with 3.2 and 3.4 axle ratios.
			roue (0, x - 29, y + 5, 39, 3.2f);

			roue (1, x + 26, y + 5, 39, 3.4f);



			creationVehicle(x, y, -1, 25, 108, 47);

			rechargeVehicle(-30, 31);
            
            joints(0);
            
            joints(1);

			canard(0, x-42, y + 34);

			canard(1, x-32, y + 34);

			canard(2, x-26, y + 34);
    		
    		//POINT DE DÉPART
    		recPointDepartDistance = new Rectangle(x, y, 2, 2, this.getVertexBufferObjectManager());
    		recPointDepartDistance.setIgnoreUpdate(true);

		}
	 	
		 else if (quelVehicule == 10) {

			calculAvance = 0.016f;
			for (int i = 0 ; i < donMoteur ; i ++) calculAvance = calculAvance + (float)((calculAvance * ((Math.pow(2.3749998f, 0.10f) - 1)*100))/100);

			calculRecule = 0.014f;
			for (int i = 0 ; i < donMoteur ; i ++) calculRecule = calculRecule + (float)((calculRecule * ((Math.pow(2.5714283f, 0.10f) - 1)*100))/100);

			CAR_FORWARDS_SPEED = 38;
			CAR_REVERSE_SPEED = -24;
			CAR_TORQUE_AVANCE = calculAvance;
			CAR_TORQUE_FREINE = calculRecule;
			CAR_TORQUE_STOP = 0.0038f;

			baseNombreCanards = 2;
			nombreCanards = 2;
			positionCamionY = -40;

			float x = -120 + laPositionX;
			float y = -16 + laPositionY;

			bodyDef (x, y);
		
            morceauVehicule (1.4f, -36, 23, -36, 17, -34, 17, -34, 23);//densité puis quatre sommets x, y

            morceauVehicule (1.4f, -11, 23, -11, 17, -9, 17, -9, 23);

            morceauVehicule (1.4f, -36, 17, -35, 13, -9, 13, -9, 17);
					
            morceauVehicule (2.2f, -29, 16, -15, 2, -9, 2, -9, 16);

            morceauVehicule (2f, -8, 34, -8, 2, 18, 3, 6, 34);
				
            morceauVehicule (1.8f, 14, 16, 18, 4, 24, 6, 24, 11);

			roue (0, x - 20, y - 1, 17, 1.5f);

			roue (1, x + 17, y - 1, 17, 1.6f);



			creationVehicle(x, y, -4, 18, 72, 49);

			rechargeVehicle(-22, 20);
            
            joints(0);
            
            joints(1);

			canard(0, x-27, y + 23);

			canard(1, x-19, y + 23);
    		
    		//POINT DE DÉPART
    		recPointDepartDistance = new Rectangle(x, y, 2, 2, this.getVertexBufferObjectManager());
    		recPointDepartDistance.setIgnoreUpdate(true);

		}
	 	
		 else if (quelVehicule == 3) {

			calculAvance = 0.025f;
			for (int i = 0 ; i < donMoteur ; i ++) calculAvance = calculAvance + (float)((calculAvance * ((Math.pow(2.2f, 0.10f) - 1)*100))/100);

			calculRecule = 0.025f;
			for (int i = 0 ; i < donMoteur ; i ++) calculRecule = calculRecule + (float)((calculRecule * ((Math.pow(2.2f, 0.10f) - 1)*100))/100);

			CAR_FORWARDS_SPEED = 24;
			CAR_REVERSE_SPEED = -14;
			CAR_TORQUE_AVANCE = calculAvance;
			CAR_TORQUE_FREINE = calculRecule;
			CAR_TORQUE_STOP = 0.004f;

			baseNombreCanards = 2;
			nombreCanards = 2;
			positionCamionY = -36;

			float x = -120 + laPositionX;
			float y = -10 + laPositionY;

			bodyDef (x, y);
		
            morceauVehicule (2f, -14, 49, -14, 41, -12, 41, -12, 49);//densité puis quatre sommets x, y

            morceauVehicule (2f, 11, 49, 11, 41, 13, 41, 13, 49);

            morceauVehicule (2f, -13, 41, -13, 37, 13, 37, 13, 41);
					
            morceauVehicule (2f, -9, 38, -18, 31, -21, 17, -15, 3);

            morceauVehicule (2f, -9, 38, -15, 3, 16, 3, 10, 38);
				
            morceauVehicule (2f, 10, 38, 16, 3, 22, 17, 19, 31);
			
			
			roue (0, x - 28, y + 4, 30, 2.6f);

			roue (1, x + 24, y + 2, 25, 2.4f);



			creationVehicle(x, y, 0, 23, 55, 62);

			rechargeVehicle(1, 43);
            
            joints(0);
            
            joints(1);

			canard(0, x-5, y + 46);

			canard(1, x+3, y + 46);
    		
    		//POINT DE DÉPART
    		recPointDepartDistance = new Rectangle(x, y, 2, 2, this.getVertexBufferObjectManager());
    		recPointDepartDistance.setIgnoreUpdate(true);

         }
	 	
		 else if (quelVehicule == 12) {

			calculAvance = 0.024f;
			for (int i = 0 ; i < donMoteur ; i ++) calculAvance = calculAvance + (float)((calculAvance * ((Math.pow(1.8333333f, 0.10f) - 1)*100))/100);

			calculRecule = 0.018f;
			for (int i = 0 ; i < donMoteur ; i ++) calculRecule = calculRecule + (float)((calculRecule * ((Math.pow(2.1111112f, 0.10f) - 1)*100))/100);

			CAR_FORWARDS_SPEED = 36;
			CAR_REVERSE_SPEED = -22;
			CAR_TORQUE_AVANCE = calculAvance;
			CAR_TORQUE_FREINE = calculRecule;
			CAR_TORQUE_STOP = 0.0044f;

			baseNombreCanards = 2;
			nombreCanards = 2;
			positionCamionY = -38;

			float x = -120 + laPositionX;
			float y = -12 + laPositionY;

			bodyDef (x, y);
		
            morceauVehicule (2.2f, -38, 27, -38, 20, -36, 20, -36, 27);//densité puis quatre sommets x, y

            morceauVehicule (2.2f, -13, 27, -13, 20, -11, 20, -11, 27);

            morceauVehicule (2.2f, -37, 20, -37, 16, -11, 16, -11, 20);
					
            morceauVehicule (2.2f, -32, 15, -30, -1, -10, -1, -10, 19);

            morceauVehicule (2f, -10, 19, -10, -1, 10, -1, 10, 22);

            morceauVehicule (1.8f, 10, 22, 10, -1, 30, 3, 28, 24);
			
			
			roue (0, x - 22, y - 3, 20, 1.6f);

			roue (1, x + 20, y - 3, 20, 2f);

			// Third wheel: its joints have the default zero maximum torque, and the update handler
			// only drives wheels 0 and 1, so it rolls freely with its own suspension.
			roue (2, x - 1, y - 3, 20, 1.8f);



			creationVehicle(x, y, 0, 13, 82, 41);

			rechargeVehicle(-24, 23);
            
            joints(0);
            
            joints(1);
            
            // joints(2) is needed only here and for vehicle 13, the vehicles with a third wheel.
            joints(2);

			canard(0, x-29, y + 26);

			canard(1, x-21, y + 26);
    		
    		//POINT DE DÉPART
    		recPointDepartDistance = new Rectangle(x, y, 2, 2, this.getVertexBufferObjectManager());
    		recPointDepartDistance.setIgnoreUpdate(true);

		}
	 	
		 else if (quelVehicule == 13) {

			calculAvance = 0.056f;
			for (int i = 0 ; i < donMoteur ; i ++) calculAvance = calculAvance + (float)((calculAvance * ((Math.pow(1.8928571f, 0.10f) - 1)*100))/100);

			calculRecule = 0.050f;
			for (int i = 0 ; i < donMoteur ; i ++) calculRecule = calculRecule + (float)((calculRecule * ((Math.pow(2, 0.10f) - 1)*100))/100);

			CAR_FORWARDS_SPEED = 28;
			CAR_REVERSE_SPEED = -16;
			CAR_TORQUE_AVANCE = calculAvance;
			CAR_TORQUE_FREINE = calculRecule;
			CAR_TORQUE_STOP = 0.006f;

			baseNombreCanards = 5;
			nombreCanards = 5;
			positionCamionY = -36;

			float x = -120 + laPositionX;
			float y = -10 + laPositionY;

			bodyDef (x, y);
		
            morceauVehicule (2f, -51, 25, -51, 20, -49, 20, -49, 25);//densité puis quatre sommets x, y

            morceauVehicule (2f, -6, 29, -6, 24, -4, 24, -4, 29);

            morceauVehicule (2f, -49, 22, -49, 18, -6, 22, -6, 26);
					
            morceauVehicule (2f, -50, 21, -50, 6, -5, 6, -5, 21);

            morceauVehicule (2f, -2, 36, -5, -1, 31, -1, 15, 35);

            morceauVehicule (2f, 21, 24, 32, 0, 48, 1, 50, 19);
			
			
			roue (0, x - 40, y - 3, 23, 2.1f);

			roue (1, x + 41, y - 3, 23, 2.1f);

			// Middle wheel of vehicle 13, between the front and rear wheels.
			roue (2, x - 17, y - 3, 23, 2.1f);



			creationVehicle(x, y, 1, 17, 115, 53);

			rechargeVehicle(-27, 25);
            
            joints(0);
            
            joints(1);
            
            joints(2);

			canard(0, x-43, y + 28);

			canard(1, x-35, y + 29);

			canard(2, x-27, y + 30);

			canard(3, x-18, y + 31);

			canard(4, x-10, y + 32);
    		
    		//POINT DE DÉPART
    		recPointDepartDistance = new Rectangle(x, y, 2, 2, this.getVertexBufferObjectManager());
    		recPointDepartDistance.setIgnoreUpdate(true);

		}
	 	
		 else if (quelVehicule == 14) {

			calculAvance = 0.030f;
			for (int i = 0 ; i < donMoteur ; i ++) calculAvance = calculAvance + (float)((calculAvance * ((Math.pow(2.6666667f, 0.10f) - 1)*100))/100);

			calculRecule = 0.030f;
			for (int i = 0 ; i < donMoteur ; i ++) calculRecule = calculRecule + (float)((calculRecule * ((Math.pow(2.6666667f, 0.10f) - 1)*100))/100);

			CAR_FORWARDS_SPEED = 32;
			CAR_REVERSE_SPEED = -24;
			// This vehicle's torque rises linearly with engine level: 0.030 + 0.005 per level, so
			// level 4 gives 0.050.
			CAR_TORQUE_AVANCE = 0.030f + donMoteur*0.005f;
			CAR_TORQUE_FREINE = 0.030f + donMoteur*0.005f;
			CAR_TORQUE_STOP = 0.006f;

			baseNombreCanards = 2;
			nombreCanards = 2;
			positionCamionY = -34;

			float x = -120 + laPositionX;
			float y = -8 + laPositionY;

			bodyDef (x, y);
		
            morceauVehicule (2f, -22, 38, -22, 32, -20, 32, -20, 38);//densité puis quatre sommets x, y

            morceauVehicule (2f, 3, 38, 3, 32, 5, 32, 5, 38);

            morceauVehicule (2f, -21, 32, -21, 28, 5, 28, 5, 32);
					
            morceauVehicule (2f, -17, 30, -31, 17, -31, 7, -19, 1);

            morceauVehicule (2f, 4, 35, -17, 0, 12, 1, 22, 26);

            morceauVehicule (2f, 23, 25, 13, 0, 51, 5, 38, 15);
			
			
			roue (0, x - 32, y + 2, 32, 2.6f);

			roue (1, x + 53, y - 2, 24, 2.2f);



			creationVehicle(x, y, 11, 19, 99, 53);

			rechargeVehicle(-8, 35);
            
            joints(0);
            
            joints(1);

			canard(0, x-12, y + 38);

			canard(1, x-4, y + 38);
    		
    		//POINT DE DÉPART
    		recPointDepartDistance = new Rectangle(x, y, 2, 2, this.getVertexBufferObjectManager());
    		recPointDepartDistance.setIgnoreUpdate(true);
    		
		}
	}

	
	
	
	/**
	 * Picks a random flying sprite for middle panel i after removing its previous one: a plane or
	 * a copter, each with a one in four chance, otherwise nothing.
	 */
	public void creationVol(int i) //fct faisant les vols
	{
		// The old sprite's modifiers are cleared before disposal so no running animation touches
		// it.
		if (spriteVol[i] != null) {
			spriteVol[i].clearEntityModifiers();
			spriteVol[i].detachSelf();
			spriteVol[i].dispose();
			spriteVol[i] = null;
		}
		
		//cr?ation hasard du types de vols
		max = 4;
		min = 0;
		ecart = max - min;
		// 0 is a plane, 1 a copter, 2 or 3 leave the panel without one.
		hasard = rand.nextInt(ecart) + min;
		//volPlanes
		if (hasard == 0) {
			max = 2;
			min = 0;
			ecart = max - min;
			hasard = rand.nextInt(ecart) + min;
			// Planes fly left to right or right to left with equal chance.
			if (hasard == 0) {//vol plane de gauche ? droite
				//creation du vole
				spriteVol[i] = new AnimatedSprite(-586, -242, 60.5f, 25, texturePlane.deepCopy(), vbom);
				spriteVol[i].setCullingEnabled(true);
				// Planes are black at 25 % alpha, reading as distant silhouettes.
				spriteVol[i].setColor(0,0,0);
				spriteVol[i].setAlpha(0.25f);
				spriteVol[i].setFlippedHorizontal(true);
				spriteVol[i].setRotation(-10);
				recCamera.attachChild(spriteVol[i]);
				// Moves 4 s to x 300 while climbing to y 100, in coordinates relative to
				// recCamera.
				spriteVol[i].registerEntityModifier(new ParallelEntityModifier(new MoveXModifier(4, spriteVol[i].getX(), 300), new MoveYModifier(4, spriteVol[i].getY(), 100)));
			}else {//vol plane de droite ? gauche
				//creation du vole
				spriteVol[i] = new AnimatedSprite(600, -45, 60.5f, 25, texturePlane.deepCopy(), vbom);
				spriteVol[i].setCullingEnabled(true);
				spriteVol[i].setColor(0,0,0);
				spriteVol[i].setAlpha(0.25f);
				spriteVol[i].setRotation(8);
				recCamera.attachChild(spriteVol[i]);
				spriteVol[i].registerEntityModifier(new ParallelEntityModifier(new MoveXModifier(4, spriteVol[i].getX(), -300), new MoveYModifier(4, spriteVol[i].getY(), 110)));
			}
		} else if (hasard == 1) {
			//cr?ation du vole de l'helicoptere / animation / et caract?re fonc?
			spriteVol[i] = new AnimatedSprite(-300, 1, 59, 33, textureCopter.deepCopy(), vbom);
			spriteVol[i].setCullingEnabled(true);
			// Copters get one of three heights, each darker as it gets lower on the panel.
			spriteVol[i].setColor(32/255f,72/255f,104/255f);
			recCamera.attachChild(spriteVol[i]);
			// Loops both copter frames at 100 ms each.
			spriteVol[i].animate(vitesseCanard, 0, 1, true);//animation des frames
			//Position hasard
			max = 3;
			min = 0;
			ecart = max - min;
			hasard = rand.nextInt(ecart) + min;
			// 1 raises the copter by 50 and 2 by 100; 0 keeps the base height and colour.
			if (hasard == 1) {
				spriteVol[i].setPosition(spriteVol[i].getX(), spriteVol[i].getY() + 50);
				spriteVol[i].setColor(21/255f,47/255f,78/255f);
			} else if (hasard == 2) {
				spriteVol[i].setPosition(spriteVol[i].getX(), spriteVol[i].getY() + 100);
				spriteVol[i].setColor(10/255f,23/255f,52/255f);
			}
			//Position de d?part
			max = 2;
			min = 0;
			ecart = max - min;
			// Direction is chosen separately: the flip and the tilt follow the direction of
			// travel.
			hasard = rand.nextInt(ecart) + min;
			if (hasard == 0) {//vol de gauche ? droite
				spriteVol[i].setRotation(5);
				spriteVol[i].registerEntityModifier(new MoveXModifier(4, -300, 300));
			} else {//vol de droite ? gauche
				spriteVol[i].setFlippedHorizontal(true);
				spriteVol[i].setRotation(-5);
				spriteVol[i].registerEntityModifier(new MoveXModifier(4, 300, -300));
			}
		}
	}

	/**
	 * Creates the petals debut to fin - 1 with endless randomised drifting animations; debut 0, 16
	 * or 32 chooses which anchor they hang on.
	 */
	public void fairePetalMilieu(int debut, int fin) //fct faisant les vols de petales
	{
		for (int i = debut; i < fin; i++) {
			max = 70;
			min = 60;
			ecart = max - min;
			// nextInt(10) + 60 gives 60 to 69, so dividing by 10 gives sizes from 6.0 to 6.9; the
			// same divide-by-10 pattern gives one decimal to every value below.
			tempsMouv = (rand.nextInt(ecart) + min) / 10f;

			petaleMilieu[i] = new Sprite(1, 1, tempsMouv, tempsMouv, textureFlocon.deepCopy(), vbom);
			petaleMilieu[i].setCullingEnabled(true);
			// Any other start value leaves the petals unattached.
			if (debut == 0) {
				recPetaleMilieu[0].attachChild(petaleMilieu[i]);
			}else if (debut == 16) {
				recPetaleMilieu[1].attachChild(petaleMilieu[i]);
			}else if (debut == 32) {
				recPetaleMilieu[2].attachChild(petaleMilieu[i]);
			}
			
			
			max = 90;
			min = 60;
			ecart = max - min;
			// Cycle duration 6.0 to 8.9 s.
			tempsMouv = (rand.nextInt(ecart) + min) / 10f;
			
			max = 2000;
			min = -2000;
			ecart = max - min;
			// Two start points A and B, x from -200 to 199.9 and y from -50 to 149.9 relative to
			// the anchor.
			petaleAX = (rand.nextInt(ecart) + min) / 10f;
			max = 2000;
			min = -2000;
			ecart = max - min;
			petaleBX = (rand.nextInt(ecart) + min) / 10f;
			max = 1500;
			min = -500;
			ecart = max - min;
			petaleAY = (rand.nextInt(ecart) + min) / 10f;
			max = 1500;
			min = -500;
			ecart = max - min;
			petaleBY = (rand.nextInt(ecart) + min) / 10f;
			
			
			max = 2500;
			min = -2500;
			ecart = max - min;
			// Each cycle drifts -250 to 249.9 sideways and falls 100 to 199.9.
			mouvX = (rand.nextInt(ecart) + min) / 10f;
			max = 2000;
			min = 1000;
			ecart = max - min;
			mouvY = (rand.nextInt(ecart) + min) / 10f;

			max = 30;
			min = 0;
			ecart = max - min;
			// Start delay 0 to 2.9 s so petals do not move in step.
			tempsPetale = (rand.nextInt(ecart) + min) / 10f;
			// Hidden at scale 0, the petal waits tempsPetale (a move from A to A), then loops a
			// drift from A and a drift from B, each spinning 1080 degrees and pulsing scale 0,
			// 0.8, 0.3, 0.8, 0.3, 0.8, 0 in six equal parts.
			petaleMilieu[i].registerEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.01f, 0, 0, EaseSineInOut.getInstance()),new MoveXModifier(tempsPetale, petaleAX, petaleAX, EaseSineInOut.getInstance())
			, new LoopEntityModifier(new SequenceEntityModifier(
									new ParallelEntityModifier(new MoveXModifier(tempsMouv, petaleAX, petaleAX + mouvX, EaseSineInOut.getInstance())
																,new MoveYModifier(tempsMouv, petaleAY, petaleAY - mouvY, EaseSineInOut.getInstance())
																,new RotationModifier(tempsMouv, 0, 1080, EaseSineInOut.getInstance())
																,new SequenceEntityModifier(new ScaleModifier(tempsMouv/6, 0, .8f, 1, 1, EaseSineInOut.getInstance())
																							,new ScaleModifier(tempsMouv/6, .8f, .3f, 1, 1, EaseSineInOut.getInstance())
																							,new ScaleModifier(tempsMouv/6, .3f, .8f, 1, 1, EaseSineInOut.getInstance())
																							,new ScaleModifier(tempsMouv/6, .8f, .3f, 1, 1, EaseSineInOut.getInstance())
																							,new ScaleModifier(tempsMouv/6, .3f, .8f, 1, 1, EaseSineInOut.getInstance())
																							,new ScaleModifier(tempsMouv/6, .8f, 0, 1, 1, EaseSineInOut.getInstance())))
									, new ParallelEntityModifier(new MoveXModifier(tempsMouv, petaleBX, petaleBX + mouvX, EaseSineInOut.getInstance())
														,new MoveYModifier(tempsMouv, petaleBY, petaleBY - mouvY, EaseSineInOut.getInstance())
														,new RotationModifier(tempsMouv, 0, 1080, EaseSineInOut.getInstance())
														,new SequenceEntityModifier(new ScaleModifier(tempsMouv/6, 0, .8f, 1, 1, EaseSineInOut.getInstance())
																					,new ScaleModifier(tempsMouv/6, .8f, .3f, 1, 1, EaseSineInOut.getInstance())
																					,new ScaleModifier(tempsMouv/6, .3f, .8f, 1, 1, EaseSineInOut.getInstance())
																					,new ScaleModifier(tempsMouv/6, .8f, .3f, 1, 1, EaseSineInOut.getInstance())
																					,new ScaleModifier(tempsMouv/6, .3f, .8f, 1, 1, EaseSineInOut.getInstance())
																					,new ScaleModifier(tempsMouv/6, .8f, 0, 1, 1, EaseSineInOut.getInstance())
																					))))));
		}
	}

	/**
	 * Maps a pattern key drawn by aQuelType to a fixed run of four bloc() types built in order.
	 */
	public void gestionBlocs(int nombreBloc) //fct pour balancer les blocs avec un hasard restraint 	
	{
		// Keys 0 to 5, 14 and 15 mix flat blocks with gentle shapes.
		if (nombreBloc == 0) {
			lesBlocs(1, 62, 1, 1);
		}else if (nombreBloc == 1) {
			lesBlocs(0, 0, 63, 0);
		}else if (nombreBloc == 2) {
			lesBlocs(25, 25, 15, 1);
		}else if (nombreBloc == 3) {
			lesBlocs(63, 21, 20, 0);
		}else if (nombreBloc == 4) {
			lesBlocs(1, 22, 25, 27);
		}else if (nombreBloc == 5) {
			lesBlocs(1, 12, 12, 62);
		}else if (nombreBloc == 14) {
			lesBlocs(1, 18, 19, 0);
		}else if (nombreBloc == 15) {
			lesBlocs(63, 24, 19, 18);
		}
		
		else if (nombreBloc == 6) {
			lesBlocs(6, 5, 2, 17);
		}else if (nombreBloc == 7) {
			lesBlocs(17, 16, 6, 10);
		}else if (nombreBloc == 8) {
			lesBlocs(2, 11, 28, 10);
		}else if (nombreBloc == 9) {
			lesBlocs(3, 10, 11, 2);
		}else if (nombreBloc == 10) {
			lesBlocs(6, 4, 5, 7);
		}else if (nombreBloc == 11) {
			// Keys 11 and 13 repeat types 16 and 17.
			lesBlocs(16, 17, 16, 17);
		}else if (nombreBloc == 12) {
			lesBlocs(17, 16, 6, 10);
		}else if (nombreBloc == 13) {
			lesBlocs(17, 16, 17, 16);
		}

		else if (nombreBloc == 30) {
			lesBlocs(1, 18, 18, 0);
		}else if (nombreBloc == 31) {
			lesBlocs(34, 18, 34, 1);
		}else if (nombreBloc == 32) {
			lesBlocs(19, 18, 19, 0);
			
		}else if (nombreBloc == 33) {
			lesBlocs(12, 34, 15, 18);
		}else if (nombreBloc == 34) {
			lesBlocs(2, 38, 32, 3);
		}else if (nombreBloc == 35) {
			lesBlocs(36, 28, 10, 11);
			
		}else if (nombreBloc == 36) {
			// Key 36 is the only group using types 50 to 52.
			lesBlocs(50, 51, 52, 16);
		}else if (nombreBloc == 37) {
			lesBlocs(11, 10, 11, 10);
		}
		
		
		else if (nombreBloc == 60) {
			lesBlocs(34, 1, 34, 18);
		}else if (nombreBloc == 61) {
			lesBlocs(18, 19, 34, 1);
		}else if (nombreBloc == 62) {
			lesBlocs(38, 32, 46, 10);
		}else if (nombreBloc == 63) {
			lesBlocs(10, 55, 6, 16);
		}
	}

	//BOUTON PAUSE
	public void gestionPause(){

		// Pauses when no child scene is shown, the run has not ended (compteurFin > 0), loading is
		// not on screen and input is allowed; the second branch resumes.
		if(sceneJeu != null && !sceneJeu.hasChildScene() && compteurFin > 0 && sceneLoading != null && mEngine.getScene() != sceneLoading && clickAutorise )
		{
			// Blocks input while the pause screen is built, so a second tap cannot enter twice.
			clickAutorise = false;
			

			// Progress is saved on pausing, in case the app is left from the pause screen.
			sauvegarde();
			runOnUiThread(new Runnable() {
		        @Override
		        public void run() {
		        	dimSoftButtonsIfPossible();
		        }
		    });
			// Held directions are cleared so the vehicle does not keep driving after resume.
			clickArriere = false;
			clickAvant = false;
			
			if(recNoir == null){


				// Centred on the HUD and 10 units larger than the camera on each axis, so no edge
				// shows.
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

			// The overlay fades to 0.7 alpha in 0.05 s.
			recNoir.registerEntityModifier(new AlphaModifier(0.05f, 0,0.7f));


			// ******************* QUIT
			
			if(spriteButtonQuit == null)
			{
				// Quit sits 58 left of centre with tile 0; the same button object is reused by the
				// end screens.
				spriteButtonQuit = new AnimatedSprite(hud.getX()  + hud.getWidth() / 2f - 58f, hud.getY() + hud.getHeight() / 2f, 50, 50, this.textureButtonsUI.deepCopy(), this.vbom)
				{
					@Override
					public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
						// Quit saves the return flag and tears the run down toward the menu.
						if(pSceneTouchEvent.isActionDown() && clickAutorise)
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
				// A reused button is shown again at 1.2 scale and pops to 1.0.
				hud.registerTouchArea(spriteButtonQuit);
				spriteButtonQuit.setPosition(hud.getX()  + hud.getWidth() / 2f - 58f, hud.getY() + hud.getHeight() / 2f);
				spriteButtonQuit.setIgnoreUpdate(false);
				spriteButtonQuit.setScale(1.2f);
				spriteButtonQuit.setVisible(true);
			}

			
			
			spriteButtonQuit.registerEntityModifier(new ScaleModifier(0.2f,1.1f,1.0f,EaseBackIn.getInstance()));

			

			// ******************* RESUME
			if(spriteButtonResume == null)
			{				

				// Resume sits at the centre with tile 1 and calls gestionPause again, which takes
				// the resume branch.
				spriteButtonResume = new AnimatedSprite(hud.getX() + hud.getWidth() / 2f, hud.getY() + hud.getHeight() / 2f ,50, 50, this.textureButtonsUI.deepCopy(), this.vbom)
				{
					@Override
					public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
						if(pSceneTouchEvent.isActionDown() && clickAutorise)
						{

							sonClick.play();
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
			spriteButtonResume.registerEntityModifier(new ScaleModifier(0.2f,1.1f,1.0f,EaseBackIn.getInstance()));

			// ******************* RESTART
			if(spriteButtonRestart == null)
			{
				// Restart sits 58 right of centre with tile 2.
				spriteButtonRestart = new AnimatedSprite(58f + (hud.getX() + hud.getWidth() / 2f), hud.getY() + hud.getHeight() / 2f,50, 50, this.textureButtonsUI.deepCopy(), this.vbom)
				{
					@Override
					public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
						if(pSceneTouchEvent.isActionDown() && clickAutorise)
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
			spriteButtonRestart.registerEntityModifier(new ScaleModifier(0.2f,1.1f,1.0f,EaseBackIn.getInstance()));

			// ******************* TEXTES
			if(textDistanceBis == null)
			{
				// Distance with the best score in brackets, below the resume button; the buffer
				// holds 40 characters.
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
			textDistanceBis.registerEntityModifier(new ScaleModifier(0.2f,0.245f,0.22f,EaseBackIn.getInstance()));


			if(textCoinsBis == null)
			{
				
				// Coin total above the resume button.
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
			textCoinsBis.registerEntityModifier(new ScaleModifier(0.2f,0.245f,0.22f,EaseBackIn.getInstance()));

		
			
			
			// Driving controls lose their touch areas and are hidden while paused.
			hud.unregisterTouchArea(spriteButtonPause);
			hud.unregisterTouchArea(spriteButtonGauche);
			hud.unregisterTouchArea(spriteButtonDroite);

			spriteButtonPause.setVisible(false);
			spriteButtonGauche.setVisible(false);
			spriteButtonDroite.setVisible(false);
			
			textCoins.setVisible(false);
			textDistance.setVisible(false);
			
			
			
			// Music may be null if it failed to load.
			if(mMusic != null)
			{
				mMusic.pause();
			}

			// One pause scene is reused; its background is off so the frozen game stays visible.
			if(scenePause == null)
			{
				scenePause = new Scene();
				scenePause.setBackgroundEnabled(false);
			}


			// Modal update and touch: sceneJeu stops updating, which freezes physics and both
			// handlers, until the child scene is cleared.
			sceneJeu.setChildScene(scenePause,false,true,true);

			clickAutorise = true;

		}
		else if(sceneJeu != null && scenePause != null && sceneJeu.getChildScene() == scenePause &&  compteurFin > 0 && sceneLoading != null && mEngine.getScene() != sceneLoading && clickAutorise )			// SI ON RESUME
		{
			// Resume mirrors the pause: overlay and menu items hidden, controls back, music on.
			clickAutorise = false;
			
			
			
			
			
			runOnUiThread(new Runnable() {
		        @Override
		        public void run() {
		        	dimSoftButtonsIfPossible();
		        }
		    });
			// Any flags set while paused are cleared before play continues.
			clickArriere = false;
			clickAvant = false;
			if(recNoir != null)
			{
				recNoir.setIgnoreUpdate(true);
				recNoir.setVisible(false);
			}
			if(spriteButtonQuit != null)
			{
				// Pause-menu buttons lose their touch areas so hidden buttons cannot be tapped.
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
			
			
			
			// Controls are registered again and made visible.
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

			// Clearing the child scene lets sceneJeu, and with it the physics, update again.
			sceneJeu.clearChildScene();
			clickAutorise = true;
		
		}


	}

	public void gestionQuit() // QUAND ON CLIQUE QUIT
	{
	
		// Blocks input so nothing else runs during teardown.
		clickAutorise = false;
		
		
		// Stores the fixed value 5 under "retourMenu" before leaving.
		sauvegardeRetour();
		
		
		// true: toutDetruire returns to the menu instead of rebuilding.
		toutDetruire(true);
		
	}

	
	/**
	 * Reload sequence of four blocks: a flat block, two reload blocks (98 then 99, the second
	 * placing the station) and a flat type 63 block.
	 */
	public void gestionReload()
	{
		bloc(0);
		bloc(98);
		bloc(99);
		bloc(63);
	}

	/**
	 * Shows the loading scene, runs the ad schedule, then tears down the run and has it rebuilt.
	 */
	public void gestionRestart() // POUR RELANCER LA PARTIE
	{
		
		clickAutorise = false;
		
		// The loading scene may already exist from onCreateScene; it is created here only if
		// missing.
		if(sceneLoading == null)
		{

			sceneLoading = new Scene();

			sceneLoading.setBackground(new Background(0, 0, 0));
		}



		if(textLoading == null)
		{
			// Reused text moves to the camera centre; a new one is scaled to 0.28.
			textLoading = new Text(mCamera.getCenterX() , mCamera.getCenterY() , fontInter, getText(R.string.loading), 20, this.vbom);
			textLoading.setScale(0.28f);

			textLoading.setIgnoreUpdate(true);	

			sceneLoading.attachChild(textLoading);
		}
		else
		{
			textLoading.setPosition(mCamera.getCenterX() , mCamera.getCenterY() );
		}



		// The loading scene hides the teardown and rebuild.
		mEngine.setScene(sceneLoading);

		

		// Ad schedule by restart count: 1 and 2 preload, 3 shows an interstitial, 4 and 5 preload,
		// 6 or more plays a video ad if one is ready (else an interstitial) and starts again at 0.
		if(jouerPubs)
		{
			compteurInter ++;
			
			if(compteurInter < 3)
			{
				// PAS D'INTER
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						if(interstitial != null)
						{
							if (!interstitial.isLoaded()) {
							
								// Preloads only when nothing is loaded yet.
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
							
								// Shows the interstitial only if one finished loading; otherwise
								// this restart shows nothing.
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
				
				
			
				
				compteurInter = 0;
				// The video ad's sound follows the music setting.
				final AdConfig overrideConfig = new AdConfig();

				
				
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
						
						// Ad calls run on the UI thread; the video ad is preferred when playable.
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
		
			// The counter is saved so the schedule survives leaving the activity.
			sauvegardeInter();
		}
		
	
		// false: after teardown creationJeu rebuilds the run 0.3 s later.
		toutDetruire(false);
	
		
		
		
		
	}

	/**
	 * Creates the interstitial with the application context, builds the shared request and starts
	 * the first load.
	 */
	public void inter()
	{
		interstitial = new InterstitialAd(this.getApplicationContext());

		interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");



		adRequestInter = new AdRequest.Builder().build();


		loadInter();

	}

	/**
	 * Links wheel i to its axle with a motor joint and the axle to the chassis with a sliding
	 * suspension joint; roue(i) must have run first.
	 */
	public void joints(int i)
	{

		


		RevoluteJointDef revoluteJointDef = new RevoluteJointDef();
		// Anchored at the wheel centre, so the motor spins the wheel around its axle.
		revoluteJointDef.initialize(bodyRoue[i], bodyAxe[i], bodyRoue[i].getWorldCenter());
		revoluteJointDef.enableMotor = true;
		// Motor enabled but with the default zero torque; the update handler sets speed and torque
		// every frame.
		jointMoteur[i] = (RevoluteJoint)mPhysicsWorld.createJoint(revoluteJointDef);



		PrismaticJointDef prismaticJointDef = new PrismaticJointDef();
		// Travel from -0.02 to 0.01 m, i.e. -2 to +1 pixels along the axis.
		prismaticJointDef.lowerTranslation = -0.02f;
		prismaticJointDef.upperTranslation = 0.01f;
		prismaticJointDef.enableLimit = true;
		prismaticJointDef.enableMotor = true;
		// cos 60° = 0.5 and sin 60° ≈ 0.866, so the axis (-0.5, -0.866) points down and to the
		// left at 60°.
		float x = (float)Math.cos(Math.PI/3);
		float y = (float)Math.sin(Math.PI/3);
		prismaticJointDef.initialize(bodyVehicle, bodyAxe[i], bodyAxe[i].getWorldCenter(), new Vector2(-x, -y ));

		// The update handler sets this joint's motor force and speed each frame.
		jointSuspensions[i] = (PrismaticJoint) mPhysicsWorld.createJoint(prismaticJointDef);

	}

	
	/**
	 * Handles a canard touching the ground: finds its slot, removes it and updates counts, unless
	 * the game is paused or another removal is pending.
	 */
	public void lancementCanard(Body quelCanard)
	{


		// Pause or end screens are child scenes, so contacts then are ignored.
		if(!canardEnCours && sceneJeu!= null && !sceneJeu.hasChildScene())
		{
		
			for(int i = 0 ; i < 10 ; i++)
			{
				if(phyCanard[i] != null)
				{
					
					// Bodies are compared by reference against the stored slots.
					if(quelCanard == bodyCanard[i])
					{
						nombreCanards--;

						// Losing the last canard sets tempsCanards far past 10 and plusDeJus at
						// once, so the end countdown starts on the next tick.
						if(nombreCanards == 0)
						{
							tempsCanards = 100;
							plusDeJus = true;
						}

						


						// Blocks further removals until voleCanard has run.
						canardEnCours = true;
			
						actionCanard(i);
					
				        // canardsTotal is lifetime; the achievements at 1500 and 5000 are saved
				        // once each.
				        canardsTotal++;
				        
				        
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

						// Setting i past 10 leaves the loop after the first match.
						i = 11;
					}
				}
			}
		}
	}

	/**
	 * Mirrors a ground polygon about the block's vertical axis for flipped blocks.
	 */
	public void inverserPhySol(float Ax,float Ay,float Bx,float By,float Cx,float Cy,float Dx,float Dy)
	{
		// Negating x alone reverses the vertex winding; listing the vertices in reverse order
		// restores the original winding.
		phySol(-Dx, Dy, -Cx, Cy, -Bx, By, -Ax, Ay);
	}

	/** ************************ fin de partie et capture de l'ecran ************************ **/
	public void lancementFin() {
		// Ends the run: disables input, covers the HUD in black, moves the score texts into the
		// scene and captures the screen to a JPEG.
		clickAutorise = false;
		hud.unregisterTouchArea(spriteButtonGauche);
		hud.unregisterTouchArea(spriteButtonDroite);
		hud.unregisterTouchArea(spriteButtonPause);
		// Every HUD touch area goes, including the pause menu buttons.
		hud.clearTouchAreas();
		// A new Rectangle is opaque by default; a reused one is set back to full alpha.
		if (recNoir == null) {
			recNoir = new Rectangle(hud.getX() + hud.getWidth() / 2f,
					hud.getY() + hud.getHeight() / 2f,
					mCamera.getWidth() + 10f, mCamera.getHeight() + 10f, vbom);
			recNoir.setColor(0, 0, 0);
			hud.attachChild(recNoir);
		} else {
			recNoir.setPosition(hud.getX() + hud.getWidth() / 2f,
					hud.getY() + hud.getHeight() / 2f);
			recNoir.setAlpha(1f);
			recNoir.setIgnoreUpdate(false);
			recNoir.setVisible(true);
		}
		// The camera snaps to the vehicle without the speed lead, so the capture frames the
		// vehicle.
		recCamera.setPosition(recBaseVehicle.getX() + 100f,
				recBaseVehicle.getY() - positionCamionY);
		spriteFiltre.detachSelf();
		// The filter and texts move from the HUD into sceneJeu, next to the capture entity
		// attached last.
		sceneJeu.attachChild(spriteFiltre);
		spriteFiltre.setPosition(recCamera);
		// A square the size of the camera height, centred half a height right of the view's left
		// edge, so its left side lines up with the screen.
		spriteScreenTop = new Sprite(recCamera.getX() - mCamera.getWidth() / 2f + mCamera.getHeight() / 2f,
				recCamera.getY(), mCamera.getHeight(), mCamera.getHeight(),
				textureScreenTop, vbom);
		sceneJeu.attachChild(spriteScreenTop);
		// The coin text is reused to show the route title, centred on the frame near its top.
		hud.detachChild(textCoins);
		sceneJeu.attachChild(textCoins);
		textCoins.setScale(0.28f);
		textCoins.setRotation(-1f);
		textCoins.setText(getText(2131034186 + quelleRoute));
		textCoins.setPosition(spriteScreenTop.getX() + spriteScreenTop.getWidth() / 2f
				- textCoins.getWidthScaled() / 2f - 11f,
				spriteScreenTop.getY() + spriteScreenTop.getWidth() / 2f - 20f);
		hud.detachChild(textDistance);
		sceneJeu.attachChild(textDistance);
		textDistance.setScale(0.25f);
		textDistance.setRotation(2f);
		textDistance.setPosition(spriteScreenTop.getX(),
				spriteScreenTop.getY() + spriteScreenTop.getHeight() / 4f);
		// Best score in brackets under the distance text.
		textBestFin = new Text(spriteScreenTop.getX(),
				spriteScreenTop.getY() + spriteScreenTop.getHeight() / 6.5f,
				fontInter, "(" + bestScore + "m)", 10, vbom);
		textBestFin.setScale(0.23f);
		sceneJeu.attachChild(textBestFin);
		// Attached last so it draws after the other scene children.
		sceneJeu.attachChild(screenCapture);
		// capture carree, de cote la hauteur de l'ecran
		final int tailleCapture = mRenderSurfaceView.getHeight();
		// Width and height both equal the surface height, giving a square picture.
		final int hauteurCapture = mRenderSurfaceView.getHeight();
		screenCapture.capture(tailleCapture, hauteurCapture,
				FileUtils.getAbsolutePathOnExternalStorage(this, "very_bad_roads.jpg"),
				new ScreenCapture.IScreenCaptureCallback() {
					@Override
					public void onScreenCaptureFailed(final String pFilePath, final Exception pException) {
						// Callbacks are moved to the UI thread before building the texture or the
						// end screen.
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								chargementFinRate();
							}
						});
					}

					@Override
					public void onScreenCaptured(final String pFilePath) {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								File file = new File(pFilePath);
								// The capture size is passed on because the picture atlas is sized
								// to it.
								chargementFin(tailleCapture, file);
							}
						});
					}
				});
	}

	/**
	 * Builds one static ground quad for slot quelBloc. Coordinates are halved and taken relative
	 * to the block sprite, then converted to metres: (125, 77) becomes (62.5, 38.5) px, i.e.
	 * (0.625, 0.385) m.
	 */
	public void phySol(float x1, float y1, float x2,
			float y2, float x3, float y3,
			float x4, float y4) {
		/*** physique du sol **/
		float val1X = x1 / 2f;
		float val1Y = y1 / 2f;
		float val2X = x2 / 2f;
		float val2Y = y2 / 2f;
		float val3X = x3 / 2f;
		float val3Y = y3 / 2f;
		float val4X = x4 / 2f;
		float val4Y = y4 / 2f;
		// A new body each call; a block with several quads leaves only the last body in bodySol.
		bodyDef[quelBloc] = new BodyDef();
		bodyDef[quelBloc].type = BodyDef.BodyType.StaticBody;
		// The body origin is the block sprite's position, so the vertices are local to the block.
		bodyDef[quelBloc].position.x = spriteSol[quelBloc].getX() / taillePhy;
		bodyDef[quelBloc].position.y = spriteSol[quelBloc].getY() / taillePhy;
		bodySol[quelBloc] = mPhysicsWorld.createBody(bodyDef[quelBloc]);
		poly[quelBloc] = new PolygonShape();
		vector1.x = val1X / taillePhy;
		vector1.y = val1Y / taillePhy;
		vector2.x = val2X / taillePhy;
		vector2.y = val2Y / taillePhy;
		vector3.x = val3X / taillePhy;
		vector3.y = val3Y / taillePhy;
		vector4.x = val4X / taillePhy;
		vector4.y = val4Y / taillePhy;
		// The same four work vectors serve every call.
		verticesSol = new Vector2[] { vector1, vector2, vector3, vector4 };
		poly[quelBloc].set(verticesSol);
		solFixture[quelBloc] = new FixtureDef();
		solFixture[quelBloc].density = 1f;
		solFixture[quelBloc].friction = 0.5f;
		solFixture[quelBloc].restitution = 0.2f;
		// -1 sets every category bit, so the ground collides with canards, chassis parts and
		// wheels.
		solFixture[quelBloc].filter.categoryBits = -1;
		solFixture[quelBloc].shape = poly[quelBloc];
		bodySol[quelBloc].createFixture(solFixture[quelBloc]);
		// The shape can be freed once the fixture has been created.
		poly[quelBloc].dispose();
		// Tag read by the contact listener to detect canards hitting the ground.
		bodySol[quelBloc].setUserData("sol");
	}

	/**
	 * Builds four consecutive blocks in order; each bloc() call advances the slot and position.
	 */
	public void lesBlocs(int nbr1, int nbr2, int nbr3, int nbr4) {
		bloc(nbr1);
		bloc(nbr2);
		bloc(nbr3);
		bloc(nbr4);
	}

	/**
	 * Places the reload line and station on the block being built, the zebra decoration on the
	 * previous block, and raises the coin value.
	 */
	public void posLineReload() {
		// position de la ligne reload
		float hauteurClou = 300f;
		// The station sprite sits 100 above the block sprite.
		float hauteurSpriteDeco = 100f;
		// One line object is reused across stations; rechargerCaisse sets it to null after a
		// refill.
		if (lineRecharge == null) {
			// The line spans ±300 vertically, so the vehicle crosses it whatever its height.
			lineRecharge = new Line(spriteSol[quelBloc].getX() - 60f,
					spriteSol[quelBloc].getY() + hauteurClou,
					spriteSol[quelBloc].getX() - 60f,
					spriteSol[quelBloc].getY() - hauteurClou, 4f, vbom);
			// Invisible; it only serves collision tests.
			lineRecharge.setAlpha(0f);
			lineRecharge.setColor(1, 0, 0);
			sceneJeu.attachChild(lineRecharge);
		} else {
			lineRecharge.setPosition(spriteSol[quelBloc].getX() - 60f,
					spriteSol[quelBloc].getY() + hauteurClou,
					spriteSol[quelBloc].getX() - 60f,
					spriteSol[quelBloc].getY() - hauteurClou);
		}
		spriteDeco[quelBloc] = new AnimatedSprite(
				spriteSol[quelBloc].getX() - 62f,
				spriteSol[quelBloc].getY() + hauteurSpriteDeco, 125f, 125f,
				textureSol2.deepCopy(), vbom);
		spriteDeco[quelBloc].setCullingEnabled(true);
		// Tile 14 is the station before refilling; rechargerCaisse switches it to 15.
		spriteDeco[quelBloc].setCurrentTileIndex(14);
		sceneJeu.attachChild(spriteDeco[quelBloc]);
		// Remembered so the refill can change this slot's decoration.
		numeroReload = quelBloc;
		posZebra();
		// Each station adds 10 to the coin value: after three stations a coin is worth 80.
		valCoin += 10;
	}

	/**
	 * Puts a zebra strip on the block before the current one.
	 */
	public void posZebra() {
		// bloc precedent, en revenant au dernier apres le premier
		int blocPrecedent = quelBloc - 1;
		// Slot -1 wraps to 15.
		if (blocPrecedent <= -1) {
			blocPrecedent = 15;
		}
		// The previous block is a 98 reload block, which has no decoration of its own in this
		// slot.
		spriteDeco[blocPrecedent] = new AnimatedSprite(
				spriteSol[blocPrecedent].getX() + 53.5f,
				spriteSol[blocPrecedent].getY() + 30f, 228.5f, 15f,
				textureZebra.deepCopy(), vbom);
		spriteDeco[blocPrecedent].setCullingEnabled(true);
		sceneJeu.attachChild(spriteDeco[blocPrecedent]);
	}

	/** ************************ GESTION DU VEHICULE *******************************************************/
	public void morceauVehicule(float densite, float valX1, float valY1,
			float valX2, float valY2, float valX3, float valY3, float valX4,
			float valY4) {
		// Adds one convex quad fixture to the chassis body from pixel vertices converted to
		// metres.
		PolygonShape morceau = new PolygonShape();
		Vector2[] verticesPhy = new Vector2[] { new Vector2(valX1 / taillePhy, valY1 / taillePhy),
				new Vector2(valX2 / taillePhy, valY2 / taillePhy),
				new Vector2(valX3 / taillePhy, valY3 / taillePhy),
				new Vector2(valX4 / taillePhy, valY4 / taillePhy) };

		FixtureDef fixtureMorceau = new FixtureDef();
		fixtureMorceau.density = densite;
		fixtureMorceau.friction = 0.6f;
		fixtureMorceau.restitution = 0.2f;
		// Same negative group as the wheels and axles, so no two parts of the vehicle collide.
		fixtureMorceau.filter.groupIndex = -2;
		// Category 0x0006 and mask 0x0004: the chassis collides with canards and the ground, not
		// with the wheels.
		fixtureMorceau.filter.categoryBits = 0x0006;
		fixtureMorceau.filter.maskBits = 0x0004;
		morceau.set(verticesPhy);
		fixtureMorceau.shape = morceau;
		// Each call adds a fixture, so the body's mass is the sum of all its parts.
		bodyVehicle.createFixture(fixtureMorceau);
		morceau.dispose();
	}

	/** ******************* la Musique du jeu *************************** */
	public void music() {
		// Musique
		MusicFactory.setAssetBasePath("gfx/route" + quelleRoute + "/");

		// Music comes from the route folder and loops.
		try {
			mMusic = MusicFactory.createMusicFromAsset(
					mEngine.getMusicManager(), this, "music.ogg");
			mMusic.setLooping(true);
		} catch (final IOException e) {
			Debug.e(e);
		}
		// Muted music still plays at volume 0, so the pause and resume code does not need to check
		// the setting.
		if (jouerMusic) {
			mMusic.setVolume(1f);
		} else {
			mMusic.setVolume(0);
		}
		mMusic.play();
	}

	/** ****** l'engin ***************************** **/
	@Override
	public Engine onCreateEngine(EngineOptions pEngineOptions) {
		// Caps rendering and updates at 60 frames per second.
		return new LimitedFPSEngine(pEngineOptions, 60);
	}

	/******************* options du jeu ************************************* **/
	@Override
	public EngineOptions onCreateEngineOptions() {
		vunglePub.init(this, "YOUR_VUNGLE_APP_ID");
		vunglePub.setEventListeners(vungleListener);
		// test de la taille de l'écran pour spécifier la bonne largeur

		int largeur;
		int hauteur;
		// From API 19 the real metrics include the system bars, matching the full-screen immersive
		// view.
		if (Build.VERSION.SDK_INT >= 19) {
			Display display = getWindowManager().getDefaultDisplay();
			DisplayMetrics metrics = new DisplayMetrics();
			display.getRealMetrics(metrics);
			largeur = metrics.widthPixels;
			hauteur = metrics.heightPixels;
		} else {
			DisplayMetrics displayMetrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
			largeur = displayMetrics.widthPixels;
			hauteur = displayMetrics.heightPixels;
		}
		// Landscape: the longer side is always taken as the width.
		if (largeur < hauteur) {
			cameraWidth = hauteur;
			cameraHeight = largeur;
		} else {
			cameraWidth = largeur;
			cameraHeight = hauteur;
		}
		// Example: 1920 x 1080 gives 500 × 1080 / 1920 = 281.25 for the camera height.
		hauteurFinale = 500f * cameraHeight / cameraWidth;
		mCamera = new Camera(0, 0, 500f, hauteurFinale);
		// The ratio policy letterboxes to the camera's aspect, which was derived from the screen.
		final EngineOptions engineOptions = new EngineOptions(true,	ScreenOrientation.LANDSCAPE_SENSOR,	new RatioResolutionPolicy(500f, hauteurFinale), this.mCamera);
		// Multi-touch lets both direction buttons be held at once.
		engineOptions.getTouchOptions().setNeedsMultiTouch(true);
		engineOptions.getAudioOptions().setNeedsSound(true);
		engineOptions.getAudioOptions().setNeedsMusic(true);
		engineOptions.getRenderOptions().setDithering(true);
		engineOptions.getRenderOptions().getConfigChooserOptions().setRequestedMultiSampling(true);
		engineOptions.setUpdateThreadPriority(Process.THREAD_PRIORITY_URGENT_DISPLAY);
		// Upgrade levels are read with the vehicle id appended, so each vehicle keeps its own.
		final SharedPreferences prefs = getSharedPreferences(PREFS_DONNEES, MODE_PRIVATE);

		jouerMusic = prefs.getBoolean("jouerMusic", true);
		quelVehicule = prefs.getInt("quelVehicule", 0);
		coins = prefs.getInt("coins", 0);
		// Best score is stored per route.
		bestScore = prefs.getInt("bestScore" + quelleRoute, 0);
		jouerPubs = prefs.getBoolean("jouerPubs", true);
		donPneus = prefs.getInt("donPneus" + quelVehicule, 0);
		donMoteur = prefs.getInt("donMoteur" + quelVehicule, 0);
		donSuspensions = prefs.getInt("donSuspensions" + quelVehicule, 0);
		reussiteScoreRoute = prefs.getBoolean("reussiteScoreRoute"
				+ quelleRoute, false);
		scoreTotal = prefs.getInt("scoreTotal", 0);
		canardsTotal = prefs.getInt("canardsTotal", 0);
		reussiteScoreTotal = prefs.getBoolean("reussiteScoreTotal", false);
		reussiteCanardsTotal = prefs.getBoolean("reussiteCanardsTotal", false);
		compteurInter = prefs.getInt("compteurInter", 0);
		return engineOptions;
	}

	/****************************** les ressources du jeu ************************* **/
	@Override
	public void onCreateResources(OnCreateResourcesCallback	pOnCreateResourcesCallback) throws IOException {
		// Text is rendered from a 90 px bold white font and scaled down, around 0.2 to 0.5, where
		// it is shown.
		final BitmapTextureAtlas fontTexture = new BitmapTextureAtlas(getTextureManager(), 1024, 1024,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		fontInter = FontFactory.create(this.getFontManager(), fontTexture,Typeface.create(Typeface.DEFAULT_BOLD, Typeface.BOLD), 90f, true, Color.WHITE);
		fontInter.load();
		// Sounds live in mfx/, separate from the graphics folders.
		SoundFactory.setAssetBasePath("mfx/");
		try {
			sonClick = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this, "click.ogg");
			sonCoins = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this, "coin.ogg");
			sonCamera = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this, "camera.ogg");
		} catch (final IOException e) {Debug.e(e);}
		// Muted sounds keep playing at volume 0; the coin sound is quieter than the others.
		if (jouerMusic) {
			sonClick.setVolume(1f);
			sonCoins.setVolume(0.3f);
			sonCamera.setVolume(1f);
		} else {
			sonClick.setVolume(0);
			sonCoins.setVolume(0);
			sonCamera.setVolume(0);
		}
		pOnCreateResourcesCallback.onCreateResourcesFinished();
	}

	/***************************** la scene du jeu ******************************************************* **/
	@Override
	public void onCreateScene(OnCreateSceneCallback pOnCreateSceneCallback)throws IOException {
		// Everything in the run is placed relative to the camera centre.
		laPositionX = mCamera.getCenterX();
		laPositionY = mCamera.getCenterY();
		vbom = getVertexBufferObjectManager();
		// The loading scene is shown first, while the atlases load.
		sceneLoading = new Scene();
		sceneLoading.setBackground(new Background(0, 0, 0));
		textLoading = new Text(mCamera.getCenterX(), mCamera.getCenterY(),
				fontInter, getText(R.string.loading), 20, vbom);
		textLoading.setScale(0.21f);
		textLoading.setIgnoreUpdate(true);
		sceneLoading.attachChild(textLoading);
		// One-shot 0.1 s timer, so chargementJeu starts only after the loading scene has been
		// handed to the engine.
		mEngine.registerUpdateHandler(new TimerHandler(0.1f,
				new ITimerCallback() {
					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {
						mEngine.unregisterUpdateHandler(pTimerHandler);
						chargementJeu();
					}
				}));

		// The engine shows the loading scene; creationJeu later switches to sceneJeu.
		pOnCreateSceneCallback.onCreateSceneFinished(this.sceneLoading);
	}

	/*********** fermeture de l'application *********************************** **/
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Saves progress on destruction.
		sauvegarde();
		// Ends the whole process once the game has loaded.
		if (this.isGameLoaded()) {
			System.exit(0);
		}
	}

	/** ***************************** les touches du tel * ***************************************** */
	@Override
	public boolean onKeyDown(final int pKeyCode, final KeyEvent pEvent) {
		// Back and Menu both toggle pause or resume and are always consumed, so they never close
		// the activity directly.
		boolean handle = false;
		if ((pKeyCode == KeyEvent.KEYCODE_BACK)
				&& (pEvent.getAction() == KeyEvent.ACTION_DOWN)) {
			// While input is blocked the key is swallowed without action.
			if (clickAutorise) {
				dimSoftButtonsIfPossible();
				gestionPause();
			}
			handle = true;
		} else if ((pKeyCode == KeyEvent.KEYCODE_MENU)
				&& (pEvent.getAction() == KeyEvent.ACTION_DOWN)) {
			if (clickAutorise) {
				dimSoftButtonsIfPossible();
				gestionPause();
			}
			handle = true;
		} else {
			// Other keys get the default handling.
			handle = super.onKeyDown(pKeyCode, pEvent);
		}
		return handle;
	}

	/** ******************* pause sur le jeu ************************************** **/
	@Override
	public void onPauseGame() {
		super.onPauseGame();
		if (vunglePub != null)
			vunglePub.onPause();
		// Progress is saved whenever the activity goes to the background.
		sauvegarde();
		if (this.mMusic != null) {
			this.mMusic.pause();
		}
	}

	/** ******************* populer la scene du jeu ************************************** **/
	@Override
	public void onPopulateScene(Scene pScene,OnPopulateSceneCallback pOnPopulateSceneCallback) {
		music();
		pOnPopulateSceneCallback.onPopulateSceneFinished();
	}

	/** ********************* reprise du jeu et de la Vpub ************************************* **/
	@Override
	public void onResumeGame() {
		// Resuming restores immersive mode and puts a running game on the pause screen instead of
		// continuing straight away.
		super.onResumeGame();
		vunglePub.onResume();
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				dimSoftButtonsIfPossible();
			}
		});
		// Only a run with no child scene is paused; pause and end screens are left as they are.
		if (sceneJeu != null) {
		if (!sceneJeu.hasChildScene()) {
			gestionPause();
		}}
		// The end screen keeps its music, so it is restarted there.
		if (this.mMusic != null && sceneJeu != null && sceneFin != null) {
			if (sceneJeu.getChildScene() == sceneFin) {
				this.mMusic.play();
			}
		}
		System.gc();
	}

	/** ***************************** la vue et les interstitiels **************************************** **/
	@SuppressLint("NewApi")
	@Override
	protected void onSetContentView() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				dimSoftButtonsIfPossible();
			}
		});
		// Builds the view by hand so the render surface fills a frame layout.
		final FrameLayout frameLayout = new FrameLayout(this);
		final FrameLayout.LayoutParams frameLayoutLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT,FrameLayout.LayoutParams.FILL_PARENT);
		// The render surface is drawn by the engine.
		this.mRenderSurfaceView = new RenderSurfaceView(this);
		mRenderSurfaceView.setRenderer(mEngine, this);
		final FrameLayout.LayoutParams surfaceViewLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT,FrameLayout.LayoutParams.FILL_PARENT);
		surfaceViewLayoutParams.gravity = Gravity.CENTER;
		frameLayout.addView(mRenderSurfaceView, surfaceViewLayoutParams);
		// The interstitial is created before the view is set, and only when ads are on.
		if (jouerPubs) {
			inter();
		}
		this.setContentView(frameLayout, frameLayoutLayoutParams);
	}

	/**
	 * Asks for a new interstitial on the UI thread unless one is already loaded.
	 */
	public void loadInter() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (interstitial.isLoaded() == false) {
					interstitial.loadAd(adRequestInter);
				}
			}
		});
	}

	/**
	 * Places three coins across the current block if a coin request is pending; the three values
	 * are heights before halving.
	 */
	public void poserCoins(float ecartCoins1, float ecartCoins2, float ecartCoins3){
		// Example: for a flat block, 117 / 2 = 58.5 above a sprite 38.5 below the road puts the
		// coins 20 above the surface.
		float moitieEcartCoins1 = ecartCoins1/2f;
		float moitieEcartCoins2 = ecartCoins2/2f;
		float moitieEcartCoins3 = ecartCoins3/2f;
		
		if(mettreCoins == true){
			// The request is consumed by the first block that calls this.
			mettreCoins = false;
			
			// Coins go at x -30, 0 and +30 from the block centre, each in the next ring slot.
			if(spriteCoins[quelCoin] == null){
				spriteCoins[quelCoin] = new Sprite(spriteSol[quelBloc].getX()-30f, spriteSol[quelBloc].getY()+moitieEcartCoins1, 20f, 20f, textureCoins.deepCopy(), vbom);
				spriteCoins[quelCoin].setCullingEnabled(true);
				entityAddOns.attachChild(spriteCoins[quelCoin]);
			}else{
				// A reused coin had been shrunk to 0 with alpha 0.99 when collected; full scale
				// and alpha make it collectable again.
				spriteCoins[quelCoin].clearEntityModifiers();
				spriteCoins[quelCoin].setScale(1f);
				spriteCoins[quelCoin].setAlpha(1f);
				spriteCoins[quelCoin].setPosition(spriteSol[quelBloc].getX()-30f, spriteSol[quelBloc].getY()+moitieEcartCoins1);
			}
			
			// After the ninth coin the ring wraps and the oldest coin is moved forward.
			quelCoin++;
			if(quelCoin == 9){
				quelCoin = 0;
			}
			
			if(spriteCoins[quelCoin] == null){
				spriteCoins[quelCoin] = new Sprite(spriteSol[quelBloc].getX(), spriteSol[quelBloc].getY()+moitieEcartCoins2, 20f, 20f, textureCoins.deepCopy(), vbom);
				spriteCoins[quelCoin].setCullingEnabled(true);
				entityAddOns.attachChild(spriteCoins[quelCoin]);
			}else{
				spriteCoins[quelCoin].clearEntityModifiers();
				spriteCoins[quelCoin].setScale(1f);
				spriteCoins[quelCoin].setAlpha(1f);
				spriteCoins[quelCoin].setPosition(spriteSol[quelBloc].getX(), spriteSol[quelBloc].getY()+moitieEcartCoins2);
			}
			
			quelCoin++;
			if(quelCoin == 9){
				quelCoin = 0;
			}
			
			if(spriteCoins[quelCoin] == null){
				spriteCoins[quelCoin] = new Sprite(spriteSol[quelBloc].getX()+30f, spriteSol[quelBloc].getY()+moitieEcartCoins3, 20f, 20f, textureCoins.deepCopy(), vbom);
				spriteCoins[quelCoin].setCullingEnabled(true);
				entityAddOns.attachChild(spriteCoins[quelCoin]);
			}else{
				spriteCoins[quelCoin].clearEntityModifiers();
				spriteCoins[quelCoin].setScale(1f);
				spriteCoins[quelCoin].setAlpha(1f);
				spriteCoins[quelCoin].setPosition(spriteSol[quelBloc].getX()+30f, spriteSol[quelBloc].getY()+moitieEcartCoins3);
			}
			
			quelCoin++;
			if(quelCoin == 9){
				quelCoin = 0;
			}
		}
	}

	/**
	 * Adds a random decoration to the current block: a hanging chain when chaine is true,
	 * otherwise a tree with a two in three chance. ecartDeco and ecartDecoChaine are halved into x
	 * and y offsets.
	 */
	public void poserDeco(float ecartDeco, float ecartDecoChaine, boolean presenceDeco, boolean chaine){
		if(presenceDeco == true){
			float moitieEcartDeco = ecartDeco/2;
			float moitieEcartDecoChaine = ecartDecoChaine/2;
			
			// Chain sprites are 500 tall and raised 250, so their bottom rests at the given
			// height.
			if(chaine == true){
				max = 2;
				min = 0;
				ecart = max - min;
				// 0 or 1 picks one of two chain textures with equal chance.
				hasard = rand.nextInt(ecart) + min;
				
				if(hasard == 0){
					spriteDeco[quelBloc] = new AnimatedSprite(spriteSol[quelBloc].getX()+moitieEcartDeco, spriteSol[quelBloc].getY()+moitieEcartDecoChaine+250f, 20f, 500f, textureChaine.deepCopy(), vbom);
				}else{
					spriteDeco[quelBloc] = new AnimatedSprite(spriteSol[quelBloc].getX()+moitieEcartDeco, spriteSol[quelBloc].getY()+moitieEcartDecoChaine+250f, 20f, 500f, textureChaine2.deepCopy(), vbom);
				}
				
				// Decorations on even slots are flipped, so neighbouring blocks vary.
				if(quelBloc%2 == 0){
					spriteDeco[quelBloc].setFlippedHorizontal(true);
				}
				sceneJeu.attachChild(spriteDeco[quelBloc]);
				spriteDeco[quelBloc].setIgnoreUpdate(true);
				spriteDeco[quelBloc].setCullingEnabled(true);
				// Rotating about the bottom edge keeps the base in place.
				spriteDeco[quelBloc].setRotationCenterY(0f);
				max = 1;
				min = -1;
				ecart = max - min;
				// nextInt(2) - 1 gives a tilt of -1 or 0 degrees.
				hasard = rand.nextInt(ecart) + min;
				spriteDeco[quelBloc].setRotation(hasard);
			}else{
				max = 3;
				min = 0;
				ecart = max - min;
				// 0 leaves the block bare, 1 or 2 adds a tree.
				hasard = rand.nextInt(ecart) + min;
				
				if(hasard != 0){
					// Tree 182.5 tall, raised half its height so it stands on the given point.
					spriteDeco[quelBloc] = new AnimatedSprite(spriteSol[quelBloc].getX()+moitieEcartDeco, spriteSol[quelBloc].getY()+moitieEcartDecoChaine+91.25f, 100f, 182.5f, textureSapin.deepCopy(), vbom);
					
					if(quelBloc%2 == 0){
						spriteDeco[quelBloc].setFlippedHorizontal(true);
					}
					sceneJeu.attachChild(spriteDeco[quelBloc]);
					spriteDeco[quelBloc].setIgnoreUpdate(true);
					spriteDeco[quelBloc].setCullingEnabled(true);
					spriteDeco[quelBloc].setRotationCenterY(0f);
					max = 10;
					min = -10;
					ecart = max - min;
					// Tilt from -10 to 9 degrees about the base.
					hasard = rand.nextInt(ecart) + min;
					spriteDeco[quelBloc].setRotation(hasard);
					spriteDeco[quelBloc].setScaleCenterY(0f);
					max = 11;
					min = 8;
					ecart = max - min;
					// 8, 9 or 10 divided by 10 gives a scale of 0.8 to 1.0, growing from the base.
					hasard = rand.nextInt(ecart) + min;
					spriteDeco[quelBloc].setScale(hasard/10f);
				}
			}
		}
	}

	/**
	 * Makes the hidden 18 x 2 refill sensor at the given offset on the vehicle's base rectangle.
	 */
	public void rechargeVehicle(float rechargeX, float rechargeY){
		recRecharge = new Rectangle(rechargeX, rechargeY, 18f, 2f, vbom);
		recBaseVehicle.attachChild(recRecharge);
		// Hidden and not updated; it only serves collidesWith checks.
		recRecharge.setVisible(false);
		recRecharge.setIgnoreUpdate(true);
	}

	/**
	 * Refills one canard when the vehicle stands at the reload line, restarts the countdown and
	 * removes the line so each station works once.
	 */
	public void rechargerCaisse(){
		if(lineRecharge != null){
			// Horizontal speed must be under 2 m/s (200 px/s); otherwise the line stays and the
			// check repeats on the next tick.
			if(bodyVehicle.getLinearVelocity().x < 2f && bodyVehicle.getLinearVelocity().x > -2f){
				// Uses the first free slot; if every slot is taken no canard is added but the
				// countdown still resets.
				for(int i=0;i< bodyCanard.length;i++){
					if(bodyCanard[i] == null){
						// Tile 15 marks the station as used.
						spriteDeco[numeroReload].setCurrentTileIndex(15);
						
						// Spawned at the line's x, 163 below its top, about 98.5 above the road
						// surface, so it drops onto the vehicle.
						canard(i, lineRecharge.getX1(), lineRecharge.getY1()-163f);
						// The canard count goes up by one, keeping the last-canard check in
						// lancementCanard correct.
						nombreCanards++;
						// i = 100 ends the search after one canard.
						i=100;
					}
				}

				// A refill also cancels an end countdown already running.
				compteurFin = 30;
				
				plusDeJus = false;
				
				lineRecharge.detachSelf();
				lineRecharge.dispose();
				lineRecharge = null;
			}
		}
	}

	/**
	 * Credits a coin the vehicle touched and plays its pickup effects.
	 */
	public void recupererCoins(int quelCoin){
		// Alpha is exactly 1 only for an uncollected coin; setting 0.99 stops the next ticks from
		// counting it again while it shrinks.
		if(spriteCoins[quelCoin].getAlpha() == 1f){
			spriteCoins[quelCoin].setAlpha(0.99f);
			// The coin pops from 1.2 to 0 scale in 0.12 s.
			spriteCoins[quelCoin].registerEntityModifier(new ScaleModifier(0.12f, 1.2f, 0f, EaseBackIn.getInstance()));
			sonCoins.play();
			
			// Coins are credited only while the total is below 99999949.
			if(coins <99999949){
				coins += valCoin;
			}
			// The shared "+N" text moves to this coin; its previous animation is cleared first.
			textCoin.setText("+"+valCoin);
			textCoin.setPosition(spriteCoins[quelCoin].getX(), spriteCoins[quelCoin].getY()+10f);
			textCoin.clearEntityModifiers();
			// Rises 40 units in 0.4 s while scaling 0, 0.2, 0.2, 0 over 0.1, 0.2 and 0.1 s.
			textCoin.registerEntityModifier(new ParallelEntityModifier(new MoveYModifier(0.4f, spriteCoins[quelCoin].getY()+10f, spriteCoins[quelCoin].getY()+50f, EaseSineInOut.getInstance()), new SequenceEntityModifier(new ScaleModifier(0.1f, 0f, 0.2f, EaseSineInOut.getInstance()), new ScaleModifier(0.2f, 0.2f, 0.2f, EaseSineInOut.getInstance()), new ScaleModifier(0.1f, 0.2f, 0f, EaseSineInOut.getInstance()))));
			
			if(textCoins != null){
				textCoins.setText(coins+" "+getText(R.string.coinsUI));
			}
		}
	}

	/**
	 * Starts the menu activity and closes this one.
	 */
	public void retourMenu(){
		Intent intent = new Intent(Route13.this, Menu.class);
		// CLEAR_TOP reuses an existing menu instance and removes activities stacked above it.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		finish();
	}

	/**
	 * Builds a wheel (dynamic circle with a sprite) and its axle (dynamic box); joints() connects
	 * them later.
	 */
	public void roue(int quelleRoue, float emplacementRoueX, float emplacementRoueY, float roueTailleX, float ratioSuspensions){
		calculPneus = 0.2f;
		for(int i=0;i<donPneus;i++){
			// Each tyre level multiplies friction by 4.5^0.1, so ten levels raise 0.2 to 0.9.
			calculPneus += (calculPneus*((Math.pow(4.5, 0.1f)-1)*100))/100;
		}
		
		FixtureDef FixtureDefRoue = new FixtureDef();
		FixtureDefRoue.density = 0.5f;
		FixtureDefRoue.friction = calculPneus;
		FixtureDefRoue.restitution = 0.2f;
		// Same negative group as the chassis parts, so wheels, axles and chassis never collide.
		FixtureDefRoue.filter.groupIndex = -2;
		
		// The rectangle's width sets the circle radius, so a 20 px wheel has a 10 px radius.
		recRoue[quelleRoue] = new Rectangle(emplacementRoueX, emplacementRoueY, roueTailleX, roueTailleX, vbom);
		bodyRoue[quelleRoue] = PhysicsFactory.createCircleBody(mPhysicsWorld, recRoue[quelleRoue], BodyDef.BodyType.DynamicBody, FixtureDefRoue, taillePhy);
		connectorRoue[quelleRoue] = new PhysicsConnector(recRoue[quelleRoue], bodyRoue[quelleRoue], true, true, taillePhy);
		mPhysicsWorld.registerPhysicsConnector(connectorRoue[quelleRoue]);
		recRoue[quelleRoue].setAlpha(0f);
		bodyRoue[quelleRoue].setUserData("roue");
		sceneJeu.attachChild(recRoue[quelleRoue]);
		// The sprite is centred in the rectangle through the half-size offset.
		Sprite spriteRoue = new Sprite(roueTailleX/2, roueTailleX/2, roueTailleX, roueTailleX, textureRoue.deepCopy(), vbom);
		recRoue[quelleRoue].attachChild(spriteRoue);
		
		calculSuspensions = 0.04f;
		for(int j=0;j<donSuspensions;j++){
			// Each suspension level multiplies the axle density by 1.5^0.1, so ten levels raise
			// 0.04 to 0.06.
			calculSuspensions += (calculSuspensions*((Math.pow(1.5, 0.1f)-1)*100))/100;
		}

		FixtureDef FixtureDefAxeSuspensions = new FixtureDef();
		FixtureDefAxeSuspensions.density = calculSuspensions;
		FixtureDefAxeSuspensions.friction = 3f;
		FixtureDefAxeSuspensions.restitution = 0.3f;
		FixtureDefAxeSuspensions.filter.groupIndex = -2;
		
		// Axle box is the wheel size divided by the ratio: 20 / 1.9 ≈ 10.5 px.
		recAxe[quelleRoue] = new Rectangle(emplacementRoueX, emplacementRoueY, roueTailleX/ratioSuspensions, roueTailleX/ratioSuspensions, vbom);
		bodyAxe[quelleRoue] = PhysicsFactory.createBoxBody(mPhysicsWorld, recAxe[quelleRoue], BodyDef.BodyType.DynamicBody, FixtureDefAxeSuspensions, taillePhy);
		connectorAxe[quelleRoue] = new PhysicsConnector(recAxe[quelleRoue], bodyAxe[quelleRoue], true, true, taillePhy);
		mPhysicsWorld.registerPhysicsConnector(connectorAxe[quelleRoue]);
	}

	/**
	 * Saves coins, this route's best score and the lifetime totals; commit writes synchronously.
	 */
	@SuppressWarnings("deprecation")
	public void sauvegarde(){
		SharedPreferences sauvegarde = getSharedPreferences(PREFS_DONNEES,MODE_PRIVATE);
		SharedPreferences.Editor editSauvegarde = sauvegarde.edit();
		editSauvegarde.putInt("coins", coins);
		editSauvegarde.putInt("bestScore"+quelleRoute, bestScore);
		editSauvegarde.putInt("scoreTotal", scoreTotal);
		editSauvegarde.putInt("canardsTotal", canardsTotal);
		editSauvegarde.commit();
	}

	/**
	 * Saves the ad counter on its own, after each restart.
	 */
	@SuppressWarnings("deprecation")
	public void sauvegardeInter(){
		SharedPreferences sauvegarde = getSharedPreferences(PREFS_DONNEES,MODE_PRIVATE);
		SharedPreferences.Editor editSauvegarde = sauvegarde.edit();
		editSauvegarde.putInt("compteurInter", compteurInter);
		editSauvegarde.commit();
	}

	/**
	 * Stores the fixed value 5 under "retourMenu" when the player quits.
	 */
	@SuppressWarnings("deprecation")
	public void sauvegardeRetour(){
		SharedPreferences sauvegarde = getSharedPreferences(PREFS_DONNEES,MODE_PRIVATE);
		SharedPreferences.Editor editSauvegarde = sauvegarde.edit();
		editSauvegarde.putInt("retourMenu", 5);
		editSauvegarde.commit();
	}

	/**
	 * Saves every achievement flag along with the lifetime totals they depend on.
	 */
	@SuppressWarnings("deprecation")
	public void sauvegardeReussites(){
		SharedPreferences sauvegarde = getSharedPreferences(PREFS_DONNEES,MODE_PRIVATE);
		SharedPreferences.Editor editSauvegarde = sauvegarde.edit();
		editSauvegarde.putBoolean("reussiteScoreRoute"+quelleRoute, reussiteScoreRoute);
		editSauvegarde.putInt("scoreTotal", scoreTotal);
		editSauvegarde.putInt("canardsTotal", canardsTotal);
		editSauvegarde.putBoolean("reussiteScoreTotal", reussiteScoreTotal);
		editSauvegarde.putBoolean("reussiteScoreTotalMega", reussiteScoreTotalMega);
		editSauvegarde.putBoolean("reussiteCanardsTotal", reussiteCanardsTotal);
		editSauvegarde.putBoolean("reussiteCanardsTotalMega", reussiteCanardsTotalMega);
		editSauvegarde.commit();
	}

	/**
	 * Creates the block sprite from a tile index, its filler underneath and a front petal for the
	 * slot.
	 */
	public void textureBloc( int textureSolIndex, boolean retourne, int typeSol ){
		
		// Indices 0 to 15 use sol0, 16 to 31 use sol1 minus 16, and 32 to 47 use sol2 minus 32:
		// index 36 is sol2 tile 4.
		if( textureSolIndex < 16 )
		{
			spriteSol[quelBloc] = new AnimatedSprite( blocX  , blocY ,  128f ,  125f, textureSol0.deepCopy(), vbom );
			spriteSol[quelBloc].setCurrentTileIndex(textureSolIndex);
		}
		else if( textureSolIndex < 32 )
		{
			spriteSol[quelBloc] = new AnimatedSprite( blocX  , blocY ,  128f ,  125f, textureSol1.deepCopy(), vbom );
			spriteSol[quelBloc].setCurrentTileIndex(textureSolIndex-16);
		}
		else if( textureSolIndex < 48 )
		{
			spriteSol[quelBloc] = new AnimatedSprite( blocX  , blocY ,  128f ,  125f, textureSol2.deepCopy(), vbom );
			spriteSol[quelBloc].setCurrentTileIndex(textureSolIndex-32);
		}		
		// Culling skips drawing blocks outside the camera.
		spriteSol[quelBloc].setCullingEnabled(true);
		spriteSol[quelBloc].setFlippedHorizontal(retourne);
		spriteSol[quelBloc].setIgnoreUpdate(true);
		sceneJeu.attachChild(spriteSol[quelBloc]);
		
		// Type 0 fillers use sol2 tile 13 tinted black; type 1 uses tile 12 untinted.
		if( typeSol == 0 ){
			// x 64.5 is the middle of the 129-wide filler; y -150 puts most of its 310 height
			// under the block.
			recSol[quelBloc] = new AnimatedSprite( 64.5f ,      -150f,  129f,  310f, textureSol2.deepCopy(), vbom );
			recSol[quelBloc].setCullingEnabled(true);
			recSol[quelBloc].setCurrentTileIndex(13);
			recSol[quelBloc].setIgnoreUpdate(true);
			recSol[quelBloc].setColor(0, 0, 0);
			spriteSol[quelBloc].attachChild(recSol[quelBloc]);
		}
		else
		{
			recSol[quelBloc] = new AnimatedSprite( 64.5f ,      -150f,  129f,  310f, textureSol2.deepCopy(), vbom );
			recSol[quelBloc].setCullingEnabled(true);
			recSol[quelBloc].setCurrentTileIndex(12);
			recSol[quelBloc].setIgnoreUpdate(true);
			spriteSol[quelBloc].attachChild(recSol[quelBloc]);
		}
				
		
		// A slot's previous front petal is removed before a new one is made.
		if( petaleFront[quelBloc] != null ){
			petaleFront[quelBloc].clearEntityModifiers();
			petaleFront[quelBloc].detachSelf();
			petaleFront[quelBloc].dispose();
			petaleFront[quelBloc] = null;
		}
		max = 90; min = 70; ecart = max - min;
		// Front petals are 7.0 to 8.9 in size and cycle in 5.0 to 6.9 s.
		tempsMouv= ( (rand.nextInt(ecart) + min) ) / 10f;
		
		petaleFront[quelBloc] = new Sprite( 1, 1, tempsMouv,tempsMouv, textureFlocon.deepCopy(), vbom );
		petaleFront[quelBloc].setCullingEnabled(true);
		sceneJeu.attachChild(petaleFront[quelBloc]);
		petaleFront[quelBloc].setColor(1,1,1);
		
		max = 70; min = 50; ecart = max - min;
		tempsMouv= ( (rand.nextInt(ecart) + min) ) / 10f;
		
		max = 500; min = -2000; ecart = max - min;
		// Start points from -200 to 49.9 across and 80 to 249.9 above the block.
		petaleAX= ( (rand.nextInt(ecart) + min) ) / 10f;
		max = 500; min = -2000; ecart = max - min;
		petaleBX= ( (rand.nextInt(ecart) + min) ) / 10f;
		max = 2500; min = 800; ecart = max - min;
		petaleAY= ( (rand.nextInt(ecart) + min) ) / 10f;
		max = 2500; min = 800; ecart = max - min;
		petaleBY= ( (rand.nextInt(ecart) + min) ) / 10f;
			
		max = 30; min = 0; ecart = max - min;
		tempsPetale= ( (rand.nextInt(ecart) + min) ) / 10f;
		
		max = 2500; min = -2500; ecart = max - min;
		mouvX = ( (rand.nextInt(ecart) + min) ) / 10f;
		max = 2000; min = 1000; ecart = max - min;
		mouvY= ( (rand.nextInt(ecart) + min) ) / 10f;
		
		// Same sequence as the middle petals, but positions are absolute: the block's position
		// plus the random offsets.
		petaleFront[quelBloc].registerEntityModifier(new SequenceEntityModifier(
				new ScaleModifier( 0.01f,0, 0, EaseSineInOut.getInstance() ),
				new MoveXModifier(tempsPetale,petaleAX,petaleAX, EaseSineInOut.getInstance()),
				new LoopEntityModifier(
				new SequenceEntityModifier( 
						new ParallelEntityModifier(
							    new MoveXModifier(tempsMouv,spriteSol[quelBloc].getX()+petaleAX,spriteSol[quelBloc].getX()+petaleAX+mouvX, EaseSineInOut.getInstance()),
							    new MoveYModifier(tempsMouv,spriteSol[quelBloc].getY()+petaleAY,spriteSol[quelBloc].getY()+petaleAY-mouvY, EaseSineInOut.getInstance()),
							    new RotationModifier(tempsMouv, 0, 1080, EaseSineInOut.getInstance()),
							    new SequenceEntityModifier(
							    new ScaleModifier( tempsMouv/6.0f,0,0.8f,1, 1, EaseSineInOut.getInstance() ),
							    new ScaleModifier( tempsMouv/6.0f,0.8f,0.3f,1, 1, EaseSineInOut.getInstance() ),
							    new ScaleModifier( tempsMouv/6.0f,0.3f,0.8f,1, 1, EaseSineInOut.getInstance() ),
							    new ScaleModifier( tempsMouv/6.0f,0.8f,0.3f,1, 1, EaseSineInOut.getInstance() ),
							    new ScaleModifier( tempsMouv/6.0f,0.3f,0.8f,1, 1, EaseSineInOut.getInstance() ),
							    new ScaleModifier( tempsMouv/6.0f,0.8f,0f,1, 1, EaseSineInOut.getInstance() ))),
		new ParallelEntityModifier(
				new MoveXModifier(tempsMouv,spriteSol[quelBloc].getX()+petaleBX,spriteSol[quelBloc].getX()+petaleBX+mouvX, EaseSineInOut.getInstance()),
		    new MoveYModifier(tempsMouv,spriteSol[quelBloc].getY()+petaleBY,spriteSol[quelBloc].getY()+petaleBY-mouvY, EaseSineInOut.getInstance()),
		    new RotationModifier(tempsMouv, 0, 1080, EaseSineInOut.getInstance()),
		   new SequenceEntityModifier(
		    new ScaleModifier( tempsMouv/6.0f,0,0.8f,1, 1, EaseSineInOut.getInstance() ),
		    new ScaleModifier( tempsMouv/6.0f,0.8f,0.3f,1, 1, EaseSineInOut.getInstance() ),
		    new ScaleModifier( tempsMouv/6.0f,0.3f,0.8f,1, 1, EaseSineInOut.getInstance() ),
		    new ScaleModifier( tempsMouv/6.0f,0.8f,0.3f,1, 1, EaseSineInOut.getInstance() ),
		    new ScaleModifier( tempsMouv/6.0f,0.3f,0.8f,1, 1, EaseSineInOut.getInstance() ),
		    new ScaleModifier( tempsMouv/6.0f,0.8f,0f,1, 1, EaseSineInOut.getInstance() )))))));

	}

	// Frees the whole game; quitter = true goes back to the menu, otherwise a new game is built
	public void toutDetruire(boolean quitter) {
		if (textGameOver != null) {
			textGameOver.detachSelf();
			textGameOver.dispose();
			textGameOver = null;
		}
		// All 48 middle petals exist once creationJeu has run, so they are freed without null
		// checks.
		for (int i = 0; i < 48; i++) {
			petaleMilieu[i].clearEntityModifiers();
			petaleMilieu[i].detachSelf();
			petaleMilieu[i].dispose();
			petaleMilieu[i] = null;
		}
		for (int i = 0; i < 3; i++) {
			recPetaleMilieu[i].detachSelf();
			recPetaleMilieu[i].dispose();
			recPetaleMilieu[i] = null;
		}
		for (int i = 0; i < 16; i++) {
			if (petaleFront[i] != null) {
				petaleFront[i].detachSelf();
				petaleFront[i].dispose();
				petaleFront[i] = null;
			}
		}
		for (int i = 0; i < spriteVol.length; i++) {
			if (spriteVol[i] != null) {
				spriteVol[i].clearEntityModifiers();
				spriteVol[i].detachSelf();
				spriteVol[i].dispose();
				spriteVol[i] = null;
			}
		}
		// Resets the run state that creationJeu does not set itself: canard count, reload spacing,
		// countdowns, score, coin timer and held buttons.
		nombreCanards = baseNombreCanards;
		baseCompteurReload = 7;
		compteurReload = 0;
		plusDeJus = false;
		compteurFin = 30;
		tempsCanards = 0;
		score = 0;
		distanceParcouru = 0;
		quandCoins = -12;
		quelCoin = 0;
		mettreCoins = false;
		clickArriere = false;
		clickAvant = false;
		spriteStop.detachSelf();
		spriteStop.dispose();
		spriteStop = null;
		// Both update handlers are removed before the objects they use are freed.
		sceneJeu.clearUpdateHandlers();
		sceneJeu.clearTouchAreas();
		spriteFond.detachSelf();
		spriteFond.dispose();
		spriteFond = null;
		recCamera.detachSelf();
		recCamera.dispose();
		recCamera = null;
		for (int i = 0; i < 3; i++) {
			if (spriteMilieu[i] != null) {
				spriteMilieu[i].detachSelf();
				spriteMilieu[i].dispose();
				spriteMilieu[i] = null;
			}
		}
		recMilieu.detachSelf();
		recMilieu.dispose();
		recMilieu = null;
		entityMilieu.detachSelf();
		entityMilieu.dispose();
		entityMilieu = null;
		ligneMilieu.detachSelf();
		ligneMilieu.dispose();
		ligneMilieu = null;
		// Each used slot frees its sprite, ground body and filler.
		for (int i = 0; i < 16; i++) {
			if (spriteSol[i] != null) {
				spriteSol[i].detachSelf();
				spriteSol[i].dispose();
				spriteSol[i] = null;
				// Bodies must be destroyed through the world that created them.
				mPhysicsWorld.destroyBody(bodySol[i]);
				bodySol[i] = null;
				recSol[i].detachSelf();
				recSol[i].dispose();
				recSol[i] = null;
			}
		}
		ligneBloc.detachSelf();
		ligneBloc.dispose();
		ligneBloc = null;
		if (lineRecharge != null) {
			lineRecharge.detachSelf();
			lineRecharge.dispose();
			lineRecharge = null;
		}
		for (int i = 0; i < 16; i++) {
			if (spriteDeco[i] != null) {
				spriteDeco[i].detachSelf();
				spriteDeco[i].dispose();
				spriteDeco[i] = null;
			}
		}
		if (textCoin != null) {
			textCoin.clearEntityModifiers();
			textCoin.detachSelf();
			textCoin.dispose();
			textCoin = null;
		}
		for (int i = 0; i < 9; i++) {
			if (spriteCoins[i] != null) {
				spriteCoins[i].detachSelf();
				spriteCoins[i].dispose();
				spriteCoins[i] = null;
			}
		}
		entityAddOns.detachSelf();
		entityAddOns.dispose();
		entityAddOns = null;
		// A new HUD is created by creationJeu; this one is disposed.
		hud.clearTouchAreas();
		hud.detachSelf();
		hud.dispose();
		hud = null;
		spriteFiltre.detachSelf();
		spriteFiltre.dispose();
		spriteFiltre = null;
		if (textDistance != null) {
			textDistance.detachSelf();
			textDistance.dispose();
			textDistance = null;
		}
		if (textCoins != null) {
			textCoins.detachSelf();
			textCoins.dispose();
			textCoins = null;
		}
		// The three controls are created together, so one null check covers all three.
		if (spriteButtonPause != null) {
			spriteButtonPause.detachSelf();
			spriteButtonPause.dispose();
			spriteButtonPause = null;
			spriteButtonGauche.detachSelf();
			spriteButtonGauche.dispose();
			spriteButtonGauche = null;
			spriteButtonDroite.detachSelf();
			spriteButtonDroite.dispose();
			spriteButtonDroite = null;
		}
		if (spriteButtonQuit != null) {
			spriteButtonQuit.detachSelf();
			spriteButtonQuit.dispose();
			spriteButtonQuit = null;
		}
		if (spriteButtonRestart != null) {
			spriteButtonRestart.clearEntityModifiers();
			spriteButtonRestart.detachSelf();
			spriteButtonRestart.dispose();
			spriteButtonRestart = null;
		}
		if (spriteButtonResume != null) {
			spriteButtonResume.detachSelf();
			spriteButtonResume.dispose();
			spriteButtonResume = null;
		}
		if (recNoir != null) {
			recNoir.detachSelf();
			recNoir.dispose();
			recNoir = null;
		}
		// Connectors are unregistered before their bodies are destroyed.
		for (int i = 0; i < 10; i++) {
			if (phyCanard[i] != null) {
				mPhysicsWorld.unregisterPhysicsConnector(phyCanard[i]);
			}
		}
		for (int i = 0; i < 10; i++) {
			if (bodyCanard[i] != null) {
				mPhysicsWorld.destroyBody(bodyCanard[i]);
				bodyCanard[i] = null;
			}
		}
		for (int i = 0; i < 10; i++) {
			if (spriteCanard[i] != null) {
				spriteCanard[i].detachSelf();
				spriteCanard[i].dispose();
				spriteCanard[i] = null;
			}
		}
		recRecharge.detachSelf();
		recRecharge.dispose();
		recRecharge = null;

		// Joints go before their bodies: Box2D also destroys a body's joints with it, so
		// destroying the joints afterwards would act on freed joints.
		for (int i = 0; i < 3; i++) {
			if (jointMoteur[i] != null) {
				mPhysicsWorld.destroyJoint(jointMoteur[i]);
			}
		}
		for (int i = 0; i < 3; i++) {
			if (jointSuspensions[i] != null) {
				mPhysicsWorld.destroyJoint(jointSuspensions[i]);
			}
		}
		// Wheel, axle and their connectors are freed slot by slot; the wheel sprite goes with its
		// rectangle.
		for (int i = 0; i < 3; i++) {
			if (recRoue[i] != null) {
				mPhysicsWorld.unregisterPhysicsConnector(connectorRoue[i]);
				mPhysicsWorld.unregisterPhysicsConnector(connectorAxe[i]);
				mPhysicsWorld.destroyBody(bodyRoue[i]);
				bodyRoue[i] = null;
				mPhysicsWorld.destroyBody(bodyAxe[i]);
				bodyAxe[i] = null;
				recAxe[i].detachSelf();
				recAxe[i].dispose();
				recAxe[i] = null;
				recRoue[i].detachChildren();
				recRoue[i].detachSelf();
				recRoue[i].dispose();
				recRoue[i] = null;
			}
		}
		// The chassis goes last, after everything joined to it.
		mPhysicsWorld.unregisterPhysicsConnector(phyVehicle);
		spriteVehicle.detachSelf();
		spriteVehicle.dispose();
		spriteVehicle = null;
		recBaseVehicle.detachSelf();
		recBaseVehicle.dispose();
		recBaseVehicle = null;
		mPhysicsWorld.destroyBody(bodyVehicle);
		bodyVehicle = null;
		// The world itself is reset and disposed; creationJeu makes a new one.
		mPhysicsWorld.clearForces();
		mPhysicsWorld.clearPhysicsConnectors();
		mPhysicsWorld.reset();
		mPhysicsWorld.dispose();
		mPhysicsWorld = null;
		// Children are detached before sceneJeu is disposed.
		sceneJeu.detachChildren();
		sceneJeu.detachSelf();
		sceneJeu.dispose();
		sceneJeu = null;
		if (scenePause != null) {
			scenePause.detachSelf();
			scenePause.dispose();
			scenePause = null;
		}
		if (textCoinsBis != null) {
			textCoinsBis.detachSelf();
			textCoinsBis.dispose();
			textCoinsBis = null;
		}
		if (textDistanceBis != null) {
			textDistanceBis.detachSelf();
			textDistanceBis.dispose();
			textDistanceBis = null;
		}
		recPointDepartDistance.detachSelf();
		recPointDepartDistance.dispose();
		recPointDepartDistance = null;
		if (spriteScreenTop != null) {
			spriteScreenTop.detachSelf();
			spriteScreenTop.dispose();
			spriteScreenTop = null;
		}
		if (spriteScreen != null) {
			spriteScreen.detachSelf();
			spriteScreen.dispose();
			spriteScreen = null;
			spriteShare.detachSelf();
			spriteShare.dispose();
			spriteShare = null;
		}
		if (textBestFin != null) {
			textBestFin.detachSelf();
			textBestFin.dispose();
			textBestFin = null;
		}
		screenCapture.detachSelf();
		screenCapture.dispose();
		screenCapture = null;
		// The picture's atlas is unloaded so the next capture builds a fresh one.
		if (mBitmapTextureAtlasScreen != null) {
			textureScreen = null;
			mBitmapTextureAtlasScreen.clearTextureAtlasSources();
			mBitmapTextureAtlasScreen.unload();
			mBitmapTextureAtlasScreen = null;
		}
		if (sceneFin != null) {
			sceneFin.detachSelf();
			sceneFin.dispose();
			sceneFin = null;
		}

		// Quitting also releases the camera, music, two sounds and the font; a rebuild keeps them.
		if (quitter) {
			mCamera.reset();
			mCamera = null;
			mMusic.release();
			mMusic = null;
			sonClick.release();
			sonClick = null;
			sonCoins.release();
			sonCoins = null;
			fontInter.unload();
			fontInter = null;
			// With ads, the ad references are dropped on the UI thread before going back to the
			// menu.
			if (jouerPubs) {
				this.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						adRequestInter = null;
						interstitial = null;
						System.gc();
						retourMenu();
					}
				});
			} else {
				System.gc();
				retourMenu();
			}
		} else {
			// A restart rebuilds after 0.3 s; the loading scene stays up until creationJeu sets
			// sceneJeu.
			System.gc();
			mEngine.registerUpdateHandler(new TimerHandler(0.3f,
					new ITimerCallback() {

						@Override
						public void onTimePassed(
								final TimerHandler pTimerHandler) {
							creationJeu();
							mEngine.unregisterUpdateHandler(pTimerHandler);
						}
					}));
		}
	}

	/**
	 * Sends a lost canard's sprite flying off: tilted, flapping and drifting up and to the right.
	 */
	public void voleCanard(int numCanard) {

		max = 500;
		min = 100;
		ecart = max - min;
		// 100 to 499 sets both the horizontal drift and the tilt.
		hasard = rand.nextInt(ecart) + min;

		// Tilt is hasard / 20: 300 gives 15 degrees.
		spriteCanard[numCanard].setRotation((float) hasard / 20);
		spriteCanard[numCanard].animate(vitesseCanard, 1, 2, true);
		// Over 5 s it moves hasard to the right and 600 up, while scaling to 1.4 x 1.2 in the
		// first 0.5 s.
		spriteCanard[numCanard].registerEntityModifier(new ParallelEntityModifier(
				new MoveXModifier(5, spriteCanard[numCanard].getX(),
						spriteCanard[numCanard].getX() + hasard),
				new MoveYModifier(5, spriteCanard[numCanard].getY(),
						spriteCanard[numCanard].getY() + 600f),
				new ScaleModifier(0.5f, 1f, 1.4f, 1f, 1.2f)));
		// Removal finished; the next ground contact can be processed.
		canardEnCours = false;

	}

	// ++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++
	// GESTION DE LA VRAIE FIN ET DE LA PARTIE
	// ++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++

	public void vraiFin(final File file) {
		// SON CAMERA
		sonCamera.play();

		// ON CACHE LE HUD
		textDistance.setVisible(false);
		// The best-score text only served the captured picture.
		textCoins.setVisible(false);
		textBestFin.setVisible(false);

		// ON ISOLE ET ON REPOSITIONNE LE FILTRE DU HUD
		spriteFiltre.detachSelf();
		// The filter goes back to the HUD, centred on the camera.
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
				// Sharing is allowed only once the pop-in has ended at scale 1.
				if (pSceneTouchEvent.isActionDown() && this.getScaleX() == 1f) {

					Intent share = new Intent(Intent.ACTION_SEND);

					// Shares the captured JPEG through the system chooser, using the file's URI.
					share.setType("image/jpeg");
					share.putExtra(Intent.EXTRA_TEXT, "Very Bad Roads > https://short.example/abc123 < #VeryBadRoads");
					share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));

					startActivity(Intent.createChooser(share, "Send your picture using:"));


				}
				return true;
			}
		};
		// The picture is 200 units square, 110 right of the HUD centre.
		hud.registerTouchArea(spriteScreen);
		hud.attachChild(spriteScreen);
		spriteScreen.setRotation(-2f);

		// Coordinates are local to spriteScreen, which it is attached to; its touch area is on the
		// HUD.
		spriteShare = new Sprite(
				200f,
				100f,
				30f, 120f,
				textureShare, vbom) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
										 final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown() && spriteScreen.getScaleX() == 1f) {

					Intent share = new Intent(Intent.ACTION_SEND);
					share.setType("image/jpeg");
					share.putExtra(Intent.EXTRA_TEXT, "Very Bad Roads > https://short.example/abc123 < #VeryBadRoads");
					share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));

					startActivity(Intent.createChooser(share, "Send your picture using:"));

				}
				return true;
			}
		};
		hud.registerTouchArea(spriteShare);
		spriteScreen.attachChild(spriteShare);

		// Hidden for 0.1 s, then pops from 1.2 to 1.0 while tilting from -2 to 2 degrees.
		spriteScreen.registerEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.1f, 0.0f, 0.0f, EaseBackIn.getInstance()), new ParallelEntityModifier(new ScaleModifier(0.2f, 1.2f, 1.0f, EaseBackIn.getInstance()), new RotationModifier(0.2f, -2f, 2f, EaseBackIn.getInstance()))));

		// ON AFFICHE LE BOUTON QUIT
		if (spriteButtonQuit == null) {
			// On this screen quit sits 155 left of centre, beside the picture.
			spriteButtonQuit = new AnimatedSprite(
					hud.getX() + hud.getWidth() / 2 - 155,
					hud.getY() + hud.getHeight() / 2,
					50f, 50f,
					textureButtonsUI.deepCopy(), vbom) {
				@Override
				public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
											 final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
					// Quit works only after its pop-in ends at scale 1.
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
			// Detaching and attaching again puts it last among the HUD children, drawn on top.
			hud.attachChild(spriteButtonQuit);
			hud.registerTouchArea(spriteButtonQuit);
			spriteButtonQuit.setPosition(
					hud.getX() + hud.getWidth() / 2 - 155,
					hud.getY() + hud.getHeight() / 2);
			spriteButtonQuit.setIgnoreUpdate(false);
			spriteButtonQuit.setScale(1.2f);
			spriteButtonQuit.setVisible(true);
		}

		// ANIMABLE POUR QU'ON REMARQUE
		spriteButtonQuit.registerEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.1f, 0.0f, 0.0f, EaseBackIn.getInstance()), new ScaleModifier(0.2f, 1.1f, 1.0f, EaseBackIn.getInstance())));

		// ON AFFICHE LE BOUTON RESTART
		if (spriteButtonRestart == null) {
			// Restart sits 95 left of centre and reacts to any touch down.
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
			// Distance and coin texts sit 50 above and below the restart button, 125 left of
			// centre.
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
		// Texts pop in from 0.245 to 0.2 scale after a 0.1 s delay.
		textDistanceBis.registerEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.1f, 0.0f, 0.0f, EaseBackIn.getInstance()), new ScaleModifier(0.2f, 0.245f, 0.2f, EaseBackIn.getInstance())));

		// ON AFFICHE LES COINS
		if (textCoinsBis == null) {
			textCoinsBis = new Text(
					hud.getX() + hud.getWidth() / 2 - 125,
					spriteButtonRestart.getY() - 50,
					fontInter, coins + " " + getText(R.string.coinsUI), 40, getVertexBufferObjectManager());
			// A new coin text starts at 0.23 scale, a reused one at 0.245.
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
		// Driving controls are taken off the HUD.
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
		// Modal update stops sceneJeu; onResumeGame checks for sceneFin to restart the music.
		sceneJeu.setChildScene(sceneFin, false, true, true);
		// Input is allowed again for the end-screen buttons.
		clickAutorise = true;
	}

	/**
	 * Builds and reveals the end-of-run screen: the quit and restart buttons, the distance
	 * and coin texts, the game over label, and the switch to the end scene.
	 */
	public void vraiFinRate() {
		// Same end screen as vraiFin but without the picture: the controls sit on the right and a
		// game over text fills the left.
		this.sonCamera.play();
		this.textDistance.setVisible(false);
		this.textCoins.setVisible(false);
		this.textBestFin.setVisible(false);
		
		// The filter returns to the HUD centre as in vraiFin.
		spriteFiltre.detachSelf();
		hud.attachChild(spriteFiltre);
		spriteFiltre.setPosition(this.hud.getX()+this.mCamera.getWidth()/2, this.hud.getY()+this.mCamera.getHeight()/2);
				
		this.spriteScreenTop.setVisible(false);
		
		// Black stays full for 0.1 s, then fades to 0.7.
		recNoir.registerEntityModifier(new SequenceEntityModifier(new AlphaModifier(0.1f, 1, 1), new AlphaModifier(0.2f, 1, 0.7f)));
		
		if(this.spriteButtonQuit == null) {
			// Quit sits 155 right of centre here, mirroring the layout with a picture.
			this.spriteButtonQuit = new AnimatedSprite(this.hud.getX()+this.hud.getWidth()/2+155, this.hud.getY()+this.hud.getHeight()/2, 50, 50, this.textureButtonsUI.deepCopy(), this.vbom) {
			    @Override
			    public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
			    	if(pSceneTouchEvent.isActionDown()) {
						// Only after the pop-in has ended at scale 1.
						if(spriteButtonQuit.getScaleX() == 1) {
							sonClick.play();
							gestionQuit();
						}
					}						
					return true;
				}
			};
			this.hud.registerTouchArea(spriteButtonQuit);
			this.hud.attachChild(this.spriteButtonQuit);
			this.spriteButtonQuit.setCurrentTileIndex(0);
		} else {
			// Reattaching puts the reused button on top of the HUD children.
			this.hud.detachChild(this.spriteButtonQuit);
			this.hud.attachChild(this.spriteButtonQuit);
			this.hud.registerTouchArea(this.spriteButtonQuit);
			this.spriteButtonQuit.setPosition(this.hud.getX()+this.hud.getWidth()/2+155, this.hud.getY()+this.hud.getHeight()/2);
			this.spriteButtonQuit.setIgnoreUpdate(false);
			this.spriteButtonQuit.setScale(1.2f);
			this.spriteButtonQuit.setVisible(true);
		}
		if(true) {
			this.spriteButtonQuit.registerEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.1f, 0, 0, EaseBackIn.getInstance()), new ScaleModifier(0.2f, 1.1f, 1, EaseBackIn.getInstance())));
		}
		
		if(this.spriteButtonRestart == null) {
			// Restart 95 right of centre.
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
			// After the pop-in, restart pulses forever: it holds 0.7 s, snaps to 0.8 and back,
			// then to 0.96 and back.
			this.spriteButtonRestart.registerEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.1f, 0, 0, EaseBackIn.getInstance()), new ScaleModifier(0.2f, 1.1f, 1, EaseBackIn.getInstance()), new LoopEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.7f, 1, 1, EaseBackOut.getInstance()), new ScaleModifier(0.3f, 0.8f, 1, EaseBackOut.getInstance()), new ScaleModifier(0.2f, 0.96f, 1, EaseBackOut.getInstance())))));
		}
		
		if(this.textDistanceBis == null) {
			// Texts sit 125 right of centre, 50 above and below restart.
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
		
		// Controls are hidden as on the other end screen.
		this.hud.unregisterTouchArea(this.spriteButtonPause);
		this.hud.unregisterTouchArea(this.spriteButtonGauche);
		this.hud.unregisterTouchArea(this.spriteButtonDroite);
		this.spriteButtonPause.setVisible(false);
		this.spriteButtonGauche.setVisible(false);
		this.spriteButtonDroite.setVisible(false);
		
		// Game over text 100 left of centre, where vraiFin puts the picture; the label comes from
		// the string resources.
		this.textGameOver = new Text(this.hud.getX()+this.hud.getWidth()/2-100, this.hud.getY()+this.hud.getHeight()/2, this.fontInter, getText(R.string.gameOver), 40, this.getVertexBufferObjectManager());
		this.textGameOver.setScale(0.5f);
		this.textGameOver.setRotation(-5);
		hud.attachChild(textGameOver);
		if(true) {
			// Pops from 0.5 to 0.4 scale after a 0.1 s delay.
			this.textGameOver.registerEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.1f, 0, 0, EaseBackIn.getInstance()), new ScaleModifier(0.2f, 0.5f, 0.4f, EaseBackIn.getInstance())));
		}
		
		if(this.sceneFin == null) {
			this.sceneFin = new Scene();
			this.sceneFin.setBackgroundEnabled(false);
		}
		
		// The end scene freezes sceneJeu as a modal child.
		sceneJeu.setChildScene(sceneFin, false, true, true);
		
		this.clickAutorise = true;
	}

}
