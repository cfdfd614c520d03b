package cybetro.android.game.verybadroads;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.vungle.publisher.VunglePub;

import java.io.File;
import java.io.IOException;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.engine.Engine;
import org.andengine.engine.LimitedFPSEngine;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.primitive.Line;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.Background;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.util.ScreenCapture;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.opengl.view.RenderSurfaceView;
import org.andengine.ui.activity.BaseGameActivity;
import org.andengine.util.FileUtils;
import org.andengine.util.debug.Debug;

public class Route13 extends BaseGameActivity {

	/** **************** Initialisation du jeu ************ **/
	private Camera mCamera;
	private VertexBufferObjectManager vbom;
	private float cameraWidth, cameraHeight;
	private int quelleRoute = 13;
	private float hauteurFinale = 0f;
	private PhysicsWorld mPhysicsWorld;
	/** ****************** la Pub **************************** **/

	// INTERSTITIELS
	private InterstitialAd interstitial;
	private AdRequest adRequestInter;
	private boolean jouerPubs = true;
	private int compteurInter = 0;

	/** ***************** la V Pub **************************** **/
	final VunglePub vunglePub = VunglePub.getInstance();

	private boolean jouerMusic = true;
	private Font fontInter;

	private int quelVehicule = 0;
	private int donPneus = 0, donMoteur = 0, donSuspensions = 0;
	private float laPositionX = 0f, laPositionY = 0f;
	private int bestScore = 0;
	private int coins = 0;
	private HUD hud = new HUD();
	private Rectangle recNoir;
	private Rectangle recBaseVehicle;
	private Rectangle recCamera;
	private Line lineRecharge;
	private ScreenCapture screenCapture;
	private Sound sonClick, sonCoins, sonCamera;
	private Scene sceneLoading, sceneJeu, sceneFin;
	private Music mMusic;
	private Sprite spriteButtonDroite, spriteButtonGauche, spriteButtonPause;
	private Sprite spriteFiltre;
	private Sprite spriteScreenTop;
	private Text textBestFin, textCoins, textDistance;
	private TextureRegion textureScreenTop;
	private TiledTextureRegion textureZebra, textureSol2;
	private AnimatedSprite[] spriteSol = new AnimatedSprite[16];
	private BodyDef[] bodyDef = new BodyDef[16];
	private Body[] bodySol = new Body[16];
	private Body bodyVehicle;
	private PolygonShape[] poly = new PolygonShape[16];
	private FixtureDef[] solFixture = new FixtureDef[16];
	private int quelBloc = 0;
	private AnimatedSprite[] spriteDeco = new AnimatedSprite[16];
	private int numeroReload = 0;
	private Text textLoading;
	private float positionCamionY = 0f;
	private boolean clickAutorise = false;
	private boolean reussiteScoreRoute = false;
	private int scoreTotal = 0;
	private int canardsTotal = 0;
	private boolean reussiteScoreTotal = false;
	private boolean reussiteCanardsTotal = false;
	private int valCoin = 50;
	private Vector2 vector1, vector2, vector3, vector4;
	private Vector2[] verticesSol;

