package cybetro.android.game.verybadroads;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.joints.PrismaticJoint;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJoint;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import java.util.Random;

import org.andengine.audio.music.Music;
import org.andengine.audio.sound.Sound;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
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
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.activity.BaseGameActivity;

public class Route3 extends BaseGameActivity {
    private Scene sceneJeu, scenePause, sceneFin;
    private Camera mCamera;
    private Music mMusic;
    private Sound sonClick, sonCoins;

    private HUD hud = new HUD();
    private ScreenCapture screenCapture;
    private PhysicsWorld mPhysicsWorld;
    private Entity entityAddOns, entityMilieu;
    private Text textCoin, textDistance, textCoins, textGameOver, textBestFin, textDistanceBis, textCoinsBis;
    private Font fontInter;

    private Sprite spriteFond, spriteButtonPause, spriteButtonDroite, spriteButtonGauche, spriteFiltre, spriteShare, spriteScreen, spriteScreenTop;
    private Sprite[] spriteMilieu = new Sprite[3];

    private AnimatedSprite spriteButtonQuit, spriteButtonResume, spriteButtonRestart, spriteStop;
    private Rectangle recMilieu, recCamera, recNoir, recPointDepartDistance, recRecharge;

    private BitmapTextureAtlas mBitmapTextureAtlasScreen;
    private TextureRegion textureScreen;

    private Random rand = new Random();
    private int hasard = 0;
    private int max = 0, min = 0, ecart = 0;
    private boolean clickAvant = false, clickArriere = false;
    private int score = 0, distanceParcouru = 0;
    private Sprite[] spriteCoins = new Sprite[9];
    private int quandCoins = -12;
    private boolean mettreCoins = false;
    private int quelCoin = 0;
    private Line lineRecharge, ligneMilieu, ligneBloc;

    private int compteurFin = 30;

    //Physics
    private Sprite spriteVehicle;
    private Rectangle recBaseVehicle;
    private Body bodyVehicle;
    private PhysicsConnector phyVehicle;

    private AnimatedSprite[] spriteSol = new AnimatedSprite[16];
    private Body[] bodySol = new Body[16];
    private AnimatedSprite[] recSol = new AnimatedSprite[16];
    private int quelBloc = 0;
    private float blocX = 0, blocY = 0;
    private int baseCompteurReload = 7, compteurReload = 0;
    private AnimatedSprite[] spriteDeco = new AnimatedSprite[16];
    private Rectangle[] recRoue = new Rectangle[3], recAxe = new Rectangle[3];
    private Body[] bodyRoue = new Body[3], bodyAxe = new Body[3];
    private PhysicsConnector[] connectorRoue = new PhysicsConnector[3], connectorAxe = new PhysicsConnector[3];
    private RevoluteJoint[] jointMoteur = new RevoluteJoint[3];
    private PrismaticJoint[] jointSuspensions = new PrismaticJoint[3];
    private AnimatedSprite[] spriteCanard = new AnimatedSprite[10];
    private Body[] bodyCanard = new Body[10];
    private PhysicsConnector[] phyCanard = new PhysicsConnector[10];

    private int tempsCanards = 0;
    private int baseNombreCanards = 8;
    private int nombreCanards = baseNombreCanards;

    private Sprite[] spriteBulleFont = new Sprite[6];
    private AnimatedSprite[] spritePoissonFont = new AnimatedSprite[2];
    private Rectangle[] recPoissonMilieu = new Rectangle[3];
    private Sprite[] spriteBulleMilieu = new Sprite[18];
    private AnimatedSprite[] spriteAutre = new AnimatedSprite[6];
    private int ancienneCombi = 0;

    private boolean jouerPubs = true;
    private boolean plusDeJus = false;

    private AdRequest adRequestInter;
    private InterstitialAd interstitial;

    //textures ///////////////////////////////////////////////////////////////////////////////////////////////////////////////
    private VertexBufferObjectManager vbom;

    private TiledTextureRegion textureSol0, textureSol1, textureSol2;

