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

/**
 * Activity that runs route 3, built on AndEngine scenes with a Box2D physics world.
 */
public class Route3 extends BaseGameActivity {

    public static final String PREFS_DONNEES = "savesJeu";
    private static final float taillePhy = 100.0f;
    private AdRequest adRequestInter;
    private InterstitialAd interstitial;
    private Camera mCamera;
    private float cameraWidth;
    private float cameraHeight;
    private VertexBufferObjectManager vbom;
    /**
     * Fixed at 3 for this activity.
     */
    private int quelleRoute = 3;
    private float hauteurFinale = 0.0f;
    private boolean jouerPubs = true;
    private int compteurInter = 0;
    //vungle
    final VunglePub vunglePub = VunglePub.getInstance();
    private boolean jouerMusic = true;
    private final EventListener vungleListener = new EventListener() {
        @Override
        public void onAdEnd(boolean wasCallToActionClicked) {
        }

        @Override
        public void onAdStart() {
        }

        @Override
        public void onAdUnavailable(String reason) {
        }

        @Override
        public void onAdPlayableChanged(boolean isAdPlayable) {
        }

        @Override
        public void onVideoView(boolean isCompletedView, int watchedMillis, int videoDurationMillis) {
            // Music is restarted once the video ad view has been reported, whether or not it was
            // watched to the end.
            mMusic.play();
        }
    };
    private int quelVehicule = 0;
    private int donPneus = 0;
    private int donMoteur = 0;
    private int donSuspensions = 0;
    private float laPositionX = 0.0f;
    private float laPositionY = 0.0f;
    //random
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

    private HUD hud = new HUD();

    // HUD GENERAL
    private Sprite spriteButtonGauche;
    private Sprite spriteButtonDroite;
    private Sprite spriteButtonPause;
    private ITextureRegion textureButtonDir;
    private Rectangle recPointDepartDistance;
    private Line ligneBloc;
    private Line ligneMilieu;
    private Line lineRecharge;
    private Rectangle recRecharge;
    private Rectangle recCamera;
    private ITextureRegion textureButtonPause;
    private Text textDistance;
    private Font fontInter;

    private Text textCoins;
    private TextureRegion textureCoins;

    //Audio
    private Sound sonCoins;
    private Sound sonCamera;
    private Music mMusic;
    private Sound sonClick;

    private boolean clickAutorise = false;

    private float tempsDepartAnims = 0;
    private float tempsAnims = 0;

    // Specific Textures
    private TextureRegion textureScreenTop;
    private Sprite spriteScreenTop;
    private BitmapTextureAtlas mBitmapTextureAtlasScreen;
    private TextureRegion textureScreen;
    private Sprite spriteFiltre;
    private ITextureRegion textureHudFiltre;

    private BitmapTextureAtlas mBitmapTextureAtlasFond;
    private ITextureRegion textureFond;
    private Sprite spriteFond;
    private BitmapTextureAtlas mBitmapTextureAtlasMilieu;
    private ITextureRegion textureMilieu;
    private Rectangle recMilieu;
    private Entity entityMilieu;
    // PHYSICS
    private PhysicsWorld mPhysicsWorld;
    private Vector2[] verticesSol;
    //SCENE DE JEU
    private Scene sceneJeu;
    private Entity entityAddOns;
    private Text textCoin;
    private Text textDistanceBis;
    private Sprite[] spriteMilieu = new Sprite[3];
    private Text textCoinsBis;
    private TiledTextureRegion textureStop;
    private TiledTextureRegion textureCanard;
    private AnimatedSprite spriteStop;
    // loading
    private Scene sceneLoading;
    private Text textLoading;
    private ITextureRegion textureBlanche;
    private Rectangle recNoir;
    // pauses
    private Scene scenePause;
    private ITextureRegion textureShare;
    private AnimatedSprite spriteButtonQuit;
    private AnimatedSprite spriteButtonResume;
    private AnimatedSprite spriteButtonRestart;
    private Sprite spriteShare;
    // specific
    private Sprite spriteVehicle;
    private ITextureRegion textureVehicle;
    private Rectangle recBaseVehicle;
    private Text textGameOver;
    private Scene sceneFin;
    private Text textBestFin;
    private ScreenCapture screenCapture;
    private Vector2 vector2;
    private Vector2 vector1;
    private Vector2 vector4;
    private Vector2 vector3;
    private TiledTextureRegion textureColonne;
    private TiledTextureRegion textureEtoile;
    private TiledTextureRegion texturePetitPoisson1;
    private TiledTextureRegion texturePetitPoisson0;
    private TiledTextureRegion textureGrosPoisson;