	/** ************************ fin de partie et capture de l'ecran ************************ **/
	public void lancementFin() {
		// Turned off first, so Back and Menu can no longer open the pause while the end screen is
		// being built.
		clickAutorise = false;
		hud.unregisterTouchArea(spriteButtonGauche);
		hud.unregisterTouchArea(spriteButtonDroite);
		hud.unregisterTouchArea(spriteButtonPause);
		hud.clearTouchAreas();
		// The black cover is created once and reused on later runs. It is 10 units larger than the
		// camera so no edge shows.
		if (recNoir == null) {
			recNoir = new Rectangle(hud.getX() + hud.getWidth() / 2f,
					hud.getY() + hud.getHeight() / 2f,
					mCamera.getWidth() + 10f, mCamera.getHeight() + 10f, vbom);
			recNoir.setColor(0, 0, 0);
			hud.attachChild(recNoir);
		} else {
			recNoir.setPosition(hud.getX() + hud.getWidth() / 2f,
					hud.getY() + hud.getHeight() / 2f);
			recNoir.setAlpha(1f);
			recNoir.setIgnoreUpdate(false);
			recNoir.setVisible(true);
		}
		// The camera rectangle is placed 100 to the right of the vehicle base and shifted down by
		// positionCamionY.
		recCamera.setPosition(recBaseVehicle.getX() + 100f,
				recBaseVehicle.getY() - positionCamionY);
		// The filter, the texts and the screenshot frame are moved into sceneJeu so they sit in
		// scene coordinates around recCamera.
		spriteFiltre.detachSelf();
		sceneJeu.attachChild(spriteFiltre);
		spriteFiltre.setPosition(recCamera);
		// A square as tall as the camera, with its left edge on the left edge of recCamera. With a
		// width of 500 and a height of 281.25, the centre is at x - 250 + 140.6.
		spriteScreenTop = new Sprite(recCamera.getX() - mCamera.getWidth() / 2f + mCamera.getHeight() / 2f,
				recCamera.getY(), mCamera.getHeight(), mCamera.getHeight(),
				textureScreenTop, vbom);
		sceneJeu.attachChild(spriteScreenTop);
		hud.detachChild(textCoins);
		sceneJeu.attachChild(textCoins);
		textCoins.setScale(0.28f);
		textCoins.setRotation(-1f);
		textCoins.setText(getText(2131034186 + quelleRoute));
		textCoins.setPosition(spriteScreenTop.getX() + spriteScreenTop.getWidth() / 2f
				- textCoins.getWidthScaled() / 2f - 11f,
				spriteScreenTop.getY() + spriteScreenTop.getWidth() / 2f - 20f);
		hud.detachChild(textDistance);
		sceneJeu.attachChild(textDistance);
		textDistance.setScale(0.25f);
		textDistance.setRotation(2f);
		textDistance.setPosition(spriteScreenTop.getX(),
				spriteScreenTop.getY() + spriteScreenTop.getHeight() / 4f);
		textBestFin = new Text(spriteScreenTop.getX(),
				spriteScreenTop.getY() + spriteScreenTop.getHeight() / 6.5f,
				fontInter, "(" + bestScore + "m)", 10, vbom);
		textBestFin.setScale(0.23f);
		sceneJeu.attachChild(textBestFin);
		sceneJeu.attachChild(screenCapture);
		// capture carree, de cote la hauteur de l'ecran
		final int tailleCapture = mRenderSurfaceView.getHeight();
		final int hauteurCapture = mRenderSurfaceView.getHeight();
		screenCapture.capture(tailleCapture, hauteurCapture,
				FileUtils.getAbsolutePathOnExternalStorage(this, "very_bad_roads.jpg"),
				new ScreenCapture.IScreenCaptureCallback() {
					@Override
					public void onScreenCaptureFailed(final String pFilePath, final Exception pException) {
						// The capture callbacks are handed to the UI thread before the end screen
						// is loaded.
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								chargementFinRate();
							}
						});
					}

