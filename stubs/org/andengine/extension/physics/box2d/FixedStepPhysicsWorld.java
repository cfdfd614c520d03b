// Stand-in for the AndEngine engine's Box2D extension (no registry serves it), driving the real libGDX Box2D.
package org.andengine.extension.physics.box2d;

import com.badlogic.gdx.math.Vector2;

/** Steps a fixed time, as often as the time passed allows and at most the given steps an update. */
public class FixedStepPhysicsWorld extends PhysicsWorld {

    private final float mStepSeconds;
    private final int mMaximumStepsPerUpdate;
    private float mSecondsAccumulated;

    public FixedStepPhysicsWorld(final int pStepsPerSecond, final int pMaximumStepsPerUpdate, final Vector2 pGravity, final boolean pAllowSleep, final int pVelocityIterations, final int pPositionIterations) {
        super(pGravity, pAllowSleep, pVelocityIterations, pPositionIterations);
        mStepSeconds = 1f / pStepsPerSecond;
        mMaximumStepsPerUpdate = pMaximumStepsPerUpdate;
    }

    @Override
    public void onUpdate(final float pSecondsElapsed) {
        mSecondsAccumulated += pSecondsElapsed;
        int steps = 0;
        while (mSecondsAccumulated >= mStepSeconds && steps < mMaximumStepsPerUpdate) {
            step(mStepSeconds);
            mSecondsAccumulated -= mStepSeconds;
            steps++;
        }
        updateConnectors(pSecondsElapsed);
    }
}
