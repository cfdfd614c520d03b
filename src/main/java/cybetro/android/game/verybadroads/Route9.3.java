package cybetro.android.game.verybadroads;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;

import java.io.File;
import java.util.Random;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.primitive.Line;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.source.FileBitmapTextureAtlasSource;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TextureRegionFactory;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.activity.BaseGameActivity;

/**
 * Game activity for route 9. It loads the route's textures, creates the physics bodies and
 * recycles the ground, middle and decoration sprites as the vehicle moves along.
 */
public class Route9 extends BaseGameActivity {
	
	// ----------------------------------
	// Variables
	// ----------------------------------
	
	private VertexBufferObjectManager vbom;
	
	private Scene sceneJeu;
	
	private Body bodyVehicle;
	
	private Line ligneMilieu, ligneBloc;
	
	private PhysicsWorld mPhysicsWorld;
	
	// Les atlas de textures
	private BitmapTextureAtlas mBitmapTextureAtlasBig;
	private BitmapTextureAtlas mBitmapTextureAtlasDeco0;
	private BitmapTextureAtlas mBitmapTextureAtlasFond;
	private BitmapTextureAtlas mBitmapTextureAtlasMilieu;
	private BitmapTextureAtlas mBitmapTextureAtlasScreen;
	private BitmapTextureAtlas mBitmapTextureAtlasSol0;
	private BitmapTextureAtlas mBitmapTextureAtlasSol1;
	private BitmapTextureAtlas mBitmapTextureAtlasSol2;
	
	// Les textures
	private TiledTextureRegion textureArbre;
	private ITextureRegion textureBlanche;
	private TiledTextureRegion textureBuisson;
	private ITextureRegion textureButtonDir;
	private ITextureRegion textureButtonPause;
	private TiledTextureRegion textureButtonsUI;
	private TiledTextureRegion textureCanard;
	private TextureRegion textureCoins;
	private TiledTextureRegion textureEtoile;
	private TiledTextureRegion textureFee0;
	private TiledTextureRegion textureFee1;
	private ITextureRegion textureFond;
	private ITextureRegion textureHudFiltre;
	private ITextureRegion textureMilieu;
	private ITextureRegion textureRoue;
	private TextureRegion textureScreen;
	private TextureRegion textureScreenTop;
	private ITextureRegion textureShare;
	private TiledTextureRegion textureSol0;
	private TiledTextureRegion textureSol1;
	private TiledTextureRegion textureSol2;
	private TiledTextureRegion textureStatue;
	private TiledTextureRegion textureStop;
	private ITextureRegion textureVehicle;
	private TiledTextureRegion textureZebra;
	
	/**
	 * Picks the asset folder for this route; 9 gives "gfx/route9/".
	 */
	private int quelleRoute = 9;
	
	private int quelVehicule = 0;
	
	// Le hasard
	private Random rand = new Random();
	private int hasard = 0;
	private int max = 0;
	private int min = 0;
	private int ecart = 0;
	
	

		
	// Les sprites
	private Sprite[] spriteMilieu = new Sprite[3];
	/**
	 * Sixteen ground sprites, indexed 0 to 15, so the index before 0 is 15.
	 */
	private AnimatedSprite[] spriteSol = new AnimatedSprite[16];
	
	// Les bodydef...
	private BodyDef[] bodyDef = new BodyDef[16];
	
	// Les blocs
	private int quelBloc = 0;
	
	// Compteur de rechargement
	private int baseCompteurReload = 7;
	private int compteurReload = 0;
	
