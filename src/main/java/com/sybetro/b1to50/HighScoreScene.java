/*
 * Builds the high-score screen: a full-screen background, a back button and four tab buttons along
 * the bottom, four ranking layers (one RankLocalLayer and three RankWorldLayer), and a top layer
 * of twenty row nodes plus one row for the player. A tab press checks IsIn on the other layers
 * and, if any reports true, clears the rows and calls In on the chosen layer and Out on the rest.
 * A tap anywhere in the scene advances the page of each world-type layer whose IsIn is true.
 * InitRankScene resets layer positions before the screen is shown, and onEnterTransitionDidFinish
 * attaches the scene touch listener.
 */
package com.sybetro.b1to50;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.sprite.TiledSprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class HighScoreScene extends MySceneBase implements Scene.IOnSceneTouchListener {

	private TiledTextureRegion m_pTiledTextureRegion_LocalButton;
	private TiledTextureRegion m_pTiledTextureRegion_WorldButton;
	private TiledTextureRegion m_pTiledTextureRegion_CountryButton;
	private TiledTextureRegion m_pTiledTextureRegion_TodayButton;
	
	final TiledSprite m_pBackButton;
	final TiledSprite m_pLocalButton;
	final TiledSprite m_pWorldButton;
	final TiledSprite m_pCountryButton;
	final TiledSprite m_pTodayButton;
	
	RankLocalLayer m_pRankLocalLayer;
	RankWorldLayer m_pRankWorldLayer;
	/**
	 * Country and today reuse RankWorldLayer and differ only by the type constant passed when they
	 * are built.
	 */
	RankWorldLayer m_pRankCountryLayer;
	RankWorldLayer m_pRankTodayLayer;
	
	//최종 데이터와 나의 정보
	public RankDataNode[] m_pRankData;
	public RankDataNode m_pMyData;
	
	public HighScoreScene(Engine mEngine){
		super(1);
		
		setBackgroundEnabled(false);
		
		// The background is the 320x480 region at the origin of texture 1, which covers the whole
		// screen.
		getLayer(0).addEntity(new Sprite(0, 0, TextureRegionFactory.extractFromTexture(GameActivity.s_pTextureMgr.m_pTexture1,0,0,320,480)));
		
		
		// Each region is cut into 2 columns by 1 row, so tile 0 is the released look and tile 1
		// the pressed look that the touch handlers switch between; the 100-pixel-wide local
		// region, for example, gives two 50-pixel tiles.
		m_pTiledTextureRegion_LocalButton = new TiledTextureRegion(GameActivity.s_pTextureMgr.m_pTexture4, 1, 365, 100, 32, 2, 1);
		m_pTiledTextureRegion_WorldButton = new TiledTextureRegion(GameActivity.s_pTextureMgr.m_pTexture4, 1, 463, 108, 32, 2, 1);
		m_pTiledTextureRegion_CountryButton = new TiledTextureRegion(GameActivity.s_pTextureMgr.m_pTexture4, 289, 387, 132, 32, 2, 1);
		m_pTiledTextureRegion_TodayButton = new TiledTextureRegion(GameActivity.s_pTextureMgr.m_pTexture4, 1, 429, 92, 32, 2, 1);
		
		// Tile 1 shows while the finger is down, and on release the tile resets and the action
		// runs; returning true claims every event on this area, including moves.
		m_pBackButton = new TiledSprite(-3, 444, GameActivity.s_pTextureMgr.m_pTR_BackButton)
		{
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
			{					
				if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN)
				{
					setCurrentTileIndex(1);
				}
				if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP)
				{
					setCurrentTileIndex(0);
					BackButton();
				}
				
				return true;
			}
		};
		registerTouchArea(m_pBackButton);
		getBottomLayer().addEntity(m_pBackButton);
		
		// The four tab buttons use the back button's press pattern, and x positions 86, 141, 197
		// and 266 put them in a row with it at y 446.
		m_pLocalButton = new TiledSprite(86,	446, m_pTiledTextureRegion_LocalButton)
		{
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
			{					
				if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN)
				{
					setCurrentTileIndex(1);
				}
				if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP)
				{
					setCurrentTileIndex(0);
					LocalButton();
				}
				
				return true;
			}
		};
		registerTouchArea(m_pLocalButton);
		getBottomLayer().addEntity(m_pLocalButton);
		
		m_pWorldButton = new TiledSprite(141,	446, m_pTiledTextureRegion_WorldButton)
		{
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
			{					
				if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN)
				{
					setCurrentTileIndex(1);
				}
				if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP)
				{
					setCurrentTileIndex(0);
					WorldButton();
				}
				
				return true;
			}
		};
		registerTouchArea(m_pWorldButton);
		getBottomLayer().addEntity(m_pWorldButton);
		
		m_pCountryButton = new TiledSprite(197,	446, m_pTiledTextureRegion_CountryButton)
		{
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
			{					
				if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN)
				{
					setCurrentTileIndex(1);
				}
				if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP)
				{
					setCurrentTileIndex(0);
					CountryButton();
				}
				
				return true;
			}
		};
		registerTouchArea(m_pCountryButton);
		getBottomLayer().addEntity(m_pCountryButton);
		
		m_pTodayButton = new TiledSprite(266,	446, m_pTiledTextureRegion_TodayButton)
		{
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
			{					
				if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN)
				{
					setCurrentTileIndex(1);
				}
				if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP)
				{
					setCurrentTileIndex(0);
					TodayButton();
				}
				
				return true;
			}
		};
		registerTouchArea(m_pTodayButton);
		getBottomLayer().addEntity(m_pTodayButton);

		
		//각 화면별 레이어 초기화 (0: 월드, 1: 국가, 2: 일일)
		m_pRankLocalLayer = new RankLocalLayer();
		getBottomLayer().addEntity(m_pRankLocalLayer);
		
		m_pRankWorldLayer = new RankWorldLayer(RankWorldLayer.RANK_TYPE_WORLD);
		getBottomLayer().addEntity(m_pRankWorldLayer);
		
		m_pRankCountryLayer = new RankWorldLayer(RankWorldLayer.RANK_TYPE_COUNTRY);
		getBottomLayer().addEntity(m_pRankCountryLayer);
		
		m_pRankTodayLayer = new RankWorldLayer(RankWorldLayer.RANK_TYPE_TODAY);
		getBottomLayer().addEntity(m_pRankTodayLayer);
		
		
		// Twenty rows sit 17 pixels apart from y 95, so row 0 is at 95 and row 19 at 95 + 17 * 19
		// = 418, which leaves the player row at 437 below them.
		m_pRankData = new RankDataNode[20];
		for(int i=0; i<20; i++)
		{
			m_pRankData[i] = new RankDataNode(33, 95 + 17 * i);
			getTopLayer().addEntity(m_pRankData[i]);
		}
		
		m_pMyData = new RankDataNode(33, 437);
		getTopLayer().addEntity(m_pMyData);
		
		// m_BlackRect is added after the rows, so it comes later than them in this layer.
		getTopLayer().addEntity(m_BlackRect);
		
	}

	/**
	 * Returning false leaves the event unconsumed on both branches.
	 */
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent)
	{
		if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP)
		{
			//감도 조정
			m_pBackButton.setCurrentTileIndex(0);
			m_pLocalButton.setCurrentTileIndex(0);
			m_pWorldButton.setCurrentTileIndex(0);
			m_pCountryButton.setCurrentTileIndex(0);
			m_pTodayButton.setCurrentTileIndex(0);

		}
		else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN)
		{
			// 차례대로 월드, 국가, 일일에 터치를 해서 true값일때,
			// 페이지를 변경해주자.
			// 0->1->2->0...의 순서로
			boolean World, Country, Today;

			// Each world-type layer whose IsIn is true gets its next page, cycling 0, 1, 2 and
			// then (2 + 1) % 3 = 0; the local layer has no paging here.
			World = m_pRankWorldLayer.IsIn();
			Country = m_pRankCountryLayer.IsIn();
			Today = m_pRankTodayLayer.IsIn();

			if (World == true) {
				m_pRankWorldLayer.m_iPage = (m_pRankWorldLayer.m_iPage + 1) % 3;
				m_pRankWorldLayer.SetWorldRankPage();
			}
			if (Country == true) {
				m_pRankCountryLayer.m_iPage = (m_pRankCountryLayer.m_iPage + 1) % 3;
				m_pRankCountryLayer.SetWorldRankPage();
			}
			if (Today == true) {
				m_pRankTodayLayer.m_iPage = (m_pRankTodayLayer.m_iPage + 1) % 3;
				m_pRankTodayLayer.SetWorldRankPage();
			}
		}

		return false;
	}



	@Override
	public void onEnterTransitionDidFinish() {
		// Until this runs, the scene has no touch listener set here, so taps during the enter
		// transition do not flip pages.
		setOnSceneTouchListener(this); 
	}
	
	
	//하이스코어 씬 전체 초기화
	public void InitRankScene()
	{
		// The rows are hidden first; then the local layer is placed at x 0 and the other three at
		// x 340, past the 320-pixel-wide background.
		InvisibleNode();
		
		m_pRankLocalLayer.setPosition(0, 0);
		m_pRankWorldLayer.setPosition(+340, 0);
		m_pRankCountryLayer.setPosition(+340, 0);
		m_pRankTodayLayer.setPosition(+340, 0);

		m_pRankLocalLayer.InitScene();
		m_pRankWorldLayer.InvisibleNode();
		m_pRankCountryLayer.InvisibleNode();
		m_pRankTodayLayer.InvisibleNode();
	}
	
	/**
	 * Returns to the main scene and plays the button sound.
	 */
	public void BackButton()
	{
		GameActivity.s_pGameActivity.ChangeMainScene();
		GameActivity.s_pSound.Play(GameActivity.s_pSound.SND_BUTTON);
	}
	
	/**
	 * Layers move only when at least one other layer reports IsIn; if none does, nothing moves,
	 * but the button sound still plays. WorldButton, CountryButton and TodayButton follow the same
	 * shape for their own layer.
	 */
	public void LocalButton(){
		boolean World, Country, Today;
		
		World = m_pRankWorldLayer.IsIn();
		Country = m_pRankCountryLayer.IsIn();
		Today = m_pRankTodayLayer.IsIn();
		
		// true 값이 없어서 애니메이션이 작동이 안되면
		//실행하지 않게 끔 수정.
		if(World == true || Country == true || Today == true)
		{
			// The shared rows are hidden before any layer moves, so they are blank while the
			// switch runs.
			InvisibleNode();
			m_pRankLocalLayer.In();
			m_pRankWorldLayer.Out();
			m_pRankCountryLayer.Out();
			m_pRankTodayLayer.Out();
		}
		
		
		GameActivity.s_pSound.Play(GameActivity.s_pSound.SND_BUTTON);
	}
	public void WorldButton()
	{
		boolean Local, Country, Today;
		
		Local = m_pRankLocalLayer.IsIn();
		Country = m_pRankCountryLayer.IsIn();
		Today = m_pRankTodayLayer.IsIn();

		// true 값이 없어서 애니메이션이 작동이 안되면
		//실행하지 않게 끔 수정.
		if(Local == true || Country == true || Today == true)
		{
			InvisibleNode();
			m_pRankLocalLayer.Out();
			m_pRankWorldLayer.In();
			m_pRankCountryLayer.Out();
			m_pRankTodayLayer.Out();
		}
		
		
		GameActivity.s_pSound.Play(GameActivity.s_pSound.SND_BUTTON);
	}
	
	public void CountryButton()
	{

		boolean Local, World, Today;
		
		Local = m_pRankLocalLayer.IsIn();
		World = m_pRankWorldLayer.IsIn();
		Today = m_pRankTodayLayer.IsIn();

		// true 값이 없어서 애니메이션이 작동이 안되면
		//실행하지 않게 끔 수정.
		if(Local == true || World == true || Today == true)
		{
			InvisibleNode();
			m_pRankLocalLayer.Out();
			m_pRankWorldLayer.Out();
			m_pRankCountryLayer.In();
			m_pRankTodayLayer.Out();
		}
		
		
		GameActivity.s_pSound.Play(GameActivity.s_pSound.SND_BUTTON);
	}
	public void TodayButton()
	{
		boolean Local, World, Country;
		
		Local = m_pRankLocalLayer.IsIn();
		World = m_pRankWorldLayer.IsIn();
		Country = m_pRankCountryLayer.IsIn();
		// true 값이 없어서 애니메이션이 작동이 안되면
		//실행하지 않게 끔 수정.
		if(Local == true || World == true || Country == true)
		{
			InvisibleNode();
			m_pRankLocalLayer.Out();
			m_pRankWorldLayer.Out();
			m_pRankCountryLayer.Out();
			m_pRankTodayLayer.In();
		}
		
		
		GameActivity.s_pSound.Play(GameActivity.s_pSound.SND_BUTTON);
	}
	
	//새로고침이 필요할 때마다 호출됨.
	public void InvisibleNode()
	{
		// The bound of 20 matches the array size set in the constructor.
		for(int i=0; i<20; i++)
		{
			m_pRankData[i].Invisible();
		}
		
		m_pMyData.Invisible();
	}
	
}