    private TiledTextureRegion textureZebra;

    // Specific Textures
    private BitmapTextureAtlas mBitmapTextureAtlasDeco0;

    private ITextureRegion textureRoue;

    // Variables inherant au physics body
    private AnimatedSprite[] spriteSol = new AnimatedSprite[16];
    private AnimatedSprite[] recSol = new AnimatedSprite[16];
    private BodyDef[] bodyDef = new BodyDef[16];
    private Body[] bodySol = new Body[16];
    private PolygonShape[] poly = new PolygonShape[16];
    private FixtureDef[] solFixture = new FixtureDef[16];

    private int quelBloc = 0;
    private float blocX = 0.0f;
    private float blocY = 0.0f;
    // RELOAD
    private int baseCompteurReload = 7;
    private int compteurReload = 0;
    private int numeroReload = 0;

    private AnimatedSprite[] spriteDeco = new AnimatedSprite[16];

    // Wheels, axles and their joints
    private Rectangle[] recRoue = new Rectangle[3];
    private Rectangle[] recAxe = new Rectangle[3];
    private Body[] bodyRoue = new Body[3];
    private Body[] bodyAxe = new Body[3];
    private PhysicsConnector[] connectorRoue = new PhysicsConnector[3];
    private PhysicsConnector[] connectorAxe = new PhysicsConnector[3];
    private RevoluteJoint[] jointMoteur = new RevoluteJoint[3];
    private PrismaticJoint[] jointSuspensions = new PrismaticJoint[3];

    // Variables inherant au physics body
    private AnimatedSprite[] spriteCanard = new AnimatedSprite[10];
    private Body[] bodyCanard = new Body[10];
    private PhysicsConnector[] phyCanard = new PhysicsConnector[10];
    private boolean canardEnCours = false;
    private int tempsCanards = 0;
    /**
     * Two entries, one value for each animation frame.
     */
    private static final long[] vitesseCanard = {100, 100};
    private int baseNombreCanards = 8;
    private int nombreCanards = 8;
    // Vehicle torques and speeds
    private float CAR_TORQUE_AVANCE = 0.045f;
    private float CAR_FORWARDS_SPEED = 40;
    private float CAR_TORQUE_FREINE = 0.045f;
    /**
     * Negative, so the motor turns the wheels the other way from CAR_FORWARDS_SPEED.
     */
    private float CAR_REVERSE_SPEED = -20;
    private float CAR_TORQUE_STOP = 0.005f;
    /**
     * Zero speed, so the motor brakes the wheel to a stop using CAR_TORQUE_STOP.
     */
    private static final float CAR_STOP_SPEED = 0;
    private float calculAvance = 0.0f;
    private float calculRecule = 0.0f;
    private float calculPneus = 0.0f;
    private float calculSuspensions = 0.0f;
    private float positionCamionX = 0.0f;
    private float positionCamionY = 0.0f;
    private Body bodyVehicle;
    private PhysicsConnector phyVehicle;
    private boolean reussiteScoreRoute = false;
    private int scoreTotal = 0;
    private int canardsTotal = 0;
    private boolean reussiteScoreTotal = false;
    private boolean reussiteScoreTotalMega = false;
    private boolean reussiteCanardsTotal = false;
    private boolean reussiteCanardsTotalMega = false;
    private BitmapTextureAtlas mBitmapTextureAtlasSol1;
    private TiledTextureRegion textureSol1;
    private BitmapTextureAtlas mBitmapTextureAtlasSol2;
    private TiledTextureRegion textureSol2;
    private BitmapTextureAtlas mBitmapTextureAtlasSol0;
    private TiledTextureRegion textureSol0;
    private BitmapTextureAtlas mBitmapTextureAtlasBig;
    private TiledTextureRegion textureBulleFont;
    private TiledTextureRegion textureBulleMilieu;
    private TiledTextureRegion textureButtonsUI;
    private TiledTextureRegion texturePerso1;
    private TiledTextureRegion texturePerso2;
    private TiledTextureRegion texturePerso3;
    private float largeurBulles0 = 0;
    private float largeurBulles1 = 0;
    private Sprite[] spriteBulleFont = new Sprite[6];
    private AnimatedSprite[] spritePoissonFont = new AnimatedSprite[2];
    private Sprite spriteScreen;
    private Rectangle[] recPoissonMilieu = new Rectangle[3];
    private Sprite[] spriteBulleMilieu = new Sprite[18];

