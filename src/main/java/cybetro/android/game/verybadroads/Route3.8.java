package cybetro.android.game.verybadroads;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Process;
import android.util.DisplayMetrics;
import android.view.KeyEvent;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.joints.PrismaticJoint;
import com.badlogic.gdx.physics.box2d.joints.PrismaticJointDef;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJoint;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJointDef;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.vungle.publisher.VunglePub;

import java.io.File;
import java.io.IOException;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.engine.Engine;
import org.andengine.engine.LimitedFPSEngine;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.Background;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.util.ScreenCapture;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.activity.BaseGameActivity;
import org.andengine.util.FileUtils;
import org.andengine.util.debug.Debug;

public class Route3 extends BaseGameActivity {

    private AdRequest adRequestInter;
    private Body bodyVehicle;
    private float cameraHeight;
    private float cameraWidth;
    private Font fontInter;
    private InterstitialAd interstitial;
    private Camera mCamera;
    private Music mMusic;
    private PhysicsWorld mPhysicsWorld;
    private Rectangle recBaseVehicle;
    private Rectangle recCamera;
    private Rectangle recNoir;
    private Scene sceneFin;
    private Scene sceneJeu;
    private Scene sceneLoading;
    private ScreenCapture screenCapture;
    private Sound sonCamera;
    private Sound sonClick;
    private Sound sonCoins;
    private Sprite spriteButtonDroite;
    private Sprite spriteButtonGauche;
    private Sprite spriteButtonPause;
    private Sprite spriteFiltre;
    private Sprite spriteScreenTop;
    private Text textBestFin;
    private Text textCoins;
    private Text textDistance;
    private Text textLoading;
    private TextureRegion textureScreenTop;
    private VertexBufferObjectManager vbom;
    private int quelleRoute = 3;
    private float hauteurFinale = 0;
    private boolean jouerPubs = true;
    private int compteurInter = 0;
    final VunglePub vunglePub = VunglePub.getInstance();
    private boolean jouerMusic = true;
    private int quelVehicule = 0;
    private int donPneus = 0;
    private int donMoteur = 0;
    private int donSuspensions = 0;
    private float laPositionX = 0;
    private float laPositionY = 0;
    private int bestScore = 0;
    private int coins = 0;
    private boolean plusDeJus = false;
    private HUD hud = new HUD();
    private Body[] bodyRoue = new Body[3];
    private Body[] bodyAxe = new Body[3];
    private RevoluteJoint[] jointMoteur = new RevoluteJoint[3];
    private PrismaticJoint[] jointSuspensions = new PrismaticJoint[3];
    private Body[] bodyCanard = new Body[10];
    private PhysicsConnector[] phyCanard = new PhysicsConnector[10];
    private boolean canardEnCours = false;
    private int tempsCanards = 0;
    private int nombreCanards = 8;
    private float positionCamionY = 0;
    private boolean clickAutorise = false;
    private boolean reussiteScoreRoute = false;
    private int scoreTotal = 0;
    private int canardsTotal = 0;
    private boolean reussiteScoreTotal = false;
    private boolean reussiteCanardsTotal = false;
    private boolean reussiteCanardsTotalMega = false;

    @Override
    public Engine onCreateEngine(EngineOptions pEngineOptions) {
        // The update loop is capped at 60 frames per second.
        return new LimitedFPSEngine(pEngineOptions, 60);
    }

