package cybetro.android.game.verybadroads;

import java.util.Random;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.activity.BaseGameActivity;
import org.andengine.util.modifier.ease.EaseSineInOut;

/**
 * The random helpers below always pick in [min, max), because nextInt(ecart) never returns ecart.
 */
public class Route13 extends BaseGameActivity{
		//variables divers
		private Random rand = new Random(); //g?n?rateur de nombres hasard
		/**
		 * Shared scratch fields that every helper overwrites, so their values only hold until the
		 * next draw.
		 */
		private int hasard = 0; //hasard en tre le min et le max
		private int max = 0; //valeur max utilis?e
		private int min = 0; //valeur min utilis?e
		private int ecart = 0; //valeur de l'?cart utilis? pour avoir un hasard entre le min et le max
		private VertexBufferObjectManager vbom; //utiliser pour faire sprites anim?s
	//Objets, images,textes sur la sc?ne / route
		//textures / TiledTextureRegion
		private static final long[] vitesseCanard = new long[] {100,100};//cr?ation des frames pour l'animation / et vitesse des frames
		private TiledTextureRegion textureCopter;//toute la bande de l'ensemble des frames pour l'animation du volCopter
		private TiledTextureRegion texturePlane;//toute la bande de l'ensemble des frames pour l'animation du vol d'un avion
		private TiledTextureRegion textureFlocon;
		//Rectangles
		private Rectangle recCamera;//Rectangle auquel les vols sont attach?s
		//AnimatedSprites
		private AnimatedSprite[] spriteVol = new AnimatedSprite[3];//pour le vols d'?l?ments d'arri?re du d?cors
		private float tempsMouv = 0;
		private float mouvX = 0;
		private float mouvY = 0;
		private float petaleAX = 0;
		private float petaleAY = 0;
		private float petaleBX = 0;
		private float petaleBY = 0;
		private float tempsPetale = 0;
		private Rectangle[] recPetaleMilieu = new Rectangle[3];
		/**
		 * Three groups of 16 petals, one group per entry of recPetaleMilieu.
		 */
		private Sprite[] petaleMilieu = new Sprite[48];

	
	
	
	
