// Stand-in for the AndEngine engine (no registry serves it): own code written from the game's calls; nothing is drawn.
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;
import org.andengine.util.modifier.ease.IEaseFunction;

/** Takes a value from one end to the other over its duration, ending exactly on the target. */
public abstract class SingleValueSpanEntityModifier implements IEntityModifier {

    private final float mDuration;
    private final float mFromValue;
    private final float mToValue;
    private final IEaseFunction mEaseFunction;
    private float mSecondsElapsed;

    public SingleValueSpanEntityModifier(final float pDuration, final float pFromValue, final float pToValue, final IEaseFunction pEaseFunction) {
        mDuration = pDuration;
        mFromValue = pFromValue;
        mToValue = pToValue;
        mEaseFunction = pEaseFunction;
    }

    protected abstract void onSetValue(Entity pEntity, float pPercentage, float pValue);

    protected static float span(final float pPercentage, final float pFrom, final float pTo) {
        return pPercentage >= 1 ? pTo : pFrom + (pTo - pFrom) * pPercentage;
    }

    @Override
    public float onUpdate(final float pSecondsElapsed, final Entity pEntity) {
        if (isFinished()) {
            return 0;
        }
        final float used = Math.min(pSecondsElapsed, mDuration - mSecondsElapsed);
        mSecondsElapsed += used;
        final float percentage = mSecondsElapsed >= mDuration ? 1 : mEaseFunction == null ? mSecondsElapsed / mDuration : mEaseFunction.getPercentage(mSecondsElapsed, mDuration);
        onSetValue(pEntity, percentage, span(percentage, mFromValue, mToValue));
        return used;
    }

    @Override
    public boolean isFinished() {
        return mSecondsElapsed >= mDuration;
    }

    @Override
    public float getDuration() {
        return mDuration;
    }

    @Override
    public void reset() {
        mSecondsElapsed = 0;
    }
}
