// Stand-in for the AndEngine engine (no registry serves it): own code written from the game's calls; nothing is drawn.
package org.andengine.util.modifier.ease;

public class EaseBackInOut implements IEaseFunction {

    private static final EaseBackInOut INSTANCE = new EaseBackInOut();

    public static EaseBackInOut getInstance() {
        return INSTANCE;
    }
}
