/*
 * Runs the shared route tests on route 3, under number 3, with nothing added.
 */
package cybetro.android.game.verybadroads;

import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Route3Test extends Trajet<Route3> {

    public Route3Test() {
        super(Route3.class, 3);
    }
}
