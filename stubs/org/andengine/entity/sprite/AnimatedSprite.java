// Stand-in for the AndEngine engine (no registry serves it): own code written from the game's calls; nothing is drawn.
package org.andengine.entity.sprite;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/** Steps its tile from first to last, each shown for its duration in milliseconds. */
public class AnimatedSprite extends TiledSprite {

    private long[] mFrameDurations;
    private int mFirstTile;
    private int mLastTile;
    private boolean mLoop;
    private float mFrameTime;

    public AnimatedSprite(final float pX, final float pY, final float pWidth, final float pHeight, final ITiledTextureRegion pTiledTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
        super(pX, pY, pWidth, pHeight, pTiledTextureRegion, pVertexBufferObjectManager);
    }

    public void animate(final long[] pFrameDurations, final int pFirstTileIndex, final int pLastTileIndex, final boolean pLoop) {
        mFrameDurations = pFrameDurations;
        mFirstTile = pFirstTileIndex;
        mLastTile = pLastTileIndex;
        mLoop = pLoop;
        mFrameTime = 0;
        setCurrentTileIndex(pFirstTileIndex);
    }

    @Override
    public void onUpdate(final float pSecondsElapsed) {
        super.onUpdate(pSecondsElapsed);
        if (mFrameDurations == null) {
            return;
        }
        mFrameTime += pSecondsElapsed * 1000;
        long duration;
        while (mFrameTime >= (duration = mFrameDurations[getCurrentTileIndex() - mFirstTile]) && duration > 0) {
            mFrameTime -= duration;
            if (getCurrentTileIndex() < mLastTile) {
                setCurrentTileIndex(getCurrentTileIndex() + 1);
            } else if (mLoop) {
                setCurrentTileIndex(mFirstTile);
            } else {
                mFrameDurations = null;
                return;
            }
        }
    }
}
