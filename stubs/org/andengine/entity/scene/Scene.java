// Stand-in for the AndEngine engine (no registry serves it): own code written from the game's calls; nothing is drawn.
package org.andengine.entity.scene;

import android.util.SparseArray;

import java.util.ArrayList;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.background.Background;
import org.andengine.input.touch.TouchEvent;

/** The root of a tree of entities, placed in scene coordinates; it may show a child scene over it. */
public class Scene extends Entity {

    private Background mBackground;
    private Scene mChildScene;
    private boolean mChildSceneModalUpdate;
    private boolean mChildSceneModalTouch;
    private final ArrayList<Entity> mTouchAreas = new ArrayList<Entity>();
    private boolean mTouchAreaBindingOnActionDownEnabled;
    private final SparseArray<Entity> mBoundTouchAreas = new SparseArray<Entity>();

    public void setBackground(final Background pBackground) {
        mBackground = pBackground;
    }

    /**
     * The body is empty here, while in AndEngine this switches drawing of the scene's background
     * on or off.
     */
    public void setBackgroundEnabled(final boolean pEnabled) {
    }

    /**
     * pModalDraw is ignored here because nothing is drawn, and the child is not given this scene
     * as its parent scene. AndEngine's Scene uses that flag to stop drawing itself under the
     * child, and it does set the child's parent scene.
     */
    public void setChildScene(final Scene pChildScene, final boolean pModalDraw, final boolean pModalUpdate, final boolean pModalTouch) {
        mChildScene = pChildScene;
        mChildSceneModalUpdate = pModalUpdate;
        mChildSceneModalTouch = pModalTouch;
    }

    public void clearChildScene() {
        mChildScene = null;
    }

    public boolean hasChildScene() {
        return mChildScene != null;
    }

    public Scene getChildScene() {
        return mChildScene;
    }

    public void registerTouchArea(final Entity pTouchArea) {
        mTouchAreas.add(pTouchArea);
    }

    public boolean unregisterTouchArea(final Entity pTouchArea) {
        return mTouchAreas.remove(pTouchArea);
    }

    public void clearTouchAreas() {
        mTouchAreas.clear();
    }

    public void setTouchAreaBindingOnActionDownEnabled(final boolean pEnabled) {
        mTouchAreaBindingOnActionDownEnabled = pEnabled;
    }

    /**
     * The result is always the point unchanged, so any position, rotation or scale set on the
     * scene itself has no effect here. AndEngine's entity conversion would apply them.
     */
    @Override
    public float[] convertLocalToSceneCoordinates(final float pX, final float pY) {
        return new float[] {pX, pY};
    }

    @Override
    public float[] convertSceneToLocalCoordinates(final float pX, final float pY) {
        return new float[] {pX, pY};
    }

    @Override
    public void onUpdate(final float pSecondsElapsed) {
        final Scene childScene = mChildScene;
        if (childScene == null || !mChildSceneModalUpdate) {
            super.onUpdate(pSecondsElapsed);
        }
        if (childScene != null) {
            childScene.onUpdate(pSecondsElapsed);
        }
    }

    /** Offers a touch at (pX, pY) to the child scene, then to the areas in registration order. */
    public boolean onSceneTouchEvent(final TouchEvent pTouchEvent, final float pX, final float pY) {
        if (mChildScene != null) {
            if (mChildScene.onSceneTouchEvent(pTouchEvent, pX, pY) || mChildSceneModalTouch) {
                return true;
            }
        }
        final Entity bound = mBoundTouchAreas.get(pTouchEvent.getPointerID());
        if (bound != null && !pTouchEvent.isActionDown()) {
            if (pTouchEvent.isActionUp()) {
                mBoundTouchAreas.remove(pTouchEvent.getPointerID());
            }
            return touch(bound, pTouchEvent, pX, pY);
        }
        for (final Entity area : new ArrayList<Entity>(mTouchAreas)) {
            if (area.isVisible() && area.contains(pX, pY) && touch(area, pTouchEvent, pX, pY)) {
                if (mTouchAreaBindingOnActionDownEnabled && pTouchEvent.isActionDown()) {
                    mBoundTouchAreas.put(pTouchEvent.getPointerID(), area);
                }
                return true;
            }
        }
        return false;
    }

    private static boolean touch(final Entity pArea, final TouchEvent pTouchEvent, final float pX, final float pY) {
        final float[] local = pArea.convertSceneToLocalCoordinates(pX, pY);
        return pArea.onAreaTouched(pTouchEvent, local[0], local[1]);
    }
}
