package cybetro.android.game.verybadroads;
import java.util.Random;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.activity.BaseGameActivity;
import org.andengine.util.modifier.ease.EaseSineInOut;

public class Route13 extends BaseGameActivity {     
	
	//Le rand pour l'aléatoire.
	private Random rand = new Random();
	/**
	 * Scratch bounds that are overwritten before each random draw.
	 */
	private int max = 0;
	private int min = 0;
	private int ecart = 0;
	
	// le sol
	private AnimatedSprite[] spriteSol = new AnimatedSprite[16];
	private AnimatedSprite[] recSol = new AnimatedSprite[16];
	private TiledTextureRegion textureSol0;
	private TiledTextureRegion textureSol1;
	private TiledTextureRegion textureSol2;
	
	// bloc
	private int quelBloc = 0;
	private float blocX = 0f;
	private float blocY = 0f;
	
	// mouvement
	private float tempsMouv = 0;
	private float mouvX = 0;
	private float mouvY = 0;
	private float petaleAX = 0;
	private float petaleAY = 0;
	private float petaleBX = 0;
	private float petaleBY = 0;
	private float tempsPetale = 0;
	
	private TiledTextureRegion textureFlocon;
	private Sprite[] petaleFront = new Sprite[16];
	private Scene sceneJeu;
	
	// Pour le VertexBufferObjectManager
		private VertexBufferObjectManager vbom;
	
