// Stand-in for the AndEngine engine (no registry serves it): own code written from the game's calls; nothing is drawn.
package org.andengine.entity.scene.background;

public class Background {

    public Background(final float pRed, final float pGreen, final float pBlue) {
    }
}
