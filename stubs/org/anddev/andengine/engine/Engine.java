/* Stand-in for AndEngine's Engine: no renderer. Its update loop is a callback that repeats on the main looper, about 60 times a second; it runs what was posted with runOnUpdateThread, then the scene. Touches on the view become scene touches in camera coordinates. */
package org.anddev.andengine.engine;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

import org.anddev.andengine.audio.sound.SoundManager;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.FontManager;
import org.anddev.andengine.opengl.texture.TextureManager;

public class Engine {
	private static final long UPDATE_INTERVAL_MILLISECONDS = 16;

	private final EngineOptions mEngineOptions;
	private final TextureManager mTextureManager = new TextureManager();
	private final FontManager mFontManager = new FontManager();
	private final SoundManager mSoundManager = new SoundManager();
	private final ArrayList<Runnable> mUpdateThreadRunnables = new ArrayList<Runnable>();
	/**
	 * Updates, and so every runnable passed to runOnUpdateThread, run on the main thread in this
	 * stub, unlike AndEngine, whose Engine runs them on its own update thread.
	 */
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private Scene mScene;
	private boolean mRunning;
	private long mLastTick;

	private final Runnable mUpdateLoop = new Runnable() {
		@Override
		public void run() {
			final long now = SystemClock.uptimeMillis();
			final float secondsElapsed = (now - Engine.this.mLastTick) / 1000f;
			Engine.this.mLastTick = now;
			Engine.this.onUpdate(secondsElapsed);
			if(Engine.this.mRunning) {
				Engine.this.mHandler.postDelayed(this, UPDATE_INTERVAL_MILLISECONDS);
			}
		}
	};

	public Engine(final EngineOptions pEngineOptions) {
		this.mEngineOptions = pEngineOptions;
	}

	public EngineOptions getEngineOptions() {
		return this.mEngineOptions;
	}

	public Camera getCamera() {
		return this.mEngineOptions.getCamera();
	}

	public TextureManager getTextureManager() {
		return this.mTextureManager;
	}

	public FontManager getFontManager() {
		return this.mFontManager;
	}

	public SoundManager getSoundManager() {
		return this.mSoundManager;
	}

	public Scene getScene() {
		return this.mScene;
	}

	public void setScene(final Scene pScene) {
		this.mScene = pScene;
	}

	public void onLoadComplete(final Scene pScene) {
		this.setScene(pScene);
	}

	public void start() {
		if(!this.mRunning) {
			this.mRunning = true;
			this.mLastTick = SystemClock.uptimeMillis();
			this.mHandler.postDelayed(this.mUpdateLoop, UPDATE_INTERVAL_MILLISECONDS);
		}
	}

	public void stop() {
		this.mRunning = false;
		this.mHandler.removeCallbacks(this.mUpdateLoop);
	}

	/** May be called from any thread; the runnable runs at the start of the next update. */
	public void runOnUpdateThread(final Runnable pRunnable) {
		synchronized(this.mUpdateThreadRunnables) {
			this.mUpdateThreadRunnables.add(pRunnable);
		}
	}

	protected void onUpdate(final float pSecondsElapsed) {
		final Runnable[] runnables;
		synchronized(this.mUpdateThreadRunnables) {
			runnables = this.mUpdateThreadRunnables.toArray(new Runnable[this.mUpdateThreadRunnables.size()]);
			this.mUpdateThreadRunnables.clear();
		}
		for(final Runnable runnable : runnables) {
			runnable.run();
		}
		if(this.mScene != null) {
			this.mScene.onUpdate(pSecondsElapsed);
		}
	}

	public boolean onTouch(final View pView, final MotionEvent pMotionEvent) {
		if(this.mScene == null) {
			return false;
		}
		final Camera camera = this.getCamera();
		final float x = (pView.getWidth() > 0) ? pMotionEvent.getX() * camera.getWidth() / pView.getWidth() : pMotionEvent.getX();
		final float y = (pView.getHeight() > 0) ? pMotionEvent.getY() * camera.getHeight() / pView.getHeight() : pMotionEvent.getY();
		this.mScene.onSceneTouchEvent(new TouchEvent(camera.getMinX() + x, camera.getMinY() + y, pMotionEvent.getAction()));
		return true;
	}
}