	/**
	 * Replaces the flight in slot i, which must be 0 to 2.
	 */
	public void creationVol(int i) //fct faisant les vols
	{
		// Drop the old flight first, so a replaced sprite does not stay attached and keep moving.
		if (spriteVol[i] != null) {
			spriteVol[i].clearEntityModifiers();
			spriteVol[i].detachSelf();
			spriteVol[i].dispose();
			spriteVol[i] = null;
		}
		
		//cr?ation hasard du types de vols
		max = 4;
		min = 0;
		ecart = max - min;
		// Gives 0 to 3, but only 0 (plane) and 1 (helicopter) build a sprite, so about half the
		// calls leave the slot null.
		hasard = rand.nextInt(ecart) + min;
		//volPlanes
		if (hasard == 0) {
			max = 2;
			min = 0;
			ecart = max - min;
			hasard = rand.nextInt(ecart) + min;
			if (hasard == 0) {//vol plane de gauche ? droite
				//creation du vole
				spriteVol[i] = new AnimatedSprite(-586, -242, 60.5f, 25, texturePlane.deepCopy(), vbom);
				spriteVol[i].setCullingEnabled(true);
				spriteVol[i].setColor(0,0,0);
				spriteVol[i].setAlpha(0.25f);
				spriteVol[i].setFlippedHorizontal(true);
				spriteVol[i].setRotation(-10);
				recCamera.attachChild(spriteVol[i]);
				// Moves from (-586, -242) to (300, 100) in 4 s.
				spriteVol[i].registerEntityModifier(new ParallelEntityModifier(new MoveXModifier(4, spriteVol[i].getX(), 300), new MoveYModifier(4, spriteVol[i].getY(), 100)));
			}else {//vol plane de droite ? gauche
				//creation du vole
				spriteVol[i] = new AnimatedSprite(600, -45, 60.5f, 25, texturePlane.deepCopy(), vbom);
				spriteVol[i].setCullingEnabled(true);
				spriteVol[i].setColor(0,0,0);
				spriteVol[i].setAlpha(0.25f);
				spriteVol[i].setRotation(8);
				recCamera.attachChild(spriteVol[i]);
				spriteVol[i].registerEntityModifier(new ParallelEntityModifier(new MoveXModifier(4, spriteVol[i].getX(), -300), new MoveYModifier(4, spriteVol[i].getY(), 110)));
			}
		} else if (hasard == 1) {
			//cr?ation du vole de l'helicoptere / animation / et caract?re fonc?
			spriteVol[i] = new AnimatedSprite(-300, 1, 59, 33, textureCopter.deepCopy(), vbom);
			spriteVol[i].setCullingEnabled(true);
			spriteVol[i].setColor(32/255f,72/255f,104/255f);
			recCamera.attachChild(spriteVol[i]);
			spriteVol[i].animate(vitesseCanard, 0, 1, true);//animation des frames
			//Position hasard
			max = 3;
			min = 0;
			ecart = max - min;
			// Row 0 keeps y = 1, row 1 moves to y = 51 and row 2 to y = 101, each lower row
			// darker.
			hasard = rand.nextInt(ecart) + min;
			if (hasard == 1) {
				spriteVol[i].setPosition(spriteVol[i].getX(), spriteVol[i].getY() + 50);
				spriteVol[i].setColor(21/255f,47/255f,78/255f);
			} else if (hasard == 2) {
				spriteVol[i].setPosition(spriteVol[i].getX(), spriteVol[i].getY() + 100);
				spriteVol[i].setColor(10/255f,23/255f,52/255f);
			}
			//Position de d?part
			max = 2;
			min = 0;
			ecart = max - min;
			hasard = rand.nextInt(ecart) + min;
			if (hasard == 0) {//vol de gauche ? droite
				spriteVol[i].setRotation(5);
				// The start x is fixed at -300, not taken from the current position.
				spriteVol[i].registerEntityModifier(new MoveXModifier(4, -300, 300));
			} else {//vol de droite ? gauche
				spriteVol[i].setFlippedHorizontal(true);
				spriteVol[i].setRotation(-5);
				spriteVol[i].registerEntityModifier(new MoveXModifier(4, 300, -300));
			}
		}
	}
	/**
	 * debut must be 0, 16 or 32 and fin at most 48; any other debut builds petals with no parent.
	 */
	public void fairePetalMilieu(int debut, int fin) //fct faisant les vols de petales
	{
		for (int i = debut; i < fin; i++) {
			max = 70;
			min = 60;
			ecart = max - min;
			// Gives a size of 6.0 to 6.9.
			tempsMouv = (rand.nextInt(ecart) + min) / 10f;

			petaleMilieu[i] = new Sprite(1, 1, tempsMouv, tempsMouv, textureFlocon.deepCopy(), vbom);
			petaleMilieu[i].setCullingEnabled(true);
			if (debut == 0) {
				recPetaleMilieu[0].attachChild(petaleMilieu[i]);
			}else if (debut == 16) {
				recPetaleMilieu[1].attachChild(petaleMilieu[i]);
			}else if (debut == 32) {
				recPetaleMilieu[2].attachChild(petaleMilieu[i]);
			}
			
			
			max = 90;
			min = 60;
			ecart = max - min;
			// Gives a leg duration of 6.0 to 8.9 s.
			tempsMouv = (rand.nextInt(ecart) + min) / 10f;
			
			max = 2000;
			min = -2000;
			ecart = max - min;
			// The two start points A and B get x in -200.0 to 199.9 and y in -50.0 to 149.9.
			petaleAX = (rand.nextInt(ecart) + min) / 10f;
			max = 2000;
			min = -2000;
			ecart = max - min;
			petaleBX = (rand.nextInt(ecart) + min) / 10f;
			max = 1500;
			min = -500;
			ecart = max - min;
			petaleAY = (rand.nextInt(ecart) + min) / 10f;
			max = 1500;
			min = -500;
			ecart = max - min;
			petaleBY = (rand.nextInt(ecart) + min) / 10f;
			
			
			max = 2500;
			min = -2500;
			ecart = max - min;
			// Each leg drifts -250.0 to 249.9 in x, and 100.0 to 199.9 is subtracted from y.
			mouvX = (rand.nextInt(ecart) + min) / 10f;
			max = 2000;
			min = 1000;
			ecart = max - min;
			mouvY = (rand.nextInt(ecart) + min) / 10f;

			max = 30;
			min = 0;
			ecart = max - min;
			// Start delay of 0.0 to 2.9 s that spreads the petals out in time.
			tempsPetale = (rand.nextInt(ecart) + min) / 10f;
			// The petal is first scaled to 0 so it stays hidden during the delay, and the MoveX
			// from petaleAX to petaleAX holds x while the delay runs. The loop then runs leg A and
			// leg B forever. Each leg has six scale steps of tempsMouv/6 that add up to the leg
			// time. Only x scale changes while y stays 1, and it reaches 0 exactly as the leg
			// ends.
			petaleMilieu[i].registerEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.01f, 0, 0, EaseSineInOut.getInstance()),new MoveXModifier(tempsPetale, petaleAX, petaleAX, EaseSineInOut.getInstance())
			, new LoopEntityModifier(new SequenceEntityModifier(
									new ParallelEntityModifier(new MoveXModifier(tempsMouv, petaleAX, petaleAX + mouvX, EaseSineInOut.getInstance())
																,new MoveYModifier(tempsMouv, petaleAY, petaleAY - mouvY, EaseSineInOut.getInstance())
																,new RotationModifier(tempsMouv, 0, 1080, EaseSineInOut.getInstance())
																,new SequenceEntityModifier(new ScaleModifier(tempsMouv/6, 0, .8f, 1, 1, EaseSineInOut.getInstance())
																							,new ScaleModifier(tempsMouv/6, .8f, .3f, 1, 1, EaseSineInOut.getInstance())
																							,new ScaleModifier(tempsMouv/6, .3f, .8f, 1, 1, EaseSineInOut.getInstance())
																							,new ScaleModifier(tempsMouv/6, .8f, .3f, 1, 1, EaseSineInOut.getInstance())
																							,new ScaleModifier(tempsMouv/6, .3f, .8f, 1, 1, EaseSineInOut.getInstance())
																							,new ScaleModifier(tempsMouv/6, .8f, 0, 1, 1, EaseSineInOut.getInstance())))
									, new ParallelEntityModifier(new MoveXModifier(tempsMouv, petaleBX, petaleBX + mouvX, EaseSineInOut.getInstance())
														,new MoveYModifier(tempsMouv, petaleBY, petaleBY - mouvY, EaseSineInOut.getInstance())
														,new RotationModifier(tempsMouv, 0, 1080, EaseSineInOut.getInstance())
														,new SequenceEntityModifier(new ScaleModifier(tempsMouv/6, 0, .8f, 1, 1, EaseSineInOut.getInstance())
																					,new ScaleModifier(tempsMouv/6, .8f, .3f, 1, 1, EaseSineInOut.getInstance())
																					,new ScaleModifier(tempsMouv/6, .3f, .8f, 1, 1, EaseSineInOut.getInstance())
																					,new ScaleModifier(tempsMouv/6, .8f, .3f, 1, 1, EaseSineInOut.getInstance())
																					,new ScaleModifier(tempsMouv/6, .3f, .8f, 1, 1, EaseSineInOut.getInstance())
																					,new ScaleModifier(tempsMouv/6, .8f, 0, 1, 1, EaseSineInOut.getInstance())
																					))))));
		}
	}
	/**
	 * Maps a block number to four values for lesBlocs. Numbers not listed, such as 16 to 29, 38 to
	 * 59 or above 63, do nothing.
	 */
	public void gestionBlocs(int nombreBloc) //fct pour balancer les blocs avec un hasard restraint 	
	{
		if (nombreBloc == 0) {
			lesBlocs(1, 62, 1, 1);
		}else if (nombreBloc == 1) {
			lesBlocs(0, 0, 63, 0);
		}else if (nombreBloc == 2) {
			lesBlocs(25, 25, 15, 1);
		}else if (nombreBloc == 3) {
			lesBlocs(63, 21, 20, 0);
		}else if (nombreBloc == 4) {
			lesBlocs(1, 22, 25, 27);
		}else if (nombreBloc == 5) {
			lesBlocs(1, 12, 12, 62);
		}else if (nombreBloc == 14) {
			lesBlocs(1, 18, 19, 0);
		}else if (nombreBloc == 15) {
			lesBlocs(63, 24, 19, 18);
		}
		
		else if (nombreBloc == 6) {
			lesBlocs(6, 5, 2, 17);
		}else if (nombreBloc == 7) {
			lesBlocs(17, 16, 6, 10);
		}else if (nombreBloc == 8) {
			lesBlocs(2, 11, 28, 10);
		}else if (nombreBloc == 9) {
			lesBlocs(3, 10, 11, 2);
		}else if (nombreBloc == 10) {
			lesBlocs(6, 4, 5, 7);
		}else if (nombreBloc == 11) {
			lesBlocs(16, 17, 16, 17);
		}else if (nombreBloc == 12) {
			lesBlocs(17, 16, 6, 10);
		}else if (nombreBloc == 13) {
			lesBlocs(17, 16, 17, 16);
		}

		else if (nombreBloc == 30) {
			lesBlocs(1, 18, 18, 0);
		}else if (nombreBloc == 31) {
			lesBlocs(34, 18, 34, 1);
		}else if (nombreBloc == 32) {
			lesBlocs(19, 18, 19, 0);
			
		}else if (nombreBloc == 33) {
			lesBlocs(12, 34, 15, 18);
		}else if (nombreBloc == 34) {
			lesBlocs(2, 38, 32, 3);
		}else if (nombreBloc == 35) {
			lesBlocs(36, 28, 10, 11);
			
		}else if (nombreBloc == 36) {
			lesBlocs(50, 51, 52, 16);
		}else if (nombreBloc == 37) {
			lesBlocs(11, 10, 11, 10);
		}
		
		
		else if (nombreBloc == 60) {
			lesBlocs(34, 1, 34, 18);
		}else if (nombreBloc == 61) {
			lesBlocs(18, 19, 34, 1);
		}else if (nombreBloc == 62) {
			lesBlocs(38, 32, 46, 10);
		}else if (nombreBloc == 63) {
			lesBlocs(10, 55, 6, 16);
		}
	}
}
