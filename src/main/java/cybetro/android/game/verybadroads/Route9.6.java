package cybetro.android.game.verybadroads;

import android.opengl.GLES20;
import java.util.Random;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.activity.BaseGameActivity;
import org.andengine.util.modifier.ease.EaseBackInOut;
import org.andengine.util.modifier.ease.EaseSineInOut;

public class Route9 extends BaseGameActivity {

	// pour la création du vbom
	private VertexBufferObjectManager vbom;

	// pour les rand
	private Random rand = new Random();
	/**
	 * These are shared scratch fields, overwritten by every random pick.
	 */
	private int hasard;
	private int max;
	private int min;
	private int ecart;

	private static final long[] vitesseCanard;

	private Rectangle recCamera;
	private Rectangle recDeco;

	private Sprite[] spriteMilieu = new Sprite[3];

	private float feeXa;
	private float feeXb;
	private float feeYa;
	private float feeYb;

	private Sprite[] spriteEtoile = new Sprite[9];

	private AnimatedSprite[] spriteFee = new AnimatedSprite[3];
	private TiledTextureRegion textureEtoile;
	private TiledTextureRegion textureFee0;
	private TiledTextureRegion textureFee1;
	private int quelleFee;

	private int hasardEtoile;

	public void creerEtoile(int quel, float x, float y) {
		// Each star gets its own deep copy of the texture region.
		spriteEtoile[quel] = new Sprite(x, y, 15, 15, textureEtoile.deepCopy(), vbom);
		spriteEtoile[quel].setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		recCamera.attachChild(spriteEtoile[quel]);

		// tempo de l'évolution
		max = 100;
		min = 50;
		ecart = max - min;
		// nextInt(ecart) + min gives min to max - 1, here 50 to 99. Divided by 100, this is 0.5 to
		// 0.99 seconds per half-cycle. ecart must stay above zero or nextInt throws.
		hasard = rand.nextInt(ecart) + min;

		max = 100;
		min = 70;
		ecart = max - min;
		// This value sets the peak alpha, from 0.70 to 0.99.
		hasardEtoile = rand.nextInt(ecart) + min;

		// Alpha and scale use the same duration, so fading and pulsing stay in step. A full loop
		// lasts twice that duration.
		spriteEtoile[quel].registerEntityModifier(new LoopEntityModifier(
				new ParallelEntityModifier(
						new SequenceEntityModifier(
								new AlphaModifier(hasard / 100f, 0.3f, hasardEtoile / 100f, EaseSineInOut.getInstance()),
								new AlphaModifier(hasard / 100f, hasardEtoile / 100f, 0.3f, EaseSineInOut.getInstance())),
						new SequenceEntityModifier(
								new ScaleModifier(hasard / 100f, 0.7f, 1, EaseSineInOut.getInstance()),
								new ScaleModifier(hasard / 100f, 1, 0.7f, EaseSineInOut.getInstance())))));
	}

