// Stand-in for the AndEngine engine (no registry serves it): own code written from the game's calls; nothing is drawn.
package org.andengine.entity.shape;

import org.andengine.entity.Entity;

public abstract class Shape extends Entity {

    public Shape(final float pX, final float pY, final float pWidth, final float pHeight) {
        super(pX, pY, pWidth, pHeight);
    }

    public void setBlendFunction(final int pSourceBlendFunction, final int pDestinationBlendFunction) {
    }
}
