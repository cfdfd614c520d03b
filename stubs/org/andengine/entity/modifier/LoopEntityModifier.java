// Stand-in for the AndEngine engine (no registry serves it): own code written from the game's calls; nothing is drawn.
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;

/** Runs its modifier again and again, for ever. */
public class LoopEntityModifier implements IEntityModifier {

    private final IEntityModifier mModifier;

    public LoopEntityModifier(final IEntityModifier pModifier) {
        mModifier = pModifier;
    }

    @Override
    public float onUpdate(final float pSecondsElapsed, final Entity pEntity) {
        float used = 0;
        while (used < pSecondsElapsed) {
            used += mModifier.onUpdate(pSecondsElapsed - used, pEntity);
            if (!mModifier.isFinished()) {
                break;
            }
            mModifier.reset();
            if (mModifier.getDuration() <= 0) {
                break;
            }
        }
        return pSecondsElapsed;
    }

    @Override
    public boolean isFinished() {
        return false;
    }

    @Override
    public float getDuration() {
        return Float.POSITIVE_INFINITY;
    }

    @Override
    public void reset() {
        mModifier.reset();
    }
}
