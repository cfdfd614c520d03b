// Stand-in for the AndEngine engine (no registry serves it): own code written from the game's calls; nothing is drawn.
package org.andengine.entity.primitive;

import org.andengine.entity.Entity;
import org.andengine.entity.shape.Shape;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/** A segment from (x1, y1) to (x2, y2), both given in its parent's coordinates. */
public class Line extends Shape {

    private float mX2;
    private float mY2;

    /**
     * The line width is ignored here, while AndEngine's Line keeps it as the width it draws the
     * segment with.
     */
    public Line(final float pX1, final float pY1, final float pX2, final float pY2, final float pLineWidth, final VertexBufferObjectManager pVertexBufferObjectManager) {
        super(pX1, pY1, 0, 0);
        mX2 = pX2;
        mY2 = pY2;
    }

    public float getX1() {
        return mX;
    }

    public float getY1() {
        return mY;
    }

    public float getX2() {
        return mX2;
    }

    public float getY2() {
        return mY2;
    }

    public void setPosition(final float pX1, final float pY1, final float pX2, final float pY2) {
        setPosition(pX1, pY1);
        mX2 = pX2;
        mY2 = pY2;
    }

    private float[] toScene(final float pX, final float pY) {
        return getParent() == null ? new float[] {pX, pY} : getParent().convertLocalToSceneCoordinates(pX, pY);
    }

    @Override
    public float[] getSceneBounds() {
        final float[] a = toScene(mX, mY);
        final float[] b = toScene(mX2, mY2);
        return new float[] {Math.min(a[0], b[0]), Math.min(a[1], b[1]), Math.max(a[0], b[0]), Math.max(a[1], b[1])};
    }

    /** Whether the segment crosses the other entity's box in the scene (clipped against it). */
    @Override
    public boolean collidesWith(final Entity pOther) {
        final float[] a = toScene(mX, mY);
        final float[] b = toScene(mX2, mY2);
        final float[] box = pOther.getSceneBounds();
        float t0 = 0;
        float t1 = 1;
        final float[] d = {b[0] - a[0], b[1] - a[1]};
        for (int axis = 0; axis < 2; axis++) {
            if (d[axis] == 0) {
                if (a[axis] < box[axis] || a[axis] > box[axis + 2]) {
                    return false;
                }
            } else {
                float tNear = (box[axis] - a[axis]) / d[axis];
                float tFar = (box[axis + 2] - a[axis]) / d[axis];
                if (tNear > tFar) {
                    final float swap = tNear;
                    tNear = tFar;
                    tFar = swap;
                }
                t0 = Math.max(t0, tNear);
                t1 = Math.min(t1, tFar);
                if (t0 > t1) {
                    return false;
                }
            }
        }
        return true;
    }
}
