// Stand-in for the AndEngine engine's Entity (no registry serves the engine): a node of the scene
// tree, centre-anchored, y up, a child placed from its parent's bottom-left corner. Nothing is drawn.
package org.andengine.entity;

import java.util.ArrayList;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.input.touch.TouchEvent;

public class Entity {

    protected float mX;
    protected float mY;
    protected float mWidth;
    protected float mHeight;
    private float mScaleX = 1;
    private float mScaleY = 1;
    private float mRotation;
    private float mAlpha = 1;
    private boolean mVisible = true;
    private boolean mIgnoreUpdate;
    private Entity mParent;
    private final ArrayList<Entity> mChildren = new ArrayList<Entity>();
    private final ArrayList<IEntityModifier> mModifiers = new ArrayList<IEntityModifier>();
    private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();

    public Entity() {
    }

    public Entity(final float pX, final float pY, final float pWidth, final float pHeight) {
        mX = pX;
        mY = pY;
        mWidth = pWidth;
        mHeight = pHeight;
    }

    public float getX() {
        return mX;
    }

    public float getY() {
        return mY;
    }

    public float getWidth() {
        return mWidth;
    }

    public float getHeight() {
        return mHeight;
    }

    public float getWidthScaled() {
        return getWidth() * mScaleX;
    }

    public void setX(final float pX) {
        mX = pX;
    }

    public void setY(final float pY) {
        mY = pY;
    }

    public void setPosition(final float pX, final float pY) {
        mX = pX;
        mY = pY;
    }

    public void setPosition(final Entity pOther) {
        setPosition(pOther.getX(), pOther.getY());
    }

    public float getScaleX() {
        return mScaleX;
    }

    public float getScaleY() {
        return mScaleY;
    }

    public void setScale(final float pScale) {
        setScale(pScale, pScale);
    }

    public void setScale(final float pScaleX, final float pScaleY) {
        mScaleX = pScaleX;
        mScaleY = pScaleY;
    }

    public float getRotation() {
        return mRotation;
    }

    public void setRotation(final float pRotation) {
        mRotation = pRotation;
    }

    /**
     * Ignored: the stub always rotates about the entity's centre, where AndEngine moves the pivot.
     */
    public void setRotationCenterY(final float pRotationCenterY) {
    }

    /**
     * Ignored: scaling is always about the centre here, where AndEngine moves the scale pivot.
     */
    public void setScaleCenterY(final float pScaleCenterY) {
    }

    public float getAlpha() {
        return mAlpha;
    }

    public void setAlpha(final float pAlpha) {
        mAlpha = pAlpha;
    }

    /**
     * Ignored here; AndEngine stores the colour for drawing.
     */
    public void setColor(final float pRed, final float pGreen, final float pBlue) {
    }

    public boolean isVisible() {
        return mVisible;
    }

    public void setVisible(final boolean pVisible) {
        mVisible = pVisible;
    }

    /**
     * Ignored; nothing is drawn, so there is nothing to cull.
     */
    public void setCullingEnabled(final boolean pCullingEnabled) {
    }

    public void setIgnoreUpdate(final boolean pIgnoreUpdate) {
        mIgnoreUpdate = pIgnoreUpdate;
    }

    public Entity getParent() {
        return mParent;
    }

    public ArrayList<Entity> getChildren() {
        return mChildren;
    }

    public void attachChild(final Entity pChild) {
        pChild.detachSelf();
        pChild.mParent = this;
        mChildren.add(pChild);
    }

    public boolean detachChild(final Entity pChild) {
        if (mChildren.remove(pChild)) {
            pChild.mParent = null;
            return true;
        }
        return false;
    }

    public void detachChildren() {
        for (final Entity child : mChildren) {
            child.mParent = null;
        }
        mChildren.clear();
    }

    public boolean detachSelf() {
        return mParent != null && mParent.detachChild(this);
    }

    /**
     * Does nothing here, unlike AndEngine, which marks the entity disposed and frees its
     * resources.
     */
    public void dispose() {
    }

    public void registerEntityModifier(final IEntityModifier pModifier) {
        mModifiers.add(pModifier);
    }

    public void clearEntityModifiers() {
        mModifiers.clear();
    }

    public void registerUpdateHandler(final IUpdateHandler pHandler) {
        mUpdateHandlers.add(pHandler);
    }

