package cybetro.android.game.verybadroads;

import com.badlogic.gdx.physics.box2d.Body;
import org.andengine.entity.Entity;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.activity.BaseGameActivity;

/**
 * Game activity that lays the road as a chain of blocks held in 16 reusable slots; bloc() fills
 * one slot per call.
 */
public class Route3 extends BaseGameActivity {

	/**
	 * Holds the ground bodies; bloc() destroys a slot's body here before the slot is reused.
	 */
	private PhysicsWorld mPhysicsWorld;

	//-------props------
	private int quandCoins=-12;
	/**
	 * True only during the bloc() call in which quandCoins wraps to 0.
	 */
	private boolean mettreCoins=false;
	//-------props------

	//-----sol----
	//sprite sol
	private AnimatedSprite[] spriteSol = new AnimatedSprite[16];
	/**
	 * One entry per slot, destroyed through mPhysicsWorld and nulled when the slot is reused.
	 */
	private Body[] bodySol = new Body[16];
	/**
	 * Same 16 slots; detached and disposed together with the ground sprite.
	 */
	private AnimatedSprite[] recSol = new AnimatedSprite[16];
	/**
	 * Slot the next block goes into, always 0 to 15. bloc() changes it only briefly to move the
	 * wall and the sign.
	 */
	private int quelBloc = 0;
	/**
	 * Advances by 125 on every bloc() call, whatever the block type.
	 */
	private float blocX = 0;
	/**
	 * Height at which the road leaves the last block. Each branch shifts it by that block's net
	 * rise or drop.
	 */
	private float blocY = 0;

	private VertexBufferObjectManager vbom;

	//-----sol---

	//--------stop---------//
	
	private TiledTextureRegion textureStop;

	/**
	 * Created once by the numBloc -1 branch and only moved after that; null until then.
	 */
	private AnimatedSprite spriteStop;
	
	//-------stop--------//

	//----decor----
    private Entity entityMilieu;

  	//sprite deco
  	private AnimatedSprite[] spriteDeco = new AnimatedSprite[16];

  //----decor----

