/*
 * Runs one driving level as an AndEngine activity with Box2D physics. onCreateEngineOptions reads
 * settings and saved progress and onCreateResources loads the font and sounds. A loading scene
 * then hands over to chargementJeu, which polls until every texture atlas is on the GPU and calls
 * creationJeu to build the physics world, the parallax layers, the vehicle and a ring of 16 ground
 * blocks. Two update handlers on the game scene drive play: a per-frame one for the camera, block
 * and scenery recycling, wheel motors and suspension, and a 0.1 s timer for score, coins, duck
 * refills and the end countdown. The contact listener launches any duck that touches the ground.
 * Pause, restart and quit share many fields, and toutDetruire frees everything so creationJeu can
 * rebuild the run or the menu can reopen.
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
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.background.Background;
import org.andengine.extension.physics.box2d.FixedStepPhysicsWorld;
import org.andengine.input.touch.TouchEvent;
import com.vungle.publisher.AdConfig;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.util.modifier.ease.EaseBackIn;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Process;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import com.badlogic.gdx.physics.box2d.joints.PrismaticJointDef;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJointDef;
import java.io.IOException;
import org.andengine.audio.music.MusicFactory;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.engine.Engine;
import org.andengine.engine.LimitedFPSEngine;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.opengl.font.FontFactory;
import org.andengine.util.FileUtils;
import org.andengine.util.debug.Debug;
import android.content.Intent;
import android.view.Gravity;
import android.widget.FrameLayout;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.opengl.view.RenderSurfaceView;
import org.andengine.util.modifier.ease.EaseSineInOut;
import android.net.Uri;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.util.modifier.ease.EaseBackOut;
import org.andengine.entity.modifier.IEntityModifier;

public class Route3 extends BaseGameActivity {

    /**
     * SharedPreferences file name shared by every load in onCreateEngineOptions and by every
     * sauvegarde method.
     */
    public static final String PREFS_DONNEES = "savesJeu";
    /**
     * Scene units per metre. Positions are divided by it when bodies and shapes are made, and it
     * is passed to every PhysicsConnector, so 125 scene units become 1.25 m.
     */
    private static final float taillePhy = 100.0f;
    private AdRequest adRequestInter;
    private InterstitialAd interstitial;
    private Camera mCamera;
    private float cameraWidth;
    private float cameraHeight;
    private VertexBufferObjectManager vbom;
    /**
     * Route number. It picks the asset folder gfx/route3/, the per-route best-score and
     * achievement keys, and the end-screen string.
     */
    private int quelleRoute = 3;
    /**
     * Camera height in scene units, computed so the 500-unit-wide camera keeps the screen's aspect
     * ratio.
     */
    private float hauteurFinale = 0.0f;
    /**
     * Read from preferences. When false no interstitial is created and gestionRestart skips all ad
     * handling.
     */
    private boolean jouerPubs = true;
    /**
     * Counts restarts for the six-step ad cycle in gestionRestart. It is saved so the cycle
     * carries over between sessions.
     */
    private int compteurInter = 0;
    //vungle
    final VunglePub vunglePub = VunglePub.getInstance();
    private boolean jouerMusic = true;
    /**
     * Only onVideoView acts, restarting the level music; every other callback is empty.
     */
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
            mMusic.play();
        }
    };
    /**
     * Selected vehicle and its tyre, engine and suspension levels, read per vehicle from
     * preferences. creationVoiture and roue turn these levels into torque, tyre friction and axle
     * density.
     */
    private int quelVehicule = 0;
    private int donPneus = 0;
    private int donMoteur = 0;
    private int donSuspensions = 0;
    /**
     * Camera centre in scene units, set in onCreateScene. The vehicle spawn, the camera rectangle
     * and the first road height are placed relative to it.
     */
    private float laPositionX = 0.0f;
    private float laPositionY = 0.0f;
    //random
    private Random rand = new Random();
    /**
     * Scratch values shared by every random draw. Each draw sets max and min, takes ecart = max -
     * min and stores rand.nextInt(ecart) + min in hasard, which is always in [min, max).
     */
    private int hasard = 0;
    private int max = 0;
    private int min = 0;
    private int ecart = 0;
    /**
     * Held state of the right (forward) and left (reverse) HUD buttons, read every frame by the
     * motor code.
     */
    private boolean clickAvant = false;
    private boolean clickArriere = false;
    /**
     * score is the metres gained this run, distanceParcouru the farthest whole metre reached, and
     * bestScore the saved best for this route. The 0.1 s timer updates all three.
     */
    private int score = 0;
    private int bestScore = 0;
    private int distanceParcouru = 0;
    /**
     * Saved coin balance; recupererCoins adds valCoin for each pickup.
     */
    private int coins = 0;
    /**
     * Nine coin sprites reused in a ring by poserCoins, three per coin-bearing block.
     */
    private Sprite[] spriteCoins = new Sprite[9];
    /**
     * Counts built blocks. Reaching 6 resets it to 0 and arms mettreCoins, so every sixth block
     * carries coins; starting at -12 keeps the first 18 blocks free of coins.
     */
    private int quandCoins = -12;
    private boolean mettreCoins = false;
    /**
     * Next slot of spriteCoins to fill, wrapping from 8 back to 0.
     */
    private int quelCoin = 0;
    /**
     * When true, the wheels get no drive. It is set after ten 0.1 s ticks with no duck pushing on
     * the vehicle, or when the last duck is lost.
     */
    private boolean plusDeJus = false;
    /**
     * Ticks of 0.1 s left before the run ends while plusDeJus holds, so 30 gives 3 s. A refill at
     * a reload station puts it back to 30.
     */
    private int compteurFin = 30;

    /**
     * Replaced by a fresh HUD in creationJeu and disposed in toutDetruire.
     */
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

    /**
     * Gate for buttons and keys. It is cleared while pause, restart, quit or the end sequence are
     * under way, so a second tap cannot start them again.
     */
    private boolean clickAutorise = false;

    /**
     * Scratch durations in seconds for the random bubble animations.
     */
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

    /**
     * Slot the next block goes into. bloc advances it and wraps 15 to 0, so the oldest block is
     * always the one replaced.
     */
    private int quelBloc = 0;
    /**
     * Centre x of the next block, advanced by 125 per block, and the road height at the joint
     * where the next block starts.
     */
    private float blocX = 0.0f;
    private float blocY = 0.0f;
    // RELOAD
    private int baseCompteurReload = 7;
    /**
     * Batches placed since the last reload station.
     */
    private int compteurReload = 0;
    /**
     * Slot holding the current reload post, whose tile rechargerCaisse switches once it has given
     * a duck.
     */
    private int numeroReload = 0;

    /**
     * Decoration per road slot: columns on even slots, the zebra crossing and the reload post.
     * bloc frees it together with its slot.
     */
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
    /**
     * True from the moment a duck is launched until voleCanard starts its flight; lancementCanard
     * ignores other ground contacts meanwhile.
     */
    private boolean canardEnCours = false;
    /**
     * Ticks of 0.1 s since a duck last pushed on the vehicle. The contact listener resets it to 0,
     * and ten or more sets plusDeJus.
     */
    private int tempsCanards = 0;
    /**
     * Frame times in milliseconds for the two-frame animations of ducks and fish.
     */
    private static final long[] vitesseCanard = {100, 100};
    /**
     * Ducks a fresh vehicle carries, set per vehicle. nombreCanards counts the ducks left, and
     * toutDetruire restores it from this value.
     */
    private int baseNombreCanards = 8;
    private int nombreCanards = 8;
    // Vehicle torques and speeds
    private float CAR_TORQUE_AVANCE = 0.045f;
    private float CAR_FORWARDS_SPEED = 40;
    private float CAR_TORQUE_FREINE = 0.045f;
    private float CAR_REVERSE_SPEED = -20;
    private float CAR_TORQUE_STOP = 0.005f;
    private static final float CAR_STOP_SPEED = 0;
    /**
     * Working values for the upgrade-scaled engine torque, tyre friction and axle density.
     */
    private float calculAvance = 0.0f;
    private float calculRecule = 0.0f;
    private float calculPneus = 0.0f;
    private float calculSuspensions = 0.0f;
    /**
     * Camera lead. positionCamionX eases toward a value set by horizontal speed and is kept at or
     * above -120; positionCamionY is a fixed vertical offset chosen per vehicle.
     */
    private float positionCamionX = 0.0f;
    private float positionCamionY = 0.0f;
    private Body bodyVehicle;
    private PhysicsConnector phyVehicle;
    /**
     * Achievement flags. Each is set once when its threshold is crossed and written by
     * sauvegardeReussites; scoreTotal and canardsTotal are lifetime totals.
     */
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
    /**
     * Scratch offsets reused by the bubble and scenery builders.
     */
    private float largeurBulles0 = 0;
    private float largeurBulles1 = 0;
    /**
     * Six background bubbles, children of the camera rectangle so they stay fixed on screen.
     */
    private Sprite[] spriteBulleFont = new Sprite[6];
    private AnimatedSprite[] spritePoissonFont = new AnimatedSprite[2];
    private Sprite spriteScreen;
    /**
     * Invisible anchors moved with each middle sprite. Bubbles and scenery hang from them, so they
     * travel with their sprite.
     */
    private Rectangle[] recPoissonMilieu = new Rectangle[3];
    /**
     * Eighteen middle-layer bubbles, six on each anchor in recPoissonMilieu.
     */
    private Sprite[] spriteBulleMilieu = new Sprite[18];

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

        // Box2D calls postSolve while the world steps, so this listener only records or forwards.
        // A duck pushing on the vehicle resets tempsCanards, and a duck touching the ground goes
        // to lancementCanard. The tags are the literals passed to setUserData, compared by
        // reference, and both fixture orders are checked because A and B come in either order.
        ContactListener contactListener = new ContactListener() {

            public void beginContact(Contact contact) {
            }

            public void endContact(Contact contact) {
            }

            public void preSolve(Contact contact, Manifold oldManifold) {
            }

            public void postSolve(Contact contact, ContactImpulse impulse) {

                // A duck resting on the vehicle gives a positive impulse each step, which keeps
                // tempsCanards at 0. Once no duck does, the 0.1 s timer starts counting up.
                if ((contact.getFixtureA().getBody().getUserData() == "canard") && (contact.getFixtureB().getBody().getUserData() == "camion")) {
                    if (impulse.getNormalImpulses()[0] > 0) {
                        tempsCanards = 0;
                    }
                } else if ((contact.getFixtureA().getBody().getUserData() == "camion") && (contact.getFixtureB().getBody().getUserData() == "canard")) {
                    if (impulse.getNormalImpulses()[0] > 0) {
                        tempsCanards = 0;
                    }
                }

                // Zero is accepted here as well, so any solved contact with the ground, however
                // light, launches the duck.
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
    /**
     * Six scenery sprites on the middle layer, filled in a ring by the faire*Milieu methods, with
     * quelAutre as the next slot.
     */
    private AnimatedSprite[] spriteAutre = new AnimatedSprite[6];
    /**
     * Last spot, character and combination drawn, so the next draw can avoid repeating them.
     */
    private int ancienPerso = 0;
    private int ancienPosition = 0;
    private int ancienneCombi = 0;
    /**
     * Coins earned per pickup. It is reset to 50 in creationJeu and raised by 10 at each reload
     * station.
     */
    private int valCoin = 50;

    /**
     * Picks the next four-block pattern at random from a pool that grows with score: types 0 to 19
     * below 300 m, also 30 to 42 below 600 m, and also 60 to 63 beyond. Index 0 is never assigned,
     * so it keeps Java's default 0 and type 0 is in every pool. nextInt(length) returns
     * 0..length-1, so each entry has an equal chance, e.g. 1 in 33 between 300 and 599 m.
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
     * Reached from postSolve while the world is stepping, when bodies may not be destroyed, so the
     * work is posted to the update thread. The connector is removed first so nothing reads the
     * body after destruction. The sprite stays and voleCanard flies it away.
     */
    public void actionCanard(int quelCanard) {

        runOnUpdateThread(new Runnable() {
            @Override
            public void run() {

                    mPhysicsWorld.unregisterPhysicsConnector(phyCanard[quelCanard]);
                    phyCanard[quelCanard] = null;
                    mPhysicsWorld.destroyBody(bodyCanard[quelCanard]);
                    bodyCanard[quelCanard] = null;
                    voleCanard(quelCanard);
                }
        });

    }

  //----decor----

					public void bloc(int numBloc){
						// Builds one 125-unit block in slot quelBloc after freeing whatever
						// occupied it. Each numBloc picks a tile, a body made of one or more
						// four-corner pieces, a column and coin heights. Most odd numbers mirror
						// the even one before them, and 98/99 are the flat reload pieces. blocY is
						// lowered to the block centre before building and moved to the block's
						// right-hand joint after, so the two offsets together give the height
						// change across the block.
						quandCoins++;
						// Example: from -12, the 18th call brings it to 6; from then on, every
						// sixth call arms coins.
						if(quandCoins==6){
							quandCoins=0;
							mettreCoins=true;
						}

						//on enleve
						if(spriteSol[quelBloc]!=null){
							if(spriteDeco[quelBloc]!=null){
								spriteDeco[quelBloc].detachSelf();
								spriteDeco[quelBloc].dispose();
								spriteDeco[quelBloc]=null;
							}
							// Each part is detached from the scene, disposed and nulled. recSol is
							// filled only for a block built with its filler.
							spriteSol[quelBloc].detachSelf();
							spriteSol[quelBloc].dispose();
							spriteSol[quelBloc]=null;
							//phys
							mPhysicsWorld.destroyBody(bodySol[quelBloc]);
							bodySol[quelBloc]=null;
							if(recSol[quelBloc]!=null){
								recSol[quelBloc].detachSelf();
								recSol[quelBloc].dispose();
								recSol[quelBloc]=null;
							}
							
							//si c etait le dernier
							//on pose un mur et le panneau STOP apres le bloc situe 4 emplacements plus loin
							
							if(quelBloc==0){
								
								// On slots 0, 4, 8 and 12, a tall thin wall and the stop sign are
								// moved to the slot four places further round the ring. phySol
								// writes into the current quelBloc, so quelBloc is switched to
								// that slot and restored afterwards. That slot's bodySol now
								// refers to the wall, which is the body destroyed when the slot is
								// next cleared. The shape's 300..320 halves to 150..160, about
								// where the sign goes at +155.
								quelBloc=4;
								phySol(300f, 600f, 300f, -600f, 320f, -600f, 320f, 600f);
								spriteStop.setPosition(spriteSol[quelBloc].getX()+155f, spriteSol[quelBloc].getY());	
								quelBloc=0;
							}else if(quelBloc==4){
								
								quelBloc=8;
								phySol(300f, 600f, 300f, -600f, 320f, -600f, 320f, 600f);
								spriteStop.setPosition(spriteSol[quelBloc].getX()+155f, spriteSol[quelBloc].getY());	
								quelBloc=4;
							}else if(quelBloc==8){
								
								quelBloc=12;
								phySol(300f, 600f, 300f, -600f, 320f, -600f, 320f, 600f);
								spriteStop.setPosition(spriteSol[quelBloc].getX()+155f, spriteSol[quelBloc].getY());	
								quelBloc=8;
							}else if(quelBloc==12){
								
								quelBloc=0;
								phySol(300f, 600f, 300f, -600f, 320f, -600f, 320f, 600f);
								spriteStop.setPosition(spriteSol[quelBloc].getX()+155f, spriteSol[quelBloc].getY());	
								quelBloc=12;
							}
							
						}
						
						//-----------bloc droite---------\\
						
						if(numBloc==-1){
							// Start block: flat ground plus a wall 90..110 units right of its
							// centre (the shape's 180..220 halved) and the stop sign at +100. The
							// offsets cancel, so the road height stays the same.
							blocY=blocY-38.5f;
							//mettre un bloc 125,77
							textureBloc(0,false,0);
							
							//phys
							phySol(-125f, 77f, -125f, -4f, 125f, -4f, 125f, 77f);
							
							//si cest le premier bloc on met un panneau STOP
							
							//ajouter la texture au sprite
							phySol(180f, 600f, 180f, -600f, 220f, -600f, 220f, 600f);
							// spriteStop is created only here. bloc(-1) must run before any slot
							// is reused, because the wrap-around code moves this sprite.
							spriteStop=new AnimatedSprite(spriteSol[quelBloc].getX()+100, spriteSol[quelBloc].getY(), 20, 500, textureStop, vbom);
							entityMilieu.attachChild(spriteStop);
							
							blocY=blocY+38.5f;
						}
						
						else
						if(numBloc==0){
							// Flat block. The body sits at the lowered height, and its top edge,
							// 77 halved to 38.5, lands exactly on the previous road height; the
							// +38.5 afterwards leaves blocY unchanged.
							blocY=blocY-38.5f;
							//mettre un bloc 125,77
							textureBloc(0,false,0);
							//on met les deco
							poserDeco(-90f,67f,true);
							//on met les coins
						poserCoins(117f,117f,117f);
							//phys
							phySol(-125f, 77f, -125f, -4f, 125f, -4f, 125f, 77f);
							blocY=blocY+38.5f;
						} else
							
						if(numBloc==1){
							// Mirror of 0: flipped tile, column at the mirrored x, coins in
							// reverse order and the shape reflected by inverserPhySol.
							blocY=blocY-38.5f;
							//mettre un bloc 125,77
							textureBloc(0,true,0);
							//on met les deco
							poserDeco(90f,67f,true);
							//on met les coins
						poserCoins(117f,117f,117f);
							//phys
							inverserPhySol(-125f, 77f, -125f, -4f, 125f, -4f, 125f, 77f);
							blocY=blocY+38.5f;
						}else
							
						if(numBloc==2){
							// Tile 1, one piece. The offsets cancel (-31, +31), so the road height
							// is unchanged; 3 is its mirror.
							blocY=blocY-31f;
							//mettre un bloc 125,77
							textureBloc(1,false,0);
							//on met les deco
							poserDeco(32f,59f,true);
							//on met les coins
						poserCoins(109f,111f,107f);
							//phys
							phySol(-125f, 62f, 0f, 0f, 125f, 62f, -20f, 73f);
							blocY=blocY+31f;
						}else
							
						if(numBloc==3){
							blocY=blocY-31f;
							//mettre un bloc 125,77
							textureBloc(1,true,0);
							//on met les deco
							poserDeco(-32f,59f,true);
							//on met les coins
						poserCoins(107f,111f,109f);
							//phys
							inverserPhySol(-125f, 62f, 0f, 0f, 125f, 62f, -20f, 73f);
							
							blocY=blocY+31f;
						}else 
							
						if(numBloc==4){
							// Tile 2. The concave profile is split into two convex pieces, each a
							// separate phySol call at the same slot position. The net change is
							// -0.5 (-34.5 then +34).
							blocY=blocY-34.5f;
							//mettre un bloc 125,77
							
							textureBloc(2,false,0);
							//on met les deco
							poserDeco(-67f,49f,true);
							//on met les coins
							
poserCoins(98f,96f,102f);
							//phys
							phySol(-125f, 69f, -125f, 0f, 0f, 0f, -29f, 53f);
							phySol(-29f, 53f, 0f, 0f, 125f, 0f, 125f, 68f);
							blocY=blocY+34f;
						}else
							
						if(numBloc==5){
							// Mirror of 4. Each mirror swaps its twin's two offsets, so the height
							// change flips sign: +0.5 here.
							blocY=blocY-34f;
							//mettre un bloc 125,77
							textureBloc(2,true,0);
							//on met les deco
							poserDeco(67f,49f,true);
							//on met les coins
poserCoins(102f,96f,98f);
							//phys
							inverserPhySol(-125f, 69f, -125f, 0f, 0f, 0f, -29f, 53f);
							inverserPhySol(-29f, 53f, 0f, 0f, 125f, 0f, 125f, 68f);
							
							blocY=blocY+34.5f;
						}else
							
						if(numBloc==6){
							// Tile 3, one piece. The road drops 24 across the block (-34.5 to the
							// centre, +10.5 after).
							blocY=blocY-34.5f;
							//mettre un bloc 125,77
							textureBloc(3,false,0);
							//on met les deco
							poserDeco(55f,29f,true);
							//on met les coins
							
poserCoins(104f,94f,78f);
							//phys
							phySol(-125f, 69f, 0f, 0f, 125f, 21f, -29f, 61f);
							
							blocY=blocY+10.5f;
						}else
							
						if(numBloc==7){
							// Mirror of 6: -10.5 then +34.5, so the road rises 24.
							blocY=blocY-10.5f;
							//mettre un bloc 125,77
							textureBloc(3,true,0);
							//on met les deco
							poserDeco(-55f,29f,true);
							//on met les coins
poserCoins(78f,94f,104f);
							//phys
							inverserPhySol(-125f, 69f, 0f, 0f, 125f, 21f, -29f, 61f);
							blocY=blocY+34.5f;
						} else
							
						if(numBloc==8){
							// Tile 4, two pieces. The road drops 22 (-34 then +12); 9 is its
							// mirror and rises 22.
							blocY=blocY-34f;
							//mettre un bloc 125,77
							
							textureBloc(4,false,0);
							//on met les deco
							poserDeco(66f,29f,true);
							//on met les coins
							
poserCoins(86f,88f,81f);
							//phys
							phySol(-125f, 68f, -125f, 0f, 0f, 0f, -58f, 45f);
							phySol(-58f, 45f, 0f, 0f, 125f, 24f, 26f, 49f);
							
							blocY=blocY+12f;
						}else
							
						if(numBloc==9){
							blocY=blocY-12f;
							//mettre un bloc 125,77
							textureBloc(4,true,0);
							//on met les deco
							poserDeco(-66f,29f,true);
							//on met les coins
poserCoins(81f,88f,86f);
						
							inverserPhySol(-125f, 68f, -125f, 0f, 0f, 0f, -58f, 45f);
							inverserPhySol(-58f, 45f, 0f, 0f, 125f, 24f, 26f, 49f);
							blocY=blocY+34f;
						} else
							
						if(numBloc==10){
							
							// Tile 5, two pieces. The road drops 25.5 (-42 then +16.5); 11 rises
							// by the same amount.
							blocY=blocY-42f;
							//mettre un bloc 125,77
							textureBloc(5,false,0);
							//on met les deco
						poserDeco(87f,27f,true);
						//on met les coins
						
poserCoins(103f,87f,80f);
							//phys
							phySol(-125f, 84f, -125f, 0f, 0f, 0f, -20f, 49f);
							phySol(-20f, 49f, 0f, 0f, 125f, -33f, 125f, 33f);
							
							blocY=blocY+16.5f;
						}else 
							
						if(numBloc==11){
							blocY=blocY-16.5f;
							//mettre un bloc 125,77
							textureBloc(5,true,0);
							//on met les deco
							poserDeco(-87f,27f,true);
							//on met les coins
						poserCoins(80f,87f,103f);
							//phys
							inverserPhySol(-125f, 84f, -125f, 0f, 0f, 0f, -20f, 49f);
							inverserPhySol(-20f, 49f, 0f, 0f, 125f, -33f, 125f, 33f);
							blocY=blocY+42f;
						}else
							
						if(numBloc==12){
							// Tile 6, one piece. The road drops 10 (-34.5 then +24.5); 13 rises
							// 10.
							blocY=blocY-34.5f;
							//mettre un bloc 125,77
							textureBloc(6,false,0);
							//on met les deco
							poserDeco(-7f,66f,true);
							//on met les coins
poserCoins(127f,115f,102f);
							//phys
							phySol(-125f, 69f, 0f, 0f, 125f, 49f, -60f, 87f);
							
							blocY=blocY+24.5f;
						}else
							
						if(numBloc==13){
							blocY=blocY-24.5f;
							//mettre un bloc 125,77
							textureBloc(6,true,0);
							//on met les deco
							poserDeco(7f,66f,true);
							//on met les coins
poserCoins(102f,115f,127f);
							//phys
							inverserPhySol(-125f, 69f, 0f, 0f, 125f, 49f, -60f, 87f);
						
							blocY=blocY+34.5f;
						} else
							
						if(numBloc==14){
							
							// Tile 7, two pieces. The road drops 5 (-41.5 then +36.5); 15 rises 5.
							blocY=blocY-41.5f;
							//mettre un bloc 125,77
							textureBloc(7,false,0);
							//on met les deco
							poserDeco(-22f,50f,true);
							//on met les coins
poserCoins(97f,102f,107f);
							//phys
							phySol(-125f, 83f, -125f, 0f, 0f, 0f, -62f, 57f);
							phySol(-62f, 57f, 0f, 0f, 125f, 0f, 125f, 73f);
							
							blocY=blocY+36.5f;
						}else 
							
						if(numBloc==15){
							blocY=blocY-36.5f;
							//mettre un bloc 125,77
							textureBloc(7,true,0);
							//on met les deco
							poserDeco(22f,50f,true);
							//on met les coins
							
							poserCoins(107f,102f,97f);

							//phys
							inverserPhySol(-125f, 83f, -125f, 0f, 0f, 0f, -62f, 57f);
							inverserPhySol(-62f, 57f, 0f, 0f, 125f, 0f, 125f, 73f);
							blocY=blocY+41.5f;
						}else
							
						if(numBloc==16){
							// Tile 8, three pieces. The road drops 26 (-34.5 then +8.5); 17 rises
							// 26.
							blocY=blocY-34.5f;
							//mettre un bloc 125,77
							textureBloc(8,false,0);
							//on met les deco
							poserDeco(2f,25f,true);
							//on met les coins
poserCoins(98f,77f,62f);
							//phys
							phySol(-125f,69f,-125f,0f,0f,0f,-70f,61f);
							phySol(-70f, 61f, 0f, 0f, 36f, 0f, 36f, 24f);
							phySol(36f, 24f, 36f, 0f, 125f, -10f, 125f, 17f);
							
							blocY=blocY+8.5f;
						}else 
							
						if(numBloc==17){
							
							blocY=blocY-8.5f;
							//mettre un bloc 125,77
							textureBloc(8,true,0);
							//on met les deco
							poserDeco(-2f,25f,true);
							//on met les coins	
poserCoins(62f,77f,98f);
							//phys
							inverserPhySol(-125f,69f,-125f,0f,0f,0f,-70f,61f);
							inverserPhySol(-70f, 61f, 0f, 0f, 36f, 0f, 36f, 24f);
							inverserPhySol(36f, 24f, 36f, 0f, 125f, -10f, 125f, 17f);
							blocY=blocY+34.5f;
						}else
							
						if(numBloc==18){
							
							// Both offsets go down, so the road drops 38 in all: 35.5 to the
							// centre, then 2.5 more.
							blocY=blocY-35.5f;
							//mettre un bloc 125,77
							textureBloc(9,false,0); 
							//on met les deco
						poserDeco(54f,6f,true);
						//on met les coins
						
poserCoins(92f,73f,55f);
							//phys
							phySol(-125f, 71f, -125f, 0f, 125f, -30f, 125f, -5f);
							
							blocY=blocY-2.5f;
						}else
							
						if(numBloc==19){
							
							// Mirror of 18: +2.5 then +35.5, so the road rises 38. gestionReload
							// uses 19 before the reload pieces and 18 after them, so the road
							// comes back to its earlier height.
							blocY=blocY+2.5f;
							//mettre un bloc 125,77
							textureBloc(9,true,0);
							//on met les deco
							poserDeco(-54f,6f,true);
							//on met les coins
							
poserCoins(55f,73f,92f);
							//phys
							inverserPhySol(-125f, 71f, -125f, 0f, 125f, -30f, 125f, -5f);
							
							blocY=blocY+35.5f;
						} else
							
						if(numBloc==20){
							// Tile 10, one piece. The road drops 4.5 (-22.5 then +18); 21 rises
							// 4.5.
							blocY=blocY-22.5f;
							//mettre un bloc 125,77
							textureBloc(10,false,0); 
							//on met les deco
						poserDeco(-33f,54f,true);
						//on met les coins
						
poserCoins(104f,103f,102f);
							//phys
							phySol(-125f,45f,125f,36f,71f,62f,-69f,65f);
							
							blocY=blocY+18f;
						}else
							
						if(numBloc==21){
							blocY=blocY-18f;
							//mettre un bloc 125,77
							textureBloc(10,true,0);
							//on met les deco
							poserDeco(33f,54f,true);
							//on met les coins
							
poserCoins(102f,103f,104f);
							//phys
							inverserPhySol(-125f,45f,125f,36f,71f,62f,-69f,65f);
							blocY=blocY+22.5f;
						}else
							
						if(numBloc==22){
							// Tile 11, three pieces. The road drops 1.5 (-36 then +34.5); 23 rises
							// 1.5.
							blocY=blocY-36f;
							//mettre un bloc 125,77
							textureBloc(11,false,0); 
							//on met les deco
							poserDeco(-39f,42f,true);
							//on met les coins
							
poserCoins(93f,91f,88f);
							//phys
							phySol(-125,72,-125,0,-61f,0f,-61f,53f);
							phySol(-61f, 53f, -61f, 0f, 69f, 0f, 69f, 48f);
							phySol(69f, 48f, 69f, 0f, 125f, 0f, 125f, 69f);
							blocY=blocY+34.5f;
						}else 
							
						if(numBloc==23){
							blocY=blocY-34.5f;
							//mettre un bloc 125,77
							textureBloc(11,true,0);
							//on met les deco
							poserDeco(39f,42f,true);
							//on met les coins
						poserCoins(88f,91f,93f);
							//phys
							inverserPhySol(-125,72,-125,0,-61f,0f,-61f,53f);
							inverserPhySol(-61f, 53f, -61f, 0f, 69f, 0f, 69f, 48f);
							inverserPhySol(69f, 48f, 69f, 0f, 125f, 0f, 125f, 69f);
							blocY=blocY+36f;
						}else
							
						if(numBloc==24){
							// Tile 12, one piece. The road rises 16.5 (-25 then +41.5); its mirror
							// 25 drops 16.5.
							blocY=blocY-25f;
							//mettre un bloc 125,77
							textureBloc(12,false,0); 
							//on met les deco
							poserDeco(53f,71f,true);
							//on met les coins
poserCoins(118f,120f,122f);
							//phys
							phySol(-125,50,0,0,125f,83f,-67f,78f);
							blocY=blocY+41.5f;
						}else 
							
						if(numBloc==25){
							blocY=blocY-41.5f;
							//mettre un bloc 125,77
							textureBloc(12,true,0);
							//on met les deco
							poserDeco(-53f,71f,true);
							//on met les coins
						poserCoins(122f,120f,118f);
							//phys
							inverserPhySol(-125,50,0,0,125f,83f,-67f,78f);
							blocY=blocY+25f;
						}else
							
						if(numBloc==26){
							
							// Tile 13, two pieces. The road drops 19 (-33.5 then +14.5); 27 rises
							// 19.
							blocY=blocY-33.5f;
							//mettre un bloc 125,77
							textureBloc(13,false,0); 
							//on met les deco
							poserDeco(100f,19f,true);
							//on met les coins
							
poserCoins(80f,72f,71f);
							//phys
							phySol(-125,67f,-125,0,-43f,0f,-43f,33f);
							phySol(-43f, 33f, -43f, 0f, 125f, 0f, 125f, 29f);
							blocY=blocY+14.5f;
						}else
							
						if(numBloc==27){
							
							blocY=blocY-14.5f;
							//mettre un bloc 125,77
							textureBloc(13,true,0);
							//on met les deco
							poserDeco(-100f,19f,true);
							//on met les coins
							
poserCoins(71f,72f,80f);
							//phys
							inverserPhySol(-125,67f,-125,0,-43f,0f,-43f,33f);
							inverserPhySol(-43f, 33f, -43f, 0f, 125f, 0f, 125f, 29f);
							
							blocY=blocY+33.5f;
						}else
							
						if(numBloc==28){
							
							// Tile 14, two pieces. The road rises 1.5 (-10.5 then +12); 29 drops
							// 1.5.
							blocY=blocY-10.5f;
							//mettre un bloc 125,77
							textureBloc(14,false,0); 
							//on met les deco
							poserDeco(-20f,45f,true);
							//on met les coins
							
poserCoins(88f,96f,90f);
							//phys
							phySol(-125,21f,27f,56f,-37f,55f,-84f,41f);
							phySol(27f, 56f, 27f, 0f, 125f, 24f, 79f, 46f);
							
							blocY=blocY+12f;
						}else
							
						if(numBloc==29){
							blocY=blocY-12f;
							//mettre un bloc 125,77
							textureBloc(14,true,0); 
							//on met les deco
							poserDeco(20f,45f,true);
							//on met les coins
							
poserCoins(90f,96f,88f);
							//phys
							inverserPhySol(-125,21f,27f,56f,-37f,55f,-84f,41f);
							inverserPhySol(27f, 56f, 27f, 0f, 125f, 24f, 79f, 46f);
							blocY=blocY+10.5f;
						}else
							
						if(numBloc==30){
							// Tile 15, three pieces. The road drops 2.5 (-30 then +27.5); 31 rises
							// 2.5.
							blocY=blocY-30f;
							//mettre un bloc 125,77
							textureBloc(15,false,0); 
							//on met les deco
							poserDeco(66f,53f,true);
							//on met les coins
						poserCoins(83f,96f,105f);
							//phys
							phySol(-125,60f,-125,0,-86f,0f,-86f,45f);
							phySol(-86f, 45f, -86f, 0f, -34f, 0f, -34f, 41f);
							phySol(-34f, 41f, 0f, 0f, 125f, 55f, 30f, 69f);
							blocY=blocY+27.5f;
						}else
							
						if(numBloc==31){
							blocY=blocY-27.5f;
							//mettre un bloc 125,77
							textureBloc(15,true,0);
							//on met les deco
							poserDeco(-66f,53f,true);
							//on met les coins
						poserCoins(105f,96f,83f);
							//phys
							inverserPhySol(-125,60f,-125,0,-86f,0f,-86f,45f);
							inverserPhySol(-86f, 45f, -86f, 0f, -34f, 0f, -34f, 41f);
							inverserPhySol(-34f, 41f, 0f, 0f, 125f, 55f, 30f, 69f);
							blocY=blocY+30f;
						}else
							
						if(numBloc==32){
							
							// Tile 16, three pieces stepping down. The road drops 61 (-39 then
							// -22); 33 climbs 61.
							blocY=blocY-39f;
							//mettre un bloc 125,77
							textureBloc(16,false,0); 
							//on met les deco
						poserDeco(-42f,5f,true);
						//on met les coins
						
poserCoins(65f,35f,12f);
							//phys
							phySol(-125,78f,-125,0,-62f,-10f,-62f,26f);
							phySol(-62f, 26f, -62f, -10f, 31f, -51f, 31f, -21f);
							phySol(31f, -21f, 31f, -51f, 125f, -100f, 125f, -44f);
							blocY=blocY-22f;
						}else
							
						if(numBloc==33){
							blocY=blocY+22f;
							//mettre un bloc 125,77
							textureBloc(16,true,0);
							//on met les deco
							poserDeco(42f,5f,true);
							//on met les coins
						poserCoins(12f,35f,65f);
							//phys
							inverserPhySol(-125,78f,-125,0,-62f,-10f,-62f,26f);
							inverserPhySol(-62f, 26f, -62f, -10f, 31f, -51f, 31f, -21f);
							inverserPhySol(31f, -21f, 31f, -51f, 125f, -100f, 125f, -44f);
							blocY=blocY+39f;
						}else
							
						if(numBloc==34){
							
							// Tile 17, one steep piece. The road drops 79 (-37.5 then -41.5); 35
							// climbs 79.
							blocY=blocY-37.5f;
							//mettre un bloc 125,77
							textureBloc(17,false,0); 
							//on met les deco
							poserDeco(13f,-24f,true);
							//on met les coins
							
poserCoins(76f,37f,-1f);
							//phys
							phySol(-125,75f,-125,-100f,125f,-125f,125f,-83f);
							blocY=blocY-41.5f;
						}else
							
						if(numBloc==35){
							blocY=blocY+41.5f;
							//mettre un bloc 125,77
							textureBloc(17,true,0);
							//on met les deco
							poserDeco(-13f,-24f,true);
							//on met les coins
						poserCoins(-1f,37f,76f);
							//phys
							inverserPhySol(-125,75f,-125,-100f,125f,-125f,125f,-83f);
							
							blocY=blocY+37.5f;
						}else
							
						if(numBloc==36){
							// Tile 18, five pieces. The road drops 4.5 (-26.5 then +22); 37 rises
							// 4.5.
							blocY=blocY-26.5f;
							//mettre un bloc 125,77
							textureBloc(18,false,0); 
							//on met les deco
						poserDeco(50f,6f,true);
						//on met les coins
						
poserCoins(70f,52f,59f);
							//phys
							phySol(-125,53f,-125,-100f,-85f,-45f,-85f,45f);
							
							phySol(-85f, 45f, -85f, -45f, -40f, -17f, -40f, 17f);
							phySol(-40f, 17f, -40f, -17f, 17f, -10f, 17f, 10f);
							phySol(17f, 10f, 17f, -10f, 78f, -22f, 78f, 22f);
							phySol(78f, 22f, 78f, -22f, 125f, -60f, 125f, 44f);
							
							blocY=blocY+22f;
						}else
							
						if(numBloc==37){
							blocY=blocY-22f;
							//mettre un bloc 125,77
							textureBloc(18,true,0);
							//on met les deco
							poserDeco(-50f,6f,true);
							//on met les coins
							
poserCoins(59f,52f,70f);
							//phys
							inverserPhySol(-125,53f,-125,-100f,-85f,-45f,-85f,45f);
							
							inverserPhySol(-85f, 45f, -85f, -45f, -40f, -17f, -40f, 17f);
							inverserPhySol(-40f, 17f, -40f, -17f, 17f, -10f, 17f, 10f);
							inverserPhySol(17f, 10f, 17f, -10f, 78f, -22f, 78f, 22f);
							inverserPhySol(78f, 22f, 78f, -22f, 125f, -60f, 125f, 44f);
							
							blocY=blocY+26.5f;
						}else
							
						if(numBloc==38){
							
							// Tile 19, three pieces. The road drops 68.5 (-40.5 then -28); 39
							// climbs 68.5.
							blocY=blocY-40.5f;
							//mettre un bloc 125,77
							textureBloc(19,false,0); 
							//on met les deco
							poserDeco(-71f,59f,true);
							//on met les coins
							
poserCoins(107f,82f,48f);
							//phys
							phySol(-125,81f,-125,-81f,-36f,-61f,-36f,61f);
							phySol(-36f, 61f, -36f, -61f, 56f, -11f, 56f, 11f);
							phySol(56f, 11f, 56f, -11f, 125f, -120f, 125f, -56f);
							blocY=blocY-28f;
						}else
							
						if(numBloc==39){
							blocY=blocY+28f;
							//mettre un bloc 125,77
							textureBloc(19,true,0);
							//on met les deco
							poserDeco(71f,59f,true);
							//on met les coins
						poserCoins(48f,82f,107f);
							//phys
							
							inverserPhySol(-125,81f,-125,-81f,-36f,-61f,-36f,61f);
							inverserPhySol(-36f, 61f, -36f, -61f, 56f, -11f, 56f, 11f);
							inverserPhySol(56f, 11f, 56f, -11f, 125f, -120f, 125f, -56f);
							blocY=blocY+40.5f;
						}else
							
						if(numBloc==40){
							
							// Tile 20, four pieces. The road drops 29.5 (-28.5 then -1); 41 climbs
							// 29.5.
							blocY=blocY-28.5f;
							//mettre un bloc 125,77
							textureBloc(20,false,0); 
							//on met les deco
						poserDeco(99f,-7f,true);
						//on met les coins
						
poserCoins(107f,90f,53f);
							//phys
							
							phySol(-125,57f,-125,-57f,-77f,-60f,-77f,60f);
							phySol(-77f, 60f, -51f, -20f, 9f, 36f, -29f, 80f);
							phySol(9f, 36f, 9f, -36f, 65f, -10f, 65f, 10f);
							phySol(65f, 10f, 65f, -10f, 125f, -120f, 125f, -2f);
							
							blocY=blocY-1f;
						}else
							
						if(numBloc==41){
							blocY=blocY+1f;
							//mettre un bloc 125,77
							textureBloc(20,true,0);
							//on met les deco
							poserDeco(-99f,-7f,true);
							//on met les coins
							
poserCoins(53f,90f,107f);
							//phys
							
						inverserPhySol(-125,57f,-125,-57f,-77f,-60f,-77f,60f);
							inverserPhySol(-77f, 60f, -51f, -20f, 9f, 36f, -29f, 80f);
							inverserPhySol(9f, 36f, 9f, -36f, 65f, -10f, 65f, 10f);
							inverserPhySol(65f, 10f, 65f, -10f, 125f, -120f, 125f, -2f);
							blocY=blocY+28.5f;
						}else

						if(numBloc==42){
							
							// Tile 21, four pieces. The road drops 2 (-30.5 then +28.5); 43 rises
							// 2.
							blocY=blocY-30.5f;
							//mettre un bloc 125,77
							textureBloc(21,false,0); 
							//on met les deco
							poserDeco(-37f,65f,true);
							//on met les coins
							
poserCoins(116f,99f,109f);
							//phys
							
							phySol(-125,61f,-125,-61f,-98f,-60f,-98f,60f);
							
							phySol(-98f, 60f, 2f, 58f, -21f, 74f, -72f, 76f);
							phySol(2f, 58f, 2f, -58f, 38f, -58f, 38f, 58f);
							phySol(38f, 58f, 125f, 57f, 100f, 72f, 69f, 73f);
							
							blocY=blocY+28.5f;
						}else
							
						if(numBloc==43){
							blocY=blocY-28.5f;
							//mettre un bloc 125,77
							textureBloc(21,true,0);
							//on met les deco
							poserDeco(35f,65f,true);
							//on met les coins
							
poserCoins(109f,99f,116f);
							//phys
							
						inverserPhySol(-125,61f,-125,-61f,-98f,-60f,-98f,60f);
							
						inverserPhySol(-98f, 60f, 2f, 58f, -21f, 74f, -72f, 76f);
							inverserPhySol(2f, 58f, 2f, -58f, 38f, -58f, 38f, 58f);
							inverserPhySol(38f, 58f, 125f, 57f, 100f, 72f, 69f, 73f);
							
							blocY=blocY+30.5f;
						}else
				
						if(numBloc==44){
							
							// Tile 22, three pieces. The road drops 51 (-27 then -24); 45 climbs
							// 51.
							blocY=blocY-27f;
							//mettre un bloc 125,77
							textureBloc(22,false,0); 
							//on met les deco
							poserDeco(-77f,40f,true);
							//on met les coins
							
poserCoins(89f,61f,1f);
							//phys
							
							phySol(-125f,54f,40f,-32f,-16f,29f,-50f,48f);
							phySol(40f, -32f, 40f, -50f, 68f, -60f, 68f, -42f);
							phySol(68f, -42f, 68f, -57f, 125f, -100f, 125f, -48f);
							blocY=blocY-24f;
						}else
							
						if(numBloc==45){
							// Mirror of 44. Both offsets are upward here, +24 then +27.
							blocY=blocY+24f;
							//mettre un bloc 125,77
							textureBloc(22,true,0);
							//on met les deco
							poserDeco(77f,40f,true);
							//on met les coins							
poserCoins(1f,61f,89f);
							//phys
			inverserPhySol(-125f,54f,40f,-32f,-16f,29f,-50f,48f);
							inverserPhySol(40f, -32f, 40f, -50f, 68f, -60f, 68f, -42f);
							inverserPhySol(68f, -42f, 68f, -57f, 125f, -100f, 125f, -48f);
							blocY=blocY+27f;
						}else
							
						if(numBloc==46){
							// Tile 23, two pieces. The road drops 70 (-38.5 then -31.5); 47 climbs
							// 70.
							blocY=blocY-38.5f;
							//mettre un bloc 125,77
							textureBloc(23,false,0); 
							//on met les deco
							poserDeco(72f,-41f,true);
							//on met les coins	
							
poserCoins(107f,82f,22f);
							//phys
							
							phySol(-125,77f,13f,11f,-23f,55f,-78f,73f);
							phySol(13f, 11f, 13f, -50f, 125f, -100f, 125f, -63f);
							blocY=blocY-31.5f;
						}else
							
						if(numBloc==47){
							blocY=blocY+31.5f;
							//mettre un bloc 125,77
							textureBloc(23,true,0);
							//on met les deco
							poserDeco(-72f,-41f,true);
							//on met les coins
poserCoins(22f,82f,107f);
							//phys
							
							inverserPhySol(-125,77f,13f,11f,-23f,55f,-78f,73f);
							
							inverserPhySol(13f, 11f, 13f, -50f, 125f, -100f, 125f, -63f);
							
							blocY=blocY+38.5f;
						}else
							
						if(numBloc==48){
							
							// Tile 24, two pieces. Both offsets go up, so the road climbs 53 (+24
							// then +29) and the shape starts below the centre; 49 drops 53.
							blocY=blocY+24f;
							//mettre un bloc 125,77
							textureBloc(24,false,0); 
							//on met les deco
							poserDeco(0f,-2f,true);
							//on met les coins
poserCoins(14f,55f,90f);
							
							phySol(-125,-48f,-125,-100f,-68f,-55f,-68f,-35f);
							phySol(-68f, -35f, 0f, -100f, 125f, 58f, 55f, 49f);
							blocY=blocY+29f;
						}else
							
						if(numBloc==49){
							blocY=blocY-29f;
							//mettre un bloc 125,77
							textureBloc(24,true,0);
							//on met les deco
							poserDeco(0f,-2f,true);
							//on met les coins
							
poserCoins(90f,55f,14f);
							//phys
							inverserPhySol(-125,-48f,-125,-100f,-68f,-55f,-68f,-35f);
							inverserPhySol(-68f, -35f, 0f, -100f, 125f, 58f, 55f, 49f);
							blocY=blocY-24f;
						}else
							
						if(numBloc==50){
							
							// Tile 25, four pieces. The road rises 11.5 (-27 then +38.5); 51 drops
							// 11.5.
							blocY=blocY-27f;
							//mettre un bloc 125,77
							textureBloc(25,false,0); 
							//on met les deco
							poserDeco(103f,66f,true);
							//on met les coins
							
poserCoins(91f,77f,108f);
							//phys
							
							phySol(-125,54f,-85f,10f,-46f,40f,-73f,55f);
							phySol(-46f, 40f, -46f, -40f, -9f, -35f, -9f, 35f);
							phySol(-9f, 35f, -9f, -35f, 34f, -43f, 34f, 43f);
							phySol(34f, 43f, 125f, 77f, 96f, 76f, 63f, 69f);
							blocY=blocY+38.5f;
						}else
							
						if(numBloc==51){
							blocY=blocY-38.5f;
							//mettre un bloc 125,77
							textureBloc(25,true,0);
							//on met les deco
							poserDeco(-103f,66f,true);
							//on met les coins
							
poserCoins(108f,77f,91f);
							//phys
							inverserPhySol(-125,54f,-85f,10f,-46f,40f,-73f,55f);
							inverserPhySol(-46f, 40f, -46f, -40f, -9f, -35f, -9f, 35f);
							inverserPhySol(-9f, 35f, -9f, -35f, 34f, -43f, 34f, 43f);
							inverserPhySol(34f, 43f, 125f, 77f, 96f, 76f, 63f, 69f);
							blocY=blocY+27f;
						}else
							
						if(numBloc==52){
							
							// Tile 26, five pieces. The road drops 4.5 (-24.5 then +20); 53 rises
							// 4.5.
							blocY=blocY-24.5f;
							//mettre un bloc 125,77
							textureBloc(26,false,0); 
							//on met les deco
							poserDeco(-48f,42f,true);
							//on met les coins
							
poserCoins(90f,116f,110f);
							//phys
							
							phySol(-125,49f,-125,-49f,-73f,-46f,-73f,46f);
							phySol(-73f, 46f, -73f, -46f, -39f, -55f, -39f, 55f);
							phySol(-39f, 55f, 71f, 67f, 27f, 78f, -14f, 74f);
							phySol(71f, 67f, 71f, -67f, 92f, -48f, 92f, 48f);
							phySol(92f, 48f, 92f, -48f, 125f, -76f, 125f, 40f);
							blocY=blocY+20f;
						}else
							
						if(numBloc==53){
							blocY=blocY-20f;
							//mettre un bloc 125,77
							textureBloc(26,true,0);
							//on met les deco
							poserDeco(48f,42f,true);
							//on met les coins	
poserCoins(110f,116f,90f);
							//phys
							inverserPhySol(-125,49f,-125,-49f,-73f,-46f,-73f,46f);
							inverserPhySol(-73f, 46f, -73f, -46f, -39f, -55f, -39f, 55f);
							inverserPhySol(-39f, 55f, 71f, 67f, 27f, 78f, -14f, 74f);
							inverserPhySol(71f, 67f, 71f, -67f, 92f, -48f, 92f, 48f);
							inverserPhySol(92f, 48f, 92f, -48f, 125f, -76f, 125f, 40f);
							
							blocY=blocY+24.5f;
						}else
							
						if(numBloc==54){
							
							// Tile 27, four pieces, with no mirrored twin. The road drops 82.5
							// (-36 then -46.5).
							blocY=blocY-36f;
							//mettre un bloc 125,77
							textureBloc(27,false,0); 
							//on met les deco
							poserDeco(18f,-93f,true);
							//on met les coins
							
poserCoins(42f,-34f,-50f);
							//phys
							
							phySol(-125,72f,-125,-125f,-31f,-63f,-98f,57f);
							phySol(-31f, -63f, -53f, -100f, 3f, -100f, 3f, -80f);
							phySol(3f, -80f, 3f, -100f, 77f, -120f, 77f, -93f);
							phySol(77f, -93f, 77f, -120f, 125f, -120f, 125f, -93f);
							
							blocY=blocY-46.5f;
						}else
							
						if(numBloc==55){
							
							// Tile 28, four pieces, with no mirrored twin. The road drops 78
							// (-36.5 then -41.5).
							blocY=blocY-36.5f;
							//mettre un bloc 125,77
							textureBloc(28,false,0); 
							//on met les deco
							poserDeco(20f,-33f,true);
							//on met les coins
							
poserCoins(77f,19f,10f);
							//phys
							
							phySol(-125,73f,-44f,-5f,-85f,59f,-104f,72f);
							phySol(-44f, -5f, -44f, -100f, -7f, -100f, -7f, -21f);
							phySol(-7f, -21f, 85f, -66f, 70f, -41f, 43f, -25f);
							phySol(85f, -66f, 85f, -120f, 125f, -120f, 125f, -83f);
							
							blocY=blocY-41.5f;
						}else
							
						if(numBloc==56){
							
							// Tile 29, three pieces. The road drops 50 (-28 then -22); 57 climbs
							// 50.
							blocY=blocY-28f;
							//mettre un bloc 125,77
							textureBloc(29,false,0); 
							//on met les deco
							poserDeco(20f,-9f,true);
							//on met les coins
							
poserCoins(83f,48f,30f);
							//phys
							phySol(-125,56f,-125,-49f,-30f,15f,-58f,42f);
							phySol(-30f, 15f, -30f, -46f, 82f, -34f, 48f, -6f);
							phySol(48f, -6f, 48f, -67f, 125f, -100f, 125f, -44f);
							
							blocY=blocY-22f;
						}else
							
						if(numBloc==57){
							blocY=blocY+22f;
							//mettre un bloc 125,77
							textureBloc(29,true,0);
							//on met les deco
							poserDeco(-20f,-9f,true);
							//on met les coins
							
poserCoins(30f,48f,83f);
							//phys
							inverserPhySol(-125,56f,-125,-49f,-30f,15f,-58f,42f);
							inverserPhySol(-30f, 15f, -30f, -46f, 82f, -34f, 48f, -6f);
							inverserPhySol(48f, -6f, 48f, -67f, 125f, -100f, 125f, -44f);
							
							blocY=blocY+28f;
						}else 
							
						if(numBloc==58){
							// Tile 30, two pieces. The road rises 3.5 (-23 then +26.5); 59 drops
							// 3.5.
							blocY=blocY-23f;
							//mettre un bloc 125,77
							textureBloc(30,false,0); 
							//on met les deco
							poserDeco(-80f,45f,true);
							//on met les coins
							
poserCoins(100f,89f,100f);
							//phys
							phySol(-125,46f,-125,-49f,4f,47f,-55f,61f);
							phySol(4f, 47f, 4f, -46f, 125f, 53f, 74f, 62f);
							blocY=blocY+26.5f;
						}else
							
						if(numBloc==59){
							
							blocY=blocY-26.5f;
							//mettre un bloc 125,77
							textureBloc(30,true,0);
							//on met les deco
							poserDeco(80f,45f,true);
							//on met les coins
							
poserCoins(100f,89f,100f);
							//phys
							inverserPhySol(-125,46f,-125,-49f,4f,47f,-55f,61f);
							inverserPhySol(4f, 47f, 4f, -46f, 125f, 53f, 74f, 62f);
							blocY=blocY+23f;
						}else
							
						if(numBloc==60){
							
							// Tile 31, two pieces. The road drops 15 (-21 then +6); 61 rises 15.
							blocY=blocY-21f;
							//mettre un bloc 125,77
							textureBloc(31,false,0); 
							//on met les deco
						poserDeco(-47f,46f,true);
						//on met les coins
						
						poserCoins(98f,91f,65f);
							//phys
							phySol(-125,42f,58f,22f,3f,51f,-67f,59f);
							
							phySol(58f, 22f, 58f, -46f, 125f, -53f, 125f, 12f);
							blocY=blocY+6f;
						}else
							
						if(numBloc==61){
							
							blocY=blocY-6f;
							//mettre un bloc 125,77
							textureBloc(31,true,0);
							//on met les deco
							poserDeco(47f,46f,true);
							//on met les coins
							
poserCoins(65f,91f,98f);
							//phys
							inverserPhySol(-125,42f,58f,22f,3f,51f,-67f,59f);
							
							inverserPhySol(58f, 22f, 58f, -46f, 125f, -53f, 125f, 12f);
							blocY=blocY+21f;
						}else
							
						if(numBloc==62){
							// Flat like type 0, but on sol2 tile 4 (36 - 32) and without a column;
							// 62 flips the tile and 63 does not.
							blocY=blocY-38.5f;
							//mettre un bloc 125,77
							textureBloc(36,true,0);
							//on met les coins
poserCoins(117f,117f,117f);
							//phys
							phySol(-125f, 77f, -125f, -4f, 125f, -4f, 125f, 77f);
							blocY=blocY+38.5f;
						}else
							
						if(numBloc==63){
							blocY=blocY-38.5f;
							//mettre un bloc 125,77
							textureBloc(36,false,0); 
							//on met les coins
poserCoins(117f,117f,117f);	
							//phys
							phySol(-125f, 77f, -125f, -4f, 125f, -4f, 125f, 77f);
							
							blocY=blocY+38.5f;
						}
						else
							
					if(numBloc==98||numBloc==99){
							
							// Reload pieces: flat like type 0 on sol2 tile 0. 99 is flipped and
							// also places the reload line, post and zebra; posLineReload needs
							// spriteSol[quelBloc], so it must come after textureBloc.
							blocY=blocY-38.5f;
							//mettre un bloc 125,77
							if(numBloc==99){
								textureBloc(32,true,0); 
								posLineReload();
							}else{
								textureBloc(32,false,0);
								
							}
							//phys
							phySol(-125f, 77f, -125f, -4f, 125f, -4f, 125f, 77f);
							blocY=blocY+38.5f;
						}
							
							// The flag is cleared here even when the block placed no coins, so an
							// armed flag is lost on blocks -1, 98 and 99, which never call
							// poserCoins.
							mettreCoins=false;
							
							// bloc x
							blocX=blocX+125f;
							
							//bloc++
							quelBloc++;
							//fin d'un tour : on revient au premier emplacement
							if(quelBloc == 16){
								// Wrapping keeps quelBloc in 0..15, the size of every road array.
								quelBloc = 0;
							}
					}

	/**
	 * Creates the chassis as a dynamic body at (x, y) scene units, stores it in bodyVehicle and
	 * tags it "camion" for the contact listener. morceauVehicule, creationVehicle and joints all
	 * use this field, so it must run first.
	 */
	public void bodyDef(float x, float y) {
		BodyDef bodyDef = new BodyDef();
    	bodyDef.type = BodyDef.BodyType.DynamicBody;
    	bodyDef.position.x = x / taillePhy;
    	bodyDef.position.y = y / taillePhy;
    	bodyVehicle = mPhysicsWorld.createBody(bodyDef);
        bodyVehicle.setUserData("camion");
    }

	/**
	 * Creates duck i as a dynamic box tagged "canard", with a 7.5-unit sprite tied to the body by
	 * a connector. Category 4 with mask 4 lets ducks collide with each other, with the chassis
	 * (category 6) and with the ground (category -1, every bit). Wheels and axles keep the default
	 * category 1, which shares no bit with mask 4, so ducks pass through them.
	 */
	public void canard(int i, float x, float y) {
		max = 2;
	    min = 0;
	    ecart = max - min;
		hasard = rand.nextInt(ecart) + min;
		BodyDef bodyDef = new BodyDef();
    	bodyDef.type = BodyDef.BodyType.DynamicBody;
    	bodyDef.position.x = x / taillePhy;
    	bodyDef.position.y = y / taillePhy;
    	bodyCanard[i] = mPhysicsWorld.createBody(bodyDef);
        bodyCanard[i].setUserData("canard");
        PolygonShape box = new PolygonShape();
	    // Half-size 25/1000 = 0.025 m, so the box is 0.05 m, or 5 scene units, across.
	    box.set(new Vector2[] { new Vector2(-25 / 1000F, 25 / 1000F), new Vector2(-25 / 1000F, -25 / 1000F), new Vector2(25 / 1000F, -25 / 1000F), new Vector2(25 / 1000F, 25 / 1000F) });
	    FixtureDef fixtureDef = new FixtureDef();
	    fixtureDef.density = 1.0F;
	    fixtureDef.friction = 1.0F;
	    fixtureDef.restitution = 0.3F;
	    fixtureDef.filter.categoryBits = 4;
	    fixtureDef.filter.maskBits = 4;
	    fixtureDef.shape = box;
        bodyCanard[i].createFixture(fixtureDef);
        box.dispose();
        spriteCanard[i] = new AnimatedSprite(x, y, 7.5f, 7.5f, textureCanard.deepCopy(), vbom);
        // hasard is 0 or 1 and picks which way the duck faces.
        if (hasard==0) {
        	spriteCanard[i].setFlippedHorizontal(true);
        } else {
        	spriteCanard[i].setFlippedHorizontal(false);
        }
        phyCanard[i] = new PhysicsConnector(spriteCanard[i], bodyCanard[i], true, true, taillePhy);
        mPhysicsWorld.registerPhysicsConnector(phyCanard[i]);
        sceneJeu.attachChild(spriteCanard[i]);
	}

	/**
	 * Called while the vehicle overlaps ligneBloc. The line first moves to the centre x of the
	 * newest block (slot quelBloc - 1, or 15 when quelBloc is 0), so the vehicle leaves it and the
	 * trigger fires once. Four blocks are then added, and every baseCompteurReload-th batch is the
	 * reload batch instead of a random one.
	 */
	public void changementBlocs() {
		if (quelBloc==0) {
			ligneBloc.setPosition(spriteSol[15].getX(), spriteSol[15].getY()+300, spriteSol[15].getX(), spriteSol[15].getY()-300);
		} else {
			ligneBloc.setPosition(spriteSol[quelBloc-1].getX(), spriteSol[quelBloc-1].getY()+300, spriteSol[quelBloc-1].getX(), spriteSol[quelBloc-1].getY()-300);
		}
		// Example: reload batches fall on the 7th batch, then 9 batches later, then 11 later, and
		// so on.
		compteurReload++;
		if (compteurReload==baseCompteurReload) {
			baseCompteurReload=baseCompteurReload+2;
			compteurReload=0;
			gestionReload();
		} else {
			aQuelType();
		}
	}

	/**
	 * Called when the vehicle reaches ligneMilieu. The sprite after the one under the line is
	 * always the one furthest behind. It is moved 500 ahead, flipped opposite to its neighbour,
	 * and gets its anchor moved with it and its scenery redrawn. With sprites at -499, 1 and 501
	 * and the line at 301, the first call moves sprite 2 to 1001; the order then cycles 1 → 2 → 0.
	 */
	public void changementMilieu() {
		if (ligneMilieu.collidesWith(spriteMilieu[0])) {
			spriteMilieu[1].setPosition(spriteMilieu[0].getX()+500, spriteMilieu[1].getY());
			if (spriteMilieu[0].isFlippedHorizontal()) {
				spriteMilieu[1].setFlippedHorizontal(false);
			} else {
				spriteMilieu[1].setFlippedHorizontal(true);
			}
			recPoissonMilieu[1].setPosition(spriteMilieu[1]);
			tirageMilieu(1);
		} else if (ligneMilieu.collidesWith(spriteMilieu[1])) {
			spriteMilieu[2].setPosition(spriteMilieu[1].getX()+500, spriteMilieu[2].getY());
			if (spriteMilieu[1].isFlippedHorizontal()) {
				spriteMilieu[2].setFlippedHorizontal(false);
			} else {
				spriteMilieu[2].setFlippedHorizontal(true);
			}
			recPoissonMilieu[2].setPosition(spriteMilieu[2]);
			tirageMilieu(2);
		} else if (ligneMilieu.collidesWith(spriteMilieu[2])) {
			spriteMilieu[0].setPosition(spriteMilieu[2].getX()+500, spriteMilieu[0].getY());
			if (spriteMilieu[2].isFlippedHorizontal()) {
				spriteMilieu[0].setFlippedHorizontal(false);
			} else {
				spriteMilieu[0].setFlippedHorizontal(true);
			}
			recPoissonMilieu[0].setPosition(spriteMilieu[0]);
			tirageMilieu(0);
		}
		// The line steps 500 so it sits over the sprite just moved ahead, e.g. from 301 to 801.
		ligneMilieu.setPosition(ligneMilieu.getX1()+500, ligneMilieu.getY1(), ligneMilieu.getX2()+500, ligneMilieu.getY2());
	}

	/**
	 * Loads the screenshot into a new square taille × taille atlas, then polls every 0.1 s until
	 * it is on the GPU before running vraiFin once and removing the poll. The size is the capture
	 * size from lancementFin, whose width equals the view height.
	 */
	public void chargementFin(int taille, final File file) {
		mBitmapTextureAtlasScreen = new BitmapTextureAtlas(getTextureManager(), taille, taille, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		FileBitmapTextureAtlasSource imageSource = FileBitmapTextureAtlasSource.create(file);
		mEngine.getTextureManager().loadTexture(mBitmapTextureAtlasScreen);
	    textureScreen = TextureRegionFactory.createFromSource(mBitmapTextureAtlasScreen, imageSource, 0, 0, false);
	    mEngine.registerUpdateHandler(new TimerHandler(0.1f, true, new ITimerCallback() 
	    {
	    	    public void onTimePassed(final TimerHandler pTimerHandler) {
	        	    if (mBitmapTextureAtlasScreen.isLoadedToHardware()) {
	        	            vraiFin(file);
	        	            mEngine.unregisterUpdateHandler(pTimerHandler);
	        	    }
	            }
	    }));
	}

	/**
	 * Runs vraiFinRate after one 0.1 s tick on the engine's update thread; the timer removes
	 * itself after the first call.
	 */
	public void chargementFinRate() {
		mEngine.registerUpdateHandler(new TimerHandler(0.1f, true, new ITimerCallback() 
	    {
	    	    public void onTimePassed(final TimerHandler pTimerHandler) {
	        	    vraiFinRate();
	        	    mEngine.unregisterUpdateHandler(pTimerHandler);
	            }
	    }));
	}

	/**
	 * Each region is created with the static asset base path current at that moment, so the
	 * switches between gfx/ui/, gfx/vehicles/ and the route folder must stay in this order. All
	 * seven atlases are queued with load(), and a 0.2 s poll calls creationJeu once every one of
	 * them is on the GPU.
	 */
	public void chargementJeu() {
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/ui/");
		mBitmapTextureAtlasBig = new BitmapTextureAtlas(getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
    	textureBlanche = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlasBig, this, "blanche.png", 0, 0);
    	textureButtonPause = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlasBig, this, "pause.png", 1, 1);
    	textureButtonDir = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlasBig, this, "buttonDir.png", 1, 98);
    	textureButtonsUI = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mBitmapTextureAtlasBig, this, "boutonsPause.png", 1, 243, 3, 1);
    	textureShare = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlasBig, this, "share.png", 450, 270);
    	textureCoins = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlasBig, this, "coins.png", 240, 40);
    	textureHudFiltre = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlasBig, this, "hudFiltre.png", 512, 0);
    	textureScreenTop = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlasBig, this, "screenTop.png", 0, 512);
    	BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/vehicles/");
    	// The vehicle picture and wheel files are numbered by quelVehicule.
    	textureVehicle = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlasBig, this, "vehicule"+quelVehicule+".png", 512, 512);
    	textureRoue = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlasBig, this, "roue"+quelVehicule+".png", 812, 812);
    	textureCanard = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mBitmapTextureAtlasBig, this, "canards.png", 912, 912, 3, 1);
    	mBitmapTextureAtlasBig.load();
    	BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/route"+quelleRoute+"/");
    	mBitmapTextureAtlasFond = new BitmapTextureAtlas(getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
    	textureFond = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlasFond, this, "fond.jpg", 0, 0);
    	mBitmapTextureAtlasFond.load();
    	mBitmapTextureAtlasMilieu = new BitmapTextureAtlas(getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
    	textureMilieu = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlasMilieu, this, "middle.png", 0, 0);
    	mBitmapTextureAtlasMilieu.load();
    	mBitmapTextureAtlasSol0 = new BitmapTextureAtlas(getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
    	// Road tiles come from three 4 × 4 sheets of 16 tiles each, which textureBloc addresses as
    	// tiles 0 to 47.
    	textureSol0 = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mBitmapTextureAtlasSol0, this, "sol0.png", 0, 0, 4, 4);
    	mBitmapTextureAtlasSol0.load();
    	mBitmapTextureAtlasSol1 = new BitmapTextureAtlas(getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
    	textureSol1 = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mBitmapTextureAtlasSol1, this, "sol1.png", 0, 0, 4, 4);
    	mBitmapTextureAtlasSol1.load();
    	mBitmapTextureAtlasSol2 = new BitmapTextureAtlas(getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
    	textureSol2 = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mBitmapTextureAtlasSol2, this, "sol2.png", 0, 0, 4, 4);
    	mBitmapTextureAtlasSol2.load();
    	mBitmapTextureAtlasDeco0 = new BitmapTextureAtlas(getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
    	BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/ui/");
    	textureBlanche = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlasDeco0, this, "blanche.png", 0, 0);
    	BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/route"+quelleRoute+"/");
    	textureColonne = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mBitmapTextureAtlasDeco0, this, "colonne.png", 928, 3, 1, 1);
    	textureBulleFont = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mBitmapTextureAtlasDeco0, this, "bulleFont.png", 9, 163, 1, 1);
    	textureBulleMilieu = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mBitmapTextureAtlasDeco0, this, "bulleMilieu.png", 36, 163, 1, 1);
    	textureEtoile = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mBitmapTextureAtlasDeco0, this, "etoile.png", 69, 173, 1, 1);
    	textureGrosPoisson = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mBitmapTextureAtlasDeco0, this, "grosPoisson.png", 4, 222, 1, 2);
    	texturePerso1 = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mBitmapTextureAtlasDeco0, this, "perso1.png", 2, 322, 1, 1);
    	texturePerso2 = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mBitmapTextureAtlasDeco0, this, "perso2.png", 62, 328, 1, 1);
    	texturePerso3 = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mBitmapTextureAtlasDeco0, this, "perso3.png", 141, 332, 1, 1);
    	texturePetitPoisson0 = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mBitmapTextureAtlasDeco0, this, "petitPoisson0.png", 11, 387, 1, 2);
    	texturePetitPoisson1 = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mBitmapTextureAtlasDeco0, this, "petitPoisson1.png", 75, 394, 1, 2);
    	BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/ui/");
    	textureZebra = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mBitmapTextureAtlasDeco0, this, "zebra.png", 280, 500, 1, 1);
    	textureStop = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mBitmapTextureAtlasDeco0, this, "stop.png", 976, 1, 1, 1);
    	mBitmapTextureAtlasDeco0.load();
    	// The poll repeats until all seven checks pass, and it unregisters itself so creationJeu
    	// runs only once.
    	mEngine.registerUpdateHandler(new TimerHandler(0.2f, true, new ITimerCallback() 
	    {
	    	    public void onTimePassed(final TimerHandler pTimerHandler) {
	        	    if (mBitmapTextureAtlasBig.isLoadedToHardware() && mBitmapTextureAtlasFond.isLoadedToHardware() && mBitmapTextureAtlasMilieu.isLoadedToHardware()
	        	    		&& mBitmapTextureAtlasSol0.isLoadedToHardware() && mBitmapTextureAtlasSol1.isLoadedToHardware() && mBitmapTextureAtlasSol2.isLoadedToHardware() && mBitmapTextureAtlasDeco0.isLoadedToHardware()) {
	        	            creationJeu();
	        	            mEngine.unregisterUpdateHandler(pTimerHandler);
	        	    }
	            }
	    }));
	}

    // ===========================================================
    // Methods
    // ===========================================================
    
    public void creationJeu() { 	// creation du jeu	
    	// Builds a complete run. toutDetruire(false) also calls it for a restart, so everything it
    	// creates must have been freed and most counters reset by then. A fresh HUD replaces the
    	// old one on the camera.
    	hud = new HUD();
    	mCamera.setHUD(hud);
    	hud.detachChildren();
    		
    	sceneJeu = new Scene(); 	// creation de la scene principale
    	sceneJeu.setBackground(new Background(0, 0, 0));

		// Fixed 60 steps per second with at most one step per update, gravity -8 m/s² on y,
		// sleeping allowed, and 12 velocity and 4 position iterations.
		mPhysicsWorld = new FixedStepPhysicsWorld(60, 1, new Vector2(0, -8), true, 12, 4); 	// creation du monde physique
        mPhysicsWorld.setContinuousPhysics(false);
        // The game scene drives the world, so a modal child scene such as pause or the end screen
        // also freezes physics.
        sceneJeu.registerUpdateHandler(mPhysicsWorld);
        mPhysicsWorld.setContactListener(createContactListener());
    	
    	// Invisible entity the camera chases. The per-frame handler moves it, and the background
    	// and its bubbles are its children, so they stay fixed on screen.
    	recCamera = new Rectangle(laPositionX, laPositionY, 2, 2, vbom);		// creation du rectangle attache a la camera
    	recCamera.setAlpha(0);
    	sceneJeu.attachChild(recCamera);
    	mCamera.setChaseEntity(recCamera);
    		
    	// The background never changes, so it skips updates.
    	spriteFond = new Sprite(1, 1, 502, 377, textureFond, vbom);		// creation du fond
    	spriteFond.setIgnoreUpdate(true);
    	recCamera.attachChild(spriteFond);
    		
    	// Six background bubbles spaced 500/7 ≈ 71.4 apart, from -178.6 to 178.6. Each gets a
    	// random start height of -60..149.9, two x jitters of ±30 and a rise time of 10..19.9 s.
    	// The first leg rises from the start height to 150 in half that time; after that the
    	// bubble loops from -60 to 150, alternating between its two jittered x positions.
    	positionBullesX = -250;		// creation des bulles de fond
    	for(int i = 0; i < spriteBulleFont.length; i++) {
    		positionBullesX+=500/7f;
    		max = 1500;	min = -600; ecart = (max - min);
    		hauteurBulles = ((rand.nextInt(ecart) + min)/10f);
    		max = 300;	min = -300; ecart = (max - min);
    		largeurBulles0 = ((rand.nextInt(ecart) + min)/10f);
    		max = 300;	min = -300; ecart = (max - min);
    		largeurBulles1 = ((rand.nextInt(ecart) + min)/10f);
    		max = 200;	min = 100; ecart = (max - min);
    		tempsAnims = ((rand.nextInt(ecart) + min)/10f);
    		spriteBulleFont[i] = new Sprite(1, 1, 7, 15, textureBulleFont.deepCopy(), vbom);
    		recCamera.attachChild(spriteBulleFont[i]);

    		spriteBulleFont[i].registerEntityModifier(new SequenceEntityModifier(new MoveXModifier(0.01f, positionBullesX+largeurBulles0,positionBullesX+largeurBulles0),
    				new MoveYModifier((tempsAnims/2), hauteurBulles, 150),
    				new LoopEntityModifier(new SequenceEntityModifier(new ParallelEntityModifier(new MoveXModifier(0.01f, positionBullesX+largeurBulles0,positionBullesX+largeurBulles0), new MoveYModifier((tempsAnims), -60, 150)),
    						new ParallelEntityModifier(new MoveXModifier(0.01f, positionBullesX+largeurBulles1,positionBullesX+largeurBulles1), new MoveYModifier((tempsAnims), -60, 150))))));
    	}
    		
    	// Two background fish with two-frame swim animations. The first loops from x 80 to -230
    	// every 18 s. The second grows in over 1 s, swims from -275 to 110 in 24 s and shrinks
    	// out, forever.
    	spritePoissonFont[0] = new AnimatedSprite(80, 80, 13.5f, 9.5f, texturePetitPoisson1, vbom); 	//creation des petits poissons de fond
    	spritePoissonFont[0].setColor(0.11372549f, 0.37647058f, 0.61568627f);
    	recCamera.attachChild(spritePoissonFont[0]);
    	spritePoissonFont[0].animate(vitesseCanard, 0, 1, true);
    	spritePoissonFont[0].registerEntityModifier(new SequenceEntityModifier(new LoopEntityModifier(new MoveXModifier(18f, 80f, -230f))));
    	spritePoissonFont[1] = new AnimatedSprite(-275, 26.5f, 22.5f, 11.5f, texturePetitPoisson0, vbom);
    	spritePoissonFont[1].setColor(0.08235294f, 0.63529414f, 0.70980392f);
    	spritePoissonFont[1].setFlippedHorizontal(true);
    	recCamera.attachChild(spritePoissonFont[1]);
    	spritePoissonFont[1].animate(vitesseCanard, 0, 1, true);
    	spritePoissonFont[1].registerEntityModifier(new SequenceEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new ScaleModifier(1, 0, 1), new MoveXModifier(24, -275f, 110f),
    				new ScaleModifier(1, 1, 0)))));

    	// One capture entity per run; lancementFin attaches it to the scene when the run ends.
    	screenCapture = new ScreenCapture();
    	
    	// Middle layer: three 502-wide copies of the middle picture placed 500 apart at 1, 501 and
    	// -499, with neighbours flipped opposite ways, each with an invisible anchor at the same
    	// spot for its bubbles and scenery. recMilieu carries them all, and the update handler
    	// moves it for parallax.
    	entityMilieu = new Entity();		// creation des milieux
    	sceneJeu.attachChild(entityMilieu);    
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
    	// Trigger placed 200 left of sprite 1's centre, at x 301; changementMilieu advances it by
    	// 500 each time it fires.
    	ligneMilieu = new Line(spriteMilieu[1].getX()-200, spriteMilieu[1].getY()+300, spriteMilieu[1].getX()-200, spriteMilieu[1].getY()-300, 4, vbom);
    	ligneMilieu.setAlpha(0);
    	recMilieu.attachChild(ligneMilieu);
    	
		// The anchors must exist first. The three tirageMilieu calls add two scenery sprites each,
		// filling all six spriteAutre slots, and toutDetruire's loops depend on that.
		faireBullesMilieu();
		tirageMilieu(2);
		tirageMilieu(0);
		tirageMilieu(1);
		
		// Needs the physics world and sceneJeu. It also sets the duck count, the torques and
		// recPointDepartDistance used below.
		creationVoiture();

        // quandCoins at -12 keeps coins off the first 18 blocks.
        valCoin = 50;	// remis a 50
    	quandCoins = -12;
      
    	// Clearing the ring makes bloc treat every slot as empty on the first lap.
    	for(int i = 0; i < 16;i++) {
    		spriteSol[i] = null;
    		bodySol[i] = null;
    		recSol[i] = null;
    	}
		// The first block centre is at -1187.5, so twelve blocks 125 apart end at 187.5, past the
		// vehicle spawn at 250 - 120 = 130. The road starts 20 below the camera centre.
		blocX = -1187.5f;
		blocY = laPositionY-20;
		quelBloc = 0;
		// Scratch vectors that phySol fills for every road shape.
		vector1 = new Vector2();
		vector2 = new Vector2();
		vector3 = new Vector2();
		vector4 = new Vector2();
		
		// Start block, then eleven flat blocks, then one random batch; slots 0 to 15 are all
		// filled before play starts.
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
		
		// Coins and the floating +value text go in their own entity, attached after the road so
		// they draw above it.
		entityAddOns = new Entity();
		sceneJeu.attachChild(entityAddOns);
		// Capacity is 4 characters, enough for '+' and up to three digits. The three strings set
		// in turn between them use '+' and all ten digits.
		textCoin = new Text(-1000, -1000, fontInter, "+123", 4, getVertexBufferObjectManager()); 
    	textCoin.setText("4567");
    	textCoin.setText("890");
    	textCoin.setScale(0.2f);
    	textCoin.setCullingEnabled(true);
    	entityAddOns.attachChild(textCoin); 
		
		// First block trigger at the right edge of slot 11, the last of the straight start (125/2
		// past its centre).
		ligneBloc = new Line(spriteSol[11].getX()+125/2f, spriteSol[11].getY()+300, spriteSol[11].getX()+125/2f, spriteSol[11].getY()-300, 4, vbom);
		ligneBloc.setAlpha(0);
    	sceneJeu.attachChild(ligneBloc);
		
        // Full-screen overlay picture on the HUD; lancementFin moves it into the scene for the
        // screenshot.
        spriteFiltre = new Sprite(recCamera.getX(), recCamera.getY(), 502, 502, textureHudFiltre, vbom); // creation du filtre
	    hud.attachChild(spriteFiltre);
		
    	// Placed at a quarter and at three quarters of the width. The 90 px font is drawn at scale
    	// 0.2, and values at or above the limits show ";)" instead of the number.
    	textDistance = new Text(mCamera.getWidth()/4+24, 31, fontInter, "1234567890", 30, getVertexBufferObjectManager()); 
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
    	if(coins < 999999999) {
    		textCoins.setText(coins + " " + getText(R.string.coinsUI));
    	} else {
    		textCoins.setText(";)" + getText(R.string.coinsUI));
    	}
	    textCoins.setScale(0.2f);
	    textCoins.setRotation(-4);
	    textCoins.setIgnoreUpdate(true);
	    hud.attachChild(textCoins);

        // Toggles pause through gestionPause. The buttons are HUD touch areas, so they stay fixed
        // on screen.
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
        // With binding on, the release after a press goes to the button that took the press, so
        // clickAvant and clickArriere clear even if the finger slides off.
        hud.setTouchAreaBindingOnActionDownEnabled(true);
        
        // Holding the left button sets clickArriere and releasing it clears it; each guard keeps a
        // repeated down or up event from toggling twice.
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
        
        // Forward button, the same as the left one but for clickAvant, mirrored at the right edge.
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
        
        // Every 0.1 s this timer updates score, checks duck contact and coins, runs the end
        // countdown and checks for a refill.
        sceneJeu.registerUpdateHandler(new TimerHandler(0.1f, true, new ITimerCallback() { 	// gestion tempo et update du monde
            @Override
            public void onTimePassed(TimerHandler pTimerHandler) {
            	// Distance is the x travelled from the start marker at 40 units per metre. Only a
            	// new farthest point adds to score and scoreTotal, and only the whole metres
            	// gained. Example: 1000 units past the start with distanceParcouru at 24 adds 25 -
            	// 24 = 1.
            	if((recBaseVehicle.getX() - recPointDepartDistance.getX())/40f > distanceParcouru) {
            		score += (int)((recBaseVehicle.getX() - recPointDepartDistance.getX())/40f) - distanceParcouru;
            		scoreTotal += (int)((recBaseVehicle.getX() - recPointDepartDistance.getX())/40f) - distanceParcouru;
            		// Thresholds are 100000 and 500000 lifetime metres and 800 m in one run on
            		// this route; each is saved once.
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
            		// bestScore follows the farthest point of the run; sauvegarde writes it.
            		if(distanceParcouru > bestScore) {
            			bestScore = distanceParcouru;	
            		}
            		if(textDistance != null && score < 99999) { 
        	    		textDistance.setText(score + " " + getText(R.string.metersUI));
            		}
            	}
            	
            	// Ten ticks (1 s) with no duck pushing on the vehicle cut the drive. Any such push
            	// resets tempsCanards to 0 in the contact listener.
            	tempsCanards++;
        		if(tempsCanards >= 10) {
        			plusDeJus = true;
            	} else if(tempsCanards < 10) {
                	plusDeJus = false;
            	}
            	
            	// Coins are picked up by sprite overlap, not physics; recupererCoins ignores coins
            	// already taken.
            	for(int i = 0; i < 9; i++) {
            		if(spriteCoins[i] != null) {
            			if(spriteCoins[i].collidesWith(spriteVehicle)) { 
                    		recupererCoins(i);
                    	}
            		}
            	}
            	// While plusDeJus holds, 30 ticks give 3 s before lancementFin; a refill puts
            	// compteurFin back to 30.
            	if(plusDeJus) {
					compteurFin--;
				}
				if(compteurFin == 0) {
					lancementFin();
				}
				// recRecharge rides on the vehicle. While it overlaps the line, rechargerCaisse
				// runs each tick until the vehicle is slow enough, and then the line is removed.
				if(lineRecharge != null) {
					if(recRecharge.collidesWith(lineRecharge)) {
						rechargerCaisse();
					}
				}
            }
        }));
    	
        // Changements de milieu et de blocs, position de la camera et gestion des moteurs et suspensions du vehicule
        
        sceneJeu.registerUpdateHandler(new IUpdateHandler() {
        	
        	// Runs every frame: scenery and block triggers, camera placement, drive and
        	// suspension.
        	@Override
        	public void onUpdate(float pSecondsElapsed) {
        		// Each trigger moves its own line forward when it fires, so it fires once per
        		// crossing.
        		if(spriteVehicle.collidesWith(ligneMilieu)) {
        			changementMilieu();
        		}
        		if(spriteVehicle.collidesWith(ligneBloc)) {
        			changementBlocs();
        		}
        		
        		// The lead moves 1/20 of the way per frame toward -12 × the horizontal speed in
        		// m/s and never goes below -120. At 5 m/s the target is -60, so from 0 the first
        		// frame gives -3. A negative lead puts the camera further ahead of the vehicle.
        		if(positionCamionX - (positionCamionX - bodyVehicle.getLinearVelocity().x*-12)/20f > -120) {
        			positionCamionX -= (positionCamionX - (bodyVehicle.getLinearVelocity().x*-12))/20f;
        		} else {
        			positionCamionX = -120;
        		}
        		
            	// The camera rectangle sits 100 units right of the vehicle minus the lead, with a
            	// fixed vertical offset per vehicle.
            	recCamera.setPosition(recBaseVehicle.getX()-positionCamionX + 100, recBaseVehicle.getY()-positionCamionY);
            	// Parallax: the middle layer is shifted back from the camera by a fifth of the
            	// distance from the start, e.g. 100 units after 500.
            	recMilieu.setPosition(recCamera.getX() - (recBaseVehicle.getX() - recPointDepartDistance.getX())/5f, recCamera.getY());
            	// No drive when out of ducks or before the joints exist. Only the first two wheels
            	// get drive commands.
            	if(!plusDeJus && jointMoteur[0] != null) {
            		// If the stored motor speed is still forward, this frame only sets speed 0
            		// with the braking torque. On the next frame the stored speed is 0, so reverse
            		// applies.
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
	            	// Without drive, the wheels get the same light hold as with no button.
	            	if(jointMoteur[0] != null) {
	            		jointMoteur[0].setMotorSpeed(0); 
		                jointMoteur[0].setMaxMotorTorque(CAR_TORQUE_STOP); 
		                jointMoteur[1].setMotorSpeed(0); 
		                jointMoteur[1].setMaxMotorTorque(CAR_TORQUE_STOP); 
	            	}
	            }
            	
	        	// Each suspension works as a spring: its motor drives the translation t back
	        	// toward 0, with speed (old - 2t) × 0.4 and force 40 + 100 t². From rest with t =
	        	// 0.01 m, the speed becomes -0.008 and the force 40.01.
	        	for(int i = 0; i < 3; i++) {
	        		if(jointSuspensions[i] != null) {
	        			jointSuspensions[i].setMaxMotorForce((float)(40+Math.abs(100*Math.pow(jointSuspensions[i].getJointTranslation(),2))));
	        			jointSuspensions[i].setMotorSpeed((float) ((jointSuspensions[i].getMotorSpeed() - 2*jointSuspensions[i].getJointTranslation())*0.4));
	        		}
	        	}
	        	
	        	// Pressed buttons shrink to 80% as feedback.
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
        
        // Music starts only when it is not already playing, so a restart keeps the track running.
        mEngine.setScene(sceneJeu); //attache la scene au moteur
        if(!mMusic.isPlaying()) {
        	mMusic.play();
        }
		// Input is allowed only once the whole scene is built.
		clickAutorise = true;
    }

    /**
     * Hangs the vehicle's picture on bodyVehicle. The connector takes bodyVehicle as it is at this
     * call, so the chassis body must be assigned first; otherwise the picture follows whatever
     * body was stored there before. The anchor goes at the passed point, not the stored spawn
     * point.
     */
    public void creationVehicle(float x, float y,
                                 float seX, float seY, float seLargeur, float seHauteur) {
        // Invisible base that follows the chassis body. Its x is the reference for score, camera
        // and the end screen.
        recBaseVehicle = new Rectangle(x, y, 2, 2,
                vbom);
        recBaseVehicle.setAlpha(0);
        sceneJeu.attachChild(recBaseVehicle);

        phyVehicle = new PhysicsConnector(recBaseVehicle, bodyVehicle, true,
                true, taillePhy);
        mPhysicsWorld.registerPhysicsConnector(phyVehicle);

        // The vehicle picture is a child of the base, placed at (seX, seY) in the base's frame and
        // sized per vehicle.
        spriteVehicle = new Sprite(seX,seY, seLargeur, seHauteur,
                textureVehicle, vbom);
        recBaseVehicle.attachChild(spriteVehicle);
    }

    /*
     * Builds the selected vehicle: engine torque scaled by the engine upgrade level,
     * speeds, body parts, wheels, sprite and the ducks it carries.
     */
    public void creationVoiture() {
        // Every branch follows the same order: torques, duck count and camera offset; chassis
        // body; chassis pieces; wheels; picture; reload sensor; joints, which need wheels, axles
        // and chassis; ducks; and the distance marker at the spawn point. Torque is multiplied by
        // r^0.1 per engine level, so ten levels multiply it by r: here 0.02 × 2.1 = 0.042.
        if (quelVehicule == 0) {
            calculAvance = 0.02f;
            // calc += calc × (r^0.1 - 1) is the same as calc × r^0.1, e.g. level 1 gives 0.02 ×
            // 1.077 ≈ 0.0215.
            for (int ii=0; ii<donMoteur; ii++) { calculAvance+=(float) (calculAvance * ((Math.pow(2.1f,0.1f) -1)*100)/100); }
            CAR_FORWARDS_SPEED = 38f; CAR_REVERSE_SPEED = -20;
            CAR_TORQUE_AVANCE = calculAvance;
            // This vehicle brakes and reverses with its forward torque.
            CAR_TORQUE_FREINE = calculAvance;
            CAR_TORQUE_STOP = 0.0042f;
            // Sets both the current duck count and the count restored on restart.
            baseNombreCanards = nombreCanards = 4;
            // Vertical camera offset: the camera sits 40 units above the vehicle base.
            positionCamionY = -40;

            float timX = laPositionX-120;
            float timY = laPositionY-16;
            bodyDef(timX, timY);

            // Chassis pieces: density, then four corners in scene units relative to the body
            // origin; morceauVehicule converts them to metres.
            morceauVehicule(2, -28, 39, -28, 26, -26, 26, -26, 39);
            morceauVehicule(2, 11, 39, 11, 27, 13, 27, 13, 39);
            morceauVehicule(2, -26, 34, -26, 30, 11, 30, 11, 34);
            morceauVehicule(2, -25, 25, -32, 21, -34, 13, -26, 7);
            morceauVehicule(2, 15, 22, 30, 7, 34, 12, 27, 21);
            morceauVehicule(2, -24, 27, -26, 6, 29, 6, 10, 27);

            // Wheels: slot, centre, diameter and the ratio that sizes the axle box, 20 / 1.9 ≈
            // 10.5 here.
            roue(0, timX-27, timY+3, 20, 1.9f);
            roue(1, timX+28, timY+3, 20, 1.9f);

            // Must come after bodyDef so the connector ties the picture to this chassis.
            creationVehicle(timX,timY, 0, 24, 90, 45);
            // Needs recBaseVehicle from creationVehicle, because the sensor is its child.
            rechargeVehicle(-6, 37);

            // Joints need the wheel, axle and chassis bodies created above.
            joints(0); joints(1);
            // Ducks in a row 8 units apart, 39 above the body.
            canard(0, timX-19, 39+timY);
            canard(1, timX-11, 39+timY);
            canard(2, timX-3, 39+timY);
            canard(3, timX+5, 39+timY);

            // Marker at the spawn point; distance is measured from its x.
            recPointDepartDistance = new Rectangle(timX, timY, 2, 2, getVertexBufferObjectManager());
            recPointDepartDistance.setIgnoreUpdate(true);
            return;
        }

        if (quelVehicule == 1) {
            calculAvance = 0.017f;
            // At engine level 10: forward 0.017 × 3.352941 ≈ 0.057 and braking 0.018 × 3.2222223 =
            // 0.058.
            for (int ii=0; ii<donMoteur; ii++) { calculAvance+=(float) (calculAvance * ((Math.pow(3.352941f,0.1f) -1)*100)/100); }
            calculRecule = 0.018f;
            for (int ii=0; ii<donMoteur; ii++) { calculRecule+=(float) (calculRecule * ((Math.pow(3.2222223f,0.1f) -1)*100)/100); }
            CAR_FORWARDS_SPEED = 36f; CAR_REVERSE_SPEED = -22;
            CAR_TORQUE_AVANCE = calculAvance;
            CAR_TORQUE_FREINE = calculRecule;
            CAR_TORQUE_STOP = 0.0057f;
            // One duck only, so a single loss cuts the drive.
            baseNombreCanards = nombreCanards = 1;
            positionCamionY = -34;

            float timX = laPositionX-120;
            float timY = laPositionY-10;
            bodyDef(timX, timY);

            morceauVehicule(2.5f, -20, 37, -20, 30, -18, 30, -18, 37);
            morceauVehicule(2.5f, -2, 37, -2, 30, 0, 30, 0, 37);
            morceauVehicule(2.5f, -18, 30, -18, 26, 1, 26, 1, 30);
            morceauVehicule(2.5f, -16, 28, -20, 5, 12, 5, -2, 28);
            morceauVehicule(2.5f, 9, 11, 13, 5, 32, 5, 32, 6);
            morceauVehicule(2.5f, 32, 6, 43, 4, 41, 11, 35, 11);

            roue(0, timX-24, timY+1, 22, 2.4f);
            roue(1, timX+45, timY+1, 22, 2.4f);

            creationVehicle(timX,timY, 11, 20, 85, 47);
            rechargeVehicle(-8, 32);

            joints(0); joints(1);
            canard(0, timX-11, 35+timY);

            recPointDepartDistance = new Rectangle(timX, timY, 2, 2, getVertexBufferObjectManager());
            recPointDepartDistance.setIgnoreUpdate(true);
            return;
        }

        if (quelVehicule == 4) {
            calculAvance = 0.018f;
            // At level 10: forward 0.018 × 1.7222222 = 0.031 and braking 0.016 × 1.75 = 0.028.
            for (int ii=0; ii<donMoteur; ii++) { calculAvance+=(float) (calculAvance * ((Math.pow(1.7222222f,0.1f) -1)*100)/100); }
            calculRecule = 0.016f;
            for (int ii=0; ii<donMoteur; ii++) { calculRecule+=(float) (calculRecule * ((Math.pow(1.75,0.1f) -1)*100)/100); }
            CAR_FORWARDS_SPEED = 38f; CAR_REVERSE_SPEED = -18;
            CAR_TORQUE_AVANCE = calculAvance;
            CAR_TORQUE_FREINE = calculRecule;
            CAR_TORQUE_STOP = 0.003f;
            baseNombreCanards = nombreCanards = 5;
            positionCamionY = -39;

            float timX = laPositionX-120;
            float timY = laPositionY-11;
            bodyDef(timX, timY);

            morceauVehicule(1.5f, -32, 31, -32, 28, -30, 28, -30, 31);
            morceauVehicule(1.5f, 16, 31, 16, 28, 18, 28, 18, 31);
            morceauVehicule(1.5f, -29, 28, -29, 24, 18, 24, 18, 28);
            morceauVehicule(1.3f, -26, 29, -34, 26, 24, 25, 13, 28);
            morceauVehicule(1.3f, -36, 26, -42, 18, 35, 16, 26, 25);
            morceauVehicule(1.3f, -50, 16, -42, 1, 46, 1, 56, 14);

            roue(0, timX-35, timY-1, 19, 1.9f);
            roue(1, timX+42, timY-1, 19, 1.9f);

            creationVehicle(timX,timY, 2, 18, 122, 47);
            rechargeVehicle(-6, 32);

            joints(0); joints(1);
            canard(0, timX-22, 35+timY);
            canard(1, timX-14, 35+timY);
            canard(2, timX-6, 35+timY);
            canard(3, timX+2, 35+timY);
            canard(4, timX+10, 35+timY);

            recPointDepartDistance = new Rectangle(timX, timY, 2, 2, getVertexBufferObjectManager());
            recPointDepartDistance.setIgnoreUpdate(true);
            return;
        }

        if (quelVehicule == 11) {
            calculAvance = 0.026f;
            // At level 10: forward 0.026 × 1.7692307 = 0.046 and braking 0.024 × 1.8333333 =
            // 0.044; this vehicle has the fastest target speed, 50.
            for (int ii=0; ii<donMoteur; ii++) { calculAvance+=(float) (calculAvance * ((Math.pow(1.7692307f,0.1f) -1)*100)/100); }
            calculRecule = 0.024f;
            for (int ii=0; ii<donMoteur; ii++) { calculRecule+=(float) (calculRecule * ((Math.pow(1.8333333f,0.1f) -1)*100)/100); }
            CAR_FORWARDS_SPEED = 50f; CAR_REVERSE_SPEED = -30;
            CAR_TORQUE_AVANCE = calculAvance;
            CAR_TORQUE_FREINE = calculRecule;
            CAR_TORQUE_STOP = 0.0046f;
            baseNombreCanards = nombreCanards = 1;
            positionCamionY = -40;

            float timX = laPositionX-120;
            float timY = laPositionY-12;
            bodyDef(timX, timY);

            morceauVehicule(2, -36, 32, -36, 22, -34, 22, -34, 32);
            morceauVehicule(2, -18, 32, -18, 22, -16, 22, -16, 32);
            morceauVehicule(2, -35, 22, -35, 18, -16, 18, -16, 22);
            morceauVehicule(2.2f, -18, 21, -32, 16, 24, 14, 12, 21);
            morceauVehicule(1.8f, -32, 16, -34, 5, 50, 1, 55, 10);

            roue(0, timX-26, timY-1, 19, 1.6f);
            roue(1, timX+42, timY-1, 19, 1.7f);

            creationVehicle(timX,timY, 11, 14, 106, 41);
            rechargeVehicle(-25, 24);

            joints(0); joints(1);
            canard(0, timX-26, 26+timY);

            recPointDepartDistance = new Rectangle(timX, timY, 2, 2, getVertexBufferObjectManager());
            recPointDepartDistance.setIgnoreUpdate(true);
            return;
        }

        if (quelVehicule == 2) {
            calculAvance = 0.024f;
            // At level 10: forward 0.024 × 2.25 = 0.054 and braking 0.02 × 2.5 = 0.05.
            for (int ii=0; ii<donMoteur; ii++) { calculAvance+=(float) (calculAvance * ((Math.pow(2.25,0.1f) -1)*100)/100); }
            calculRecule = 0.02f;
            for (int ii=0; ii<donMoteur; ii++) { calculRecule+=(float) (calculRecule * ((Math.pow(2.5,0.1f) -1)*100)/100); }
            CAR_FORWARDS_SPEED = 36f; CAR_REVERSE_SPEED = -22;
            CAR_TORQUE_AVANCE = calculAvance;
            CAR_TORQUE_FREINE = calculRecule;
            CAR_TORQUE_STOP = 0.0054f;
            // Seven ducks, the largest load in this list.
            baseNombreCanards = nombreCanards = 7;
            positionCamionY = -40;

            float timX = laPositionX-120;
            float timY = laPositionY-12;
            bodyDef(timX, timY);

            morceauVehicule(1, -38, 36, -38, 32, -36, 32, -36, 36);
            morceauVehicule(1, 22, 36, 22, 32, 24, 32, 24, 36);
            morceauVehicule(1, -37, 32, -37, 28, 24, 28, 24, 32);
            morceauVehicule(1.5f, -37, 31, -42, 16, 42, 17, 29, 30);
            morceauVehicule(1.5f, -42, 16, -36, 2, 32, 2, 42, 17);

            roue(0, timX-28, timY-2, 20, 1.6f);
            roue(1, timX+30, timY-2, 20, 1.6f);

            creationVehicle(timX,timY, 0,20, 96, 51);
            rechargeVehicle(-7, 35);

            joints(0); joints(1);
            canard(0, timX-30, 38+timY);
            canard(1, timX-22, 38+timY);
            canard(2, timX-14, 38+timY);
            canard(3, timX-6, 38+timY);
            canard(4, timX+2, 38+timY);
            canard(5, timX+10, 38+timY);
            canard(6, timX+18, 38+timY);

            recPointDepartDistance = new Rectangle(timX, timY, 2, 2, getVertexBufferObjectManager());
            recPointDepartDistance.setIgnoreUpdate(true);
            return;
        }

        if (quelVehicule == 5) {
            calculAvance = 0.04f;
            // Slow and strong: target speed 21, with torque 0.04 × 2.25 = 0.09 at level 10.
            for (int ii=0; ii<donMoteur; ii++) { calculAvance+=(float) (calculAvance * ((Math.pow(2.2500002f,0.1f) -1)*100)/100); }
            calculRecule = 0.04f;
            for (int ii=0; ii<donMoteur; ii++) { calculRecule+=(float) (calculRecule * ((Math.pow(2.2500002f,0.1f) -1)*100)/100); }
            CAR_FORWARDS_SPEED = 21f; CAR_REVERSE_SPEED = -12;
            CAR_TORQUE_AVANCE = calculAvance;
            CAR_TORQUE_FREINE = calculRecule;
            CAR_TORQUE_STOP = 0.0084f;
            baseNombreCanards = nombreCanards = 2;
            positionCamionY = -34;

            float timX = laPositionX-120;
            float timY = laPositionY-8;
            bodyDef(timX, timY);

            morceauVehicule(2, -19, 50, -19, 40, -17, 40, -17, 50);
            morceauVehicule(2, 8, 50, 8, 40, 10, 40, 10, 50);
            morceauVehicule(2, -16, 40, -16, 36, 10, 36, 10, 40);
            morceauVehicule(2.2f, -16, 39, -21, 23, 16, 21, 11, 39);
            morceauVehicule(2.2f, -22, 23, -28, 14, 36, 2, 43, 17);
            morceauVehicule(2.2f, -10, 10, -10, -1, 10, -1, 10, 1);

            // The rear wheel (36) is larger than the front (26) and sits 5 units lower.
            roue(0, timX-16, timY+5, 36, 2.6f);
            roue(1, timX+33, timY+0, 26, 2.2f);

            creationVehicle(timX,timY, 7,24, 86, 60);
            rechargeVehicle(-2, 43);

            joints(0); joints(1);
            canard(0, timX-7, 46+timY);
            canard(1, timX+1, 46+timY);

            recPointDepartDistance = new Rectangle(timX, timY, 2, 2, getVertexBufferObjectManager());
            recPointDepartDistance.setIgnoreUpdate(true);
            return;
        }

        if (quelVehicule == 6) {
            calculAvance = 0.019f;
            // At level 10: forward 0.019 × 2.0526316 = 0.039 and braking 0.018 × 2.1111112 =
            // 0.038.
            for (int ii=0; ii<donMoteur; ii++) { calculAvance+=(float) (calculAvance * ((Math.pow(2.0526316f,0.1f) -1)*100)/100); }
            calculRecule = 0.018f;
            for (int ii=0; ii<donMoteur; ii++) { calculRecule+=(float) (calculRecule * ((Math.pow(2.1111112f,0.1f) -1)*100)/100); }
            CAR_FORWARDS_SPEED = 40f; CAR_REVERSE_SPEED = -22;
            CAR_TORQUE_AVANCE = calculAvance;
            CAR_TORQUE_FREINE = calculRecule;
            CAR_TORQUE_STOP = 0.0039f;
            baseNombreCanards = nombreCanards = 3;
            positionCamionY = -40;

            float timX = laPositionX-120;
            float timY = laPositionY-11;
            bodyDef(timX, timY);

            morceauVehicule(1.8f, -43, 22, -43, 17, -41, 17, -41, 22);
            morceauVehicule(1.8f, -40, 17, -32, 3, -11, 0, -11, 17);
            morceauVehicule(1.8f, -10, 30, -10, 0, 11, 0, 9, 29);
            morceauVehicule(1.8f, 11, 19, 12, 0, 37, 7, 35, 16);

            roue(0, timX-28, timY-2, 19, 1.9f);
            roue(1, timX+34, timY-2, 19, 1.9f);

            creationVehicle(timX,timY, 0, 17, 93, 44);
            rechargeVehicle(-24, 18);

            joints(0); joints(1);
            canard(0, timX-34, 21+timY);
            canard(1, timX-26, 21+timY);
            canard(2, timX-18, 21+timY);

            recPointDepartDistance = new Rectangle(timX, timY, 2, 2, getVertexBufferObjectManager());
            recPointDepartDistance.setIgnoreUpdate(true);
            return;
        }

        if (quelVehicule == 7) {
            calculAvance = 0.032f;
            // At level 10: forward 0.032 × 1.9374999 = 0.062 and braking 0.028 × 2.0714285 =
            // 0.058.
            for (int ii=0; ii<donMoteur; ii++) { calculAvance+=(float) (calculAvance * ((Math.pow(1.9374999f,0.1f) -1)*100)/100); }
            calculRecule = 0.028f;
            for (int ii=0; ii<donMoteur; ii++) { calculRecule+=(float) (calculRecule * ((Math.pow(2.0714285f,0.1f) -1)*100)/100); }
            CAR_FORWARDS_SPEED = 32f; CAR_REVERSE_SPEED = -26;
            CAR_TORQUE_AVANCE = calculAvance;
            CAR_TORQUE_FREINE = calculRecule;
            CAR_TORQUE_STOP = 0.0062f;
            baseNombreCanards = nombreCanards = 5;
            positionCamionY = -38;

            float timX = laPositionX-120;
            float timY = laPositionY-10;
            bodyDef(timX, timY);

            morceauVehicule(2, -30, 35, -30, 31, -28, 31, -28, 35);
            morceauVehicule(2, 16, 35, 16, 31, 18, 31, 18, 35);
            morceauVehicule(2, -29, 31, -29, 27, 18, 27, 18, 31);
            morceauVehicule(1.8f, -33, 28, -33, 5, -4, 2, -5, 29);
            morceauVehicule(1.8f, -4, 29, -2, 2, 32, 2, 21, 28);
            morceauVehicule(1.8f, 26, 19, 33, 3, 50, 8, 48, 17);

            roue(0, timX-23, timY+1, 23, 1.9f);
            roue(1, timX+42, timY+1, 23, 2.0f);

            creationVehicle(timX,timY, 10, 19, 103, 50);
            rechargeVehicle(-5, 35);

            joints(0); joints(1);
            canard(0, timX-22, 37+timY);
            canard(1, timX-14, 37+timY);
            canard(2, timX-6, 37+timY);
            canard(3, timX+2, 37+timY);
            canard(4, timX+10, 37+timY);

            recPointDepartDistance = new Rectangle(timX, timY, 2, 2, getVertexBufferObjectManager());
            recPointDepartDistance.setIgnoreUpdate(true);
            return;
        }

        if (quelVehicule == 8) {
            calculAvance = 0.022f;
            // At level 10: forward 0.022 × 1.9090909 = 0.042 and braking 0.024 × 1.8333333 =
            // 0.044.
            for (int ii=0; ii<donMoteur; ii++) { calculAvance+=(float) (calculAvance * ((Math.pow(1.9090909f,0.1f) -1)*100)/100); }
            calculRecule = 0.024f;
            for (int ii=0; ii<donMoteur; ii++) { calculRecule+=(float) (calculRecule * ((Math.pow(1.8333333f,0.1f) -1)*100)/100); }
            CAR_FORWARDS_SPEED = 32f; CAR_REVERSE_SPEED = -20;
            CAR_TORQUE_AVANCE = calculAvance;
            CAR_TORQUE_FREINE = calculRecule;
            CAR_TORQUE_STOP = 0.0042f;
            baseNombreCanards = nombreCanards = 1;
            positionCamionY = -39;

            float timX = laPositionX-120;
            float timY = laPositionY-11;
            bodyDef(timX, timY);

            morceauVehicule(2, -34, 21, -34, 12, -32, 12, -32, 21);
            morceauVehicule(2, -33, 12, -32, 2, -10, 0, -15, 13);
            morceauVehicule(2, -13, 31, -15, 9, 5, 16, 0, 32);
            morceauVehicule(2, 3, 16, -10, 0, 34, 2, 38, 17);

            roue(0, timX-20, timY-4, 22, 2.0f);
            roue(1, timX+33, timY-4, 22, 2.0f);

            creationVehicle(timX,timY, 4,18, 84, 43);
            rechargeVehicle(-23, 14);

            joints(0); joints(1);
            canard(0, timX-23, 17+timY);

            recPointDepartDistance = new Rectangle(timX, timY, 2, 2, getVertexBufferObjectManager());
            recPointDepartDistance.setIgnoreUpdate(true);
            return;
        }

        if (quelVehicule == 9) {
            calculAvance = 0.06f;
            // Highest torque and slowest speed: 0.06 × 2.3333335 = 0.14 forward at level 10, with
            // target speed 18.
            for (int ii=0; ii<donMoteur; ii++) { calculAvance+=(float) (calculAvance * ((Math.pow(2.3333335f,0.1f) -1)*100)/100); }
            calculRecule = 0.06f;
            for (int ii=0; ii<donMoteur; ii++) { calculRecule+=(float) (calculRecule * ((Math.pow(2.1666667f,0.1f) -1)*100)/100); }
            CAR_FORWARDS_SPEED = 18f; CAR_REVERSE_SPEED = -12;
            CAR_TORQUE_AVANCE = calculAvance;
            CAR_TORQUE_FREINE = calculRecule;
            CAR_TORQUE_STOP = 0.006f;
            baseNombreCanards = nombreCanards = 3;
            positionCamionY = -36;

            float timX = laPositionX-120;
            float timY = laPositionY-8;
            bodyDef(timX, timY);

            morceauVehicule(2, -50, 36, -50, 28, -48, 28, -48, 36);
            morceauVehicule(2, -49, 28, -42, 13, -17, 16, -17, 28);
            morceauVehicule(2, -17, 29, -10, 8, 11, 8, 19, 29);
            morceauVehicule(2, -16, 40, -17, 25, 19, 25, 3, 40);
            morceauVehicule(2, 19, 30, 12, 9, 42, 13, 45, 28);

            // Large wheels, 39 across, with small axle boxes (39 / 3.2 ≈ 12).
            roue(0, timX-29, timY+5, 39, 3.2f);
            roue(1, timX+26, timY+5, 39, 3.4f);

            creationVehicle(timX,timY, -1,25, 108, 47);
            rechargeVehicle(-30, 31);

            joints(0); joints(1);
            canard(0, timX-42, 34+timY);
            canard(1, timX-32, 34+timY);
            canard(2, timX-26, 34+timY);

            recPointDepartDistance = new Rectangle(timX, timY, 2, 2, getVertexBufferObjectManager());
            recPointDepartDistance.setIgnoreUpdate(true);
            return;
        }

        if (quelVehicule == 10) {
            calculAvance = 0.016f;
            // At level 10: forward 0.016 × 2.3749998 = 0.038 and braking 0.014 × 2.5714283 =
            // 0.036.
            for (int ii=0; ii<donMoteur; ii++) { calculAvance+=(float) (calculAvance * ((Math.pow(2.3749998f,0.1f) -1)*100)/100); }
            calculRecule = 0.014f;
            for (int ii=0; ii<donMoteur; ii++) { calculRecule+=(float) (calculRecule * ((Math.pow(2.5714283f,0.1f) -1)*100)/100); }
            CAR_FORWARDS_SPEED = 38f; CAR_REVERSE_SPEED = -24;
            CAR_TORQUE_AVANCE = calculAvance;
            CAR_TORQUE_FREINE = calculRecule;
            CAR_TORQUE_STOP = 0.0038f;
            baseNombreCanards = nombreCanards = 2;
            positionCamionY = -40;

            float timX = laPositionX-120;
            float timY = laPositionY-16;
            bodyDef(timX, timY);

            morceauVehicule(1.4f, -36, 23, -36, 17, -34, 17, -34, 23);
            morceauVehicule(1.4f, -11, 23, -11, 17, -9, 17, -9, 23);
            morceauVehicule(1.4f, -36, 17, -35, 13, -9, 13, -9, 17);
            morceauVehicule(2.2f, -29, 16, -15, 2, -9, 2, -9, 16);
            morceauVehicule(2, -8, 34, -8, 2, 18, 3, 6, 34);
            morceauVehicule(1.8f, 14, 16, 18, 4, 24, 6, 24, 11);

            roue(0, timX-20, timY-1, 17, 1.5f);
            roue(1, timX+17, timY-1, 17, 1.6f);

            creationVehicle(timX,timY, -4,18, 72, 49);
            rechargeVehicle(-22, 20);

            joints(0); joints(1);
            canard(0, timX-27, 23+timY);
            canard(1, timX-19, 23+timY);

            recPointDepartDistance = new Rectangle(timX, timY, 2, 2, getVertexBufferObjectManager());
            recPointDepartDistance.setIgnoreUpdate(true);
            return;
        }

        if (quelVehicule == 3) {
            calculAvance = 0.025f;
            // At level 10 both torques reach 0.025 × 2.2 = 0.055.
            for (int ii=0; ii<donMoteur; ii++) { calculAvance+=(float) (calculAvance * ((Math.pow(2.2f,0.1f) -1)*100)/100); }
            calculRecule = 0.025f;
            for (int ii=0; ii<donMoteur; ii++) { calculRecule+=(float) (calculRecule * ((Math.pow(2.2f,0.1f) -1)*100)/100); }
            CAR_FORWARDS_SPEED = 24f; CAR_REVERSE_SPEED = -14;
            CAR_TORQUE_AVANCE = calculAvance;
            CAR_TORQUE_FREINE = calculRecule;
            CAR_TORQUE_STOP = 0.004f;
            baseNombreCanards = nombreCanards = 2;
            positionCamionY = -36;

            float timX = laPositionX-120;
            float timY = laPositionY-10;
            bodyDef(timX, timY);

            morceauVehicule(2, -14, 49, -14, 41, -12, 41, -12, 49);
            morceauVehicule(2, 11, 49, 11, 41, 13, 41, 13, 49);
            morceauVehicule(2, -13, 41, -13, 37, 13, 37, 13, 41);
            morceauVehicule(2, -9, 38, -18, 31, -21, 17, -15, 3);
            morceauVehicule(2, -9, 38, -15, 3, 16, 3, 10, 38);
            morceauVehicule(2, 10, 38, 16, 3, 22, 17, 19, 31);

            roue(0, timX-28, timY+4, 30, 2.6f);
            roue(1, timX+24, timY+2, 25, 2.4f);

            creationVehicle(timX,timY, 0, 23, 55, 62);
            rechargeVehicle(1, 43);

            joints(0); joints(1);
            canard(0, timX-5, 46+timY);
            canard(1, timX+3, 46+timY);

            recPointDepartDistance = new Rectangle(timX, timY, 2, 2, getVertexBufferObjectManager());
            recPointDepartDistance.setIgnoreUpdate(true);
            return;
        }

        if (quelVehicule == 12) {
            calculAvance = 0.024f;
            // At level 10: forward 0.024 × 1.8333333 = 0.044 and braking 0.018 × 2.1111112 =
            // 0.038.
            for (int ii=0; ii<donMoteur; ii++) { calculAvance+=(float) (calculAvance * ((Math.pow(1.8333333f,0.1f) -1)*100)/100); }
            calculRecule = 0.018f;
            for (int ii=0; ii<donMoteur; ii++) { calculRecule+=(float) (calculRecule * ((Math.pow(2.1111112f,0.1f) -1)*100)/100); }
            CAR_FORWARDS_SPEED = 36f; CAR_REVERSE_SPEED = -22;
            CAR_TORQUE_AVANCE = calculAvance;
            CAR_TORQUE_FREINE = calculRecule;
            CAR_TORQUE_STOP = 0.0044f;
            baseNombreCanards = nombreCanards = 2;
            positionCamionY = -38;

            float timX = laPositionX-120;
            float timY = laPositionY-12;
            bodyDef(timX, timY);

            morceauVehicule(2.2f, -38, 27, -38, 20, -36, 20, -36, 27);
            morceauVehicule(2.2f, -13, 27, -13, 20, -11, 20, -11, 27);
            morceauVehicule(2.2f, -37, 20, -37, 16, -11, 16, -11, 20);
            morceauVehicule(2.2f, -32, 15, -30, -1, -10, -1, -10, 19);
            morceauVehicule(2.0f, -10, 19, -10, -1, 10, -1, 10, 22);
            morceauVehicule(1.8f, 10, 22, 10, -1, 30, 3, 28, 24);

            roue(0, timX-22, timY-3, 20, 1.6f);
            roue(1, timX+20, timY-3, 20, 2.0f);
            // Third wheel between the other two. It gets its joints too, but the drive code only
            // commands motors 0 and 1.
            roue(2, timX-1, timY-3, 20, 1.8f);

            creationVehicle(timX,timY, 0,13, 82, 41);
            rechargeVehicle(-24, 23);

            // All three wheels need their joints, so joints(2) follows the first two.
            joints(0); joints(1); joints(2);
            canard(0, timX-29, 26+timY);
            canard(1, timX-21, 26+timY);

            recPointDepartDistance = new Rectangle(timX, timY, 2, 2, getVertexBufferObjectManager());
            recPointDepartDistance.setIgnoreUpdate(true);
            return;
        }

        if (quelVehicule == 13) {
            calculAvance = 0.056f;
            // At level 10: forward 0.056 × 1.8928571 = 0.106 and braking 0.05 × 2 = 0.1.
            for (int ii=0; ii<donMoteur; ii++) { calculAvance+=(float) (calculAvance * ((Math.pow(1.8928571f,0.1f) -1)*100)/100); }
            calculRecule = 0.05f;
            for (int ii=0; ii<donMoteur; ii++) { calculRecule+=(float) (calculRecule * ((Math.pow(2,0.1f) -1)*100)/100); }
            CAR_FORWARDS_SPEED = 28f; CAR_REVERSE_SPEED = -16;
            CAR_TORQUE_AVANCE = calculAvance;
            CAR_TORQUE_FREINE = calculRecule;
            CAR_TORQUE_STOP = 0.006f;
            baseNombreCanards = nombreCanards = 5;
            positionCamionY = -36;

            float timX = laPositionX-120;
            float timY = laPositionY-10;
            bodyDef(timX, timY);

            morceauVehicule(2, -51, 25, -51, 20, -49, 20, -49, 25);
            morceauVehicule(2, -6, 29, -6, 24, -4, 24, -4, 29);
            morceauVehicule(2, -49, 22, -49, 18, -6, 22, -6, 26);
            morceauVehicule(2, -50, 21, -50, 6, -5, 6, -5, 21);
            morceauVehicule(2, -2, 36, -5, -1, 31, -1, 15, 35);
            morceauVehicule(2, 21, 24, 32, 0, 48, 1, 50, 19);

            roue(0, timX-40, timY-3, 23, 2.1f);
            roue(1, timX+41, timY-3, 23, 2.1f);
            roue(2, timX-17, timY-3, 23, 2.1f);

            creationVehicle(timX,timY, 1,17, 115, 53);
            rechargeVehicle(-27, 25);

            joints(0); joints(1); joints(2);
            canard(0, timX-43, 28+timY);
            // Ducks are stepped one unit higher each from back to front.
            canard(1, timX-35, 29+timY);
            canard(2, timX-27, 30+timY);
            canard(3, timX-18, 31+timY);
            canard(4, timX-10, 32+timY);

            recPointDepartDistance = new Rectangle(timX, timY, 2, 2, getVertexBufferObjectManager());
            recPointDepartDistance.setIgnoreUpdate(true);
            return;
        }

        // Rear wheel 32 across and front wheel 24.
        if (quelVehicule == 14) {
            calculAvance = 0.03f;
            for (int ii=0; ii<donMoteur; ii++) { calculAvance+=(float) (calculAvance * ((Math.pow(2.6666667f,0.1f) -1)*100)/100); }
            calculRecule = 0.03f;
            for (int ii=0; ii<donMoteur; ii++) { calculRecule+=(float) (calculRecule * ((Math.pow(2.6666667f,0.1f) -1)*100)/100); }
            CAR_FORWARDS_SPEED = 32f; CAR_REVERSE_SPEED = -24;
            // This vehicle's torque grows linearly with the engine level
            CAR_TORQUE_AVANCE = 0.03f+donMoteur*0.005f;
            CAR_TORQUE_FREINE = 0.03f+donMoteur*0.005f;
            CAR_TORQUE_STOP = 0.006f;
            baseNombreCanards = nombreCanards = 2;
            positionCamionY = -34;

            float timX = laPositionX-120;
            float timY = laPositionY-8;
            bodyDef(timX, timY);

            morceauVehicule(2, -22, 38, -22, 32, -20, 32, -20, 38);
            morceauVehicule(2, 3, 38, 3, 32, 5, 32, 5, 38);
            morceauVehicule(2, -21, 32, -21, 28, 5, 28, 5, 32);
            morceauVehicule(2, -17, 30, -31, 17, -31, 7, -19, 1);
            morceauVehicule(2, 4, 35, -17, 0, 12, 1, 22, 26);
            morceauVehicule(2, 23, 25, 13, 0, 51, 5, 38, 15);

            roue(0, timX-32, timY+2, 32, 2.6f);
            roue(1, timX+53, timY-2, 24, 2.2f);

            creationVehicle(timX,timY, 11,19, 99, 53);
            rechargeVehicle(-8, 35);

            joints(0); joints(1);
            canard(0, timX-12, 38+timY);
            canard(1, timX-4, 38+timY);

            recPointDepartDistance = new Rectangle(timX, timY, 2, 2, getVertexBufferObjectManager());
            recPointDepartDistance.setIgnoreUpdate(true);
            return;
        }

    }

/**
 * Hangs 18 bubbles on the three middle anchors, six each, in columns 500/7 apart starting at
 * -178.6. Each gets a random height, two ±30 x jitters, a loop time of 5..14.9 s and a start delay
 * of 3..11.9 s. The first leg rises to 150 over the delay plus a fiftieth of the loop time; then
 * the bubble loops from -60 to 150, alternating between its two x positions.
 */
public void faireBullesMilieu()
{
	for (int i = 0; i < spriteBulleMilieu.length; i++)
	{
		//Positionnement des bulles par colonne.
		if (i == 0 || i == 6 || i == 12)
		{
			// Column positions restart for each group of six, so every anchor gets the same
			// spread.
			positionBullesX = -250f;
		}
		positionBullesX += 500f / 7f;
		
		//Génération d'une position aléatoire.
		max = 1500;
		min = -600;
		ecart = max - min;
		// Height -60..149.9 units.
		hauteurBulles = ((float)(rand.nextInt(ecart)+min))/10;
		
		//Génération d'une position aléatoire.
		max = 300;
		min = -300;
		ecart = max - min;
		largeurBulles0 = ((float)(rand.nextInt(ecart)+min))/10;
		
		//Génération d'une position aléatoire.
		max = 300;
		min = -300;
		ecart = max - min;
		largeurBulles1 = ((float)(rand.nextInt(ecart)+min))/10;
		
		//Génération d'un chiffre aléatoire.
		max = 150;
		min = 50;
		ecart = max - min;
		// Loop time 5..14.9 s.
		tempsAnims = ((float)(rand.nextInt(ecart)+min))/10;
		
		//Génération d'un chiffre aléatoire.
		max = 120;
		min = 30;
		ecart = max - min;
		// Start delay 3..11.9 s, which staggers the bubbles at start.
		tempsDepartAnims = 
		((float)(rand.nextInt(ecart)+min))/10;
		
		//Création de la bulle et assignation de la texture.
		spriteBulleMilieu[i] = new Sprite(1f, 1f,
		12f, 25f, this.textureBulleMilieu.deepCopy(), this.vbom);
		
		//Attachement de la bulle à un poisson.
		if (i < 6)
		{
			// First six on anchor 0, next six on anchor 1, last six on anchor 2.
			this.recPoissonMilieu[0].attachChild(spriteBulleMilieu[i]);
		}
		else if (i < 12)
		{
			this.recPoissonMilieu[1].attachChild(spriteBulleMilieu[i]);
		}
		else
		{
			this.recPoissonMilieu[2].attachChild(spriteBulleMilieu[i]);
		}
		
		//Ne pas afficher la bulle si elle est hors écran.
		spriteBulleMilieu[i].setCullingEnabled(true);
		
		//Modifieur contenant tous les mouvements de la bulle.
		spriteBulleMilieu[i].registerEntityModifier
		(
				new SequenceEntityModifier
				(
						new MoveXModifier(0.01f, 
						positionBullesX+largeurBulles0, 
						positionBullesX+largeurBulles0),
						
						new MoveYModifier(tempsDepartAnims+(tempsAnims/100)*2,
						hauteurBulles, 150f),
						
						new LoopEntityModifier
						(
								new SequenceEntityModifier
								(
										new ParallelEntityModifier
										(
												new MoveXModifier(0.01f, 
												positionBullesX+largeurBulles0, 
												positionBullesX+largeurBulles0),
												
												new MoveYModifier(tempsAnims,
												-60f, 150f)
										),
										
										new ParallelEntityModifier
										(
												new MoveXModifier(0.01f, 
												positionBullesX+largeurBulles1, 
												positionBullesX+largeurBulles1),
												
												new MoveYModifier(tempsAnims,
												-60f, 150f)
										)
								)
						)
				)
		);
	}
}

/**
 * Puts a star on middle anchor quel in the next scenery slot, freeing the slot's old sprite first.
 * One of three fixed spots is drawn, never the same as the previous draw, and tinted per spot.
 * Even slots are flipped, and quelAutre then moves round the six slots.
 */
public void faireEtoileMilieu(int quel)
{
	//Si le sprite existe, il est supprimé de la scène et de la mémoire.
	if (spriteAutre[this.quelAutre] != null)
	{
		this.spriteAutre[this.quelAutre].clearEntityModifiers();
		this.spriteAutre[this.quelAutre].detachSelf();
		this.spriteAutre[this.quelAutre].dispose();
		this.spriteAutre[this.quelAutre] = null;
	}
	
	//Génération d'un chiffre aléatoire pour positionner l'étoile.
	do
	{
		max = 3;
		min = 0;
		ecart = max - min;
		// Redraws until the spot differs from the last one. ancienPosition is shared with
		// fairePersoMilieu, so the rule spans both kinds.
		hasard = rand.nextInt(ecart)+min;
	}
	while (hasard == ancienPosition);
	this.ancienPosition = hasard;
	
	//Positionnement de l'étoile en fonction du nombre aléatoire généré auparavant.
	if (hasard == 0)
	{
		this.largeurBulles0 = -173f;
		this.hauteurBulles = 95.5f;
	}
	else if (hasard == 1)
	{
		this.largeurBulles0 = 16f;
		this.hauteurBulles = 15f;
	}
	else
	{
		this.largeurBulles0 = 170.5f;
		this.hauteurBulles = 59.5f;
	}
	
	// The anchor sits at the middle sprite's centre, so negating x mirrors the spot to match a
	// flipped picture.
	if (this.spriteMilieu[quel].isFlippedHorizontal() == true)
	{
		this.largeurBulles0 = -this.largeurBulles0;
	}
	
	//Création de l'étoile et assignation de la texture.
	this.spriteAutre[this.quelAutre] = new 
	AnimatedSprite(this.largeurBulles0, this.hauteurBulles,
	11f, 11.5f,
	this.textureEtoile.deepCopy(), this.vbom);
	
	//Coloration du sprite_étoile en fond du poisson.
	if (hasard == 0)
	{
		// Darker tint for the high spot, lighter for the lower ones.
		this.spriteAutre[this.quelAutre].setColor(20 / 255f,56 / 255f,101 / 255f);
	}
	else if (hasard == 1)
	{
		this.spriteAutre[this.quelAutre].setColor(14 / 255f,117 / 255f,124 / 255f);
	}
	else if (hasard == 2)
	{
		this.spriteAutre[this.quelAutre].setColor(17 / 255f,81 / 255f,110 / 255f);
	}
	
	//Attachement du sprite_étoile au rectangle du sprite_poisson.
	this.recPoissonMilieu[quel].attachChild(this.spriteAutre[this.quelAutre]);
	
	//Retournement du sprite_étoile 1 fois sur 2.
	if (this.quelAutre%2 == 0)
	{
		// Even slots face the other way.
		this.spriteAutre[this.quelAutre].setFlippedHorizontal(true);
	}
	
	//Passage au sprite suivant, retour au premier en fin de tableau.
	this.quelAutre++;
	// Six slots; wrapping makes each call replace the oldest sprite.
	if (this.quelAutre >= this.spriteAutre.length)
	{
		this.quelAutre = 0;
	}
}

/**
 * Same slot handling and spot rules as faireEtoileMilieu, with three lower spots. A second draw
 * picks one of three characters, never the same as the last one placed, and all are given the same
 * tint.
 */
public void fairePersoMilieu(int quel)
{
	//Si le sprite existe, il est supprimé de la scène et de la mémoire.
	if (this.spriteAutre[this.quelAutre] != null)
	{
		this.spriteAutre[this.quelAutre].clearEntityModifiers();
		this.spriteAutre[this.quelAutre].detachSelf();
		this.spriteAutre[this.quelAutre].dispose();
		this.spriteAutre[this.quelAutre] = null;
	}
	
	//Génération d'un chiffre aléatoire pour positionner le sprite.
	do
	{
		max = 3;
		min = 0;
		ecart = max - min;
		hasard = rand.nextInt(ecart)+min;
	}
	while (hasard == ancienPosition);
	this.ancienPosition = hasard;
	
	//Positionnement du sprite en fonction du nombre aléatoire généré auparavant.
	if (hasard == 0)
	{
		this.largeurBulles0 = -142f;
		this.hauteurBulles = -23.5f;
	}
	else if (hasard == 1)
	{
		this.largeurBulles0 = -26.5f;
		this.hauteurBulles = -25.5f;
	}
	else
	{
		this.largeurBulles0 = 200f;
		this.hauteurBulles = -21f;
	}
	
	//Si le poisson est flipped_horizontal, inverser lapositionX du sprite_personnage.
	if (this.spriteMilieu[quel].isFlippedHorizontal() == true)
	{
		this.largeurBulles0 = -this.largeurBulles0;
	}
	
	//Génération d'un chiffre aléatoire pour assigner la bonne texture.
	//Si le nouveau chiffre aléatoire est le même que l'ancien, il est régénéré.
	do
	{
		// Redraws until the character differs from the last one placed.
		max = 3;
		min = 0;
		ecart = max - min;
		hasard = rand.nextInt(ecart)+min;
	}
	while(hasard == ancienPerso);
	this.ancienPerso = hasard;
	
	if (hasard == 0)
	{
		this.spriteAutre[this.quelAutre] = new 
		AnimatedSprite(this.largeurBulles0, this.hauteurBulles,
		22f, 22f,
		this.texturePerso1.deepCopy(), this.vbom);
	}
	else if (hasard == 1)
	{
		this.spriteAutre[this.quelAutre] = new 
		AnimatedSprite(this.largeurBulles0, this.hauteurBulles,
		22f, 22f,
		this.texturePerso2.deepCopy(), this.vbom);
	}
	else if (hasard == 2)
	{
		this.spriteAutre[this.quelAutre] = new 
		AnimatedSprite(this.largeurBulles0, this.hauteurBulles,
		22f, 22f,
		this.texturePerso3.deepCopy(), this.vbom);
	}
	
	//Coloration du sprite_personnage en fond du poisson.
	this.spriteAutre[this.quelAutre].setColor(15 / 255f,104 / 255f,119 / 255f);
	
	//Attachement du sprite_personnage au rectangle du sprite_poisson.
	this.recPoissonMilieu[quel].attachChild(this.spriteAutre[this.quelAutre]);
	
	//Retournement du sprite_personnage 1 fois sur 2.
	if (this.quelAutre%2 == 0)
	{
		this.spriteAutre[this.quelAutre].setFlippedHorizontal(true);
	}
	
	//Passage au sprite suivant, retour au premier en fin de tableau.
	this.quelAutre++;
	if (this.quelAutre >= this.spriteAutre.length)
	{
		this.quelAutre = 0;
	}
}

/**
 * Places a large fish in the next scenery slot at one of three heights, tinted darker the higher
 * it swims. It starts at a random x of 10..219.9 and swims 1000 units left over 40..59.9 s while
 * animating. Unlike the other builders, it may repeat the previous height.
 */
public void fairePoissonMilieu(int quel)
{
	//Si le sprite existe, il est supprimé de la scène et de la mémoire.
	if (this.spriteAutre[this.quelAutre] != null)
	{
		this.spriteAutre[this.quelAutre].clearEntityModifiers();
		this.spriteAutre[this.quelAutre].detachSelf();
		this.spriteAutre[this.quelAutre].dispose();
		this.spriteAutre[this.quelAutre] = null;
	}
	
	//Génération d'un chiffre aléatoire pour positionner le sprite.
	max = 3;
	min = 0;
	ecart = max - min;
	hasard = rand.nextInt(ecart)+min;
	
	//Positionnement du sprite en fonction du nombre aléatoire généré auparavant.
	if (hasard == 0)
	{
		this.hauteurBulles = 95f;
	}
	else if (hasard == 1)
	{
		this.hauteurBulles = 50f;
	}
	else
	{
		this.hauteurBulles = -5f;
	}
	
	//Génération d'un chiffre aléatoire pour positionner le sprite en horizontal.
	max = 2200;
	min = 100;
	ecart = max - min;
	// Start x 10..219.9 units.
	this.largeurBulles0 = 
	((float)(rand.nextInt(ecart)+min))/10;
	
	//Génération d'un chiffre aléatoire.
	max = 600;
	min = 400;
	ecart = max - min;
	// Swim time 40..59.9 s for the 1000-unit trip.
	this.tempsAnims = 
	((float)(rand.nextInt(ecart)+min))/10;
	
	//Création du sprite_poisson et assignation de la texture.
	this.spriteAutre[this.quelAutre] = new 
	AnimatedSprite(this.largeurBulles0, this.hauteurBulles,
	40.5f, 18.5f,
	this.textureGrosPoisson.deepCopy(), this.vbom);
	
	//Coloration du sprite_poisson selon sa hauteur.
	if (hasard == 0)
	{
		this.spriteAutre[this.quelAutre].setColor(20 / 255f,56 / 255f,101 / 255f);
	}
	else if (hasard == 1)
	{
		this.spriteAutre[this.quelAutre].setColor(16 / 255f,89 / 255f,113 / 255f);
	}
	else
	{
		this.spriteAutre[this.quelAutre].setColor(13 / 255f,120 / 255f,125 / 255f);
	}
	
	//Retournement du sprite_poisson.
	this.spriteAutre[this.quelAutre].setFlippedHorizontal(true);
	
	//Attachement du sprite_poisson au rectangle du poisson du milieu.
	this.recPoissonMilieu[quel].attachChild(this.spriteAutre[this.quelAutre]);
	
	//Animation du sprite_poisson. Animation de la nageoire.
	this.spriteAutre[this.quelAutre].animate(vitesseCanard, 0, 1, true);
	
	//Déplacement du sprite_poisson.
	this.spriteAutre[this.quelAutre].registerEntityModifier
	(
			new SequenceEntityModifier
			(
					new MoveXModifier(this.tempsAnims,
					this.largeurBulles0, 
					this.largeurBulles0-1000f)
			)
	);
	
	//Passage au sprite suivant, retour au premier en fin de tableau.
	this.quelAutre++;
	if (this.quelAutre >= this.spriteAutre.length)
	{
		this.quelAutre = 0;
	}
}

/*
 * Sélection d'un des différents blocs pour entourer le personnage.
 */
public void gestionBlocs(int quelType)
{
	
	// Maps a pattern type from aQuelType to four block numbers, in road order. Each branch places
	// exactly four blocks through lesBlocs, so the ring advances by four and the trigger in
	// changementBlocs keeps its spacing. Example: type 6 (4, 19, 18, 5) changes the height by -0.5
	// + 38 - 38 + 0.5 = 0.
	if (quelType == 0)
	{
		//Bloc_1.
		lesBlocs(1, 2, 3, 1);
	}
	else if (quelType == 1)
	{
		//Bloc_2.
		lesBlocs(2, 0, 2, 1);
	}
	else if (quelType == 2)
	{
		//Bloc_3.
		lesBlocs(0, 3, 1, 3);
	}
	else if (quelType == 3)
	{
		//Bloc_4.
		lesBlocs(2, 11, 10, 3);
	}
	else if (quelType == 4)
	{
		//Bloc_5.
		lesBlocs(11, 10, 2, 1);
	}
	else if (quelType == 5)
	{
		//Bloc_6.
		lesBlocs(1, 5, 4, 3);
	}
	else if (quelType == 6)
	{
		//Bloc_7.
		lesBlocs(4, 19, 18, 5);
	}
	else if (quelType == 7)
	{
		//Bloc_8.
		lesBlocs(1, 14, 1, 14);
	}
	else if (quelType == 8)
	{
		//Bloc_9.
		lesBlocs(27, 26, 27, 26);
	}
	else if (quelType == 9)
	{
		//Bloc_10.
		lesBlocs(14, 14, 14, 4);
	}
	else if (quelType == 10)
	{
		//Bloc_11.
		lesBlocs(21, 1, 21, 4);
	}
	else if (quelType == 11)
	{
		//Bloc_12.
		lesBlocs(2, 6, 7, 4);
	}
	else if (quelType == 12)
	{
		//Bloc_13.
		lesBlocs(6, 7, 6, 7);
	}
	else if (quelType == 13)
	{
		//Bloc_14.
		lesBlocs(1, 8, 0, 9);
	}
	else if (quelType == 14)
	{
		//Bloc_15.
		lesBlocs(18, 1, 19, 3);
	}
	else if (quelType == 15)
	{
		//Bloc_16.
		lesBlocs(26, 22, 27, 0);
	}
	else if (quelType == 16)
	{
		//Bloc_17.
		lesBlocs(18, 18, 18, 10);
	}
	else if (quelType == 17)
	{
		//Bloc_18.
		lesBlocs(18, 62, 18, 0);
	}
	else if (quelType == 18)
	{
		//Bloc_19.
		lesBlocs(19, 63, 18, 1);
	}
	else if (quelType == 19)
	{
		//Bloc_20.
		lesBlocs(1, 63, 0, 1);
	}
	
	
	else if (quelType == 30)
	{
		//Bloc_avec_obstacle_1.
		lesBlocs(11, 10, 6, 7);
	}
	else if (quelType == 31)
	{
		//Bloc_avec_obstacle_2.
		lesBlocs(18, 4, 19, 2);
	}
	else if (quelType == 32)
	{
		// Road height change: 14 (-5), 26 (-19), 21 (+4.5), 27 (+19), -0.5 in total.
		lesBlocs(14, 26, 21, 27);
	}
	else if (quelType == 33)
	{
		//Bloc_(ile)_1.
		lesBlocs(1, 34, 4, 14);
	}
	else if (quelType == 34)
	{
		//Bloc_(ile)_2.
		lesBlocs(27, 23, 23, 26);
	}
	else if (quelType == 35)
	{
		//Bloc_(glace)_1.
		lesBlocs(56, 1, 0, 57);
	}
	else if (quelType == 36)
	{
		//Bloc_(glace)_2.
		lesBlocs(4, 57, 56, 16);
	}
	else if (quelType == 37)
	{
		//Bloc_sans_transitions-1_(0).
		lesBlocs(18, 19, 18, 19);
	}
	else if (quelType == 38)
	{
		//Bloc_sans_transitions-2_(1).
		lesBlocs(19, 18, 19, 18);
	}
	else if (quelType == 39)
	{
		//Bloc_sans_transitions-3_(2).
		lesBlocs(25, 12, 24, 14);
	}
	else if (quelType == 40)
	{
		//Bloc_sans_transitions-4_(3).
		lesBlocs(21, 23, 21, 22);
	}
	else if (quelType == 41)
	{
		//Bloc_sans_transitions-5_(4).
		lesBlocs(25, 24, 25, 24);
	}
	else if (quelType == 42)
	{
		//Bloc_sans_transitions-6_(5).
		lesBlocs(25, 14, 25, 14);
	}
	else if (quelType == 60)
	{
		//Bloc_pour_le_loop_infini_1.
		lesBlocs(7, 42, 42, 6);
	}
	else if (quelType == 61)
	{
		//Bloc_pour_le_loop_infini_2.
		lesBlocs(16, 40, 1, 41);
	}
	else if (quelType == 62)
	{
		//Bloc_pour_le_loop_infini_3.
		lesBlocs(13, 34, 34, 10);
	}
	else if (quelType == 63)
	{
		//Bloc_(aztèque)_1.
		lesBlocs(18, 54, 16, 17);
	}
}

	/**
	 * Toggles pause. Pausing needs a running game with no child scene, an unfinished end countdown
	 * and the loading scene not showing. Resuming needs the pause scene to be the child.
	 * clickAutorise is cleared during the work and set again at the end.
	 */
	public void gestionPause() {
		//ON VERIFIE SI ON PEUT PAUSE OU DESPAUSE
		if (((sceneJeu != null) && (!sceneJeu.hasChildScene())) && (compteurFin > 0) && (sceneLoading != null) && (mEngine.getScene() != sceneLoading)  && this.clickAutorise) {
			//ON PAUSE
			this.clickAutorise = false;
			// Progress is saved now, since the player may leave from the pause menu.
			this.sauvegarde();
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					dimSoftButtonsIfPossible();
				}
			});
			// Held drive buttons are released so driving does not carry on after resuming.
			clickArriere = false;
			clickAvant = false;
			if (recNoir == null) {
				// Black overlay across the HUD, made once and reused; it fades to 70% over 0.05 s.
				recNoir = new Rectangle(hud.getX() + hud.getWidth() / 2, hud.getY() + hud.getHeight() / 2, mCamera.getWidth() + 10, mCamera.getHeight() + 10, vbom);
				recNoir.setColor(0,0,0);
				recNoir.setAlpha(0);
				hud.attachChild(recNoir);
			} else {
				recNoir.setPosition(hud.getX() + hud.getWidth() / 2, hud.getY() + hud.getHeight() / 2);
				recNoir.setAlpha(0);
				recNoir.setIgnoreUpdate(false);
				recNoir.setVisible(true);
			}
			// The fade starts from 0 on every pause, because the reused overlay is reset to alpha
			// 0 above.
			recNoir.registerEntityModifier(new AlphaModifier(0.05f, 0, 0.7f));
			// Quit, resume and restart are made on the first pause at -58, 0 and +58 from the
			// centre and reused after that. A reused button was unregistered when play resumed, so
			// it is registered again here. Each pops from 1.1 to 1.0 scale.
			if (spriteButtonQuit == null) {
				spriteButtonQuit = new AnimatedSprite(hud.getX() + hud.getWidth() / 2 - 58, hud.getY() + hud.getHeight() / 2, 50, 50, textureButtonsUI.deepCopy(), vbom) {
					@Override
					public boolean onAreaTouched(TouchEvent event, float pTouchAreaX, float pTouchAreaY) {
						if (event.isActionDown() && clickAutorise) {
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
				hud.registerTouchArea(spriteButtonQuit);
				spriteButtonQuit.setPosition(hud.getX() + hud.getWidth() / 2 - 58, hud.getY() + hud.getHeight() / 2);
				spriteButtonQuit.setIgnoreUpdate(false);
				spriteButtonQuit.setScale(1.2f);
				spriteButtonQuit.setVisible(true);
			}
			spriteButtonQuit.registerEntityModifier(new ScaleModifier(0.2f, 1.1f, 1.0f, EaseBackIn.getInstance()));
			if (spriteButtonResume == null) {
				spriteButtonResume = new AnimatedSprite(hud.getX() + hud.getWidth() / 2, hud.getY() + hud.getHeight() / 2, 50, 50, textureButtonsUI.deepCopy(), vbom) {
					@Override
					public boolean onAreaTouched(TouchEvent event, float pTouchAreaX, float pTouchAreaY) {
						if (event.isActionDown() && clickAutorise) {
							sonClick.play();
							gestionPause();
						}
						return true;
					}
				};
				hud.registerTouchArea(spriteButtonResume);
				hud.attachChild(spriteButtonResume);
				spriteButtonResume.setCurrentTileIndex(1);
			} else {
				hud.registerTouchArea(spriteButtonResume);
				spriteButtonResume.setPosition(hud.getX() + hud.getWidth() / 2, hud.getY() + hud.getHeight() / 2);
				spriteButtonResume.setIgnoreUpdate(false);
				spriteButtonResume.setScale(1.2f);
				spriteButtonResume.setVisible(true);
			}
			spriteButtonResume.registerEntityModifier(new ScaleModifier(0.2f, 1.1f, 1.0f, EaseBackIn.getInstance()));

			if (spriteButtonRestart == null) {
				spriteButtonRestart = new AnimatedSprite(hud.getX() + hud.getWidth() / 2 + 58, hud.getY() + hud.getHeight() / 2, 50, 50, textureButtonsUI.deepCopy(), vbom) {
					@Override
					public boolean onAreaTouched(TouchEvent event, float pTouchAreaX, float pTouchAreaY) {
						if (event.isActionDown() && clickAutorise) {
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
				hud.registerTouchArea(spriteButtonRestart);
				spriteButtonRestart.setPosition(hud.getX() + hud.getWidth() / 2 + 58, hud.getY() + hud.getHeight() / 2);
				spriteButtonRestart.setIgnoreUpdate(false);
				spriteButtonRestart.setScale(1.2f);
				spriteButtonRestart.setVisible(true);
			}
			spriteButtonRestart.registerEntityModifier(new ScaleModifier(0.2f, 1.1f, 1.0f, EaseBackIn.getInstance()));
			// Run summary: distance with the best score, and coins. It is made once, and its text
			// is refreshed on reuse.
			if (textDistanceBis == null) {
				textDistanceBis = new Text(spriteButtonResume.getX() - 70, spriteButtonResume.getY() + 50, fontInter, String.valueOf(score) + " " + getText(R.string.metersUI) + " (" + bestScore + "m)", 40, getVertexBufferObjectManager());
				textDistanceBis.setScale(0.245f);
				textDistanceBis.setRotation(-5.0f);
				hud.attachChild(textDistanceBis);
			} else {
				textDistanceBis.setPosition(spriteButtonResume.getX() - 70, spriteButtonResume.getY() + 50);
				textDistanceBis.setIgnoreUpdate(false);
				textDistanceBis.setScale(0.245f);
				textDistanceBis.setText(String.valueOf(score) + " " + getText(R.string.metersUI) + " (" + bestScore + "m)");
				textDistanceBis.setVisible(true);
			}
			textDistanceBis.registerEntityModifier(new ScaleModifier(0.2f, 0.245f, 0.22f, EaseBackIn.getInstance()));
			if (textCoinsBis == null) {
				textCoinsBis = new Text(spriteButtonResume.getX() + 70, spriteButtonResume.getY() - 50, fontInter, String.valueOf(coins) + " " + getText(R.string.coinsUI), 40, getVertexBufferObjectManager());
				textCoinsBis.setScale(0.245f);
				textCoinsBis.setRotation(-5.0f);
				hud.attachChild(textCoinsBis);
			} else {
				textCoinsBis.setPosition(spriteButtonResume.getX() + 70, spriteButtonResume.getY() - 50);
				textCoinsBis.setIgnoreUpdate(false);
				textCoinsBis.setScale(0.245f);
				textCoinsBis.setText(String.valueOf(coins) + " " + getText(R.string.coinsUI));
				textCoinsBis.setVisible(true);
			}
			textCoinsBis.registerEntityModifier(new ScaleModifier(0.2f, 0.245f, 0.22f, EaseBackIn.getInstance()));
			// Driving controls and the running totals are hidden and made untouchable while
			// paused.
			hud.unregisterTouchArea(spriteButtonPause);
			hud.unregisterTouchArea(spriteButtonGauche);
			hud.unregisterTouchArea(spriteButtonDroite);
			spriteButtonPause.setVisible(false);
			spriteButtonGauche.setVisible(false);
			spriteButtonDroite.setVisible(false);
			textCoins.setVisible(false);
			textDistance.setVisible(false);
			// Music pauses with the game.
			if (mMusic != null) {
				mMusic.pause();
			}
			if (scenePause == null) {
				scenePause = new Scene();
				scenePause.setBackgroundEnabled(false);
			}
			// As a child scene with modal update and touch, the pause scene stops the game scene's
			// updates, and with them physics, the timers and the motor handler.
			sceneJeu.setChildScene(scenePause, false, true, true);
			this.clickAutorise = true;
		//ON DEPAUSE
		} else if (((sceneJeu != null) && (scenePause != null)) && (sceneJeu.getChildScene() == scenePause) && (compteurFin > 0)  && (sceneLoading != null) && (mEngine.getScene() != sceneLoading) && this.clickAutorise) {
			// Resume reverses every step: it hides and unregisters the pause items, restores the
			// controls and music, and clears the child scene so updates run again.
			this.clickAutorise = false;
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					dimSoftButtonsIfPossible();
				}
			});
			clickArriere = false;
			clickAvant = false;
			if (recNoir != null) {
				recNoir.setIgnoreUpdate(true);
				recNoir.setVisible(false);
			}
			if (spriteButtonQuit != null) {
				hud.unregisterTouchArea(spriteButtonQuit);
				spriteButtonQuit.setIgnoreUpdate(true);
				spriteButtonQuit.setVisible(false);
			}
			if (spriteButtonResume != null) {
				hud.unregisterTouchArea(spriteButtonResume);
				spriteButtonResume.setIgnoreUpdate(true);
				spriteButtonResume.setVisible(false);
			}
			if (spriteButtonRestart != null) {
				hud.unregisterTouchArea(spriteButtonRestart);
				spriteButtonRestart.setIgnoreUpdate(true);
				spriteButtonRestart.setVisible(false);
			}
			if (textDistanceBis != null) {
				textDistanceBis.setIgnoreUpdate(true);
				textDistanceBis.setVisible(false);
			}
			if (textCoinsBis != null) {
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
			if (mMusic != null) {
				mMusic.play();
			}
			// Clearing the child scene lets the game scene update again.
			sceneJeu.clearChildScene();
			this.clickAutorise = true;
		}
	}

	/**
	 * Blocks input, records the return in preferences, then frees the run and goes back to the
	 * menu.
	 */
	public void gestionQuit() {
		//ON BLOQUE LES CLICKS
		this.clickAutorise = false;
		// Written before toutDetruire, so it is saved before the activity finishes.
		sauvegardeRetour();
		toutDetruire(true);
	}

	/**
	 * Reload batch: a rising block, two flat reload pieces and a falling block. 19 raises the road
	 * by 38 and 18 lowers it again, so the road ends at its earlier height, and block 99 places
	 * the reload line and post.
	 */
	public void gestionReload() {
		this.bloc(19);
		this.bloc(98);
		this.bloc(99);
		this.bloc(18);
	}

	/**
	 * Shows the loading scene, runs the ad cycle when ads are on, then rebuilds the run through
	 * toutDetruire(false). Over six restarts: 1, 2, 4 and 5 preload an interstitial, 3 shows one
	 * if loaded, and 6 resets the counter and plays a Vungle ad if one is ready, otherwise the
	 * interstitial.
	 */
	public void gestionRestart() {
		//ON BLOQUE LES CLICKS
		this.clickAutorise = false;
		if (sceneLoading == null) {
			sceneLoading = new Scene();
			sceneLoading.setBackground(new Background(0, 0, 0));
		}
		if (textLoading == null) {
			// Loading text centred on the camera.
			textLoading = new Text(mCamera.getCenterX(), mCamera.getCenterY(), fontInter, getText(R.string.loading), 20, vbom);
			textLoading.setScale(0.28f);
			textLoading.setIgnoreUpdate(true);
			sceneLoading.attachChild(textLoading);
		} else {
			textLoading.setPosition(mCamera.getCenterX(), mCamera.getCenterY());
		}
		// The loading scene covers the teardown and the 0.3 s wait before rebuilding.
		mEngine.setScene(sceneLoading);
		if (this.jouerPubs) {
			//ON GEREE LES PUBS
			this.compteurInter += 1;
			if (compteurInter < 3) {
				// Ad calls go to the UI thread, because touch handlers run on the engine's thread.
				this.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (interstitial != null) {
							if (!interstitial.isLoaded()) {
								loadInter();
							}
						}
					}
				});
			} else if (compteurInter == 3) {
				this.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (interstitial != null) {
							if (interstitial.isLoaded()) {
								interstitial.show();
							}
						}
					}
				});
			} else {
				if ((compteurInter == 4) || (compteurInter == 5)) {
					this.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							if (interstitial != null) {
								if (!interstitial.isLoaded()) {
									loadInter();
								}
							}
						}
					});
				} else if (compteurInter >= 6) {
					compteurInter = 0;
					// The ad's sound follows the game's music setting.
					final AdConfig overrideConfig = new AdConfig();
					if (!jouerMusic) {
						overrideConfig.setSoundEnabled(false);
					} else {
						overrideConfig.setSoundEnabled(true);
					}
					this.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							if (vunglePub.isAdPlayable()) {
								vunglePub.playAd(overrideConfig);
							} else {
								if (interstitial != null) {
									if (interstitial.isLoaded()) {
										interstitial.show();
									}
								}
							}
						}
					});
				}
			}
			// The counter is saved so the cycle continues after the app restarts.
			sauvegardeInter();
		}
		// Passing false rebuilds the run instead of leaving for the menu.
		toutDetruire(false);
	}

	/**
	 * Creates the interstitial with its ad unit and a request kept for every later load, then
	 * starts loading. It is only called when ads are on; the other ad code checks interstitial for
	 * null.
	 */
	public void inter() {
        interstitial = new InterstitialAd(getApplicationContext());
        interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        adRequestInter = new AdRequest.Builder().build();
        loadInter();
	}

	/**
	 * Mirrors a road shape about the block centre. Negating x reverses the winding of the corners,
	 * so they are passed in reverse order to keep it. Example: (-125,62), (0,0), (125,62),
	 * (-20,73) becomes (20,73), (-125,62), (0,0), (125,62).
	 */
	public void inverserPhySol(float x1, float y1, float x2, float y2, float x3, float y3, float x4, float y4) {
		this.phySol(-x4,y4,-x3,y3,-x2,y2,-x1,y1);
	}

    /**
     * Caps drawing at 60 frames per second, the same rate as the physics step.
     */
    @Override
    public Engine onCreateEngine(EngineOptions pEngineOptions) {
        return new LimitedFPSEngine(pEngineOptions, 60);
    }

    /**
     * First step of the AndEngine lifecycle: it starts Vungle, sizes the camera and reads saved
     * progress.
     */
    @Override
    public EngineOptions onCreateEngineOptions() {

        vunglePub.init(this, "YOUR_VUNGLE_APP_ID");
        vunglePub.setEventListeners(vungleListener);

        final DisplayMetrics displayMetrics = new DisplayMetrics();
            // Real metrics include any system bar area, so the camera covers the whole screen in
            // immersive mode.
            if(Build.VERSION.SDK_INT >= 19) {
                getWindowManager().getDefaultDisplay().getRealMetrics(displayMetrics);
            } else {
                getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            }
        // Landscape only: portrait metrics are swapped so that width is the longer side.
        if (displayMetrics.widthPixels < displayMetrics.heightPixels) {
            this.cameraWidth = displayMetrics.heightPixels;
            this.cameraHeight = displayMetrics.widthPixels;
        } else {
            this.cameraWidth = displayMetrics.widthPixels;
            this.cameraHeight = displayMetrics.heightPixels;
        }
        // Width is fixed at 500 units and height follows the aspect ratio: 1920 × 1080 gives 1080
        // × 500 / 1920 = 281.25.
        this.hauteurFinale = (this.cameraHeight * 500) / this.cameraWidth;
        this.mCamera = new Camera(0, 0, 500, hauteurFinale);
        // The ratio policy letterboxes to the same aspect ratio the camera was built with.
        final EngineOptions engineOptions = new EngineOptions(true, ScreenOrientation.LANDSCAPE_SENSOR, new RatioResolutionPolicy(500, hauteurFinale), this.mCamera);

        // Multi-touch lets a drive button and pause be pressed together.
        engineOptions.getTouchOptions().setNeedsMultiTouch(true);

        engineOptions.getAudioOptions().setNeedsSound(true);
        engineOptions.getAudioOptions().setNeedsMusic(true);

        engineOptions.getRenderOptions().setDithering(true);
        engineOptions.getRenderOptions().getConfigChooserOptions().setRequestedMultiSampling(true);

        // The update thread gets display-level priority.
        engineOptions.setUpdateThreadPriority(Process.THREAD_PRIORITY_URGENT_DISPLAY);

        // Everything creationJeu needs from saved progress is read here, before any resource
        // exists.
        SharedPreferences pref = this.getSharedPreferences(PREFS_DONNEES, MODE_PRIVATE);
        jouerMusic = pref.getBoolean("jouerMusic", true);

        quelVehicule = pref.getInt("quelVehicule", 0);
        coins = pref.getInt("coins", 0);
        bestScore = pref.getInt("bestScore" + quelleRoute, 0);

        jouerPubs = pref.getBoolean("jouerPubs", true);

        // Upgrade levels are stored per vehicle, so these keys end in the vehicle number and must
        // be read after quelVehicule.
        donPneus = pref.getInt("donPneus" + quelVehicule, 0);
        donMoteur = pref.getInt("donMoteur" + quelVehicule, 0);
        donSuspensions = pref.getInt("donSuspensions" + quelVehicule, 0);

        // Route achievement and lifetime totals, so thresholds already reached are not announced
        // again.
        reussiteScoreRoute = pref.getBoolean("reussiteScoreRoute" + quelleRoute, false);
        scoreTotal = pref.getInt("scoreTotal", 0);
        canardsTotal = pref.getInt("canardsTotal", 0);

        reussiteScoreTotal = pref.getBoolean("reussiteScoreTotal", false);
        reussiteCanardsTotal = pref.getBoolean("reussiteCanardsTotal", false);

        compteurInter = pref.getInt("compteurInter", 0);

        return engineOptions;
    }

    /**
     * Loads the shared font and the sound effects. The font is rendered at 90 px and texts are
     * scaled down to about 0.2. With music off, the effects still play, at volume 0.
     */
    @Override
    public void onCreateResources(OnCreateResourcesCallback pOnCreateResourcesCallback) throws IOException {
        final BitmapTextureAtlas fontTexture = new BitmapTextureAtlas(getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        // Bold white font rendered at 90 px in its own 1024 atlas.
        this.fontInter = FontFactory.create(this.getFontManager(), fontTexture, Typeface.create(Typeface.DEFAULT_BOLD, Typeface.BOLD), 90, true, Color.WHITE);
        this.fontInter.load();

        SoundFactory.setAssetBasePath("mfx/");
        try {
            this.sonClick = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "click.ogg");
            this.sonCoins = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "coin.ogg");
            this.sonCamera = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "camera.ogg");
        } catch (final IOException e) {
            Debug.e(e);
        }
        // The single music setting also sets the effect volumes.
        if (jouerMusic) {
            this.sonClick.setVolume(1f);
            this.sonCoins.setVolume(0.3f);
            this.sonCamera.setVolume(1f);
        } else {
            this.sonClick.setVolume(0f);
            this.sonCoins.setVolume(0f);
            this.sonCamera.setVolume(0f);
        }

        pOnCreateResourcesCallback.onCreateResourcesFinished();
    }

    /**
     * Shows a plain loading scene at once and delays chargementJeu by 0.1 s, so the first frame is
     * drawn before the heavy texture loading. The one-shot timer unregisters itself.
     */
    @Override
    public void onCreateScene(OnCreateSceneCallback pOnCreateSceneCallback) throws IOException {
        // Camera centre, the origin for the spawn point and the first road height.
        this.laPositionX = this.mCamera.getCenterX();
        this.laPositionY = this.mCamera.getCenterY();

        this.vbom = this.getVertexBufferObjectManager();

        this.sceneLoading = new Scene();
        this.sceneLoading.setBackground(new Background(0, 0, 0));

        this.textLoading = new Text(this.mCamera.getCenterX(), this.mCamera.getCenterY(), this.fontInter, getText(R.string.loading), 20, this.vbom);
        this.textLoading.setScale(0.21f);

        this.textLoading.setIgnoreUpdate(true);

        this.sceneLoading.attachChild(this.textLoading);

        // A non-repeating timer: it fires once after 0.1 s.
        this.mEngine.registerUpdateHandler(new TimerHandler(0.1f, new ITimerCallback() {
            @Override
            public void onTimePassed(final TimerHandler pTimerHandler) {
                Route3.this.mEngine.unregisterUpdateHandler(pTimerHandler);

                chargementJeu();
            }
        }));

        // The loading scene stays on screen until creationJeu sets the game scene.
        pOnCreateSceneCallback.onCreateSceneFinished(this.sceneLoading);
    }

    /**
     * The level music starts as soon as the scene is populated, before the game scene is ready.
     */
    @Override
    public void onPopulateScene(Scene pScene, OnPopulateSceneCallback pOnPopulateSceneCallback) {
        music();

        pOnPopulateSceneCallback.onPopulateSceneFinished();
    }

    /**
     * Saves progress, then ends the whole process once the game has loaded.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        this.sauvegarde();

        // isGameLoaded is true only after the scene has been populated.
        if(this.isGameLoaded()) {
            System.exit(0);
        }
    }

    /**
     * Back and menu toggle pause instead of leaving. Both are consumed even when input is blocked,
     * so neither reaches the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            if (clickAutorise) {
                dimSoftButtonsIfPossible();

                gestionPause();
            }
            return true;

        } else if ((keyCode == KeyEvent.KEYCODE_MENU) && (event.getAction() == KeyEvent.ACTION_DOWN)) {

            if (clickAutorise) {
                dimSoftButtonsIfPossible();

                gestionPause();
            }
            return true;

        } else {
            // On continue
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * On return to the foreground, a running game (no child scene) comes back paused, and on the
     * end screen the music restarts.
     */
    @Override
    public void onResumeGame() {
        super.onResumeGame();

        vunglePub.onResume();

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dimSoftButtonsIfPossible();
            }
        });

        // A game already paused or on its end screen has a child scene and is left as it is.
        if (this.sceneJeu != null) {
            if (!this.sceneJeu.hasChildScene()) {
                this.gestionPause();
            }
        }

        // The music was paused in onPauseGame; it restarts here only when the end screen is
        // showing.
        if ((this.mMusic != null) && (this.sceneJeu != null) && (this.sceneFin != null)) {
            if (this.sceneJeu.getChildScene() == this.sceneFin) {
                this.mMusic.play();
            }
        }

        System.gc();
    }

    /**
     * Saves progress and pauses the music whenever the activity leaves the foreground.
     */
    @Override
    public void onPauseGame() {
        super.onPauseGame();

        if (vunglePub != null) {
            vunglePub.onPause();
        }

        this.sauvegarde();

        if (this.mMusic != null) {
            this.mMusic.pause();
        }
    }

    // =====================================
    // JOINTS DES ROUES
    // =====================================

    public void joints(int numeroRoue) {
        // Moteur : la roue tourne autour de son axe
        RevoluteJointDef moteurDef = new RevoluteJointDef();
        // Motor joint linking wheel and axle, anchored at the wheel centre; the drive code sets
        // its speed and torque every frame.
        moteurDef.initialize(bodyRoue[numeroRoue], bodyAxe[numeroRoue], bodyRoue[numeroRoue].getWorldCenter());
        moteurDef.enableMotor = true;
        jointMoteur[numeroRoue] = (RevoluteJoint) mPhysicsWorld.createJoint(moteurDef);

        // Suspension : l'axe coulisse a 60 degres par rapport au vehicule
        PrismaticJointDef suspensionDef = new PrismaticJointDef();
        // Travel from -0.02 to 0.01 m along the axis, i.e. -2 to +1 scene units, pulled back
        // toward 0 by the spring in the update handler.
        suspensionDef.lowerTranslation = -0.02f;
        suspensionDef.upperTranslation = 0.01f;
        suspensionDef.enableLimit = true;
        suspensionDef.enableMotor = true;
        // PI / 3 rad is 60 degrees. The axis used is (-cos, -sin) = (-0.5, -0.866),
        // pointing down and back.
        float axeX = (float) Math.cos(Math.PI / 3);
        float axeY = (float) Math.sin(Math.PI / 3);
        suspensionDef.initialize(bodyVehicle, bodyAxe[numeroRoue], bodyAxe[numeroRoue].getWorldCenter(), new Vector2(-axeX, -axeY));
        // Needs bodyVehicle, bodyRoue and bodyAxe for this wheel to exist already.
        jointSuspensions[numeroRoue] = (PrismaticJoint) mPhysicsWorld.createJoint(suspensionDef);
    }

    // =====================================
    // LANCEMENT D'UN CANARD
    // =====================================

    public void lancementCanard(Body bodyTouche) {
        // Called from postSolve when a duck touches the ground. Only one launch runs at a time,
        // and none while a pause or end scene is showing. The body is matched to its slot; a slot
        // with no connector was already launched and is skipped.
        if (!canardEnCours && this.sceneJeu != null && !this.sceneJeu.hasChildScene()) {
            for (int i = 0; i < 10; i++) {
                // Matching by body reference finds the slot even when refills have filled slots
                // out of order.
                if (phyCanard[i] != null && bodyTouche == bodyCanard[i]) {
                    nombreCanards--;
                    // Losing the last duck sets tempsCanards to 100, so the timer keeps plusDeJus
                    // on and the end countdown runs.
                    if (nombreCanards == 0) {
                        tempsCanards = 100;
                        plusDeJus = true;
                    }
                    // Set before actionCanard posts its work, so further ground contacts in the
                    // same step are ignored.
                    canardEnCours = true;
                    actionCanard(i);

                    // Lifetime thresholds of 1500 and 5000 lost ducks, each saved once.
                    canardsTotal++;
                    if (canardsTotal > 1499 && !reussiteCanardsTotal) {
                        reussiteCanardsTotal = true;
                        sauvegardeReussites();
                    }
                    if (canardsTotal > 4999 && !reussiteCanardsTotalMega) {
                        reussiteCanardsTotalMega = true;
                        sauvegardeReussites();
                    }
                    // Sortie de la boucle
                    i = 11;
                }
            }
        }
    }

    // =====================================
    // LANCEMENT DE LA FIN
    // =====================================

    public void lancementFin() {
        // Starts the end sequence: it stops input, covers the HUD in black, stages the final
        // picture in the game scene and captures it. The capture entity is attached to sceneJeu
        // last, after everything the scene draws, and the HUD is drawn after the scene. The
        // filter, the top frame and the texts are therefore moved into sceneJeu to appear in the
        // shot, while the black HUD cover hides the staging.
        clickAutorise = false;

        // Every HUD touch area goes, including any pause buttons.
        hud.unregisterTouchArea(spriteButtonGauche);
        hud.unregisterTouchArea(spriteButtonDroite);
        hud.unregisterTouchArea(spriteButtonPause);
        hud.clearTouchAreas();

        // A new overlay starts at full alpha; a reused one is set back to 1.
        if (this.recNoir == null) {
            this.recNoir = new Rectangle(hud.getX() + hud.getWidth() / 2f, hud.getY() + hud.getHeight() / 2f, this.mCamera.getWidth() + 10f, this.mCamera.getHeight() + 10f, this.vbom);
            this.recNoir.setColor(0f, 0f, 0f);
            hud.attachChild(this.recNoir);
        } else {
            this.recNoir.setPosition(hud.getX() + hud.getWidth() / 2f, hud.getY() + hud.getHeight() / 2f);
            this.recNoir.setAlpha(1f);
            this.recNoir.setIgnoreUpdate(false);
            this.recNoir.setVisible(true);
        }

        // The camera snaps to the vehicle without the speed lead, keeping the usual 100-unit
        // shift.
        this.recCamera.setPosition(this.recBaseVehicle.getX() + 100f, this.recBaseVehicle.getY() - positionCamionY);

        // The filter moves from the HUD into the scene so the capture includes it.
        this.spriteFiltre.detachSelf();
        this.sceneJeu.attachChild(this.spriteFiltre);
        this.spriteFiltre.setPosition(this.recCamera);

        // Square frame as tall as the camera, with its left edge on the camera's left edge.
        this.spriteScreenTop = new Sprite(this.recCamera.getX() - this.mCamera.getWidth() / 2f + this.mCamera.getHeight() / 2f, this.recCamera.getY(), this.mCamera.getHeight(), this.mCamera.getHeight(), this.textureScreenTop, this.vbom);
        this.sceneJeu.attachChild(this.spriteScreenTop);

        // The totals move from the HUD into the scene and are restyled for the shot.
        hud.detachChild(this.textCoins);
        this.sceneJeu.attachChild(this.textCoins);
        this.textCoins.setScale(0.28f);
        this.textCoins.setRotation(-1f);
        // The string resource id is offset by the route number, so each route shows its own text.
        this.textCoins.setText(getText(2131034186 + quelleRoute));
        this.textCoins.setPosition(this.spriteScreenTop.getX() + this.spriteScreenTop.getWidth() / 2f - this.textCoins.getWidthScaled() / 2f - 11f, this.spriteScreenTop.getY() + this.spriteScreenTop.getWidth() / 2f - 20f);

        hud.detachChild(this.textDistance);
        this.sceneJeu.attachChild(this.textDistance);
        this.textDistance.setScale(0.25f);
        this.textDistance.setRotation(2f);
        this.textDistance.setPosition(this.spriteScreenTop.getX(), this.spriteScreenTop.getY() + this.spriteScreenTop.getHeight() / 4f);

        // Best score shown under the distance inside the frame.
        this.textBestFin = new Text(this.spriteScreenTop.getX(), this.spriteScreenTop.getY() + this.spriteScreenTop.getHeight() / 6.5f, this.fontInter, "(" + bestScore + "m)", 10, this.vbom);
        this.textBestFin.setScale(0.23f);
        this.sceneJeu.attachChild(this.textBestFin);

        // Capture carree : la hauteur de la vue sert aussi de largeur
        this.sceneJeu.attachChild(this.screenCapture);
        final int tailleCapture = mRenderSurfaceView.getHeight();
        final int hauteurCapture = mRenderSurfaceView.getHeight();
        // Both callbacks hand their work to the UI thread. Success loads the file for vraiFin;
        // failure shows the end screen without the picture.
        this.screenCapture.capture(tailleCapture, hauteurCapture, FileUtils.getAbsolutePathOnExternalStorage(this, "very_bad_roads.jpg"), new ScreenCapture.IScreenCaptureCallback() {
            @Override
            public void onScreenCaptureFailed(final String pFilePath, final Exception pException) {
                Route3.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        chargementFinRate();
                    }
                });
            }

            @Override
            public void onScreenCaptured(final String pFilePath) {
                Route3.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        File imageFile = new File(pFilePath);
                        chargementFin(tailleCapture, imageFile);
                    }
                });
            }
        });
    }

    /**
     * Places four blocks in order, each call moving the ring on by one slot.
     */
    public void lesBlocs(int bloc1, int bloc2, int bloc3, int bloc4) {
        bloc(bloc1);
        bloc(bloc2);
        bloc(bloc3);
        bloc(bloc4);
    }

    // =====================================
    // CHARGEMENT DE L'INTERSTITIEL
    // =====================================

    public void loadInter() {
        // Loads on the UI thread, and only when no ad is already loaded, using the request built
        // in inter().
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!Route3.this.interstitial.isLoaded()) {
                    Route3.this.interstitial.loadAd(Route3.this.adRequestInter);
                }
            }
        });
    }

    // =====================================
    // CHARGEMENT DES MORCEAUX DE VEHICULES
    // =====================================

    public void morceauVehicule(float densitee, float vec1x, float vec1y, float vec2x, float vec2y, float vec3x, float vec3y, float vec4x, float vec4y) {
        // Adds one convex piece to bodyVehicle. Corners are scene units relative to the body
        // origin, divided by 100 into metres.
        PolygonShape baseCamion = new PolygonShape();
        baseCamion.set(new Vector2[] {
                new Vector2(vec1x / taillePhy, vec1y / taillePhy),
                new Vector2(vec2x / taillePhy, vec2y / taillePhy),
                new Vector2(vec3x / taillePhy, vec3y / taillePhy),
                new Vector2(vec4x / taillePhy, vec4y / taillePhy)
        });

        FixtureDef moyenneDef = new FixtureDef();
        moyenneDef.density = densitee;
        moyenneDef.friction = 0.6f;
        moyenneDef.restitution = 0.2f;
        // The chassis, wheels and axles share group -2, and Box2D never lets fixtures in the same
        // negative group collide, so the vehicle does not collide with itself.
        moyenneDef.filter.groupIndex = -2;

        // Category 6 with mask 4: the chassis meets ducks (category 4) and the ground, whose
        // category -1 sets every bit.
        moyenneDef.filter.categoryBits = 6;
        moyenneDef.filter.maskBits = 4;

        moyenneDef.shape = baseCamion;
        bodyVehicle.createFixture(moyenneDef);
        baseCamion.dispose();
    }

    // =====================================
    // GESTION DE LA MUSIQUE
    // =====================================

    public void music() {
        // Each route's track is loaded from its own folder and loops.
        MusicFactory.setAssetBasePath("gfx/route" + quelleRoute + "/");

        try {
            this.mMusic = MusicFactory.createMusicFromAsset(this.mEngine.getMusicManager(), Route3.this, "music.ogg");
            this.mMusic.setLooping(true);
        } catch (final IOException e) {
            Debug.e(e);
        }

        // Muting gives volume 0 instead of not playing.
        if (jouerMusic) {
            this.mMusic.setVolume(1f);
        } else {
            this.mMusic.setVolume(0f);
        }
        this.mMusic.play();
    }

	@Override
	@SuppressLint("NewApi")
	protected void onSetContentView() {
		// Builds the view by hand: a FrameLayout holding the render view, centred and filling the
		// screen. The interstitial is created here when ads are on.
		runOnUiThread(new Runnable() { 
            @Override
            public void run() { 
            	dimSoftButtonsIfPossible();
            }
        });
                                
		final FrameLayout frameLayout = new FrameLayout(this);
		final FrameLayout.LayoutParams frameLayoutLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT);
		
		// Kept in the field; lancementFin reads its height for the capture size.
		this.mRenderSurfaceView = new RenderSurfaceView(this);
		this.mRenderSurfaceView.setRenderer(mEngine,this);
		
		final FrameLayout.LayoutParams surfaceViewLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT);
		surfaceViewLayoutParams.gravity = Gravity.CENTER;
		frameLayout.addView(this.mRenderSurfaceView,surfaceViewLayoutParams);
		
		if(jouerPubs==true){
			inter();
		}
		
		this.setContentView(frameLayout, frameLayoutLayoutParams);

	}

	
	/**
	 * Adds a static road body at the centre of spriteSol[quelBloc] with one four-corner fixture,
	 * tagged "sol". Corners are given in a frame twice the block's size (-125..125 across),
	 * halved, then divided by 100: x = 125 becomes 62.5 units, 0.625 m, the block's edge. Each
	 * call creates its own body and stores it in bodySol[quelBloc]. The slot's sprite must already
	 * exist.
	 */
	public void phySol(float X1,float Y1, float X2,float Y2,float X3,float Y3,float X4,float Y4){
		// Halving maps the 250-wide design frame onto the 125-unit block spacing.
		X1=X1/2;
		Y1=Y1/2;
		X2=X2/2;
		Y2=Y2/2;
		X3=X3/2;
		Y3=Y3/2;
		X4=X4/2;
		Y4=Y4/2;
		
		// The body sits at the sprite's position, so the shape and the tile line up.
		bodyDef[quelBloc] = new BodyDef();
		bodyDef[quelBloc].type = BodyDef.BodyType.StaticBody;
		bodyDef[quelBloc].position.x = spriteSol[quelBloc].getX()/taillePhy;
		bodyDef[quelBloc].position.y = spriteSol[quelBloc].getY()/taillePhy;
		bodySol[quelBloc]=mPhysicsWorld.createBody(bodyDef[quelBloc]);
		poly[quelBloc]= new PolygonShape();
		vector1.x=X1/taillePhy;
		vector1.y=Y1/taillePhy;
		vector2.x=X2/taillePhy;
		vector2.y=Y2/taillePhy;
		vector3.x=X3/taillePhy;
		vector3.y=Y3/taillePhy;
		vector4.x=X4/taillePhy;
		vector4.y=Y4/taillePhy;
		// vector1 to vector4 are reused across calls, and a new array is built around them each
		// time.
		verticesSol = new Vector2[]{vector1,vector2,vector3,vector4};
		poly[quelBloc].set(verticesSol);
		solFixture[quelBloc] = new FixtureDef();
		solFixture[quelBloc].density = 1.0f;
		solFixture[quelBloc].friction = 0.5f;
		solFixture[quelBloc].restitution = 0.2f;
		// Category -1 sets every bit, so the road collides with ducks, chassis and wheels alike.
		solFixture[quelBloc].filter.categoryBits=-1;
		solFixture[quelBloc].shape = poly[quelBloc];
		bodySol[quelBloc].createFixture(solFixture[quelBloc]);
		poly[quelBloc].dispose();
		// The contact listener tells road from ducks and chassis by this tag.
		bodySol[quelBloc].setUserData("sol");
		
	}

	public void posLineReload(){
		if(lineRecharge==null){
			lineRecharge = new Line(spriteSol[quelBloc].getX()-60, spriteSol[quelBloc].getY()+300,spriteSol[quelBloc].getX()-60,spriteSol[quelBloc].getY()-300

					, 4f, this.vbom);
			lineRecharge.setAlpha(0);
			lineRecharge.setColor(1.0f, 0.0f, 0.0f);
			sceneJeu.attachChild(lineRecharge);
		}else{
			lineRecharge.setPosition(spriteSol[quelBloc].getX()-60, spriteSol[quelBloc].getY()+300,spriteSol[quelBloc].getX()-60,spriteSol[quelBloc].getY()-300);
				}
		
		// Post on tile 14; rechargerCaisse switches it to tile 15 once it has given a duck.
		spriteDeco[quelBloc]= new AnimatedSprite(spriteSol[quelBloc].getX()-62,spriteSol[quelBloc].getY()+100,125f,125f,textureSol2.deepCopy(),this.vbom);
		spriteDeco[quelBloc].setCullingEnabled(true);
		spriteDeco[quelBloc].setCurrentTileIndex(14);
		sceneJeu.attachChild(spriteDeco[quelBloc]);
		// Remembered so rechargerCaisse can find the post after the ring has moved on.
		numeroReload=quelBloc;
		posZebra();
		valCoin=valCoin+10;//chaque reload augmente la valeur des coins
	}

	/**
	 * Puts the zebra crossing on the slot before quelBloc (15 when quelBloc is 0), 53.5 right and
	 * 30 above that block's centre. At 228.5 wide it reaches into the reload block.
	 */
	public void posZebra(){
		int prec;
		prec=quelBloc-1;
		// Wrap: the slot before 0 is 15.
		if(prec<=-1){prec=15;}
		spriteDeco[prec]=new 	AnimatedSprite(spriteSol[prec].getX()+53.5f,spriteSol[prec].getY()+30,228.5f,15f,textureZebra.deepCopy(),this.vbom);
		spriteDeco[prec].setCullingEnabled(true);
		sceneJeu.attachChild(spriteDeco[prec]);
	}

	/**
	 * When mettreCoins is armed, places three coins at x -30, 0 and +30 from the block centre.
	 * Heights use the doubled frame and are halved, e.g. 117 becomes 58.5, above a flat surface at
	 * 38.5. Ring slots are created on first use and afterwards reset to full scale and alpha 1,
	 * which recupererCoins reads as not yet taken.
	 */
	public void poserCoins(float ecartCoins1,float ecartCoins2, float ecartCoins3){
		ecartCoins1=ecartCoins1/2;
		ecartCoins2=ecartCoins2/2;
		ecartCoins3=ecartCoins3/2;
		// Disarmed at once, so a block calls this at most once and the count in bloc starts again.
		if(mettreCoins){
			mettreCoins=false;
			// The modifiers cleared below are the shrink from a previous pickup.
			if(spriteCoins[quelCoin]==null){
				spriteCoins[quelCoin]=new Sprite(spriteSol[quelBloc].getX()-30,spriteSol[quelBloc].getY()+ecartCoins1,20f,20f,textureCoins.deepCopy(),this.vbom);
				spriteCoins[quelCoin].setCullingEnabled(true);
				entityAddOns.attachChild(spriteCoins[quelCoin]);
			}else{
				spriteCoins[quelCoin].clearEntityModifiers();
				spriteCoins[quelCoin].setScale(1.0f);
				spriteCoins[quelCoin].setAlpha(1.0f);
				spriteCoins[quelCoin].setPosition(spriteSol[quelBloc].getX()-30,spriteSol[quelBloc].getY()+ecartCoins1);
			}
			// Advanced after each coin, so the ring holds the last three coin-bearing blocks.
			quelCoin++;
			if(quelCoin==9){
				quelCoin=0;
			}
			if(spriteCoins[quelCoin]==null){
				spriteCoins[quelCoin]=new Sprite(spriteSol[quelBloc].getX(),spriteSol[quelBloc].getY()+ecartCoins2,20f,20f,textureCoins.deepCopy(),this.vbom);
				spriteCoins[quelCoin].setCullingEnabled(true);
				entityAddOns.attachChild(spriteCoins[quelCoin]);
			}else{
				spriteCoins[quelCoin].clearEntityModifiers();
				spriteCoins[quelCoin].setScale(1.0f);
				spriteCoins[quelCoin].setAlpha(1.0f);
				spriteCoins[quelCoin].setPosition(spriteSol[quelBloc].getX(),spriteSol[quelBloc].getY()+ecartCoins2);
			}
			quelCoin++;
			if(quelCoin==9){
				quelCoin=0;
			}
			if(spriteCoins[quelCoin]==null){
				spriteCoins[quelCoin]=new Sprite(spriteSol[quelBloc].getX()+30,spriteSol[quelBloc].getY()+ecartCoins3,20f,20f,textureCoins.deepCopy(),this.vbom);
				spriteCoins[quelCoin].setCullingEnabled(true);
				entityAddOns.attachChild(spriteCoins[quelCoin]);
			}else{
				spriteCoins[quelCoin].clearEntityModifiers();
				spriteCoins[quelCoin].setScale(1.0f);
				spriteCoins[quelCoin].setAlpha(1.0f);
				spriteCoins[quelCoin].setPosition(spriteSol[quelBloc].getX()+30,spriteSol[quelBloc].getY()+ecartCoins3);
			}
			quelCoin++;
			if(quelCoin==9){
				quelCoin=0;
			}
		}
	}

	/**
	 * Only acts when presenceDeco is true and quelBloc is even.
	 */
	public void poserDeco(float X,float Y,boolean presenceDeco){
		if(presenceDeco==true){
			// Offsets are halved like the road shapes. The column is 500 tall and placed 250 above
			// the point, with its rotation centre at the bottom, so it stands on the surface.
			float decalX=X/2;
			float decalY=Y/2;
			float largeurColonne=20;
			// Only even slots get a column, so at most every other block has one.
			if(quelBloc%2==0){
				spriteDeco[quelBloc]= new AnimatedSprite(spriteSol[quelBloc].getX()+decalX,spriteSol[quelBloc].getY()+decalY+250,largeurColonne,500f,textureColonne.deepCopy(),this.vbom);
				if(quelBloc%2==0){
					spriteDeco[quelBloc].setFlippedHorizontal(true);
				}
				sceneJeu.attachChild(spriteDeco[quelBloc]);
					spriteDeco[quelBloc].setIgnoreUpdate(true);
				spriteDeco[quelBloc].setCullingEnabled(true);
				spriteDeco[quelBloc].setRotationCenterY(0);
				// nextInt(2) - 1 gives a lean of -1 or 0 degrees.
				max=1;
				min=-1;
				ecart=max-min;
				hasard=rand.nextInt(ecart)+min;
				spriteDeco[quelBloc].setRotation(hasard);
			}
		}
		
	}

	
	
	/**
	 * Invisible 18 × 2 sensor at (X, Y) on the vehicle base, tested against lineRecharge by the
	 * 0.1 s timer.
	 */
	public void rechargeVehicle(float X,float Y){
		recRecharge = new Rectangle(X,Y,18f,2f,this.vbom);
		recBaseVehicle.attachChild(recRecharge);
		recRecharge.setVisible(false);
		recRecharge.setIgnoreUpdate(true);
		
	}

	/**
	 * Gives one duck back when the vehicle crosses the reload line, and resets the end countdown
	 * and plusDeJus. The line is then removed, so each station works once; a faster pass leaves it
	 * for later ticks.
	 */
	public void rechargerCaisse(){
		if(lineRecharge!=null){
			// The vehicle must be under 2 m/s in either direction.
			if(bodyVehicle.getLinearVelocity().x<2 && bodyVehicle.getLinearVelocity().x>-2){
				// Fills the first free slot (body null) with a duck at the line's x, 163 below the
				// line's top end, i.e. 137 above the block centre.
				for(int y=0;y<10;y++){
					if(bodyCanard[y]==null){
						spriteDeco[numeroReload].setCurrentTileIndex(15);
						canard(y,lineRecharge.getX1(),(lineRecharge.getY1()-163));
						nombreCanards++;
						y=100;
					}
				}
				// Refilling also restarts the 3 s countdown, even when every duck slot is full.
				compteurFin=30;
				plusDeJus=false;
				// Removing the line ends the station; posLineReload makes a new one at the next
				// station.
				lineRecharge.detachSelf();
				lineRecharge.dispose();
				lineRecharge=null;
			}
		}
	}

	/**
	 * Alpha exactly 1 marks an untaken coin. Dropping it to 0.99 keeps later overlaps from
	 * counting while the coin shrinks away over 0.12 s. The floating text shows +valCoin and rises
	 * 40 units in 0.4 s.
	 */
	public void recupererCoins(int numero){
		if(spriteCoins[numero].getAlpha()==1.0f){
			spriteCoins[numero].setAlpha(0.99f);
			spriteCoins[numero].registerEntityModifier(new ScaleModifier(0.12f, 1.2f, 0f,EaseBackIn.getInstance()));
			sonCoins.play();
			// The balance only grows while it is below 99999949.
			if(coins<99999949){
				coins=coins+valCoin;
			}
			// textCoin is a single text shared by all coins, so a new pickup restarts it at the
			// new coin.
			textCoin.setText("+"+valCoin);
			textCoin.setPosition(spriteCoins[numero].getX(),spriteCoins[numero].getY()+10);
			textCoin.clearEntityModifiers();
			textCoin.registerEntityModifier(new ParallelEntityModifier(new MoveYModifier(0.4f, spriteCoins[numero].getY()+10,spriteCoins[numero].getY()+50,EaseSineInOut.getInstance()), new SequenceEntityModifier
					(new ScaleModifier(0.1f, 0f, 0.2f,EaseSineInOut.getInstance()),new ScaleModifier(0.2f, 0.2f, 0.2f,EaseSineInOut.getInstance()),new ScaleModifier(0.1f, 0.2f, 0f,EaseSineInOut.getInstance()))));
			if(textCoins!=null){
				textCoins.setText(coins+" "+getText(R.string.coinsUI));
			}
		}
	}

	/**
	 * Opens the menu activity, clearing activities above it, and finishes this one.
	 */
	public void retourMenu(){
		Intent i=new Intent(this,Menu.class);
		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(i);
		finish();
	}

	/**
	 * Builds wheel numero: a dynamic circle of the given diameter with a picture on an invisible
	 * rectangle, then a box axle of side diameter / rapport at the same centre. Both join group
	 * -2, so they pass through the chassis, and joints connects them afterwards.
	 */
	public void roue(int numero,float X,float Y,float diametre,float rapport){
		/////////////////////////
		/////////ROUES///////////
		/////////////////////////
		calculPneus=0.2f;
		// Tyre friction 0.2 × 4.5^(level/10), e.g. 0.9 at level 10.
		for(int y=0;y<donPneus;y++){
			calculPneus=calculPneus+(float) ((calculPneus*((100*((Math.pow(4.5,0.1f))-1)))/100));
		}
		
		FixtureDef FD_Roue = new FixtureDef();
		FD_Roue.density = 0.5f;
		FD_Roue.friction = calculPneus;
		FD_Roue.restitution = 0.2f;
				FD_Roue.filter.groupIndex = -2;
				// The rectangle is the connector target; its child sprite shows the wheel.
				recRoue[numero] = new Rectangle(X, Y, diametre, diametre, this.vbom);
					bodyRoue[numero] = PhysicsFactory.createCircleBody(this.mPhysicsWorld, recRoue[numero], BodyDef.BodyType.DynamicBody,FD_Roue,taillePhy);
					connectorRoue[numero] = new PhysicsConnector(recRoue[numero], bodyRoue[numero], true, true,taillePhy);
					mPhysicsWorld.registerPhysicsConnector(connectorRoue[numero]);
				recRoue[numero].setAlpha(0);
			bodyRoue[numero].setUserData("roue");
			sceneJeu.attachChild(recRoue[numero]);
			// Child placed at the rectangle's centre in its own frame.
			Sprite spriteRoue=new Sprite(diametre/2,diametre/2,diametre,diametre,textureRoue.deepCopy(),this.vbom);
			recRoue[numero].attachChild(spriteRoue);
		/////////////////////////
		/////////AXES////////////
		/////////////////////////
			calculSuspensions=0.04f;
			// Axle density 0.04 × 1.5^(level/10), e.g. 0.06 at level 10.
			for(int y=0;y<donSuspensions;y++){
				calculSuspensions=calculSuspensions+(float) ((calculSuspensions*((100*((Math.pow(1.5,0.1f))-1)))/100));
			}
			FixtureDef FD_axe = new FixtureDef();
			FD_axe.density = calculSuspensions;
			FD_axe.friction = 3f;
			FD_axe.restitution = 0.3f;
		 		FD_axe.filter.groupIndex = -2;
				// The axle box is smaller than the wheel, e.g. 20 / 1.9 ≈ 10.5 units.
				recAxe[numero] = new Rectangle(X,Y,diametre/rapport,diametre/rapport,this.vbom);
			  	bodyAxe[numero] = PhysicsFactory.createBoxBody(this.mPhysicsWorld, recAxe[numero], BodyDef.BodyType.DynamicBody,FD_axe,taillePhy);
					connectorAxe[numero] = new PhysicsConnector(recAxe[numero], bodyAxe[numero], true, true,taillePhy);
					mPhysicsWorld.registerPhysicsConnector(connectorAxe[numero]);
	}

	///////////////////
	///SAUVEGARDES/////
	///////////////////
	public void sauvegarde(){
		// Saves the coin balance, this route's best score and the lifetime totals.
		SharedPreferences.Editor pref = this.getSharedPreferences(
				PREFS_DONNEES, MODE_PRIVATE).edit();
			pref.putInt("coins",coins);
			pref.putInt("bestScore"+quelleRoute,bestScore);
			pref.putInt("scoreTotal",scoreTotal);
			pref.putInt("canardsTotal",canardsTotal);
			// commit writes synchronously, so the values are stored before the caller goes on.
			pref.commit();
			
	}

	/**
	 * Saves only the ad-cycle counter.
	 */
	public void sauvegardeInter(){
		SharedPreferences.Editor pref = this.getSharedPreferences(
				PREFS_DONNEES, MODE_PRIVATE).edit();
			pref.putInt("compteurInter",compteurInter);
			pref.commit();
	}

	public void sauvegardeRetour(){
		SharedPreferences.Editor pref = this.getSharedPreferences(
				PREFS_DONNEES, MODE_PRIVATE).edit();
			pref.putInt("retourMenu",5);
			pref.commit();
	}

	/**
	 * Writes every achievement flag together with the totals they depend on.
	 */
	public void sauvegardeReussites(){
		SharedPreferences.Editor pref = this.getSharedPreferences(
				PREFS_DONNEES, MODE_PRIVATE).edit();
			pref.putBoolean("reussiteScoreRoute"+quelleRoute,reussiteScoreRoute);
			pref.putInt("scoreTotal",scoreTotal);
			pref.putInt("canardsTotal",canardsTotal);
			pref.putBoolean("reussiteScoreTotal",reussiteScoreTotal);
			pref.putBoolean("reussiteScoreTotalMega",reussiteScoreTotalMega);
			pref.putBoolean("reussiteCanardsTotal",reussiteCanardsTotal);
			pref.putBoolean("reussiteCanardsTotalMega",reussiteCanardsTotalMega);
			pref.commit();
	}

    /**
     * Creates the picture for slot quelBloc at (blocX, blocY). Tiles 0-15 come from sol0, 16-31
     * from sol1 and 32-47 from sol2, e.g. 36 → sol2 tile 4. The sprite is 128 wide while blocks
     * are 125 apart, so neighbours overlap by 3 units.
     */
    public void textureBloc(int tuile, boolean retourne, int avecRecSol) {
        // Each sheet holds 16 tiles, so the tile number minus 16 or 32 indexes the sheet.
        if (tuile < 16) {
            spriteSol[quelBloc] = new AnimatedSprite(blocX, blocY, 128f, 125f, textureSol0.deepCopy(), vbom);
            spriteSol[quelBloc].setCurrentTileIndex(tuile);
        } else if (tuile < 32) {
            spriteSol[quelBloc] = new AnimatedSprite(blocX, blocY, 128f, 125f, textureSol1.deepCopy(), vbom);
            spriteSol[quelBloc].setCurrentTileIndex(tuile-16);
        } else if (tuile < 48) {
            spriteSol[quelBloc] = new AnimatedSprite(blocX, blocY, 128f, 125f, textureSol2.deepCopy(), vbom);
            spriteSol[quelBloc].setCurrentTileIndex(tuile-32);
        }
        // Off-screen blocks are culled, and they never animate, so they skip updates.
        spriteSol[quelBloc].setCullingEnabled(true);
        spriteSol[quelBloc].setFlippedHorizontal(retourne);
        spriteSol[quelBloc].setIgnoreUpdate(true);
        sceneJeu.attachChild(spriteSol[quelBloc]);

        // Black filler below the block, attached to the block sprite
        if (avecRecSol == 0) {
            // 310 tall, centred 150 below the block and dyed black, it covers the ground under the
            // surface.
            recSol[quelBloc] = new AnimatedSprite(64.5f, -150f, 129f, 310f, textureSol2.deepCopy(), vbom);
            recSol[quelBloc].setCullingEnabled(true);
            recSol[quelBloc].setCurrentTileIndex(13);
            recSol[quelBloc].setIgnoreUpdate(true);
            recSol[quelBloc].setColor(0, 0, 0);
            spriteSol[quelBloc].attachChild(recSol[quelBloc]);
        }

    }

    /**
     * Chooses scenery for middle anchor suivant: one of four pairs, never the same pair as last
     * time. The pairs are two stars, fish and star, character and star, or character and fish.
     * Each adds two sprites, replacing the two oldest of the six scenery slots.
     */
    public void tirageMilieu(final int suivant) {
        // Redraws until the pair differs from the previous one.
        do {
            max = 4;
            min = 0;
            ecart = max-min;
            hasard = rand.nextInt(ecart) + min;
        } while (hasard == ancienneCombi);
        ancienneCombi = hasard;

        // Two stars in a row draw different spots, since each avoids the spot before.
        if (hasard == 0) {
            faireEtoileMilieu(suivant);
            faireEtoileMilieu(suivant);
        } else if (hasard == 1) {
            fairePoissonMilieu(suivant);
            faireEtoileMilieu(suivant);
        } else if (hasard == 2) {
            fairePersoMilieu(suivant);
            faireEtoileMilieu(suivant);
        } else if (hasard == 3) {
            fairePersoMilieu(suivant);
            fairePoissonMilieu(suivant);
        }
    }

    /**
     * Frees everything creationJeu built and resets the run counters. It then either returns to
     * the menu, also freeing camera, audio and font, or waits 0.3 s and calls creationJeu again.
     * The loops without null checks rely on arrays that creationJeu always fills.
     */
    public void toutDetruire(final boolean versMenu) {
        if (textGameOver != null) {textGameOver.detachSelf(); textGameOver.dispose(); textGameOver = null;}
        // Modifiers are cleared before disposing, because the looping ones would otherwise keep
        // their targets referenced.
        for (int i = 0; i < spriteBulleFont.length; i++) {spriteBulleFont[i].clearEntityModifiers(); spriteBulleFont[i].detachSelf(); spriteBulleFont[i].dispose(); spriteBulleFont[i] = null;}
        for (int i = 0; i < spritePoissonFont.length; i++) {spritePoissonFont[i].clearEntityModifiers(); spritePoissonFont[i].detachSelf(); spritePoissonFont[i].dispose(); spritePoissonFont[i] = null;}
        for (int i = 0; i < recPoissonMilieu.length; i++) {recPoissonMilieu[i].detachSelf(); recPoissonMilieu[i].dispose(); recPoissonMilieu[i] = null;}
        for (int i = 0; i < spriteBulleMilieu.length; i++) {spriteBulleMilieu[i].clearEntityModifiers(); spriteBulleMilieu[i].detachSelf(); spriteBulleMilieu[i].dispose(); spriteBulleMilieu[i] = null;}
        for (int i = 0; i < spriteAutre.length; i++) {spriteAutre[i].clearEntityModifiers(); spriteAutre[i].detachSelf(); spriteAutre[i].dispose(); spriteAutre[i] = null;}
        // Counters are reset here, so the next creationJeu starts from the same state as the first
        // run.
        nombreCanards = baseNombreCanards;
        baseCompteurReload = 7; compteurReload = 0;
        plusDeJus = false;
        compteurFin = 30;
        tempsCanards = 0;
        score = 0; distanceParcouru = 0;
        quandCoins = -12; quelCoin = 0;
        mettreCoins = false;
        clickArriere = false; clickAvant = false;

        // The stop sign is freed separately; it is a child of entityMilieu, not of a road slot.
        spriteStop.detachSelf(); spriteStop.dispose(); spriteStop = null;

        // Update handlers are removed first, so no timer or per-frame code touches objects while
        // they are freed.
        sceneJeu.clearUpdateHandlers(); sceneJeu.clearTouchAreas();
        spriteFond.detachSelf(); spriteFond.dispose(); spriteFond = null;
        recCamera.detachSelf(); recCamera.dispose(); recCamera = null;

        // Déchargement decor milieu /////////////////////////////////////////////////
        for (int i = 0; i < 3; i++) {
            if (spriteMilieu[i] != null) {spriteMilieu[i].detachSelf(); spriteMilieu[i].dispose(); spriteMilieu[i] = null;}
        }
        // Children of the middle layer are freed before their parents.
        recMilieu.detachSelf(); recMilieu.dispose(); recMilieu = null;
        entityMilieu.detachSelf(); entityMilieu.dispose(); entityMilieu = null;
        ligneMilieu.detachSelf(); ligneMilieu.dispose(); ligneMilieu = null;

        // Déchargement sol /////////////////////////////////////////////////
        for (int i = 0; i < 16; i++) {
            // Each occupied ground slot is released: sprite, body and, where it has one, filler.
            if (spriteSol[i] != null) {spriteSol[i].detachSelf(); spriteSol[i].dispose(); spriteSol[i] = null; mPhysicsWorld.destroyBody(bodySol[i]); bodySol[i] = null; if (recSol[i] != null) {recSol[i].detachSelf(); recSol[i].dispose(); recSol[i] = null;}}
        }
        // Block and reload triggers go with the road.
        ligneBloc.detachSelf(); ligneBloc.dispose(); ligneBloc = null;
        if (lineRecharge != null) {lineRecharge.detachSelf(); lineRecharge.dispose(); lineRecharge = null;}

        for (int i = 0; i < 16; i++) {
            if (spriteDeco[i] != null) {spriteDeco[i].detachSelf(); spriteDeco[i].dispose(); spriteDeco[i] = null;}
        }

        // The floating coin text may still be animating, so its modifiers are cleared first.
        if (textCoin != null) {textCoin.clearEntityModifiers(); textCoin.detachSelf(); textCoin.dispose(); textCoin = null;}
        for (int i = 0; i < 9; i++) {
            if (spriteCoins[i] != null) {spriteCoins[i].detachSelf(); spriteCoins[i].dispose(); spriteCoins[i] = null;}
        }

        // Effacage HUD /////////////////////////////////////////////////
        entityAddOns.detachSelf();
        // The coin layer is empty by now; the sprites were freed above.
        entityAddOns.dispose(); entityAddOns = null;

        // The HUD is freed here, and creationJeu makes a new one.
        hud.clearTouchAreas();
        hud.detachSelf(); hud.dispose(); hud = null;
        spriteFiltre.detachSelf();
        spriteFiltre.dispose(); spriteFiltre = null;
        if (textDistance != null) {textDistance.detachSelf(); textDistance.dispose(); textDistance = null;}
        if (textCoins != null) {textCoins.detachSelf(); textCoins.dispose(); textCoins = null;}
        if (spriteButtonPause != null) {
            spriteButtonPause.detachSelf();
            spriteButtonPause.dispose(); spriteButtonPause = null;
            spriteButtonGauche.detachSelf();
            spriteButtonGauche.dispose(); spriteButtonGauche = null;
            spriteButtonDroite.detachSelf();
            spriteButtonDroite.dispose(); spriteButtonDroite = null;
        }
        // effacage pause ////////////////////////////////////////
        if (spriteButtonQuit != null) {
            spriteButtonQuit.detachSelf();
            spriteButtonQuit.dispose(); spriteButtonQuit = null;
        }
        if (spriteButtonRestart != null) {
            spriteButtonRestart.clearEntityModifiers();
            spriteButtonRestart.detachSelf();
            spriteButtonRestart.dispose(); spriteButtonRestart = null;
        }
        if (spriteButtonResume != null) {spriteButtonResume.detachSelf(); spriteButtonResume.dispose(); spriteButtonResume = null;}
        if (recNoir != null) {recNoir.detachSelf(); recNoir.dispose(); recNoir = null;}

        // Déchargement canards /////////////////////////////////////////////////

        for (int i = 0; i < 10; i++) {
            // Connectors are unregistered before the bodies are destroyed, so no connector reads a
            // destroyed body.
            if (phyCanard[i] != null) mPhysicsWorld.unregisterPhysicsConnector(phyCanard[i]);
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

        // The reload sensor is a child of recBaseVehicle and is freed before it.
        recRecharge.detachSelf();
        recRecharge.dispose(); recRecharge = null;

        // Déchargement moteur & wheels /////////////////////////////////////////////////
        for (int i = 0; i < 3; i++) {
            // Joints are destroyed before the bodies they link.
            if (jointMoteur[i] != null) mPhysicsWorld.destroyJoint(jointMoteur[i]);
        }

        for (int i = 0; i < 3; i++) {
            // Suspension joints likewise, before the axles and chassis.
            if (jointSuspensions[i] != null) mPhysicsWorld.destroyJoint(jointSuspensions[i]);
        }

        for (int i = 0; i < 3; i++) {
            // Only wheels that were built have a rectangle, so two-wheel vehicles skip slot 2.
            if (recRoue[i] != null) {
                mPhysicsWorld.unregisterPhysicsConnector(connectorRoue[i]);
                mPhysicsWorld.unregisterPhysicsConnector(connectorAxe[i]);
                mPhysicsWorld.destroyBody(bodyRoue[i]);
                bodyRoue[i] = null;
                mPhysicsWorld.destroyBody(bodyAxe[i]);
                bodyAxe[i] = null;
                recAxe[i].detachSelf();
                recAxe[i].dispose(); recAxe[i] = null;
                recRoue[i].detachChildren();
                recRoue[i].detachSelf();
                recRoue[i].dispose(); recRoue[i] = null;
            }
        }

        // The chassis goes last among bodies, after every joint attached to it.
        mPhysicsWorld.unregisterPhysicsConnector(phyVehicle);
        spriteVehicle.detachSelf();
        spriteVehicle.dispose(); spriteVehicle = null;
        recBaseVehicle.detachSelf();
        recBaseVehicle.dispose(); recBaseVehicle = null;
        mPhysicsWorld.destroyBody(bodyVehicle);
        bodyVehicle = null;

        // Effacage scene /////////////////////////////////////////////////////////////

        mPhysicsWorld.clearForces();
        // The world itself is freed after every body and joint created in it.
        mPhysicsWorld.clearPhysicsConnectors();
        mPhysicsWorld.reset();
        mPhysicsWorld.dispose(); mPhysicsWorld = null;

        // The scene is freed after the world it drove.
        sceneJeu.detachChildren();
        sceneJeu.detachSelf();
        sceneJeu.dispose(); sceneJeu = null;

        // effacage pause ////////////////////////////////////////
        if (scenePause != null) {scenePause.detachSelf(); scenePause.dispose(); scenePause = null;}

        // effacage fin ////////////////////////////////////////

        if (textCoinsBis != null) {textCoinsBis.detachSelf(); textCoinsBis.dispose(); textCoinsBis = null;}
        if (textDistanceBis != null) {textDistanceBis.detachSelf(); textDistanceBis.dispose(); textDistanceBis = null;}
        recPointDepartDistance.detachSelf(); recPointDepartDistance.dispose(); recPointDepartDistance = null;
        if (spriteScreenTop != null) {spriteScreenTop.detachSelf(); spriteScreenTop.dispose(); spriteScreenTop = null;}

        if (spriteScreen != null) {spriteScreen.detachSelf(); spriteScreen.dispose(); spriteScreen = null;
            spriteShare.detachSelf(); spriteShare.dispose(); spriteShare = null;
        }

        if (textBestFin != null) {textBestFin.detachSelf(); textBestFin.dispose(); textBestFin = null;}
        // A new capture entity is made by the next creationJeu.
        screenCapture.detachSelf();screenCapture.dispose();screenCapture = null;
        // The screenshot atlas is unloaded from the GPU; the next end sequence creates a new one.
        if (mBitmapTextureAtlasScreen != null) {
            textureScreen = null;
            mBitmapTextureAtlasScreen.clearTextureAtlasSources(); mBitmapTextureAtlasScreen.unload(); mBitmapTextureAtlasScreen = null; }
        if (sceneFin != null) {sceneFin.detachSelf(); sceneFin.dispose(); sceneFin = null;}

        if (versMenu) {
            // Déchargement camera /////////////////////////////////////////////////
            mCamera.reset(); mCamera = null;
            // Déchargement musiques /////////////////////////////////////////////////
            mMusic.release(); mMusic = null; sonClick.release(); sonClick = null; sonCoins.release(); sonCoins = null;
            // Déchargement font /////////////////////////////////////////////////
            fontInter.unload();fontInter = null;

            // With ads on, the ad references are dropped on the UI thread, where the ads are used,
            // before leaving.
            if (jouerPubs) {
                runOnUiThread(new Runnable() {
                    @Override public void run() { adRequestInter = null; interstitial = null; System.gc(); retourMenu();}
                });
            } else { System.gc(); retourMenu(); }
        }

        else { System.gc();
            // Restart: rebuild after 0.3 s while the loading scene stays on screen.
            mEngine.registerUpdateHandler(new TimerHandler(0.3f, new ITimerCallback() {
                @Override public void onTimePassed(final TimerHandler pTimerHandler) { creationJeu(); mEngine.unregisterUpdateHandler(pTimerHandler);}
            }));
        }
    }

	/**
	 * Flies a lost duck away. One random value of 100..499 sets both its tilt, hasard / 20 giving
	 * 5 to 24.95 degrees, and how far right it drifts while rising 600 units over 5 s. Clearing
	 * canardEnCours lets the next duck be launched.
	 */
	public void voleCanard(int duCanard)
	{
		max=500;
		min=100;
		ecart=max-min;
		hasard=rand.nextInt(ecart)+min;
		// Example: hasard 300 tilts the duck 15 degrees and moves it 300 right.
		spriteCanard[duCanard].setRotation(hasard/20f);
		// Frames 1 and 2 loop as the flying animation.
		spriteCanard[duCanard].animate(vitesseCanard, 1, 2, true);
		// The brief 0.5 s stretch goes from 1 to 1.4 wide and from 1 to 1.2 tall.
		spriteCanard[duCanard].registerEntityModifier(new ParallelEntityModifier(
				new MoveXModifier(5f, spriteCanard[duCanard].getX(),(spriteCanard[duCanard].getX()+hasard)), 
				new MoveYModifier(5f, spriteCanard[duCanard].getY(),(spriteCanard[duCanard].getY()+600)),
				new ScaleModifier(0.5f, 1.0f, 1.4f, 1.0f, 1.2f)));
		// Cleared here on the update thread, after the body was destroyed.
		canardEnCours=false;
	}

	// Ecran de fin de partie
	public void vraiFin(final File lePhoto)
	{
		// Lecture du son
		sonCamera.play();

		// On ne veut plus de texte sur ces éléments
		textDistance.setVisible(false);
		// End screen with the screenshot: it plays the camera sound, hides the staged texts, puts
		// the filter back on the HUD and fades the black cover to 70%. It then shows the picture,
		// the share button and the end buttons, and takes over input through the end child scene.
		textCoins.setVisible(false);
		textBestFin.setVisible(false);
		// Décalage du filtre pour qu'il soit comme le HUD
		spriteFiltre.detachSelf();
		hud.attachChild(spriteFiltre);
		// Centred on the HUD again after its time in the scene.
		spriteFiltre.setPosition(hud.getX()+(mCamera.getWidth()/2), hud.getY()+(mCamera.getHeight()/2));

		// The capture already holds the frame, so the scene copy is hidden.
		spriteScreenTop.setVisible(false);
		// On place filtre noir par dessus le tout
		recNoir.registerEntityModifier(new SequenceEntityModifier(
				new AlphaModifier(0.1f, 1.0f, 1.0f), 
				new AlphaModifier(0.2f, 1.0f, 0.7f)));
		// On intégre la capture d'écran dans un sprite  
		spriteScreen=new Sprite((hud.getX()+hud.getWidth()/2)+110, hud.getY()+hud.getHeight()/2, 200, 200, textureScreen, vbom)
				{
			// Sharing only works once the pop-in has left the picture at exact scale 1, so a tap
			// during the animation does nothing.
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,final float pTouchAreaLocalX,final float pTouchAreaLocalY) 
			{
				if(pSceneTouchEvent.isActionDown())
					// Si le menu est totalement affché et que l'on clique sur l'image de fond on peut demander à partager la photo
					if(getScaleX()==1)
					{
						// Paramètre d'envoie de la photo
						final Intent intent = new Intent(Intent.ACTION_SEND);
						// The photo file is sent as a JPEG stream with a fixed caption through the
						// system chooser.
						intent.setType("image/jpeg");
						intent.putExtra(Intent.EXTRA_TEXT, "Very Bad Roads > https://share.example/vbr < #VeryBadRoads");
						intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(lePhoto));
						startActivity(Intent.createChooser(intent, "Send your picture using:"));
					}

				return true;
			};
				};
				// On fait placer ce capteur au dessus de tout
				hud.registerTouchArea(spriteScreen);
				// The picture's touch area is registered before it is attached.
				hud.attachChild(spriteScreen);
				// The share button is a child of the picture, so it pops in and tilts with it.
				spriteScreen.setRotation(-2);
				// Création du bouton de partage
				spriteShare=new Sprite(200, 100, 30, 120, textureShare, vbom)
				{
					@Override
					public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,final float pTouchAreaLocalX,final float pTouchAreaLocalY) 
					{
						if(pSceneTouchEvent.isActionDown())
							// Si le menu est totalement affché et que l'on clique sur l'image de fond on peut demander à partager la photo
							if(spriteScreen.getScaleX()==1)
							{
								// Paramètre d'envoie de la photo
								final Intent intent = new Intent(Intent.ACTION_SEND);
								intent.setType("image/jpeg");
								intent.putExtra(Intent.EXTRA_TEXT, "Very Bad Roads > https://share.example/vbr < #VeryBadRoads");
								intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(lePhoto));
								startActivity(Intent.createChooser(intent, "Send your picture using:"));
							}
						return true;
					};
				};
				// On rend ce bouton clicable
				hud.registerTouchArea(spriteShare);
				// On ajoute le bouton de partage à la capture d'écran
				spriteScreen.attachChild(spriteShare);
				// Animation d'apparition de la capture d'écran
				spriteScreen.registerEntityModifier( 
						new SequenceEntityModifier(
								new ScaleModifier(0.1f,0f,0f,EaseBackIn.getInstance()),
								new ParallelEntityModifier(
										new ScaleModifier(0.2f,1.2f,1f, EaseBackIn.getInstance()),
										new RotationModifier(0.2f,-2,2,EaseBackIn.getInstance()))));
				// Ajout du Sprite de retour
				if (spriteButtonQuit==null)
				{
					// Quit sits 155 left of centre and restart 95 left, with the texts 125 left.
					// On this screen quit also waits for scale 1.
					spriteButtonQuit=new AnimatedSprite((hud.getX()+hud.getWidth()/2)-155, hud.getY()+hud.getHeight()/2, 50,  50, textureButtonsUI.deepCopy(), vbom)
							{
						@Override
						public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,final float pTouchAreaLocalX,final float pTouchAreaLocalY) 
						{
							if(pSceneTouchEvent.isActionDown())
								if(getScaleX()==1){
									sonClick.play();
									gestionQuit();
								}


							return true;
						};
							};
							hud.registerTouchArea(spriteButtonQuit);
							hud.attachChild(spriteButtonQuit);
							spriteButtonQuit.setCurrentTileIndex(0);
				}
				else
				{
					// Detaching and reattaching puts a reused button above the HUD's newer
					// children.
					hud.detachChild(spriteButtonQuit);
					hud.attachChild(spriteButtonQuit);
					hud.registerTouchArea(spriteButtonQuit);
					spriteButtonQuit.setPosition((hud.getX()+(hud.getWidth()/2))-155, hud.getY()+hud.getHeight()/2);
					spriteButtonQuit.setIgnoreUpdate(false);


					spriteButtonQuit.setScale(1.2f);
					spriteButtonQuit.setVisible(true);
				}
				// The button stays at scale 0 for 0.1 s, then pops from 1.1 to 1.
				spriteButtonQuit.registerEntityModifier( 
						new SequenceEntityModifier(
								new ScaleModifier(0.1f,0f,0f,EaseBackIn.getInstance()),
								new ScaleModifier(0.2f,1.1f,1f, EaseBackIn.getInstance())));