    public void unregisterUpdateHandler(final IUpdateHandler pHandler) {
        mUpdateHandlers.remove(pHandler);
    }

    public void clearUpdateHandlers() {
        mUpdateHandlers.clear();
    }

    public boolean onAreaTouched(final TouchEvent pTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
        return false;
    }

    /** One update: the handlers, the modifiers, then the children; nothing while ignoring updates. */
    public void onUpdate(final float pSecondsElapsed) {
        if (mIgnoreUpdate) {
            return;
        }
        for (final IUpdateHandler handler : new ArrayList<IUpdateHandler>(mUpdateHandlers)) {
            if (mUpdateHandlers.contains(handler)) {
                handler.onUpdate(pSecondsElapsed);
            }
        }
        for (final IEntityModifier modifier : new ArrayList<IEntityModifier>(mModifiers)) {
            if (mModifiers.contains(modifier)) {
                modifier.onUpdate(pSecondsElapsed, this);
                if (modifier.isFinished()) {
                    mModifiers.remove(modifier);
                }
            }
        }
        for (final Entity child : new ArrayList<Entity>(mChildren)) {
            if (child.mParent == this) {
                child.onUpdate(pSecondsElapsed);
            }
        }
    }

    /** A point given from this entity's bottom-left corner, in the coordinates of its scene. */
    public float[] convertLocalToSceneCoordinates(final float pX, final float pY) {
        final float dx = (pX - getWidth() / 2) * mScaleX;
        final float dy = (pY - getHeight() / 2) * mScaleY;
        final double angle = Math.toRadians(mRotation);
        final float cos = (float) Math.cos(angle);
        final float sin = (float) Math.sin(angle);
        final float[] centre = mParent == null ? new float[] {mX, mY} : mParent.convertLocalToSceneCoordinates(mX, mY);
        return new float[] {centre[0] + dx * cos + dy * sin, centre[1] - dx * sin + dy * cos};
    }

    /** The inverse of convertLocalToSceneCoordinates. */
    public float[] convertSceneToLocalCoordinates(final float pX, final float pY) {
        final float[] centre = mParent == null ? new float[] {mX, mY} : mParent.convertLocalToSceneCoordinates(mX, mY);
        final double angle = Math.toRadians(mRotation);
        final float cos = (float) Math.cos(angle);
        final float sin = (float) Math.sin(angle);
        final float rx = pX - centre[0];
        final float ry = pY - centre[1];
        return new float[] {(rx * cos - ry * sin) / mScaleX + getWidth() / 2, (rx * sin + ry * cos) / mScaleY + getHeight() / 2};
    }

    /** The box around this entity in scene coordinates: minX, minY, maxX, maxY. */
    public float[] getSceneBounds() {
        final float[] bounds = {Float.MAX_VALUE, Float.MAX_VALUE, -Float.MAX_VALUE, -Float.MAX_VALUE};
        for (final float[] corner : new float[][] {{0, 0}, {getWidth(), 0}, {0, getHeight()}, {getWidth(), getHeight()}}) {
            final float[] p = convertLocalToSceneCoordinates(corner[0], corner[1]);
            bounds[0] = Math.min(bounds[0], p[0]);
            bounds[1] = Math.min(bounds[1], p[1]);
            bounds[2] = Math.max(bounds[2], p[0]);
            bounds[3] = Math.max(bounds[3], p[1]);
        }
        return bounds;
    }

    public boolean contains(final float pX, final float pY) {
        final float[] local = convertSceneToLocalCoordinates(pX, pY);
        return local[0] >= 0 && local[0] <= getWidth() && local[1] >= 0 && local[1] <= getHeight();
    }

    /**
     * The stub compares axis-aligned boxes around both entities in scene coordinates, so two
     * rotated shapes can collide here where AndEngine's check on their actual outlines finds no
     * overlap.
     */
    public boolean collidesWith(final Entity pOther) {
        if (pOther instanceof org.andengine.entity.primitive.Line) {
            return pOther.collidesWith(this);
        }
        final float[] a = getSceneBounds();
        final float[] b = pOther.getSceneBounds();
        return a[0] <= b[2] && b[0] <= a[2] && a[1] <= b[3] && b[1] <= a[3];
    }
}
