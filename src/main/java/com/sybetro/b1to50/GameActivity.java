/*
 * Sets up a 320x480 portrait engine, then builds the ad manager and the loading picture's texture
 * before any scene exists. When LoadingScene calls Loading(), the shared managers and every scene
 * are built into the statics and fields that the scenes read later. Scene switches go through
 * ChangeScene's fade out and fade in, or through ChangeMainSceneNow without a fade, and each
 * ChangeX method resets its target first. The back key goes to the scene on screen, and the
 * activity's pause and resume reach the ad manager.
 */
package com.sybetro.b1to50;

import android.content.Context;
import android.os.Vibrator;
import android.view.KeyEvent;

import com.sybetro.AdManager.AdManager;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.EngineOptions.ScreenOrientation;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.shape.IShape;
import org.anddev.andengine.entity.shape.modifier.AlphaModifier;
import org.anddev.andengine.entity.shape.modifier.IShapeModifier;
import org.anddev.andengine.entity.shape.modifier.SequenceShapeModifier;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TextureRegionFactory;
import org.anddev.andengine.ui.activity.LayoutGameActivity;
import org.anddev.andengine.util.modifier.IModifier;

/**
 * The start: shows the loading picture, builds the managers and scenes in Loading(), and switches
 * between the scenes. Every scene reads the statics below.
 */
public class GameActivity extends LayoutGameActivity
{
	/**
	 * Scene coordinates for every layout; the tests convert their touches into this 320x480 space.
	 */
	private static final int CAMERA_WIDTH = 320;
	private static final int CAMERA_HEIGHT = 480;
	
	// Placeholder ids, like the Facebook and Twitter keys; the networks need real ones to show ads.
	private static final String ADMOB_ID = "YOUR_ADMOB_ID";
	private static final String ADAM_ID = "YOUR_ADAM_ID";
	private static final String INMOBI_ID = "YOUR_INMOBI_ID";
	private static final String ADMAKER_ID = "YOUR_ADMAKER_ID";
	
	/**
	 * Set in onLoadEngine, the first load callback here; FaceBookUser and RankDataNode reach the
	 * engine and its update thread through it.
	 */
	public static GameActivity s_pGameActivity;
	public static TextureMgr s_pTextureMgr;
	public static DataMgr s_pDataMgr;
	public static SoundModule s_pSound;
	public static AdManager s_pAdManager;
	public static Vibrator s_pVibrator;
	public static HighScoreScene s_pHighScoreScene;
	
	LoadingScene m_pLoadingScene;
	MainScene m_pMainScene;
	GameScene m_pGameScene;
	FaceBookScene m_pFaceBookScene;
	TwitterScene m_pTwitterScene;
	
	private Texture m_pLoadingTexture;
	private TextureRegion m_pLoadingTextureRegion;
	
	@Override
	protected int getLayoutID()
	{
		return R.layout.main;
	}
	
	@Override
	protected int getRenderSurfaceViewID()
	{
		return R.id.rendersurfaceview;
	}
	
	@Override
	public Engine onLoadEngine()
	{
		s_pGameActivity = this;
		
		final Camera camera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		return new Engine(new EngineOptions(true, ScreenOrientation.PORTRAIT, camera));
	}
	
	@Override
	public void onLoadResources()
	{
		// DataMgr reads the ad manager when it is built, so it comes first.
		s_pAdManager = new AdManager(this, R.id.admanager, ADMOB_ID, ADAM_ID, INMOBI_ID, ADMAKER_ID);
		
		// A 512x512 power-of-two texture holds the loading picture, and it is loaded into the
		// texture manager here so LoadingScene can draw it at once.
		m_pLoadingTexture = new Texture(512, 512, TextureOptions.DEFAULT);
		m_pLoadingTextureRegion = TextureRegionFactory.createFromResource(m_pLoadingTexture, this, R.drawable.wrdefault, 0, 0);
		mEngine.getTextureManager().loadTexture(m_pLoadingTexture);
	}
	
	@Override
	public Scene onLoadScene()
	{
		// LoadingScene calls Loading() from its handler once the loading picture is up.
		m_pLoadingScene = new LoadingScene(m_pLoadingTextureRegion);
		return m_pLoadingScene;
	}
	
	@Override
	public void onLoadComplete()
	{
	}
	
