package cybetro.android.game.verybadroads;
import com.badlogic.gdx.physics.box2d.BodyDef;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.ui.activity.BaseGameActivity;

/**
 * Activity for this route. The fields below hold the vehicle tuning that creationVoiture sets from
 * quelVehicule and donMoteur.
 */
public class Route9 extends BaseGameActivity {
    private Rectangle recPointDepartDistance;

    /**
     * Picks the branch of creationVoiture. Only 0 to 14 have a branch; any other value builds
     * nothing and leaves every tuning field as it was.
     */
    private int quelVehicule = 0;
    /**
     * Number of growth passes applied to the base torques. A value of 0 or below skips every loop,
     * so the base torque is used unchanged.
     */
    private int donMoteur = 0;

    /**
     * Reference point for the build. Every vehicle starts 120 units left of laPositionX and 8 to
     * 16 units below laPositionY.
     */
    private float laPositionX = 0;
    private float laPositionY = 0;
    private BodyDef[] bodyDef = new BodyDef[16];

    /**
     * nombreCanards starts equal to baseNombreCanards. creationVoiture sets both together, so the
     * live count starts full for each vehicle.
     */
    private int baseNombreCanards = 8;
    private int nombreCanards = baseNombreCanards;

    /**
     * Defaults that hold only until creationVoiture overwrites them. Forward speeds stay positive
     * and reverse speeds negative in every branch.
     */
    private float CAR_TORQUE_AVANCE = 0.045f;
    private float CAR_FORWARDS_SPEED = 40;
    private float CAR_TORQUE_FREINE = 0.045f;
    private float CAR_REVERSE_SPEED = -20;
    private float CAR_TORQUE_STOP = 0.005f;

    /**
     * Working values for the growth loops. The vehicle 0 branch never sets calculRecule, so it
     * keeps whatever an earlier build left there.
     */
    private float calculAvance = 0;
    private float calculRecule = 0;

    private float positionCamionY = 0;

