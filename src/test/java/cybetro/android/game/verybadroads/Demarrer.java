package cybetro.android.game.verybadroads;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.andengine.ui.activity.BaseGameActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the game as Android does: Menu from the launcher, the route given by -Droute (3, 9 or
 * 13) chosen, its engine run for -Dsecondes of game time; then prints what the HUD shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Demarrer {

    @Test
    public void jouer() {
        Menu menu = Robolectric.buildActivity(Menu.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        String route = System.getProperty("route", "3");
        menu.findViewById(menu.getResources().getIdentifier("route" + route, "id", menu.getPackageName())).performClick();
        Intent lancement = shadowOf(menu).getNextStartedActivity();
        @SuppressWarnings("unchecked")
        Class<? extends BaseGameActivity> classe = (Class<? extends BaseGameActivity>) classe(lancement);
        Partie<? extends BaseGameActivity> partie = new Partie<>(classe);
        partie.jouer(Double.parseDouble(System.getProperty("secondes", "10")));
        System.out.println("Route " + route + ", HUD: " + Partie.textes(partie.hud()));
    }

    private static Class<?> classe(Intent lancement) {
        try {
            return Class.forName(lancement.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
