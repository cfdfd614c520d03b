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
import org.andengine.entity.primitive.Rectangle;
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
 * Activity for road 3; quelleRoute selects the gfx/route3/ asset folder used while loading.
 */
public class Route3 extends BaseGameActivity
{
	private int quelleRoute = 3;
	private int quelVehicule = 0;
	private Random rand = new Random();
	private int hasard = 0;
	private int max = 0;
	private int min = 0;
	private int ecart = 0;
	private Scene sceneJeu;
	private VertexBufferObjectManager vbom;
	private TiledTextureRegion texturePerso1;
	private TiledTextureRegion texturePerso2;
	private TiledTextureRegion texturePerso3;
	private Body bodyVehicle;
	private PhysicsWorld mPhysicsWorld;
	private TextureRegion textureCoins;
	private BitmapTextureAtlas mBitmapTextureAtlasBig;
	private ITextureRegion textureBlanche;
	private ITextureRegion textureButtonPause;
	private TiledTextureRegion textureButtonsUI;
	private TiledTextureRegion textureColonne;
	private TextureRegion textureScreen;
	private BitmapTextureAtlas mBitmapTextureAtlasScreen;
	private TextureRegion textureScreenTop;
	private ITextureRegion textureMilieu;
	private Sprite[] spriteMilieu = new Sprite[3];
	private Line ligneMilieu;
	/**
	 * Ground blocks form a ring of 16 slots; changementBlocs treats slot 15 as the one before slot
	 * 0.
	 */
	private AnimatedSprite[] spriteSol = new AnimatedSprite[16];
	private BodyDef[] bodyDef = new BodyDef[16];
	private TiledTextureRegion textureEtoile;
	private ITextureRegion textureFond;
	private ITextureRegion textureHudFiltre;
	private ITextureRegion textureRoue;
	private ITextureRegion textureVehicle;
	private BitmapTextureAtlas mBitmapTextureAtlasSol0;
	private BitmapTextureAtlas mBitmapTextureAtlasSol1;
	private BitmapTextureAtlas mBitmapTextureAtlasSol2;
	private TiledTextureRegion textureSol0;
	private TiledTextureRegion textureSol1;
	private TiledTextureRegion textureSol2;
	private BitmapTextureAtlas mBitmapTextureAtlasDeco0;
	private TiledTextureRegion textureGrosPoisson;
	private BitmapTextureAtlas mBitmapTextureAtlasFond;
	private BitmapTextureAtlas mBitmapTextureAtlasMilieu;
	private TiledTextureRegion textureBulleFont;
	private TiledTextureRegion textureBulleMilieu;
	private TiledTextureRegion texturePetitPoisson0;
	private TiledTextureRegion texturePetitPoisson1;
	private TiledTextureRegion textureStop;
	private TiledTextureRegion textureZebra;
	private ITextureRegion textureButtonDir;
	private ITextureRegion textureShare;
	private int quelBloc = 0;
	private Line ligneBloc;
	/**
	 * Block changes needed before the next gestionReload; the count grows by 2 after each reload.
	 */
	private int baseCompteurReload = 7; 
	private int compteurReload = 0;
	private AnimatedSprite[] spriteCanard = new AnimatedSprite[10];
	private TiledTextureRegion textureCanard;
	private Body[] bodyCanard = new Body[10];
	private PhysicsConnector[] phyCanard = new PhysicsConnector[10];
	
	private Rectangle[] recPoissonMilieu = new Rectangle[3];
	
	/**
	 * Pixel position is divided by 100, the same ratio the PhysicsConnectors use, so 250 px
	 * becomes 2.5 m. The body gets no fixture here, and each call replaces bodyVehicle.
	 */
	public void bodyDef(float y, float z) {
		BodyDef bodyDef = new BodyDef();
    	bodyDef.type = BodyDef.BodyType.DynamicBody;
    	bodyDef.position.x = y / 100F;
    	bodyDef.position.y = z / 100F;
    	bodyVehicle = mPhysicsWorld.createBody(bodyDef);
        bodyVehicle.setUserData("camion");
    }
	
