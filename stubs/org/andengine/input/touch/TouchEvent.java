// Stand-in for the AndEngine engine (no registry serves it): own code written from the game's calls; nothing is drawn.
package org.andengine.input.touch;

import android.view.MotionEvent;

public class TouchEvent {

    private final int mPointerID;
    private final int mAction;
    private final float mX;
    private final float mY;

    public TouchEvent(final int pPointerID, final int pAction, final float pX, final float pY) {
        mPointerID = pPointerID;
        mAction = pAction;
        mX = pX;
        mY = pY;
    }

    public int getPointerID() {
        return mPointerID;
    }

    public float getX() {
        return mX;
    }

    public float getY() {
        return mY;
    }

    public boolean isActionDown() {
        return mAction == MotionEvent.ACTION_DOWN;
    }

    public boolean isActionUp() {
        return mAction == MotionEvent.ACTION_UP;
    }
}