// Ajout du Sprite de retour
				if (spriteButtonRestart==null)
				{
					// Restart is created here if the player never paused.
					spriteButtonRestart=new AnimatedSprite((hud.getX()+hud.getWidth()/2)-95, hud.getY()+hud.getHeight()/2, 50,  50, textureButtonsUI.deepCopy(), vbom)
							{
						@Override
						public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,final float pTouchAreaLocalX,final float pTouchAreaLocalY) 
						{
							if(pSceneTouchEvent.isActionDown())
								if(this!=null){
									sonClick.play();
									gestionRestart();
								}


							return true;
						};

							};
							hud.registerTouchArea(spriteButtonRestart);
							hud.attachChild(spriteButtonRestart);
							spriteButtonRestart.setCurrentTileIndex(2);
				}
				else
				{
					hud.detachChild(spriteButtonRestart);
					hud.attachChild(spriteButtonRestart);
					hud.registerTouchArea(spriteButtonRestart);
					spriteButtonRestart.setPosition((hud.getX()+(hud.getWidth()/2))-95, hud.getY()+hud.getHeight()/2);
					spriteButtonRestart.setIgnoreUpdate(false);
					spriteButtonRestart.setScale(1.2f);
					spriteButtonRestart.setVisible(true);
				}
				// Restart pops in, then pulses forever in a 1.2 s loop.
				spriteButtonRestart.registerEntityModifier( 
						new SequenceEntityModifier(
								new ScaleModifier(0.1f,0f,0f,EaseBackIn.getInstance()),
								new ScaleModifier(0.2f,1.1f,1f, EaseBackIn.getInstance()),
								new LoopEntityModifier(new SequenceEntityModifier(
										new ScaleModifier(0.7f,1f, 1f, EaseBackOut.getInstance()),
										new ScaleModifier(0.3f,0.8f,1f, EaseBackOut.getInstance()),
										new ScaleModifier(0.2f,0.96f,1f, EaseBackOut.getInstance())))));
				// Ajout de l'affichage de la distance
				if(textDistanceBis==null)
				{
					// Distance and best sit 50 above the restart button, coins 50 below.
					textDistanceBis = new Text((hud.getX()+hud.getWidth()/2)-125, spriteButtonRestart.getY()+50, fontInter,String.valueOf(score)+" "+getText(R.string.metersUI)+" ("+String.valueOf(bestScore)+"m)", 40, getVertexBufferObjectManager());
					textDistanceBis.setScale(0.245f);
					// Ajout du texte enregistré dans la liste des hud
					hud.attachChild(textDistanceBis);
				}
				else
				{
					hud.detachChild(textDistanceBis);
					hud.attachChild(textDistanceBis);
					textDistanceBis.setPosition((hud.getX()+(hud.getWidth()/2))-125, spriteButtonRestart.getY()+50);
					textDistanceBis.setIgnoreUpdate(false);
					textDistanceBis.setScale(0.245f);
					textDistanceBis.setText(String.valueOf(score)+" "+getText(R.string.metersUI)+" ("+String.valueOf(bestScore)+"m)");
					textDistanceBis.setVisible(true);
				}
				textDistanceBis.setRotation(2);
				textDistanceBis.registerEntityModifier( 
						new SequenceEntityModifier(
								new ScaleModifier(0.1f,0f,0f,EaseBackIn.getInstance()),
								new ScaleModifier(0.2f,0.245f,0.20f, EaseBackIn.getInstance())));
				// Ajout de l'affichage du score dans le HUD
				if(textCoinsBis==null)
				{
					// On ajoute le score par rapport au coins trouvé pendant la partie et on créé un affichage spécial
					textCoinsBis = new Text((hud.getX()+hud.getWidth()/2)-125, spriteButtonRestart.getY()-50, fontInter,String.valueOf(coins)+" "+getText(R.string.coinsUI), 40, getVertexBufferObjectManager());
					// A new coin text starts at 0.23 scale; a reused one is set to 0.245.
					textCoinsBis.setScale(0.23f);
					// On ajoute l'affichage du texte dans la liste des éléments à afficher
					hud.attachChild(textCoinsBis);
				}
				else
				{
					hud.detachChild(textCoinsBis);
					hud.attachChild(textCoinsBis);
					textCoinsBis.setPosition((hud.getX()+(hud.getWidth()/2))-125, spriteButtonRestart.getY()-50);
					textCoinsBis.setIgnoreUpdate(false);
					// The pop-in modifier below sets the final scale, so this value is brief.
					textCoinsBis.setScale(0.245f);
					textCoinsBis.setText(String.valueOf(coins)+" "+getText(R.string.coinsUI));
					textCoinsBis.setVisible(true);
				}
				textCoinsBis.setRotation(2);
				textCoinsBis.registerEntityModifier( 
						new SequenceEntityModifier(
								new ScaleModifier(0.1f,0f,0f,EaseBackIn.getInstance()),
								new ScaleModifier(0.2f,0.240f,0.20f, EaseBackIn.getInstance())));
				
				
				
				
				// Driving controls are hidden and untouchable on the end screen.
				hud.unregisterTouchArea(spriteButtonPause);
				hud.unregisterTouchArea(spriteButtonGauche);
				hud.unregisterTouchArea(spriteButtonDroite);
				spriteButtonPause.setVisible(false);	
				spriteButtonGauche.setVisible(false);	
				spriteButtonDroite.setVisible(false);	
				
				
				
				// The end scene is made once and reused after a restart.
				if(sceneFin==null)
				{
					sceneFin=new Scene();
					
					sceneFin.setBackgroundEnabled(false);
				}
				
				// As a modal child, the end scene stops the game scene's updates, including the
				// 0.1 s timer and physics.
				sceneJeu.setChildScene(sceneFin,false,true,true);
			
				// Input opens again only after everything is in place.
				clickAutorise=true;

	}

	/**
	 * End screen used when the screenshot fails. It has the same cover, buttons and texts as
	 * vraiFin, mirrored to the right of centre (quit +155, restart +95, texts +125), with a Game
	 * Over title in place of the picture.
	 */
	public void vraiFinRate() {
		sonCamera.play();

		// The texts staged in the scene for the shot are hidden again.
		textDistance.setVisible(false);
		textCoins.setVisible(false);
		textBestFin.setVisible(false);
		spriteFiltre.detachSelf();
		hud.attachChild(spriteFiltre);
		// The filter goes back to covering the HUD.
		spriteFiltre.setPosition(hud.getX()+mCamera.getWidth()/2,hud.getY()+mCamera.getHeight()/2);
		spriteScreenTop.setVisible(false);

		// effet sur texture

		recNoir.registerEntityModifier(new SequenceEntityModifier(
				new AlphaModifier(0.1f, 1, 1),
				new AlphaModifier(0.2f, 1, 0.7f))); 


		// bouton quitter
		if (spriteButtonQuit == null) {
			// Quit on the right, 155 from centre, pressable only once its pop-in reaches scale 1.
			spriteButtonQuit = new AnimatedSprite(hud.getX() + hud.getWidth()/2 + 155, 
					hud.getY() + hud.getHeight()/2, 50, 50, textureButtonsUI.deepCopy(), vbom) {
						@Override
						public boolean onAreaTouched( final TouchEvent pTouchEvent,
								final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
							// Exact scale 1 is reached only when the pop-in modifier ends.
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
			// Restart 95 right of centre, pulsing after it pops in.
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
			// Texts sit 125 right of centre, 50 above and below the restart button.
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
		// A new title is made on every call; toutDetruire frees it.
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
		// The end scene as a modal child freezes the game scene, as in vraiFin.
		sceneJeu.setChildScene(sceneFin, false, true, true);

		// Input opens again once the screen is complete.
		clickAutorise = true;

	}

}