	public void Loading()
	{
		// Built before any scene, since the scenes and rows take their texture regions from it, as
		// RankDataNode does for rank digits and flags.
		s_pTextureMgr = new TextureMgr(mEngine);
		
		s_pSound = new SoundModule(mEngine);
		
		s_pDataMgr = new DataMgr();
		// DataMgr's sound flag is applied before any scene is built, so this needs both objects
		// above.
		s_pSound.OnOff(s_pDataMgr.m_bSound);
		
		s_pVibrator = (Vibrator)getSystemService(Context.VIBRATOR_SERVICE);
		
		m_pMainScene = new MainScene(mEngine);
		
		m_pGameScene = new GameScene(mEngine);
		m_pGameScene.Loading();
		
		s_pHighScoreScene = new HighScoreScene(mEngine);
		
		m_pFaceBookScene = new FaceBookScene(2);
		
		m_pTwitterScene = new TwitterScene(2);
		
		m_pLoadingScene.LoadingDone();
	}
	
	/**
	 * Fades the current scene out with its black rectangle, sets the new one and fades that in.
	 * Touch is off during the fade; the new scene gets it back with onEnterTransitionDidFinish.
	 */
	private void ChangeScene(final MySceneBase pNextScene)
	{
		// Every scene set on the engine must extend MySceneBase, or this cast fails.
		final MySceneBase pScene = (MySceneBase)mEngine.getScene();
		pScene.SetUseTouchEvent(false);
		
		// The old scene's black rectangle goes from alpha 0 to 1 in 0.3 s, and the listener swaps
		// scenes only when it is fully black.
		pScene.m_BlackRect.setAlpha(0);
		pScene.m_BlackRect.setVisible(true);
		pScene.m_BlackRect.addShapeModifier(new SequenceShapeModifier(
				new IShapeModifier.IShapeModifierListener()
				{
					@Override
					public void onModifierFinished(IModifier<IShape> pShapeModifier, IShape pShape)
					{
						pScene.m_BlackRect.setVisible(false);
						mEngine.setScene(pNextScene);
						
						// The new scene starts covered at alpha 1 and clears over another 0.3 s,
						// so a whole switch takes about 0.6 s; the tests wait 1 s.
						pNextScene.m_BlackRect.setAlpha(1);
						pNextScene.m_BlackRect.setVisible(true);
						pNextScene.m_BlackRect.addShapeModifier(new SequenceShapeModifier(
								new IShapeModifier.IShapeModifierListener()
								{
									@Override
									public void onModifierFinished(IModifier<IShape> pShapeModifier, IShape pShape)
									{
										pNextScene.m_BlackRect.setVisible(false);
										pNextScene.SetUseTouchEvent(true);
										pNextScene.onEnterTransitionDidFinish();
									}
								},
								new AlphaModifier(0.3f, 1, 0)));
					}
				},
				new AlphaModifier(0.3f, 0, 1)));
	}
	
	public void ChangeMainScene()
	{
		ChangeScene(m_pMainScene);
	}
	
	/**
	 * Switches to the main scene at once, without the fade.
	 */
	public void ChangeMainSceneNow()
	{
		((MySceneBase)mEngine.getScene()).SetUseTouchEvent(false);
		// Ends in the same state as ChangeScene, with touch off on the old scene, touch on for the
		// new one and onEnterTransitionDidFinish called, but neither black rectangle is used.
		mEngine.setScene(m_pMainScene);
		m_pMainScene.SetUseTouchEvent(true);
		m_pMainScene.onEnterTransitionDidFinish();
	}
	
	public void ChangeGameScene()
	{
		// Each ChangeX method resets its target before the fade starts, while the target is still
		// off screen, so the fresh state is what fades in.
		m_pGameScene.InitData();
		ChangeScene(m_pGameScene);
	}
	
	public void ChangeHighScoreScene()
	{
		s_pHighScoreScene.InitRankScene();
		ChangeScene(s_pHighScoreScene);
	}
	
	public void ChangeFaceBookScene()
	{
		m_pFaceBookScene.InitFaceBook();
		ChangeScene(m_pFaceBookScene);
	}
	
	public void ChangeTwitterScene()
	{
		ChangeScene(m_pTwitterScene);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if(keyCode != KeyEvent.KEYCODE_BACK)
			return super.onKeyDown(keyCode, event);
		
		// The twitter scene has no back sprite, so the back key is its only way out.
		Scene pScene = mEngine.getScene();
		if(pScene == m_pMainScene)
			finish();
		else if(pScene == m_pGameScene)
			m_pGameScene.ChangeMainSceneNow();
		else if(pScene == s_pHighScoreScene)
			s_pHighScoreScene.BackButton();
		else if(pScene == m_pFaceBookScene)
			m_pFaceBookScene.BackButton();
		else if(pScene == m_pTwitterScene)
			m_pTwitterScene.BackButton();
		
		// The back key is always consumed; on a scene not listed above, such as the loading scene,
		// it does nothing.
		return true;
	}
	
	@Override
	protected void onPause()
	{
		super.onPause();
		// AdManagerMain pauses only the last network it built; before Show has built any, its
		// count is 0 and nothing happens.
		s_pAdManager.onPause();
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
		s_pAdManager.onResume();
	}
}
