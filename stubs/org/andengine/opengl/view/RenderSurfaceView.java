// Stand-in for the AndEngine engine (no registry serves it): own code written from the game's calls; nothing is drawn.
package org.andengine.opengl.view;

import android.content.Context;
import android.view.View;

import org.andengine.engine.Engine;

/** The game's view: its touches go to the engine; once in a window it tells its listener. */
public class RenderSurfaceView extends View {

    private IRendererListener mRendererListener;

    public RenderSurfaceView(final Context pContext) {
        super(pContext);
    }

    public void setRenderer(final Engine pEngine, final IRendererListener pRendererListener) {
        setOnTouchListener(pEngine);
        mRendererListener = pRendererListener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mRendererListener.onSurfaceCreated();
    }
}
