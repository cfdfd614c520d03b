// Stand-in for the AndEngine engine's Box2D extension (no registry serves it), driving the real libGDX Box2D.
package org.andengine.extension.physics.box2d;

import com.badlogic.gdx.physics.box2d.Body;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.Entity;

/** Puts its entity's centre on the body (times the ratio) and turns it by minus the body's angle. */
public class PhysicsConnector implements IUpdateHandler {

    private final Entity mEntity;
    private final Body mBody;
    private final boolean mUpdatePosition;
    private final boolean mUpdateRotation;
    private final float mPixelToMeterRatio;

    public PhysicsConnector(final Entity pEntity, final Body pBody, final boolean pUpdatePosition, final boolean pUpdateRotation, final float pPixelToMeterRatio) {
        mEntity = pEntity;
        mBody = pBody;
        mUpdatePosition = pUpdatePosition;
        mUpdateRotation = pUpdateRotation;
        mPixelToMeterRatio = pPixelToMeterRatio;
    }

    @Override
    public void onUpdate(final float pSecondsElapsed) {
        if (mUpdatePosition) {
            mEntity.setPosition(mBody.getPosition().x * mPixelToMeterRatio, mBody.getPosition().y * mPixelToMeterRatio);
        }
        if (mUpdateRotation) {
            mEntity.setRotation((float) -Math.toDegrees(mBody.getAngle()));
        }
    }

    @Override
    public void reset() {
    }
}
