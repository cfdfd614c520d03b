package cybetro.android.game.verybadroads;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Build;
import android.util.DisplayMetrics;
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

public class Route9 extends BaseGameActivity {

	private ScreenCapture screenCapture;

	private Vector2 vector1, vector2, vector3, vector4;
	private Vector2[] verticesSol;

	private AdRequest adRequestInter;

	private InterstitialAd interstitial;

	private Scene sceneLoading, sceneJeu, sceneFin;

	private Font fontInter;

	private PhysicsWorld mPhysicsWorld;

	private Rectangle recBaseVehicle, recNoir, recCamera;
	private Text textLoading, textDistance, textCoins, textBestFin;
	private Sprite spriteScreenTop, spriteFiltre, spriteButtonGauche, spriteButtonDroite,
			spriteButtonPause;

	private TiledTextureRegion textureSol2, textureZebra;
	private TextureRegion textureScreenTop;

	private Camera mCamera;
	private float cameraWidth, cameraHeight;
	private VertexBufferObjectManager vbom;

	private Line lineRecharge;

	private Music mMusic;
	private Sound sonClick, sonCamera, sonCoins;

	private Body bodyVehicle;

	private int quelleRoute = 9;
	private float hauteurFinale = 0.0f;
	private boolean jouerPubs = true;
	private int compteurInter = 0;

	// Chargement du Singleton
	final VunglePub vunglePub = VunglePub.getInstance();

	private boolean jouerMusic = true;
	private int quelVehicule = 0;
	private int donPneus = 0, donMoteur = 0, donSuspensions = 0;
	private float laPositionX = 0.0f, laPositionY = 0.0f;
	private int bestScore = 0, coins = 0;

	private HUD hud = new HUD();

	private AnimatedSprite[] spriteSol = new AnimatedSprite[16];

	private BodyDef[] bodyDef = new BodyDef[16];
	private Body[] bodySol = new Body[16];

	private PolygonShape[] poly = new PolygonShape[16];
	private FixtureDef[] solFixture = new FixtureDef[16];

	private int quelBloc = 0;

	private AnimatedSprite[] spriteDeco = new AnimatedSprite[16];

	private int numeroReload = 0;
	private float positionCamionY = 0.0f;
	private boolean clickAutorise = false;

	private boolean reussiteScoreRoute = false;
	private int scoreTotal = 0, canardsTotal = 0;
	private boolean reussiteScoreTotal = false, reussiteCanardsTotal = false;

	private int valCoin = 50;

