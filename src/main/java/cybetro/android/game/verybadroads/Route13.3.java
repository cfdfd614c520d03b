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


public class Route13 extends BaseGameActivity {
	private int quelleRoute = 13;
	private int quelVehicule = 0;

	private BitmapTextureAtlas mBitmapTextureAtlasFond;
	private ITextureRegion textureFond;
	private BitmapTextureAtlas mBitmapTextureAtlasMilieu;
	private ITextureRegion textureMilieu;
	private BitmapTextureAtlas mBitmapTextureAtlasSol0, mBitmapTextureAtlasSol1, mBitmapTextureAtlasSol2;
	private TiledTextureRegion textureSol0, textureSol1, textureSol2;
	private BitmapTextureAtlas mBitmapTextureAtlasDeco0;
	private TiledTextureRegion textureChaine;
	private TiledTextureRegion textureChaine2;
	private TiledTextureRegion textureSapin;
	private TiledTextureRegion textureCopter;
	private TiledTextureRegion texturePlane;
	private TiledTextureRegion textureFlocon;
	private TiledTextureRegion textureZebra;
	private TiledTextureRegion textureStop;

	private BitmapTextureAtlas mBitmapTextureAtlasBig;
	private ITextureRegion textureBlanche;
	private ITextureRegion textureButtonPause;
	private ITextureRegion textureButtonDir;
	private TiledTextureRegion textureButtonsUI;
	private ITextureRegion textureShare;
	private TextureRegion textureCoins;
	private ITextureRegion textureHudFiltre;
	private TextureRegion textureScreenTop;

	private BitmapTextureAtlas mBitmapTextureAtlasScreen;
	private TextureRegion textureScreen;

	private ITextureRegion textureVehicle;
	private ITextureRegion textureRoue;

	private Scene sceneJeu;
	private PhysicsWorld mPhysicsWorld;

	private Body bodyVehicle;

	private VertexBufferObjectManager vbom;

	private Random rand = new Random();
	private int hasard = 0;
	private int max = 0;
	private int min = 0;
	private int ecart = 0;
	private Line ligneMilieu;

	private Sprite[] spriteMilieu = new Sprite[3];
	private Rectangle[] recPetaleMilieu = new Rectangle[3];

	private Line ligneBloc;

	private AnimatedSprite[] spriteSol = new AnimatedSprite[16];
	private BodyDef[] bodyDef = new BodyDef[16];
	private int quelBloc = 0;

	private int baseCompteurReload = 7;
	private int compteurReload = 0;

	public void bodyDef(float x, float y) {
		BodyDef bodyDefCamion = new BodyDef();
		bodyDefCamion.type = BodyDef.BodyType.DynamicBody;
		// Physics positions are pixels divided by 100, the same ratio the PhysicsConnector uses,
		// so x = 250 px puts the body at 2.5 m.
		bodyDefCamion.position.x = x / 100;
		bodyDefCamion.position.y = y / 100;

		// The body is created with no fixture and is tagged "camion" through its user data.
		bodyVehicle = mPhysicsWorld.createBody(bodyDefCamion);
		bodyVehicle.setUserData("camion");

	}

	private AnimatedSprite[] spriteCanard = new AnimatedSprite[10];

	private Body[] bodyCanard = new Body[10];

	private PhysicsConnector[] phyCanard = new PhysicsConnector[10];


	private TiledTextureRegion textureCanard;