					public void bloc(int numBloc){
						// Places one road block in the next of 16 slots, first clearing what that
						// slot held one lap ago. The counter starts at -12, so it first reaches 6
						// on the 18th call, then on every 6th call after that.
						quandCoins++;
						if(quandCoins==6){
							quandCoins=0;
							// The flag is cleared at the end of this same call, so it is true for
							// one block only.
							mettreCoins=true;
						}

						//on enleve
						if(spriteSol[quelBloc]!=null){
							// Deco is only checked when the slot has a ground sprite. A slot whose
							// ground sprite is null keeps its deco reference.
							if(spriteDeco[quelBloc]!=null){
								spriteDeco[quelBloc].detachSelf();
								spriteDeco[quelBloc].dispose();
								spriteDeco[quelBloc]=null;
							}
							// Each part is detached from the scene, disposed and nulled. recSol is
							// assumed filled whenever spriteSol is.
							spriteSol[quelBloc].detachSelf();
							spriteSol[quelBloc].dispose();
							spriteSol[quelBloc]=null;
							//phys
							mPhysicsWorld.destroyBody(bodySol[quelBloc]);
							// Cleared so the slot keeps no reference to a destroyed body.
							bodySol[quelBloc]=null;
							recSol[quelBloc].detachSelf();
							recSol[quelBloc].dispose();
							recSol[quelBloc]=null;
							
							//si c etait le dernier
							//on pose un mur et le panneau STOP apres le bloc situe 4 emplacements plus loin
							
							if(quelBloc==0){
								
								// Slot 0 is about to be reused, so the end wall and the STOP sign
								// move to slot 4. quelBloc is switched there for the wall call and
								// the sign position, then set back so the new block still fills
								// the slot just freed. Slot 4 must hold a ground sprite here, or
								// getX throws.
								quelBloc=4;
								// The wall spans x 300 to 320 and y -600 to 600. That is far
								// taller than any block outline, and the same values are used at
								// every group boundary.
								phySol(300f, 600f, 300f, -600f, 320f, -600f, 320f, 600f);
								// The sign goes 155 to the right of the target block's sprite.
								// Only a spriteStop made by the numBloc -1 branch can be moved, so
								// -1 must come before any slot is reused.
								spriteStop.setPosition(spriteSol[quelBloc].getX()+155f, spriteSol[quelBloc].getY());	
								quelBloc=0;
							}else if(quelBloc==4){
								
								// Same move as for slot 0, one group of four later: quelBloc goes
								// from 4 to 8 and back.
								quelBloc=8;
								phySol(300f, 600f, 300f, -600f, 320f, -600f, 320f, 600f);
								spriteStop.setPosition(spriteSol[quelBloc].getX()+155f, spriteSol[quelBloc].getY());	
								quelBloc=4;
							}else if(quelBloc==8){
								
								// Slot 8 moves the wall and the sign to slot 12, then quelBloc
								// returns to 8.
								quelBloc=12;
								phySol(300f, 600f, 300f, -600f, 320f, -600f, 320f, 600f);
								spriteStop.setPosition(spriteSol[quelBloc].getX()+155f, spriteSol[quelBloc].getY());	
								quelBloc=8;
							}else if(quelBloc==12){
								
								// Slot 12 wraps around: the wall and the sign go to slot 0, four
								// places on modulo 16.
								quelBloc=0;
								phySol(300f, 600f, 300f, -600f, 320f, -600f, 320f, 600f);
								spriteStop.setPosition(spriteSol[quelBloc].getX()+155f, spriteSol[quelBloc].getY());	
								quelBloc=12;
							}
							
						}
						
						//-----------bloc droite---------\\
						
						if(numBloc==-1){
							// Every branch lowers blocY before placing the block and shifts it
							// again after; the sum is the road's height change across the block.
							// Flat blocks use 38.5, half of the 77-high block, on both sides, so
							// blocY comes back unchanged.
							blocY=blocY-38.5f;
							//mettre un bloc 125,77
							textureBloc(0,false,0);
							
							//phys
							phySol(-125f, 77f, -125f, -4f, 125f, -4f, 125f, 77f);
							
							//si cest le premier bloc on met un panneau STOP
							
							//ajouter la texture au sprite
							phySol(180f, 600f, 180f, -600f, 220f, -600f, 220f, 600f);
							// The sign is created only here, 100 right of the first block and 20
							// by 500 in size; later calls only move it.
							spriteStop=new AnimatedSprite(spriteSol[quelBloc].getX()+100, spriteSol[quelBloc].getY(), 20, 500, textureStop, vbom);
							entityMilieu.attachChild(spriteStop);
							
							blocY=blocY+38.5f;
						}
						
						else
						if(numBloc==0){
							blocY=blocY-38.5f;
							//mettre un bloc 125,77
							textureBloc(0,false,0);
							//on met les deco
							poserDeco(-90f,67f,true);
							//on met les coins
						poserCoins(117f,117f,117f);
							//phys
							phySol(-125f, 77f, -125f, -4f, 125f, -4f, 125f, 77f);
							blocY=blocY+38.5f;
						} else
							
						if(numBloc==1){
							// Each odd number mirrors the even number before it. It passes true to
							// textureBloc, calls inverserPhySol on the same vertex lists, negates
							// the deco x, reverses the coin heights and swaps the two blocY
							// offsets.
							blocY=blocY-38.5f;
							//mettre un bloc 125,77
							textureBloc(0,true,0);
							//on met les deco
							poserDeco(90f,67f,true);
							//on met les coins
						poserCoins(117f,117f,117f);
							//phys
							inverserPhySol(-125f, 77f, -125f, -4f, 125f, -4f, 125f, 77f);
							blocY=blocY+38.5f;
						}else
							
						if(numBloc==2){
							blocY=blocY-31f;
							//mettre un bloc 125,77
							textureBloc(1,false,0);
							//on met les deco
							poserDeco(32f,59f,true);
							//on met les coins
						poserCoins(109f,111f,107f);
							//phys
							phySol(-125f, 62f, 0f, 0f, 125f, 62f, -20f, 73f);
							blocY=blocY+31f;
						}else
							
						if(numBloc==3){
							blocY=blocY-31f;
							//mettre un bloc 125,77
							textureBloc(1,true,0);
							//on met les deco
							poserDeco(-32f,59f,true);
							//on met les coins
						poserCoins(107f,111f,109f);
							//phys
							inverserPhySol(-125f, 62f, 0f, 0f, 125f, 62f, -20f, 73f);
							
							blocY=blocY+31f;
						}else 
							
						if(numBloc==4){
							blocY=blocY-34.5f;
							//mettre un bloc 125,77
							
							textureBloc(2,false,0);
							//on met les deco
							poserDeco(-67f,49f,true);
							//on met les coins
							
poserCoins(98f,96f,102f);
							//phys
							phySol(-125f, 69f, -125f, 0f, 0f, 0f, -29f, 53f);
							// The outline is split into four-point pieces that share their joining
							// points; here (-29,53) and (0,0) end the first piece and start the
							// second.
							phySol(-29f, 53f, 0f, 0f, 125f, 0f, 125f, 68f);
							// Net -0.5 for block 4 (-34.5 then +34). Block 5 gives +0.5, so the
							// pair cancels.
							blocY=blocY+34f;
						}else
							
						if(numBloc==5){
							blocY=blocY-34f;
							//mettre un bloc 125,77
							textureBloc(2,true,0);
							//on met les deco
							poserDeco(67f,49f,true);
							//on met les coins
poserCoins(102f,96f,98f);
							//phys
							inverserPhySol(-125f, 69f, -125f, 0f, 0f, 0f, -29f, 53f);
							inverserPhySol(-29f, 53f, 0f, 0f, 125f, 0f, 125f, 68f);
							
							blocY=blocY+34.5f;
						}else
							
						if(numBloc==6){
							blocY=blocY-34.5f;
							//mettre un bloc 125,77
							textureBloc(3,false,0);
							//on met les deco
							poserDeco(55f,29f,true);
							//on met les coins
							
poserCoins(104f,94f,78f);
							//phys
							phySol(-125f, 69f, 0f, 0f, 125f, 21f, -29f, 61f);
							
							// Net -24 (-34.5 then +10.5). Mirrored block 7 does -10.5 then +34.5,
							// net +24.
							blocY=blocY+10.5f;
						}else
							
						if(numBloc==7){
							blocY=blocY-10.5f;
							//mettre un bloc 125,77
							textureBloc(3,true,0);
							//on met les deco
							poserDeco(-55f,29f,true);
							//on met les coins
poserCoins(78f,94f,104f);
							//phys
							inverserPhySol(-125f, 69f, 0f, 0f, 125f, 21f, -29f, 61f);
							blocY=blocY+34.5f;
						} else
							
						if(numBloc==8){
							blocY=blocY-34f;
							//mettre un bloc 125,77
							
							textureBloc(4,false,0);
							//on met les deco
							poserDeco(66f,29f,true);
							//on met les coins
							
poserCoins(86f,88f,81f);
							//phys
							phySol(-125f, 68f, -125f, 0f, 0f, 0f, -58f, 45f);
							phySol(-58f, 45f, 0f, 0f, 125f, 24f, 26f, 49f);
							
							blocY=blocY+12f;
						}else
							
						if(numBloc==9){
							blocY=blocY-12f;
							//mettre un bloc 125,77
							textureBloc(4,true,0);
							//on met les deco
							poserDeco(-66f,29f,true);
							//on met les coins
poserCoins(81f,88f,86f);
						
							inverserPhySol(-125f, 68f, -125f, 0f, 0f, 0f, -58f, 45f);
							inverserPhySol(-58f, 45f, 0f, 0f, 125f, 24f, 26f, 49f);
							blocY=blocY+34f;
						} else
							
						if(numBloc==10){
							
							blocY=blocY-42f;
							//mettre un bloc 125,77
							textureBloc(5,false,0);
							//on met les deco
						poserDeco(87f,27f,true);
						//on met les coins
						
poserCoins(103f,87f,80f);
							//phys
							phySol(-125f, 84f, -125f, 0f, 0f, 0f, -20f, 49f);
							phySol(-20f, 49f, 0f, 0f, 125f, -33f, 125f, 33f);
							
							blocY=blocY+16.5f;
						}else 
							
						if(numBloc==11){
							blocY=blocY-16.5f;
							//mettre un bloc 125,77
							textureBloc(5,true,0);
							//on met les deco
							poserDeco(-87f,27f,true);
							//on met les coins
						poserCoins(80f,87f,103f);
							//phys
							inverserPhySol(-125f, 84f, -125f, 0f, 0f, 0f, -20f, 49f);
							inverserPhySol(-20f, 49f, 0f, 0f, 125f, -33f, 125f, 33f);
							blocY=blocY+42f;
						}else
							
						if(numBloc==12){
							blocY=blocY-34.5f;
							//mettre un bloc 125,77
							textureBloc(6,false,0);
							//on met les deco
							poserDeco(-7f,66f,true);
							//on met les coins
poserCoins(127f,115f,102f);
							//phys
							phySol(-125f, 69f, 0f, 0f, 125f, 49f, -60f, 87f);
							
							blocY=blocY+24.5f;
						}else
							
						if(numBloc==13){
							blocY=blocY-24.5f;
							//mettre un bloc 125,77
							textureBloc(6,true,0);
							//on met les deco
							poserDeco(7f,66f,true);
							//on met les coins
poserCoins(102f,115f,127f);
							//phys
							inverserPhySol(-125f, 69f, 0f, 0f, 125f, 49f, -60f, 87f);
						
							blocY=blocY+34.5f;
						} else
							
						if(numBloc==14){
							
							blocY=blocY-41.5f;
							//mettre un bloc 125,77
							textureBloc(7,false,0);
							//on met les deco
							poserDeco(-22f,50f,true);
							//on met les coins
poserCoins(97f,102f,107f);
							//phys
							phySol(-125f, 83f, -125f, 0f, 0f, 0f, -62f, 57f);
							phySol(-62f, 57f, 0f, 0f, 125f, 0f, 125f, 73f);
							
							blocY=blocY+36.5f;
						}else 
							
						if(numBloc==15){
							blocY=blocY-36.5f;
							//mettre un bloc 125,77
							textureBloc(7,true,0);
							//on met les deco
							poserDeco(22f,50f,true);
							//on met les coins
							
							poserCoins(107f,102f,97f);

							//phys
							inverserPhySol(-125f, 83f, -125f, 0f, 0f, 0f, -62f, 57f);
							inverserPhySol(-62f, 57f, 0f, 0f, 125f, 0f, 125f, 73f);
							blocY=blocY+41.5f;
						}else
							
						if(numBloc==16){
							blocY=blocY-34.5f;
							//mettre un bloc 125,77
							textureBloc(8,false,0);
							//on met les deco
							poserDeco(2f,25f,true);
							//on met les coins
poserCoins(98f,77f,62f);
							//phys
							phySol(-125f,69f,-125f,0f,0f,0f,-70f,61f);
							// Three pieces in a row; (-70,61)-(0,0) and (36,24)-(36,0) are the
							// shared joins.
							phySol(-70f, 61f, 0f, 0f, 36f, 0f, 36f, 24f);
							phySol(36f, 24f, 36f, 0f, 125f, -10f, 125f, 17f);
							
							blocY=blocY+8.5f;
						}else 
							
						if(numBloc==17){
							
							blocY=blocY-8.5f;
							//mettre un bloc 125,77
							textureBloc(8,true,0);
							//on met les deco
							poserDeco(-2f,25f,true);
							//on met les coins	
poserCoins(62f,77f,98f);
							//phys
							inverserPhySol(-125f,69f,-125f,0f,0f,0f,-70f,61f);
							inverserPhySol(-70f, 61f, 0f, 0f, 36f, 0f, 36f, 24f);
							inverserPhySol(36f, 24f, 36f, 0f, 125f, -10f, 125f, 17f);
							blocY=blocY+34.5f;
						}else
							
						if(numBloc==18){
							
							blocY=blocY-35.5f;
							//mettre un bloc 125,77
							textureBloc(9,false,0); 
							//on met les deco
						poserDeco(54f,6f,true);
						//on met les coins
						
poserCoins(92f,73f,55f);
							//phys
							phySol(-125f, 71f, -125f, 0f, 125f, -30f, 125f, -5f);
							
							// Both offsets lower blocY here, -35.5 then -2.5, net -38; block 19
							// raises it by 38.
							blocY=blocY-2.5f;
						}else
							
						if(numBloc==19){
							
							blocY=blocY+2.5f;
							//mettre un bloc 125,77
							textureBloc(9,true,0);
							//on met les deco
							poserDeco(-54f,6f,true);
							//on met les coins
							
poserCoins(55f,73f,92f);
							//phys
							inverserPhySol(-125f, 71f, -125f, 0f, 125f, -30f, 125f, -5f);
							
							blocY=blocY+35.5f;
						} else
							
						if(numBloc==20){
							blocY=blocY-22.5f;
							//mettre un bloc 125,77
							textureBloc(10,false,0); 
							//on met les deco
						poserDeco(-33f,54f,true);
						//on met les coins
						
poserCoins(104f,103f,102f);
							//phys
							phySol(-125f,45f,125f,36f,71f,62f,-69f,65f);
							
							blocY=blocY+18f;
						}else
							
						if(numBloc==21){
							blocY=blocY-18f;
							//mettre un bloc 125,77
							textureBloc(10,true,0);
							//on met les deco
							poserDeco(33f,54f,true);
							//on met les coins
							
poserCoins(102f,103f,104f);
							//phys
							inverserPhySol(-125f,45f,125f,36f,71f,62f,-69f,65f);
							blocY=blocY+22.5f;
						}else
							
						if(numBloc==22){
							blocY=blocY-36f;
							//mettre un bloc 125,77
							textureBloc(11,false,0); 
							//on met les deco
							poserDeco(-39f,42f,true);
							//on met les coins
							
poserCoins(93f,91f,88f);
							//phys
							phySol(-125,72,-125,0,-61f,0f,-61f,53f);
							phySol(-61f, 53f, -61f, 0f, 69f, 0f, 69f, 48f);
							phySol(69f, 48f, 69f, 0f, 125f, 0f, 125f, 69f);
							blocY=blocY+34.5f;
						}else 
							
						if(numBloc==23){
							blocY=blocY-34.5f;
							//mettre un bloc 125,77
							textureBloc(11,true,0);
							//on met les deco
							poserDeco(39f,42f,true);
							//on met les coins
						poserCoins(88f,91f,93f);
							//phys
							inverserPhySol(-125,72,-125,0,-61f,0f,-61f,53f);
							inverserPhySol(-61f, 53f, -61f, 0f, 69f, 0f, 69f, 48f);
							inverserPhySol(69f, 48f, 69f, 0f, 125f, 0f, 125f, 69f);
							blocY=blocY+36f;
						}else
							
						if(numBloc==24){
							blocY=blocY-25f;
							//mettre un bloc 125,77
							textureBloc(12,false,0); 
							//on met les deco
							poserDeco(53f,71f,true);
							//on met les coins
poserCoins(118f,120f,122f);
							//phys
							phySol(-125,50,0,0,125f,83f,-67f,78f);
							blocY=blocY+41.5f;
						}else 
							
						if(numBloc==25){
							blocY=blocY-41.5f;
							//mettre un bloc 125,77
							textureBloc(12,true,0);
							//on met les deco
							poserDeco(-53f,71f,true);
							//on met les coins
						poserCoins(122f,120f,118f);
							//phys
							inverserPhySol(-125,50,0,0,125f,83f,-67f,78f);
							blocY=blocY+25f;
						}else
							
						if(numBloc==26){
							
							blocY=blocY-33.5f;
							//mettre un bloc 125,77
							textureBloc(13,false,0); 
							//on met les deco
							poserDeco(100f,19f,true);
							//on met les coins
							
poserCoins(80f,72f,71f);
							//phys
							phySol(-125,67f,-125,0,-43f,0f,-43f,33f);
							phySol(-43f, 33f, -43f, 0f, 125f, 0f, 125f, 29f);
							blocY=blocY+14.5f;
						}else
							
						if(numBloc==27){
							
							blocY=blocY-14.5f;
							//mettre un bloc 125,77
							textureBloc(13,true,0);
							//on met les deco
							poserDeco(-100f,19f,true);
							//on met les coins
							
poserCoins(71f,72f,80f);
							//phys
							inverserPhySol(-125,67f,-125,0,-43f,0f,-43f,33f);
							inverserPhySol(-43f, 33f, -43f, 0f, 125f, 0f, 125f, 29f);
							
							blocY=blocY+33.5f;
						}else
							
						if(numBloc==28){
							
							blocY=blocY-10.5f;
							//mettre un bloc 125,77
							textureBloc(14,false,0); 
							//on met les deco
							poserDeco(-20f,45f,true);
							//on met les coins
							
poserCoins(88f,96f,90f);
							//phys
							phySol(-125,21f,27f,56f,-37f,55f,-84f,41f);
							phySol(27f, 56f, 27f, 0f, 125f, 24f, 79f, 46f);
							
							blocY=blocY+12f;
						}else
							
						if(numBloc==29){
							blocY=blocY-12f;
							//mettre un bloc 125,77
							textureBloc(14,true,0); 
							//on met les deco
							poserDeco(20f,45f,true);
							//on met les coins
							
poserCoins(90f,96f,88f);
							//phys
							inverserPhySol(-125,21f,27f,56f,-37f,55f,-84f,41f);
							inverserPhySol(27f, 56f, 27f, 0f, 125f, 24f, 79f, 46f);
							blocY=blocY+10.5f;
						}else
							
						if(numBloc==30){
							blocY=blocY-30f;
							//mettre un bloc 125,77
							textureBloc(15,false,0); 
							//on met les deco
							poserDeco(66f,53f,true);
							//on met les coins
						poserCoins(83f,96f,105f);
							//phys
							phySol(-125,60f,-125,0,-86f,0f,-86f,45f);
							phySol(-86f, 45f, -86f, 0f, -34f, 0f, -34f, 41f);
							phySol(-34f, 41f, 0f, 0f, 125f, 55f, 30f, 69f);
							blocY=blocY+27.5f;
						}else
							
						if(numBloc==31){
							blocY=blocY-27.5f;
							//mettre un bloc 125,77
							textureBloc(15,true,0);
							//on met les deco
							poserDeco(-66f,53f,true);
							//on met les coins
						poserCoins(105f,96f,83f);
							//phys
							inverserPhySol(-125,60f,-125,0,-86f,0f,-86f,45f);
							inverserPhySol(-86f, 45f, -86f, 0f, -34f, 0f, -34f, 41f);
							inverserPhySol(-34f, 41f, 0f, 0f, 125f, 55f, 30f, 69f);
							blocY=blocY+30f;
						}else
							
						if(numBloc==32){
							
							blocY=blocY-39f;
							//mettre un bloc 125,77
							textureBloc(16,false,0); 
							//on met les deco
						poserDeco(-42f,5f,true);
						//on met les coins
						
poserCoins(65f,35f,12f);
							//phys
							phySol(-125,78f,-125,0,-62f,-10f,-62f,26f);
							phySol(-62f, 26f, -62f, -10f, 31f, -51f, 31f, -21f);
							phySol(31f, -21f, 31f, -51f, 125f, -100f, 125f, -44f);
							// Net -61 (-39 then -22); block 33 reverses it to +61.
							blocY=blocY-22f;
						}else
							
						if(numBloc==33){
							blocY=blocY+22f;
							//mettre un bloc 125,77
							textureBloc(16,true,0);
							//on met les deco
							poserDeco(42f,5f,true);
							//on met les coins
						poserCoins(12f,35f,65f);
							//phys
							inverserPhySol(-125,78f,-125,0,-62f,-10f,-62f,26f);
							inverserPhySol(-62f, 26f, -62f, -10f, 31f, -51f, 31f, -21f);
							inverserPhySol(31f, -21f, 31f, -51f, 125f, -100f, 125f, -44f);
							blocY=blocY+39f;
						}else
							
						if(numBloc==34){
							
							blocY=blocY-37.5f;
							//mettre un bloc 125,77
							textureBloc(17,false,0); 
							//on met les deco
							poserDeco(13f,-24f,true);
							//on met les coins
							
poserCoins(76f,37f,-1f);
							//phys
							phySol(-125,75f,-125,-100f,125f,-125f,125f,-83f);
							// Net -79 (-37.5 then -41.5); block 35 raises it by 79.
							blocY=blocY-41.5f;
						}else
							
						if(numBloc==35){
							blocY=blocY+41.5f;
							//mettre un bloc 125,77
							textureBloc(17,true,0);
							//on met les deco
							poserDeco(-13f,-24f,true);
							//on met les coins
						poserCoins(-1f,37f,76f);
							//phys
							inverserPhySol(-125,75f,-125,-100f,125f,-125f,125f,-83f);
							
							blocY=blocY+37.5f;
						}else
							
						if(numBloc==36){
							blocY=blocY-26.5f;
							//mettre un bloc 125,77
							textureBloc(18,false,0); 
							//on met les deco
						poserDeco(50f,6f,true);
						//on met les coins
						
poserCoins(70f,52f,59f);
							//phys
							phySol(-125,53f,-125,-100f,-85f,-45f,-85f,45f);
							
							phySol(-85f, 45f, -85f, -45f, -40f, -17f, -40f, 17f);
							phySol(-40f, 17f, -40f, -17f, 17f, -10f, 17f, 10f);
							phySol(17f, 10f, 17f, -10f, 78f, -22f, 78f, 22f);
							// Five pieces, each starting on the two right-hand points of the one
							// before.
							phySol(78f, 22f, 78f, -22f, 125f, -60f, 125f, 44f);
							
							blocY=blocY+22f;
						}else
							
						if(numBloc==37){
							blocY=blocY-22f;
							//mettre un bloc 125,77
							textureBloc(18,true,0);
							//on met les deco
							poserDeco(-50f,6f,true);
							//on met les coins
							
poserCoins(59f,52f,70f);
							//phys
							inverserPhySol(-125,53f,-125,-100f,-85f,-45f,-85f,45f);
							
							inverserPhySol(-85f, 45f, -85f, -45f, -40f, -17f, -40f, 17f);
							inverserPhySol(-40f, 17f, -40f, -17f, 17f, -10f, 17f, 10f);
							inverserPhySol(17f, 10f, 17f, -10f, 78f, -22f, 78f, 22f);
							inverserPhySol(78f, 22f, 78f, -22f, 125f, -60f, 125f, 44f);
							
							blocY=blocY+26.5f;
						}else
							
						if(numBloc==38){
							
							blocY=blocY-40.5f;
							//mettre un bloc 125,77
							textureBloc(19,false,0); 
							//on met les deco
							poserDeco(-71f,59f,true);
							//on met les coins
							
poserCoins(107f,82f,48f);
							//phys
							phySol(-125,81f,-125,-81f,-36f,-61f,-36f,61f);
							phySol(-36f, 61f, -36f, -61f, 56f, -11f, 56f, 11f);
							phySol(56f, 11f, 56f, -11f, 125f, -120f, 125f, -56f);
							blocY=blocY-28f;
						}else
							
						if(numBloc==39){
							blocY=blocY+28f;
							//mettre un bloc 125,77
							textureBloc(19,true,0);
							//on met les deco
							poserDeco(71f,59f,true);
							//on met les coins
						poserCoins(48f,82f,107f);
							//phys
							
							inverserPhySol(-125,81f,-125,-81f,-36f,-61f,-36f,61f);
							inverserPhySol(-36f, 61f, -36f, -61f, 56f, -11f, 56f, 11f);
							inverserPhySol(56f, 11f, 56f, -11f, 125f, -120f, 125f, -56f);
							blocY=blocY+40.5f;
						}else
							
						if(numBloc==40){
							
							blocY=blocY-28.5f;
							//mettre un bloc 125,77
							textureBloc(20,false,0); 
							//on met les deco
						poserDeco(99f,-7f,true);
						//on met les coins
						
poserCoins(107f,90f,53f);
							//phys
							
							phySol(-125,57f,-125,-57f,-77f,-60f,-77f,60f);
							phySol(-77f, 60f, -51f, -20f, 9f, 36f, -29f, 80f);
							phySol(9f, 36f, 9f, -36f, 65f, -10f, 65f, 10f);
							phySol(65f, 10f, 65f, -10f, 125f, -120f, 125f, -2f);
							
							blocY=blocY-1f;
						}else
							
						if(numBloc==41){
							blocY=blocY+1f;
							//mettre un bloc 125,77
							textureBloc(20,true,0);
							//on met les deco
							poserDeco(-99f,-7f,true);
							//on met les coins
							
poserCoins(53f,90f,107f);
							//phys
							
						inverserPhySol(-125,57f,-125,-57f,-77f,-60f,-77f,60f);
							inverserPhySol(-77f, 60f, -51f, -20f, 9f, 36f, -29f, 80f);
							inverserPhySol(9f, 36f, 9f, -36f, 65f, -10f, 65f, 10f);
							inverserPhySol(65f, 10f, 65f, -10f, 125f, -120f, 125f, -2f);
							blocY=blocY+28.5f;
						}else

						if(numBloc==42){
							
							blocY=blocY-30.5f;
							//mettre un bloc 125,77
							textureBloc(21,false,0); 
							//on met les deco
							poserDeco(-37f,65f,true);
							//on met les coins
							
poserCoins(116f,99f,109f);
							//phys
							
							phySol(-125,61f,-125,-61f,-98f,-60f,-98f,60f);
							
							phySol(-98f, 60f, 2f, 58f, -21f, 74f, -72f, 76f);
							phySol(2f, 58f, 2f, -58f, 38f, -58f, 38f, 58f);
							phySol(38f, 58f, 125f, 57f, 100f, 72f, 69f, 73f);
							
							blocY=blocY+28.5f;
						}else
							
						if(numBloc==43){
							blocY=blocY-28.5f;
							//mettre un bloc 125,77
							textureBloc(21,true,0);
							//on met les deco
							poserDeco(35f,65f,true);
							//on met les coins
							
poserCoins(109f,99f,116f);
							//phys
							
						inverserPhySol(-125,61f,-125,-61f,-98f,-60f,-98f,60f);
							
						inverserPhySol(-98f, 60f, 2f, 58f, -21f, 74f, -72f, 76f);
							inverserPhySol(2f, 58f, 2f, -58f, 38f, -58f, 38f, 58f);
							inverserPhySol(38f, 58f, 125f, 57f, 100f, 72f, 69f, 73f);
							
							blocY=blocY+30.5f;
						}else
				
						if(numBloc==44){
							
							blocY=blocY-27f;
							//mettre un bloc 125,77
							textureBloc(22,false,0); 
							//on met les deco
							poserDeco(-77f,40f,true);
							//on met les coins
							
poserCoins(89f,61f,1f);
							//phys
							
							phySol(-125f,54f,40f,-32f,-16f,29f,-50f,48f);
							phySol(40f, -32f, 40f, -50f, 68f, -60f, 68f, -42f);
							phySol(68f, -42f, 68f, -57f, 125f, -100f, 125f, -48f);
							blocY=blocY-24f;
						}else
							
						if(numBloc==45){
							blocY=blocY+24f;
							//mettre un bloc 125,77
							textureBloc(22,true,0);
							//on met les deco
							poserDeco(77f,40f,true);
							//on met les coins							
poserCoins(1f,61f,89f);
							//phys
			inverserPhySol(-125f,54f,40f,-32f,-16f,29f,-50f,48f);
							inverserPhySol(40f, -32f, 40f, -50f, 68f, -60f, 68f, -42f);
							inverserPhySol(68f, -42f, 68f, -57f, 125f, -100f, 125f, -48f);
							blocY=blocY+27f;
						}else
							
						if(numBloc==46){
							blocY=blocY-38.5f;
							//mettre un bloc 125,77
							textureBloc(23,false,0); 
							//on met les deco
							poserDeco(72f,-41f,true);
							//on met les coins	
							
poserCoins(107f,82f,22f);
							//phys
							
							phySol(-125,77f,13f,11f,-23f,55f,-78f,73f);
							phySol(13f, 11f, 13f, -50f, 125f, -100f, 125f, -63f);
							blocY=blocY-31.5f;
						}else
							
						if(numBloc==47){
							blocY=blocY+31.5f;
							//mettre un bloc 125,77
							textureBloc(23,true,0);
							//on met les deco
							poserDeco(-72f,-41f,true);
							//on met les coins
poserCoins(22f,82f,107f);
							//phys
							
							inverserPhySol(-125,77f,13f,11f,-23f,55f,-78f,73f);
							
							inverserPhySol(13f, 11f, 13f, -50f, 125f, -100f, 125f, -63f);
							
							blocY=blocY+38.5f;
						}else
							
						if(numBloc==48){
							
							// Both offsets raise blocY here, +24 then +29, net +53. Block 49 is
							// the inverse at -53.
							blocY=blocY+24f;
							//mettre un bloc 125,77
							textureBloc(24,false,0); 
							//on met les deco
							poserDeco(0f,-2f,true);
							//on met les coins
poserCoins(14f,55f,90f);
							
							phySol(-125,-48f,-125,-100f,-68f,-55f,-68f,-35f);
							phySol(-68f, -35f, 0f, -100f, 125f, 58f, 55f, 49f);
							blocY=blocY+29f;
						}else
							
						if(numBloc==49){
							blocY=blocY-29f;
							//mettre un bloc 125,77
							textureBloc(24,true,0);
							//on met les deco
							poserDeco(0f,-2f,true);
							//on met les coins
							
poserCoins(90f,55f,14f);
							//phys
							inverserPhySol(-125,-48f,-125,-100f,-68f,-55f,-68f,-35f);
							inverserPhySol(-68f, -35f, 0f, -100f, 125f, 58f, 55f, 49f);
							blocY=blocY-24f;
						}else
							
						if(numBloc==50){
							
							blocY=blocY-27f;
							//mettre un bloc 125,77
							textureBloc(25,false,0); 
							//on met les deco
							poserDeco(103f,66f,true);
							//on met les coins
							
poserCoins(91f,77f,108f);
							//phys
							
							phySol(-125,54f,-85f,10f,-46f,40f,-73f,55f);
							phySol(-46f, 40f, -46f, -40f, -9f, -35f, -9f, 35f);
							phySol(-9f, 35f, -9f, -35f, 34f, -43f, 34f, 43f);
							phySol(34f, 43f, 125f, 77f, 96f, 76f, 63f, 69f);
							blocY=blocY+38.5f;
						}else
							
						if(numBloc==51){
							blocY=blocY-38.5f;
							//mettre un bloc 125,77
							textureBloc(25,true,0);
							//on met les deco
							poserDeco(-103f,66f,true);
							//on met les coins
							
poserCoins(108f,77f,91f);
							//phys
							inverserPhySol(-125,54f,-85f,10f,-46f,40f,-73f,55f);
							inverserPhySol(-46f, 40f, -46f, -40f, -9f, -35f, -9f, 35f);
							inverserPhySol(-9f, 35f, -9f, -35f, 34f, -43f, 34f, 43f);
							inverserPhySol(34f, 43f, 125f, 77f, 96f, 76f, 63f, 69f);
							blocY=blocY+27f;
						}else
							
						if(numBloc==52){
							
							blocY=blocY-24.5f;
							//mettre un bloc 125,77
							textureBloc(26,false,0); 
							//on met les deco
							poserDeco(-48f,42f,true);
							//on met les coins
							
poserCoins(90f,116f,110f);
							//phys
							
							phySol(-125,49f,-125,-49f,-73f,-46f,-73f,46f);
							phySol(-73f, 46f, -73f, -46f, -39f, -55f, -39f, 55f);
							phySol(-39f, 55f, 71f, 67f, 27f, 78f, -14f, 74f);
							phySol(71f, 67f, 71f, -67f, 92f, -48f, 92f, 48f);
							phySol(92f, 48f, 92f, -48f, 125f, -76f, 125f, 40f);
							blocY=blocY+20f;
						}else
							
						if(numBloc==53){
							blocY=blocY-20f;
							//mettre un bloc 125,77
							textureBloc(26,true,0);
							//on met les deco
							poserDeco(48f,42f,true);
							//on met les coins	
poserCoins(110f,116f,90f);
							//phys
							inverserPhySol(-125,49f,-125,-49f,-73f,-46f,-73f,46f);
							inverserPhySol(-73f, 46f, -73f, -46f, -39f, -55f, -39f, 55f);
							inverserPhySol(-39f, 55f, 71f, 67f, 27f, 78f, -14f, 74f);
							inverserPhySol(71f, 67f, 71f, -67f, 92f, -48f, 92f, 48f);
							inverserPhySol(92f, 48f, 92f, -48f, 125f, -76f, 125f, 40f);
							
							blocY=blocY+24.5f;
						}else
							
						if(numBloc==54){
							
							blocY=blocY-36f;
							//mettre un bloc 125,77
							textureBloc(27,false,0); 
							//on met les deco
							poserDeco(18f,-93f,true);
							//on met les coins
							
poserCoins(42f,-34f,-50f);
							//phys
							
							phySol(-125,72f,-125,-125f,-31f,-63f,-98f,57f);
							phySol(-31f, -63f, -53f, -100f, 3f, -100f, 3f, -80f);
							phySol(3f, -80f, 3f, -100f, 77f, -120f, 77f, -93f);
							phySol(77f, -93f, 77f, -120f, 125f, -120f, 125f, -93f);
							
							// Block 54 has no mirrored partner; net -82.5 (-36 then -46.5).
							blocY=blocY-46.5f;
						}else
							
						if(numBloc==55){
							
							blocY=blocY-36.5f;
							//mettre un bloc 125,77
							textureBloc(28,false,0); 
							//on met les deco
							poserDeco(20f,-33f,true);
							//on met les coins
							
poserCoins(77f,19f,10f);
							//phys
							
							phySol(-125,73f,-44f,-5f,-85f,59f,-104f,72f);
							phySol(-44f, -5f, -44f, -100f, -7f, -100f, -7f, -21f);
							phySol(-7f, -21f, 85f, -66f, 70f, -41f, 43f, -25f);
							phySol(85f, -66f, 85f, -120f, 125f, -120f, 125f, -83f);
							
							// Block 55 also has no partner; net -78 (-36.5 then -41.5).
							blocY=blocY-41.5f;
						}else
							
						if(numBloc==56){
							
							blocY=blocY-28f;
							//mettre un bloc 125,77
							textureBloc(29,false,0); 
							//on met les deco
							poserDeco(20f,-9f,true);
							//on met les coins
							
poserCoins(83f,48f,30f);
							//phys
							phySol(-125,56f,-125,-49f,-30f,15f,-58f,42f);
							phySol(-30f, 15f, -30f, -46f, 82f, -34f, 48f, -6f);
							phySol(48f, -6f, 48f, -67f, 125f, -100f, 125f, -44f);
							
							blocY=blocY-22f;
						}else
							
						if(numBloc==57){
							blocY=blocY+22f;
							//mettre un bloc 125,77
							textureBloc(29,true,0);
							//on met les deco
							poserDeco(-20f,-9f,true);
							//on met les coins
							
poserCoins(30f,48f,83f);
							//phys
							inverserPhySol(-125,56f,-125,-49f,-30f,15f,-58f,42f);
							inverserPhySol(-30f, 15f, -30f, -46f, 82f, -34f, 48f, -6f);
							inverserPhySol(48f, -6f, 48f, -67f, 125f, -100f, 125f, -44f);
							
							blocY=blocY+28f;
						}else 
							
						if(numBloc==58){
							blocY=blocY-23f;
							//mettre un bloc 125,77
							textureBloc(30,false,0); 
							//on met les deco
							poserDeco(-80f,45f,true);
							//on met les coins
							
poserCoins(100f,89f,100f);
							//phys
							phySol(-125,46f,-125,-49f,4f,47f,-55f,61f);
							phySol(4f, 47f, 4f, -46f, 125f, 53f, 74f, 62f);
							blocY=blocY+26.5f;
						}else
							
						if(numBloc==59){
							
							blocY=blocY-26.5f;
							//mettre un bloc 125,77
							textureBloc(30,true,0);
							//on met les deco
							poserDeco(80f,45f,true);
							//on met les coins
							
poserCoins(100f,89f,100f);
							//phys
							inverserPhySol(-125,46f,-125,-49f,4f,47f,-55f,61f);
							inverserPhySol(4f, 47f, 4f, -46f, 125f, 53f, 74f, 62f);
							blocY=blocY+23f;
						}else
							
						if(numBloc==60){
							
							blocY=blocY-21f;
							//mettre un bloc 125,77
							textureBloc(31,false,0); 
							//on met les deco
						poserDeco(-47f,46f,true);
						//on met les coins
						
						poserCoins(98f,91f,65f);
							//phys
							phySol(-125,42f,58f,22f,3f,51f,-67f,59f);
							
							phySol(58f, 22f, 58f, -46f, 125f, -53f, 125f, 12f);
							blocY=blocY+6f;
						}else
							
						if(numBloc==61){
							
							blocY=blocY-6f;
							//mettre un bloc 125,77
							textureBloc(31,true,0);
							//on met les deco
							poserDeco(47f,46f,true);
							//on met les coins
							
poserCoins(65f,91f,98f);
							//phys
							inverserPhySol(-125,42f,58f,22f,3f,51f,-67f,59f);
							
							inverserPhySol(58f, 22f, 58f, -46f, 125f, -53f, 125f, 12f);
							blocY=blocY+21f;
						}else
							
						if(numBloc==62){
							// Flat like block 0, using texture 36. Unlike the other pairs, the
							// even number passes true and the odd one false. Both use phySol with
							// the same rectangle.
							blocY=blocY-38.5f;
							//mettre un bloc 125,77
							textureBloc(36,true,0);
							//on met les coins
poserCoins(117f,117f,117f);
							//phys
							phySol(-125f, 77f, -125f, -4f, 125f, -4f, 125f, 77f);
							blocY=blocY+38.5f;
						}else
							
						if(numBloc==63){
							blocY=blocY-38.5f;
							//mettre un bloc 125,77
							textureBloc(36,false,0); 
							//on met les coins
poserCoins(117f,117f,117f);	
							//phys
							phySol(-125f, 77f, -125f, -4f, 125f, -4f, 125f, 77f);
							
							blocY=blocY+38.5f;
						}
						else
							
					if(numBloc==98||numBloc==99){
							
							// Flat 38.5 block with texture 32. Only 99 uses the mirrored texture
							// and calls posLineReload.
							blocY=blocY-38.5f;
							//mettre un bloc 125,77
							if(numBloc==99){
								textureBloc(32,true,0); 
								posLineReload();
							}else{
								textureBloc(32,false,0);
								
							}
							//phys
							phySol(-125f, 77f, -125f, -4f, 125f, -4f, 125f, 77f);
							blocY=blocY+38.5f;
						}
							
							// Runs for every call, even when no branch matched. In that case the
							// slot is left without a ground sprite, yet blocX still advances and
							// quelBloc still steps on.
							mettreCoins=false;
							
							// bloc x
							blocX=blocX+125f;
							
							//bloc++
							quelBloc++;
							//fin d'un tour : on revient au premier emplacement
							if(quelBloc == 16){
								// After slot 15 the ring wraps, so the next call frees and reuses
								// slot 0.
								quelBloc = 0;
							}
					}
	
}
