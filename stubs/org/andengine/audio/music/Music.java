// Stand-in for the AndEngine engine (no registry serves it): own code written from the game's calls; nothing is drawn.
package org.andengine.audio.music;

import org.andengine.audio.BaseAudioEntity;

public class Music extends BaseAudioEntity {

    private boolean mPlaying;
    private boolean mLooping;

    public void play() {
        mPlaying = true;
    }

    public void pause() {
        mPlaying = false;
    }

    public boolean isPlaying() {
        return mPlaying;
    }

    public void setLooping(final boolean pLooping) {
        mLooping = pLooping;
    }

    @Override
    public void release() {
        mPlaying = false;
        super.release();
    }
}