					@Override
					public void onScreenCaptured(final String pFilePath) {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								File file = new File(pFilePath);
								chargementFin(tailleCapture, file);
							}
						});
					}
				});
	}

	public void phySol(float vectorrr1X, float vectorrr1Y, float vectorrr2X,
			float vectorrr2Y, float vectorrr3X, float vectorrr3Y,
			float vectorrr4X, float vectorrr4Y) {
		/*** physique du sol **/
		float val1X = vectorrr1X / 2f;
		float val1Y = vectorrr1Y / 2f;
		float val2X = vectorrr2X / 2f;
		float val2Y = vectorrr2Y / 2f;
		float val3X = vectorrr3X / 2f;
		float val3Y = vectorrr3Y / 2f;
		float val4X = vectorrr4X / 2f;
		float val4Y = vectorrr4Y / 2f;
		bodyDef[quelBloc] = new BodyDef();
		bodyDef[quelBloc].type = BodyDef.BodyType.StaticBody;
		bodyDef[quelBloc].position.x = spriteSol[quelBloc].getX() / 100f;
		bodyDef[quelBloc].position.y = spriteSol[quelBloc].getY() / 100f;
		bodySol[quelBloc] = mPhysicsWorld.createBody(bodyDef[quelBloc]);
		poly[quelBloc] = new PolygonShape();
		vector1.x = val1X / 100f;
		vector1.y = val1Y / 100f;
		vector2.x = val2X / 100f;
		vector2.y = val2Y / 100f;
		vector3.x = val3X / 100f;
		vector3.y = val3Y / 100f;
		vector4.x = val4X / 100f;
		vector4.y = val4Y / 100f;
		verticesSol = new Vector2[] { vector1, vector2, vector3, vector4 };
		// PolygonShape.set copies the vertex values, so vector1 to vector4 can be reused for the
		// next block.
		poly[quelBloc].set(verticesSol);
		solFixture[quelBloc] = new FixtureDef();
		solFixture[quelBloc].density = 1f;
		solFixture[quelBloc].friction = 0.5f;
		solFixture[quelBloc].restitution = 0.2f;
		// All category bits are set, so the ground belongs to every category, including the 0x0004
		// bit that vehicle parts accept in their mask.
		solFixture[quelBloc].filter.categoryBits = -1;
		solFixture[quelBloc].shape = poly[quelBloc];
		bodySol[quelBloc].createFixture(solFixture[quelBloc]);
		// The shape is disposed only after createFixture, which copies it into the fixture.
		// Disposing it earlier would leave the fixture without geometry.
		poly[quelBloc].dispose();
		bodySol[quelBloc].setUserData("sol");
	}

	/**
	 * Builds four blocks in the given order.
	 */
	public void lesBlocs(int nbr1, int nbr2, int nbr3, int nbr4) {
		bloc(nbr1);
		bloc(nbr2);
		bloc(nbr3);
		bloc(nbr4);
	}

	public void posLineReload() {
		// position de la ligne reload
		float hauteurClou = 300f;
		float hauteurSpriteDeco = 100f;
		if (lineRecharge == null) {
			lineRecharge = new Line(spriteSol[quelBloc].getX() - 60f,
					spriteSol[quelBloc].getY() + hauteurClou,
					spriteSol[quelBloc].getX() - 60f,
					spriteSol[quelBloc].getY() - hauteurClou, 4f, vbom);
			// It is fully transparent and created only once, then moved on later calls.
			lineRecharge.setAlpha(0f);
			lineRecharge.setColor(1, 0, 0);
			sceneJeu.attachChild(lineRecharge);
		} else {
			lineRecharge.setPosition(spriteSol[quelBloc].getX() - 60f,
					spriteSol[quelBloc].getY() + hauteurClou,
					spriteSol[quelBloc].getX() - 60f,
					spriteSol[quelBloc].getY() - hauteurClou);
		}
		// Each sprite gets its own copy of the tiled region, so changing its tile index does not
		// affect the other sprites.
		spriteDeco[quelBloc] = new AnimatedSprite(
				spriteSol[quelBloc].getX() - 62f,
				spriteSol[quelBloc].getY() + hauteurSpriteDeco, 125f, 125f,
				textureSol2.deepCopy(), vbom);
		spriteDeco[quelBloc].setCullingEnabled(true);
		spriteDeco[quelBloc].setCurrentTileIndex(14);
		sceneJeu.attachChild(spriteDeco[quelBloc]);
		// Remembers which block carries the reload line.
		numeroReload = quelBloc;
		posZebra();
		// Each reload line raises the coin value by 10: 50, then 60, 70, and so on.
		valCoin += 10;
	}

	public void posZebra() {
		// bloc precedent, en revenant au dernier apres le premier
		int blocPrecedent = quelBloc - 1;
		if (blocPrecedent <= -1) {
			blocPrecedent = 15;
		}
		spriteDeco[blocPrecedent] = new AnimatedSprite(
				spriteSol[blocPrecedent].getX() + 53.5f,
				spriteSol[blocPrecedent].getY() + 30f, 228.5f, 15f,
				textureZebra.deepCopy(), vbom);
		spriteDeco[blocPrecedent].setCullingEnabled(true);
		sceneJeu.attachChild(spriteDeco[blocPrecedent]);
	}

	/** ************************ GESTION DU VEHICULE *******************************************************/
	public void morceauVehicule(float densite, float valX1, float valY1,
			float valX2, float valY2, float valX3, float valY3, float valX4,
			float valY4) {
		PolygonShape morceau = new PolygonShape();
		Vector2[] verticesPhy = new Vector2[] { new Vector2(valX1 / 100f, valY1 / 100f),
				new Vector2(valX2 / 100f, valY2 / 100f),
				new Vector2(valX3 / 100f, valY3 / 100f),
				new Vector2(valX4 / 100f, valY4 / 100f) };

		FixtureDef fixtureMorceau = new FixtureDef();
		fixtureMorceau.density = densite;
		fixtureMorceau.friction = 0.6f;
		fixtureMorceau.restitution = 0.2f;
		// Parts sharing the negative group -2 never collide with each other. Through the mask
		// 0x0004 they only touch fixtures that carry that category bit, such as the ground.
		fixtureMorceau.filter.groupIndex = -2;
		fixtureMorceau.filter.categoryBits = 0x0006;
		fixtureMorceau.filter.maskBits = 0x0004;
		morceau.set(verticesPhy);
		fixtureMorceau.shape = morceau;
		bodyVehicle.createFixture(fixtureMorceau);
		morceau.dispose();
	}

	/** ******************* la Musique du jeu *************************** */
	public void music() {
		// Musique
		MusicFactory.setAssetBasePath("gfx/route" + quelleRoute + "/");

		try {
			mMusic = MusicFactory.createMusicFromAsset(
					mEngine.getMusicManager(), this, "music.ogg");
			mMusic.setLooping(true);
		} catch (final IOException e) {
			Debug.e(e);
		}
		if (jouerMusic) {
			mMusic.setVolume(1f);
		} else {
			mMusic.setVolume(0);
		}
		mMusic.play();
	}

	/** ****** l'engin ***************************** **/
	@Override
	public Engine onCreateEngine(EngineOptions pEngineOptions) {
		// Caps the engine at 60 updates per second.
		return new LimitedFPSEngine(pEngineOptions, 60);
	}

	/******************* options du jeu ************************************* **/
	@Override
	@SuppressLint("WorldReadableFiles")
	public EngineOptions onCreateEngineOptions() {
		vunglePub.init(this, "YOUR_VUNGLE_APP_ID");
		vunglePub.setEventListeners(vungleListener);
		// test de la taille de l'écran pour spécifier la bonne largeur

		int largeur;
		int hauteur;
		if (Build.VERSION.SDK_INT >= 19) {
			Display display = getWindowManager().getDefaultDisplay();
			DisplayMetrics metrics = new DisplayMetrics();
			display.getRealMetrics(metrics);
			largeur = metrics.widthPixels;
			hauteur = metrics.heightPixels;
		} else {
			DisplayMetrics displayMetrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
			largeur = displayMetrics.widthPixels;
			hauteur = displayMetrics.heightPixels;
		}
		// The metrics may come in portrait at this point, so the longer side is always taken as
		// the width to match the landscape orientation.
		if (largeur < hauteur) {
			cameraWidth = hauteur;
			cameraHeight = largeur;
		} else {
			cameraWidth = largeur;
			cameraHeight = hauteur;
		}
		// The camera is always 500 units wide, and its height follows the screen ratio so that
		// RatioResolutionPolicy fills the screen without bars. For example, a 1920x1080 screen
		// gives 500 * 1080 / 1920 = 281.25.
		hauteurFinale = 500f * cameraHeight / cameraWidth;
		mCamera = new Camera(0, 0, 500f, hauteurFinale);
		final EngineOptions engineOptions = new EngineOptions(true,	ScreenOrientation.LANDSCAPE_SENSOR,	new RatioResolutionPolicy(500f, hauteurFinale), this.mCamera);
		// Multitouch allows the left and right buttons to be pressed at the same time.
		engineOptions.getTouchOptions().setNeedsMultiTouch(true);
		engineOptions.getAudioOptions().setNeedsSound(true);
		engineOptions.getAudioOptions().setNeedsMusic(true);
		engineOptions.getRenderOptions().setDithering(true);
		engineOptions.getRenderOptions().getConfigChooserOptions().setRequestedMultiSampling(true);
		engineOptions.setUpdateThreadPriority(-8);
		final SharedPreferences prefs = getSharedPreferences("savesJeu", MODE_WORLD_READABLE);

		// Preferences are read here because this runs before onSetContentView and
		// onCreateResources, which depend on jouerPubs and jouerMusic.
		jouerMusic = prefs.getBoolean("jouerMusic", true);
		quelVehicule = prefs.getInt("quelVehicule", 0);
		coins = prefs.getInt("coins", 0);
		// Keys are suffixed per route, for example "bestScore13", and per vehicle, for example
		// "donPneus0".
		bestScore = prefs.getInt("bestScore" + quelleRoute, 0);
		jouerPubs = prefs.getBoolean("jouerPubs", true);
		donPneus = prefs.getInt("donPneus" + quelVehicule, 0);
		donMoteur = prefs.getInt("donMoteur" + quelVehicule, 0);
		donSuspensions = prefs.getInt("donSuspensions" + quelVehicule, 0);
		reussiteScoreRoute = prefs.getBoolean("reussiteScoreRoute"
				+ quelleRoute, false);
		scoreTotal = prefs.getInt("scoreTotal", 0);
		canardsTotal = prefs.getInt("canardsTotal", 0);
		reussiteScoreTotal = prefs.getBoolean("reussiteScoreTotal", false);
		reussiteCanardsTotal = prefs.getBoolean("reussiteCanardsTotal", false);
		compteurInter = prefs.getInt("compteurInter", 0);
		return engineOptions;
	}

	/****************************** les ressources du jeu ************************* **/
	@Override
	public void onCreateResources(OnCreateResourcesCallback	pOnCreateResourcesCallback) throws IOException {
		final BitmapTextureAtlas fontTexture = new BitmapTextureAtlas(getTextureManager(), 1024, 1024,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// The font is rendered large at 90 and the texts are scaled down from 0.21 to 0.28.
		fontInter = FontFactory.create(this.getFontManager(), fontTexture,Typeface.create(Typeface.DEFAULT_BOLD, Typeface.BOLD), 90f, true, -1);
		fontInter.load();
		SoundFactory.setAssetBasePath("mfx/");
		try {
			sonClick = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this, "click.ogg");
			sonCoins = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this, "coin.ogg");
			sonCamera = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this, "camera.ogg");
		} catch (final IOException e) {Debug.e(e);}
		// Sounds stay loaded when music is off; only their volume is set to 0, so they can always
		// be played.
		if (jouerMusic) {
			sonClick.setVolume(1f);
			sonCoins.setVolume(0.3f);
			sonCamera.setVolume(1f);
		} else {
			sonClick.setVolume(0);
			sonCoins.setVolume(0);
			sonCamera.setVolume(0);
		}
		pOnCreateResourcesCallback.onCreateResourcesFinished();
	}

	/***************************** la scene du jeu ******************************************************* **/
	@Override
	public void onCreateScene(OnCreateSceneCallback pOnCreateSceneCallback)throws IOException {
		laPositionX = mCamera.getCenterX();
		laPositionY = mCamera.getCenterY();
		vbom = getVertexBufferObjectManager();
		sceneLoading = new Scene();
		sceneLoading.setBackground(new Background(0, 0, 0));
		textLoading = new Text(mCamera.getCenterX(), mCamera.getCenterY(),
				fontInter, getText(R.string.loading), 20, vbom);
		textLoading.setScale(0.21f);
		textLoading.setIgnoreUpdate(true);
		sceneLoading.attachChild(textLoading);
		// Waits 0.1 s so the loading scene is shown first. The handler unregisters itself so
		// chargementJeu runs only once.
		mEngine.registerUpdateHandler(new TimerHandler(0.1f,
				new ITimerCallback() {
					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {
						mEngine.unregisterUpdateHandler(pTimerHandler);
						chargementJeu();
					}
				}));

		pOnCreateSceneCallback.onCreateSceneFinished(this.sceneLoading);
	}
	/*********** fermeture de l'application *********************************** **/
	@Override
	public void onDestroy() {
		super.onDestroy();
		sauvegarde();
		// Preferences are saved before the process ends, and the process exits only once the game
		// has loaded.
		if (this.isGameLoaded()) {
			System.exit(0);
		}
	}

	/** ***************************** les touches du tel * ***************************************** */
	@Override
	public boolean onKeyDown(final int pKeyCode, final KeyEvent pEvent) {
		boolean handle = false;
		if ((pKeyCode == KeyEvent.KEYCODE_BACK)
				&& (pEvent.getAction() == KeyEvent.ACTION_DOWN)) {
			if (clickAutorise) {
				dimSoftButtonsIfPossible();
				gestionPause();
			}
			// Back and Menu are always consumed, even when clicks are not allowed, so they never
			// close the activity.
			handle = true;
		} else if ((pKeyCode == KeyEvent.KEYCODE_MENU)
				&& (pEvent.getAction() == KeyEvent.ACTION_DOWN)) {
			if (clickAutorise) {
				dimSoftButtonsIfPossible();
				gestionPause();
			}
			handle = true;
		} else {
			handle = super.onKeyDown(pKeyCode, pEvent);
		}
		return handle;
	}

	/** ******************* pause sur le jeu ************************************** **/
	@Override
	public void onPauseGame() {
		super.onPauseGame();
		if (vunglePub != null)
			vunglePub.onPause();
		sauvegarde();
		if (this.mMusic != null) {
			this.mMusic.pause();
		}
	}

	/** ******************* populer la scene du jeu ************************************** **/
	@Override
	public void onPopulateScene(Scene pScene,OnPopulateSceneCallback pOnPopulateSceneCallback) {
		music();
		pOnPopulateSceneCallback.onPopulateSceneFinished();
	}

	/** ********************* reprise du jeu et de la Vpub ************************************* **/
	@Override
	public void onResumeGame() {
		super.onResumeGame();
		vunglePub.onResume();
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				dimSoftButtonsIfPossible();
			}
		});
		// sceneJeu is null until the game has loaded. When no child scene is open, resuming opens
		// the pause.
		if (sceneJeu != null) {
		if (!sceneJeu.hasChildScene()) {
			gestionPause();
		};};
		// Music started again only when the end scene is the child scene, since onPauseGame paused
		// it.
		if (this.mMusic != null && sceneJeu != null && sceneFin != null) {
			if (sceneJeu.getChildScene() == sceneFin) {
				this.mMusic.play();
			}
		}
		System.gc();
	}
	/** ***************************** la vue et les interstitiels **************************************** **/
	@SuppressLint("NewApi")
	@Override
	protected void onSetContentView() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				dimSoftButtonsIfPossible();
			}
		});
		final FrameLayout frameLayout = new FrameLayout(this);
		final FrameLayout.LayoutParams frameLayoutLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT,FrameLayout.LayoutParams.FILL_PARENT);
		this.mRenderSurfaceView = new RenderSurfaceView(this);
		mRenderSurfaceView.setRenderer(mEngine, this);
		final FrameLayout.LayoutParams surfaceViewLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT,FrameLayout.LayoutParams.FILL_PARENT);
		surfaceViewLayoutParams.gravity = Gravity.CENTER;
		frameLayout.addView(mRenderSurfaceView, surfaceViewLayoutParams);
		// The interstitial is set up only when ads are enabled in the preferences.
		if (jouerPubs) {
			inter();
		}
		this.setContentView(frameLayout, frameLayoutLayoutParams);
	}

	public void loadInter() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// An ad already loaded is kept; a new load is only requested when none is ready.
				// The call runs on the UI thread.
				if (interstitial.isLoaded() == false) {
					interstitial.loadAd(adRequestInter);
				}
			}
		});
	}
}