	// Les canards
	private AnimatedSprite[] spriteCanard = new AnimatedSprite[10];
	/**
	 * Ten duck slots, so nbrCanard must be 0 to 9; creating a duck again in a used slot replaces
	 * the stored body, sprite and connector references.
	 */
	private Body[] bodyCanard = new Body[10];
	private PhysicsConnector[] phyCanard = new PhysicsConnector[10];
	
	
	
		
	// ------------------------------------
	// Le body
	// ------------------------------------
	public void bodyDef(float pX, float pY) {
		// Le type de body, dynamique
		BodyDef bodyDef = new BodyDef();
		bodyDef.type = BodyDef.BodyType.DynamicBody;
		
		// La position de la Body
		bodyDef.position.x = pX/100;
		// Pixels are divided by 100 to get physics units, matching the ratio passed to the
		// PhysicsConnector; pY = 250 gives 2.5.
		bodyDef.position.y = pY/100;
		
		// On integre le bodyDef à la physique
		bodyVehicle = mPhysicsWorld.createBody(bodyDef);
		

		
		// On modifie son userdata pour les collisions
		bodyVehicle.setUserData("camion");
		
	}

	
	// -------------------------------------------------
	// Les méthodes de création des objets
	// -------------------------------------------------
	
	
	public void canard(int nbrCanard, float pX, float pY) {
		// Gestion du hasard (permet de choisir le sens du canard)
		min = 0;
		max = 2;
		ecart = max - min;
		// nextInt(2) returns 0 or 1, so each direction has an even chance; ecart must stay above 0
		// or nextInt throws.
		hasard = rand.nextInt(ecart) + min;
		
		// Creation du bodydef
		BodyDef canardDef = new BodyDef();
		canardDef.type = BodyDef.BodyType.DynamicBody;
		canardDef.position.x = pX/100;
		canardDef.position.y = pY/100;
		
		// On passe le body à la physique
		bodyCanard[nbrCanard] = mPhysicsWorld.createBody(canardDef);
			
		// On modifie son userdata pour les collisions
		bodyCanard[nbrCanard].setUserData("canard");
			
		// Creation de la fixturedef
		PolygonShape polyCanard = new PolygonShape();
		
		// Definition de la forme
		polyCanard.set(new Vector2[] {new Vector2(-0.25f/10, 0.25f/10), new Vector2(-0.25f/10, -0.25f/10),
							new Vector2(0.25f/10, -0.25f/10), new Vector2(0.25f/10, 0.25f/10)});
				
		// Le fixture
		FixtureDef canardfix = new FixtureDef();
		canardfix.density = 1.0f;
		canardfix.friction = 1.0f;
		canardfix.restitution = 0.30f;
		canardfix.filter.categoryBits = 4;
		// Box2D makes two fixtures collide only when each one's category matches the other's mask,
		// so ducks only meet fixtures that carry bit 4 in both.
		canardfix.filter.maskBits = 4;
		// The shape is a square 0.05 units wide, which is 5 px at the ratio of 100, while the
		// sprite is 7.5 px.
		canardfix.shape = polyCanard;
			
		bodyCanard[nbrCanard].createFixture(canardfix);
			
		// Box2D copies the shape into the fixture, so the native shape can be freed once
		// createFixture has run.
		polyCanard.dispose();
			
		// Creation des sprites
		spriteCanard[nbrCanard] = new AnimatedSprite(pX, pY, 7.5f, 7.5f, textureCanard.deepCopy(), vbom);
			
		// Flip du canard
		if(hasard == 0) {
			spriteCanard[nbrCanard].setFlippedHorizontal(true);
		} else {
			spriteCanard[nbrCanard].setFlippedHorizontal(false);
		}
			
		// On combine les deux
		phyCanard[nbrCanard] = new PhysicsConnector(spriteCanard[nbrCanard], bodyCanard[nbrCanard], true, true, 100.0f);
			
		// On enregistre le tout
		mPhysicsWorld.registerPhysicsConnector(phyCanard[nbrCanard]);
			
		// On attache la sprite
		sceneJeu.attachChild(spriteCanard[nbrCanard]);
		
	}

	
	
	// *********************************************
	// Les gestions de changement d'éléments
	// *********************************************
	
	public void changementBlocs() {
		
		// Places the marker line on the block before the current one, wrapping from block 0 to
		// block 15, and spans 300 px above and below it.
		if(quelBloc == 0)
			ligneBloc.setPosition(spriteSol[15].getX(), spriteSol[15].getY()+300, spriteSol[15].getX(), spriteSol[15].getY()-300);
		else
			ligneBloc.setPosition(spriteSol[quelBloc-1].getX(), spriteSol[quelBloc-1].getY()+300, spriteSol[quelBloc-1].getX(), spriteSol[quelBloc-1].getY()-300);
		
		// Compteur avant rechargement
		compteurReload++;
			
		// Reloads come further apart each time, after 7, then 9, then 11 block changes. A call
		// either reloads or picks a type, never both.
		if (compteurReload == baseCompteurReload) {
			baseCompteurReload += 2;
			compteurReload = 0;
			gestionReload();
		} else
			aQuelType();
			
		
	}
	
