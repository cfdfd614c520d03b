/*
 * Holds every test a route must pass; each route test class fixes the activity class and its
 * number and inherits them. demarrer builds a fresh game from the next seed and waits out loading;
 * conduire, jusqua and rechargerSurLePremierPassage press the on-screen arrows through Partie to
 * move the vehicle, and decors, recharges and affiche read the scene and HUD to judge the result.
 * The preferences file savesJeu is where tests preset coins, vehicle and music before a start and
 * read back what the game saved. A child scene on the game scene marks pause or game end, and the
 * driving loops stop once one shows.
 */
package cybetro.android.game.verybadroads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.view.KeyEvent;
import android.view.MotionEvent;

import java.io.File;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.andengine.audio.music.Music;
import org.andengine.entity.Entity;
import org.andengine.entity.primitive.Line;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.scene.Scene;
import org.andengine.ui.activity.BaseGameActivity;
import org.andengine.util.FileUtils;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Every job of a route, played through touches, keys and game time. */
public abstract class Trajet<T extends BaseGameActivity> {

    private final Class<T> classe;
    /**
     * Suffix of the bestScore key the route saves under.
     */
    private final int numero;
    private Partie<T> partie;
    /** The seed of the next start's draws: each test plays the same roads on every run. */
    private long graine;

    protected Trajet(Class<T> classe, int numero) {
        this.classe = classe;
        this.numero = numero;
    }

    /** Android N and later refuse saves that other apps could read: each test runs under that rule. */
    @Before
    public void commeAndroidN() {
        RuntimeEnvironment.getApplication().getApplicationInfo().targetSdkVersion = Build.VERSION_CODES.N;
    }

    protected Partie<T> demarrer() {
        // JUnit builds a new instance for each test, so seeds restart at 0 per test and successive
        // starts in one test use 0, 1, 2 and so on.
        partie = new Partie<>(classe, graine++);
        // 2 s lets the loading scene give way to the game scene.
        partie.jouer(2);
        return partie;
    }

    private Entity element(String nom) {
        // The field must be declared by the route class itself.
        return Partie.field(classe, partie.route, nom);
    }

