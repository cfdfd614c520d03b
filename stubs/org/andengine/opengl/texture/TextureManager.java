// Stand-in for the AndEngine engine (no registry serves it): own code written from the game's calls; nothing is drawn.
package org.andengine.opengl.texture;

public class TextureManager {

    public boolean loadTexture(final Texture pTexture) {
        pTexture.load();
        return true;
    }
}
