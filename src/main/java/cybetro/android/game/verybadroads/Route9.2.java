package cybetro.android.game.verybadroads;

import com.badlogic.gdx.physics.box2d.Body;
import org.andengine.entity.Entity;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.activity.BaseGameActivity;

/**
 * Builds the road out of blocks held in a ring of 16 slots. Each call fills the next slot and
 * first frees whatever that slot held sixteen calls earlier.
 */
public class Route9 extends BaseGameActivity {

	private PhysicsWorld mPhysicsWorld;
	
	private VertexBufferObjectManager vbom;
	
	private Entity entityMilieu;
	
	//Stop
	private TiledTextureRegion textureStop;
	private AnimatedSprite spriteStop;
	
	//Bloc 
	private int quandCoins = -12;
	/**
	 * quandCoins starts at -12 so that the first coin block comes later than the rest. mettreCoins
	 * is true only during the bloc call in which the counter reaches 6, and that call resets it at
	 * its end.
	 */
	private boolean mettreCoins = false;
	
	/**
	 * These four arrays run in parallel, indexed by slot 0..15: ground body, ground sprite,
	 * rectangle, and optional decoration.
	 */
	private Body bodySol[] = new Body[16];
	private AnimatedSprite spriteSol[] = new AnimatedSprite[16];
	private AnimatedSprite recSol[] = new AnimatedSprite[16];
	private AnimatedSprite spriteDeco[] = new AnimatedSprite[16];
	/**
	 * The next slot to fill. It always stays in 0..15 and wraps after 15.
	 */
	private int quelBloc = 0;
	/**
	 * Where the next block attaches. X grows by 125 per call; Y follows the edge heights of the
	 * blocks placed so far.
	 */
	private float blocX = 0;
	private float blocY = 0;
	
