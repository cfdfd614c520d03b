/*
 * Drives the menu through clicks under Robolectric and checks that each choice reaches the routes:
 * the activity class started, the vehicle index a route reads, the vehicle resting on the road for
 * each of the 15 vehicles, and silence once music is unticked.
 */
package cybetro.android.game.verybadroads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Button;
import android.widget.CheckBox;

import org.andengine.audio.music.Music;
import org.andengine.audio.sound.Sound;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    /**
     * setup() runs the activity through create, start and resume, so its views and listeners exist
     * before any test clicks.
     */
    private final Menu menu = Robolectric.buildActivity(Menu.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();

    private Intent choisir(int route) {
        // getNextStartedActivity removes the intent it returns, so each call sees only the
        // activity its own click started.
        menu.findViewById(route).performClick();
        return shadowOf(menu).getNextStartedActivity();
    }

    @Test
    public void startsTheChosenRoute() {
        assertEquals(Route3.class.getName(), choisir(R.id.route3).getComponent().getClassName());
        assertEquals(Route9.class.getName(), choisir(R.id.route9).getComponent().getClassName());
        assertEquals(Route13.class.getName(), choisir(R.id.route13).getComponent().getClassName());
    }

    @Test
    public void theChosenVehicleIsTheOneTheRouteLoads() {
        Button vehicule = menu.findViewById(R.id.vehicule);
        assertEquals("Vehicle 0", vehicule.getText().toString());
        for (int i = 0; i < 16; i++) {
            vehicule.performClick();
        }
        // Sixteen clicks from 0 give 16 % 15 = 1.
        assertEquals("the choice comes round after vehicle 14", "Vehicle 1", vehicule.getText().toString());
        Route9 route = Robolectric.buildActivity(Route9.class, choisir(R.id.route9)).setup().get();
        assertEquals(1, (int) Partie.field(Route9.class, route, "quelVehicule"));
    }

    @Test
    public void everyVehicleStandsOnTheRoad() {
        Button vehicule = menu.findViewById(R.id.vehicule);
        for (int i = 0; i < 15; i++) {
            // A new route is built each pass so it reads the vehicle chosen by the click that
            // ended the previous pass.
            Partie<Route3> partie = new Partie<>(Route3.class);
            partie.jouer(2);
            float hauteur = partie.engine.getCamera().getCenterY();
            partie.jouer(1);
            // Camera height after 2 s and after 3 s must differ by at most 5, so the vehicle has
            // settled rather than fallen.
            assertEquals(vehicule.getText().toString(), hauteur, partie.engine.getCamera().getCenterY(), 5);
            vehicule.performClick();
        }
    }

    @Test
    public void theMusicSwitchIsWhatTheRouteReads() {
        CheckBox musique = menu.findViewById(R.id.music);
        assertEquals(true, musique.isChecked());
        musique.performClick();
        SharedPreferences saves = menu.getSharedPreferences("savesJeu", Context.MODE_PRIVATE);
        assertFalse(saves.getBoolean("jouerMusic", true));
        // Built after the untick so its creation reads jouerMusic as false; its music and coin
        // sound must then both be at volume 0.
        Partie<Route13> partie = new Partie<>(Route13.class);
        partie.jouer(2);
        assertEquals(0, ((Music) Partie.field(Route13.class, partie.route, "mMusic")).getVolume(), 0);
        assertEquals(0, ((Sound) Partie.field(Route13.class, partie.route, "sonCoins")).getVolume(), 0);
    }
}
