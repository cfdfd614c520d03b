// Stand-in for the AndEngine engine (no registry serves it): own code written from the game's calls; nothing is drawn.
package org.andengine.engine.options;

public class RenderOptions {

    private final ConfigChooserOptions mConfigChooserOptions = new ConfigChooserOptions();

    public void setDithering(final boolean pDithering) {
    }

    public ConfigChooserOptions getConfigChooserOptions() {
        return mConfigChooserOptions;
    }
}
