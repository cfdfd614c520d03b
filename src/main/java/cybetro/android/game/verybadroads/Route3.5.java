package cybetro.android.game.verybadroads;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.activity.BaseGameActivity;

/**
 * This activity builds the player's vehicle in the physics world. creationVoiture picks one of
 * fifteen layouts by quelVehicule and sets the driving constants that go with it.
 */
public class Route3 extends BaseGameActivity {
    private PhysicsWorld mPhysicsWorld;
    private VertexBufferObjectManager vbom;
    private Scene sceneJeu;

    private Rectangle recBaseVehicle;
    private Sprite spriteVehicle;

    private ITextureRegion textureVehicle;
    private Body bodyVehicle;
    private PhysicsConnector phyVehicle;
    /**
     * Selects the layout in creationVoiture. Only 0 to 14 build anything; any other value adds
     * nothing to the scene and leaves every driving field as it was.
     */
    private int quelVehicule = 0;
    /**
     * Number of engine upgrades applied to the torque. Zero or a negative value skips the growth
     * loops, so the base torque is used unchanged. No upper bound is applied here.
     */
    private int donMoteur = 0;
    /**
     * Each vehicle is placed 120 pixels left of laPositionX, and a few pixels less than
     * laPositionY depending on the layout.
     */
    private float laPositionX = 0, laPositionY = 0;
    private BodyDef[] bodyDef = new BodyDef[16];
    /**
     * Both counts are overwritten together whenever a vehicle is built, so these starting values
     * only matter before the first build.
     */
    private int baseNombreCanards = 8, nombreCanards = 8;
    private Rectangle recPointDepartDistance;
    /**
     * These are defaults only. Every branch of creationVoiture replaces all five of these
     * constants.
     */
    private float CAR_TORQUE_AVANCE = 0.045f, CAR_FORWARDS_SPEED = 40;
    private float CAR_TORQUE_FREINE = 0.045f, CAR_REVERSE_SPEED = -20;
    private float CAR_TORQUE_STOP = 0.005f;
    private float calculAvance = 0, calculRecule = 0;
    private float positionCamionY = 0;

    /**
     * Hangs the vehicle's picture on bodyVehicle. The connector takes bodyVehicle as it is at this
     * call, so the chassis body must be assigned first; otherwise the picture follows whatever
     * body was stored there before. The parameters laPositionX and laPositionY hide the fields of
     * the same name, so the anchor goes at the passed point, not the stored spawn point.
     */
    public void creationVehicle(float laPositionX, float laPositionY,
                                 float seX, float seY, float seLargeur, float seHauteur) {
        // A 2x2 anchor made fully transparent. It exists only to be moved by the connector and to
        // carry the sprite.
        recBaseVehicle = new Rectangle(laPositionX, laPositionY, 2, 2,
                vbom);
        recBaseVehicle.setAlpha(0);
        sceneJeu.attachChild(recBaseVehicle);

        // Position and rotation both follow the body. 100 is the pixel-to-metre ratio, so a body
        // at (1.5 m, 0.4 m) puts the anchor at (150, 40) px. The body has to use the same scale,
        // or the picture drifts away from it.
        phyVehicle = new PhysicsConnector(recBaseVehicle, bodyVehicle, true,
                true, 100);
        // An unregistered connector is never run on physics updates, and the anchor would stay
        // where it was created.
        mPhysicsWorld.registerPhysicsConnector(phyVehicle);

        // seX and seY are local to the anchor, so each layout passes the offset that lines the
        // picture up with its shapes. As a child, the sprite also inherits the anchor's rotation.
        spriteVehicle = new Sprite(seX,seY, seLargeur, seHauteur,
                textureVehicle, vbom);
        recBaseVehicle.attachChild(spriteVehicle);
    }

