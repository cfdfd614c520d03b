// Stand-in for the AndEngine engine (no registry serves it): own code written from the game's calls; nothing is drawn.
package org.andengine.opengl.texture;

/** Loaded to the (absent) hardware as soon as load() runs. */
public abstract class Texture {

    private boolean mLoadedToHardware;

    public void load() {
        mLoadedToHardware = true;
    }

    public void unload() {
        mLoadedToHardware = false;
    }

    public boolean isLoadedToHardware() {
        return mLoadedToHardware;
    }
}
