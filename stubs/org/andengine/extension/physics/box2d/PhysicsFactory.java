// Stand-in for the AndEngine engine's Box2D extension (no registry serves it), driving the real libGDX Box2D.
package org.andengine.extension.physics.box2d;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.Shape;

import org.andengine.entity.Entity;

/** Bodies at their entity's scene centre (divided by the ratio), sized from the entity. */
public final class PhysicsFactory {

    private PhysicsFactory() {
    }

    public static Body createBoxBody(final PhysicsWorld pPhysicsWorld, final Entity pEntity, final BodyType pBodyType, final FixtureDef pFixtureDef, final float pPixelToMeterRatio) {
        final PolygonShape box = new PolygonShape();
        box.setAsBox(pEntity.getWidth() * pEntity.getScaleX() / 2 / pPixelToMeterRatio, pEntity.getHeight() * pEntity.getScaleY() / 2 / pPixelToMeterRatio);
        return createBody(pPhysicsWorld, pEntity, pBodyType, pFixtureDef, pPixelToMeterRatio, box);
    }

    public static Body createCircleBody(final PhysicsWorld pPhysicsWorld, final Entity pEntity, final BodyType pBodyType, final FixtureDef pFixtureDef, final float pPixelToMeterRatio) {
        final CircleShape circle = new CircleShape();
        circle.setRadius(pEntity.getWidth() * pEntity.getScaleX() / 2 / pPixelToMeterRatio);
        return createBody(pPhysicsWorld, pEntity, pBodyType, pFixtureDef, pPixelToMeterRatio, circle);
    }

    private static Body createBody(final PhysicsWorld pPhysicsWorld, final Entity pEntity, final BodyType pBodyType, final FixtureDef pFixtureDef, final float pPixelToMeterRatio, final Shape pShape) {
        final float[] centre = pEntity.convertLocalToSceneCoordinates(pEntity.getWidth() / 2, pEntity.getHeight() / 2);
        final BodyDef bodyDef = new BodyDef();
        bodyDef.type = pBodyType;
        bodyDef.position.set(centre[0] / pPixelToMeterRatio, centre[1] / pPixelToMeterRatio);
        bodyDef.angle = (float) Math.toRadians(-pEntity.getRotation());
        final Body body = pPhysicsWorld.createBody(bodyDef);
        pFixtureDef.shape = pShape;
        body.createFixture(pFixtureDef);
        pShape.dispose();
        return body;
    }
}
