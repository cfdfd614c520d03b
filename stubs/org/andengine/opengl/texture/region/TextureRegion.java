// Stand-in for the AndEngine engine (no registry serves it): own code written from the game's calls; nothing is drawn.
package org.andengine.opengl.texture.region;

/** A rectangle of a texture atlas. */
public class TextureRegion implements ITextureRegion {

    protected final float mX;
    protected final float mY;
    protected final float mWidth;
    protected final float mHeight;

    public TextureRegion(final float pX, final float pY, final float pWidth, final float pHeight) {
        mX = pX;
        mY = pY;
        mWidth = pWidth;
        mHeight = pHeight;
    }

    @Override
    public TextureRegion deepCopy() {
        return new TextureRegion(mX, mY, mWidth, mHeight);
    }
}