    /**
     * Suppresses the lint warning for View flags newer than the minimum SDK, since each use is
     * guarded by an SDK_INT check.
     */
    @SuppressLint("NewApi")
    private void dimSoftButtonsIfPossible() {
        if (Build.VERSION.SDK_INT >= 19) {
            if (getWindow().getDecorView() != null) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
            }
        } else if (Build.VERSION.SDK_INT >= 14) {
            if (getWindow().getDecorView() != null) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
            }
        }
    }

    // Physics definitions for collisions
    private ContactListener createContactListener() {

        ContactListener contactListener = new ContactListener() {

            public void beginContact(Contact contact) {
            }

            public void endContact(Contact contact) {
            }

            public void preSolve(Contact contact, Manifold oldManifold) {
            }

            // Box2D may report the two fixtures of a contact in either order, so every pair is
            // tested both ways round.
            public void postSolve(Contact contact, ContactImpulse impulse) {

                // User data is compared with ==, which matches only the same String instance. The
                // tags on bodies must therefore come from these same string literals.
                if ((contact.getFixtureA().getBody().getUserData() == "canard") && (contact.getFixtureB().getBody().getUserData() == "camion")) {
                    // Only a contact that actually pushes (impulse above zero) between a duck and
                    // the truck resets tempsCanards. The first contact point alone is read.
                    if (impulse.getNormalImpulses()[0] > 0) {
                        tempsCanards = 0;
                    }
                } else if ((contact.getFixtureA().getBody().getUserData() == "camion") && (contact.getFixtureB().getBody().getUserData() == "canard")) {
                    if (impulse.getNormalImpulses()[0] > 0) {
                        tempsCanards = 0;
                    }
                }

                // Against the ground the test is >= 0, so any touch counts, even one with zero
                // impulse.
                if ((contact.getFixtureA().getBody().getUserData() == "canard") && (contact.getFixtureB().getBody().getUserData() == "sol")) {
                    if (impulse.getNormalImpulses()[0] >= 0) {
                        lancementCanard(contact.getFixtureA().getBody());
                    }
                } else if ((contact.getFixtureA().getBody().getUserData() == "sol") && (contact.getFixtureB().getBody().getUserData() == "canard")) {
                    if (impulse.getNormalImpulses()[0] >= 0) {
                        lancementCanard(contact.getFixtureB().getBody());
                    }
                }
            }
        };
        return contactListener;
    }

    // Bubbles and background characters
    private float hauteurBulles = 0;
    private float positionBullesX = 0;
    private int quelAutre = 0;
    private AnimatedSprite[] spriteAutre = new AnimatedSprite[6];
    private int ancienPerso = 0;
    private int ancienPosition = 0;
    private int ancienneCombi = 0;
    private int valCoin = 50;

    /**
     * Picks the next block type at random, with a pool that grows with the score. Slot 0 of each
     * array is never assigned, so it keeps Java's default 0 and type 0 is always one of the
     * choices. nextInt(length) returns 0 to length-1, so every slot is equally likely. Below 300
     * that is types 0 to 19 at 1 in 20 each. From 300 to 599 types 30 to 42 join, for 1 in 33
     * each. From 600 up types 60 to 63 also join, for 1 in 37 each.
     */
    public void aQuelType() {
        if (score < 300) {
            int[] types = new int[20];
            types[1] = 1;
            types[2] = 2;
            types[3] = 3;
            types[4] = 4;
            types[5] = 5;
            types[6] = 6;
            types[7] = 7;
            types[8] = 8;
            types[9] = 9;
            types[10] = 10;
            types[11] = 11;
            types[12] = 12;
            types[13] = 13;
            types[14] = 14;
            types[15] = 15;
            types[16] = 16;
            types[17] = 17;
            types[18] = 18;
            types[19] = 19;
            // With min at 0, ecart equals the array length, so the drawn index never goes past the
            // last slot. Adding a type means growing the array and filling the new slot, or type 0
            // gets picked in its place.
            max = types.length;
            min = 0;
            ecart = max - min;
            hasard = rand.nextInt(ecart) + min;
            gestionBlocs(types[hasard]);
        } else if (score < 600) {
            int[] types = new int[33];
            types[1] = 1;
            types[2] = 2;
            types[3] = 3;
            types[4] = 4;
            types[5] = 5;
            types[6] = 6;
            types[7] = 7;
            types[8] = 8;
            types[9] = 9;
            types[10] = 10;
            types[11] = 11;
            types[12] = 12;
            types[13] = 13;
            types[14] = 14;
            types[15] = 15;
            types[16] = 16;
            types[17] = 17;
            types[18] = 18;
            types[19] = 19;
            types[20] = 30;
            types[21] = 31;
            types[22] = 32;
            types[23] = 33;
            types[24] = 34;
            types[25] = 35;
            types[26] = 36;
            types[27] = 37;
            types[28] = 38;
            types[29] = 39;
            types[30] = 40;
            types[31] = 41;
            types[32] = 42;
            max = types.length;
            min = 0;
            ecart = max - min;
            hasard = rand.nextInt(ecart) + min;
            gestionBlocs(types[hasard]);
        } else {
            int[] types = new int[37];
            types[1] = 1;
            types[2] = 2;
            types[3] = 3;
            types[4] = 4;
            types[5] = 5;
            types[6] = 6;
            types[7] = 7;
            types[8] = 8;
            types[9] = 9;
            types[10] = 10;
            types[11] = 11;
            types[12] = 12;
            types[13] = 13;
            types[14] = 14;
            types[15] = 15;
            types[16] = 16;
            types[17] = 17;
            types[18] = 18;
            types[19] = 19;
            types[20] = 30;
            types[21] = 31;
            types[22] = 32;
            types[23] = 33;
            types[24] = 34;
            types[25] = 35;
            types[26] = 36;
            types[27] = 37;
            types[28] = 38;
            types[29] = 39;
            types[30] = 40;
            types[31] = 41;
            types[32] = 42;
            types[33] = 60;
            types[34] = 61;
            types[35] = 62;
            types[36] = 63;
            max = types.length;
            min = 0;
            ecart = max - min;
            hasard = rand.nextInt(ecart) + min;
            gestionBlocs(types[hasard]);
        }
    }

    /**
     * Body removal is queued with runOnUpdateThread rather than done here. Box2D does not allow
     * destroying a body while the world is stepping or inside a contact callback such as
     * postSolve.
     */
    public void actionCanard(int quelCanard) {

        runOnUpdateThread(new Runnable() {
            @Override
            public void run() {

                    // The connector is unregistered before the body is destroyed, so the sprite is
                    // no longer synced to a body that has been freed.
                    mPhysicsWorld.unregisterPhysicsConnector(phyCanard[quelCanard]);
                    // The connector and body slots are cleared to null before voleCanard runs with
                    // the same index.
                    phyCanard[quelCanard] = null;
                    mPhysicsWorld.destroyBody(bodyCanard[quelCanard]);
                    bodyCanard[quelCanard] = null;
                    voleCanard(quelCanard);
                }
        });

    }

}
