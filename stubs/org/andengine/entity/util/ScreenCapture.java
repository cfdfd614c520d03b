// Stand-in for the AndEngine engine (no registry serves it): own code written from the game's calls; nothing is drawn.
package org.andengine.entity.util;

import android.graphics.Bitmap;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.andengine.entity.Entity;

/** With no renderer, a capture is a plain image of the asked size, written to the asked path. */
public class ScreenCapture extends Entity {

    public void capture(final int pWidth, final int pHeight, final String pFilePath, final IScreenCaptureCallback pCallback) {
        try (OutputStream out = new FileOutputStream(pFilePath)) {
            Bitmap.createBitmap(pWidth, pHeight, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (final IOException e) {
            pCallback.onScreenCaptureFailed(pFilePath, e);
            return;
        }
        pCallback.onScreenCaptured(pFilePath);
    }

    public interface IScreenCaptureCallback {

        void onScreenCaptured(String pFilePath);

        void onScreenCaptureFailed(String pFilePath, Exception pException);
    }
}
