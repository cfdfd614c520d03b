package cybetro.android.game.verybadroads;

import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Route13Test extends Trajet<Route13> {

    public Route13Test() {
        super(Route13.class, 13);
    }
}