	/**
	 * Three middle sprites take turns. The one the marker line touches puts the next one 500 px
	 * ahead of it, flipped the other way so the orientations alternate. Only the first touched
	 * sprite is handled.
	 */
	public void changementMilieu() {
			
		// Gere le deplacement des sprites du milieu
			
		if(ligneMilieu.collidesWith(spriteMilieu[0])) {
			spriteMilieu[1].setPosition(spriteMilieu[0].getX()+ 500, spriteMilieu[1].getY());
			if (spriteMilieu[0].isFlippedHorizontal()) {
				spriteMilieu[1].setFlippedHorizontal(false);
				} else {
				spriteMilieu[1].setFlippedHorizontal(true);
			}
			creerFee(1);
		} else if(ligneMilieu.collidesWith(spriteMilieu[1])) {
			spriteMilieu[2].setPosition(spriteMilieu[1].getX()+ 500, spriteMilieu[2].getY());
			if (spriteMilieu[1].isFlippedHorizontal()) {
				spriteMilieu[2].setFlippedHorizontal(false);
			} else {
				spriteMilieu[2].setFlippedHorizontal(true);
			}
			creerFee(2);
		} else if(ligneMilieu.collidesWith(spriteMilieu[2])) {
			spriteMilieu[0].setPosition(spriteMilieu[2].getX()+ 500, spriteMilieu[0].getY());
			if (spriteMilieu[2].isFlippedHorizontal()) {
				spriteMilieu[0].setFlippedHorizontal(false);
			} else {
				spriteMilieu[0].setFlippedHorizontal(true);
			}
			creerFee(0);
		}
			
		// The line moves 500 px on every call, even when it touched nothing.
		ligneMilieu.setPosition(ligneMilieu.getX1()+ 500, ligneMilieu.getY1(), ligneMilieu.getX2() + 500, ligneMilieu.getY2());
		
	}
	
	// ------------------------------------------------
	// Gestions des fins
	// ------------------------------------------------
	