    /*
     * Builds the selected vehicle: engine torque scaled by the engine upgrade level,
     * speeds, body parts, wheels, sprite and the ducks it carries.
     */
    public void creationVoiture() {
        // Every branch sets all driving constants, builds the vehicle and returns, so exactly one
        // layout is built per call.
        if (quelVehicule == 0) {
            calculAvance = 0.02f;
            // Each turn multiplies by 2.1^0.1 ≈ 1.077, because the *100 and /100 cancel. Torque is
            // therefore 0.02 × 2.1^(n/10): 0.0215 at level 1 and 0.042 at level 10. The float cast
            // on each turn can make the result differ slightly from that formula. The loops in the
            // other branches follow the same form with their own base and factor.
            for (int ii=0; ii<donMoteur; ii++) { calculAvance+=(float) (calculAvance * ((Math.pow(2.1f,0.1f) -1)*100)/100); }
            CAR_FORWARDS_SPEED = 38f; CAR_REVERSE_SPEED = -20;
            CAR_TORQUE_AVANCE = calculAvance;
            // Reverse torque reuses the forward value here. This is the only layout with no
            // calculRecule loop of its own.
            CAR_TORQUE_FREINE = calculAvance;
            CAR_TORQUE_STOP = 0.0042f;
            // Must equal the number of canard calls below, which use indices 0 to 3. The same rule
            // holds in every branch.
            baseNombreCanards = nombreCanards = 4;
            positionCamionY = -40;

            // timX and timY feed every later call, so shapes, wheels, picture, ducks and the
            // reference rectangle are all placed from one point.
            float timX = laPositionX-120;
            float timY = laPositionY-16;
            bodyDef(timX, timY);

            morceauVehicule(2, -28, 39, -28, 26, -26, 26, -26, 39);
            morceauVehicule(2, 11, 39, 11, 27, 13, 27, 13, 39);
            morceauVehicule(2, -26, 34, -26, 30, 11, 30, 11, 34);
            morceauVehicule(2, -25, 25, -32, 21, -34, 13, -26, 7);
            morceauVehicule(2, 15, 22, 30, 7, 34, 12, 27, 21);
            morceauVehicule(2, -24, 27, -26, 6, 29, 6, 10, 27);

            // Wheel indices start at 0. Every index passed to roue gets a matching joints call
            // once creationVehicle has run.
            roue(0, timX-27, timY+3, 20, 1.9f);
            roue(1, timX+28, timY+3, 20, 1.9f);

            creationVehicle(timX,timY, 0, 24, 90, 45);
            rechargeVehicle(-6, 37);

            // Called only after the wheels and the picture exist. The indices must match those
            // given to roue.
            joints(0); joints(1);
            canard(0, timX-19, 39+timY);
            canard(1, timX-11, 39+timY);
            canard(2, timX-3, 39+timY);
            canard(3, timX+5, 39+timY);

            // Reference rectangle at the spawn point. setIgnoreUpdate stops its update pass, and
            // nothing here attaches it to the scene or moves it.
            recPointDepartDistance = new Rectangle(timX, timY, 2, 2, getVertexBufferObjectManager());
            recPointDepartDistance.setIgnoreUpdate(true);
            return;
        }

        if (quelVehicule == 1) {
            calculAvance = 0.017f;
            // At level 10 forward torque reaches 0.017 × 3.3529 ≈ 0.057.
            for (int ii=0; ii<donMoteur; ii++) { calculAvance+=(float) (calculAvance * ((Math.pow(3.3529410362243652,0.1f) -1)*100)/100); }
            calculRecule = 0.018f;
            // Reverse torque grows on its own curve and reaches 0.018 × 3.2222 ≈ 0.058 at level
            // 10.
            for (int ii=0; ii<donMoteur; ii++) { calculRecule+=(float) (calculRecule * ((Math.pow(3.222222328186035,0.1f) -1)*100)/100); }
            CAR_FORWARDS_SPEED = 36f; CAR_REVERSE_SPEED = -22;
            CAR_TORQUE_AVANCE = calculAvance;
            CAR_TORQUE_FREINE = calculRecule;
            CAR_TORQUE_STOP = 0.0057f;
            baseNombreCanards = nombreCanards = 1;
            positionCamionY = -34;

            float timX = laPositionX-120;
            float timY = laPositionY-10;
            bodyDef(timX, timY);

            morceauVehicule(2.5f, -20, 37, -20, 30, -18, 30, -18, 37);
            morceauVehicule(2.5f, -2, 37, -2, 30, 0, 30, 0, 37);
            morceauVehicule(2.5f, -18, 30, -18, 26, 1, 26, 1, 30);
            morceauVehicule(2.5f, -16, 28, -20, 5, 12, 5, -2, 28);
            morceauVehicule(2.5f, 9, 11, 13, 5, 32, 5, 32, 6);
            morceauVehicule(2.5f, 32, 6, 43, 4, 41, 11, 35, 11);

            roue(0, timX-24, timY+1, 22, 2.4f);
            roue(1, timX+45, timY+1, 22, 2.4f);

            creationVehicle(timX,timY, 11, 20, 85, 47);
            rechargeVehicle(-8, 32);

            joints(0); joints(1);
            canard(0, timX-11, 35+timY);

            recPointDepartDistance = new Rectangle(timX, timY, 2, 2, getVertexBufferObjectManager());
            recPointDepartDistance.setIgnoreUpdate(true);
            return;
        }

        // Branches are not in numeric order. Each value is tested once and returns, so their order
        // does not matter.
        if (quelVehicule == 4) {
            calculAvance = 0.018f;
            // At level 10 this gives 0.018 × 1.7222 ≈ 0.031 forward and 0.016 × 1.75 = 0.028 in
            // reverse.
            for (int ii=0; ii<donMoteur; ii++) { calculAvance+=(float) (calculAvance * ((Math.pow(1.7222222089767456,0.1f) -1)*100)/100); }
            calculRecule = 0.016f;
            for (int ii=0; ii<donMoteur; ii++) { calculRecule+=(float) (calculRecule * ((Math.pow(1.75,0.1f) -1)*100)/100); }
            CAR_FORWARDS_SPEED = 38f; CAR_REVERSE_SPEED = -18;
            CAR_TORQUE_AVANCE = calculAvance;
            CAR_TORQUE_FREINE = calculRecule;
            CAR_TORQUE_STOP = 0.003f;
            baseNombreCanards = nombreCanards = 5;
            positionCamionY = -39;

            float timX = laPositionX-120;
            float timY = laPositionY-11;
            bodyDef(timX, timY);

            morceauVehicule(1.5f, -32, 31, -32, 28, -30, 28, -30, 31);
            morceauVehicule(1.5f, 16, 31, 16, 28, 18, 28, 18, 31);
            morceauVehicule(1.5f, -29, 28, -29, 24, 18, 24, 18, 28);
            morceauVehicule(1.3f, -26, 29, -34, 26, 24, 25, 13, 28);
            morceauVehicule(1.3f, -36, 26, -42, 18, 35, 16, 26, 25);
            morceauVehicule(1.3f, -50, 16, -42, 1, 46, 1, 56, 14);

            roue(0, timX-35, timY-1, 19, 1.9f);
            roue(1, timX+42, timY-1, 19, 1.9f);

            creationVehicle(timX,timY, 2, 18, 122, 47);
            rechargeVehicle(-6, 32);

            joints(0); joints(1);
            canard(0, timX-22, 35+timY);
            canard(1, timX-14, 35+timY);
            canard(2, timX-6, 35+timY);
            canard(3, timX+2, 35+timY);
            canard(4, timX+10, 35+timY);

            recPointDepartDistance = new Rectangle(timX, timY, 2, 2, getVertexBufferObjectManager());
            recPointDepartDistance.setIgnoreUpdate(true);
            return;
        }

        if (quelVehicule == 11) {
            calculAvance = 0.026f;
            // At level 10 forward torque is 0.026 × 1.7692 ≈ 0.046.
            for (int ii=0; ii<donMoteur; ii++) { calculAvance+=(float) (calculAvance * ((Math.pow(1.7692307233810425,0.1f) -1)*100)/100); }
            calculRecule = 0.024f;
            for (int ii=0; ii<donMoteur; ii++) { calculRecule+=(float) (calculRecule * ((Math.pow(1.8333332538604736,0.1f) -1)*100)/100); }
            CAR_FORWARDS_SPEED = 50f; CAR_REVERSE_SPEED = -30;
            CAR_TORQUE_AVANCE = calculAvance;
            CAR_TORQUE_FREINE = calculRecule;
            CAR_TORQUE_STOP = 0.0046f;
            baseNombreCanards = nombreCanards = 1;
            positionCamionY = -40;

            float timX = laPositionX-120;
            float timY = laPositionY-12;
            bodyDef(timX, timY);

            morceauVehicule(2, -36, 32, -36, 22, -34, 22, -34, 32);
            morceauVehicule(2, -18, 32, -18, 22, -16, 22, -16, 32);
            morceauVehicule(2, -35, 22, -35, 18, -16, 18, -16, 22);
            morceauVehicule(2.2f, -18, 21, -32, 16, 24, 14, 12, 21);
            morceauVehicule(1.8f, -32, 16, -34, 5, 50, 1, 55, 10);

            roue(0, timX-26, timY-1, 19, 1.6f);
            roue(1, timX+42, timY-1, 19, 1.7f);

            creationVehicle(timX,timY, 11, 14, 106, 41);
            rechargeVehicle(-25, 24);

            joints(0); joints(1);
            canard(0, timX-26, 26+timY);

            recPointDepartDistance = new Rectangle(timX, timY, 2, 2, getVertexBufferObjectManager());
            recPointDepartDistance.setIgnoreUpdate(true);
            return;
        }

        if (quelVehicule == 2) {
            calculAvance = 0.024f;
            // Per level the factor is 2.25^0.1 ≈ 1.084. Level 10 gives 0.024 × 2.25 = 0.054
            // forward and, on the next loop, 0.02 × 2.5 = 0.05 in reverse.
            for (int ii=0; ii<donMoteur; ii++) { calculAvance+=(float) (calculAvance * ((Math.pow(2.25,0.1f) -1)*100)/100); }
            calculRecule = 0.02f;
            for (int ii=0; ii<donMoteur; ii++) { calculRecule+=(float) (calculRecule * ((Math.pow(2.5,0.1f) -1)*100)/100); }
            CAR_FORWARDS_SPEED = 36f; CAR_REVERSE_SPEED = -22;
            CAR_TORQUE_AVANCE = calculAvance;
            CAR_TORQUE_FREINE = calculRecule;
            CAR_TORQUE_STOP = 0.0054f;
            baseNombreCanards = nombreCanards = 7;
            positionCamionY = -40;

            float timX = laPositionX-120;
            float timY = laPositionY-12;
            bodyDef(timX, timY);

            morceauVehicule(1, -38, 36, -38, 32, -36, 32, -36, 36);
            morceauVehicule(1, 22, 36, 22, 32, 24, 32, 24, 36);
            morceauVehicule(1, -37, 32, -37, 28, 24, 28, 24, 32);
            morceauVehicule(1.5f, -37, 31, -42, 16, 42, 17, 29, 30);
            morceauVehicule(1.5f, -42, 16, -36, 2, 32, 2, 42, 17);

            roue(0, timX-28, timY-2, 20, 1.6f);
            roue(1, timX+30, timY-2, 20, 1.6f);

            creationVehicle(timX,timY, 0,20, 96, 51);
            rechargeVehicle(-7, 35);

            joints(0); joints(1);
            canard(0, timX-30, 38+timY);
            canard(1, timX-22, 38+timY);
            canard(2, timX-14, 38+timY);
            canard(3, timX-6, 38+timY);
            canard(4, timX+2, 38+timY);
            canard(5, timX+10, 38+timY);
            canard(6, timX+18, 38+timY);

            recPointDepartDistance = new Rectangle(timX, timY, 2, 2, getVertexBufferObjectManager());
            recPointDepartDistance.setIgnoreUpdate(true);
            return;
        }

        if (quelVehicule == 5) {
            calculAvance = 0.04f;
            // Forward and reverse share base and factor, so the two torques stay equal at every
            // level, reaching 0.04 × 2.25 = 0.09 at level 10.
            for (int ii=0; ii<donMoteur; ii++) { calculAvance+=(float) (calculAvance * ((Math.pow(2.250000238418579,0.1f) -1)*100)/100); }
            calculRecule = 0.04f;
            for (int ii=0; ii<donMoteur; ii++) { calculRecule+=(float) (calculRecule * ((Math.pow(2.250000238418579,0.1f) -1)*100)/100); }
            CAR_FORWARDS_SPEED = 21f; CAR_REVERSE_SPEED = -12;
            CAR_TORQUE_AVANCE = calculAvance;
            CAR_TORQUE_FREINE = calculRecule;
            CAR_TORQUE_STOP = 0.0084f;
            baseNombreCanards = nombreCanards = 2;
            positionCamionY = -34;

            float timX = laPositionX-120;
            float timY = laPositionY-8;
            bodyDef(timX, timY);

            morceauVehicule(2, -19, 50, -19, 40, -17, 40, -17, 50);
            morceauVehicule(2, 8, 50, 8, 40, 10, 40, 10, 50);
            morceauVehicule(2, -16, 40, -16, 36, 10, 36, 10, 40);
            morceauVehicule(2.2f, -16, 39, -21, 23, 16, 21, 11, 39);
            morceauVehicule(2.2f, -22, 23, -28, 14, 36, 2, 43, 17);
            morceauVehicule(2.2f, -10, 10, -10, -1, 10, -1, 10, 1);

            roue(0, timX-16, timY+5, 36, 2.6f);
            roue(1, timX+33, timY+0, 26, 2.2f);

            creationVehicle(timX,timY, 7,24, 86, 60);
            rechargeVehicle(-2, 43);

            joints(0); joints(1);
            canard(0, timX-7, 46+timY);
            canard(1, timX+1, 46+timY);

            recPointDepartDistance = new Rectangle(timX, timY, 2, 2, getVertexBufferObjectManager());
            recPointDepartDistance.setIgnoreUpdate(true);
            return;
        }

        if (quelVehicule == 6) {
            calculAvance = 0.019f;
            for (int ii=0; ii<donMoteur; ii++) { calculAvance+=(float) (calculAvance * ((Math.pow(2.0526316165924072,0.1f) -1)*100)/100); }
            calculRecule = 0.018f;
            for (int ii=0; ii<donMoteur; ii++) { calculRecule+=(float) (calculRecule * ((Math.pow(2.1111111640930176,0.1f) -1)*100)/100); }
            CAR_FORWARDS_SPEED = 40f; CAR_REVERSE_SPEED = -22;
            CAR_TORQUE_AVANCE = calculAvance;
            CAR_TORQUE_FREINE = calculRecule;
            CAR_TORQUE_STOP = 0.0039f;
            baseNombreCanards = nombreCanards = 3;
            positionCamionY = -40;

            float timX = laPositionX-120;
            float timY = laPositionY-11;
            bodyDef(timX, timY);

            morceauVehicule(1.8f, -43, 22, -43, 17, -41, 17, -41, 22);
            morceauVehicule(1.8f, -40, 17, -32, 3, -11, 0, -11, 17);
            morceauVehicule(1.8f, -10, 30, -10, 0, 11, 0, 9, 29);
            morceauVehicule(1.8f, 11, 19, 12, 0, 37, 7, 35, 16);

            roue(0, timX-28, timY-2, 19, 1.9f);
            roue(1, timX+34, timY-2, 19, 1.9f);

            creationVehicle(timX,timY, 0, 17, 93, 44);
            rechargeVehicle(-24, 18);

            joints(0); joints(1);
            canard(0, timX-34, 21+timY);
            canard(1, timX-26, 21+timY);
            canard(2, timX-18, 21+timY);

            recPointDepartDistance = new Rectangle(timX, timY, 2, 2, getVertexBufferObjectManager());
            recPointDepartDistance.setIgnoreUpdate(true);
            return;
        }

        if (quelVehicule == 7) {
            calculAvance = 0.032f;
            for (int ii=0; ii<donMoteur; ii++) { calculAvance+=(float) (calculAvance * ((Math.pow(1.9374998807907104,0.1f) -1)*100)/100); }
            calculRecule = 0.028f;
            for (int ii=0; ii<donMoteur; ii++) { calculRecule+=(float) (calculRecule * ((Math.pow(2.0714285373687744,0.1f) -1)*100)/100); }
            CAR_FORWARDS_SPEED = 32f; CAR_REVERSE_SPEED = -26;
            CAR_TORQUE_AVANCE = calculAvance;
            CAR_TORQUE_FREINE = calculRecule;
            CAR_TORQUE_STOP = 0.0062f;
            baseNombreCanards = nombreCanards = 5;
            positionCamionY = -38;

            float timX = laPositionX-120;
            float timY = laPositionY-10;
            bodyDef(timX, timY);

            morceauVehicule(2, -30, 35, -30, 31, -28, 31, -28, 35);
            morceauVehicule(2, 16, 35, 16, 31, 18, 31, 18, 35);
            morceauVehicule(2, -29, 31, -29, 27, 18, 27, 18, 31);
            morceauVehicule(1.8f, -33, 28, -33, 5, -4, 2, -5, 29);
            morceauVehicule(1.8f, -4, 29, -2, 2, 32, 2, 21, 28);
            morceauVehicule(1.8f, 26, 19, 33, 3, 50, 8, 48, 17);

            roue(0, timX-23, timY+1, 23, 1.9f);
            roue(1, timX+42, timY+1, 23, 2.0f);

            creationVehicle(timX,timY, 10, 19, 103, 50);
            rechargeVehicle(-5, 35);

            joints(0); joints(1);
            canard(0, timX-22, 37+timY);
            canard(1, timX-14, 37+timY);
            canard(2, timX-6, 37+timY);
            canard(3, timX+2, 37+timY);
            canard(4, timX+10, 37+timY);

            recPointDepartDistance = new Rectangle(timX, timY, 2, 2, getVertexBufferObjectManager());
            recPointDepartDistance.setIgnoreUpdate(true);
            return;
        }

        if (quelVehicule == 8) {
            calculAvance = 0.022f;
            for (int ii=0; ii<donMoteur; ii++) { calculAvance+=(float) (calculAvance * ((Math.pow(1.9090908765792847,0.1f) -1)*100)/100); }
            calculRecule = 0.024f;
            for (int ii=0; ii<donMoteur; ii++) { calculRecule+=(float) (calculRecule * ((Math.pow(1.8333332538604736,0.1f) -1)*100)/100); }
            CAR_FORWARDS_SPEED = 32f; CAR_REVERSE_SPEED = -20;
            CAR_TORQUE_AVANCE = calculAvance;
            CAR_TORQUE_FREINE = calculRecule;
            CAR_TORQUE_STOP = 0.0042f;
            baseNombreCanards = nombreCanards = 1;
            positionCamionY = -39;

            float timX = laPositionX-120;
            float timY = laPositionY-11;
            bodyDef(timX, timY);

            morceauVehicule(2, -34, 21, -34, 12, -32, 12, -32, 21);
            morceauVehicule(2, -33, 12, -32, 2, -10, 0, -15, 13);
            morceauVehicule(2, -13, 31, -15, 9, 5, 16, 0, 32);
            morceauVehicule(2, 3, 16, -10, 0, 34, 2, 38, 17);

            roue(0, timX-20, timY-4, 22, 2.0f);
            roue(1, timX+33, timY-4, 22, 2.0f);

            creationVehicle(timX,timY, 4,18, 84, 43);
            rechargeVehicle(-23, 14);

            joints(0); joints(1);
            canard(0, timX-23, 17+timY);

            recPointDepartDistance = new Rectangle(timX, timY, 2, 2, getVertexBufferObjectManager());
            recPointDepartDistance.setIgnoreUpdate(true);
            return;
        }

        if (quelVehicule == 9) {
            // At level 10 forward torque is 0.06 × 2.3333 ≈ 0.14.
            calculAvance = 0.06f;
            for (int ii=0; ii<donMoteur; ii++) { calculAvance+=(float) (calculAvance * ((Math.pow(2.3333334922790527,0.1f) -1)*100)/100); }
            calculRecule = 0.06f;
            for (int ii=0; ii<donMoteur; ii++) { calculRecule+=(float) (calculRecule * ((Math.pow(2.1666667461395264,0.1f) -1)*100)/100); }
            CAR_FORWARDS_SPEED = 18f; CAR_REVERSE_SPEED = -12;
            CAR_TORQUE_AVANCE = calculAvance;
            CAR_TORQUE_FREINE = calculRecule;
            CAR_TORQUE_STOP = 0.006f;
            baseNombreCanards = nombreCanards = 3;
            positionCamionY = -36;

            float timX = laPositionX-120;
            float timY = laPositionY-8;
            bodyDef(timX, timY);

            morceauVehicule(2, -50, 36, -50, 28, -48, 28, -48, 36);
            morceauVehicule(2, -49, 28, -42, 13, -17, 16, -17, 28);
            morceauVehicule(2, -17, 29, -10, 8, 11, 8, 19, 29);
            morceauVehicule(2, -16, 40, -17, 25, 19, 25, 3, 40);
            morceauVehicule(2, 19, 30, 12, 9, 42, 13, 45, 28);

            roue(0, timX-29, timY+5, 39, 3.2f);
            roue(1, timX+26, timY+5, 39, 3.4f);

            creationVehicle(timX,timY, -1,25, 108, 47);
            rechargeVehicle(-30, 31);

            joints(0); joints(1);
            canard(0, timX-42, 34+timY);
            canard(1, timX-32, 34+timY);
            canard(2, timX-26, 34+timY);

            recPointDepartDistance = new Rectangle(timX, timY, 2, 2, getVertexBufferObjectManager());
            recPointDepartDistance.setIgnoreUpdate(true);
            return;
        }

        if (quelVehicule == 10) {
            calculAvance = 0.016f;
            for (int ii=0; ii<donMoteur; ii++) { calculAvance+=(float) (calculAvance * ((Math.pow(2.374999761581421,0.1f) -1)*100)/100); }
            calculRecule = 0.014f;
            for (int ii=0; ii<donMoteur; ii++) { calculRecule+=(float) (calculRecule * ((Math.pow(2.5714282989501953,0.1f) -1)*100)/100); }
            CAR_FORWARDS_SPEED = 38f; CAR_REVERSE_SPEED = -24;
            CAR_TORQUE_AVANCE = calculAvance;
            CAR_TORQUE_FREINE = calculRecule;
            CAR_TORQUE_STOP = 0.0038f;
            baseNombreCanards = nombreCanards = 2;
            positionCamionY = -40;

            float timX = laPositionX-120;
            float timY = laPositionY-16;
            bodyDef(timX, timY);

            morceauVehicule(1.4f, -36, 23, -36, 17, -34, 17, -34, 23);
            morceauVehicule(1.4f, -11, 23, -11, 17, -9, 17, -9, 23);
            morceauVehicule(1.4f, -36, 17, -35, 13, -9, 13, -9, 17);
            morceauVehicule(2.2f, -29, 16, -15, 2, -9, 2, -9, 16);
            morceauVehicule(2, -8, 34, -8, 2, 18, 3, 6, 34);
            morceauVehicule(1.8f, 14, 16, 18, 4, 24, 6, 24, 11);

            roue(0, timX-20, timY-1, 17, 1.5f);
            roue(1, timX+17, timY-1, 17, 1.6f);

            creationVehicle(timX,timY, -4,18, 72, 49);
            rechargeVehicle(-22, 20);

            joints(0); joints(1);
            canard(0, timX-27, 23+timY);
            canard(1, timX-19, 23+timY);

            recPointDepartDistance = new Rectangle(timX, timY, 2, 2, getVertexBufferObjectManager());
            recPointDepartDistance.setIgnoreUpdate(true);
            return;
        }

        if (quelVehicule == 3) {
            calculAvance = 0.025f;
            // Same base and factor for both directions. At level 10 the result is 0.025 × 2.2 =
            // 0.055.
            for (int ii=0; ii<donMoteur; ii++) { calculAvance+=(float) (calculAvance * ((Math.pow(2.2f,0.1f) -1)*100)/100); }
            calculRecule = 0.025f;
            for (int ii=0; ii<donMoteur; ii++) { calculRecule+=(float) (calculRecule * ((Math.pow(2.2f,0.1f) -1)*100)/100); }
            CAR_FORWARDS_SPEED = 24f; CAR_REVERSE_SPEED = -14;
            CAR_TORQUE_AVANCE = calculAvance;
            CAR_TORQUE_FREINE = calculRecule;
            CAR_TORQUE_STOP = 0.004f;
            baseNombreCanards = nombreCanards = 2;
            positionCamionY = -36;

            float timX = laPositionX-120;
            float timY = laPositionY-10;
            bodyDef(timX, timY);

            morceauVehicule(2, -14, 49, -14, 41, -12, 41, -12, 49);
            morceauVehicule(2, 11, 49, 11, 41, 13, 41, 13, 49);
            morceauVehicule(2, -13, 41, -13, 37, 13, 37, 13, 41);
            morceauVehicule(2, -9, 38, -18, 31, -21, 17, -15, 3);
            morceauVehicule(2, -9, 38, -15, 3, 16, 3, 10, 38);
            morceauVehicule(2, 10, 38, 16, 3, 22, 17, 19, 31);

            roue(0, timX-28, timY+4, 30, 2.6f);
            roue(1, timX+24, timY+2, 25, 2.4f);

            creationVehicle(timX,timY, 0, 23, 55, 62);
            rechargeVehicle(1, 43);

            joints(0); joints(1);
            canard(0, timX-5, 46+timY);
            canard(1, timX+3, 46+timY);

            recPointDepartDistance = new Rectangle(timX, timY, 2, 2, getVertexBufferObjectManager());
            recPointDepartDistance.setIgnoreUpdate(true);
            return;
        }

        if (quelVehicule == 12) {
            calculAvance = 0.024f;
            for (int ii=0; ii<donMoteur; ii++) { calculAvance+=(float) (calculAvance * ((Math.pow(1.8333332538604736,0.1f) -1)*100)/100); }
            calculRecule = 0.018f;
            for (int ii=0; ii<donMoteur; ii++) { calculRecule+=(float) (calculRecule * ((Math.pow(2.1111112f,0.1f) -1)*100)/100); }
            CAR_FORWARDS_SPEED = 36f; CAR_REVERSE_SPEED = -22;
            CAR_TORQUE_AVANCE = calculAvance;
            CAR_TORQUE_FREINE = calculRecule;
            CAR_TORQUE_STOP = 0.0044f;
            baseNombreCanards = nombreCanards = 2;
            positionCamionY = -38;

            float timX = laPositionX-120;
            float timY = laPositionY-12;
            bodyDef(timX, timY);

            morceauVehicule(2.2f, -38, 27, -38, 20, -36, 20, -36, 27);
            morceauVehicule(2.2f, -13, 27, -13, 20, -11, 20, -11, 27);
            morceauVehicule(2.2f, -37, 20, -37, 16, -11, 16, -11, 20);
            morceauVehicule(2.2f, -32, 15, -30, -1, -10, -1, -10, 19);
            morceauVehicule(2.0f, -10, 19, -10, -1, 10, -1, 10, 22);
            morceauVehicule(1.8f, 10, 22, 10, -1, 30, 3, 28, 24);

            roue(0, timX-22, timY-3, 20, 1.6f);
            roue(1, timX+20, timY-3, 20, 2.0f);
            // Third wheel, added last and placed between the other two. It needs joints(2) below.
            roue(2, timX-1, timY-3, 20, 1.8f);

            creationVehicle(timX,timY, 0,13, 82, 41);
            rechargeVehicle(-24, 23);

            // Three wheels here, so there are three joints calls.
            joints(0); joints(1); joints(2);
            canard(0, timX-29, 26+timY);
            canard(1, timX-21, 26+timY);

            recPointDepartDistance = new Rectangle(timX, timY, 2, 2, getVertexBufferObjectManager());
            recPointDepartDistance.setIgnoreUpdate(true);
            return;
        }

        if (quelVehicule == 13) {
            calculAvance = 0.056f;
            for (int ii=0; ii<donMoteur; ii++) { calculAvance+=(float) (calculAvance * ((Math.pow(1.8928570747375488,0.1f) -1)*100)/100); }
            calculRecule = 0.05f;
            // 2^0.1 ≈ 1.072 per level, so reverse torque doubles by level 10 (0.05 to 0.1), while
            // forward goes from 0.056 to about 0.106.
            for (int ii=0; ii<donMoteur; ii++) { calculRecule+=(float) (calculRecule * ((Math.pow(2,0.1f) -1)*100)/100); }
            CAR_FORWARDS_SPEED = 28f; CAR_REVERSE_SPEED = -16;
            CAR_TORQUE_AVANCE = calculAvance;
            CAR_TORQUE_FREINE = calculRecule;
            CAR_TORQUE_STOP = 0.006f;
            baseNombreCanards = nombreCanards = 5;
            positionCamionY = -36;

            float timX = laPositionX-120;
            float timY = laPositionY-10;
            bodyDef(timX, timY);

            morceauVehicule(2, -51, 25, -51, 20, -49, 20, -49, 25);
            morceauVehicule(2, -6, 29, -6, 24, -4, 24, -4, 29);
            morceauVehicule(2, -49, 22, -49, 18, -6, 22, -6, 26);
            morceauVehicule(2, -50, 21, -50, 6, -5, 6, -5, 21);
            morceauVehicule(2, -2, 36, -5, -1, 31, -1, 15, 35);
            morceauVehicule(2, 21, 24, 32, 0, 48, 1, 50, 19);

            roue(0, timX-40, timY-3, 23, 2.1f);
            roue(1, timX+41, timY-3, 23, 2.1f);
            roue(2, timX-17, timY-3, 23, 2.1f);

            creationVehicle(timX,timY, 1,17, 115, 53);
            rechargeVehicle(-27, 25);

            joints(0); joints(1); joints(2);
            // Here the ducks also step up by one pixel each, so their y offsets run from 28 to 32.
            canard(0, timX-43, 28+timY);
            canard(1, timX-35, 29+timY);
            canard(2, timX-27, 30+timY);
            canard(3, timX-18, 31+timY);
            canard(4, timX-10, 32+timY);

            recPointDepartDistance = new Rectangle(timX, timY, 2, 2, getVertexBufferObjectManager());
            recPointDepartDistance.setIgnoreUpdate(true);
            return;
        }

        if (quelVehicule == 14) {
            calculAvance = 0.03f;
            for (int ii=0; ii<donMoteur; ii++) { calculAvance+=(float) (calculAvance * ((Math.pow(2.6666667f,0.1f) -1)*100)/100); }
            calculRecule = 0.03f;
            for (int ii=0; ii<donMoteur; ii++) { calculRecule+=(float) (calculRecule * ((Math.pow(2.6666667f,0.1f) -1)*100)/100); }
            CAR_FORWARDS_SPEED = 32f; CAR_REVERSE_SPEED = -24;
            // This vehicle's torque grows linearly with the engine level
            CAR_TORQUE_AVANCE = 0.03f+donMoteur*0.005f;
            // Reverse torque follows the same linear rule as forward: level 4 gives 0.03 + 4 ×
            // 0.005 = 0.05.
            CAR_TORQUE_FREINE = 0.03f+donMoteur*0.005f;
            CAR_TORQUE_STOP = 0.006f;
            baseNombreCanards = nombreCanards = 2;
            positionCamionY = -34;

            float timX = laPositionX-120;
            float timY = laPositionY-8;
            bodyDef(timX, timY);

            morceauVehicule(2, -22, 38, -22, 32, -20, 32, -20, 38);
            morceauVehicule(2, 3, 38, 3, 32, 5, 32, 5, 38);
            morceauVehicule(2, -21, 32, -21, 28, 5, 28, 5, 32);
            morceauVehicule(2, -17, 30, -31, 17, -31, 7, -19, 1);
            morceauVehicule(2, 4, 35, -17, 0, 12, 1, 22, 26);
            morceauVehicule(2, 23, 25, 13, 0, 51, 5, 38, 15);

            roue(0, timX-32, timY+2, 32, 2.6f);
            roue(1, timX+53, timY-2, 24, 2.2f);

            creationVehicle(timX,timY, 11,19, 99, 53);
            rechargeVehicle(-8, 35);

            joints(0); joints(1);
            canard(0, timX-12, 38+timY);
            canard(1, timX-4, 38+timY);

            recPointDepartDistance = new Rectangle(timX, timY, 2, 2, getVertexBufferObjectManager());
            recPointDepartDistance.setIgnoreUpdate(true);
            return;
        }

    }

}
