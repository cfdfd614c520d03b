// Stand-in for the AndEngine engine (no registry serves it): own code written from the game's calls; nothing is drawn.
package org.andengine.engine.options;

public class TouchOptions {

    public TouchOptions setNeedsMultiTouch(final boolean pNeedsMultiTouch) {
        return this;
    }
}
