// Stand-in for the AndEngine engine (no registry serves it): own code written from the game's calls; nothing is drawn.
package org.andengine.opengl.texture.region;

/** A region split evenly into columns x rows tiles. */
public class TiledTextureRegion extends TextureRegion implements ITiledTextureRegion {

    private final int mTileColumns;
    private final int mTileRows;

    public TiledTextureRegion(final float pX, final float pY, final float pWidth, final float pHeight, final int pTileColumns, final int pTileRows) {
        super(pX, pY, pWidth, pHeight);
        mTileColumns = pTileColumns;
        mTileRows = pTileRows;
    }

    @Override
    public TiledTextureRegion deepCopy() {
        return new TiledTextureRegion(mX, mY, mWidth, mHeight, mTileColumns, mTileRows);
    }
}