    /**
     * Tile numbers 0 to 47 map onto three tile sheets of 16 tiles each, so the sheet is tuile / 16
     * and the tile is tuile % 16. For example, 20 gives tile 4 of textureSol1. Callers must stay
     * in 0 to 47, because any other value leaves spriteSol[quelBloc] as it was and the lines below
     * use it anyway.
     */
    public void textureBloc(int tuile, boolean retourne, int avecRecSol) {
        if (tuile < 16) {
            // Each block gets its own deepCopy of the region, so setting the tile index on one
            // block does not change the tile shown by the others.
            spriteSol[quelBloc] = new AnimatedSprite(blocX, blocY, 128f, 125f, textureSol0.deepCopy(), vbom);
            spriteSol[quelBloc].setCurrentTileIndex(tuile);
        } else if (tuile < 32) {
            spriteSol[quelBloc] = new AnimatedSprite(blocX, blocY, 128f, 125f, textureSol1.deepCopy(), vbom);
            spriteSol[quelBloc].setCurrentTileIndex(tuile-16);
        } else if (tuile < 48) {
            spriteSol[quelBloc] = new AnimatedSprite(blocX, blocY, 128f, 125f, textureSol2.deepCopy(), vbom);
            spriteSol[quelBloc].setCurrentTileIndex(tuile-32);
        }
        spriteSol[quelBloc].setCullingEnabled(true);
        spriteSol[quelBloc].setFlippedHorizontal(retourne);
        // Ground blocks are static, so they skip per-frame entity updates.
        spriteSol[quelBloc].setIgnoreUpdate(true);
        sceneJeu.attachChild(spriteSol[quelBloc]);

        // Black filler below the block, attached to the block sprite
        if (avecRecSol == 0) {
            recSol[quelBloc] = new AnimatedSprite(64.5f, -150f, 129f, 310f, textureSol2.deepCopy(), vbom);
            recSol[quelBloc].setCullingEnabled(true);
            recSol[quelBloc].setCurrentTileIndex(13);
            recSol[quelBloc].setIgnoreUpdate(true);
            recSol[quelBloc].setColor(0, 0, 0);
            spriteSol[quelBloc].attachChild(recSol[quelBloc]);
        }

    }

