/*
 * Runs the shared route tests on route 9 and adds one that drives until entities of the three
 * width groups the assertions name appear in the scene.
 */
package cybetro.android.game.verybadroads;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Route9Test extends Trajet<Route9> {

    public Route9Test() {
        super(Route9.class, 9);
    }

    @Test
    public void treesBushesStatuesStarsAndFairiesAreLaidAsTheGameGoes() {
        demarrer();
        // Up to 30 starts of 10 s each.
        jusqua(() -> decors(126, 89) > 0 && decors(15) > 0 && decors(11.5f, 15.3f) > 0, 10);
        assertTrue("trees, bushes or statues", decors(126, 89) > 0);
        assertTrue("stars", decors(15) > 0);
        assertTrue("fairies", decors(11.5f, 15.3f) > 0);
    }
}
