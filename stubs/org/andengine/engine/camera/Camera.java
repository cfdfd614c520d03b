// Stand-in for the AndEngine engine (no registry serves it): own code written from the game's calls; nothing is drawn.
package org.andengine.engine.camera;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.Entity;

/** Shows width x height of the scene around its centre, which follows the chased entity. */
public class Camera {

    private float mCenterX;
    private float mCenterY;
    private final float mWidth;
    private final float mHeight;
    private Entity mChaseEntity;
    private HUD mHUD;

    public Camera(final float pX, final float pY, final float pWidth, final float pHeight) {
        mCenterX = pX + pWidth / 2;
        mCenterY = pY + pHeight / 2;
        mWidth = pWidth;
        mHeight = pHeight;
    }

    public float getCenterX() {
        return mCenterX;
    }

    public float getCenterY() {
        return mCenterY;
    }

    public float getXMin() {
        return mCenterX - mWidth / 2;
    }

    public float getYMin() {
        return mCenterY - mHeight / 2;
    }

    public float getWidth() {
        return mWidth;
    }

    public float getHeight() {
        return mHeight;
    }

    public void setChaseEntity(final Entity pChaseEntity) {
        mChaseEntity = pChaseEntity;
    }

    public HUD getHUD() {
        return mHUD;
    }

    public void setHUD(final HUD pHUD) {
        mHUD = pHUD;
        pHUD.setCamera(this);
    }

    public void reset() {
    }

    public void onUpdate(final float pSecondsElapsed) {
        if (mChaseEntity != null) {
            final float[] centre = mChaseEntity.convertLocalToSceneCoordinates(mChaseEntity.getWidth() / 2, mChaseEntity.getHeight() / 2);
            mCenterX = centre[0];
            mCenterY = centre[1];
        }
        if (mHUD != null) {
            mHUD.onUpdate(pSecondsElapsed);
        }
    }
}