    /**
     * Builds the selected vehicle in a fixed order: tuning values, body, pieces, wheels, vehicle,
     * joints, canards, then a start marker. Everything is placed from the same dessousX/dessousY
     * origin.
     */
    public void creationVoiture() {
        if (quelVehicule == 0) {
            calculAvance = 0.02f;
            // Each pass adds calculAvance times (b^0.1 - 1). The *100 and /100 cancel, so a pass
            // multiplies by b^0.1, and n passes give base * b^(n/10). Here b is about 2.1: one
            // pass turns 0.02 into about 0.0215, and ten passes give about 0.042. The exponent
            // 0.1f widens to a double slightly above 0.1, and each pass rounds to float, so ten
            // passes land close to base * b but not exactly on it.
            for (int i = 0; i < donMoteur; i++) {
                calculAvance += (float) ((calculAvance * ((Math.pow(2.0999999046325684, 0.1f) - 1) * 100) / 100));
            }

            CAR_FORWARDS_SPEED = 38;
            CAR_REVERSE_SPEED = -20;
            CAR_TORQUE_AVANCE = calculAvance;
            // This vehicle brakes with the same torque it drives forward with, so both grow
            // together with donMoteur.
            CAR_TORQUE_FREINE = calculAvance;
            CAR_TORQUE_STOP = 0.0042f;
            baseNombreCanards = 4;
            // Must match the four canard calls below.
            nombreCanards = baseNombreCanards;

            positionCamionY = -40;

            // Origin for every wheel, canard and the start marker of this vehicle. Changing it
            // moves them all together.
            float dessousX = laPositionX - 120;
            float dessousY = laPositionY - 16;

            bodyDef(dessousX, dessousY);

            morceauVehicule(2.0f, -28, 39, -28, 26, -26, 26, -26, 39);
            morceauVehicule(2.0f, 11, 39, 11, 27, 13, 27, 13, 39);
            morceauVehicule(2.0f, -26, 34, -26, 30, 11, 30, 11, 34);
            morceauVehicule(2.0f, -25, 25, -32, 21, -34, 13, -26, 7);
            morceauVehicule(2.0f, 15, 22, 30, 7, 34, 12, 27, 21);
            morceauVehicule(2.0f, -24, 27, -26, 6, 29, 6, 10, 27);

            // Wheel indices start at 0 and pair with the joints(i) calls below, one joint per
            // wheel.
            roue(0, dessousX - 27, dessousY + 3, 20, 1.9f);
            roue(1, dessousX + 28, dessousY + 3, 20, 1.9f);

            // Runs after both wheels exist and before the joints that use the same indices.
            creationVehicle(dessousX, dessousY, 0, 24, 90, 45);
            rechargeVehicle(-6, 37);
            joints(0);
            joints(1);

            // Canard indices run from 0 to baseNombreCanards - 1, spaced 8 units apart on one row.
            // Adding or removing a canard means changing baseNombreCanards as well.
            canard(0, dessousX - 19, 39 + dessousY);
            canard(1, dessousX - 11, 39 + dessousY);
            canard(2, dessousX - 3, 39 + dessousY);
            canard(3, 5 + dessousX, 39 + dessousY);

            // A 2x2 marker at the starting origin. setIgnoreUpdate(true) makes AndEngine skip its
            // per-frame updates, so it stays where the vehicle started.
            recPointDepartDistance = new Rectangle(dessousX, dessousY, 2, 2, this.getVertexBufferObjectManager());
            recPointDepartDistance.setIgnoreUpdate(true);

        } else if (quelVehicule == 1) {

            calculAvance = 0.017f;
            // Same growth rule with b about 3.35: 0.017 reaches about 0.057 after ten passes.
            for (int i = 0; i < donMoteur; i++) {
                calculAvance += (float) ((calculAvance * ((Math.pow(3.3529410362243652, 0.1f) - 1) * 100) / 100));
            }

            calculRecule = 0.018f;
            // Brake torque grows on its own curve: 0.018 times about 3.22 gives about 0.058 after
            // ten passes.
            for (int i = 0; i < donMoteur; i++) {
                calculRecule += (float) ((calculRecule * ((Math.pow(3.222222328186035, 0.1f) - 1) * 100) / 100));
            }

            CAR_FORWARDS_SPEED = 36;
            CAR_REVERSE_SPEED = -22;
            CAR_TORQUE_AVANCE = calculAvance;
            CAR_TORQUE_FREINE = calculRecule;
            CAR_TORQUE_STOP = 0.0057f;
            // A single canard, so there is one canard call at index 0.
            baseNombreCanards = 1;
            nombreCanards = baseNombreCanards;

            positionCamionY = -34;

            float dessousX = laPositionX - 120;
            float dessousY = laPositionY - 10;

            bodyDef(dessousX, dessousY);

            morceauVehicule(2.5f, -20, 37, -20, 30, -18, 30, -18, 37);
            morceauVehicule(2.5f, -2, 37, -2, 30, 0, 30, 0, 37);
            morceauVehicule(2.5f, -18, 30, -18, 26, 1, 26, 1, 30);
            morceauVehicule(2.5f, -16, 28, -20, 5, 12, 5, -2, 28);

            morceauVehicule(2.5f, 9, 11, 13, 5, 32, 5, 32, 6);
            morceauVehicule(2.5f, 32, 6, 43, 4, 41, 11, 35, 11);

            roue(0, dessousX - 24, dessousY + 1, 22, 2.4f);
            roue(1, dessousX + 45, dessousY + 1, 22, 2.4f);

            creationVehicle(dessousX, dessousY, 11, 20, 85, 47);
            rechargeVehicle(-8, 32);
            joints(0);
            joints(1);

            canard(0, dessousX - 11, 35 + dessousY);

            recPointDepartDistance = new Rectangle(dessousX, dessousY, 2, 2, this.getVertexBufferObjectManager());
            recPointDepartDistance.setIgnoreUpdate(true);

        } else if (quelVehicule == 4) {
            calculAvance = 0.018f;
            for (int i = 0; i < donMoteur; i++) {
                // With b about 1.72, 0.018 reaches about 0.031 after ten passes.
                calculAvance += (float) ((calculAvance * ((Math.pow(1.7222222089767456, 0.1f) - 1) * 100) / 100));
            }

            calculRecule = 0.016f;
            for (int i = 0; i < donMoteur; i++) {
                // With b = 1.75, 0.016 reaches 0.028 after ten passes.
                calculRecule += (float) ((calculRecule * ((Math.pow(1.75, 0.1f) - 1) * 100) / 100));
            }

            CAR_FORWARDS_SPEED = 38;
            CAR_REVERSE_SPEED = -18;
            CAR_TORQUE_AVANCE = calculAvance;
            CAR_TORQUE_FREINE = calculRecule;
            CAR_TORQUE_STOP = 0.003f;
            baseNombreCanards = 5;
            nombreCanards = baseNombreCanards;

            positionCamionY = -39;

            float dessousX = laPositionX - 120;
            float dessousY = laPositionY - 11;

            bodyDef(dessousX, dessousY);

            morceauVehicule(1.5f, -32, 31, -32, 28, -30, 28, -30, 31);
            morceauVehicule(1.5f, 16, 31, 16, 28, 18, 28, 18, 31);
            morceauVehicule(1.5f, -29, 28, -29, 24, 18, 24, 18, 28);

            float k3 = 1.3f;
            morceauVehicule(k3, -26, 29, -34, 26, 24, 25, 13, 28);
            morceauVehicule(k3, -36, 26, -42, 18, 35, 16, 26, 25);
            morceauVehicule(k3, -50, 16, -42, 1, 46, 1, 56, 14);

            roue(0, dessousX - 35, dessousY - 1, 19, 1.9f);
            roue(1, dessousX + 42, dessousY - 1, 19, 1.9f);

            creationVehicle(dessousX, dessousY, 2, 18, 122, 47);
            rechargeVehicle(-6, 32);
            joints(0);
            joints(1);

            canard(0, dessousX - 22, 35 + dessousY);
            canard(1, dessousX - 14, 35 + dessousY);
            canard(2, dessousX - 6, 35 + dessousY);
            canard(3, dessousX + 2, 35 + dessousY);
            canard(4, dessousX + 10, 35 + dessousY);

            recPointDepartDistance = new Rectangle(dessousX, dessousY, 2, 2, this.getVertexBufferObjectManager());
            recPointDepartDistance.setIgnoreUpdate(true);

        } else if (quelVehicule == 11) {

            calculAvance = 0.026f;
            for (int i = 0; i < donMoteur; i++) {
                // With b about 1.77, 0.026 reaches about 0.046 after ten passes.
                calculAvance += (float) ((calculAvance * ((Math.pow(1.7692307233810425, 0.1f) - 1) * 100) / 100));
            }

            calculRecule = 0.024f;
            for (int i = 0; i < donMoteur; i++) {
                calculRecule += (float) ((calculRecule * ((Math.pow(1.8333332538604736, 0.1f) - 1) * 100) / 100));
            }

            CAR_FORWARDS_SPEED = 50;
            CAR_REVERSE_SPEED = -30;
            CAR_TORQUE_AVANCE = calculAvance;
            CAR_TORQUE_FREINE = calculRecule;
            CAR_TORQUE_STOP = 0.0046f;
            baseNombreCanards = 1;
            nombreCanards = baseNombreCanards;

            positionCamionY = -40;

            float dessousX = laPositionX - 120;
            float dessousY = laPositionY - 12;

            bodyDef(dessousX, dessousY);

            morceauVehicule(2.0f, -36, 32, -36, 22, -34, 22, -34, 32);
            morceauVehicule(2.0f, -18, 32, -18, 22, -16, 22, -16, 32);
            morceauVehicule(2.0f, -35, 22, -35, 18, -16, 18, -16, 22);
            morceauVehicule(2.2f, -18, 21, -32, 16, 24, 14, 12, 21);

            float k3 = 1.8f;

            morceauVehicule(k3, -32, 16, -34, 5, 50, 1, 55, 10);

            roue(0, dessousX - 26, dessousY - 1, 19, 1.6f);
            // The two wheels differ only in the last argument, 1.6 against 1.7.
            roue(1, dessousX + 42, dessousY - 1, 19, 1.7f);

            creationVehicle(dessousX, dessousY, 11, 14, 106, 41);
            rechargeVehicle(-25, 24);
            joints(0);
            joints(1);

            canard(0, dessousX - 26, 26 + dessousY);

            recPointDepartDistance = new Rectangle(dessousX, dessousY, 2, 2, this.getVertexBufferObjectManager());
            recPointDepartDistance.setIgnoreUpdate(true);

        } else if (quelVehicule == 2) {
            calculAvance = 0.024f;
            for (int i = 0; i < donMoteur; i++) {
                // With b = 2.25, 0.024 reaches 0.054 after ten passes.
                calculAvance += (float) ((calculAvance * ((Math.pow(2.25, 0.1f) - 1) * 100) / 100));
            }

            calculRecule = 0.02f;
            for (int i = 0; i < donMoteur; i++) {
                // With b = 2.5, 0.02 reaches 0.05 after ten passes.
                calculRecule += (float) ((calculRecule * ((Math.pow(2.5, 0.1f) - 1) * 100) / 100));
            }

            CAR_FORWARDS_SPEED = 36;
            CAR_REVERSE_SPEED = -22;
            CAR_TORQUE_AVANCE = calculAvance;
            CAR_TORQUE_FREINE = calculRecule;
            CAR_TORQUE_STOP = 0.0054f;
            baseNombreCanards = 7;
            nombreCanards = baseNombreCanards;

            positionCamionY = -40;

            float dessousX = laPositionX - 120;
            float dessousY = laPositionY - 12;

            bodyDef(dessousX, dessousY);

            morceauVehicule(1.0f, -38, 36, -38, 32, -36, 32, -36, 36);
            morceauVehicule(1.0f, 22, 36, 22, 32, 24, 32, 24, 36);
            morceauVehicule(1.0f, -37, 32, -37, 28, 24, 28, 24, 32);

            morceauVehicule(1.5f, -37, 31, -42, 16, 42, 17, 29, 30);
            morceauVehicule(1.5f, -42, 16, -36, 2, 32, 2, 42, 17);

            roue(0, dessousX - 28, dessousY - 2, 20, 1.6f);
            roue(1, dessousX + 30, dessousY - 2, 20, 1.6f);

            creationVehicle(dessousX, dessousY, 0, 20, 96, 51);
            rechargeVehicle(-7, 35);
            joints(0);
            joints(1);

            canard(0, dessousX - 30, 38 + dessousY);
            canard(1, dessousX - 22, 38 + dessousY);
            canard(2, dessousX - 14, 38 + dessousY);
            canard(3, dessousX - 6, 38 + dessousY);
            canard(4, dessousX + 2, 38 + dessousY);
            canard(5, dessousX + 10, 38 + dessousY);
            canard(6, dessousX + 18, 38 + dessousY);

            recPointDepartDistance = new Rectangle(dessousX, dessousY, 2, 2, this.getVertexBufferObjectManager());
            recPointDepartDistance.setIgnoreUpdate(true);

        } else if (quelVehicule == 5) {
            calculAvance = 0.04f;
            for (int i = 0; i < donMoteur; i++) {
                calculAvance += (float) ((calculAvance * ((Math.pow(2.250000238418579, 0.1f) - 1) * 100) / 100));
            }

            // Same base and ratio as calculAvance, so forward and brake torques stay equal at
            // every donMoteur level. Ten passes take 0.04 to about 0.09.
            calculRecule = 0.04f;
            for (int i = 0; i < donMoteur; i++) {
                calculRecule += (float) ((calculRecule * ((Math.pow(2.250000238418579, 0.1f) - 1) * 100) / 100));
            }

            CAR_FORWARDS_SPEED = 21;
            CAR_REVERSE_SPEED = -12;
            CAR_TORQUE_AVANCE = calculAvance;
            CAR_TORQUE_FREINE = calculRecule;
            CAR_TORQUE_STOP = 0.0084f;
            baseNombreCanards = 2;
            nombreCanards = baseNombreCanards;

            positionCamionY = -34;

            float dessousX = laPositionX - 120;
            float dessousY = laPositionY - 8;

            bodyDef(dessousX, dessousY);

            morceauVehicule(2.0f, -19, 50, -19, 40, -17, 40, -17, 50);
            morceauVehicule(2.0f, 8, 50, 8, 40, 10, 40, 10, 50);
            morceauVehicule(2.0f, -16, 40, -16, 36, 10, 36, 10, 40);

            float k3 = 2.2f;
            morceauVehicule(k3, -16, 39, -21, 23, 16, 21, 11, 39);
            morceauVehicule(k3, -22, 23, -28, 14, 36, 2, 43, 17);
            morceauVehicule(k3, -10, 10, -10, -1, 10, -1, 10, 1);

            // The front and rear wheels here take different sizes and heights (36 at +5 against 26
            // at +0).
            roue(0, dessousX - 16, dessousY + 5, 36, 2.6f);
            roue(1, dessousX + 33, dessousY + 0, 26, 2.2f);

            creationVehicle(dessousX, dessousY, 7, 24, 86, 60);

            rechargeVehicle(-2, 43);
            joints(0);
            joints(1);

            canard(0, dessousX - 7, 46 + dessousY);
            canard(1, dessousX + 1, 46 + dessousY);

            recPointDepartDistance = new Rectangle(dessousX, dessousY, 2, 2, this.getVertexBufferObjectManager());
            recPointDepartDistance.setIgnoreUpdate(true);

        } else if (quelVehicule == 6) {

            calculAvance = 0.019f;
            for (int i = 0; i < donMoteur; i++) {
                // With b about 2.05, 0.019 reaches about 0.039 after ten passes.
                calculAvance += (float) ((calculAvance * ((Math.pow(2.0526316165924072, 0.1f) - 1) * 100) / 100));
            }

            calculRecule = 0.018f;
            for (int i = 0; i < donMoteur; i++) {
                calculRecule += (float) ((calculRecule * ((Math.pow(2.1111111640930176, 0.1f) - 1) * 100) / 100));
            }

            CAR_FORWARDS_SPEED = 40;
            CAR_REVERSE_SPEED = -22;
            CAR_TORQUE_AVANCE = calculAvance;
            CAR_TORQUE_FREINE = calculRecule;
            CAR_TORQUE_STOP = 0.0039f;
            baseNombreCanards = 3;
            nombreCanards = baseNombreCanards;

            positionCamionY = -40;

            float dessousX = laPositionX - 120;
            float dessousY = laPositionY - 11;

            bodyDef(dessousX, dessousY);

            morceauVehicule(1.8f, -43, 22, -43, 17, -41, 17, -41, 22);
            morceauVehicule(1.8f, -40, 17, -32, 3, -11, 0, -11, 17);

            morceauVehicule(1.8f, -10, 30, -10, 0, 11, 0, 9, 29);
            morceauVehicule(1.8f, 11, 19, 12, 0, 37, 7, 35, 16);

            roue(0, dessousX - 28, dessousY - 2, 19, 1.9f);
            roue(1, dessousX + 34, dessousY - 2, 19, 1.9f);

            creationVehicle(dessousX, dessousY, 0, 17, 93, 44);
            rechargeVehicle(-24, 18);
            joints(0);
            joints(1);

            canard(0, dessousX - 34, 21 + dessousY);
            canard(1, dessousX - 26, 21 + dessousY);
            canard(2, dessousX - 18, 21 + dessousY);

            recPointDepartDistance = new Rectangle(dessousX, dessousY, 2, 2, this.getVertexBufferObjectManager());
            recPointDepartDistance.setIgnoreUpdate(true);

        } else if (quelVehicule == 7) {
            calculAvance = 0.032f;
            for (int i = 0; i < donMoteur; i++) {
                calculAvance += (float) ((calculAvance * ((Math.pow(1.9374998807907104, 0.1f) - 1) * 100) / 100));
            }

            calculRecule = 0.028f;
            for (int i = 0; i < donMoteur; i++) {
                calculRecule += (float) ((calculRecule * ((Math.pow(2.0714285373687744, 0.1f) - 1) * 100) / 100));
            }

            CAR_FORWARDS_SPEED = 32;
            CAR_REVERSE_SPEED = -26;
            CAR_TORQUE_AVANCE = calculAvance;
            CAR_TORQUE_FREINE = calculRecule;
            CAR_TORQUE_STOP = 0.0062f;
            baseNombreCanards = 5;
            nombreCanards = baseNombreCanards;

            positionCamionY = -38;

            float dessousX = laPositionX - 120;
            float dessousY = laPositionY - 10;

            bodyDef(dessousX, dessousY);

            morceauVehicule(2.0f, -30, 35, -30, 31, -28, 31, -28, 35);
            morceauVehicule(2.0f, 16, 35, 16, 31, 18, 31, 18, 35);
            morceauVehicule(2.0f, -29, 31, -29, 27, 18, 27, 18, 31);

            morceauVehicule(1.8f, -33, 28, -33, 5, -4, 2, -5, 29);
            morceauVehicule(1.8f, -4, 29, -2, 2, 32, 2, 21, 28);
            morceauVehicule(1.8f, 26, 19, 33, 3, 50, 8, 48, 17);

            roue(0, dessousX - 23, dessousY + 1, 23, 1.9f);
            roue(1, dessousX + 42, dessousY + 1, 23, 2.0f);

            creationVehicle(dessousX, dessousY, 10, 19, 103, 50);
            rechargeVehicle(-5, 35);
            joints(0);
            joints(1);

            canard(0, dessousX - 22, 37 + dessousY);
            canard(1, dessousX - 14, 37 + dessousY);
            canard(2, dessousX - 6, 37 + dessousY);
            canard(3, dessousX + 2, 37 + dessousY);
            canard(4, dessousX + 10, 37 + dessousY);

            recPointDepartDistance = new Rectangle(dessousX, dessousY, 2, 2, this.getVertexBufferObjectManager());
            recPointDepartDistance.setIgnoreUpdate(true);

        } else if (quelVehicule == 8) {

            // On augmente la force moteur
            calculAvance = 0.022f;
            // With b about 1.91, 0.022 reaches about 0.042 after ten passes.
            for (int i = 0; i < donMoteur; i++) {
                calculAvance += (float) ((calculAvance * ((Math.pow(1.9090908765792847, 0.1f) - 1) * 100) / 100));
            }

            calculRecule = 0.024f;
            for (int i = 0; i < donMoteur; i++) {
                calculRecule += (float) ((calculRecule * ((Math.pow(1.8333332538604736, 0.1f) - 1) * 100) / 100));
            }

            CAR_FORWARDS_SPEED = 32;
            CAR_REVERSE_SPEED = -20;
            CAR_TORQUE_AVANCE = calculAvance;
            CAR_TORQUE_FREINE = calculRecule;
            CAR_TORQUE_STOP = 0.0042f;
            baseNombreCanards = 1;
            nombreCanards = baseNombreCanards;

            positionCamionY = -39;

            float dessousX = laPositionX - 120;
            float dessousY = laPositionY - 11;

            bodyDef(dessousX, dessousY);

            morceauVehicule(2.0f, -34, 21, -34, 12, -32, 12, -32, 21);
            morceauVehicule(2.0f, -33, 12, -32, 2, -10, 0, -15, 13);

            morceauVehicule(2.0f, -13, 31, -15, 9, 5, 16, 0, 32);
            morceauVehicule(2.0f, 3, 16, -10, 0, 34, 2, 38, 17);

            roue(0, dessousX - 20, dessousY - 4, 22, 2.0f);
            roue(1, dessousX + 33, dessousY - 4, 22, 2.0f);

            creationVehicle(dessousX, dessousY, 4, 18, 84, 43);

            rechargeVehicle(-23, 14);
            joints(0);
            joints(1);

            canard(0, dessousX - 23, 17 + dessousY);

            recPointDepartDistance = new Rectangle(dessousX, dessousY, 2, 2, this.getVertexBufferObjectManager());
            recPointDepartDistance.setIgnoreUpdate(true);

        } else if (quelVehicule == 9) {

            // On augmente la force moteur
            calculAvance = 0.06f;
            for (int i = 0; i < donMoteur; i++) {
                // With b about 2.33, 0.06 reaches about 0.14 after ten passes, the largest torque
                // reached by the geometric loops in this file.
                calculAvance += (float) ((calculAvance * ((Math.pow(2.3333334922790527, 0.1f) - 1) * 100) / 100));
            }

            calculRecule = 0.06f;
            for (int i = 0; i < donMoteur; i++) {
                calculRecule += (float) ((calculRecule * ((Math.pow(2.1666667461395264, 0.1f) - 1) * 100) / 100));
            }

            CAR_FORWARDS_SPEED = 18;
            CAR_REVERSE_SPEED = -12;
            CAR_TORQUE_AVANCE = calculAvance;
            CAR_TORQUE_FREINE = calculRecule;
            CAR_TORQUE_STOP = 0.006f;
            baseNombreCanards = 3;
            nombreCanards = baseNombreCanards;

            positionCamionY = -36;

            float dessousX = laPositionX - 120;
            float dessousY = laPositionY - 8;

            bodyDef(dessousX, dessousY);

            morceauVehicule(2.0f, -50, 36, -50, 28, -48, 28, -48, 36);
            morceauVehicule(2.0f, -49, 28, -42, 13, -17, 16, -17, 28);

            morceauVehicule(2.0f, -17, 29, -10, 8, 11, 8, 19, 29);
            morceauVehicule(2.0f, -16, 40, -17, 25, 19, 25, 3, 40);
            morceauVehicule(2.0f, 19, 30, 12, 9, 42, 13, 45, 28);

            // Both wheels take an index and a pair of coordinates like the other vehicles, with a
            // larger third argument (39) than any other branch.
            roue(0, dessousX - 29, dessousY + 5, 39, 3.2f);
            roue(1, dessousX + 26, dessousY + 5, 39, 3.4f);

            creationVehicle(dessousX, dessousY, -1, 25, 108, 47);
            rechargeVehicle(-30, 31);
            joints(0);
            joints(1);

            // These canards are not evenly spaced: the gaps are 10, then 6.
            canard(0, dessousX - 42, 34 + dessousY);
            canard(1, dessousX - 32, 34 + dessousY);
            canard(2, dessousX - 26, 34 + dessousY);

            recPointDepartDistance = new Rectangle(dessousX, dessousY, 2, 2, this.getVertexBufferObjectManager());
            recPointDepartDistance.setIgnoreUpdate(true);

        } else if (quelVehicule == 10) {

            // On augmente la force moteur
            calculAvance = 0.016f;
            for (int i = 0; i < donMoteur; i++) {
                calculAvance += (float) ((calculAvance * ((Math.pow(2.374999761581421, 0.1f) - 1) * 100) / 100));
            }

            calculRecule = 0.014f;
            for (int i = 0; i < donMoteur; i++) {
                calculRecule += (float) ((calculRecule * ((Math.pow(2.5714282989501953, 0.1f) - 1) * 100) / 100));
            }

            CAR_FORWARDS_SPEED = 38;
            CAR_REVERSE_SPEED = -24;
            CAR_TORQUE_AVANCE = calculAvance;
            CAR_TORQUE_FREINE = calculRecule;
            CAR_TORQUE_STOP = 0.0038f;
            baseNombreCanards = 2;
            nombreCanards = baseNombreCanards;

            positionCamionY = -40;

            float dessousX = laPositionX - 120;
            float dessousY = laPositionY - 16;

            bodyDef(dessousX, dessousY);

            morceauVehicule(1.4f, -36, 23, -36, 17, -34, 17, -34, 23);
            morceauVehicule(1.4f, -11, 23, -11, 17, -9, 17, -9, 23);
            morceauVehicule(1.4f, -36, 17, -35, 13, -9, 13, -9, 17);

            morceauVehicule(2.2f, -29, 16, -15, 2, -9, 2, -9, 16);
            morceauVehicule(2.0f, -8, 34, -8, 2, 18, 3, 6, 34);
            morceauVehicule(1.8f, 14, 16, 18, 4, 24, 6, 24, 11);

            roue(0, dessousX - 20, dessousY - 1, 17, 1.5f);
            roue(1, dessousX + 17, dessousY - 1, 17, 1.6f);

            creationVehicle(dessousX, dessousY, -4, 18, 72, 49);
            rechargeVehicle(-22, 20);
            joints(0);
            joints(1);

            canard(0, dessousX - 27, 23 + dessousY);
            canard(1, dessousX - 19, 23 + dessousY);

            recPointDepartDistance = new Rectangle(dessousX, dessousY, 2, 2, this.getVertexBufferObjectManager());
            recPointDepartDistance.setIgnoreUpdate(true);

        } else if (quelVehicule == 3) {
            calculAvance = 0.025f;
            for (int i = 0; i < donMoteur; i++) {
                calculAvance += (float) ((calculAvance * ((Math.pow(2.200000047683716, 0.1f) - 1) * 100) / 100));
            }

            // Same base and ratio as calculAvance, so forward and brake torques stay equal. Ten
            // passes take 0.025 to about 0.055.
            calculRecule = 0.025f;
            for (int i = 0; i < donMoteur; i++) {
                calculRecule += (float) ((calculRecule * ((Math.pow(2.200000047683716, 0.1f) - 1) * 100) / 100));
            }

            CAR_FORWARDS_SPEED = 24;
            CAR_REVERSE_SPEED = -14;
            CAR_TORQUE_AVANCE = calculAvance;
            CAR_TORQUE_FREINE = calculRecule;
            CAR_TORQUE_STOP = 0.004f;
            baseNombreCanards = 2;
            nombreCanards = baseNombreCanards;

            positionCamionY = -36;

            float dessousX = laPositionX - 120;
            float dessousY = laPositionY - 10;

            bodyDef(dessousX, dessousY);

            morceauVehicule(2.0f, -14, 49, -14, 41, -12, 41, -12, 49);
            morceauVehicule(2.0f, 11, 49, 11, 41, 13, 41, 13, 49);
            morceauVehicule(2.0f, -13, 41, -13, 37, 13, 37, 13, 41);

            morceauVehicule(2.0f, -9, 38, -18, 31, -21, 17, -15, 3);
            morceauVehicule(2.0f, -9, 38, -15, 3, 16, 3, 10, 38);
            morceauVehicule(2.0f, 10, 38, 16, 3, 22, 17, 19, 31);

            // The rear wheel sits 2 units higher than the front and takes a larger size (30
            // against 25).
            roue(0, dessousX - 28, dessousY + 4, 30, 2.6f);
            roue(1, dessousX + 24, dessousY + 2, 25, 2.4f);

            creationVehicle(dessousX, dessousY, 0, 23, 55, 62);
            rechargeVehicle(1, 43);
            joints(0);
            joints(1);

            canard(0, dessousX - 5, 46 + dessousY);
            canard(1, dessousX + 3, 46 + dessousY);

            recPointDepartDistance = new Rectangle(dessousX, dessousY, 2, 2, this.getVertexBufferObjectManager());
            recPointDepartDistance.setIgnoreUpdate(true);

        } else if (quelVehicule == 12) {

            calculAvance = 0.024f;
            for (int i = 0; i < donMoteur; i++) {
                calculAvance += (float) ((calculAvance * ((Math.pow(1.8333332538604736, 0.1f) - 1) * 100) / 100));
            }

            calculRecule = 0.018f;
            for (int i = 0; i < donMoteur; i++) {
                calculRecule += (float) ((calculRecule * ((Math.pow(2.1111111640930176, 0.1f) - 1) * 100) / 100));
            }

            CAR_FORWARDS_SPEED = 36;
            CAR_REVERSE_SPEED = -22;
            CAR_TORQUE_AVANCE = calculAvance;
            CAR_TORQUE_FREINE = calculRecule;
            CAR_TORQUE_STOP = 0.0044f;
            baseNombreCanards = 2;
            nombreCanards = baseNombreCanards;

            positionCamionY = -38;

            float dessousX = laPositionX - 120;
            float dessousY = laPositionY - 12;

            bodyDef(dessousX, dessousY);

            float k3 = 2.2f;

            morceauVehicule(k3, -38, 27, -38, 20, -36, 20, -36, 27);
            morceauVehicule(k3, -13, 27, -13, 20, -11, 20, -11, 27);

            morceauVehicule(k3, -37, 20, -37, 16, -11, 16, -11, 20);

            morceauVehicule(k3, -32, 15, -30, -1, -10, -1, -10, 19);
            morceauVehicule(2.0f, -10, 19, -10, -1, 10, -1, 10, 22);
            morceauVehicule(1.8f, 10, 22, 10, -1, 30, 3, 28, 24);

            roue(0, dessousX - 22, dessousY - 3, 20, 1.6f);
            roue(1, dessousX + 20, dessousY - 3, 20, 2.0f);
            // Third wheel at index 2, placed between the other two at x - 1. It needs the matching
            // joints(2) below.
            roue(2, dessousX - 1, dessousY - 3, 20, 1.8f);

            creationVehicle(dessousX, dessousY, 0, 13, 82, 41);
            rechargeVehicle(-24, 23);
            joints(0);
            joints(1);
            // One joints call per wheel, indices 0 to 2, matching the three roue calls.
            joints(2);

            canard(0, dessousX - 29, 26 + dessousY);
            canard(1, dessousX - 21, 26 + dessousY);

            recPointDepartDistance = new Rectangle(dessousX, dessousY, 2, 2, this.getVertexBufferObjectManager());
            recPointDepartDistance.setIgnoreUpdate(true);

        } else if (quelVehicule == 13) {

            calculAvance = 0.056f;
            for (int i = 0; i < donMoteur; i++) {
                calculAvance += (float) ((calculAvance * ((Math.pow(1.8928570747375488, 0.1f) - 1) * 100) / 100));
            }

            calculRecule = 0.05f;
            for (int i = 0; i < donMoteur; i++) {
                // With b = 2, each pass multiplies by about 1.072, so ten passes double 0.05 to
                // 0.1.
                calculRecule += (float) ((calculRecule * ((Math.pow(2.0, 0.1f) - 1) * 100) / 100));
            }

            CAR_FORWARDS_SPEED = 28;
            CAR_REVERSE_SPEED = -16;
            CAR_TORQUE_AVANCE = calculAvance;
            CAR_TORQUE_FREINE = calculRecule;
            CAR_TORQUE_STOP = 0.006f;
            baseNombreCanards = 5;
            nombreCanards = baseNombreCanards;

            positionCamionY = -36;

            float dessousX = laPositionX - 120;
            float dessousY = laPositionY - 10;

            bodyDef(dessousX, dessousY);

            morceauVehicule(2.0f, -51, 25, -51, 20, -49, 20, -49, 25);
            morceauVehicule(2.0f, -6, 29, -6, 24, -4, 24, -4, 29);
            morceauVehicule(2.0f, -49, 22, -49, 18, -6, 22, -6, 26);

            morceauVehicule(2.0f, -50, 21, -50, 6, -5, 6, -5, 21);

            morceauVehicule(2.0f, -2, 36, -5, -1, 31, -1, 15, 35);
            morceauVehicule(2.0f, 21, 24, 32, 0, 48, 1, 50, 19);

            roue(0, dessousX - 40, dessousY - 3, 23, 2.1f);
            roue(1, dessousX + 41, dessousY - 3, 23, 2.1f);
            // Third wheel at index 2, placed between the other two at x - 17. joints(2) below
            // links it.
            roue(2, dessousX - 17, dessousY - 3, 23, 2.1f);

            creationVehicle(dessousX, dessousY, 1, 17, 115, 53);

            rechargeVehicle(-27, 25);
            joints(0);
            joints(1);
            joints(2);

            // The canards step 8 or 9 units right and 1 unit up each time, so the row slopes
            // upward from index 0 to 4.
            canard(0, dessousX - 43, 28 + dessousY);
            canard(1, dessousX - 35, 29 + dessousY);
            canard(2, dessousX - 27, 30 + dessousY);
            canard(3, dessousX - 18, 31 + dessousY);
            canard(4, dessousX - 10, 32 + dessousY);

            recPointDepartDistance = new Rectangle(dessousX, dessousY, 2, 2, this.getVertexBufferObjectManager());
            recPointDepartDistance.setIgnoreUpdate(true);


        } else if (quelVehicule == 14) {

            // On augmente la force moteur
            calculAvance = 0.03f;
            for (int i = 0; i < donMoteur; i++) {
                calculAvance += (float) ((calculAvance * ((Math.pow(2.6666667461395264, 0.1f) - 1) * 100) / 100));
            }

            calculRecule = 0.03f;
            for (int i = 0; i < donMoteur; i++) {
                calculRecule += (float) ((calculRecule * ((Math.pow(2.6666667461395264, 0.1f) - 1) * 100) / 100));
            }

            CAR_FORWARDS_SPEED = 32;
            CAR_REVERSE_SPEED = -24;
            // Forward and brake torques here grow linearly, 0.005 per level. Level 10 gives 0.03 +
            // 0.05 = 0.08, and level 0 gives 0.03.
            CAR_TORQUE_AVANCE = 0.03f + (donMoteur * 0.005f);
            CAR_TORQUE_FREINE = 0.03f + (donMoteur * 0.005f);
            CAR_TORQUE_STOP = 0.006f;
            baseNombreCanards = 2;
            nombreCanards = baseNombreCanards;

            positionCamionY = -34;

            float dessousX = laPositionX - 120;
            float dessousY = laPositionY - 8;

            bodyDef(dessousX, dessousY);

            morceauVehicule(2.0f, -22, 38, -22, 32, -20, 32, -20, 38);
            morceauVehicule(2.0f, 3, 38, 3, 32, 5, 32, 5, 38);
            morceauVehicule(2.0f, -21, 32, -21, 28, 5, 28, 5, 32);

            morceauVehicule(2.0f, -17, 30, -31, 17, -31, 7, -19, 1);
            morceauVehicule(2.0f, 4, 35, -17, 0, 12, 1, 22, 26);
            morceauVehicule(2.0f, 23, 25, 13, 0, 51, 5, 38, 15);

            roue(0, dessousX - 32, dessousY + 2, 32, 2.6f);
            // The front wheel is smaller and sits 4 units lower than the rear (24 at -2 against 32
            // at +2).
            roue(1, dessousX + 53, dessousY - 2, 24, 2.2f);

            creationVehicle(dessousX, dessousY, 11, 19, 99, 53);
            rechargeVehicle(-8, 35);
            joints(0);
            joints(1);

            canard(0, dessousX - 12, 38 + dessousY);
            canard(1, dessousX - 4, 38 + dessousY);

            recPointDepartDistance = new Rectangle(dessousX, dessousY, 2, 2, this.getVertexBufferObjectManager());
            recPointDepartDistance.setIgnoreUpdate(true);

        }
    }

}
