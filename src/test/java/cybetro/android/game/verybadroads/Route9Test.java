package cybetro.android.game.verybadroads;

import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Route9Test extends Trajet<Route9> {

    public Route9Test() {
        super(Route9.class, 9);
    }
}
