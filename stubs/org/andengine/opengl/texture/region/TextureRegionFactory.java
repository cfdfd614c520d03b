// Stand-in for the AndEngine engine (no registry serves it): own code written from the game's calls; nothing is drawn.
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.source.FileBitmapTextureAtlasSource;

public final class TextureRegionFactory {

    private TextureRegionFactory() {
    }

    public static TextureRegion createFromSource(final BitmapTextureAtlas pAtlas, final FileBitmapTextureAtlasSource pSource, final int pX, final int pY, final boolean pRotated) {
        return new TextureRegion(pX, pY, pSource.getTextureWidth(), pSource.getTextureHeight());
    }
}
