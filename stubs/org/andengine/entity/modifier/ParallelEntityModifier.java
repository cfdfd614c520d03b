// Stand-in for the AndEngine engine (no registry serves it): own code written from the game's calls; nothing is drawn.
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;

/** Runs its modifiers together, until the longest ends. */
public class ParallelEntityModifier implements IEntityModifier {

    private final IEntityModifier[] mModifiers;

    public ParallelEntityModifier(final IEntityModifier... pModifiers) {
        mModifiers = pModifiers;
    }

    @Override
    public float onUpdate(final float pSecondsElapsed, final Entity pEntity) {
        float used = 0;
        for (final IEntityModifier modifier : mModifiers) {
            used = Math.max(used, modifier.onUpdate(pSecondsElapsed, pEntity));
        }
        return used;
    }

    @Override
    public boolean isFinished() {
        for (final IEntityModifier modifier : mModifiers) {
            if (!modifier.isFinished()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public float getDuration() {
        float duration = 0;
        for (final IEntityModifier modifier : mModifiers) {
            duration = Math.max(duration, modifier.getDuration());
        }
        return duration;
    }

    @Override
    public void reset() {
        for (final IEntityModifier modifier : mModifiers) {
            modifier.reset();
        }
    }
}
