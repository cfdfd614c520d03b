// Stand-in for the AndEngine engine (no registry serves it): own code written from the game's calls; nothing is drawn.
package org.andengine.opengl.texture.atlas.bitmap.source;

import android.graphics.BitmapFactory;

import java.io.File;

/** An image file, sized from the file. */
public class FileBitmapTextureAtlasSource {

    private final int mWidth;
    private final int mHeight;

    private FileBitmapTextureAtlasSource(final int pWidth, final int pHeight) {
        mWidth = pWidth;
        mHeight = pHeight;
    }

    public static FileBitmapTextureAtlasSource create(final File pFile) {
        final BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(pFile.getAbsolutePath(), bounds);
        return new FileBitmapTextureAtlasSource(bounds.outWidth, bounds.outHeight);
    }

    public int getTextureWidth() {
        return mWidth;
    }

    public int getTextureHeight() {
        return mHeight;
    }
}
