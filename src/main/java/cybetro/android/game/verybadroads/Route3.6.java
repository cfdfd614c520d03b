package cybetro.android.game.verybadroads;

import java.util.Random;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.activity.BaseGameActivity;

/*
 * Création des bulles, étoiles, personnages et poissons de la voie du milieu,
 * et sélection d'une disposition de blocs.
 */
public class Route3 extends BaseGameActivity
{
	/**
	 * These are two frame durations in milliseconds, one for each frame of the range 0..1 given to
	 * animate(). The array length must match that frame count.
	 */
	private static final long[] vitesseCanard = {100, 100};
	
private TiledTextureRegion textureBulleMilieu;
private TiledTextureRegion textureEtoile;
private TiledTextureRegion textureGrosPoisson;
private TiledTextureRegion texturePerso1;
private TiledTextureRegion texturePerso2;
private TiledTextureRegion texturePerso3;

private VertexBufferObjectManager vbom;

private Random rand = new Random();

//Générateur de nombre aléatoire.
private int hasard = 0;
private int max = 0, min = 0, ecart = 0;

private Sprite[] spriteMilieu = new Sprite[3];

//Animation 
private float tempsDepartAnims = 0f;
private float tempsAnims = 0f;

private float hauteurBulles = 0f;

private float positionBullesX = 0f, largeurBulles0 = 0f, largeurBulles1 = 0f;

private Rectangle[] recPoissonMilieu = new Rectangle[3];

private Sprite[] spriteBulleMilieu = new Sprite[18];


private AnimatedSprite[] spriteAutre = new AnimatedSprite[6];
private int quelAutre = 0;
private int ancienPerso = 0, ancienPosition = 0;

public void faireBullesMilieu()
{
	for (int i = 0; i < spriteBulleMilieu.length; i++)
	{
		//Positionnement des bulles par colonne.
		if (i == 0 || i == 6 || i == 12)
		{
			positionBullesX = -250f;
		}
		// Columns are 500/7 ≈ 71.4 apart. With the reset to -250 at i = 0, 6 and 12, each fish
		// gets bubbles from about -178.6 to 178.6 in X.
		positionBullesX += 500f / 7f;
		
		//Génération d'une position aléatoire.
		max = 1500;
		min = -600;
		ecart = max - min;
		// nextInt(2100) - 600 gives -600..1499, so the start height is -60.0..149.9, inside the
		// -60..150 range of the loop.
		hauteurBulles = ((float)(rand.nextInt(ecart)+min))/10;
		
		//Génération d'une position aléatoire.
		max = 300;
		min = -300;
		ecart = max - min;
		// Horizontal offsets fall in -30.0..29.9 around the column.
		largeurBulles0 = ((float)(rand.nextInt(ecart)+min))/10;
		
		//Génération d'une position aléatoire.
		max = 300;
		min = -300;
		ecart = max - min;
		largeurBulles1 = ((float)(rand.nextInt(ecart)+min))/10;
		
		//Génération d'un chiffre aléatoire.
		max = 150;
		min = 50;
		ecart = max - min;
		// Each loop half takes 5.0..14.9 s to rise.
		tempsAnims = ((float)(rand.nextInt(ecart)+min))/10;
		
		//Génération d'un chiffre aléatoire.
		max = 120;
		min = 30;
		ecart = max - min;
		// Adds 3.0..11.9 s to the first rise.
		tempsDepartAnims = 
		((float)(rand.nextInt(ecart)+min))/10;
		
		//Création de la bulle et assignation de la texture.
		spriteBulleMilieu[i] = new Sprite(1f, 1f,
		12f, 25f, this.textureBulleMilieu.deepCopy(), this.vbom);
		
		//Attachement de la bulle à un poisson.
		if (i < 6)
		{
			// Bubbles 0-5, 6-11 and 12-17 go to fish 0, 1 and 2. recPoissonMilieu must be filled
			// before this runs.
			this.recPoissonMilieu[0].attachChild(spriteBulleMilieu[i]);
		}
		else if (i < 12)
		{
			this.recPoissonMilieu[1].attachChild(spriteBulleMilieu[i]);
		}
		else
		{
			this.recPoissonMilieu[2].attachChild(spriteBulleMilieu[i]);
		}
		
		//Ne pas afficher la bulle si elle est hors écran.
		spriteBulleMilieu[i].setCullingEnabled(true);
		
		//Modifieur contenant tous les mouvements de la bulle.
		spriteBulleMilieu[i].registerEntityModifier
		(
				new SequenceEntityModifier
				(
						new MoveXModifier(0.01f, 
						positionBullesX+largeurBulles0, 
						positionBullesX+largeurBulles0),
						
						new MoveYModifier(tempsDepartAnims+(tempsAnims/100)*2,
						hauteurBulles, 150f),
						
						new LoopEntityModifier
						(
								new SequenceEntityModifier
								(
										new ParallelEntityModifier
										(
												new MoveXModifier(0.01f, 
												positionBullesX+largeurBulles0, 
												positionBullesX+largeurBulles0),
												
												new MoveYModifier(tempsAnims,
												-60f, 150f)
										),
										
										new ParallelEntityModifier
										(
												new MoveXModifier(0.01f, 
												positionBullesX+largeurBulles1, 
												positionBullesX+largeurBulles1),
												
												new MoveYModifier(tempsAnims,
												-60f, 150f)
										)
								)
						)
				)
		);
	}
}

public void faireEtoileMilieu(int quel)
{
	//Si le sprite existe, il est supprimé de la scène et de la mémoire.
	if (spriteAutre[this.quelAutre] != null)
	{
		this.spriteAutre[this.quelAutre].clearEntityModifiers();
		this.spriteAutre[this.quelAutre].detachSelf();
		this.spriteAutre[this.quelAutre].dispose();
		this.spriteAutre[this.quelAutre] = null;
	}
	
	//Génération d'un chiffre aléatoire pour positionner l'étoile.
	do
	{
		max = 3;
		min = 0;
		ecart = max - min;
		hasard = rand.nextInt(ecart)+min;
	}
	while (hasard == ancienPosition);
	this.ancienPosition = hasard;
	
	//Positionnement de l'étoile en fonction du nombre aléatoire généré auparavant.
	if (hasard == 0)
	{
		// largeurBulles0 and hauteurBulles are reused here as X and Y, overwriting what
		// faireBullesMilieu left in them.
		this.largeurBulles0 = -173f;
		this.hauteurBulles = 95.5f;
	}
	else if (hasard == 1)
	{
		this.largeurBulles0 = 16f;
		this.hauteurBulles = 15f;
	}
	else
	{
		this.largeurBulles0 = 170.5f;
		this.hauteurBulles = 59.5f;
	}
	
	// quel selects both spriteMilieu and recPoissonMilieu, so it must be 0..2 and both entries
	// must exist.
	if (this.spriteMilieu[quel].isFlippedHorizontal() == true)
	{
		// On a mirrored fish the X offset is mirrored too, so the star keeps its place on the
		// drawing.
		this.largeurBulles0 = -this.largeurBulles0;
	}
	
	//Création de l'étoile et assignation de la texture.
	this.spriteAutre[this.quelAutre] = new 
	AnimatedSprite(this.largeurBulles0, this.hauteurBulles,
	11f, 11.5f,
	this.textureEtoile.deepCopy(), this.vbom);
	
	//Coloration du sprite_étoile en fond du poisson.
	if (hasard == 0)
	{
		this.spriteAutre[this.quelAutre].setColor(20 / 255f,56 / 255f,101 / 255f);
	}
	else if (hasard == 1)
	{
		this.spriteAutre[this.quelAutre].setColor(14 / 255f,117 / 255f,124 / 255f);
	}
	else if (hasard == 2)
	{
		this.spriteAutre[this.quelAutre].setColor(17 / 255f,81 / 255f,110 / 255f);
	}
	
	//Attachement du sprite_étoile au rectangle du sprite_poisson.
	this.recPoissonMilieu[quel].attachChild(this.spriteAutre[this.quelAutre]);
	
	//Retournement du sprite_étoile 1 fois sur 2.
	if (this.quelAutre%2 == 0)
	{
		// Slots 0, 2 and 4 are mirrored, whatever the direction of the fish.
		this.spriteAutre[this.quelAutre].setFlippedHorizontal(true);
	}
	
	//Passage au sprite suivant, retour au premier en fin de tableau.
	this.quelAutre++;
	// Wraps after slot 5, so the next call recycles slot 0.
	if (this.quelAutre >= this.spriteAutre.length)
	{
		this.quelAutre = 0;
	}
}

public void fairePersoMilieu(int quel)
{
	//Si le sprite existe, il est supprimé de la scène et de la mémoire.
	if (this.spriteAutre[this.quelAutre] != null)
	{
		this.spriteAutre[this.quelAutre].clearEntityModifiers();
		this.spriteAutre[this.quelAutre].detachSelf();
		this.spriteAutre[this.quelAutre].dispose();
		this.spriteAutre[this.quelAutre] = null;
	}
	
	//Génération d'un chiffre aléatoire pour positionner le sprite.
	do
	{
		max = 3;
		min = 0;
		ecart = max - min;
		hasard = rand.nextInt(ecart)+min;
	}
	while (hasard == ancienPosition);
	this.ancienPosition = hasard;
	
	//Positionnement du sprite en fonction du nombre aléatoire généré auparavant.
	if (hasard == 0)
	{
		this.largeurBulles0 = -142f;
		this.hauteurBulles = -23.5f;
	}
	else if (hasard == 1)
	{
		this.largeurBulles0 = -26.5f;
		this.hauteurBulles = -25.5f;
	}
	else
	{
		this.largeurBulles0 = 200f;
		this.hauteurBulles = -21f;
	}
	
	//Si le poisson est flipped_horizontal, inverser lapositionX du sprite_personnage.
	if (this.spriteMilieu[quel].isFlippedHorizontal() == true)
	{
		this.largeurBulles0 = -this.largeurBulles0;
	}
	
	//Génération d'un chiffre aléatoire pour assigner la bonne texture.
	//Si le nouveau chiffre aléatoire est le même que l'ancien, il est régénéré.
	do
	{
		max = 3;
		min = 0;
		ecart = max - min;
		hasard = rand.nextInt(ecart)+min;
	}
	while(hasard == ancienPerso);
	this.ancienPerso = hasard;
	
	// hasard is 0..2 here, so one branch always fills the slot before setColor below.
	if (hasard == 0)
	{
		this.spriteAutre[this.quelAutre] = new 
		AnimatedSprite(this.largeurBulles0, this.hauteurBulles,
		22f, 22f,
		this.texturePerso1.deepCopy(), this.vbom);
	}
	else if (hasard == 1)
	{
		this.spriteAutre[this.quelAutre] = new 
		AnimatedSprite(this.largeurBulles0, this.hauteurBulles,
		22f, 22f,
		this.texturePerso2.deepCopy(), this.vbom);
	}
	else if (hasard == 2)
	{
		this.spriteAutre[this.quelAutre] = new 
		AnimatedSprite(this.largeurBulles0, this.hauteurBulles,
		22f, 22f,
		this.texturePerso3.deepCopy(), this.vbom);
	}
	
	//Coloration du sprite_personnage en fond du poisson.
	this.spriteAutre[this.quelAutre].setColor(15 / 255f,104 / 255f,119 / 255f);
	
	//Attachement du sprite_personnage au rectangle du sprite_poisson.
	this.recPoissonMilieu[quel].attachChild(this.spriteAutre[this.quelAutre]);
	
	//Retournement du sprite_personnage 1 fois sur 2.
	if (this.quelAutre%2 == 0)
	{
		this.spriteAutre[this.quelAutre].setFlippedHorizontal(true);
	}
	
	//Passage au sprite suivant, retour au premier en fin de tableau.
	this.quelAutre++;
	if (this.quelAutre >= this.spriteAutre.length)
	{
		this.quelAutre = 0;
	}
}

public void fairePoissonMilieu(int quel)
{
	//Si le sprite existe, il est supprimé de la scène et de la mémoire.
	if (this.spriteAutre[this.quelAutre] != null)
	{
		this.spriteAutre[this.quelAutre].clearEntityModifiers();
		this.spriteAutre[this.quelAutre].detachSelf();
		this.spriteAutre[this.quelAutre].dispose();
		this.spriteAutre[this.quelAutre] = null;
	}
	
	//Génération d'un chiffre aléatoire pour positionner le sprite.
	max = 3;
	min = 0;
	ecart = max - min;
	// There is no repeat check here, and ancienPosition is left unchanged. The same value also
	// picks the color below.
	hasard = rand.nextInt(ecart)+min;
	
	//Positionnement du sprite en fonction du nombre aléatoire généré auparavant.
	if (hasard == 0)
	{
		this.hauteurBulles = 95f;
	}
	else if (hasard == 1)
	{
		this.hauteurBulles = 50f;
	}
	else
	{
		this.hauteurBulles = -5f;
	}
	
	//Génération d'un chiffre aléatoire pour positionner le sprite en horizontal.
	max = 2200;
	min = 100;
	ecart = max - min;
	// Start X is 10.0..219.9.
	this.largeurBulles0 = 
	((float)(rand.nextInt(ecart)+min))/10;
	
	//Génération d'un chiffre aléatoire.
	max = 600;
	min = 400;
	ecart = max - min;
	// The fish takes 40.0..59.9 s to travel 1000 units left. The move does not loop, so the sprite
	// stays at its end point until its slot is reused.
	this.tempsAnims = 
	((float)(rand.nextInt(ecart)+min))/10;
	
	//Création du sprite_poisson et assignation de la texture.
	this.spriteAutre[this.quelAutre] = new 
	AnimatedSprite(this.largeurBulles0, this.hauteurBulles,
	40.5f, 18.5f,
	this.textureGrosPoisson.deepCopy(), this.vbom);
	
	//Coloration du sprite_poisson selon sa hauteur.
	if (hasard == 0)
	{
		this.spriteAutre[this.quelAutre].setColor(20 / 255f,56 / 255f,101 / 255f);
	}
	else if (hasard == 1)
	{
		this.spriteAutre[this.quelAutre].setColor(16 / 255f,89 / 255f,113 / 255f);
	}
	else
	{
		this.spriteAutre[this.quelAutre].setColor(13 / 255f,120 / 255f,125 / 255f);
	}
	
	//Retournement du sprite_poisson.
	this.spriteAutre[this.quelAutre].setFlippedHorizontal(true);
	
	//Attachement du sprite_poisson au rectangle du poisson du milieu.
	this.recPoissonMilieu[quel].attachChild(this.spriteAutre[this.quelAutre]);
	
	//Animation du sprite_poisson. Animation de la nageoire.
	this.spriteAutre[this.quelAutre].animate(vitesseCanard, 0, 1, true);
	
	//Déplacement du sprite_poisson.
	this.spriteAutre[this.quelAutre].registerEntityModifier
	(
			new SequenceEntityModifier
			(
					new MoveXModifier(this.tempsAnims,
					this.largeurBulles0, 
					this.largeurBulles0-1000f)
			)
	);
	
	//Passage au sprite suivant, retour au premier en fin de tableau.
	this.quelAutre++;
	if (this.quelAutre >= this.spriteAutre.length)
	{
		this.quelAutre = 0;
	}
}

/*
 * Sélection d'un des différents blocs pour entourer le personnage.
 */
public void gestionBlocs(int quelBloc)
{
	
	// Values not listed here (20 to 29, 43 to 59, above 63 or negative) make no call and change
	// nothing.
	if (quelBloc == 0)
	{
		//Bloc_1.
		lesBlocs(1, 2, 3, 1);
	}
	else if (quelBloc == 1)
	{
		//Bloc_2.
		lesBlocs(2, 0, 2, 1);
	}
	else if (quelBloc == 2)
	{
		//Bloc_3.
		lesBlocs(0, 3, 1, 3);
	}
	else if (quelBloc == 3)
	{
		//Bloc_4.
		lesBlocs(2, 11, 10, 3);
	}
	else if (quelBloc == 4)
	{
		//Bloc_5.
		lesBlocs(11, 10, 2, 1);
	}
	else if (quelBloc == 5)
	{
		//Bloc_6.
		lesBlocs(1, 5, 4, 3);
	}
	else if (quelBloc == 6)
	{
		//Bloc_7.
		lesBlocs(4, 19, 18, 5);
	}
	else if (quelBloc == 7)
	{
		//Bloc_8.
		lesBlocs(1, 14, 1, 14);
	}
	else if (quelBloc == 8)
	{
		//Bloc_9.
		lesBlocs(27, 26, 27, 26);
	}
	else if (quelBloc == 9)
	{
		//Bloc_10.
		lesBlocs(14, 14, 14, 4);
	}
	else if (quelBloc == 10)
	{
		//Bloc_11.
		lesBlocs(21, 1, 21, 4);
	}
	else if (quelBloc == 11)
	{
		//Bloc_12.
		lesBlocs(2, 6, 7, 4);
	}
	else if (quelBloc == 12)
	{
		//Bloc_13.
		lesBlocs(6, 7, 6, 7);
	}
	else if (quelBloc == 13)
	{
		//Bloc_14.
		lesBlocs(1, 8, 0, 9);
	}
	else if (quelBloc == 14)
	{
		//Bloc_15.
		lesBlocs(18, 1, 19, 3);
	}
	else if (quelBloc == 15)
	{
		//Bloc_16.
		lesBlocs(26, 22, 27, 0);
	}
	else if (quelBloc == 16)
	{
		//Bloc_17.
		lesBlocs(18, 18, 18, 10);
	}
	else if (quelBloc == 17)
	{
		//Bloc_18.
		lesBlocs(18, 62, 18, 0);
	}
	else if (quelBloc == 18)
	{
		//Bloc_19.
		lesBlocs(19, 63, 18, 1);
	}
	else if (quelBloc == 19)
	{
		//Bloc_20.
		lesBlocs(1, 63, 0, 1);
	}
	
	
	else if (quelBloc == 30)
	{
		//Bloc_avec_obstacle_1.
		lesBlocs(11, 10, 6, 7);
	}
	else if (quelBloc == 31)
	{
		//Bloc_avec_obstacle_2.
		lesBlocs(18, 4, 19, 2);
	}
	else if (quelBloc == 32)
	{
		lesBlocs(14, 26, 21, 27);
	}
	else if (quelBloc == 33)
	{
		//Bloc_(ile)_1.
		lesBlocs(1, 34, 4, 14);
	}
	else if (quelBloc == 34)
	{
		//Bloc_(ile)_2.
		lesBlocs(27, 23, 23, 26);
	}
	else if (quelBloc == 35)
	{
		//Bloc_(glace)_1.
		lesBlocs(56, 1, 0, 57);
	}
	else if (quelBloc == 36)
	{
		//Bloc_(glace)_2.
		lesBlocs(4, 57, 56, 16);
	}
	else if (quelBloc == 37)
	{
		//Bloc_sans_transitions-1_(0).
		lesBlocs(18, 19, 18, 19);
	}
	else if (quelBloc == 38)
	{
		//Bloc_sans_transitions-2_(1).
		lesBlocs(19, 18, 19, 18);
	}
	else if (quelBloc == 39)
	{
		//Bloc_sans_transitions-3_(2).
		lesBlocs(25, 12, 24, 14);
	}
	else if (quelBloc == 40)
	{
		//Bloc_sans_transitions-4_(3).
		lesBlocs(21, 23, 21, 22);
	}
	else if (quelBloc == 41)
	{
		//Bloc_sans_transitions-5_(4).
		lesBlocs(25, 24, 25, 24);
	}
	else if (quelBloc == 42)
	{
		//Bloc_sans_transitions-6_(5).
		lesBlocs(25, 14, 25, 14);
	}
	else if (quelBloc == 60)
	{
		//Bloc_pour_le_loop_infini_1.
		lesBlocs(7, 42, 42, 6);
	}
	else if (quelBloc == 61)
	{
		//Bloc_pour_le_loop_infini_2.
		lesBlocs(16, 40, 1, 41);
	}
	else if (quelBloc == 62)
	{
		//Bloc_pour_le_loop_infini_3.
		lesBlocs(13, 34, 34, 10);
	}
	else if (quelBloc == 63)
	{
		//Bloc_(aztèque)_1.
		lesBlocs(18, 54, 16, 17);
	}
}
}
