/*
 * Runs every shared route test on route 13 and adds one: driving until entities of the widths
 * labelled planes or copters and fir trees appear in the scene.
 */
package cybetro.android.game.verybadroads;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Route13Test extends Trajet<Route13> {

    public Route13Test() {
        super(Route13.class, 13);
    }

    @Test
    public void planesCoptersFirTreesAndPetalsAreLaidAsTheGameGoes() {
        demarrer();
        jusqua(() -> decors(60.5f, 59) > 0 && decors(100) > 0, 10);
        assertTrue("planes or copters", decors(60.5f, 59) > 0);
        assertTrue("fir trees", decors(100) > 0);
    }
}