	/**
	 * Index i must be in 0..9, the size of the three duck arrays; reusing an index replaces the
	 * stored references but leaves the earlier body and sprite in the world and scene.
	 */
	public void canard(int i, float y, float z) {
		max = 2;
	    min = 0;
	    ecart = max - min;
		// nextInt(2) + 0 gives 0 or 1, so each duck faces either way with even odds.
		hasard = rand.nextInt(ecart) + min;
		BodyDef bodyDef = new BodyDef();
    	bodyDef.type = BodyDef.BodyType.DynamicBody;
    	bodyDef.position.x = y / 100F;
    	bodyDef.position.y = z / 100F;
    	bodyCanard[i] = mPhysicsWorld.createBody(bodyDef);
        bodyCanard[i].setUserData("canard");
        PolygonShape box = new PolygonShape();
	    // Square with corners at ±0.025 m, 0.05 m wide, which is 5 px at the 100 px per metre
	    // ratio.
	    box.set(new Vector2[] { new Vector2(-25 / 1000F, 25 / 1000F), new Vector2(-25 / 1000F, -25 / 1000F), new Vector2(25 / 1000F, -25 / 1000F), new Vector2(25 / 1000F, 25 / 1000F) });
	    FixtureDef fixtureDef = new FixtureDef();
	    fixtureDef.density = 1.0F;
	    fixtureDef.friction = 1.0F;
	    fixtureDef.restitution = 0.3F;
	    // Box2D lets two fixtures collide only when each one's category matches the other's mask,
	    // so ducks touch only fixtures that have bit 4 in both.
	    fixtureDef.filter.categoryBits = 4;
	    fixtureDef.filter.maskBits = 4;
	    fixtureDef.shape = box;
        bodyCanard[i].createFixture(fixtureDef);
        // The fixture keeps its own copy of the shape, so the native shape can be freed once the
        // fixture exists.
        box.dispose();
        // Each duck gets its own region copy so its current tile is independent of the other
        // ducks.
        spriteCanard[i] = new AnimatedSprite(y, z, 7.5f, 7.5f, textureCanard.deepCopy(), vbom);
        if (hasard==0) {
        	spriteCanard[i].setFlippedHorizontal(true);
        } else {
        	spriteCanard[i].setFlippedHorizontal(false);
        }
        // Ratio 100 matches the division by 100 used for the body position.
        phyCanard[i] = new PhysicsConnector(spriteCanard[i], bodyCanard[i], true, true, 100);
        mPhysicsWorld.registerPhysicsConnector(phyCanard[i]);
        sceneJeu.attachChild(spriteCanard[i]);
	}
	
	public void changementBlocs() {
		// Places the marker line at the previous block, wrapping from slot 0 back to slot 15; the
		// line runs from 300 px above the block to 300 px below it.
		if (quelBloc==0) {
			ligneBloc.setPosition(spriteSol[15].getX(), spriteSol[15].getY()+300, spriteSol[15].getX(), spriteSol[15].getY()-300);
		} else {
			ligneBloc.setPosition(spriteSol[quelBloc-1].getX(), spriteSol[quelBloc-1].getY()+300, spriteSol[quelBloc-1].getX(), spriteSol[quelBloc-1].getY()-300);
		}
		// Each block change counts toward a reload; on the step that reaches the threshold,
		// gestionReload runs instead of aQuelType.
		compteurReload++;
		if (compteurReload==baseCompteurReload) {
			// With a start of 7, reloads happen after 7, then 9, then 11 more changes, at totals
			// 7, 16 and 27.
			baseCompteurReload=baseCompteurReload+2;
			compteurReload=0;
			gestionReload();
		} else {
			aQuelType();
		}
	}
	
