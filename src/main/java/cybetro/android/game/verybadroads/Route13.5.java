package cybetro.android.game.verybadroads;

import com.badlogic.gdx.physics.box2d.BodyDef;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.ui.activity.BaseGameActivity;

/**
 * Builds the selected vehicle from pieces, wheels and canards. Its engine and brake torques are
 * derived from the number of engine upgrades.
 */
public class Route13 extends BaseGameActivity {
	
	private Rectangle recPointDepartDistance;//carré représentant la position et la distance de départ de la voiture

	private int quelVehicule = 0;//représente la voiture que l'on va charger
	private int donMoteur = 0;//nombre d'améliorations du moteur
	private float laPositionX = 0;//position X où l'on va charger la voiture
	private float laPositionY = 0;//position Y où l'on va charger la voiture
	private BodyDef[] bodyDef = new BodyDef[16];//jusqu'à 16 morceaux de voiture
	private int baseNombreCanards = 8;//pour les canards
	private int nombreCanards = 8;//pour les canards

	/**
	 * These defaults hold only until creationVoiture runs a branch, and every branch overwrites
	 * all five.
	 */
	private float CAR_TORQUE_AVANCE = 0.045f;//puissance du moteur
	private float CAR_FORWARDS_SPEED = 40;//vitesse maximum
	private float CAR_TORQUE_FREINE = 0.045f;//puissance du frein
	/**
	 * Reverse speed is negative in every vehicle, from -12 to -30.
	 */
	private float CAR_REVERSE_SPEED = -20;//vitesse de recul
	private float CAR_TORQUE_STOP = 0.005f;//puissance du régulier
	
	/**
	 * Reset to a per-vehicle base and raised once per engine upgrade on each creation.
	 */
	private float calculAvance = 0;//variable de calcul de la puissance du moteur
	private float calculRecule = 0;//variable de calcul de la puissance du frein