	public void lancementFin() {
		// Cleared first so back and menu keys stop opening the pause while the end screen is
		// built.
		clickAutorise = false;
		hud.unregisterTouchArea(spriteButtonGauche);
		hud.unregisterTouchArea(spriteButtonDroite);
		hud.unregisterTouchArea(spriteButtonPause);
		hud.clearTouchAreas();

		// Created on the first end only; later ends reset alpha, updates and visibility. It is 10
		// units larger than the camera so no edge shows.
		if (recNoir == null) {
			recNoir = new Rectangle(hud.getX() + hud.getWidth() / 2, hud.getY() + hud.getHeight() / 2,
					mCamera.getWidth() + 10, mCamera.getHeight() + 10, vbom);
			recNoir.setColor(0f, 0f, 0f);
			hud.attachChild(recNoir);
		} else {
			recNoir.setPosition(hud.getX() + hud.getWidth() / 2, hud.getY() + hud.getHeight() / 2);
			recNoir.setAlpha(1.0f);
			recNoir.setIgnoreUpdate(false);
			recNoir.setVisible(true);
		}

		// Puts the camera target 100 units ahead of the vehicle base, offset by positionCamionY.
		recCamera.setPosition(recBaseVehicle.getX() + 100, recBaseVehicle.getY() - positionCamionY);

		// AndEngine refuses to attach an entity that still has a parent, so each entity moved from
		// the HUD to the scene is detached first.
		spriteFiltre.detachSelf();
		sceneJeu.attachChild(spriteFiltre);
		spriteFiltre.setPosition(recCamera);

		// Square sprite as tall as the camera; since positions are centres, subtracting half the
		// width and adding half the height puts its left edge on the camera's left edge, e.g. 500
		// by 281.25 gives a centre 109.4 left of recCamera.
		spriteScreenTop = new Sprite(recCamera.getX() - mCamera.getWidth() / 2 + mCamera.getHeight() / 2,
				recCamera.getY(), mCamera.getHeight() + 0, mCamera.getHeight() + 0, textureScreenTop, vbom);
		sceneJeu.attachChild(spriteScreenTop);

		// Moved from the HUD into the scene so the text is part of the capture and is placed in
		// world coordinates next to spriteScreenTop.
		hud.detachChild(textCoins);
		sceneJeu.attachChild(textCoins);
		textCoins.setScale(0.28f);
		textCoins.setRotation(-1f);
		// The resource id is offset by quelleRoute (9 here), so it depends on the per-route ids
		// staying consecutive.
		textCoins.setText(getText(2131034186 + quelleRoute));
		textCoins.setPosition(spriteScreenTop.getX() + spriteScreenTop.getWidth() / 2
				- textCoins.getWidthScaled() / 2 - 11,
				spriteScreenTop.getY() + spriteScreenTop.getWidth() / 2 - 20);

		hud.detachChild(textDistance);
		sceneJeu.attachChild(textDistance);
		textDistance.setScale(0.25f);
		textDistance.setRotation(2f);
		textDistance.setPosition(spriteScreenTop.getX(), spriteScreenTop.getY() + spriteScreenTop.getHeight() / 4);

		textBestFin = new Text(spriteScreenTop.getX(), spriteScreenTop.getY() + spriteScreenTop.getHeight() / 6.5f,
				fontInter, "(" + bestScore + "m)", 10, vbom);
		textBestFin.setScale(0.23f);
		sceneJeu.attachChild(textBestFin);

		// ScreenCapture grabs pixels while it is drawn, so it has to be in the scene before
		// capture() is requested.
		sceneJeu.attachChild(screenCapture);

		// Capture carrée : la hauteur de la vue sert aussi de largeur
		final int viewWidth = mRenderSurfaceView.getHeight();
		final int viewHeight = mRenderSurfaceView.getHeight();
		// Both outcomes are posted to the UI thread, so chargementFin and chargementFinRate run
		// there whichever thread reports the capture.
		screenCapture.capture(viewWidth, viewHeight,
				FileUtils.getAbsolutePathOnExternalStorage(this, "very_bad_roads.jpg"),
				new ScreenCapture.IScreenCaptureCallback() {
					@Override
					public void onScreenCaptureFailed(final String pFilePath, final Exception pException) {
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
								final File imageFile = new File(pFilePath);
								chargementFin(viewWidth, imageFile);
							}
						});
					}
				});
	}

	/**
	 * Coordinates are divided by 100 to go from scene units to physics metres, e.g. pLength 50
	 * becomes 0.5; the shape takes four vertices.
	 */
	public void morceauVehicule(float pDensity, float pLength, float pHeight, float pWX2,
			float pWY2, float pWX3, float pWY3, float pWX4, float pWY4) {
		// Shape
		final PolygonShape shape = new PolygonShape();
		final Vector2[] shapeVertices = { new Vector2(pLength / 100, pHeight / 100),
				new Vector2(pWX2 / 100, pWY2 / 100), new Vector2(pWX3 / 100, pWY3 / 100),
				new Vector2(pWX4 / 100, pWY4 / 100) };
		shape.set(shapeVertices);

		final FixtureDef roueFixture = new FixtureDef();
		roueFixture.density = pDensity;
		roueFixture.friction = 0.6f;
		roueFixture.restitution = 0.2f;
		// Groupe négatif : les morceaux du véhicule ne se touchent pas entre eux
		roueFixture.filter.groupIndex = -2;
		// Category 6 with mask 4 means vehicle parts only collide with fixtures whose category
		// includes bit 4; ground fixtures use all bits, so they match.
		roueFixture.filter.categoryBits = 6;
		roueFixture.filter.maskBits = 4;
		roueFixture.shape = shape;
		bodyVehicle.createFixture(roueFixture);

		// The fixture holds its own copy of the shape, so it is disposed once the fixture exists.
		shape.dispose();
	}

	public void music() {
		MusicFactory.setAssetBasePath("gfx/route" + quelleRoute + "/");
		try {
			mMusic = MusicFactory.createMusicFromAsset(mEngine.getMusicManager(), Route9.this,
					"music.ogg");
			mMusic.setLooping(true);
		} catch (final IOException e) {
			Debug.e(e);
		}

		// Music is muted by volume rather than by skipping play(), so the track always runs and
		// loops.
		if (jouerMusic == true) {
			mMusic.setVolume(1.0f);
		} else {
			mMusic.setVolume(0.0f);
		}
		mMusic.play();
	}

	@Override
	public Engine onCreateEngine(final EngineOptions pEngineOptions) {
		return new LimitedFPSEngine(pEngineOptions, 60);
	}

	@SuppressLint("WorldReadableFiles")
	@Override
	public EngineOptions onCreateEngineOptions() {

		vunglePub.init(this, "YOUR_VUNGLE_APP_ID");
		vunglePub.setEventListeners(vungleListener);

		// Chargement définition de la résolution du téléphone

		DisplayMetrics metrics = new DisplayMetrics();

		// From API 19 the real metrics are used, which include the system bar area; older versions
		// report the usable area only.
		if (Build.VERSION.SDK_INT >= 19) {
			getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
		} else {
			getWindowManager().getDefaultDisplay().getMetrics(metrics);
		}

		// Width is always the long side, so the landscape camera is sized correctly whatever the
		// current orientation.
		if (metrics.widthPixels < metrics.heightPixels) {
			cameraWidth = metrics.heightPixels;
			cameraHeight = metrics.widthPixels;
		} else {
			cameraWidth = metrics.widthPixels;
			cameraHeight = metrics.heightPixels;
		}

		// The camera is always 500 units wide and the height keeps the screen ratio, e.g. 1920 by
		// 1080 gives 1080 * 500 / 1920 = 281.25.
		hauteurFinale = (cameraHeight * 500) / cameraWidth;

		mCamera = new Camera(0, 0, 500, hauteurFinale);

		final EngineOptions engineOptions = new EngineOptions(true, ScreenOrientation.LANDSCAPE_SENSOR,
				new RatioResolutionPolicy(500, hauteurFinale), mCamera);

		engineOptions.getTouchOptions().setNeedsMultiTouch(true);

		engineOptions.getAudioOptions().setNeedsSound(true);
		engineOptions.getAudioOptions().setNeedsMusic(true);

		engineOptions.getRenderOptions().setDithering(true);
		engineOptions.getRenderOptions().getConfigChooserOptions().setRequestedMultiSampling(true);

		engineOptions.setUpdateThreadPriority(-8);

		// Chargement des paramètres sauvegardés au préalable
		SharedPreferences optionsJeu = Route9.this.getSharedPreferences("savesJeu",
				Context.MODE_WORLD_READABLE);

		jouerMusic = optionsJeu.getBoolean("jouerMusic", true);
		quelVehicule = optionsJeu.getInt("quelVehicule", 0);
		coins = optionsJeu.getInt("coins", 0);
		// Per-route key, e.g. "bestScore9" for this route.
		bestScore = optionsJeu.getInt("bestScore" + quelleRoute, 0);
		jouerPubs = optionsJeu.getBoolean("jouerPubs", true);

		// Upgrade keys are suffixed by the vehicle, so these reads must come after quelVehicule is
		// loaded.
		donPneus = optionsJeu.getInt("donPneus" + quelVehicule, 0);
		donMoteur = optionsJeu.getInt("donMoteur" + quelVehicule, 0);
		donSuspensions = optionsJeu.getInt("donSuspensions" + quelVehicule, 0);
		reussiteScoreRoute = optionsJeu.getBoolean("reussiteScoreRoute" + quelleRoute, false);
		scoreTotal = optionsJeu.getInt("scoreTotal", 0);
		canardsTotal = optionsJeu.getInt("canardsTotal", 0);
		reussiteScoreTotal = optionsJeu.getBoolean("reussiteScoreTotal", false);
		reussiteCanardsTotal = optionsJeu.getBoolean("reussiteCanardsTotal", false);

		compteurInter = optionsJeu.getInt("compteurInter", 0);

		return engineOptions;
	}

	@Override
	public void onCreateResources(final OnCreateResourcesCallback pOnCreateResourcesCallback)
			throws IOException {

		final BitmapTextureAtlas bitmapTextureAtlasFont = new BitmapTextureAtlas(
				getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		fontInter = FontFactory.create(getFontManager(), bitmapTextureAtlasFont,
				Typeface.create(Typeface.DEFAULT_BOLD, Typeface.BOLD), 90, true, -1);
		fontInter.load();

		SoundFactory.setAssetBasePath("mfx/");
		try {
			this.sonClick = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(),
					this, "click.ogg");
			this.sonCoins = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(),
					this, "coin.ogg");
			this.sonCamera = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(),
					this, "camera.ogg");
		} catch (final IOException e) {
			Debug.e(e);
		}

		if (jouerMusic == true) {
			sonClick.setVolume(1.0f);
			sonCoins.setVolume(0.3f);
			sonCamera.setVolume(1.0f);
		} else {
			sonClick.setVolume(0.0f);
			sonCoins.setVolume(0.0f);
			sonCamera.setVolume(0.0f);
		}
		
		pOnCreateResourcesCallback.onCreateResourcesFinished();
	}

	@Override
	public void onCreateScene(final OnCreateSceneCallback pOnCreateSceneCallback) throws IOException {

		laPositionX = mCamera.getCenterX();
		laPositionY = mCamera.getCenterY();

		this.vbom = this.getVertexBufferObjectManager();
		this.sceneLoading = new Scene();
		this.sceneLoading.setBackground(new Background(0.0f, 0.0f, 0.0f));

		textLoading = new Text(mCamera.getCenterX(), mCamera.getCenterY(), fontInter,
				getText(R.string.loading), 20, vbom);
		textLoading.setScale(0.21f);
		textLoading.setIgnoreUpdate(true);
		this.sceneLoading.attachChild(textLoading);

		// The loading scene is handed to the engine first; chargementJeu runs 0.1 s later on the
		// update thread.
		this.mEngine.registerUpdateHandler(new TimerHandler(0.1f, new ITimerCallback() {
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {
				// Le TimerHandler est désenregistré pour ne pas être de
				// nouveau déclenché
				Route9.this.mEngine.unregisterUpdateHandler(pTimerHandler);

				// On charge le menu principal
				chargementJeu();
			}
		}));

		pOnCreateSceneCallback.onCreateSceneFinished(this.sceneLoading);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Progress is saved after the engine shuts down; the process is ended only when the game
		// had loaded.
		sauvegarde();
		if (isGameLoaded()) {
			System.exit(0);
		}
	}

	@Override
	public boolean onKeyDown(final int pKeyCode, final KeyEvent pEvent) {
		// Back and menu are always reported as handled, even when clicks are not allowed, so they
		// never reach the default handling here.
		boolean traite = true;
		if (pKeyCode == KeyEvent.KEYCODE_BACK && pEvent.getAction() == KeyEvent.ACTION_DOWN) {
			if (clickAutorise == true) {
				dimSoftButtonsIfPossible();
				gestionPause();
			}
		} else if (pKeyCode == KeyEvent.KEYCODE_MENU && pEvent.getAction() == KeyEvent.ACTION_DOWN) {
			if (clickAutorise == true) {
				dimSoftButtonsIfPossible();
				gestionPause();
			}
		} else {
			traite = super.onKeyDown(pKeyCode, pEvent);
		}
		return traite;
	}

	@Override
	public void onPauseGame() {
		super.onPauseGame();

		if (vunglePub != null) {
			vunglePub.onPause();
		}

		sauvegarde();

		if (mMusic != null) {
			mMusic.pause();
		}

	}

	@Override
	public void onPopulateScene(final Scene pScene,
			final OnPopulateSceneCallback pOnPopulateSceneCallback) {
		music();
		pOnPopulateSceneCallback.onPopulateSceneFinished();
	}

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

		// A game with no child scene on resume is put straight into pause.
		if (sceneJeu != null) {
			if (sceneJeu.hasChildScene() == false) {
				gestionPause();
			}
		}

		if (mMusic != null) {
			// Music restarts on resume only while the end scene is shown.
			if (sceneJeu != null && sceneFin != null) {
				if (sceneJeu.getChildScene() == sceneFin) {
					mMusic.play();
				}
			}
		}

		System.gc();
	}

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
		final android.widget.FrameLayout.LayoutParams frameLayoutLayoutParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT);

		this.mRenderSurfaceView = new RenderSurfaceView(this);
		this.mRenderSurfaceView.setRenderer(this.mEngine, this);

		final android.widget.FrameLayout.LayoutParams surfaceViewLayoutParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT);
		surfaceViewLayoutParams.gravity = Gravity.CENTER;
		frameLayout.addView(this.mRenderSurfaceView, surfaceViewLayoutParams);

		// The interstitial is set up before the view is installed, and only when ads are enabled.
		if (jouerPubs == true) {
			inter();
		}

		this.setContentView(frameLayout, frameLayoutLayoutParams);
	}

	/**
	 * Every input is halved and then divided by 100, e.g. 200 becomes 100 units and then 1.0
	 * metre.
	 */
	public void phySol(final float pMilieuX, final float pMilieuY, final float pWX2,
			final float pWY2, final float pWX3, final float pWY3, final float pWX4,
			final float pWY4) {

		float milieuX = pMilieuX / 2;
		float milieuY = pMilieuY / 2;
		float Wx2 = pWX2 / 2;
		float Wy2 = pWY2 / 2;
		float Wx3 = pWX3 / 2;
		float Wy3 = pWY3 / 2;
		float Wx4 = pWX4 / 2;
		float Wy4 = pWY4 / 2;

		bodyDef[quelBloc] = new BodyDef();
		bodyDef[quelBloc].type = BodyDef.BodyType.StaticBody;
		// The body sits at the block sprite's position in metres, so the sprite must be placed
		// before this call.
		bodyDef[quelBloc].position.x = spriteSol[quelBloc].getX() / 100;
		bodyDef[quelBloc].position.y = spriteSol[quelBloc].getY() / 100;

		bodySol[quelBloc] = this.mPhysicsWorld.createBody(bodyDef[quelBloc]);

		poly[quelBloc] = new PolygonShape();

		vector1.x = milieuX / 100;
		vector1.y = milieuY / 100;
		vector2.x = Wx2 / 100;
		vector2.y = Wy2 / 100;
		vector3.x = Wx3 / 100;
		vector3.y = Wy3 / 100;
		vector4.x = Wx4 / 100;
		vector4.y = Wy4 / 100;

		verticesSol = new Vector2[] { vector1, vector2, vector3, vector4 };

		// The vertices are copied into the shape here, which is why vector1 to vector4 can be
		// reused by the next block.
		poly[quelBloc].set(verticesSol);

		solFixture[quelBloc] = new FixtureDef();
		solFixture[quelBloc].density = 1f;
		solFixture[quelBloc].friction = 0.5f;
		solFixture[quelBloc].restitution = 0.2f;
		// All category bits set, so this ground matches the vehicle's mask of 4.
		solFixture[quelBloc].filter.categoryBits = -1;

		solFixture[quelBloc].shape = poly[quelBloc];

		bodySol[quelBloc].createFixture(solFixture[quelBloc]);

		poly[quelBloc].dispose();

		// The "sol" tag lets contact handling recognise ground bodies.
		bodySol[quelBloc].setUserData("sol");

	}

	public void loadInter() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// A new request is made only when no ad is already loaded.
				if (Route9.this.interstitial.isLoaded() == false) {
					Route9.this.interstitial.loadAd(adRequestInter);
				}
			}
		});
	}

	public void lesBlocs(final int pBloc1, final int pBloc2, final int pBloc3, final int pBloc4) {
		bloc(pBloc1);
		bloc(pBloc2);
		bloc(pBloc3);
		bloc(pBloc4);
	}

	public void posLineReload() {
		if (lineRecharge == null) {
			// The line is 600 units tall, 60 units left of the block, and invisible; it is created
			// once and moved after that.
			lineRecharge = new Line(spriteSol[quelBloc].getX() - 60,
					spriteSol[quelBloc].getY() + 300, spriteSol[quelBloc].getX() - 60,
					spriteSol[quelBloc].getY() - 300, 4f, vbom);
			lineRecharge.setAlpha(0f);
			lineRecharge.setColor(1.0f, 0f, 0f);
			sceneJeu.attachChild(lineRecharge);
		} else {
			lineRecharge.setPosition(spriteSol[quelBloc].getX() - 60,
					spriteSol[quelBloc].getY() + 300, spriteSol[quelBloc].getX() - 60,
					spriteSol[quelBloc].getY() - 300);
		}

		spriteDeco[quelBloc] = new AnimatedSprite(spriteSol[quelBloc].getX() - 62,
				spriteSol[quelBloc].getY() + 100, 125, 125, textureSol2.deepCopy(), vbom);
		spriteDeco[quelBloc].setCullingEnabled(true);
		spriteDeco[quelBloc].setCurrentTileIndex(14);
		sceneJeu.attachChild(spriteDeco[quelBloc]);

		// Remembers the block holding the reload point.
		numeroReload = quelBloc;
		posZebra();
		// Every reload point raises the coin value by 10, e.g. 50 becomes 60, then 70.
		valCoin = valCoin + 10;
	}

	public void posZebra() {
		// Blocks form a ring of 16 slots, so the block before slot 0 is slot 15.
		int blocZebra = quelBloc - 1;
		if (blocZebra <= -1) {
			blocZebra = 15;
		}

		spriteDeco[blocZebra] = new AnimatedSprite(spriteSol[blocZebra].getX() + 53.5f,
				spriteSol[blocZebra].getY() + 30, 228.5f, 15, textureZebra.deepCopy(), vbom);
		spriteDeco[blocZebra].setCullingEnabled(true);
		sceneJeu.attachChild(spriteDeco[blocZebra]);
	}

}