	/**
	 * Builds ground block quelBloc at (blocX, blocY), so those fields must be set first. quelBloc
	 * must stay below 16.
	 */
	public void textureBloc( int textureSolIndex, boolean grotte, int typeSol ){
		
		// Index 0-15 uses textureSol0, 16-31 uses textureSol1 and 32-47 uses textureSol2. For
		// example, 37 selects tile 5 of textureSol2.
		if( textureSolIndex < 16 )
		{
			spriteSol[quelBloc] = new AnimatedSprite( blocX  , blocY ,  128f ,  125f, textureSol0.deepCopy(), vbom );
			spriteSol[quelBloc].setCurrentTileIndex(textureSolIndex);
		}
		else if( textureSolIndex < 32 )
		{
			spriteSol[quelBloc] = new AnimatedSprite( blocX  , blocY ,  128f ,  125f, textureSol1.deepCopy(), vbom );
			spriteSol[quelBloc].setCurrentTileIndex(textureSolIndex-16);
		}
		else if( textureSolIndex < 48 )
		{
			spriteSol[quelBloc] = new AnimatedSprite( blocX  , blocY ,  128f ,  125f, textureSol2.deepCopy(), vbom );
			spriteSol[quelBloc].setCurrentTileIndex(textureSolIndex-32);
		}		
		spriteSol[quelBloc].setCullingEnabled(true);
		spriteSol[quelBloc].setFlippedHorizontal(grotte);
		spriteSol[quelBloc].setIgnoreUpdate(true);
		sceneJeu.attachChild(spriteSol[quelBloc]);
		
		if( typeSol == 0 ){
			recSol[quelBloc] = new AnimatedSprite( 64.5f ,      -300f/2f,  129f,  310f, textureSol2.deepCopy(), vbom );
			recSol[quelBloc].setCullingEnabled(true);
			recSol[quelBloc].setCurrentTileIndex(13);
			recSol[quelBloc].setIgnoreUpdate(true);
			recSol[quelBloc].setColor(0, 0, 0);
			spriteSol[quelBloc].attachChild(recSol[quelBloc]);
		}
		else
		{
			recSol[quelBloc] = new AnimatedSprite( 64.5f ,      -300f/2f,  129f,  310f, textureSol2.deepCopy(), vbom );
			recSol[quelBloc].setCullingEnabled(true);
			recSol[quelBloc].setCurrentTileIndex(12);
			recSol[quelBloc].setIgnoreUpdate(true);
			spriteSol[quelBloc].attachChild(recSol[quelBloc]);
		}
				
		
		// Each slot holds one petal. The old one is stopped, detached and disposed before it is
		// replaced.
		if( petaleFront[quelBloc] != null ){
			petaleFront[quelBloc].clearEntityModifiers();
			petaleFront[quelBloc].detachSelf();
			petaleFront[quelBloc].dispose();
			petaleFront[quelBloc] = null;
		}
		max = 90; min = 70; ecart = max - min;
		// nextInt excludes ecart, so max is never reached. Here 70..89 / 10 gives a petal size of
		// 7.0 to 8.9.
		tempsMouv= ( (rand.nextInt(ecart) + min) ) / 10f;
		
		petaleFront[quelBloc] = new Sprite( 1, 1, tempsMouv,tempsMouv, textureFlocon.deepCopy(), vbom );
		petaleFront[quelBloc].setCullingEnabled(true);
		sceneJeu.attachChild(petaleFront[quelBloc]);
		petaleFront[quelBloc].setColor(1,1,1);
		
		max = 70; min = 50; ecart = max - min;
		// tempsMouv is reused here: the value above only sized the sprite, and this one, 5.0 to
		// 6.9 seconds, times each flight.
		tempsMouv= ( (rand.nextInt(ecart) + min) ) / 10f;
		
		max = 500; min = -2000; ecart = max - min;
		petaleAX= ( (rand.nextInt(ecart) + min) ) / 10f;
		max = 500; min = -2000; ecart = max - min;
		petaleBX= ( (rand.nextInt(ecart) + min) ) / 10f;
		max = 2500; min = 800; ecart = max - min;
		petaleAY= ( (rand.nextInt(ecart) + min) ) / 10f;
		max = 2500; min = 800; ecart = max - min;
		petaleBY= ( (rand.nextInt(ecart) + min) ) / 10f;
			
		max = 30; min = 0; ecart = max - min;
		tempsPetale= ( (rand.nextInt(ecart) + min) ) / 10f;
		
		max = 2500; min = -2500; ecart = max - min;
		mouvX = ( (rand.nextInt(ecart) + min) ) / 10f;
		max = 2000; min = 1000; ecart = max - min;
		mouvY= ( (rand.nextInt(ecart) + min) ) / 10f;
		
		// Starts at scale 0 so the petal stays hidden, and the MoveX from petaleAX to petaleAX
		// only waits tempsPetale seconds. Then it loops forever over two flights, one from offset
		// A and one from B. Both rise by mouvY, since Y is subtracted, and drift by mouvX.
		petaleFront[quelBloc].registerEntityModifier(new SequenceEntityModifier(
				new ScaleModifier( 0.01f,0, 0, EaseSineInOut.getInstance() ),
				new MoveXModifier(tempsPetale,petaleAX,petaleAX, EaseSineInOut.getInstance()),
				new LoopEntityModifier(
				new SequenceEntityModifier( 
						new ParallelEntityModifier(
							    new MoveXModifier(tempsMouv,spriteSol[quelBloc].getX()+petaleAX,spriteSol[quelBloc].getX()+petaleAX+mouvX, EaseSineInOut.getInstance()),
							    new MoveYModifier(tempsMouv,spriteSol[quelBloc].getY()+petaleAY,spriteSol[quelBloc].getY()+petaleAY-mouvY, EaseSineInOut.getInstance()),
							    new RotationModifier(tempsMouv, 0, 1080, EaseSineInOut.getInstance()),
							    new SequenceEntityModifier(
							    new ScaleModifier( tempsMouv/6.0f,0,0.8f,1, 1, EaseSineInOut.getInstance() ),
							    new ScaleModifier( tempsMouv/6.0f,0.8f,0.3f,1, 1, EaseSineInOut.getInstance() ),
							    new ScaleModifier( tempsMouv/6.0f,0.3f,0.8f,1, 1, EaseSineInOut.getInstance() ),
							    new ScaleModifier( tempsMouv/6.0f,0.8f,0.3f,1, 1, EaseSineInOut.getInstance() ),
							    new ScaleModifier( tempsMouv/6.0f,0.3f,0.8f,1, 1, EaseSineInOut.getInstance() ),
							    new ScaleModifier( tempsMouv/6.0f,0.8f,0f,1, 1, EaseSineInOut.getInstance() ))),
		new ParallelEntityModifier(
				new MoveXModifier(tempsMouv,spriteSol[quelBloc].getX()+petaleBX,spriteSol[quelBloc].getX()+petaleBX+mouvX, EaseSineInOut.getInstance()),
		    new MoveYModifier(tempsMouv,spriteSol[quelBloc].getY()+petaleBY,spriteSol[quelBloc].getY()+petaleBY-mouvY, EaseSineInOut.getInstance()),
		    new RotationModifier(tempsMouv, 0, 1080, EaseSineInOut.getInstance()),
		   new SequenceEntityModifier(
		    new ScaleModifier( tempsMouv/6.0f,0,0.8f,1, 1, EaseSineInOut.getInstance() ),
		    new ScaleModifier( tempsMouv/6.0f,0.8f,0.3f,1, 1, EaseSineInOut.getInstance() ),
		    new ScaleModifier( tempsMouv/6.0f,0.3f,0.8f,1, 1, EaseSineInOut.getInstance() ),
		    new ScaleModifier( tempsMouv/6.0f,0.8f,0.3f,1, 1, EaseSineInOut.getInstance() ),
		    new ScaleModifier( tempsMouv/6.0f,0.3f,0.8f,1, 1, EaseSineInOut.getInstance() ),
		    new ScaleModifier( tempsMouv/6.0f,0.8f,0f,1, 1, EaseSineInOut.getInstance() )))))));

	}
}
