// Stand-in for the AndEngine engine (no registry serves it): own code written from the game's calls; nothing is drawn.
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;

public interface IEntityModifier {

    /** Runs for at most the given seconds and returns the seconds it used. */
    float onUpdate(float pSecondsElapsed, Entity pEntity);

    boolean isFinished();

    float getDuration();

    void reset();
}