	/**
	 * Every vehicle sets this between -40 and -34.
	 */
	private float positionCamionY = 0;//position Y du camion par rapport à la voiture
	
//----------------------------------------------------------------------------------------
//CRÉATION
//----------------------------------------------------------------------------------------
	/*
	 * Crée le véhicule choisi (quelVehicule) à la position laPositionX, laPositionY,
	 * avec ses réglages moteur, ses morceaux, ses roues et ses canards.
	 */
	public void creationVoiture() {
		// Only the values 0 to 14 are handled. Any other quelVehicule builds nothing and leaves
		// the torques, speeds, canard counts and recPointDepartDistance as they were.
		if (quelVehicule == 0) {

			// The base is reassigned on every call, so running creationVoiture again starts from
			// scratch and does not stack upgrades already applied.
			calculAvance = 0.020f;
			// Each pass multiplies calculAvance by Math.pow(2.10f, 0.10f), about 1.077, since the
			// *100 and /100 cancel. So n upgrades give 0.020 × 2.10^(n/10): five give about 0.029
			// and ten about 0.042. Each step is cast back to float, so the result can drift
			// slightly from that closed form.
			for (int i = 0 ; i < donMoteur ; i ++) calculAvance = calculAvance + (float)((calculAvance * ((Math.pow(2.10f, 0.10f) - 1)*100))/100);

			CAR_FORWARDS_SPEED = 38;
			CAR_REVERSE_SPEED = -20;
			CAR_TORQUE_AVANCE = calculAvance;
			// This vehicle brakes with the same torque it drives with, so braking follows the
			// forward upgrade curve.
			CAR_TORQUE_FREINE = calculAvance;
			CAR_TORQUE_STOP = 0.0042f;

			// The base and current canard counts start equal, and equal to the number of canard
			// calls in this branch.
			baseNombreCanards = 4;
			nombreCanards = 4;
			positionCamionY = -40;

			// The vehicle origin is 120 units left of laPositionX. The vertical offset differs per
			// vehicle, from -8 to -16.
			float x = -120 + laPositionX;
			float y = -16 + laPositionY;

			// Every branch keeps the same order: bodyDef at the origin, then the pieces, the
			// wheels, creationVehicle, rechargeVehicle, one joints call per wheel, then the
			// canards and the start marker. A new vehicle should follow this order.
			bodyDef (x, y);
			
            // The first three pieces form two posts 2 units wide (x -28 to -26 and 11 to 13) with
            // a bar between them at y 30 to 34. The canard calls further down are placed between
            // these posts, at x -19 to 5.
            morceauVehicule (2, -28, 39, -28, 26, -26, 26, -26, 39);//densité puis quatre sommets x, y

            morceauVehicule (2, 11, 39, 11, 27, 13, 27, 13, 39);

            morceauVehicule (2, -26, 34, -26, 30, 11, 30, 11, 34);
					
            morceauVehicule (2, -25, 25, -32, 21, -34, 13, -26, 7);

            morceauVehicule (2, 15, 22, 30, 7, 34, 12, 27, 21);
				
            morceauVehicule (2, -24, 27, -26, 6, 29, 6, 10, 27);

			// The index given here is passed again to joints. Every roue index has its own joints
			// call, so adding a wheel means adding both.
			roue (0, x - 27, y + 3, 20, 1.9f);

			roue (1, x + 28, y + 3, 20, 1.9f);



			creationVehicle(x, y, 0, 24, 90, 45);

			rechargeVehicle(-6, 37);
            
            joints(0);
            
            joints(1);

			// There is one canard call per counted canard, indices 0 to 3, 8 units apart. Adding
			// or removing one means changing the counts above as well.
			canard(0, x-19, y + 39);

			canard(1, x-11, y + 39);

			canard(2, x-3, y + 39);

			canard(3, x + 5, y + 39);
    		
    		//POINT DE DÉPART
    		recPointDepartDistance = new Rectangle(x, y, 2, 2, this.getVertexBufferObjectManager());
    		// The 2 × 2 marker sits at the same x, y given to bodyDef. Its updates are skipped, so
    		// it keeps that start point for the distance.
    		recPointDepartDistance.setIgnoreUpdate(true);
    		
		}
	 	
		 else if (quelVehicule == 1) {

			calculAvance = 0.017f;
			// This uses the same compounding as the first vehicle. Ten upgrades give 0.017 ×
			// 3.3529 ≈ 0.057 of forward torque, and the brake loop below gives 0.018 × 3.2222 ≈
			// 0.058.
			for (int i = 0 ; i < donMoteur ; i ++) calculAvance = calculAvance + (float)((calculAvance * ((Math.pow(3.3529410362243652, 0.10f) - 1)*100))/100);

			calculRecule = 0.018f;
			for (int i = 0 ; i < donMoteur ; i ++) calculRecule = calculRecule + (float)((calculRecule * ((Math.pow(3.222222328186035, 0.10f) - 1)*100))/100);

			CAR_FORWARDS_SPEED = 36;
			CAR_REVERSE_SPEED = -22;
	  		CAR_TORQUE_AVANCE = calculAvance;
			CAR_TORQUE_FREINE = calculRecule;
			CAR_TORQUE_STOP = 0.0057f;

			baseNombreCanards = 1;
			nombreCanards = 1;
			positionCamionY = -34;

			float x = -120 + laPositionX;
			float y = -10 + laPositionY;

			bodyDef (x, y);
		
            morceauVehicule (2.5f, -20, 37, -20, 30, -18, 30, -18, 37);//densité puis quatre sommets x, y

            morceauVehicule (2.5f, -2, 37, -2, 30, 0, 30, 0, 37);

            morceauVehicule (2.5f, -18, 30, -18, 26, 1, 26, 1, 30);
					
            morceauVehicule (2.5f, -16, 28, -20, 5, 12, 5, -2, 28);

            morceauVehicule (2.5f, 9, 11, 13, 5, 32, 5, 32, 6);
				
            morceauVehicule (2.5f, 32, 6, 43, 4, 41, 11, 35, 11);
			
			roue (0, x - 24, y + 1, 22, 2.4f);

			roue (1, x + 45, y + 1, 22, 2.4f);




			creationVehicle(x, y, 11, 20, 85, 47);

			rechargeVehicle(-8, 32);
            
            joints(0);
            
            joints(1);

			canard(0, x-11, y + 35);
    		
    		//POINT DE DÉPART
    		recPointDepartDistance = new Rectangle(x, y, 2, 2, this.getVertexBufferObjectManager());
    		recPointDepartDistance.setIgnoreUpdate(true);

		}
	 	
		 else if (quelVehicule == 4) {

			calculAvance = 0.018f;
			// Ten upgrades give 0.018 × 1.7222 ≈ 0.031 forward; the brake loop below gives 0.016 ×
			// 1.75 = 0.028.
			for (int i = 0 ; i < donMoteur ; i ++) calculAvance = calculAvance + (float)((calculAvance * ((Math.pow(1.7222222089767456, 0.10f) - 1)*100))/100);

			calculRecule = 0.016f;
			for (int i = 0 ; i < donMoteur ; i ++) calculRecule = calculRecule + (float)((calculRecule * ((Math.pow(1.75, 0.10f) - 1)*100))/100);

			CAR_FORWARDS_SPEED = 38;
			CAR_REVERSE_SPEED = -18;
	  		CAR_TORQUE_AVANCE = calculAvance;
			CAR_TORQUE_FREINE = calculRecule;
			CAR_TORQUE_STOP = 0.003f;

			baseNombreCanards = 5;
			nombreCanards = 5;
			positionCamionY = -39;

			float x = -120 + laPositionX;
			float y = -11 + laPositionY;

			bodyDef (x, y);
		
            morceauVehicule (1.5f, -32, 31, -32, 28, -30, 28, -30, 31);//densité puis quatre sommets x, y

            morceauVehicule (1.5f, 16, 31, 16, 28, 18, 28, 18, 31);

            morceauVehicule (1.5f, -29, 28, -29, 24, 18, 24, 18, 28);
					
            morceauVehicule (1.3f, -26, 29, -34, 26, 24, 25, 13, 28);

            morceauVehicule (1.3f, -36, 26, -42, 18,35, 16, 26, 25);
				
            morceauVehicule (1.3f, -50, 16, -42, 1, 46, 1, 56, 14);
			
			roue (0, x - 35, y - 1, 19, 1.9f);

			roue (1, x + 42, y - 1, 19, 1.9f);




			creationVehicle(x, y, 2, 18, 122, 47);

			rechargeVehicle(-6, 32);
            
            joints(0);
            
            joints(1);

			canard(0, x-22, y + 35);

			canard(1, x-14, y + 35);

			canard(2, x-6, y + 35);

			canard(3, x + 2, y + 35);

			canard(4, x + 10, y + 35);
    		
    		//POINT DE DÉPART
    		recPointDepartDistance = new Rectangle(x, y, 2, 2, this.getVertexBufferObjectManager());
    		recPointDepartDistance.setIgnoreUpdate(true);
    		
		}
	 	
		 else if (quelVehicule == 11) {

			calculAvance = 0.026f;
			for (int i = 0 ; i < donMoteur ; i ++) calculAvance = calculAvance + (float)((calculAvance * ((Math.pow(1.7692307233810425, 0.10f) - 1)*100))/100);

			calculRecule = 0.024f;
			for (int i = 0 ; i < donMoteur ; i ++) calculRecule = calculRecule + (float)((calculRecule * ((Math.pow(1.8333332538604736, 0.10f) - 1)*100))/100);

			CAR_FORWARDS_SPEED = 50;
			CAR_REVERSE_SPEED = -30;
	  		CAR_TORQUE_AVANCE = calculAvance;
			CAR_TORQUE_FREINE = calculRecule;
			CAR_TORQUE_STOP = 0.0046f;

			baseNombreCanards = 1;
			nombreCanards = 1;
			positionCamionY = -40;

			float x = -120 + laPositionX;
			float y = -12 + laPositionY;

			bodyDef (x, y);
		
            morceauVehicule (2f, -36, 32, -36, 22, -34, 22, -34, 32);//densité puis quatre sommets x, y

            morceauVehicule (2f, -18, 32, -18, 22, -16, 22, -16, 32);

            morceauVehicule (2f, -35, 22, -35, 18, -16, 18, -16, 22);
					
            morceauVehicule (2.2f, -18, 21, -32, 16, 24, 14, 12, 21);

            morceauVehicule (1.8f, -32, 16, -34, 5, 50, 1, 55, 10);
			
			roue (0, x - 26, y - 1, 19, 1.6f);

			roue (1, x + 42, y - 1, 19, 1.7f);



			creationVehicle(x, y, 11, 14, 106, 41);

			rechargeVehicle(-25, 24);
            
            joints(0);
            
            joints(1);

			canard(0, x-26, y + 26);
    		
    		//POINT DE DÉPART
    		recPointDepartDistance = new Rectangle(x, y, 2, 2, this.getVertexBufferObjectManager());
    		recPointDepartDistance.setIgnoreUpdate(true);
    		
		}
	 	
		 else if (quelVehicule == 2) {

			calculAvance = 0.024f;
			for (int i = 0 ; i < donMoteur ; i ++) calculAvance = calculAvance + (float)((calculAvance * ((Math.pow(2.25, 0.10f) - 1)*100))/100);

			calculRecule = 0.020f;
			for (int i = 0 ; i < donMoteur ; i ++) calculRecule = calculRecule + (float)((calculRecule * ((Math.pow(2.50f, 0.10f) - 1)*100))/100);

			CAR_FORWARDS_SPEED = 36;
			CAR_REVERSE_SPEED = -22;
			CAR_TORQUE_AVANCE = calculAvance;
			CAR_TORQUE_FREINE = calculRecule;
			CAR_TORQUE_STOP = 0.0054f;

			baseNombreCanards = 7;
			nombreCanards = 7;
			positionCamionY = -40;

			float x = -120 + laPositionX;
			float y = -12 + laPositionY;

			bodyDef (x, y);

//gauche
            morceauVehicule (1f, -38, 36, -38, 32, -36, 32, -36, 36);//densité puis quatre sommets x, y
//droite
            morceauVehicule (1f, 22, 36, 22, 32, 24, 32, 24, 36);
//centre
            morceauVehicule (1f, -37, 32, -37, 28, 24, 28, 24, 32);
					
            morceauVehicule (1.5f, -37, 31, -42, 16, 42, 17, 29, 30);

            morceauVehicule (1.5f, -42, 16, -36, 2, 32, 2, 42, 17);
			
			roue (0, x - 28, y - 2, 20, 1.6f);

			roue (1, x + 30, y - 2, 20, 1.6f);




			creationVehicle(x, y, 0, 20, 96, 51);

			rechargeVehicle(-7, 35);
            
            joints(0);
            
            joints(1);

			canard(0, x-30, y + 38);

			canard(1, x-22, y + 38);

			canard(2, x-14, y + 38);

			canard(3, x-6, y + 38);//-8 distance de base

			canard(4, x+2, y + 38);

			canard(5, x+10, y + 38);

			canard(6, x+18, y + 38);
    		
    		//POINT DE DÉPART
    		recPointDepartDistance = new Rectangle(x, y, 2, 2, this.getVertexBufferObjectManager());
    		recPointDepartDistance.setIgnoreUpdate(true);

		}
	 	
		 else if (quelVehicule == 5) {

			calculAvance = 0.04f;
			for (int i = 0 ; i < donMoteur ; i ++) calculAvance = calculAvance + (float)((calculAvance * ((Math.pow(2.250000238418579, 0.10f) - 1)*100))/100);

			calculRecule = 0.04f;
			// Forward and brake share both the base and the factor, so they stay equal at any
			// upgrade count.
			for (int i = 0 ; i < donMoteur ; i ++) calculRecule = calculRecule + (float)((calculRecule * ((Math.pow(2.250000238418579, 0.10f) - 1)*100))/100);

			CAR_FORWARDS_SPEED = 21;
			CAR_REVERSE_SPEED = -12;
			CAR_TORQUE_AVANCE = calculAvance;
			CAR_TORQUE_FREINE = calculRecule;
			CAR_TORQUE_STOP = 0.0084f;

			baseNombreCanards = 2;
			nombreCanards = 2;
			positionCamionY = -34;

			float x = -120 + laPositionX;
			float y = -8 + laPositionY;

			bodyDef (x, y);
		
            morceauVehicule (2, -19, 50, -19, 40, -17, 40, -17, 50);//densité puis quatre sommets x, y

            morceauVehicule (2, 8, 50, 8, 40, 10, 40, 10, 50);

            morceauVehicule (2, -16, 40, -16, 36, 10, 36, 10, 40);
					
            morceauVehicule (2.2f, -16, 39, -21, 23, 16, 21, 11, 39);

            morceauVehicule (2.2f, -22, 23, -28, 14, 36, 2, 43, 17);
			
			morceauVehicule (2.2f, -10, 10, -10, -1, 10, -1, 10, 1);
			
			roue (0, x - 16, y + 5, 36, 2.6f);

			roue (1, x + 33, y + 0, 26, 2.2f);




			creationVehicle(x, y, 7, 24, 86, 60);

			rechargeVehicle(-2, 43);
            
            joints(0);
            
            joints(1);

			canard(0, x-7, y + 46);

			canard(1, x+1, y + 46);
    		
    		//POINT DE DÉPART
    		recPointDepartDistance = new Rectangle(x, y, 2, 2, this.getVertexBufferObjectManager());
    		recPointDepartDistance.setIgnoreUpdate(true);

		}
	 	
		 else if (quelVehicule == 6) {

			calculAvance = 0.019f;
			for (int i = 0 ; i < donMoteur ; i ++) calculAvance = calculAvance + (float)((calculAvance * ((Math.pow(2.0526316165924072, 0.10f) - 1)*100))/100);

			calculRecule = 0.018f;
			for (int i = 0 ; i < donMoteur ; i ++) calculRecule = calculRecule + (float)((calculRecule * ((Math.pow(2.1111111640930176, 0.10f) - 1)*100))/100);

			CAR_FORWARDS_SPEED = 40;
			CAR_REVERSE_SPEED = -22;
			CAR_TORQUE_AVANCE = calculAvance;
			CAR_TORQUE_FREINE = calculRecule;
			CAR_TORQUE_STOP = 0.0039f;

			baseNombreCanards = 3;
			nombreCanards = 3;
			positionCamionY = -40;

			float x = -120 + laPositionX;
			float y = -11 + laPositionY;

			bodyDef (x, y);
		
            morceauVehicule (1.8f, -43, 22, -43, 17, -41, 17, -41, 22);//densité puis quatre sommets x, y

            morceauVehicule (1.8f, -40, 17, -32, 3, -11, 0, -11, 17);

            morceauVehicule (1.8f, -10, 30, -10, 0, 11, 0, 9, 29);
					
            morceauVehicule (1.8f, 11, 19, 12, 0, 37, 7, 35, 16);

			roue (0, x - 28, y - 2, 19, 1.9f);

			roue (1, x + 34, y - 2, 19, 1.9f);



			creationVehicle(x, y, 0, 17, 93, 44);

			rechargeVehicle(-24, 18);
            
            joints(0);
            
            joints(1);

			canard(0, x-34, y + 21);

			canard(1, x-26, y + 21);

			canard(2, x-18, y + 21);
    		
    		//POINT DE DÉPART
    		recPointDepartDistance = new Rectangle(x, y, 2, 2, this.getVertexBufferObjectManager());
    		recPointDepartDistance.setIgnoreUpdate(true);

		}
	 	
		 else if (quelVehicule == 7) {

			calculAvance = 0.032f;
			for (int i = 0 ; i < donMoteur ; i ++) calculAvance = calculAvance + (float)((calculAvance * ((Math.pow(1.9374998807907104, 0.10f) - 1)*100))/100);

			calculRecule = 0.028f;
			for (int i = 0 ; i < donMoteur ; i ++) calculRecule = calculRecule + (float)((calculRecule * ((Math.pow(2.0714285373687744, 0.10f) - 1)*100))/100);

			CAR_FORWARDS_SPEED = 32;
			CAR_REVERSE_SPEED = -26;
			CAR_TORQUE_AVANCE = calculAvance;
			CAR_TORQUE_FREINE = calculRecule;
			CAR_TORQUE_STOP = 0.0062f;

			baseNombreCanards = 5;
			nombreCanards = 5;
			positionCamionY = -38;

			float x = -120 + laPositionX;
			float y = -10 + laPositionY;

			bodyDef (x, y);
		
            morceauVehicule (2f, -30, 35, -30, 31, -28, 31, -28, 35);//densité puis quatre sommets x, y

            morceauVehicule (2f, 16, 35, 16, 31, 18, 31, 18, 35);

            morceauVehicule (2f, -29, 31, -29, 27, 18, 27, 18, 31);
					
            morceauVehicule (1.8f, -33, 28, -33, 5, -4, 2, -5, 29);

            morceauVehicule (1.8f, -4, 29, -2, 2, 32, 2, 21, 28);
				
            morceauVehicule (1.8f, 26, 19, 33, 3, 50, 8, 48, 17);
			
			roue (0, x - 23, y + 1, 23, 1.9f);

			roue (1, x + 42, y + 1, 23, 2f);




			creationVehicle(x, y, 10, 19, 103, 50);

			rechargeVehicle(-5, 35);
            
            joints(0);
            
            joints(1);

			canard(0, x-22, y + 37);

			canard(1, x-14, y + 37);

			canard(2, x-6, y + 37);

			canard(3, x + 2, y + 37);

			canard(4, x + 10, y + 37);
    		
    		//POINT DE DÉPART
    		recPointDepartDistance = new Rectangle(x, y, 2, 2, this.getVertexBufferObjectManager());
    		recPointDepartDistance.setIgnoreUpdate(true);

		}
	 	
		 else if (quelVehicule == 8) {

			calculAvance = 0.022f;
			for (int i = 0 ; i < donMoteur ; i ++) calculAvance = calculAvance + (float)((calculAvance * ((Math.pow(1.9090908765792847, 0.10f) - 1)*100))/100);

			calculRecule = 0.024f;
			for (int i = 0 ; i < donMoteur ; i ++) calculRecule = calculRecule + (float)((calculRecule * ((Math.pow(1.8333332538604736, 0.10f) - 1)*100))/100);

			CAR_FORWARDS_SPEED = 32;
			CAR_REVERSE_SPEED = -20;
			CAR_TORQUE_AVANCE = calculAvance;
			CAR_TORQUE_FREINE = calculRecule;
			CAR_TORQUE_STOP = 0.0042f;

			baseNombreCanards = 1;
			nombreCanards = 1;
			positionCamionY = -39;

			float x = -120 + laPositionX;
			float y = -11 + laPositionY;

			bodyDef (x, y);
		
            morceauVehicule (2f, -34, 21, -34, 12, -32, 12, -32, 21);//densité puis quatre sommets x, y


            morceauVehicule (2f, -33, 12, -32, 2, -10, 0, -15, 13);

            morceauVehicule (2f, -13, 31, -15, 9, 5, 16, 0, 32);
				
            morceauVehicule (2f, 3, 16, -10, 0, 34, 2, 38, 17);

			roue (0, x - 20, y - 4, 22, 2f);

			roue (1, x + 33, y - 4, 22, 2f);



			creationVehicle(x, y, 4, 18, 84, 43);

			rechargeVehicle(-23, 14);
            
            joints(0);
            
            joints(1);

			canard(0, x-23, y + 17);
    		
    		//POINT DE DÉPART
    		recPointDepartDistance = new Rectangle(x, y, 2, 2, this.getVertexBufferObjectManager());
    		recPointDepartDistance.setIgnoreUpdate(true);

		}
	 	
		 else if (quelVehicule == 9) {

			calculAvance = 0.06f;
			for (int i = 0 ; i < donMoteur ; i ++) calculAvance = calculAvance + (float)((calculAvance * ((Math.pow(2.3333334922790527, 0.10f) - 1)*100))/100);

			calculRecule = 0.06f;
			for (int i = 0 ; i < donMoteur ; i ++) calculRecule = calculRecule + (float)((calculRecule * ((Math.pow(2.1666667461395264, 0.10f) - 1)*100))/100);

			CAR_FORWARDS_SPEED = 18;
			CAR_REVERSE_SPEED = -12;
			CAR_TORQUE_AVANCE = calculAvance;
			CAR_TORQUE_FREINE = calculRecule;
			CAR_TORQUE_STOP = 0.006f;

			baseNombreCanards = 3;
			nombreCanards = 3;
			positionCamionY = -36;

			float x = -120 + laPositionX;
			float y = -8 + laPositionY;

			bodyDef (x, y);
		
            morceauVehicule (2f, -50, 36, -50, 28, -48, 28, -48, 36);//densité puis quatre sommets x, y

            morceauVehicule (2f, -49, 28, -42, 13, -17, 16, -17, 28);

            morceauVehicule (2f, -17, 29, -10, 8, 11, 8, 19, 29);
					
            morceauVehicule (2f, -16, 40, -17, 25, 19, 25, 3, 40);

            morceauVehicule (2f, 19, 30, 12, 9, 42, 13, 45, 28);
			
			roue (0, x - 29, y + 5, 39, 3.2f);

			roue (1, x + 26, y + 5, 39, 3.4f);



			creationVehicle(x, y, -1, 25, 108, 47);

			rechargeVehicle(-30, 31);
            
            joints(0);
            
            joints(1);

			canard(0, x-42, y + 34);

			canard(1, x-32, y + 34);

			canard(2, x-26, y + 34);
    		
    		//POINT DE DÉPART
    		recPointDepartDistance = new Rectangle(x, y, 2, 2, this.getVertexBufferObjectManager());
    		recPointDepartDistance.setIgnoreUpdate(true);

		}
	 	
		 else if (quelVehicule == 10) {

			calculAvance = 0.016f;
			for (int i = 0 ; i < donMoteur ; i ++) calculAvance = calculAvance + (float)((calculAvance * ((Math.pow(2.374999761581421, 0.10f) - 1)*100))/100);

			calculRecule = 0.014f;
			for (int i = 0 ; i < donMoteur ; i ++) calculRecule = calculRecule + (float)((calculRecule * ((Math.pow(2.5714282989501953, 0.10f) - 1)*100))/100);

			CAR_FORWARDS_SPEED = 38;
			CAR_REVERSE_SPEED = -24;
			CAR_TORQUE_AVANCE = calculAvance;
			CAR_TORQUE_FREINE = calculRecule;
			CAR_TORQUE_STOP = 0.0038f;

			baseNombreCanards = 2;
			nombreCanards = 2;
			positionCamionY = -40;

			float x = -120 + laPositionX;
			float y = -16 + laPositionY;

			bodyDef (x, y);
		
            morceauVehicule (1.4f, -36, 23, -36, 17, -34, 17, -34, 23);//densité puis quatre sommets x, y

            morceauVehicule (1.4f, -11, 23, -11, 17, -9, 17, -9, 23);

            morceauVehicule (1.4f, -36, 17, -35, 13, -9, 13, -9, 17);
					
            morceauVehicule (2.2f, -29, 16, -15, 2, -9, 2, -9, 16);

            morceauVehicule (2f, -8, 34, -8, 2, 18, 3, 6, 34);
				
            morceauVehicule (1.8f, 14, 16, 18, 4, 24, 6, 24, 11);

			roue (0, x - 20, y - 1, 17, 1.5f);

			roue (1, x + 17, y - 1, 17, 1.6f);



			creationVehicle(x, y, -4, 18, 72, 49);

			rechargeVehicle(-22, 20);
            
            joints(0);
            
            joints(1);

			canard(0, x-27, y + 23);

			canard(1, x-19, y + 23);
    		
    		//POINT DE DÉPART
    		recPointDepartDistance = new Rectangle(x, y, 2, 2, this.getVertexBufferObjectManager());
    		recPointDepartDistance.setIgnoreUpdate(true);

		}
	 	
		 else if (quelVehicule == 3) {

			calculAvance = 0.025f;
			for (int i = 0 ; i < donMoteur ; i ++) calculAvance = calculAvance + (float)((calculAvance * ((Math.pow(2.200000047683716, 0.10f) - 1)*100))/100);

			calculRecule = 0.025f;
			// Forward and brake share both the base and the factor, so they stay equal at any
			// upgrade count.
			for (int i = 0 ; i < donMoteur ; i ++) calculRecule = calculRecule + (float)((calculRecule * ((Math.pow(2.200000047683716, 0.10f) - 1)*100))/100);

			CAR_FORWARDS_SPEED = 24;
			CAR_REVERSE_SPEED = -14;
			CAR_TORQUE_AVANCE = calculAvance;
			CAR_TORQUE_FREINE = calculRecule;
			CAR_TORQUE_STOP = 0.004f;

			baseNombreCanards = 2;
			nombreCanards = 2;
			positionCamionY = -36;

			float x = -120 + laPositionX;
			float y = -10 + laPositionY;

			bodyDef (x, y);
		
            morceauVehicule (2f, -14, 49, -14, 41, -12, 41, -12, 49);//densité puis quatre sommets x, y

            morceauVehicule (2f, 11, 49, 11, 41, 13, 41, 13, 49);

            morceauVehicule (2f, -13, 41, -13, 37, 13, 37, 13, 41);
					
            morceauVehicule (2f, -9, 38, -18, 31, -21, 17, -15, 3);

            morceauVehicule (2f, -9, 38, -15, 3, 16, 3, 10, 38);
				
            morceauVehicule (2f, 10, 38, 16, 3, 22, 17, 19, 31);
			
			
			roue (0, x - 28, y + 4, 30, 2.6f);

			roue (1, x + 24, y + 2, 25, 2.4f);



			creationVehicle(x, y, 0, 23, 55, 62);

			rechargeVehicle(1, 43);
            
            joints(0);
            
            joints(1);

			canard(0, x-5, y + 46);

			canard(1, x+3, y + 46);
    		
    		//POINT DE DÉPART
    		recPointDepartDistance = new Rectangle(x, y, 2, 2, this.getVertexBufferObjectManager());
    		recPointDepartDistance.setIgnoreUpdate(true);

         }
	 	
		 else if (quelVehicule == 12) {

			calculAvance = 0.024f;
			for (int i = 0 ; i < donMoteur ; i ++) calculAvance = calculAvance + (float)((calculAvance * ((Math.pow(1.8333332538604736, 0.10f) - 1)*100))/100);

			calculRecule = 0.018f;
			for (int i = 0 ; i < donMoteur ; i ++) calculRecule = calculRecule + (float)((calculRecule * ((Math.pow(2.1111111640930176, 0.10f) - 1)*100))/100);

			CAR_FORWARDS_SPEED = 36;
			CAR_REVERSE_SPEED = -22;
			CAR_TORQUE_AVANCE = calculAvance;
			CAR_TORQUE_FREINE = calculRecule;
			CAR_TORQUE_STOP = 0.0044f;

			baseNombreCanards = 2;
			nombreCanards = 2;
			positionCamionY = -38;

			float x = -120 + laPositionX;
			float y = -12 + laPositionY;

			bodyDef (x, y);
		
            morceauVehicule (2.2f, -38, 27, -38, 20, -36, 20, -36, 27);//densité puis quatre sommets x, y

            morceauVehicule (2.2f, -13, 27, -13, 20, -11, 20, -11, 27);

            morceauVehicule (2.2f, -37, 20, -37, 16, -11, 16, -11, 20);
					
            morceauVehicule (2.2f, -32, 15, -30, -1, -10, -1, -10, 19);

            morceauVehicule (2f, -10, 19, -10, -1, 10, -1, 10, 22);

            morceauVehicule (1.8f, 10, 22, 10, -1, 30, 3, 28, 24);
			
			
			roue (0, x - 22, y - 3, 20, 1.6f);

			roue (1, x + 20, y - 3, 20, 2f);

			// A third wheel sits between the other two, at x - 1. It is paired with joints(2) at
			// the end of this branch.
			roue (2, x - 1, y - 3, 20, 1.8f);



			creationVehicle(x, y, 0, 13, 82, 41);

			rechargeVehicle(-24, 23);
            
            joints(0);
            
            joints(1);
            
            joints(2);

			canard(0, x-29, y + 26);

			canard(1, x-21, y + 26);
    		
    		//POINT DE DÉPART
    		recPointDepartDistance = new Rectangle(x, y, 2, 2, this.getVertexBufferObjectManager());
    		recPointDepartDistance.setIgnoreUpdate(true);

		}
	 	
		 else if (quelVehicule == 13) {

			calculAvance = 0.056f;
			for (int i = 0 ; i < donMoteur ; i ++) calculAvance = calculAvance + (float)((calculAvance * ((Math.pow(1.8928570747375488, 0.10f) - 1)*100))/100);

			calculRecule = 0.050f;
			for (int i = 0 ; i < donMoteur ; i ++) calculRecule = calculRecule + (float)((calculRecule * ((Math.pow(2, 0.10f) - 1)*100))/100);

			CAR_FORWARDS_SPEED = 28;
			CAR_REVERSE_SPEED = -16;
			CAR_TORQUE_AVANCE = calculAvance;
			CAR_TORQUE_FREINE = calculRecule;
			CAR_TORQUE_STOP = 0.006f;

			baseNombreCanards = 5;
			nombreCanards = 5;
			positionCamionY = -36;

			float x = -120 + laPositionX;
			float y = -10 + laPositionY;

			bodyDef (x, y);
		
            morceauVehicule (2f, -51, 25, -51, 20, -49, 20, -49, 25);//densité puis quatre sommets x, y

            morceauVehicule (2f, -6, 29, -6, 24, -4, 24, -4, 29);

            morceauVehicule (2f, -49, 22, -49, 18, -6, 22, -6, 26);
					
            morceauVehicule (2f, -50, 21, -50, 6, -5, 6, -5, 21);

            morceauVehicule (2f, -2, 36, -5, -1, 31, -1, 15, 35);

            morceauVehicule (2f, 21, 24, 32, 0, 48, 1, 50, 19);
			
			
			roue (0, x - 40, y - 3, 23, 2.1f);

			roue (1, x + 41, y - 3, 23, 2.1f);

			// A third wheel sits between the front and rear ones, at x - 17. It is paired with
			// joints(2) at the end of this branch.
			roue (2, x - 17, y - 3, 23, 2.1f);



			creationVehicle(x, y, 1, 17, 115, 53);

			rechargeVehicle(-27, 25);
            
            joints(0);
            
            joints(1);
            
            joints(2);

			canard(0, x-43, y + 28);

			// These canards climb one unit each, from y + 28 to y + 32. This follows the sloped
			// bar piece above, whose top rises from 22 at x -49 to 26 at x -6.
			canard(1, x-35, y + 29);

			canard(2, x-27, y + 30);

			canard(3, x-18, y + 31);

			canard(4, x-10, y + 32);
    		
    		//POINT DE DÉPART
    		recPointDepartDistance = new Rectangle(x, y, 2, 2, this.getVertexBufferObjectManager());
    		recPointDepartDistance.setIgnoreUpdate(true);

		}
	 	
		 else if (quelVehicule == 14) {

			calculAvance = 0.030f;
			for (int i = 0 ; i < donMoteur ; i ++) calculAvance = calculAvance + (float)((calculAvance * ((Math.pow(2.6666667461395264, 0.10f) - 1)*100))/100);

			calculRecule = 0.030f;
			for (int i = 0 ; i < donMoteur ; i ++) calculRecule = calculRecule + (float)((calculRecule * ((Math.pow(2.6666667461395264, 0.10f) - 1)*100))/100);

			CAR_FORWARDS_SPEED = 32;
			CAR_REVERSE_SPEED = -24;
			// In this branch both torques grow by a fixed 0.005 per upgrade. For example, ten
			// upgrades give 0.030 + 10 × 0.005 = 0.080.
			CAR_TORQUE_AVANCE = 0.030f + donMoteur*0.005f;
			CAR_TORQUE_FREINE = 0.030f + donMoteur*0.005f;
			CAR_TORQUE_STOP = 0.006f;

			baseNombreCanards = 2;
			nombreCanards = 2;
			positionCamionY = -34;

			float x = -120 + laPositionX;
			float y = -8 + laPositionY;

			bodyDef (x, y);
		
            morceauVehicule (2f, -22, 38, -22, 32, -20, 32, -20, 38);//densité puis quatre sommets x, y

            morceauVehicule (2f, 3, 38, 3, 32, 5, 32, 5, 38);

            morceauVehicule (2f, -21, 32, -21, 28, 5, 28, 5, 32);
					
            morceauVehicule (2f, -17, 30, -31, 17, -31, 7, -19, 1);

            morceauVehicule (2f, 4, 35, -17, 0, 12, 1, 22, 26);

            morceauVehicule (2f, 23, 25, 13, 0, 51, 5, 38, 15);
			
			
			roue (0, x - 32, y + 2, 32, 2.6f);

			roue (1, x + 53, y - 2, 24, 2.2f);



			creationVehicle(x, y, 11, 19, 99, 53);

			rechargeVehicle(-8, 35);
            
            joints(0);
            
            joints(1);

			canard(0, x-12, y + 38);

			canard(1, x-4, y + 38);
    		
    		//POINT DE DÉPART
    		recPointDepartDistance = new Rectangle(x, y, 2, 2, this.getVertexBufferObjectManager());
    		recPointDepartDistance.setIgnoreUpdate(true);
    		
		}
	}

}
