// Stand-in for the AndEngine engine (no registry serves it): own code written from the game's calls; nothing is drawn.
package org.andengine.audio;

/** A sound or music opened from the assets; no device plays it, its state is kept. */
public abstract class BaseAudioEntity {

    private float mVolume = 1;
    private boolean mReleased;

    public float getVolume() {
        return mVolume;
    }

    public void setVolume(final float pVolume) {
        mVolume = pVolume;
    }

    public void release() {
        mReleased = true;
    }
}