	public void canard(int quelCanard, float x, float y) {
		max = 2;
		min = 0;
		ecart = max - min;
		// nextInt(2) returns 0 or 1, so each duck has an even chance of facing either way.
		hasard = rand.nextInt(ecart) + min;
		BodyDef bodyDefCanard = new BodyDef();
		bodyDefCanard.type = BodyDef.BodyType.DynamicBody;
		bodyDefCanard.position.x = x / 100;
		bodyDefCanard.position.y = y / 100;

		bodyCanard[quelCanard] = this.mPhysicsWorld.createBody(bodyDefCanard);
		bodyCanard[quelCanard].setUserData("canard");

		PolygonShape polyCanard = new PolygonShape();

		// A 0.05 m square, which is 5 px at the 100 px per metre ratio, centred on the body.
		Vector2[] vOne = { new Vector2(-0.025f, 0.025f), new Vector2(-0.025f, -0.025f), new Vector2(0.025f, -0.025f), new Vector2(0.025f, 0.025f) };
		polyCanard.set(vOne);
		FixtureDef fixtureCanard = new FixtureDef();
		fixtureCanard.density = 1f;
		fixtureCanard.friction = 1f;
		fixtureCanard.restitution = 0.3f;
		// Box2D lets two fixtures collide only when each one's mask holds the other's category, so
		// ducks only touch fixtures that are in category 0x0004 and also mask it.
		fixtureCanard.filter.categoryBits = 0x0004;
		fixtureCanard.filter.maskBits = 0x0004;
		fixtureCanard.shape = polyCanard;

		bodyCanard[quelCanard].createFixture(fixtureCanard);
		// Box2D copies the shape into the fixture, so the native shape can be freed once the
		// fixture exists.
		polyCanard.dispose();

		// Each duck gets its own copy of the tiled region, so it keeps its own current tile.
		spriteCanard[quelCanard] = new AnimatedSprite(x, y, 7.5f, 7.5f, this.textureCanard.deepCopy(), vbom);

		if (hasard == 0) {
			spriteCanard[quelCanard].setFlippedHorizontal(true);
		} else {
			spriteCanard[quelCanard].setFlippedHorizontal(false);
		}

		// The two flags make the sprite follow both the body's position and its rotation.
		phyCanard[quelCanard] = new PhysicsConnector(spriteCanard[quelCanard], bodyCanard[quelCanard], true, true, 100f);

		this.mPhysicsWorld.registerPhysicsConnector(phyCanard[quelCanard]);
		sceneJeu.attachChild(spriteCanard[quelCanard]);
	}

	public void changementBlocs() {

		if (quelBloc == 0) {
			// The sol sprites form a ring of 16, so block 0 takes block 15 as its predecessor; the
			// line spans 300 px above and below that block.
			ligneBloc.setPosition(spriteSol[15].getX(), spriteSol[15].getY() + 300, spriteSol[15].getX(), spriteSol[15].getY() - 300);
		} else {
			ligneBloc.setPosition(spriteSol[quelBloc - 1].getX(), spriteSol[quelBloc - 1].getY() + 300, spriteSol[quelBloc - 1].getX(),
					spriteSol[quelBloc - 1].getY() - 300);
		}
		// Every baseCompteurReload-th block change calls gestionReload instead of aQuelType, and
		// the gap grows by 2 each time: with the start of 7, reloads fall on block changes 7, 16
		// (7+9), 27 (16+11) and so on.
		compteurReload++;
		if (compteurReload == baseCompteurReload) {
			// The interval must be raised before the counter is reset, or the next reload would
			// come after the same number of blocks.
			baseCompteurReload = baseCompteurReload + 2;
			compteurReload = 0;
			gestionReload();
		} else {
			aQuelType();
		}
	}

