// Stand-in for the AndEngine engine (no registry serves it): own code written from the game's calls; nothing is drawn.
package org.andengine.util.modifier.ease;

/** Plain easing: the share of the duration that has passed. */
public interface IEaseFunction {

    default float getPercentage(final float pSecondsElapsed, final float pDuration) {
        return pSecondsElapsed / pDuration;
    }
}
