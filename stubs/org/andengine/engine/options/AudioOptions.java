// Stand-in for the AndEngine engine (no registry serves it): own code written from the game's calls; nothing is drawn.
package org.andengine.engine.options;

public class AudioOptions {

    public AudioOptions setNeedsSound(final boolean pNeedsSound) {
        return this;
    }

    public AudioOptions setNeedsMusic(final boolean pNeedsMusic) {
        return this;
    }
}
