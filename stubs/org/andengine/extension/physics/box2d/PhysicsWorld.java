// Stand-in for the AndEngine engine's Box2D extension (no registry serves it), driving the real libGDX Box2D.
package org.andengine.extension.physics.box2d;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Box2D;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Joint;
import com.badlogic.gdx.physics.box2d.JointDef;
import com.badlogic.gdx.physics.box2d.World;

import java.util.ArrayList;

import org.andengine.engine.handler.IUpdateHandler;

/** A Box2D world stepped by the scene's updates; after each step its connectors move their entities. */
public class PhysicsWorld implements IUpdateHandler {

    static {
        // This stub initialises libGDX's own Box2D natives, unlike AndEngine, whose Box2D
        // extension loads its own bundled native library.
        Box2D.init();
    }

    protected final World mWorld;
    private final int mVelocityIterations;
    private final int mPositionIterations;
    private final ArrayList<PhysicsConnector> mPhysicsConnectors = new ArrayList<PhysicsConnector>();

    public PhysicsWorld(final Vector2 pGravity, final boolean pAllowSleep, final int pVelocityIterations, final int pPositionIterations) {
        mWorld = new World(pGravity, pAllowSleep);
        mVelocityIterations = pVelocityIterations;
        mPositionIterations = pPositionIterations;
    }

    protected void step(final float pSeconds) {
        mWorld.step(pSeconds, mVelocityIterations, mPositionIterations);
    }

    @Override
    public void onUpdate(final float pSecondsElapsed) {
        step(pSecondsElapsed);
        updateConnectors(pSecondsElapsed);
    }

    protected void updateConnectors(final float pSecondsElapsed) {
        for (final PhysicsConnector connector : new ArrayList<PhysicsConnector>(mPhysicsConnectors)) {
            connector.onUpdate(pSecondsElapsed);
        }
    }

    /**
     * Reset does nothing in this stub, unlike AndEngine, whose physics world resets its connector
     * list and its queue of posted runnables.
     */
    @Override
    public void reset() {
    }

    public void registerPhysicsConnector(final PhysicsConnector pPhysicsConnector) {
        mPhysicsConnectors.add(pPhysicsConnector);
    }

    public void unregisterPhysicsConnector(final PhysicsConnector pPhysicsConnector) {
        mPhysicsConnectors.remove(pPhysicsConnector);
    }

    public void clearPhysicsConnectors() {
        mPhysicsConnectors.clear();
    }

    public void clearForces() {
        mWorld.clearForces();
    }

    public Body createBody(final BodyDef pDef) {
        return mWorld.createBody(pDef);
    }

    public Joint createJoint(final JointDef pDef) {
        return mWorld.createJoint(pDef);
    }

    public void destroyBody(final Body pBody) {
        mWorld.destroyBody(pBody);
    }

    public void destroyJoint(final Joint pJoint) {
        mWorld.destroyJoint(pJoint);
    }

    public void setContactListener(final ContactListener pListener) {
        mWorld.setContactListener(pListener);
    }

    public void setContinuousPhysics(final boolean pEnabled) {
        mWorld.setContinuousPhysics(pEnabled);
    }

    public void dispose() {
        mWorld.dispose();
    }
}