    @Override
    @SuppressLint("WorldReadableFiles")
    public EngineOptions onCreateEngineOptions() {

        vunglePub.init(this, "YOUR_VUNGLE_APP_ID");
        vunglePub.setEventListeners(vungleListener);

        final DisplayMetrics displayMetrics = new DisplayMetrics();
            // getRealMetrics reports the full display size, including areas used by system bars;
            // getMetrics may leave those out.
            if(android.os.Build.VERSION.SDK_INT >= 19) {
                getWindowManager().getDefaultDisplay().getRealMetrics(displayMetrics);
            } else {
                getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            }
        // Width is forced to be the longer side because the engine runs in landscape, whatever
        // orientation the metrics were read in.
        if (displayMetrics.widthPixels < displayMetrics.heightPixels) {
            this.cameraWidth = displayMetrics.heightPixels;
            this.cameraHeight = displayMetrics.widthPixels;
        } else {
            this.cameraWidth = displayMetrics.widthPixels;
            this.cameraHeight = displayMetrics.heightPixels;
        }
        // The camera is always 500 units wide, and its height keeps the display's aspect ratio.
        // For example, a 1920x1080 display gives 1080 * 500 / 1920 = 281.25.
        this.hauteurFinale = (this.cameraHeight * 500) / this.cameraWidth;
        this.mCamera = new Camera(0, 0, 500, hauteurFinale);
        final EngineOptions engineOptions = new EngineOptions(true, ScreenOrientation.LANDSCAPE_SENSOR, new RatioResolutionPolicy(500, hauteurFinale), this.mCamera);

        engineOptions.getTouchOptions().setNeedsMultiTouch(true);

        engineOptions.getAudioOptions().setNeedsSound(true);
        engineOptions.getAudioOptions().setNeedsMusic(true);

        engineOptions.getRenderOptions().setDithering(true);
        engineOptions.getRenderOptions().getConfigChooserOptions().setRequestedMultiSampling(true);

        engineOptions.setUpdateThreadPriority(Process.THREAD_PRIORITY_URGENT_DISPLAY);

        SharedPreferences pref = this.getSharedPreferences("savesJeu", MODE_WORLD_READABLE);
        jouerMusic = pref.getBoolean("jouerMusic", true);

        quelVehicule = pref.getInt("quelVehicule", 0);
        coins = pref.getInt("coins", 0);
        // The best score key carries the route number, so each route keeps its own record.
        bestScore = pref.getInt("bestScore" + quelleRoute, 0);

        jouerPubs = pref.getBoolean("jouerPubs", true);

        // Upgrade levels are stored per vehicle, so they are read only after quelVehicule is
        // known.
        donPneus = pref.getInt("donPneus" + quelVehicule, 0);
        donMoteur = pref.getInt("donMoteur" + quelVehicule, 0);
        donSuspensions = pref.getInt("donSuspensions" + quelVehicule, 0);

        // This success flag is stored per route.
        reussiteScoreRoute = pref.getBoolean("reussiteScoreRoute" + quelleRoute, false);
        scoreTotal = pref.getInt("scoreTotal", 0);
        canardsTotal = pref.getInt("canardsTotal", 0);

        reussiteScoreTotal = pref.getBoolean("reussiteScoreTotal", false);
        reussiteCanardsTotal = pref.getBoolean("reussiteCanardsTotal", false);

        compteurInter = pref.getInt("compteurInter", 0);

        return engineOptions;
    }