	// Moves the next middle decor sprite ahead of the one touched by the line, mirrored
	public void changementMilieu() {

		if (ligneMilieu.collidesWith(spriteMilieu[0])) {
			// The three sprites cycle 0, 1, 2, 0; each is placed 500 px after the one before it
			// and mirrored from it.
			spriteMilieu[1].setPosition(spriteMilieu[0].getX() + 500, spriteMilieu[1].getY());
			if (spriteMilieu[0].isFlippedHorizontal() == true) {
				spriteMilieu[1].setFlippedHorizontal(false);
			} else {
				spriteMilieu[1].setFlippedHorizontal(true);
			}
			creationVol(1);
			recPetaleMilieu[1].setPosition(spriteMilieu[1]);

		} else {
			if (ligneMilieu.collidesWith(spriteMilieu[1])) {
				spriteMilieu[2].setPosition(spriteMilieu[1].getX() + 500, spriteMilieu[2].getY());
				if (spriteMilieu[1].isFlippedHorizontal() == true) {
					spriteMilieu[2].setFlippedHorizontal(false);
				} else {
					spriteMilieu[2].setFlippedHorizontal(true);
				}
				creationVol(2);
				recPetaleMilieu[2].setPosition(spriteMilieu[2]);
			} else {
				if (ligneMilieu.collidesWith(spriteMilieu[2])) {
					spriteMilieu[0].setPosition(spriteMilieu[2].getX() + 500, spriteMilieu[0].getY());
					if (spriteMilieu[2].isFlippedHorizontal() == true) {
						spriteMilieu[0].setFlippedHorizontal(false);
					} else {
						spriteMilieu[0].setFlippedHorizontal(true);
					}
					creationVol(0);
					recPetaleMilieu[0].setPosition(spriteMilieu[0]);
				}
			}
		}
		// The line moves 500 px on every call, even when it touches no sprite, and stays in step
		// with the 500 px spacing of the middle sprites.
		ligneMilieu.setPosition(ligneMilieu.getX1() + 500, ligneMilieu.getY1(), ligneMilieu.getX2() + 500, ligneMilieu.getY2());

	}