	/**
	 * Places one road block. -1 is the stop block, 0..61 are terrain shapes, and 98/99 are reload
	 * blocks. Even terrain numbers are the plain shape; the odd number after each is its mirror
	 * (54 and 55 have no mirror).
	 */
	public void bloc(int bloc) {

		//Coins
		quandCoins++;
		// Counting up from -12, the counter first reaches 6 on the 18th call, then every 6th call
		// after that.
		if(quandCoins == 6) {
			quandCoins = 0;
			mettreCoins = true;
		}
		//Si il y avait un bloc avant
		if(spriteSol[quelBloc] != null) {
			//Suppression decoration
			if(spriteDeco[quelBloc] != null) {
				// Decoration is optional per slot, so it is null-checked on its own; sprite, body
				// and rectangle are not.
				spriteDeco[quelBloc].detachSelf();
				spriteDeco[quelBloc].dispose();
				spriteDeco[quelBloc] = null;
			}
			//Suppression du sol
			spriteSol[quelBloc].detachSelf();
			spriteSol[quelBloc].dispose();
			spriteSol[quelBloc] = null;
			// The body must also leave the physics world, not just the array, or the old ground
			// would stay solid.
			mPhysicsWorld.destroyBody(bodySol[quelBloc]);
			bodySol[quelBloc] = null;
			//Suppression du rectangle
			recSol[quelBloc].detachSelf();
			// Whenever spriteSol is filled, recSol is assumed to be filled too; it is not
			// null-checked.
			recSol[quelBloc].dispose();
			recSol[quelBloc] = null;
			//Deplacement du stop sur le bloc 4 places plus loin
			if(quelBloc == 0) {
				// When slots 0, 4, 8 or 12 are recycled, the stop moves to the slot four ahead.
				// quelBloc points there only while phySol runs and the sprite is read, and is then
				// restored so the freed slot is the one filled below. This assumes spriteStop
				// exists and the slot four ahead holds a sprite.
				quelBloc = 4;
				
				phySol(300,600,	300,-600,	320,-600,	320,600);
				// The moved stop sits 155 right of that slot's sprite x, matching the 300..320
				// wall just added.
				spriteStop.setPosition(spriteSol[quelBloc].getX()+155, spriteSol[quelBloc].getY());
				quelBloc=0;
			} else if(quelBloc == 4) {
				quelBloc = 8;
				
				phySol(300,600,	300,-600,	320,-600,	320,600);
				spriteStop.setPosition(spriteSol[quelBloc].getX()+155, spriteSol[quelBloc].getY());
				quelBloc=4;
			} else if(quelBloc == 8) {
				quelBloc = 12;
				
				phySol(300,600,	300,-600,	320,-600,	320,600);
				spriteStop.setPosition(spriteSol[quelBloc].getX()+155, spriteSol[quelBloc].getY());
				quelBloc=8;
			} else if(quelBloc == 12) {
				quelBloc = 0;
				
				phySol(300,600,	300,-600,	320,-600,	320,600);
				spriteStop.setPosition(spriteSol[quelBloc].getX()+155, spriteSol[quelBloc].getY());
				quelBloc=12;
			}
		}
		
		// blocY is lowered by half the block's left edge height before placing it, then raised by
		// half its right edge height. The next block then starts level with this one's right edge.
		if(bloc == -1) {//Si cétait stop
			blocY -= 77/2f;
			
			//Bloc
			textureBloc(0, false, 0);
			
			//Physique
			phySol(-125,77,		-125,-4,		125,-4,			125,77);
			
			//Stop
			phySol(180,600,		180,-600,		220,-600,		220,600);
			// The stop sprite is 20 wide and 500 tall, placed 100 right of the block, next to the
			// 180..220 wall.
			spriteStop = new AnimatedSprite(spriteSol[quelBloc].getX()+100,spriteSol[quelBloc].getY(),20,500,textureStop,vbom);
			entityMilieu.attachChild(spriteStop);
			
			// Left and right edges are both 77, so blocY ends where it started.
			blocY += 77/2f;
		} else if(bloc == 0) {
			blocY -= 77/2f;
			
			//Bloc
			textureBloc(0, false, 0);
			poserDeco(-90,67,true);
			poserCoins(117,117,117);
			
			//Physique
			phySol(-125,77,		-125,-4,		125,-4,			125,77);
			
			blocY += 77/2f;
		} else if(bloc == 1) {
			blocY -= 77/2f;
			
			//Bloc
			textureBloc(0, true, 0);
			// Mirrored form: the texture flag is true, decoration x changes sign, coin heights are
			// reversed, and the left and right heights swap in the blocY steps.
			poserDeco(90,67,true);
			poserCoins(117,117,117);
			
			//Physique
			inverserPhySol(-125,77,		-125,-4,		125,-4,			125,77);
			
			blocY += 77/2f;
		}else if(bloc == 2) {
			// 62/2 is integer division, but 62 is even, so it gives exactly 31.
			blocY -= 62/2;
			
			//Bloc
			textureBloc(1, false, 0);
			poserDeco(32,59,true);
			poserCoins(109,111,107);
			
			//Physique
			phySol(-125,62,		0,0,		125,62,				-20,73);
			
			blocY += 62/2;
		} else if(bloc == 3) {
			blocY -= 62/2;
			
			//Bloc
			textureBloc(1, true, 0);
			poserDeco(-32,59,true);
			poserCoins(107,111,109);
			
			//Physique
			inverserPhySol(-125,62,		0,0,		125,62,				-20,73);
			
			blocY += 62/2;
		} else if(bloc == 4) {
			blocY -= 69/2f;
			
			//Bloc
			textureBloc(2, false, 0);
			poserDeco(-67,49,true);
			poserCoins(98,96,102);
			
			//Physique
			phySol(-125,69,		-125,0,		0,0,		-29,53);
			// The ground is split into several four-point shapes. Each one starts at the last
			// point of the one before, so the pieces join without a gap.
			phySol(-29,53,		0,0,		125,0,		125,68);
			
			blocY += 68/2;
		} else if(bloc == 5) {
			blocY -= 68/2;
			
			//Bloc
			textureBloc(2, true, 0);
			poserDeco(67,49,true);
			poserCoins(102,96,98);
			
			//Physique
			inverserPhySol(-125,69,		-125,0,		0,0,		-29,53);
			inverserPhySol(-29,53,		0,0,		125,0,		125,68);
			
			blocY += 69/2f;
		} else if(bloc == 6) {
			// Worked example: 69/2f lowers blocY by 34.5, then 21/2f raises it by 10.5. The net is
			// -24, which is (21 - 69) / 2.
			blocY -= 69/2f;
			
			//Bloc
			textureBloc(3, false, 0);
			poserDeco(55,29,true);
			poserCoins(104,94,78);
			
			//Physique
			phySol(-125,69,		0,0,		125,21,				-29,61);
			
			blocY += 21/2f;
		} else if(bloc == 7) {
			blocY -= 21/2f;
			
			//Bloc
			textureBloc(3, true, 0);
			poserDeco(-55,29,true);
			poserCoins(78,94,104);
			
			//Physique
			inverserPhySol(-125,69,		0,0,		125,21,				-29,61);
			
			blocY += 69/2f;
		} else if(bloc == 8) {
			blocY -= 68/2;
			
			//Bloc
			textureBloc(4, false, 0);
			poserDeco(66,29,true);
			poserCoins(86,88,81);
			
			//Physique
			phySol(-125,68, 	-125,0,		0,0,		-58,45);
			phySol(-58,45, 		0,0,		125,24,		26,49);
			
			blocY += 24/2;
		} else if(bloc == 9) {
			blocY -= 24/2;
			
			//Bloc
			textureBloc(4, true, 0);
			poserDeco(-66,29,true);
			poserCoins(81,88,86);
			
			//Physique
			inverserPhySol(-125,68, 	-125,0,		0,0,		-58,45);
			inverserPhySol(-58,45, 		0,0,		125,24,		26,49);
			
			blocY += 68/2;
		} else if(bloc == 10) {
			blocY -= 84/2;
			
			//Deco
			textureBloc(5, false, 0);
			poserDeco(87,27,true);
			poserCoins(103,87,80);
			
			//Physique
			phySol(-125,84,		-125,0,		0,0,		-20,49);
			phySol(-20,49,		0,0,		125,-33,	125,33);
			
			blocY += 33/2f;
		} else if(bloc == 11) {
			blocY -= 33/2f;
			
			//Deco
			textureBloc(5, true, 0);
			poserDeco(-87,27,true);
			poserCoins(80,87,103);
			
			//Physique
			inverserPhySol(-125,84,		-125,0,		0,0,		-20,49);
			inverserPhySol(-20,49,		0,0,		125,-33,	125,33);
			
			blocY += 84/2;
		} else if(bloc == 12) {
			blocY -= 69/2f;
			
			//Deco
			textureBloc(6, false, 0);
			poserDeco(-7,66,true);
			poserCoins(127,115,102);
			
			//Physique
			phySol(-125,69,		0,0,		125,49,		-60,87);
			
			blocY += 49/2f;
		} else if(bloc == 13) {
			blocY -= 49/2f;
			
			//Deco
			textureBloc(6, true, 0);
			poserDeco(7,66,true);
			poserCoins(102,115,127);
			
			//Physique
			inverserPhySol(-125,69,		0,0,		125,49,		-60,87);
			
			blocY += 69/2f;
		} else if(bloc == 14) {
			blocY -= 83/2f;
			
			//Deco
			textureBloc(7, false, 0);
			poserDeco(-22,50,true);
			poserCoins(97,102,107);
			
			//Physique
			phySol(-125,83,		-125,0,		0,0,		-62,57);
			phySol(-62,57,		0,0,		125,0,		125,73);
			
			blocY += 73/2f;
		} else if(bloc == 15) {
			blocY -= 73/2f;
			
			//Deco
			textureBloc(7, true, 0);
			poserDeco(22,50,true);
			poserCoins(107,102,97);
			
			//Physique
			inverserPhySol(-125,83,		-125,0,		0,0,		-62,57);
			inverserPhySol(-62,57,		0,0,		125,0,		125,73);
			
			blocY += 83/2f;
		} else if(bloc == 16) {
			blocY -= 69/2f;
			
			//Deco
			textureBloc(8, false, 0);
			poserDeco(2,25,true);
			poserCoins(98,77,62);
			
			//Physique
			phySol(-125,69,		-125,0,		0,0,		-70,61);
			phySol(-70,61,		0,0,		36,0,		36,24);
			phySol(36,24,		36,0,		125,-10,	125,17);
			
			blocY += 17/2f;
		} else if(bloc == 17) {
			blocY -= 17/2f;
			
			//Deco
			textureBloc(8, true, 0);
			poserDeco(-2,25,true);
			poserCoins(62,77,98);
			
			//Physique
			inverserPhySol(-125,69,		-125,0,		0,0,		-70,61);
			inverserPhySol(-70,61,		0,0,		36,0,		36,24);
			inverserPhySol(36,24,		36,0,		125,-10,	125,17);
			
			blocY += 69/2f;
		} else if(bloc == 18) {
			blocY -= 71/2f;
			
			//Deco
			textureBloc(9, false, 0);
			poserDeco(54,6,true);
			poserCoins(92,73,55);
			
			//Physique
			phySol(-125,71,		-125,0,		125,-30,		125,-5);
			
			// The right edge top is at -5, below the centre line, so blocY is lowered here instead
			// of raised.
			blocY -= 5/2f;
		} else if(bloc == 19) {
			blocY += 5/2f;
			
			//Deco
			textureBloc(9, true, 0);
			poserDeco(-54,6,true);
			poserCoins(55,73,92);
			
			//Physique
			inverserPhySol(-125,71,		-125,0,		125,-30,		125,-5);
			
			blocY += 71/2f;
		} else if(bloc == 20) {
			blocY -= 45/2f;
			
			//Deco
			textureBloc(10, false, 0);
			poserDeco(-33,54,true);
			poserCoins(104,103,102);
			
			//Physique
			phySol(-125,45,		125,36,		71,62,		-69,65);
			
			blocY += 36/2;
		} else if(bloc == 21) {
			blocY -= 36/2;
			
			//Deco
			textureBloc(10, true, 0);
			poserDeco(33,54,true);
			poserCoins(102,103,104);
			
			//Physique
			inverserPhySol(-125,45,		125,36,		71,62,		-69,65);
			
			blocY += 45/2f;
		}  else if(bloc == 22) {
			blocY -= 72/2;
			
			//Deco
			textureBloc(11, false, 0);
			poserDeco(-39,42,true);
			poserCoins(93,91,88);
			
			//Physique
			phySol(-125,72,	-125,0,		-61,0,		-61,53);
			phySol(-61,53,	-61,0,		69,0,		69,48);
			phySol(69,48,	69,0,		125,0,		125,69);
			
			blocY += 69/2f;
		} else if(bloc == 23) {
			blocY -= 69/2f;
			
			//Deco
			textureBloc(11, true, 0);
			poserDeco(39,42,true);
			poserCoins(88,91,93);
			
			//Physique
			inverserPhySol(-125,72,	-125,0,		-61,0,		-61,53);
			inverserPhySol(-61,53,	-61,0,		69,0,		69,48);
			inverserPhySol(69,48,	69,0,		125,0,		125,69);
			
			blocY += 72/2;
		} else if(bloc == 24) {
			blocY -= 50/2;
			
			//Deco
			textureBloc(12, false, 0);
			poserDeco(53,71,true);
			poserCoins(118,120,122);
			
			//Physique
			phySol(-125,50,	0,0,		125,83,		-67,78);
			
			blocY += 83/2f;
		} else if(bloc == 25) {
			blocY -= 83/2f;
			
			//Deco
			textureBloc(12, true, 0);
			poserDeco(-53,71,true);
			poserCoins(122,120,118);
			
			//Physique
			inverserPhySol(-125,50,	0,0,		125,83,		-67,78);
			
			blocY += 50/2;
		}  else if(bloc == 26) {
			blocY -= 67/2f;
			
			//Deco
			textureBloc(13, false, 0);
			poserDeco(100,19,true);
			poserCoins(80,72,71);
			
			//Physique
			phySol(-125,67,	-125,0,		-43,0,		-43,33);
			phySol(-43,33,	-43,0,		125,0,		125,29);
			
			blocY += 29/2f;
		} else if(bloc == 27) {
			blocY -= 29/2f;
			
			//Deco
			textureBloc(13, true, 0);
			poserDeco(-100,19,true);
			poserCoins(71,72,80);
			
			//Physique
			inverserPhySol(-125,67,	-125,0,		-43,0,		-43,33);
			inverserPhySol(-43,33,	-43,0,		125,0,		125,29);
			
			blocY += 67/2f;
		}  else if(bloc == 28) {
			blocY -= 21/2f;
			
			//Deco
			textureBloc(14, false, 0);
			poserDeco(-20,45,true);
			poserCoins(88,96,90);
			
			//Physique
			phySol(-125,21,	27,56,		-37,55,		-84,41);
			phySol(27,56,	27,0,		125,24,		79,46);
			
			blocY += 24/2;
		} else if(bloc == 29) {
			blocY -= 24/2;
			
			//Deco
			textureBloc(14, true, 0);
			poserDeco(20,45,true);
			poserCoins(90,96,88);
			
			//Physique
			inverserPhySol(-125,21,	27,56,		-37,55,		-84,41);
			inverserPhySol(27,56,	27,0,		125,24,		79,46);
			
			blocY += 21/2f;
		} else if(bloc == 30) {
			blocY -= 60/2;
			
			//Deco
			textureBloc(15, false, 0);
			poserDeco(66,53,true);
			poserCoins(83,96,105);
			
			//Physique
			phySol(-125,60, 	-125,0,		-86,0,		-86,45);
			phySol(-86,45, 		-86,0,		-34,0,		-34,41);
			phySol(-34,41, 		0,0,		125,55,		30,69);
			
			blocY += 55/2f;
		} else if(bloc == 31) {
			blocY -= 55/2f;
			
			//Deco
			textureBloc(15, true, 0);
			poserDeco(-66,53,true);
			poserCoins(105,96,83);
			
			//Physique
			inverserPhySol(-125,60, 	-125,0,		-86,0,		-86,45);
			inverserPhySol(-86,45, 		-86,0,		-34,0,		-34,41);
			inverserPhySol(-34,41, 		0,0,		125,55,		30,69);
			
			blocY += 60/2;
		} else if(bloc == 32) {
			blocY -= 78/2;
			
			//Deco
			textureBloc(16, false, 0);
			poserDeco(-42,5,true);
			poserCoins(65,35,12);
			
			//Physique
			phySol(-125,78, 	-125,0,		-62,-10,		-62,26);
			phySol(-62,26, 		-62,-10,		31,-51,		31,-21);
			phySol(31,-21, 		31,-51,		125,-100,	125,-44);
			
			blocY -= 44/2;
		} else if(bloc == 33) {
			blocY += 44/2;
			
			//Deco
			textureBloc(16, true, 0);
			poserDeco(42,5,true);
			poserCoins(12,35,65);
			
			//Physique
			inverserPhySol(-125,78, 	-125,0,		-62,-10,		-62,26);
			inverserPhySol(-62,26, 		-62,-10,		31,-51,		31,-21);
			inverserPhySol(31,-21, 		31,-51,		125,-100,	125,-44);
			
			blocY += 78/2;
		} else if(bloc == 34) {
			blocY -= 75/2f;
			
			//Deco
			textureBloc(17, false, 0);
			poserDeco(13,-24,true);
			poserCoins(76,37,-1);
			
			//Physique
			phySol(-125,75, 	-125,-100,		125,-125,		125,-83);
			
			blocY -= 83/2f;
		} else if(bloc == 35) {
			blocY += 83/2f;
			
			//Deco
			textureBloc(17, true, 0);
			poserDeco(-13,-24,true);
			poserCoins(-1,37,76);
			
			//Physique
			inverserPhySol(-125,75, 	-125,-100,		125,-125,		125,-83);
			
			blocY += 75/2f;
		} else if(bloc == 36) {
			blocY -= 53/2f;
			
			//Deco
			textureBloc(18, false, 0);
			poserDeco(50,6,true);
			poserCoins(70,52,59);
			
			//Physique
			phySol(-125,53, 	-125,-100,		-85,-45,		-85,45);
			phySol(-85,45, 		-85,-45,		-40,-17,		-40,17);
			phySol(-40,17, 		-40,-17,		17,-10,			17,10);
			phySol(17,10, 		17,-10,			78,-22,			78,22);
			phySol(78,22, 		78,-22,			125,-60,		125,44);
			
			// 45/2 is integer division, so blocY rises by 22, not 22.5. Bloc 37 lowers it by the
			// same 22.
			blocY += 45/2;
		} else if(bloc == 37) {
			blocY -= 45/2;
			
			//Deco
			textureBloc(18, true, 0);
			poserDeco(-50,6,true);
			poserCoins(59,52,70);
			
			//Physique
			inverserPhySol(-125,53, 	-125,-100,		-85,-45,		-85,45);
			inverserPhySol(-85,45, 		-85,-45,		-40,-17,		-40,17);
			inverserPhySol(-40,17, 		-40,-17,		17,-10,			17,10);
			inverserPhySol(17,10, 		17,-10,			78,-22,			78,22);
			inverserPhySol(78,22, 		78,-22,			125,-60,		125,44);
			
			blocY += 53/2f;
		} else if(bloc == 38) {
			blocY -= 81/2f;
			
			//Deco
			textureBloc(19, false, 0);
			poserDeco(-71,59,true);
			poserCoins(107,82,48);
			
			//Physique
			phySol(-125,81,		-125,-81,		-36,-61,		-36,61);
			phySol(-36,61,		-36,-61,		56,-11,			56,11);
			phySol(56,11,		56,-11,			125,-120,		125,-56);
			
			blocY -= 56/2;
		} else if(bloc == 39) {
			blocY += 56/2;
			
			//Deco
			textureBloc(19, true, 0);
			poserDeco(71,59,true);
			poserCoins(48,82,107);
			
			//Physique
			inverserPhySol(-125,81,		-125,-81,		-36,-61,		-36,61);
			inverserPhySol(-36,61,		-36,-61,		56,-11,			56,11);
			inverserPhySol(56,11,		56,-11,			125,-120,		125,-56);
			
			blocY += 81/2f;
		} else if(bloc == 40) {
			blocY -= 57/2f;
			
			//Deco
			textureBloc(20, false, 0);
			poserDeco(99,-7,true);
			poserCoins(107,90,53);
			
			//Physique
			phySol(-125,57,		-125,-57,		-77,-60,		-77,60);
			phySol(-77,60,		-51,-20,		9,36,			-29,80);
			phySol(9,36,		9,-36,			65,-10,			65,10);
			phySol(65,10,		65,-10,			125,-120,		125,-2);
			
			blocY -= 2/2;
		} else if(bloc == 41) {
			blocY += 2/2;
			
			//Deco
			textureBloc(20, true, 0);
			poserDeco(-99,-7,true);
			poserCoins(53,90,107);
			
			//Physique
			inverserPhySol(-125,57,		-125,-57,		-77,-60,		-77,60);
			inverserPhySol(-77,60,		-51,-20,		9,36,			-29,80);
			inverserPhySol(9,36,		9,-36,			65,-10,			65,10);
			inverserPhySol(65,10,		65,-10,			125,-120,		125,-2);
			
			blocY += 57/2f;
		} else if(bloc == 42) {
			blocY -= 61/2f;
			
			//Deco
			textureBloc(21, false, 0);
			poserDeco(-37,65,true);
			poserCoins(116,99,109);
			
			//Physique
			phySol(-125,61,		-125,-61,		-98,-60,		-98,60);
			phySol(-98,60,		2,58,			-21,74,			-72,76);
			phySol(2,58,		2,-58,			38,-58,			38,58);
			phySol(38,58,		125,57,			100,72,			69,73);
			
			blocY += 57/2f;
		} else if(bloc == 43) {
			blocY -= 57/2f;
			
			//Deco
			textureBloc(21, true, 0);
			poserDeco(35,65,true);
			poserCoins(109,99,116);
			
			//Physique
			inverserPhySol(-125,61,		-125,-61,		-98,-60,		-98,60);
			inverserPhySol(-98,60,		2,58,			-21,74,			-72,76);
			inverserPhySol(2,58,		2,-58,			38,-58,			38,58);
			inverserPhySol(38,58,		125,57,			100,72,			69,73);
			
			blocY += 61/2f;
		} else if(bloc == 44) {
			blocY -= 54/2;
			
			//Deco
			textureBloc(22, false, 0);
			poserDeco(-77,40,true);
			poserCoins(89,61,1);
			
			//Physique
			phySol(-125,54,		40,-32,			-16,29,			-50,48);
			phySol(40,-32,		40,-50,			68,-60,			68,-42);
			phySol(68,-42,		68,-57,			125,-100,		125,-48);
			
			blocY -= 48/2;
		} else if(bloc == 45) {
			blocY += 48/2;
			
			//Deco
			textureBloc(22, true, 0);
			poserDeco(77,40,true);
			poserCoins(1,61,89);
			
			//Physique
			inverserPhySol(-125,54,		40,-32,			-16,29,			-50,48);
			inverserPhySol(40,-32,		40,-50,			68,-60,			68,-42);
			inverserPhySol(68,-42,		68,-57,			125,-100,		125,-48);
			
			blocY += 54/2;
		} else if(bloc == 46) {
			blocY -= 77/2f;
			
			//Deco
			textureBloc(23, false, 0);
			poserDeco(72,-41,true);
			poserCoins(107,82,22);
			
			//Physique
			phySol(-125,77,		13,11,			-23,55,			-78,73);
			phySol(13,11,		13,-50,			125,-100,		125,-63);
			
			blocY -= 63/2f;
		} else if(bloc == 47) {
			blocY += 63/2f;
			
			//Deco
			textureBloc(23, true, 0);
			poserDeco(-72,-41,true);
			poserCoins(22,82,107);
			
			//Physique
			inverserPhySol(-125,77,		13,11,			-23,55,			-78,73);
			inverserPhySol(13,11,		13,-50,			125,-100,		125,-63);
			
			blocY += 77/2f;
		} else if(bloc == 48) {
			// The left edge top is at -48, so the first step raises blocY instead of lowering it.
			blocY += 48/2;
			
			//Deco
			textureBloc(24, false, 0);
			poserDeco(0,-2,true);
			poserCoins(14,55,90);
			
			//Physique
			phySol(-125,-48,	-125,-100,		-68,-55,		-68,-35);
			phySol(-68,-35,		0,-100,			125,58,			55,49);
			
			blocY += 58/2;
		} else if(bloc == 49) {
			blocY -= 58/2;
			
			//Deco
			textureBloc(24, true, 0);
			poserDeco(0,-2,true);
			poserCoins(90,55,14);
			
			//Physique
			inverserPhySol(-125,-48,	-125,-100,		-68,-55,		-68,-35);
			inverserPhySol(-68,-35,		0,-100,			125,58,			55,49);
			
			blocY -= 48/2;
		} else if(bloc == 50) {
			blocY -= 54/2;
			
			//Deco
			textureBloc(25, false, 0);
			poserDeco(103,66,true);
			poserCoins(91,77,108);
			
			//Physique
			phySol(-125,54,		-85,10,			-46,40,			-73,55);
			phySol(-46,40,		-46,-40,		-9,-35,			-9,35);
			phySol(-9,35,		-9,-35,			34,-43,			34,43);
			phySol(34,43,		125,77,			96,76,			63,69);
			
			blocY += 77/2f;
		} else if(bloc == 51) {
			blocY -= 77/2f;
			
			//Deco
			textureBloc(25, true, 0);
			poserDeco(-103,66,true);
			poserCoins(108,77,91);
			
			//Physique
			inverserPhySol(-125,54,		-85,10,			-46,40,			-73,55);
			inverserPhySol(-46,40,		-46,-40,		-9,-35,			-9,35);
			inverserPhySol(-9,35,		-9,-35,			34,-43,			34,43);
			inverserPhySol(34,43,		125,77,			96,76,			63,69);
			
			blocY += 54/2;
		} else if(bloc == 52) {
			blocY -= 49/2f;
			
			//Deco
			textureBloc(26, false, 0);
			poserDeco(-48,42,true);
			poserCoins(90,116,110);
			
			//Physique
			phySol(-125,49,		-125,-49,		-73,-46,		-73,46);
			phySol(-73,46,		-73,-46,		-39,-55,		-39,55);
			phySol(-39,55,		71,67,			27,78,			-14,74);
			phySol(71,67,		71,-67,			92,-48,			92,48);
			phySol(92,48,		92,-48,			125,-76,		125,40);
			
			blocY += 40/2;
		} else if(bloc == 53) {
			blocY -= 40/2;
			
			//Deco
			textureBloc(26, true, 0);
			poserDeco(48,42,true);
			poserCoins(110,116,90);
			
			//Physique
			inverserPhySol(-125,49,		-125,-49,		-73,-46,		-73,46);
			inverserPhySol(-73,46,		-73,-46,		-39,-55,		-39,55);
			inverserPhySol(-39,55,		71,67,			27,78,			-14,74);
			inverserPhySol(71,67,		71,-67,			92,-48,			92,48);
			inverserPhySol(92,48,		92,-48,			125,-76,		125,40);
			
			blocY += 49/2f;
		} else if(bloc == 54) {
			blocY -= 72/2;
			
			//Deco
			textureBloc(27, false, 0);
			poserDeco(18,-93,true);
			poserCoins(42,-34,-50);
			
			//Physique
			phySol(-125,72,		-125,-125,		-31,-63,		-98,57);
			phySol(-31,-63,		-53,-100,		3,-100,			3,-80);
			phySol(3,-80,		3,-100,			77,-120,		77,-93);
			phySol(77,-93,		77,-120,		125,-120,		125,-93);
			
			// Bloc 54 and 55 are one-way shapes: both lower blocY twice and have no mirrored
			// number.
			blocY -= 93/2f;
		} else if(bloc == 55) {
			blocY -= 73/2f;
			
			//Deco
			textureBloc(28, false, 0);
			poserDeco(20,-33,true);
			poserCoins(77,19,10);
			
			//Physique
			phySol(-125,73,		-44,-5,			-85,59,			-104,72);
			phySol(-44,-5,		-44,-100,		-7,-100,		-7,-21);
			phySol(-7,-21,		85,-66,			70,-41,			43,-25);
			phySol(85,-66,		85,-120,		125,-120,		125,-83);
			
			blocY -= 83/2f;
		} else if(bloc == 56) {
			blocY -= 56/2;
			
			//Deco
			textureBloc(29, false, 0);
			poserDeco(20,-9,true);
			poserCoins(83,48,30);
			
			//Physique
			phySol(-125,56,		-125,-49,		-30,15,			-58,42);
			phySol(-30,15,		-30,-46,		82,-34,			48,-6);
			phySol(48,-6,		48,-67,			125,-100,		125,-44);
			
			blocY -= 44/2;
		} else if(bloc == 57) {
			blocY += 44/2;
			
			//Deco
			textureBloc(29, true, 0);
			poserDeco(-20,-9,true);
			poserCoins(30,48,83);
			
			//Physique
			inverserPhySol(-125,56,		-125,-49,		-30,15,			-58,42);
			inverserPhySol(-30,15,		-30,-46,		82,-34,			48,-6);
			inverserPhySol(48,-6,		48,-67,			125,-100,		125,-44);
			
			blocY += 56/2;
		} else if(bloc == 58) {
			blocY -= 46/2;
			
			//Deco
			textureBloc(30, false, 0);
			poserDeco(-80,45,true);
			poserCoins(100,89,100);
			
			//Physique
			phySol(-125,46,		-125,-49,		4,47,			-55,61);
			phySol(4,47,		4,-46,			125,53,			74,62);
			
			blocY += 53/2f;
		} else if(bloc == 59) {
			blocY -= 53/2f;
			
			//Deco
			textureBloc(30, true, 0);
			poserDeco(80,45,true);
			poserCoins(100,89,100);
			
			//Physique
			inverserPhySol(-125,46,		-125,-49,		4,47,			-55,61);
			inverserPhySol(4,47,		4,-46,			125,53,			74,62);
			
			blocY += 46/2;
		} else if(bloc == 60) {
			blocY -= 42/2;
			
			//Deco
			textureBloc(31, false, 0);
			poserDeco(-47,46,true);
			poserCoins(98,91,65);
			
			//Physique
			phySol(-125,42,		58,22,			3,51,			-67,59);
			phySol(58,22,		58,-46,			125,-53,		125,12);
			
			blocY += 12/2;
		} else if(bloc == 61) {
			blocY -= 12/2;
			
			//Deco
			textureBloc(31, true, 0);
			poserDeco(47,46,true);
			poserCoins(65,91,98);
			
			//Physique
			inverserPhySol(-125,42,		58,22,			3,51,			-67,59);
			inverserPhySol(58,22,		58,-46,			125,-53,		125,12);
			
			blocY += 42/2;
		} else if(bloc == 98 || bloc == 99) {//Reload
			blocY -= 77/2f;
			
			//Bloc
			if(bloc == 99) {
				textureBloc(33, true, 0);
				posLineReload();
			} else {
				textureBloc(33, false, 0);
			}
			
			//Physique
			phySol(-125,77,		-125,-4,		125,-4,			125,77);
			
			blocY += 77/2f;
		}
		// A value matching no branch places nothing. Coins, x and slot still advance, and that
		// slot stays empty until the ring comes back to it.
		mettreCoins = false;
		// X advances by 125 whatever the block type, including the stop and reload blocks.
		blocX += 125;
		quelBloc++;
		// Wrap to slot 0. The next call then frees the oldest block.
		if(quelBloc == 16) {
			quelBloc = 0;
		}
	}
}
