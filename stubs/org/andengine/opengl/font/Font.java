// Stand-in for the AndEngine engine (no registry serves it): own code written from the game's calls; nothing is drawn.
package org.andengine.opengl.font;

import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

public class Font {

    private final BitmapTextureAtlas mTexture;
    private final float mSize;

    public Font(final BitmapTextureAtlas pTexture, final float pSize) {
        mTexture = pTexture;
        mSize = pSize;
    }

    public float getSize() {
        return mSize;
    }

    public void load() {
        mTexture.load();
    }

    public void unload() {
        mTexture.unload();
    }
}