	public void chargementFin(int pScore, File fichier) {
		// The atlas is square, with a side of pScore px.
		this.mBitmapTextureAtlasScreen = new BitmapTextureAtlas(this.getTextureManager(), pScore, pScore, TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		FileBitmapTextureAtlasSource source = FileBitmapTextureAtlasSource.create(fichier);

		mEngine.getTextureManager().loadTexture(this.mBitmapTextureAtlasScreen);

		this.textureScreen = TextureRegionFactory.createFromSource(mBitmapTextureAtlasScreen, source, 0, 0, false);

		final File fichierV = fichier;
		// Polls every 0.1 s and calls vraiFin only once the screen atlas is on the GPU;
		// unregistering stops it from running again.
		mEngine.registerUpdateHandler(new TimerHandler(0.1f, true, new ITimerCallback() {

			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {
				if (mBitmapTextureAtlasScreen.isLoadedToHardware()) {

					vraiFin(fichierV);
					mEngine.unregisterUpdateHandler(pTimerHandler);
				}
			}
		}));
	}

	public void chargementFinRate() {
		// The handler unregisters itself on its first tick, so vraiFinRate runs once, about 0.1 s
		// later, on the update thread.
		mEngine.registerUpdateHandler(new TimerHandler(0.1f, true, new ITimerCallback() {

			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {

				vraiFinRate();
				mEngine.unregisterUpdateHandler(pTimerHandler);

			}
		}));
	}

	public void chargementJeu() {
		// The asset base path is shared static state, so each createFromAsset reads from whichever
		// folder was set last.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/ui/");

		// Regions sit at fixed pixel offsets in a 1024×1024 atlas; a new region has to fit in
		// space no other region uses.
		mBitmapTextureAtlasBig = new BitmapTextureAtlas(this.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		textureBlanche = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlasBig, this, "blanche.png", 0, 0);
		textureButtonPause = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlasBig, this, "pause.png", 1, 1);
		textureButtonDir = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlasBig, this, "buttonDir.png", 1, 98);
		textureButtonsUI = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mBitmapTextureAtlasBig, this, "boutonsPause.png", 1, 243, 3, 1);

		textureShare = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlasBig, this, "share.png", 450, 270);
		textureCoins = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlasBig, this, "coins.png", 240, 40);
		textureHudFiltre = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlasBig, this, "hudFiltre.png", 512, 0);
		textureScreenTop = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlasBig, this, "screenTop.png", 0, 512);

		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/vehicles/");

		// The file names follow the chosen vehicle, for example "vehicule0.png" and "roue0.png".
		textureVehicle = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlasBig, this, "vehicule" + quelVehicule + ".png", 512, 512);
		textureRoue = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlasBig, this, "roue" + quelVehicule + ".png", 812, 812);
		textureCanard = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mBitmapTextureAtlasBig, this, "canards.png", 912, 912, 3, 1);

		this.mBitmapTextureAtlasBig.load();


		// quelleRoute picks the folder, "gfx/route13/" here.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/route" + quelleRoute + "/");
		mBitmapTextureAtlasFond = new BitmapTextureAtlas(this.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.textureFond = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlasFond, this, "fond.jpg", 0, 0);

		this.mBitmapTextureAtlasFond.load();
		mBitmapTextureAtlasMilieu = new BitmapTextureAtlas(this.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.textureMilieu = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlasMilieu, this, "middle.png", 0, 0);

		this.mBitmapTextureAtlasMilieu.load();


		mBitmapTextureAtlasSol0 = new BitmapTextureAtlas(this.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// Each ground sheet is cut into 4×4 = 16 tiles.
		this.textureSol0 = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mBitmapTextureAtlasSol0, this, "sol0.png", 0, 0, 4, 4);
		this.mBitmapTextureAtlasSol0.load();

		mBitmapTextureAtlasSol1 = new BitmapTextureAtlas(this.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.textureSol1 = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mBitmapTextureAtlasSol1, this, "sol1.png", 0, 0, 4, 4);
		this.mBitmapTextureAtlasSol1.load();

		mBitmapTextureAtlasSol2 = new BitmapTextureAtlas(this.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.textureSol2 = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mBitmapTextureAtlasSol2, this, "sol2.png", 0, 0, 4, 4);
		this.mBitmapTextureAtlasSol2.load();

		mBitmapTextureAtlasDeco0 = new BitmapTextureAtlas(this.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/ui/");
		// textureBlanche is reassigned here, so code that runs after this uses the copy in the
		// deco atlas, not the one in the big atlas.
		this.textureBlanche = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlasDeco0, this, "blanche.png", 0, 0);
		// The path switches back to the route folder for the route's own decor, then back to
		// "gfx/ui/" for zebra and stop.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/route" + quelleRoute + "/");

		this.textureChaine = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mBitmapTextureAtlasDeco0, this, "chain.png", 928, 3, 1, 1);
		this.textureChaine2 = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mBitmapTextureAtlasDeco0, this, "chain2.png", 843, 6, 1, 1);
		this.textureSapin = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mBitmapTextureAtlasDeco0, this, "sapin.png", 454, 32, 1, 1);
		this.textureCopter = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mBitmapTextureAtlasDeco0, this, "copter.png", 5, 125, 1, 2);
		this.texturePlane = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mBitmapTextureAtlasDeco0, this, "plane.png", 133, 129, 1, 1);
		this.textureFlocon = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mBitmapTextureAtlasDeco0, this, "flocon.png", 100, 300, 1, 1);
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/ui/");

		this.textureZebra = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mBitmapTextureAtlasDeco0, this, "zebra.png", 330, 960, 1, 1);
		this.textureStop = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mBitmapTextureAtlasDeco0, this, "stop.png", 976, 1, 1, 1);

		this.mBitmapTextureAtlasDeco0.load();
		// Every 0.2 s, checks whether all seven atlases are loaded to hardware; creationJeu runs
		// once when they are, and the handler then removes itself.
		mEngine.registerUpdateHandler(new TimerHandler(0.2f, true, new ITimerCallback() {

			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {
				if (mBitmapTextureAtlasBig.isLoadedToHardware() && mBitmapTextureAtlasFond.isLoadedToHardware() && mBitmapTextureAtlasMilieu.isLoadedToHardware()
						&& mBitmapTextureAtlasSol0.isLoadedToHardware() && mBitmapTextureAtlasSol1.isLoadedToHardware() && mBitmapTextureAtlasSol2.isLoadedToHardware()
						&& mBitmapTextureAtlasDeco0.isLoadedToHardware()) {

					creationJeu();
					mEngine.unregisterUpdateHandler(pTimerHandler);
				}

			}
		}));

	}

}