	public void changementMilieu() {
		// The three middle sprites cycle 0 to 1 to 2 to 0. The one the line touches has the next
		// sprite placed 500 px to its right, mirrored against it. Only the first match is handled
		// per call.
		if (ligneMilieu.collidesWith(spriteMilieu[0])) {
			spriteMilieu[1].setPosition(spriteMilieu[0].getX()+500, spriteMilieu[1].getY());
			if (spriteMilieu[0].isFlippedHorizontal()) {
				spriteMilieu[1].setFlippedHorizontal(false);
			} else {
				spriteMilieu[1].setFlippedHorizontal(true);
			}
			recPoissonMilieu[1].setPosition(spriteMilieu[1]);
			tirageMilieu(1);
		} else if (ligneMilieu.collidesWith(spriteMilieu[1])) {
			spriteMilieu[2].setPosition(spriteMilieu[1].getX()+500, spriteMilieu[2].getY());
			if (spriteMilieu[1].isFlippedHorizontal()) {
				spriteMilieu[2].setFlippedHorizontal(false);
			} else {
				spriteMilieu[2].setFlippedHorizontal(true);
			}
			recPoissonMilieu[2].setPosition(spriteMilieu[2]);
			tirageMilieu(2);
		} else if (ligneMilieu.collidesWith(spriteMilieu[2])) {
			spriteMilieu[0].setPosition(spriteMilieu[2].getX()+500, spriteMilieu[0].getY());
			if (spriteMilieu[2].isFlippedHorizontal()) {
				spriteMilieu[0].setFlippedHorizontal(false);
			} else {
				spriteMilieu[0].setFlippedHorizontal(true);
			}
			recPoissonMilieu[0].setPosition(spriteMilieu[0]);
			tirageMilieu(0);
		}
		// The line always advances 500 px, one middle sprite width, whether or not a sprite was
		// hit.
		ligneMilieu.setPosition(ligneMilieu.getX1()+500, ligneMilieu.getY1(), ligneMilieu.getX2()+500, ligneMilieu.getY2());
	}
	
