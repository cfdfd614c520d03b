// Stand-in for the AndEngine engine (no registry serves it): own code written from the game's calls; nothing is drawn.
package org.andengine.util;

import android.content.Context;

import java.io.File;

public final class FileUtils {

    private FileUtils() {
    }

    public static String getAbsolutePathOnExternalStorage(final Context pContext, final String pFilePath) {
        return new File(pContext.getExternalFilesDir(null), pFilePath).getAbsolutePath();
    }
}