	public void chargementFin(final int largeur, final File fichier) {
				
		// The atlas is a square of largeur on each side, so the image in fichier must fit inside
		// it.
		this.mBitmapTextureAtlasScreen = new BitmapTextureAtlas(this.getTextureManager(), largeur, largeur, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		FileBitmapTextureAtlasSource textureResultatSource = FileBitmapTextureAtlasSource.create(fichier);
		this.mEngine.getTextureManager().loadTexture(this.mBitmapTextureAtlasScreen);
		this.textureScreen = TextureRegionFactory.createFromSource(this.mBitmapTextureAtlasScreen, textureResultatSource, 0, 0, false);
					
		// Polls every 0.1 s until the atlas is on the GPU, then calls vraiFin once and unregisters
		// itself so it does not fire again.
		this.mEngine.registerUpdateHandler(new TimerHandler(0.1f, true, new ITimerCallback() {
			
			@Override
			public void onTimePassed(final TimerHandler timeduUpdate) {
				if(mBitmapTextureAtlasScreen.isLoadedToHardware()) {
					vraiFin(fichier);
					
					mEngine.unregisterUpdateHandler(timeduUpdate);
				}
			}
		}));
						
	}
	
	public void chargementFinRate() {
		// The callback unregisters itself on its first run, so vraiFinRate runs once, 0.1 s later,
		// on the update thread.
		this.mEngine.registerUpdateHandler(new TimerHandler(0.1f, true, new ITimerCallback() {
				
			@Override
			public void onTimePassed(final TimerHandler timeduUpdate) {

				vraiFinRate();
				
				mEngine.unregisterUpdateHandler(timeduUpdate);
				
			}
		}));
	}
	
	
	// ------------------------------------------------
	// Gestion des chargements
	// ------------------------------------------------
	
	
	public void chargementJeu() {
		// The base path is shared state of the factory and applies to every createFromAsset call
		// until it is changed again. This is why it is reset before each group of assets below.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/ui/");
		
		// Chargement des textures
				this.mBitmapTextureAtlasBig = new BitmapTextureAtlas(this.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
				this.textureBlanche = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlasBig, this, "blanche.png", 0, 0);
				this.textureButtonPause = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlasBig, this, "pause.png", 1, 1);				
				this.textureButtonDir = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlasBig, this, "buttonDir.png", 1, 98);
				this.textureButtonsUI = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mBitmapTextureAtlasBig, this, "boutonsPause.png", 1, 243, 3, 1);
				this.textureShare = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlasBig, this, "share.png", 450, 270);
				this.textureCoins = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlasBig, this, "coins.png", 240, 40);
				this.textureHudFiltre = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlasBig, this, "hudFiltre.png", 512, 0);
				this.textureScreenTop = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlasBig, this, "screenTop.png", 0, 512);			
						
				
				// Chargement des sprites du jeu		
				BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/vehicles/");
				// The file names follow quelVehicule; 0 gives "vehicule0.png" and "roue0.png".
				this.textureVehicle = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlasBig, this, "vehicule" + quelVehicule + ".png", 512, 512);
				this.textureRoue = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlasBig, this, "roue" + quelVehicule + ".png", 812, 812);
				// At 912 only 112 px remain before the 1024 edge, so the three-frame duck strip
				// must fit in 112 px by 112 px.
				this.textureCanard = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mBitmapTextureAtlasBig, this, "canards.png", 912, 912, 3, 1);
				
				
				// load() only queues the atlas; the upload to the GPU happens later, which is why
				// the timer below polls.
				this.mBitmapTextureAtlasBig.load();
				
				BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/route" + quelleRoute + "/");
				
				// Chargement du fond
				this.mBitmapTextureAtlasFond = new BitmapTextureAtlas(this.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
				this.textureFond = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlasFond, this, "fond.jpg", 0, 0);
				this.mBitmapTextureAtlasFond.load();
				
				// Chargement du milieu
				this.mBitmapTextureAtlasMilieu = new BitmapTextureAtlas(this.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
				this.textureMilieu = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlasMilieu, this, "middle.png", 0, 0);
				this.mBitmapTextureAtlasMilieu.load();
				
				// Chargement des parties sol
				this.mBitmapTextureAtlasSol0 = new BitmapTextureAtlas(this.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
				// The sheet is split into 4 columns and 4 rows, which gives 16 tiles.
				this.textureSol0 = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mBitmapTextureAtlasSol0, this, "sol0.png", 0, 0, 4, 4);
				this.mBitmapTextureAtlasSol0.load();
				
				this.mBitmapTextureAtlasSol1 = new BitmapTextureAtlas(this.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
				this.textureSol1 = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mBitmapTextureAtlasSol1, this, "sol1.png", 0, 0, 4, 4);
				this.mBitmapTextureAtlasSol1.load();
				
				this.mBitmapTextureAtlasSol2 = new BitmapTextureAtlas(this.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
				this.textureSol2 = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mBitmapTextureAtlasSol2, this, "sol2.png", 0, 0, 4, 4);
				this.mBitmapTextureAtlasSol2.load();
				
				// Chargement des décos0
				this.mBitmapTextureAtlasDeco0 = new BitmapTextureAtlas(this.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
				// blanche.png lives under gfx/ui/, so the path is switched for that file and then
				// set back to the route folder.
				BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/ui/");
				this.textureBlanche = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlasDeco0, this, "blanche.png", 0, 0);
				
				BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/route" + quelleRoute + "/");
				this.textureArbre = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mBitmapTextureAtlasDeco0, this, "arbre.png", 1, 1, 1, 1);
				this.textureBuisson = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mBitmapTextureAtlasDeco0, this, "buisson.png", 256, 1, 1, 1);
				this.textureStatue = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mBitmapTextureAtlasDeco0, this, "statue.png", 258, 150, 1, 1);
				this.textureFee0 = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mBitmapTextureAtlasDeco0, this, "fee0.png", 6, 406, 2, 1);
				this.textureFee1 = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mBitmapTextureAtlasDeco0, this, "fee1.png", 6, 486, 2, 1);
				this.textureEtoile = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mBitmapTextureAtlasDeco0, this, "etoile.png", 120, 429, 1, 1);
				BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/ui/");
				this.textureZebra = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mBitmapTextureAtlasDeco0, this, "zebra.png", 330, 960, 1, 1);
				this.textureStop = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mBitmapTextureAtlasDeco0, this, "stop.png", 976, 1, 1, 1);
				
				this.mBitmapTextureAtlasDeco0.load();
				
				// Every 0.2 s this checks that all seven atlases are on the GPU. Only then does
				// creationJeu run, once, before the handler removes itself. Adding an atlas means
				// adding it to this check.
				this.mEngine.registerUpdateHandler(new TimerHandler(0.2f, true, new ITimerCallback() {
				
					@Override
					public void onTimePassed(final TimerHandler timeduUpdate) {

						// On vérifie tous les fichiers
						if(mBitmapTextureAtlasBig.isLoadedToHardware() && mBitmapTextureAtlasFond.isLoadedToHardware() && mBitmapTextureAtlasMilieu.isLoadedToHardware() &&
						   mBitmapTextureAtlasSol0.isLoadedToHardware() && mBitmapTextureAtlasSol1.isLoadedToHardware() &&
						   mBitmapTextureAtlasSol2.isLoadedToHardware() && mBitmapTextureAtlasDeco0.isLoadedToHardware()) {
							creationJeu();
							mEngine.unregisterUpdateHandler(timeduUpdate);
						}
					}
				}));
		
	}
	

}
