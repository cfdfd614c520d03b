package cybetro.android.game.verybadroads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import org.andengine.entity.scene.Scene;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Route3Test {

    @Test
    public void startsOnItsLoadingSceneThenIntoTheGame() {
        Partie<Route3> partie = new Partie<>(Route3.class);
        Scene chargement = partie.scene();
        assertEquals("[Loading…]", Partie.textes(chargement).toString());

        partie.jouer(2);
        assertNotSame(chargement, partie.scene());
        System.out.println(Partie.textes(partie.hud()));
    }
}