	public void creerFee(int quel) {
		// Slots are reused in rotation, so an existing fairy in this slot is stopped, detached and
		// disposed before being replaced. Reuse without this would leak the old sprite or leave it
		// drawn.
		if (spriteFee[quelleFee] != null) {
			spriteFee[quelleFee].clearEntityModifiers();
			spriteFee[quelleFee].detachSelf();
			spriteFee[quelleFee].dispose();
			spriteFee[quelleFee] = null;
		}
		max = 3;
		min = 0;
		ecart = max - min;
		hasard = rand.nextInt(ecart) + min;

		if (hasard < 10) {
			max = 3;
			min = 0;
			ecart = max - min;
			hasard = rand.nextInt(ecart) + min;
			// One chance in three picks textureFee0; otherwise textureFee1 is used.
			if (hasard == 0)
				spriteFee[quelleFee] = new AnimatedSprite(spriteMilieu[quel].getX(), spriteMilieu[quel].getY(), 11.5f,
						13, textureFee0.deepCopy(), vbom);
			else
				spriteFee[quelleFee] = new AnimatedSprite(spriteMilieu[quel].getX(), spriteMilieu[quel].getY(), 11.5f,
						13, textureFee1.deepCopy(), vbom);

			recDeco.attachChild(spriteFee[quelleFee]);
			spriteFee[quelleFee].setCullingEnabled(true);

			max = 280;
			min = -280;
			ecart = max - min;
			// Offsets are relative to the middle sprite's position when the fairy is created. X
			// ranges from -280 to 279.
			feeXa = rand.nextInt(ecart) + min;

			max = 280;
			min = -280;
			ecart = max - min;
			feeXb = rand.nextInt(ecart) + min;

			max = 90;
			min = -20;
			ecart = max - min;
			// Y offsets range from -20 to 89.
			feeYa = rand.nextInt(ecart) + min;

			max = 90;
			min = -20;
			ecart = max - min;
			feeYb = rand.nextInt(ecart) + min;

			max = 60;
			min = 30;
			ecart = max - min;
			// The range 30 to 59, divided by 10, gives 3.0 to 5.9 seconds per leg.
			hasard = rand.nextInt(ecart) + min;

			spriteFee[quelleFee].animate(vitesseCanard, 0, 1, true);
			// The return leg swaps the start and end points of the first leg, so each loop ends
			// where it began and repeats without a jump. The back easing on Y overshoots its
			// endpoints.
			spriteFee[quelleFee].registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(

					new ParallelEntityModifier(
							new MoveXModifier(hasard / 10f, spriteMilieu[quel].getX() + feeXa,
									spriteMilieu[quel].getX() + feeXb, EaseSineInOut.getInstance()),
							new MoveYModifier(hasard / 10f, spriteMilieu[quel].getY() + feeYa,
									spriteMilieu[quel].getY() + feeYb, EaseBackInOut.getInstance())),

					new ParallelEntityModifier(
							new MoveXModifier(hasard / 10f, spriteMilieu[quel].getX() + feeXb,
									spriteMilieu[quel].getX() + feeXa, EaseSineInOut.getInstance()),
							new MoveYModifier(hasard / 10f, spriteMilieu[quel].getY() + feeYb,
									spriteMilieu[quel].getY() + feeYa, EaseBackInOut.getInstance())))));

		}

		// The slot index always advances, so three calls cycle through slots 0, 1, 2 and back to
		// 0.
		quelleFee++;
		if (quelleFee == spriteFee.length)
			quelleFee = 0;
	}

	// chaque code correspond à une combinaison de quatre blocs
	public void gestionBlocs(int code) {

		// The codes are not contiguous. A code with no branch, such as 9 or 24, places nothing.
		if (code == 0)
			lesBlocs(0, 2, 1, 3);
		else if (code == 1)
			lesBlocs(1, 2, 3, 0);

		else if (code == 2)
			lesBlocs(6, 5, 7, 3);
		else if (code == 3)
			lesBlocs(5, 7, 6, 4);

		else if (code == 4)
			lesBlocs(25, 4, 3, 16);
		else if (code == 5)
			lesBlocs(17, 6, 17, 3);
		else if (code == 6)
			lesBlocs(13, 15, 16, 5);
		else if (code == 7)
			lesBlocs(11, 28, 4, 7);
		else if (code == 8)
			lesBlocs(0, 17, 26, 2);

		else if (code == 25)
			lesBlocs(16, 17, 17, 16);
		else if (code == 26)
			lesBlocs(17, 16, 16, 7);
		else if (code == 27)
			lesBlocs(15, 16, 17, 13);
		else if (code == 28)
			lesBlocs(10, 27, 7, 3);

		else if (code == 10)
			lesBlocs(4, 21, 22, 2);
		else if (code == 11)
			lesBlocs(36, 7, 9, 3);
		else if (code == 12)
			lesBlocs(16, 14, 15, 3);
		else if (code == 13)
			lesBlocs(11, 60, 10, 4);
		else if (code == 14)
			lesBlocs(61, 10, 11, 2);
		else if (code == 15)
			lesBlocs(11, 28, 10, 12);
		else if (code == 16)
			lesBlocs(15, 28, 15, 28);
		else if (code == 17)
			lesBlocs(61, 14, 61, 4);

		else if (code == 20)
			lesBlocs(4, 60, 26, 12);
		else if (code == 21)
			lesBlocs(2, 52, 22, 50);
		else if (code == 22)
			lesBlocs(6, 37, 36, 16);
		else if (code == 23)
			lesBlocs(5, 48, 49, 10);

		else if (code == 30)
			lesBlocs(3, 17, 17, 2);
		else if (code == 31)
			lesBlocs(4, 7, 4, 7);
		else if (code == 32)
			lesBlocs(2, 11, 19, 7);
		else if (code == 33)
			lesBlocs(11, 7, 17, 3);
		else if (code == 34)
			lesBlocs(11, 2, 11, 2);
		else if (code == 35)
			lesBlocs(27, 17, 27, 3);
		else if (code == 36)
			lesBlocs(11, 12, 17, 7);

		else if (code == 40)
			lesBlocs(1, 19, 9, 13);
		else if (code == 41)
			lesBlocs(11, 17, 28, 14);
		else if (code == 42)
			lesBlocs(2, 33, 28, 10);
		else if (code == 43)
			lesBlocs(1, 33, 35, 7);
		else if (code == 44)
			lesBlocs(2, 48, 17, 3);

		else if (code == 50)
			lesBlocs(11, 35, 7, 1);
		else if (code == 51)
			lesBlocs(0, 33, 7, 3);
		else if (code == 52)
			lesBlocs(17, 7, 9, 3);
		else if (code == 53)
			lesBlocs(5, 48, 7, 5);
		else if (code == 60)
			lesBlocs(6, 18, 4, 2);
		else if (code == 61)
			lesBlocs(12, 16, 16, 16);
		else if (code == 62)
			lesBlocs(3, 49, 18, 10);
		else if (code == 63)
			lesBlocs(13, 16, 18, 4);
		else if (code == 64)
			lesBlocs(11, 28, 34, 10);
		else if (code == 65)
			lesBlocs(16, 6, 16, 0);
		else if (code == 66)
			lesBlocs(25, 26, 6, 16);

		else if (code == 70)
			lesBlocs(12, 16, 18, 10);
		else if (code == 71)
			lesBlocs(25, 56, 56, 16);
		else if (code == 72)
			lesBlocs(13, 56, 32, 3);
		else if (code == 73)
			lesBlocs(6, 18, 32, 15);

		else if (code == 80)
			lesBlocs(3, 38, 34, 32);
		else if (code == 81)
			lesBlocs(6, 32, 6, 16);
		else if (code == 82)
			lesBlocs(4, 44, 44, 6);

		else if (code == 83)
			lesBlocs(11, 46, 56, 10);

	}

}