    @Override
    public void onCreateResources(OnCreateResourcesCallback pOnCreateResourcesCallback) throws IOException {
        final BitmapTextureAtlas fontTexture = new BitmapTextureAtlas(getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        // Glyphs are rasterized at size 90, and each Text scales them down, between 0.21 and 0.28
        // in this class.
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
        // Muting is done with zero volume; the sounds are still loaded.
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

    @Override
    public void onCreateScene(OnCreateSceneCallback pOnCreateSceneCallback) throws IOException {
        this.laPositionX = this.mCamera.getCenterX();
        this.laPositionY = this.mCamera.getCenterY();

        this.vbom = this.getVertexBufferObjectManager();

        this.sceneLoading = new Scene();
        this.sceneLoading.setBackground(new Background(0, 0, 0));

        // The text can hold at most 20 characters.
        this.textLoading = new Text(this.mCamera.getCenterX(), this.mCamera.getCenterY(), this.fontInter, getText(R.string.loading), 20, this.vbom);
        this.textLoading.setScale(0.21f);

        // The loading text never changes, so its updates are skipped.
        this.textLoading.setIgnoreUpdate(true);

        this.sceneLoading.attachChild(this.textLoading);

        // Loading is delayed by 0.1 s so the loading scene is displayed first. The handler
        // unregisters itself, so it fires only once.
        this.mEngine.registerUpdateHandler(new TimerHandler(0.1f, new ITimerCallback() {
            @Override
            public void onTimePassed(final TimerHandler pTimerHandler) {
                Route3.this.mEngine.unregisterUpdateHandler(pTimerHandler);

                chargementJeu();
            }
        }));

        pOnCreateSceneCallback.onCreateSceneFinished(this.sceneLoading);
    }

    @Override
    public void onPopulateScene(Scene pScene, OnPopulateSceneCallback pOnPopulateSceneCallback) {
        music();

        pOnPopulateSceneCallback.onPopulateSceneFinished();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Progress is saved again after super.onDestroy, before the process may be ended.
        this.sauvegarde();

        if(this.isGameLoaded()) {
            System.exit(0);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back and Menu both toggle pause, and only while clicks are allowed. Either way the key
        // is consumed, so Back never closes the activity here.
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

        // The pause is applied on resume only when no overlay scene is already open.
        if (this.sceneJeu != null) {
            if (!this.sceneJeu.hasChildScene()) {
                this.gestionPause();
            }
        }

        // Music resumes on return only if the end scene is the one showing. Otherwise it stays
        // paused from onPauseGame.
        if ((this.mMusic != null) && (this.sceneJeu != null) && (this.sceneFin != null)) {
            if (this.sceneJeu.getChildScene() == this.sceneFin) {
                this.mMusic.play();
            }
        }

        System.gc();
    }

    @Override
    public void onPauseGame() {
        super.onPauseGame();

        if (vunglePub != null) {
            vunglePub.onPause();
        }

        // Progress is saved on every pause, so it is kept even if the process is later killed.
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
        // The anchor is the wheel's own center, so the wheel spins in place on its axle. The motor
        // is enabled but gets no speed or torque here.
        moteurDef.initialize(bodyRoue[numeroRoue], bodyAxe[numeroRoue], bodyRoue[numeroRoue].getWorldCenter());
        moteurDef.enableMotor = true;
        jointMoteur[numeroRoue] = (RevoluteJoint) mPhysicsWorld.createJoint(moteurDef);

        // Suspension : l'axe coulisse a 60 degres par rapport au vehicule
        PrismaticJointDef suspensionDef = new PrismaticJointDef();
        // Travel is in meters along that axis: 0.02 one way and 0.01 the other.
        suspensionDef.lowerTranslation = -0.02f;
        suspensionDef.upperTranslation = 0.01f;
        suspensionDef.enableLimit = true;
        suspensionDef.enableMotor = true;
        // 1.0471975511965976 rad is 60 degrees. The axis used is (-cos, -sin) = (-0.5, -0.866),
        // pointing down and back.
        float axeX = (float) Math.cos(1.0471975511965976);
        float axeY = (float) Math.sin(1.0471975511965976);
        suspensionDef.initialize(bodyVehicle, bodyAxe[numeroRoue], bodyAxe[numeroRoue].getWorldCenter(), new Vector2(-axeX, -axeY));
        jointSuspensions[numeroRoue] = (PrismaticJoint) mPhysicsWorld.createJoint(suspensionDef);
    }

    // =====================================
    // LANCEMENT D'UN CANARD
    // =====================================

    public void lancementCanard(Body bodyTouche) {
        // A duck is launched only when none is in flight, the game scene exists, and no overlay
        // scene is open.
        if (!canardEnCours && this.sceneJeu != null && !this.sceneJeu.hasChildScene()) {
            for (int i = 0; i < 10; i++) {
                // Only slots with a physics connector count, so a touched body is matched against
                // live ducks only.
                if (phyCanard[i] != null && bodyTouche == bodyCanard[i]) {
                    nombreCanards--;
                    // When the last duck is used, tempsCanards is set to 100 and plusDeJus is
                    // raised.
                    if (nombreCanards == 0) {
                        tempsCanards = 100;
                        plusDeJus = true;
                    }
                    canardEnCours = true;
                    actionCanard(i);

                    canardsTotal++;
                    // These thresholds trigger on the 1500th and the 5000th duck. Each flag makes
                    // its save happen once only.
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
            return;
        }
    }

    // =====================================
    // LANCEMENT DE LA FIN
    // =====================================

    public void lancementFin() {
        // Input is cut off before anything else, so no button acts while the end sequence runs.
        clickAutorise = false;

        hud.unregisterTouchArea(spriteButtonGauche);
        hud.unregisterTouchArea(spriteButtonDroite);
        hud.unregisterTouchArea(spriteButtonPause);
        // Clearing after the explicit unregisters also drops any other touch areas still
        // registered on the HUD.
        hud.clearTouchAreas();

        if (this.recNoir == null) {
            // The black cover is 10 units larger than the camera so no edge shows. It is created
            // on the first end and reused after that.
            this.recNoir = new Rectangle(hud.getX() + hud.getWidth() / 2f, hud.getY() + hud.getHeight() / 2f, this.mCamera.getWidth() + 10f, this.mCamera.getHeight() + 10f, this.vbom);
            this.recNoir.setColor(0f, 0f, 0f);
            hud.attachChild(this.recNoir);
        } else {
            this.recNoir.setPosition(hud.getX() + hud.getWidth() / 2f, hud.getY() + hud.getHeight() / 2f);
            this.recNoir.setAlpha(1f);
            this.recNoir.setIgnoreUpdate(false);
            this.recNoir.setVisible(true);
        }

        // The capture frame is placed 100 units ahead of the vehicle base.
        this.recCamera.setPosition(this.recBaseVehicle.getX() + 100f, this.recBaseVehicle.getY() - positionCamionY);

        this.spriteFiltre.detachSelf();
        this.sceneJeu.attachChild(this.spriteFiltre);
        this.spriteFiltre.setPosition(this.recCamera);

        // This is a square sprite whose side is the camera height, with its left edge on the
        // camera's left edge. With width 500 and height 281.25, the center x is recCamera.x - 250
        // + 140.625.
        this.spriteScreenTop = new Sprite(this.recCamera.getX() - this.mCamera.getWidth() / 2f + this.mCamera.getHeight() / 2f, this.recCamera.getY(), this.mCamera.getHeight() + 0f, this.mCamera.getHeight() + 0f, this.textureScreenTop, this.vbom);
        this.sceneJeu.attachChild(this.spriteScreenTop);

        // The coin and distance texts move from the HUD into the game scene so they sit over the
        // screenshot sprite.
        hud.detachChild(this.textCoins);
        this.sceneJeu.attachChild(this.textCoins);
        this.textCoins.setScale(0.28f);
        this.textCoins.setRotation(-1f);
        this.textCoins.setText(getText(2131034186 + quelleRoute));
        this.textCoins.setPosition(this.spriteScreenTop.getX() + this.spriteScreenTop.getWidth() / 2f - this.textCoins.getWidthScaled() / 2f - 11f, this.spriteScreenTop.getY() + this.spriteScreenTop.getWidth() / 2f - 20f);

        hud.detachChild(this.textDistance);
        this.sceneJeu.attachChild(this.textDistance);
        this.textDistance.setScale(0.25f);
        this.textDistance.setRotation(2f);
        this.textDistance.setPosition(this.spriteScreenTop.getX(), this.spriteScreenTop.getY() + this.spriteScreenTop.getHeight() / 4f);

        // The capacity of 10 characters must fit "(", the score, and "m)".
        this.textBestFin = new Text(this.spriteScreenTop.getX(), this.spriteScreenTop.getY() + this.spriteScreenTop.getHeight() / 6.5f, this.fontInter, "(" + bestScore + "m)", 10, this.vbom);
        this.textBestFin.setScale(0.23f);
        this.sceneJeu.attachChild(this.textBestFin);

        // Capture carree : la hauteur de la vue sert aussi de largeur
        this.sceneJeu.attachChild(this.screenCapture);
        final int tailleCapture = mRenderSurfaceView.getHeight();
        final int hauteurCapture = mRenderSurfaceView.getHeight();
        // Both capture outcomes are passed to the UI thread before the end screen is built.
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
                        // tailleCapture is the square's side in pixels.
                        chargementFin(tailleCapture, imageFile);
                    }
                });
            }
        });
    }

    /**
     * The four blocks are built in argument order.
     */
    public void lesBlocs(int a, int b, int c, int d) {
        bloc(a);
        bloc(b);
        bloc(c);
        bloc(d);
    }

    // =====================================
    // CHARGEMENT DE L'INTERSTITIEL
    // =====================================

    public void loadInter() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A new request is sent only if no ad is already loaded.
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
        // Vertices arrive in pixels and are divided by 100 to get Box2D meters. For example, 250
        // becomes 2.5.
        PolygonShape baseCamion = new PolygonShape();
        baseCamion.set(new Vector2[] {
                new Vector2(vec1x / 100f, vec1y / 100f),
                new Vector2(vec2x / 100f, vec2y / 100f),
                new Vector2(vec3x / 100f, vec3y / 100f),
                new Vector2(vec4x / 100f, vec4y / 100f)
        });

        FixtureDef moyenneDef = new FixtureDef();
        moyenneDef.density = densitee;
        moyenneDef.friction = 0.6f;
        moyenneDef.restitution = 0.2f;
        // Fixtures sharing a negative group index never collide with each other in Box2D, so
        // pieces of the same vehicle in group -2 never hit one another. This rule takes precedence
        // over the category and mask bits.
        moyenneDef.filter.groupIndex = -2;

        // Category 6 with mask 4 means these fixtures only meet fixtures that have bit 4 in their
        // category and accept one of bits 2 or 4 in their mask.
        moyenneDef.filter.categoryBits = 6;
        moyenneDef.filter.maskBits = 4;

        moyenneDef.shape = baseCamion;
        bodyVehicle.createFixture(moyenneDef);
        // createFixture has already copied the shape, so the native shape can be released here.
        baseCamion.dispose();
    }

    // =====================================
    // GESTION DE LA MUSIQUE
    // =====================================

    public void music() {
        // Each route loads its own track from its folder, for example gfx/route3/.
        MusicFactory.setAssetBasePath("gfx/route" + quelleRoute + "/");

        try {
            this.mMusic = MusicFactory.createMusicFromAsset(this.mEngine.getMusicManager(), Route3.this, "music.ogg");
            this.mMusic.setLooping(true);
        } catch (final IOException e) {
            Debug.e(e);
        }

        // Muting only sets the volume to zero; the track still plays and loops.
        if (jouerMusic) {
            this.mMusic.setVolume(1f);
        } else {
            this.mMusic.setVolume(0f);
        }
        this.mMusic.play();
    }
}
