package cybetro.android.game.verybadroads;

import com.badlogic.gdx.physics.box2d.Body;
import org.andengine.entity.Entity;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.activity.BaseGameActivity;

/**
 * Builds the road piece by piece from a ring of reusable ground slots.
 */
public class Route13 extends BaseGameActivity{


	/**
	 * Counts calls to bloc. Starting at -12 it first reaches 6 on the 18th call, then every 6th
	 * call after each reset to 0.
	 */
	private int quandCoins = -12;
	
	/**
	 * True only during the call in which quandCoins reaches 6; cleared at the end of bloc.
	 */
	private boolean mettreCoins = false;
	
	private VertexBufferObjectManager vbom;
	private PhysicsWorld mPhysicsWorld;
	/**
	 * spriteSol, bodySol and recSol share slot indexes and are filled and freed together. Their
	 * length of 16 must match the wrap at the end of bloc.
	 */
	private AnimatedSprite[] spriteSol = new AnimatedSprite[16];
	private Body[] bodySol = new Body[16];
	private AnimatedSprite[] recSol = new AnimatedSprite[16];

	/**
	 * Slot filled by the current call, 0 to 15.
	 */
	private int quelBloc = 0;
	/**
	 * Where the next piece joins; blocX advances by 125 per call.
	 */
	private float blocX = 0, blocY = 0;
	/**
	 * Optional per slot, hence the null check when a slot is recycled.
	 */
	private AnimatedSprite[] spriteDeco = new AnimatedSprite[16];
	
	private TiledTextureRegion textureStop;
	private AnimatedSprite spriteStop;
	
