// Stand-in for the AndEngine engine (no registry serves it): own code written from the game's calls; nothing is drawn.
package org.andengine.engine;

import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

import org.andengine.audio.music.MusicManager;
import org.andengine.audio.sound.SoundManager;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Runs the game on the main looper: each frame runs the queued runnables and touches, the engine's
 * handlers, the scene, then the camera and its HUD.
 */
public class Engine implements View.OnTouchListener {

    private final Camera mCamera;
    private Scene mScene;
    private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();
    private final ArrayList<Runnable> mUpdateThreadRunnables = new ArrayList<Runnable>();
    private final ArrayList<TouchEvent> mTouchEvents = new ArrayList<TouchEvent>();
    private final TextureManager mTextureManager = new TextureManager();
    private final FontManager mFontManager = new FontManager();
    private final SoundManager mSoundManager = new SoundManager();
    private final MusicManager mMusicManager = new MusicManager();
    private final VertexBufferObjectManager mVertexBufferObjectManager = new VertexBufferObjectManager();
    /**
     * Frames run on the main looper in this stub, while AndEngine updates on its own update thread
     * and draws on the GL thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final long mFrameMilliseconds;
    private boolean mRunning;
    private final Runnable mFrame = new Runnable() {
        @Override
        public void run() {
            // Each frame reports the fixed frame length, not measured time; AndEngine passes the
            // real seconds since the last update, so a late frame here never makes up the lost
            // time.
            onUpdate(mFrameMilliseconds / 1000f);
            if (mRunning) {
                mHandler.postDelayed(this, mFrameMilliseconds);
            }
        }
    };

    public Engine(final EngineOptions pEngineOptions) {
        // AndEngine's plain Engine does not cap its frame rate; this stub ticks it at 60 frames
        // per second.
        this(pEngineOptions, 60);
    }

    protected Engine(final EngineOptions pEngineOptions, final int pFramesPerSecond) {
        mCamera = pEngineOptions.getCamera();
        mFrameMilliseconds = 1000 / pFramesPerSecond;
    }

    public synchronized void start() {
        if (!mRunning) {
            mRunning = true;
            mHandler.postDelayed(mFrame, mFrameMilliseconds);
        }
    }

    public synchronized void stop() {
        mRunning = false;
        mHandler.removeCallbacks(mFrame);
    }

    public Camera getCamera() {
        return mCamera;
    }

    public Scene getScene() {
        return mScene;
    }

    public void setScene(final Scene pScene) {
        mScene = pScene;
    }

    public TextureManager getTextureManager() {
        return mTextureManager;
    }

    public FontManager getFontManager() {
        return mFontManager;
    }

    public SoundManager getSoundManager() {
        return mSoundManager;
    }

    public MusicManager getMusicManager() {
        return mMusicManager;
    }

    public VertexBufferObjectManager getVertexBufferObjectManager() {
        return mVertexBufferObjectManager;
    }

    public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
        mUpdateHandlers.add(pUpdateHandler);
    }

    public void unregisterUpdateHandler(final IUpdateHandler pUpdateHandler) {
        mUpdateHandlers.remove(pUpdateHandler);
    }

    public void runOnUpdateThread(final Runnable pRunnable) {
        mUpdateThreadRunnables.add(pRunnable);
    }

    /** Queues the touch for the next update, in camera coordinates taken from the view's size. */
    @Override
    public boolean onTouch(final View pView, final MotionEvent pMotionEvent) {
        final int action = pMotionEvent.getActionMasked();
        for (int i = 0; i < pMotionEvent.getPointerCount(); i++) {
            final boolean acting = i == pMotionEvent.getActionIndex();
            final int touchAction;
            if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_POINTER_DOWN) {
                touchAction = acting ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_POINTER_UP || action == MotionEvent.ACTION_CANCEL) {
                touchAction = acting ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            } else {
                touchAction = MotionEvent.ACTION_MOVE;
            }
            final float x = pMotionEvent.getX(i) / pView.getWidth() * mCamera.getWidth();
            final float y = mCamera.getHeight() - pMotionEvent.getY(i) / pView.getHeight() * mCamera.getHeight();
            mTouchEvents.add(new TouchEvent(pMotionEvent.getPointerId(i), touchAction, x, y));
        }
        return true;
    }

    public void onUpdate(final float pSecondsElapsed) {
        final ArrayList<Runnable> runnables = new ArrayList<Runnable>(mUpdateThreadRunnables);
        mUpdateThreadRunnables.clear();
        for (final Runnable runnable : runnables) {
            runnable.run();
        }
        final ArrayList<TouchEvent> touchEvents = new ArrayList<TouchEvent>(mTouchEvents);
        mTouchEvents.clear();
        for (final TouchEvent touchEvent : touchEvents) {
            onTouchEvent(touchEvent);
        }
        for (final IUpdateHandler updateHandler : new ArrayList<IUpdateHandler>(mUpdateHandlers)) {
            if (mUpdateHandlers.contains(updateHandler)) {
                updateHandler.onUpdate(pSecondsElapsed);
            }
        }
        if (mScene != null) {
            mScene.onUpdate(pSecondsElapsed);
        }
        mCamera.onUpdate(pSecondsElapsed);
    }

    private void onTouchEvent(final TouchEvent pTouchEvent) {
        if (mCamera.getHUD() != null && mCamera.getHUD().onSceneTouchEvent(pTouchEvent, pTouchEvent.getX(), pTouchEvent.getY())) {
            return;
        }
        if (mScene != null) {
            mScene.onSceneTouchEvent(pTouchEvent, mCamera.getXMin() + pTouchEvent.getX(), mCamera.getYMin() + pTouchEvent.getY());
        }
    }
}