    /**
     * The draw uses nextInt(4) + 0, giving 0 to 3. The loop rejects the previous value, so the
     * same pair of decor items never appears twice in a row. Because ancienneCombi starts at 0,
     * the first draw is never 0.
     */
    public void tirageMilieu(final int suivant) {
        do {
            max = 4;
            min = 0;
            ecart = max-min;
            hasard = rand.nextInt(ecart) + min;
        } while (hasard == ancienneCombi);
        ancienneCombi = hasard;

        // Every combination places two decor items with the same suivant. For example, 3 places a
        // perso and a poisson.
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
     * This tears down one built game. It can run only once per build, because several fields
     * (spriteStop, sceneJeu, recRecharge, the bubble and fish arrays) are used without a null
     * check and are set to null here. With versMenu it also frees the camera, audio and font and
     * returns to the menu. Otherwise it keeps them and rebuilds the game.
     */
    public void toutDetruire(final boolean versMenu) {
        if (textGameOver != null) {textGameOver.detachSelf(); textGameOver.dispose(); textGameOver = null;}
        for (int i = 0; i < spriteBulleFont.length; i++) {spriteBulleFont[i].clearEntityModifiers(); spriteBulleFont[i].detachSelf(); spriteBulleFont[i].dispose(); spriteBulleFont[i] = null;}
        for (int i = 0; i < spritePoissonFont.length; i++) {spritePoissonFont[i].clearEntityModifiers(); spritePoissonFont[i].detachSelf(); spritePoissonFont[i].dispose(); spritePoissonFont[i] = null;}
        for (int i = 0; i < recPoissonMilieu.length; i++) {recPoissonMilieu[i].detachSelf(); recPoissonMilieu[i].dispose(); recPoissonMilieu[i] = null;}
        for (int i = 0; i < spriteBulleMilieu.length; i++) {spriteBulleMilieu[i].clearEntityModifiers(); spriteBulleMilieu[i].detachSelf(); spriteBulleMilieu[i].dispose(); spriteBulleMilieu[i] = null;}
        for (int i = 0; i < spriteAutre.length; i++) {spriteAutre[i].clearEntityModifiers(); spriteAutre[i].detachSelf(); spriteAutre[i].dispose(); spriteAutre[i] = null;}
        // These counters go back to the same values as their field initialisers, so a restart
        // begins exactly like a first game.
        nombreCanards = baseNombreCanards;
        baseCompteurReload = 7; compteurReload = 0;
        plusDeJus = false;
        compteurFin = 30;
        tempsCanards = 0;
        score = 0; distanceParcouru = 0;
        quandCoins = -12; quelCoin = 0;
        mettreCoins = false;
        clickArriere = false; clickAvant = false;

        spriteStop.detachSelf(); spriteStop.dispose(); spriteStop = null;

        // Handlers are cleared first so that none of them runs against the entities disposed
        // below.
        sceneJeu.clearUpdateHandlers(); sceneJeu.clearTouchAreas();
        spriteFond.detachSelf(); spriteFond.dispose(); spriteFond = null;
        recCamera.detachSelf(); recCamera.dispose(); recCamera = null;

        // Déchargement decor milieu /////////////////////////////////////////////////
        for (int i = 0; i < 3; i++) {
            if (spriteMilieu[i] != null) {spriteMilieu[i].detachSelf(); spriteMilieu[i].dispose(); spriteMilieu[i] = null;}
        }
        recMilieu.detachSelf(); recMilieu.dispose(); recMilieu = null;
        entityMilieu.detachSelf(); entityMilieu.dispose(); entityMilieu = null;
        ligneMilieu.detachSelf(); ligneMilieu.dispose(); ligneMilieu = null;

        // Déchargement sol /////////////////////////////////////////////////
        for (int i = 0; i < 16; i++) {
            // Each occupied ground slot is released as a trio: sprite, body and filler.
            if (spriteSol[i] != null) {spriteSol[i].detachSelf(); spriteSol[i].dispose(); spriteSol[i] = null; mPhysicsWorld.destroyBody(bodySol[i]); bodySol[i] = null; recSol[i].detachSelf(); recSol[i].dispose(); recSol[i] = null;}
        }
        ligneBloc.detachSelf(); ligneBloc.dispose(); ligneBloc = null;
        if (lineRecharge != null) {lineRecharge.detachSelf(); lineRecharge.dispose(); lineRecharge = null;}

        for (int i = 0; i < 16; i++) {
            if (spriteDeco[i] != null) {spriteDeco[i].detachSelf(); spriteDeco[i].dispose(); spriteDeco[i] = null;}
        }

        if (textCoin != null) {textCoin.clearEntityModifiers(); textCoin.detachSelf(); textCoin.dispose(); textCoin = null;}
        for (int i = 0; i < 9; i++) {
            if (spriteCoins[i] != null) {spriteCoins[i].detachSelf(); spriteCoins[i].dispose(); spriteCoins[i] = null;}
        }

        // Effacage HUD /////////////////////////////////////////////////
        entityAddOns.detachSelf();
        entityAddOns.dispose(); entityAddOns = null;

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
            // Connectors are unregistered before their bodies are destroyed, so the world no
            // longer syncs a sprite from a body that is gone.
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

        recRecharge.detachSelf();
        recRecharge.dispose(); recRecharge = null;

        // Déchargement moteur & wheels /////////////////////////////////////////////////
        for (int i = 0; i < 3; i++) {
            if (jointMoteur[i] != null) mPhysicsWorld.destroyJoint(jointMoteur[i]);
        }

        for (int i = 0; i < 3; i++) {
            if (jointSuspensions[i] != null) mPhysicsWorld.destroyJoint(jointSuspensions[i]);
        }

        for (int i = 0; i < 3; i++) {
            if (recRoue[i] != null) {
                mPhysicsWorld.unregisterPhysicsConnector(connectorRoue[i]);
                mPhysicsWorld.unregisterPhysicsConnector(connectorAxe[i]);
                mPhysicsWorld.destroyBody(bodyRoue[i]);
                bodyRoue[i] = null;
                mPhysicsWorld.destroyBody(bodyAxe[i]);
                bodyAxe[i] = null;
                recAxe[i].detachSelf();
                recAxe[i].dispose(); recAxe[i] = null;
                // The wheel rectangle's children are detached before the rectangle itself is
                // disposed.
                recRoue[i].detachChildren();
                recRoue[i].detachSelf();
                recRoue[i].dispose(); recRoue[i] = null;
            }
        }

        // The vehicle follows the same order as the wheels: unregister the connector, release the
        // sprites, then destroy the body.
        mPhysicsWorld.unregisterPhysicsConnector(phyVehicle);
        spriteVehicle.detachSelf();
        spriteVehicle.dispose(); spriteVehicle = null;
        recBaseVehicle.detachSelf();
        recBaseVehicle.dispose(); recBaseVehicle = null;
        mPhysicsWorld.destroyBody(bodyVehicle);
        bodyVehicle = null;

        // Effacage scene /////////////////////////////////////////////////////////////

        mPhysicsWorld.clearForces();
        mPhysicsWorld.clearPhysicsConnectors();
        mPhysicsWorld.reset();
        mPhysicsWorld.dispose(); mPhysicsWorld = null;

        // Anything still attached to the game scene is only detached here, not disposed.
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
        // screenCapture is used without a null check, so it must exist whenever this runs.
        screenCapture.detachSelf();screenCapture.dispose();screenCapture = null;
        if (mBitmapTextureAtlasScreen != null) {
            // The region is dropped before its atlas is unloaded, so no reference to the unloaded
            // texture is left.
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

            // When ads are enabled, the ad objects are dropped and the menu is reached from inside
            // a UI-thread runnable. Otherwise this happens directly on the current thread.
            if (jouerPubs) {
                runOnUiThread(new Runnable() {
                    @Override public void run() { adRequestInter = null; interstitial = null; System.gc(); retourMenu();}
                });
            } else { System.gc(); retourMenu(); }
        }

        else { System.gc();
            // The rebuild waits 0.3 s after teardown. The timer unregisters itself, so creationJeu
            // runs only once.
            mEngine.registerUpdateHandler(new TimerHandler(0.3f, new ITimerCallback() {
                @Override public void onTimePassed(final TimerHandler pTimerHandler) { creationJeu(); mEngine.unregisterUpdateHandler(pTimerHandler);}
            }));
        }
    }

}