	private Entity entityMilieu;
	/**
	 * Lays the road piece chosen by quel into the current slot, first recycling whatever the slot
	 * held. A quel with no matching case still recycles the slot and advances the coin counter,
	 * blocX and quelBloc, but places nothing.
	 */
	public void bloc(int quel){
		
		quandCoins++;
		
		if(quandCoins == 6){
			quandCoins = 0;
			mettreCoins = true;
		}

		
		// Slots are reused in a ring of 16. Once a slot is taken, its old decoration, ground
		// sprite, body and rec sprite are released before the new piece goes in. Only the
		// decoration is null-checked, so sol, body and rec must always be set together.
		if(spriteSol[quelBloc] != null){
			
			if(spriteDeco[quelBloc] != null){
				spriteDeco[quelBloc].detachSelf();
				spriteDeco[quelBloc].dispose();
				spriteDeco[quelBloc] = null;
			}
			spriteSol[quelBloc].detachSelf();
			spriteSol[quelBloc].dispose();
			spriteSol[quelBloc] = null;
			mPhysicsWorld.destroyBody(bodySol[quelBloc]);
			bodySol[quelBloc] = null;
			recSol[quelBloc].detachSelf();
			recSol[quelBloc].dispose();
			recSol[quelBloc] = null;
			// Only slots 0, 4, 8 and 12 place a wall. quelBloc is switched to the slot four ahead
			// (12 wraps to 0) while the tall thin wall is added and spriteStop is moved 155 to the
			// right of that slot's sprite. It is then set back so the freed slot is the one
			// refilled below. This relies on the slot four ahead already holding a sprite, and on
			// spriteStop, which only case -1 creates.
			if(quelBloc == 0){
				quelBloc = 4;
				phySol(300,600, 300,-600, 320,-600, 320,600);
				spriteStop.setPosition(spriteSol[quelBloc].getX()+155, spriteSol[quelBloc].getY());
				quelBloc = 0;
			}
			else if(quelBloc == 4){
				quelBloc = 8;
				phySol(300,600, 300,-600, 320,-600, 320,600);
				spriteStop.setPosition(spriteSol[quelBloc].getX()+155, spriteSol[quelBloc].getY());
				quelBloc = 4;
			}
			else if(quelBloc == 8){
				quelBloc = 12;
				phySol(300,600, 300,-600, 320,-600, 320,600);
				spriteStop.setPosition(spriteSol[quelBloc].getX()+155, spriteSol[quelBloc].getY());
				quelBloc = 8;
			}
			else if(quelBloc == 12){
				quelBloc = 0;
				phySol(300,600, 300,-600, 320,-600, 320,600);
				spriteStop.setPosition(spriteSol[quelBloc].getX()+155, spriteSol[quelBloc].getY());
				quelBloc = 12;
			}

		}
		// Start piece: flat ground plus a tall wall and the spriteStop sprite. It must run before
		// any slot is recycled, since recycling moves spriteStop.
		if(quel == -1){
			
			// Each piece shifts blocY by its left-end offset before placing and by its right-end
			// offset after. The net change is the height step passed to the next piece; a flat
			// piece returns to where it started (-38.5 + 38.5 = 0).
			blocY -=38.5f;
			textureBloc(0,false, 1);
			phySol(-125, 77, -125, -4, 125, -4, 125, 77);
			phySol(180, 600, 180,-600, 220,-600, 220,600);
			spriteStop = new AnimatedSprite(spriteSol[quelBloc].getX()+100, spriteSol[quelBloc].getY(), 20f, 500f, textureStop, vbom);
			entityMilieu.attachChild(spriteStop);

			blocY += 38.5f;
			
		}
		else if(quel == 0){
			
			blocY -=38.5f;
			textureBloc(0,false, 1);
			poserDeco(-90,67, true, true);
			poserCoins(117,117,117);
			phySol(-125, 77, -125, -4, 125, -4, 125, 77);
			blocY +=38.5f;

		}
		else if(quel == 1){
			
			blocY -=38.5f;
			textureBloc(0,true, 1);
			poserDeco(90,67, true, true);
			poserCoins(117,117,117);
			// Odd cases mirror the preceding even case: flipped texture, inverserPhySol on the
			// same points, deco x negated and coin values reversed.
			inverserPhySol(-125, 77, -125, -4, 125, -4, 125, 77);
			blocY +=38.5f;

		}
		else if(quel == 2){
			
			blocY -=31f;
			textureBloc(1,false, 0);
			poserDeco(32,59, true, false);
			poserCoins(109,111,107);
			phySol(-125, 62, 0, 0, 125, 62, -20, 73);
			blocY +=31f;
			
		}
		else if(quel == 3){
			
			blocY -=31f;
			textureBloc(1,true, 0);
			poserDeco(-32,59, true, false);
			poserCoins(107,111,109);
			inverserPhySol(-125, 62, 0, 0, 125, 62, -20, 73);
			blocY +=31f;
			
		}
		else if(quel == 4){
			
			blocY -=34.5f;
			textureBloc(2,false, 0);
			poserDeco(-67,49, true, false);
			poserCoins(98,96,102);
			// Every phySol call takes exactly four points, so a longer outline is chained by
			// repeating the shared edge, here (-29,53) to (0,0).
			phySol(-125, 69, -125, 0,   0, 0,   -29, 53);
			phySol( -29, 53,    0, 0, 125, 0,     125, 68);
			
			// Net -0.5 here; case 5 swaps the two offsets for a net +0.5.
			blocY +=34f;
			
		}
		else if(quel == 5){
			
			blocY -=34f;
			textureBloc(2,true, 0);
			poserDeco(67,49, true, false);
			poserCoins(102,96,98);
			inverserPhySol(-125, 69, -125, 0,   0, 0,   -29, 53);
			inverserPhySol( -29, 53,    0, 0, 125, 0,     125, 68);
			
			blocY +=34.5f;
			
		}
		else if(quel == 6){
			
			blocY -=34.5f;
			textureBloc(3,false, 0);
			poserDeco(55,29, true, false);
			poserCoins(104,94,78);
			phySol(-125, 69, 0, 0, 125, 21, -29, 61);
			// Net -24 (-34.5 + 10.5); case 7 reverses the offsets for +24.
			blocY +=10.5f;
			
		}
		else if(quel == 7){
			
			blocY -=10.5f;
			textureBloc(3,true, 0);
			poserDeco(-55,29, true, false);
			poserCoins(78,94,104);
			inverserPhySol(-125, 69, 0, 0, 125, 21, -29, 61);
			blocY +=34.5f;
			
		}
		else if(quel == 8){
			
			blocY -=34f;
			textureBloc(4,false, 0);
			poserDeco(66,29, true, false);
			poserCoins(86,88,81);
			phySol(-125,68, -125,0,   0,0,   -58,45);
			phySol(-58,45,   0,0,   125,24,   26,49);
			
			blocY +=12f;
			
		}
		else if(quel == 9){
			
			blocY -=12f;
			textureBloc(4,true, 0);
			poserDeco(-66,29, true, false);
			poserCoins(81,88,86);
			inverserPhySol(-125,68, -125,0,   0,0,   -58,45);
			inverserPhySol(-58,45,   0,0,   125,24,   26,49);
			
			blocY +=34f;
			
		}
		else if(quel == 10){
			
			blocY -=42f;
			textureBloc(5,false, 0);
			poserDeco(87,27, true, false);
			poserCoins(103,87,80);
			phySol(-125,84, -125,0,   0,0,   -20,49);
			phySol(-20,49,   0,0,   125,-33,   125,33);
			
			blocY +=16.5f;
			
		}
		else if(quel == 11){
			
			blocY -=16.5f;
			textureBloc(5,true, 0);
			poserDeco(-87,27, true, false);
			poserCoins(80,87,103);
			inverserPhySol(-125,84, -125,0,   0,0,   -20,49);
			inverserPhySol(-20,49,   0,0,   125,-33,   125,33);
			
			blocY +=42f;
			
		}
		else if(quel == 12){
			
			blocY -=34.5f;
			textureBloc(6,false, 1);
			poserDeco(-7,66, true, true);
			poserCoins(127,115,102);
			phySol(-125,69, 0,0,   125,49, -60,87);
			
			blocY +=24.5f;
			
		}
		else if(quel == 13){
			
			blocY -=24.5f;
			textureBloc(6,true, 0);
			poserDeco(7,66, true, false);
			poserCoins(102,115,127);
			inverserPhySol(-125,69, 0,0,   125,49, -60,87);
			
			blocY +=34.5f;
			
		}
		else if(quel == 14){
			
			blocY -=41.5f;
			textureBloc(7,false, 0);
			poserDeco(-22,50, true, false);
			poserCoins(97,102,107);
			phySol(-125,83, -125,0,   0,0,   -62,57);
			phySol(-62,57,   0,0,   125,0,   125,73);
			
			blocY +=36.5f;
			
		}
		else if(quel == 15){
			
			blocY -=36.5f;
			textureBloc(7,true, 1);
			poserDeco(22,50, true, true);
			poserCoins(107,102,97);
			inverserPhySol(-125,83, -125,0,   0,0,   -62,57);
			inverserPhySol(-62,57,   0,0,   125,0,   125,73);
			
			blocY +=41.5f;
			
		}
		else if(quel == 16){
			
			blocY -=34.5f;
			textureBloc(8,false, 0);
			poserDeco(2,25, true, false);
			poserCoins(98,77,62);
			phySol(-125,69, 	-125,0,   0,0,   -70,61);
			phySol(-70,61,   0,0,   36,0,   36,24);
			phySol(36,24,   36,0,   125,-10,   125,17);
			
			blocY +=8.5f;
			
		}
		else if(quel == 17){
			
			blocY -=8.5f;
			textureBloc(8,true, 0);
			poserDeco(-2,25, true, false);
			poserCoins(62,77,98);
			inverserPhySol(-125,69, 	-125,0,   0,0,   -70,61);
			inverserPhySol(-70,61,   0,0,   36,0,   36,24);
			inverserPhySol(36,24,   36,0,   125,-10,   125,17);
			
			blocY +=34.5f;
			
		}
		else if(quel == 18){
			
			blocY -=35.5f;
			textureBloc(9,false, 1);
			poserDeco(54,6, true, true);
			poserCoins(92,73,55);
			phySol(-125,71, 	-125,0,   125,-30,   125,-5);
			
			// Both steps lower blocY, net -38; the mirror case 19 raises it by 38.
			blocY -=2.5f;
			
		}
		else if(quel == 19){
			
			blocY +=2.5f;
			textureBloc(9,true, 1);
			poserDeco(-54,6, true, true);
			poserCoins(55,73,92);
			inverserPhySol(-125,71, 	-125,0,   125,-30,   125,-5);
			
			blocY +=35.5f;
			
		}
		else if(quel == 20){
			
			blocY -=22.5f;
			textureBloc(10,false, 1);
			poserDeco(-33,54, true, true);
			poserCoins(104,103,102);
			phySol(-125,45, 	125,36,   71,62, 	-69,65);
			
			blocY +=18f;
			
		}
		else if(quel == 21){
			
			blocY -=18f;
			textureBloc(10,true, 1);
			poserDeco(33,54, true, true);
			poserCoins(102,103,104);
			inverserPhySol(-125,45, 	125,36,   71,62, 	-69,65);
			
			blocY +=22.5f;
			
		}
		else if(quel == 22){
			
			blocY -=36f;
			textureBloc(11,false, 1);
			poserDeco(-39,42, true, true);
			poserCoins(93,91,88);
			phySol(-125,72, 	-125,0,  -61,0,  -61,53);
			phySol(-61,53, 	-61,0,  69,0,  69,48);
			phySol(69,48, 	69,0,  125,0,   125,69);
			
			blocY +=34.5f;
			
		}
		else if(quel == 23){
			
			blocY -=34.5f;
			textureBloc(11,true, 0);
			poserDeco(39,42, true, false);
			poserCoins(88,91,93);
			inverserPhySol(-125,72, 	-125,0,  -61,0,  -61,53);
			inverserPhySol(-61,53, 	-61,0,  69,0,  69,48);
			inverserPhySol(69,48, 	69,0,  125,0,   125,69);
			
			blocY +=36f;
			
		}
		else if(quel == 24){
			
			blocY -=25f;
			textureBloc(12,false, 1);
			poserDeco(53,71, true, true);
			poserCoins(118,120,122);
			phySol(-125,50, 	0,0,   125,83, 	-67,78);
			
			blocY +=41.5f;
			
		}
		else if(quel == 25){
			
			blocY -=41.5f;
			textureBloc(12,true, 1);
			poserDeco(-53,71, true, true);
			poserCoins(122,120,118);
			inverserPhySol(-125,50, 	0,0,   125,83, 	-67,78);
			
			blocY +=25f;
			
		}
		else if(quel == 26){
			
			blocY -=33.5f;
			textureBloc(13,false, 0);
			poserDeco(100,19, true, false);
			poserCoins(80,72,71);
			phySol(-125,67, -125,0,   -43,0,   -43,33);
			phySol(-43,33,   -43,0,   125,0,   125,29);
			
			blocY +=14.5f;
			
		}
		else if(quel == 27){
			
			blocY -=14.5f;
			textureBloc(13,true, 1);
			poserDeco(-100,19, true, true);
			poserCoins(71,72,80);
			inverserPhySol(-125,67, -125,0,   -43,0,   -43,33);
			inverserPhySol(-43,33,   -43,0,   125,0,   125,29);
			
			blocY +=33.5f;
			
		}
		else if(quel == 28){
			
			blocY -=10.5f;
			textureBloc(14,false, 0);
			poserDeco(-20,45, true, false);
			poserCoins(88,96,90);
			phySol(-125,21, 		27,56,   -37,55, 	-84,41);
			phySol(    27,56,	27,0,    125,24, 	79,46);
			
			blocY +=12f;
			
		}
		else if(quel == 29){
			
			blocY -=12f;
			textureBloc(14,true, 0);
			poserDeco(20,45, true, false);
			poserCoins(90,96,88);
			inverserPhySol(-125,21, 		27,56,   -37,55, 	-84,41);
			inverserPhySol(    27,56,	27,0,    125,24, 	79,46);
			
			blocY +=10.5f;
			
		}
		else if(quel == 30){
			
			blocY -=30f;
			textureBloc(15,false, 0);
			poserDeco(66,53, true, false);
			poserCoins(83,96,105);
			phySol(-125,60, 	-125,0,   -86,0,   -86,45);
			phySol(-86,45, 	-86,0,   -34,0,   -34,41);
			phySol(-34,41, 	0,0,   125,55,   30,69);
			
			blocY +=27.5f;
			
		}
		else if(quel == 31){
			
			blocY -=27.5f;
			textureBloc(15,true, 0);
			poserDeco(-66,53, true, false);
			poserCoins(105,96,83);
			inverserPhySol(-125,60, 	-125,0,   -86,0,   -86,45);
			inverserPhySol(-86,45, 	-86,0,   -34,0,   -34,41);
			inverserPhySol(-34,41, 	0,0,   125,55,   30,69);
			
			blocY +=30f;
			
		}
		else if(quel == 32){
			
			blocY -=39f;
			textureBloc(16,false, 0);
			poserDeco(-42,5, true, false);
			poserCoins(65,35,12);
			phySol(-125,78, 	-125,0,   -62,-10,   -62,26);
			phySol(-62,26, 	-62,-10,   31,-51,   31,-21);
			phySol(31,-21, 	31,-51,   125,-100,   125,-44);
			
			blocY -=22f;
			
		}
		else if(quel == 33){
			
			// Pieces ending lower than they start subtract both offsets, so their mirrors add
			// both.
			blocY +=22f;
			textureBloc(16,true, 0);
			poserDeco(42,5, true, false);
			poserCoins(12,35,65);
			inverserPhySol(-125,78, 	-125,0,   -62,-10,   -62,26);
			inverserPhySol(-62,26, 	-62,-10,   31,-51,   31,-21);
			inverserPhySol(31,-21, 	31,-51,   125,-100,   125,-44);
			
			blocY +=39f;
			
		}
		else if(quel == 34){
			
			blocY -=37.5f;
			textureBloc(17,false, 1);
			poserDeco(13,-24, true, true);
			poserCoins(76,37,-1);
			phySol(-125,75, 	-125,-100,   125,-125,     125,-83);
			
			blocY -=41.5f;
			
		}
		else if(quel == 35){
			
			blocY +=41.5f;
			textureBloc(17,true, 0);
			poserDeco(-13,-24, true, false);
			poserCoins(-1,37,76);
			inverserPhySol(-125,75, 	-125,-100,   125,-125,     125,-83);
			
			blocY +=37.5f;
			
		}
		else if(quel == 36){
			
			blocY -=26.5f;
			textureBloc(18,false, 0);
			poserDeco(50,6, true, false);
			poserCoins(70,52,59);
			phySol(-125,53, 	-125,-100,   -85,-45,     -85,45);
			phySol(-85,45, 	-85,-45,   -40,-17,     -40,17);
			phySol(-40,17, 	-40,-17,   17,-10,     17,10);
			phySol(17,10, 	17,-10,   78,-22,     78,22);
			phySol(78,22, 	78,-22,   125,-60,    125,44);
			
			blocY +=22f;
			
		}
		else if(quel == 37){
			
			blocY -=22f;
			textureBloc(18,true, 0);
			poserDeco(-50,6, true, false);
			poserCoins(59,52,70);
			inverserPhySol(-125,53, 	-125,-100,   -85,-45,     -85,45);
			inverserPhySol(-85,45, 	-85,-45,   -40,-17,     -40,17);
			inverserPhySol(-40,17, 	-40,-17,   17,-10,     17,10);
			inverserPhySol(17,10, 	17,-10,   78,-22,     78,22);
			inverserPhySol(78,22, 	78,-22,   125,-60,    125,44);
			
			blocY +=26.5f;
			
		}
		else if(quel == 38){
			
			blocY -=40.5f;
			textureBloc(19,false, 0);
			poserDeco(-71,59, true, false);
			poserCoins(107,82,48);
			phySol(-125,81,     -125,-81,     -36,-61,    -36,61);
			phySol(-36,61,	-36,-61,   56,-11,    56,11);
			phySol(56,11,	56,-11,   125,-120,    125,-56);
			
			blocY -=28f;
			
		}
		else if(quel == 39){
			
			blocY +=28f;
			textureBloc(19,true, 0);
			poserDeco(71,59, true, false);
			poserCoins(48,82,107);
			inverserPhySol(-125,81,     -125,-81,     -36,-61,    -36,61);
			inverserPhySol(-36,61,	-36,-61,   56,-11,    56,11);
			inverserPhySol(56,11,	56,-11,   125,-120,    125,-56);
			
			blocY +=40.5f;
			
		}
		else if(quel == 40){
			
			blocY -=28.5f;
			textureBloc(20,false, 0);
			poserDeco(99,-7, true, false);
			poserCoins(107,90,53);
			phySol(-125,57,     -125,-57,     -77,-60,      -77,60);
			phySol(-77,60,	 -51,-20,     9,36,	-29,80);
			phySol(9,36,   9,-36,	65,-10,    65,10);
			phySol(65,10,	65,-10,   125,-120,    125,-2);
			
			blocY -=1f;
			
		}
		else if(quel == 41){
			
			blocY +=1f;
			textureBloc(20,true, 0);
			poserDeco(-99,-7, true, false);
			poserCoins(53,90,107);
			inverserPhySol(-125,57,     -125,-57,     -77,-60,      -77,60);
			inverserPhySol(-77,60,	 -51,-20,     9,36,	-29,80);
			inverserPhySol(9,36,   9,-36,	65,-10,    65,10);
			inverserPhySol(65,10,	65,-10,   125,-120,    125,-2);
			
			blocY +=28.5f;
			
		}
		else if(quel == 42){
			
			blocY -=30.5f;
			textureBloc(21,false, 0);
			poserDeco(-37,65, true, false);
			poserCoins(116,99,109);
			phySol(-125,61,     -125,-61,     -98,-60,      -98,60);
			phySol(-98,60,	 2,58,     -21,74,	-72,76);
			phySol(2,58,   2,-58,	38,-58,    38,58);
			phySol(38,58,   125,57,    100,72,     69,73);
			
			blocY +=28.5f;
			
		}
		else if(quel == 43){
			
			blocY -=28.5f;
			textureBloc(21,true, 0);
			poserDeco(35,65, true, false);
			poserCoins(109,99,116);
			inverserPhySol(-125,61,     -125,-61,     -98,-60,      -98,60);
			inverserPhySol(-98,60,	 2,58,     -21,74,	-72,76);
			inverserPhySol(2,58,   2,-58,	38,-58,    38,58);
			inverserPhySol(38,58,   125,57,    100,72,     69,73);
			
			blocY +=30.5f;
			
		}
		else if(quel == 44){
			
			blocY -=27f;
			textureBloc(22,false, 0);
			poserDeco(-77,40, true, false);
			poserCoins(89,61,1);
			phySol(-125,54,     		  40,-32,       -16,29, 		-50,48);
			phySol(40,-32,   40,-50,     68,-60,    68,-42);
			phySol(68,-42,	68,-57,   125,-100,    125,-48);
			
			blocY -=24f;
			
		}
		else if(quel == 45){
			
			blocY +=24f;
			textureBloc(22,true, 0);
			poserDeco(77,40, true, false);
			poserCoins(1,61,89);
			inverserPhySol(-125,54,     		  40,-32,       -16,29, 		-50,48);
			inverserPhySol(40,-32,   40,-50,     68,-60,    68,-42);
			inverserPhySol(68,-42,	68,-57,   125,-100,    125,-48);
			
			blocY +=27f;
			
		}
		else if(quel == 46){
			
			blocY -=38.5f;
			textureBloc(23,false, 0);
			poserDeco(72,-41, true, false);
			poserCoins(107,82,22);
			phySol(-125,77,     		  13,11,       -23,55, 		-78,73);
			phySol(13,11,     13,-50,	125,-100, 125,-63);
			
			blocY -=31.5f;
			
		}
		else if(quel == 47){
			
			blocY +=31.5f;
			textureBloc(23,true, 0);
			poserDeco(-72,-41, true, false);
			poserCoins(22,82,107);
			inverserPhySol(-125,77,     		  13,11,       -23,55, 		-78,73);
			inverserPhySol(13,11,     13,-50,	125,-100, 125,-63);
			
			blocY +=38.5f;
			
		}
		else if(quel == 48){
			
			// This piece ends higher: +24 then +29, net +53; case 49 lowers by 53.
			blocY +=24f;
			textureBloc(24,false, 0);
			poserDeco(0,-2, true, false);
			poserCoins(14,55,90);
			phySol(-125,-48,   -125,-100,  -68,-55,  	-68,-35);
			phySol(-68,-35,	 0,-100, 	125,58,     55,49);
			
			blocY +=29f;
			
		}
		else if(quel == 49){
			
			blocY -=29f;
			textureBloc(24,true, 0);
			poserDeco(0,-2, true, false);
			poserCoins(90,55,14);
			inverserPhySol(-125,-48,   -125,-100,  -68,-55,  	-68,-35);
			inverserPhySol(-68,-35,	 0,-100, 	125,58,     55,49);
			
			blocY -=24f;
			
		}
		else if(quel == 50){
			
			blocY -=27f;
			textureBloc(25,false, 0);
			poserDeco(103,66, true, false);
			poserCoins(91,77,108);
			phySol(-125,54,     		-85,10,       -46,40, 	  -73,55);
			phySol(-46,40,        -46,-40,	 -9,-35, 	-9,35);
			phySol(-9,35,	 -9,-35,   34,-43,     34,43);
			phySol(34,43,   125,77, 		96,76,	63,69);
			
			blocY +=38.5f;
			
		}
		else if(quel == 51){
			
			blocY -=38.5f;
			textureBloc(25,true, 0);
			poserDeco(-103,66, true, false);
			poserCoins(108,77,91);
			inverserPhySol(-125,54,     		-85,10,       -46,40, 	  -73,55);
			inverserPhySol(-46,40,        -46,-40,	 -9,-35, 	-9,35);
			inverserPhySol(-9,35,	 -9,-35,   34,-43,     34,43);
			inverserPhySol(34,43,   125,77, 		96,76,	63,69);
			
			blocY +=27f;
			
		}
		else if(quel == 52){
			
			blocY -=24.5f;
			textureBloc(26,false, 0);
			poserDeco(-48,42, true, false);
			poserCoins(90,116,110);
			phySol(-125,49,     		-125,-49,    -73,-46,   -73,46);
			phySol(-73,46,		-73,-46,    -39,-55,  -39,55);
			phySol(-39,55,		 71,67,    27,78,    -14,74);
			phySol(71,67,		 71,-67,    92,-48,  92,48);
			phySol(92,48,		 92,-48,  125,-76,    125,40);
			
			blocY +=20f;
			
		}
		else if(quel == 53){
			
			blocY -=20f;
			textureBloc(26,true, 0);
			poserDeco(48,42, true, false);
			poserCoins(110,116,90);
			inverserPhySol(-125,49,     		-125,-49,    -73,-46,   -73,46);
			inverserPhySol(-73,46,		-73,-46,    -39,-55,  -39,55);
			inverserPhySol(-39,55,		 71,67,    27,78,    -14,74);
			inverserPhySol(71,67,		 71,-67,    92,-48,  92,48);
			inverserPhySol(92,48,		 92,-48,  125,-76,    125,40);
			
			blocY +=24.5f;
			
		}
		else if(quel == 54){
			
			blocY -=36f;
			textureBloc(27,false, 0);
			poserDeco(18,-93, true, false);
			poserCoins(42,-34,-50);
			phySol(-125,72,     		-125,-125,    -31,-63,   -98,57);
			phySol(-31,-63,    -53,-100,  3,-100,		 3,-80);
			phySol(3,-80,    3,-100,    77,-120,  77,-93);
			phySol(77,-93,  77,-120,    125,-120,   125,-93);
			
			// No mirrored counterpart; net -82.5 (-36 - 46.5). Case 55 likewise has none and nets
			// -78.
			blocY -=46.5f;
			
		}
		else if(quel == 55){
			
			blocY -=36.5f;
			textureBloc(28,false, 0);
			poserDeco(20,-33, true, false);
			poserCoins(77,19,10);
			phySol(-125,73,     		-44,-5,    -85,59,   -104,72);
			phySol(-44,-5,    -44,-100,  -7,-100,		 -7,-21);
			phySol(-7,-21,    85,-66,    70,-41,		 43,-25);
			phySol(85,-66,   85,-120,    125,-120,  125,-83);
			
			blocY -=41.5f;
			
		}
		else if(quel == 56){
			
			blocY -=28f;
			textureBloc(29,false, 0);
			poserDeco(20,-9, true, false);
			poserCoins(83,48,30);
			phySol(-125,56,     		-125,-49,    -30,15,   -58,42);
			phySol(-30,15,    -30,-46,  82,-34,		 48,-6);
			phySol(48,-6,		 48,-67,   125,-100,    125,-44);
			
			blocY -=22f;
			
		}
		else if(quel == 57){
			
			blocY +=22f;
			textureBloc(29,true, 0);
			poserDeco(-20,-9, true, false);
			poserCoins(30,48,83);
			inverserPhySol(-125,56,     		-125,-49,    -30,15,   -58,42);
			inverserPhySol(-30,15,    -30,-46,  82,-34,		 48,-6);
			inverserPhySol(48,-6,		 48,-67,   125,-100,    125,-44);
			
			blocY +=28f;
			
		}
		else if(quel == 58){
			
			blocY -=23f;
			textureBloc(30,false, 0);
			poserDeco(-80,45, true, false);
			poserCoins(100,89,100);
			phySol(-125,46,     		-125,-49,    4,47,   -55,61);
			phySol(4,47,    4,-46,  125,53,		 74,62);
			
			blocY +=26.5f;
			
		}
		else if(quel == 59){
			
			blocY -=26.5f;
			textureBloc(30,true, 0);
			poserDeco(80,45, true, false);
			poserCoins(100,89,100);
			inverserPhySol(-125,46,     		-125,-49,    4,47,   -55,61);
			inverserPhySol(4,47,    4,-46,  125,53,		 74,62);
			
			blocY +=23f;
			
		}
		else if(quel == 60){
			
			blocY -=21f;
			textureBloc(31,false, 0);
			poserDeco(-47,46, true, false);
			poserCoins(98,91,65);
			phySol(-125,42,     		 58,22,    3,51,   -67,59);
			phySol(58,22,    58,-46,  125,-53,		 125,12);
			
			blocY +=6f;
			
		}
		else if(quel == 61){
			
			blocY -=6f;
			textureBloc(31,true, 0);
			poserDeco(47,46, true, false);
			poserCoins(65,91,98);
			inverserPhySol(-125,42,     		 58,22,    3,51,   -67,59);
			inverserPhySol(58,22,    58,-46,  125,-53,		 125,12);
			
			blocY +=21f;
			
		}
		else if(quel == 62){
			
			// Same geometry, deco and coins as cases 0 and 1, but with texture 36.
			blocY -=38.5f;
			textureBloc(36,false, 1);
			poserDeco(-90,67, true, true);
			poserCoins(117,117,117);
			phySol(-125, 77, -125, -4, 125, -4, 125, 77);
			blocY +=38.5f;

		}
		else if(quel == 63){
			
			blocY -=38.5f;
			textureBloc(36,true, 1);
			poserDeco(90,67, true, true);
			poserCoins(117,117,117);
			inverserPhySol(-125, 77, -125, -4, 125, -4, 125, 77);
			blocY +=38.5f;

		}
		else if(quel == 98 || quel == 99){
			
			blocY -=38.5f;
			textureBloc(32,false, 1);
			// Only 99 calls posLineReload; otherwise it is the same flat piece as 98, with no deco
			// or coins.
			if(quel == 99){
				posLineReload();
			}
			phySol(-125, 77, -125, -4, 125, -4, 125, 77);
			blocY +=38.5f;

		}
		// Cleared after the piece is placed, so coins stay enabled for a single call.
		mettreCoins=false;
		// Fixed step of 125 regardless of quel, including values with no case.
		blocX+=125f;
		quelBloc++;
		// Keeps quelBloc inside the 16-slot arrays.
		if(quelBloc==16){
			quelBloc = 0;
		}

	}
	
	
}