    private SharedPreferences saves() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("savesJeu", Context.MODE_PRIVATE);
    }

    private List<String> hud() {
        return Partie.textes(partie.hud());
    }

    /** The number the HUD shows before the given word, as in "12 m" or "150 coins". */
    private int affiche(String unite) {
        for (String texte : hud()) {
            if (texte.matches("\\d+ " + unite + ".*")) {
                // The number is what comes before the first space: "150 coins" gives 150.
                return Integer.parseInt(texte.substring(0, texte.indexOf(' ')));
            }
        }
        // Fails the test rather than returning a default when no text matches.
        throw new AssertionError("no " + unite + " in " + hud());
    }

    /** Holds the right arrow for the given game time, backing off a little where the vehicle sticks. */
    protected void conduire(double secondes) {
        Entity droite = element("spriteButtonDroite");
        partie.toucher(droite, MotionEvent.ACTION_DOWN);
        // Checks progress every 2 s of game time and stops once pause or the end scene shows.
        for (double t = 0; t < secondes && !partie.scene().hasChildScene(); t += 2) {
            float avant = partie.engine.getCamera().getCenterX();
            partie.jouer(2);
            // Less than 20 px of camera travel in 2 s counts as stuck: one second of reverse, then
            // the right arrow again.
            if (partie.engine.getCamera().getCenterX() - avant < 20 && !partie.scene().hasChildScene()) {
                partie.toucher(droite, MotionEvent.ACTION_UP);
                partie.toucher(element("spriteButtonGauche"), MotionEvent.ACTION_DOWN);
                partie.jouer(1);
                partie.toucher(element("spriteButtonGauche"), MotionEvent.ACTION_UP);
                partie.toucher(droite, MotionEvent.ACTION_DOWN);
            }
        }
        // Releases the arrow so the next steps start with no key held.
        partie.toucher(droite, MotionEvent.ACTION_UP);
    }

    /**
     * Drives on as conduire does until the event shows, starting again (on a new road) where the
     * cargo is lost first or the time runs out; 30 starts at most.
     */
    protected void jusqua(BooleanSupplier evenement, double secondes) {
        // The event is checked before each try; try 0 plays on the game already started.
        for (int essai = 0; essai < 30 && !evenement.getAsBoolean(); essai++) {
            if (essai > 0) {
                demarrer();
            }
            // Each pass drives 2 s, so secondes = 10 gives at most 5 passes per start.
            for (double t = 0; t < secondes && !evenement.getAsBoolean() && !partie.scene().hasChildScene(); t += 2) {
                conduire(2);
            }
        }
    }

    /** How many entities of the game scene have one of these widths. */
    protected int decors(float... largeurs) {
        int n = 0;
        for (Entity e : Partie.tout(partie.scene())) {
            for (float largeur : largeurs) {
                // Exact float comparison, so a width matches only if it is that very value.
                n += e.getWidth() == largeur ? 1 : 0;
            }
        }
        return n;
    }

    /** The signs in the game scene that show a used reload crossing (tile 15 of the road sheet). */
    private int recharges() {
        int n = 0;
        for (Entity e : Partie.tout(partie.scene())) {
            n += e instanceof AnimatedSprite && e.getWidth() == 125 && ((AnimatedSprite) e).getCurrentTileIndex() == 15 ? 1 : 0;
        }
        return n;
    }

    private float xScene(Entity e) {
        // Scene x of the entity's horizontal middle on its bottom edge.
        return e.convertLocalToSceneCoordinates(e.getWidth() / 2, 0)[0];
    }

    /**
     * Drives vehicle 13, the one that keeps its cargo best, to the first reload crossing, some 90 m
     * on, at a steady pace, and over it slowly enough to reload, for 30 s at most once there; whether
     * it reloaded.
     */
    private boolean rechargerSurLePremierPassage() {
        // Written before demarrer because the route reads the vehicle when it is created.
        saves().edit().putInt("quelVehicule", 13).commit();
        demarrer();
        Entity droite = element("spriteButtonDroite");
        Entity gauche = element("spriteButtonGauche");
        Entity capteur = element("recRecharge");
        Entity tenue = null;
        int bloque = 0;
        int auBord = 0;
        // Seeded from the sensor's start so the first speed reading is real.
        float avant = xScene(capteur);
        // At most 1500 steps of 0.1 s, so 150 s, and at most 300 steps, 30 s, within 200 px of the
        // line; it also stops once one reload shows or the game pauses or ends.
        for (int i = 0; i < 1500 && auBord < 300 && recharges() == 0 && !partie.scene().hasChildScene(); i++) {
            partie.jouer(0.1);
            Line passage = Partie.field(classe, partie.route, "lineRecharge");
            float x = xScene(capteur);
            // With no line laid yet the gap counts as endless, so the target stays at full pace.
            float ecart = passage == null ? Float.MAX_VALUE : passage.getX1() - x;
            // Speed in px a second from the move over the last 0.1 s step.
            float vitesse = (x - avant) / 0.1f;
            avant = x;
            // In px a second: 300 on the way, 120 onto the line (a reload takes under 200), back if past it.
            float voulue = ecart > 200 ? 300 : ecart > 0 ? 120 : -120;
            auBord += ecart < 200 ? 1 : 0;
            // A 30 px/s band around the target: aiming at 120, a speed of 80 presses right, 160
            // presses left, 100 lets go.
            Entity fleche = vitesse < voulue - 30 ? droite : vitesse > voulue + 30 ? gauche : null;
            // Counts consecutive steps holding right at under 10 px/s; any other step resets it,
            // so 10 means one second stuck.
            bloque = fleche == droite && tenue == droite && vitesse < 10 ? bloque + 1 : 0;
            if (bloque == 10) {
                // Stuck for a second on a rise: back off and take a run at it.
                partie.toucher(droite, MotionEvent.ACTION_UP);
                partie.toucher(gauche, MotionEvent.ACTION_DOWN);
                partie.jouer(1);
                partie.toucher(gauche, MotionEvent.ACTION_UP);
                partie.toucher(droite, MotionEvent.ACTION_DOWN);
                partie.jouer(1.5);
                bloque = 0;
                // Reset so the distance covered while backing off is not read as one step's speed.
                avant = xScene(capteur);
            }
            // Touches are sent only when the wanted arrow changes, so a held arrow is not pressed
            // again each step.
            if (fleche != tenue) {
                if (tenue != null) {
                    partie.toucher(tenue, MotionEvent.ACTION_UP);
                }
                if (fleche != null) {
                    partie.toucher(fleche, MotionEvent.ACTION_DOWN);
                }
                tenue = fleche;
            }
        }
        if (tenue != null) {
            partie.toucher(tenue, MotionEvent.ACTION_UP);
        }
        // Exactly one used crossing counts as success.
        return recharges() == 1;
    }

    @Test
    public void stoppingOnAReloadCrossingDropsInNewCargo() {
        boolean recharge = false;
        // Each try is a new start with the next seed, up to 30.
        for (int essai = 0; essai < 30 && !recharge; essai++) {
            recharge = rechargerSurLePremierPassage();
        }
        assertTrue(recharge);
    }

    private void jusquALaFin() {
        // conduire returns early once the end scene appears, so 600 s is only a ceiling.
        conduire(600);
        assertTrue("the game never ended", partie.scene().hasChildScene());
        // Gives the end screen a second of game time before its texts are read.
        partie.jouer(1);
    }

    @Test
    public void startsOnItsLoadingSceneThenIntoTheGame() {
        // Built without demarrer so the loading scene can be checked before any game time passes.
        partie = new Partie<>(classe, graine);
        Scene chargement = partie.scene();
        assertEquals("[Loading…]", Partie.textes(chargement).toString());
        partie.jouer(2);
        assertNotSame(chargement, partie.scene());
        assertEquals(0, affiche("m"));
        assertEquals(0, affiche("coins"));
        float hauteur = partie.engine.getCamera().getCenterY();
        partie.jouer(1);
        assertEquals("the vehicle stands on the road", hauteur, partie.engine.getCamera().getCenterY(), 5);
    }

    @Test
    public void theLeftArrowReversesAndTheRightOneDrivesOn() {
        demarrer();
        float depart = partie.engine.getCamera().getCenterX();
        partie.toucher(element("spriteButtonGauche"), MotionEvent.ACTION_DOWN);
        partie.jouer(3);
        partie.toucher(element("spriteButtonGauche"), MotionEvent.ACTION_UP);
        float recul = partie.engine.getCamera().getCenterX();
        // Reversing must move the camera more than 50 px back, while the distance shown stays 0.
        assertTrue(depart + " -> " + recul, recul < depart - 50);
        assertEquals(0, affiche("m"));
        partie.toucher(element("spriteButtonDroite"), MotionEvent.ACTION_DOWN);
        partie.jouer(5);
        assertTrue(recul + " -> " + partie.engine.getCamera().getCenterX(), partie.engine.getCamera().getCenterX() > depart + 100);
        assertTrue(affiche("m") > 0);
    }

    @Test
    public void theRoadNeverRunsOut() {
        demarrer();
        jusqua(() -> affiche("m") > 20, 30);
        // The first blocks end about 17 m on, at a wall; only blocks laid while driving lead further.
        assertTrue("distance " + affiche("m"), affiche("m") > 20);
    }

    @Test
    public void coinsOnTheRoadAreCollected() {
        // Preset before the start so the game loads 1000 coins.
        saves().edit().putInt("coins", 1000).commit();
        demarrer();
        assertEquals(1000, affiche("coins"));
        jusqua(() -> affiche("coins") > 1000, 20);
        assertTrue(affiche("coins") > 1000);
        // Coins gained come in whole steps of 50.
        assertEquals(0, (affiche("coins") - 1000) % 50);
    }

    @Test
    public void losingTheCargoEndsTheGameOnTheScreenshotCard() {
        demarrer();
        jusquALaFin();
        // The end saves a screenshot file under this name on external storage.
        assertTrue(new File(FileUtils.getAbsolutePathOnExternalStorage(partie.route, "very_bad_roads.jpg")).isFile());
        assertTrue(hud().toString(), hud().stream().anyMatch(t -> t.matches("\\d+ m \\(\\d+m\\)")));
    }

    @Test
    public void withoutAScreenshotTheEndSaysGameOver() {
        demarrer();
        // A directory at the screenshot's path leaves no place to write the file, so the end must
        // fall back to plain text.
        assertTrue(new File(FileUtils.getAbsolutePathOnExternalStorage(partie.route, "very_bad_roads.jpg")).mkdirs());
        jusquALaFin();
        assertTrue(hud().toString(), hud().contains("Game over"));
    }

    @Test
    public void theScreenshotIsShared() {
        demarrer();
        jusquALaFin();
        partie.taper(element("spriteScreen"));
        // The share goes through a chooser that wraps the send intent, whose stream ends with the
        // screenshot's name.
        Intent choix = shadowOf(partie.route).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, choix.getAction());
        Intent envoi = choix.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, envoi.getAction());
        assertTrue(envoi.getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith("very_bad_roads.jpg"));
    }

    @Test
    public void pauseFreezesTheGameAndResumeGoesOn() {
        demarrer();
        conduire(2);
        partie.taper(element("spriteButtonPause"));
        // Kept to check that the back key later shows this same pause scene.
        Scene pause = partie.scene().getChildScene();
        assertTrue(hud().toString(), hud().stream().anyMatch(t -> t.matches("\\d+ m \\(\\d+m\\)")));
        float x = partie.engine.getCamera().getCenterX();
        partie.toucher(element("spriteButtonDroite"), MotionEvent.ACTION_DOWN);
        partie.jouer(2);
        // Delta 0: with the game paused, holding right moves the camera not at all.
        assertEquals(x, partie.engine.getCamera().getCenterX(), 0);
        partie.taper(element("spriteButtonResume"));
        assertFalse(partie.scene().hasChildScene());
        // Back opens the pause scene; the menu key closes it again.
        partie.route.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        partie.jouer(0.1);
        assertSame(pause, partie.scene().getChildScene());
        partie.route.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        partie.jouer(0.1);
        assertFalse(partie.scene().hasChildScene());
    }

    @Test
    public void restartBuildsTheGameAgainKeepingTheCoins() {
        demarrer();
        conduire(3);
        int coins = affiche("coins");
        partie.taper(element("spriteButtonPause"));
        Scene jeu = partie.scene();
        partie.taper(element("spriteButtonRestart"));
        partie.jouer(3);
        assertNotSame(jeu, partie.scene());
        assertFalse(partie.scene().hasChildScene());
        assertEquals(0, affiche("m"));
        assertEquals(coins, affiche("coins"));
        assertEquals("a restart counts for the ads", 1, saves().getInt("compteurInter", 0));
    }

    @Test
    public void quitSavesAndGoesBackToTheMenu() {
        demarrer();
        conduire(3);
        int coins = affiche("coins");
        partie.taper(element("spriteButtonPause"));
        partie.taper(element("spriteButtonQuit"));
        partie.jouer(1);
        Intent menu = shadowOf(partie.route).getNextStartedActivity();
        assertEquals(Menu.class.getName(), menu.getComponent().getClassName());
        assertTrue(partie.route.isFinishing());
        assertEquals(5, saves().getInt("retourMenu", -1));
        assertEquals(coins, saves().getInt("coins", -1));
    }

    @Test
    public void savedProgressIsReadBackAndMusicCanBeOff() {
        saves().edit().putInt("coins", 350).putBoolean("jouerMusic", false).commit();
        demarrer();
        assertEquals(350, affiche("coins"));
        Music musique = Partie.field(classe, partie.route, "mMusic");
        assertTrue(musique.isPlaying());
        assertEquals(0, musique.getVolume(), 0);
        conduire(4);
        // Pausing the activity saves the best distance under bestScore plus the route number.
        partie.controller.pause();
        assertEquals(affiche("m"), saves().getInt("bestScore" + numero, -1));
    }

    @Test
    public void sixRestartsRunTheAdCycleAndTheGameGoesOn() {
        demarrer();
        for (int i = 1; i <= 6; i++) {
            partie.taper(element("spriteButtonPause"));
            partie.taper(element("spriteButtonRestart"));
            partie.jouer(3);
            // The counter runs 1 to 5 and the sixth restart brings it back to 0.
            assertEquals(i % 6, saves().getInt("compteurInter", -1));
        }
        assertEquals(0, affiche("m"));
        assertFalse(partie.scene().hasChildScene());
    }
}
