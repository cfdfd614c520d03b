// Stand-in for the AndEngine engine (no registry serves it): own code written from the game's calls; nothing is drawn.
package org.andengine.entity.scene;

import org.andengine.engine.camera.Camera;

/** A scene laid out in camera coordinates, bottom-left origin, as large as its camera. */
public class CameraScene extends Scene {

    private Camera mCamera;

    public void setCamera(final Camera pCamera) {
        mCamera = pCamera;
    }

    @Override
    public float getWidth() {
        return mCamera == null ? 0 : mCamera.getWidth();
    }

    @Override
    public float getHeight() {
        return mCamera == null ? 0 : mCamera.getHeight();
    }
}