	/**
	 * Builds a taille by taille atlas from the file, then polls until it is on the GPU before
	 * calling vraiFin.
	 */
	public void chargementFin(int taille, final File file) {
		mBitmapTextureAtlasScreen = new BitmapTextureAtlas(getTextureManager(), taille, taille, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		FileBitmapTextureAtlasSource imageSourceSocialQuizz = FileBitmapTextureAtlasSource.create(file);
		mEngine.getTextureManager().loadTexture(mBitmapTextureAtlasScreen);
	    textureScreen = TextureRegionFactory.createFromSource(mBitmapTextureAtlasScreen, imageSourceSocialQuizz, 0, 0, false);
	    // Checks every 0.1 s; the handler removes itself after the first success, so vraiFin runs
	    // once.
	    mEngine.registerUpdateHandler(new TimerHandler(0.1f, true, new ITimerCallback() 
	    {
	    	    public void onTimePassed(final TimerHandler pTimerHandler) {
	        	    if (mBitmapTextureAtlasScreen.isLoadedToHardware()) {
	        	            vraiFin(file);
	        	            mEngine.unregisterUpdateHandler(pTimerHandler);
	        	    }
	            }
	    }));
	}
	
	public void chargementFinRate() {
		// Runs vraiFinRate once, 0.1 s later, from the engine update loop.
		mEngine.registerUpdateHandler(new TimerHandler(0.1f, true, new ITimerCallback() 
	    {
	    	    public void onTimePassed(final TimerHandler pTimerHandler) {
	        	    vraiFinRate();
	        	    mEngine.unregisterUpdateHandler(pTimerHandler);
	            }
	    }));
	}
	
	public void chargementJeu() {
		// The asset base path is global state read by each createFromAsset call, so each load must
		// come after the setAssetBasePath for its folder.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/ui/");
		// Region offsets in this shared atlas place each image; they must not overlap or one image
		// paints over another.
		mBitmapTextureAtlasBig = new BitmapTextureAtlas(getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
    	textureBlanche = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlasBig, this, "blanche.png", 0, 0);
    	textureButtonPause = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlasBig, this, "pause.png", 1, 1);
    	textureButtonDir = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlasBig, this, "buttonDir.png", 1, 98);
    	textureButtonsUI = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mBitmapTextureAtlasBig, this, "boutonsPause.png", 1, 243, 3, 1);
    	textureShare = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlasBig, this, "share.png", 450, 270);
    	textureCoins = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlasBig, this, "coins.png", 240, 40);
    	textureHudFiltre = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlasBig, this, "hudFiltre.png", 512, 0);
    	textureScreenTop = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlasBig, this, "screenTop.png", 0, 512);
    	BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/vehicles/");
    	// The vehicle number picks the files, e.g. 0 loads vehicule0.png and roue0.png.
    	textureVehicle = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlasBig, this, "vehicule"+quelVehicule+".png", 512, 512);
    	textureRoue = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlasBig, this, "roue"+quelVehicule+".png", 812, 812);
    	textureCanard = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mBitmapTextureAtlasBig, this, "canards.png", 912, 912, 3, 1);
    	mBitmapTextureAtlasBig.load();
    	BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/route"+quelleRoute+"/");
    	mBitmapTextureAtlasFond = new BitmapTextureAtlas(getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
    	textureFond = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlasFond, this, "fond.jpg", 0, 0);
    	mBitmapTextureAtlasFond.load();
    	mBitmapTextureAtlasMilieu = new BitmapTextureAtlas(getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
    	textureMilieu = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlasMilieu, this, "middle.png", 0, 0);
    	mBitmapTextureAtlasMilieu.load();
    	mBitmapTextureAtlasSol0 = new BitmapTextureAtlas(getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
    	textureSol0 = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mBitmapTextureAtlasSol0, this, "sol0.png", 0, 0, 4, 4);
    	mBitmapTextureAtlasSol0.load();
    	mBitmapTextureAtlasSol1 = new BitmapTextureAtlas(getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
    	textureSol1 = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mBitmapTextureAtlasSol1, this, "sol1.png", 0, 0, 4, 4);
    	mBitmapTextureAtlasSol1.load();
    	mBitmapTextureAtlasSol2 = new BitmapTextureAtlas(getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
    	textureSol2 = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mBitmapTextureAtlasSol2, this, "sol2.png", 0, 0, 4, 4);
    	mBitmapTextureAtlasSol2.load();
    	mBitmapTextureAtlasDeco0 = new BitmapTextureAtlas(getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
    	BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/ui/");
    	// This replaces the textureBlanche region from the large atlas, so later users get the
    	// copy in this atlas.
    	textureBlanche = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlasDeco0, this, "blanche.png", 0, 0);
    	BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/route"+quelleRoute+"/");
    	textureColonne = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mBitmapTextureAtlasDeco0, this, "colonne.png", 928, 3, 1, 1);
    	textureBulleFont = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mBitmapTextureAtlasDeco0, this, "bulleFont.png", 9, 163, 1, 1);
    	textureBulleMilieu = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mBitmapTextureAtlasDeco0, this, "bulleMilieu.png", 36, 163, 1, 1);
    	textureEtoile = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mBitmapTextureAtlasDeco0, this, "etoile.png", 69, 173, 1, 1);
    	textureGrosPoisson = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mBitmapTextureAtlasDeco0, this, "grosPoisson.png", 4, 222, 1, 2);
    	texturePerso1 = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mBitmapTextureAtlasDeco0, this, "perso1.png", 2, 322, 1, 1);
    	texturePerso2 = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mBitmapTextureAtlasDeco0, this, "perso2.png", 62, 328, 1, 1);
    	texturePerso3 = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mBitmapTextureAtlasDeco0, this, "perso3.png", 141, 332, 1, 1);
    	texturePetitPoisson0 = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mBitmapTextureAtlasDeco0, this, "petitPoisson0.png", 11, 387, 1, 2);
    	texturePetitPoisson1 = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mBitmapTextureAtlasDeco0, this, "petitPoisson1.png", 75, 394, 1, 2);
    	BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/ui/");
    	textureZebra = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mBitmapTextureAtlasDeco0, this, "zebra.png", 280, 500, 1, 1);
    	textureStop = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mBitmapTextureAtlasDeco0, this, "stop.png", 976, 1, 1, 1);
    	mBitmapTextureAtlasDeco0.load();
    	// Polls every 0.2 s until all seven atlases are on the GPU, then builds the game once and
    	// removes the handler.
    	mEngine.registerUpdateHandler(new TimerHandler(0.2f, true, new ITimerCallback() 
	    {
	    	    public void onTimePassed(final TimerHandler pTimerHandler) {
	        	    if (mBitmapTextureAtlasBig.isLoadedToHardware() && mBitmapTextureAtlasFond.isLoadedToHardware() && mBitmapTextureAtlasMilieu.isLoadedToHardware()
	        	    		&& mBitmapTextureAtlasSol0.isLoadedToHardware() && mBitmapTextureAtlasSol1.isLoadedToHardware() && mBitmapTextureAtlasSol2.isLoadedToHardware() && mBitmapTextureAtlasDeco0.isLoadedToHardware()) {
	        	            creationJeu();
	        	            mEngine.unregisterUpdateHandler(pTimerHandler);
	        	    }
	            }
	    }));
	}
}
