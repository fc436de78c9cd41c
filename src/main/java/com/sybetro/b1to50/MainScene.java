/*
 * Builds the title menu: background sprites, an animated title, a star fed from rank data, and six
 * tiled buttons whose staggered slide-in is queued in the constructor. Each button shows its
 * pressed tile on ACTION_DOWN. On ACTION_UP it restores its normal tile and calls into
 * GameActivity.s_pGameActivity to switch scenes, open a market search or toggle sound. The
 * scene-level listener is attached only once the enter transition has finished, and it puts every
 * button back to its normal tile on a release that no button took. None of this sees a touch
 * unless MySceneBase.m_bUseTouchEvent is true.
 */
package com.sybetro.b1to50;

import android.content.Intent;
import android.net.Uri;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.shape.modifier.DelayModifier;
import org.anddev.andengine.entity.shape.modifier.MoveModifier;
import org.anddev.andengine.entity.shape.modifier.SequenceShapeModifier;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.sprite.TiledSprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.util.modifier.ease.EaseLinear;

public class MainScene extends MySceneBase implements Scene.IOnSceneTouchListener
{
	/**
	 * Each region cuts a strip of m_pTexture3 into equal tiles. Tile 0 is the normal look and tile
	 * 1 the pressed look, except for the sound button.
	 */
	private TiledTextureRegion m_pTiledTextureRegion_StartButton;
	private TiledTextureRegion m_pTiledTextureRegion_HighScoreButton;
	private TiledTextureRegion m_pTiledTextureRegion_FacebookButton;
	private TiledTextureRegion m_pTiledTextureRegion_MoreGameButton;
	private TiledTextureRegion m_pTiledTextureRegion_SoundButton;
	
	final TiledSprite m_pStartButton;
	final TiledSprite m_pHighScoreButton;
	final TiledSprite m_pFacebookButton;
	final TiledSprite m_pMoreGameButton;
	final TiledSprite m_pSoundButton;
	final TiledSprite m_pTwitterButton;
	
	/**
	 * Placed once in the constructor and refreshed from the first rank entry by UpdateStar.
	 */
	StarNode m_pStar;
	
	public MainScene(Engine mEngine)
	{
		// Layer 0 is also the bottom layer, so the buttons added to it after the background
		// sprites draw over them. The star, the title and m_BlackRect go to the top layer, above
		// everything.
		super(2);
		
		setBackgroundEnabled(false);
		
		getLayer(0).addEntity(new Sprite(0, 0, GameActivity.s_pTextureMgr.m_pTextureRegion_MainBg0));
		getLayer(0).addEntity(new Sprite(160, 0, GameActivity.s_pTextureMgr.m_pTextureRegion_MainBg1));
		getLayer(0).addEntity(new Sprite(0, 52, GameActivity.s_pTextureMgr.m_pTextureRegion_MainBg2));
		
		m_pStar = new StarNode(290, 55);
		m_pStar.SetScaleCenter(303, 68);
		m_pStar.m_bRightPos = true;
		getTopLayer().addEntity(m_pStar);
		
		// Arguments are texture, x, y, width, height, columns and rows, so this 194x32 strip in 2
		// columns gives two 97x32 tiles.
		m_pTiledTextureRegion_StartButton = new TiledTextureRegion(GameActivity.s_pTextureMgr.m_pTexture3, 316, 482, 194, 32, 2, 1);
		// One column by two rows gives two 188x36 tiles stacked vertically, in the same
		// normal/pressed order.
		m_pTiledTextureRegion_HighScoreButton = new TiledTextureRegion(GameActivity.s_pTextureMgr.m_pTexture3, 216, 108, 188, 72, 1, 2);
		m_pTiledTextureRegion_FacebookButton = new TiledTextureRegion(GameActivity.s_pTextureMgr.m_pTexture3, 216, 72, 292, 36, 2, 1);
		m_pTiledTextureRegion_MoreGameButton = new TiledTextureRegion(GameActivity.s_pTextureMgr.m_pTexture3, 0, 485, 316, 28, 2, 1);
		// A 2x2 grid of 146x36 tiles. Tiles 0 and 1 are sound-on normal and pressed, and tiles 2
		// and 3 are sound-off normal and pressed, as the handlers below pick them.
		m_pTiledTextureRegion_SoundButton = new TiledTextureRegion(GameActivity.s_pTextureMgr.m_pTexture3, 217, 0, 292, 72, 2, 2);
		
		AnimatedSprite TitleAni = new AnimatedSprite(50, 110, GameActivity.s_pTextureMgr.m_pTiledTextureRegion_Title);
		// Frame durations in ms for frames 0 to 5, looping. Frame 4 is held 3000 ms, so one cycle
		// lasts 5500 ms.
		TitleAni.animate(new long[] { 500, 500, 500, 500, 3000, 500 }, 0, 5, true);
		
		getTopLayer().addEntity(TitleAni);
		
		m_pStartButton = new TiledSprite(366, 205, m_pTiledTextureRegion_StartButton)
		{
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
			{
				// The pressed tile is shown on touch down; the action itself runs only when the
				// release lands on this sprite.
				if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN)
				{
					setCurrentTileIndex(1);
				}
				
				if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP)
				{
					setCurrentTileIndex(0);
					GameActivity.s_pGameActivity.ChangeGameScene();
					
					GameActivity.s_pSound.Play(GameActivity.s_pSound.SND_BUTTON);
				}
				
				// Returning true marks the event handled, so the scene listener's reset in
				// onSceneTouchEvent is not reached for it.
				return true;
			}
		};
		
		registerTouchArea(m_pStartButton);
		getBottomLayer().addEntity(m_pStartButton);
		
		m_pHighScoreButton = new TiledSprite(335, 70, m_pTiledTextureRegion_HighScoreButton)
		{
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
			{
				if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN)
				{
					setCurrentTileIndex(1);
				}
				
				if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP)
				{
					setCurrentTileIndex(0);
					GameActivity.s_pGameActivity.ChangeHighScoreScene();
					
					GameActivity.s_pSound.Play(GameActivity.s_pSound.SND_BUTTON);
				}
				
				return true;
			}
		};
		
		registerTouchArea(m_pHighScoreButton);
		getBottomLayer().addEntity(m_pHighScoreButton);
		
		m_pFacebookButton = new TiledSprite(342, 124, m_pTiledTextureRegion_FacebookButton)
		{
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
			{
				if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN)
				{
					setCurrentTileIndex(1);
				}
				
				if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP)
				{
					setCurrentTileIndex(0);
					GameActivity.s_pGameActivity.ChangeFaceBookScene();
					
					GameActivity.s_pSound.Play(GameActivity.s_pSound.SND_BUTTON);
				}
				
				return true;
			}
		};
		
		registerTouchArea(m_pFacebookButton);
		getBottomLayer().addEntity(m_pFacebookButton);
		
		m_pMoreGameButton = new TiledSprite(342, 52, m_pTiledTextureRegion_MoreGameButton)
		{
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
			{
				if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN)
				{
					setCurrentTileIndex(1);
				}
				
				if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP)
				{
					setCurrentTileIndex(0);
					// Opens a market search through an ACTION_VIEW intent; unlike the other
					// buttons, no scene changes.
					GameActivity.s_pGameActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=examplestudio")));
		    		
					GameActivity.s_pSound.Play(GameActivity.s_pSound.SND_BUTTON);
				}
				
				return true;
			}
		};
		
		registerTouchArea(m_pMoreGameButton);
		getBottomLayer().addEntity(m_pMoreGameButton);
		
		m_pSoundButton = new TiledSprite(326, 147, m_pTiledTextureRegion_SoundButton)
		{
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
			{
				// The pressed tile depends on the current setting: 1 while sound is on, 3 while it
				// is off.
				if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN)
				{
					if(GameActivity.s_pDataMgr.m_bSound == true)
					{
						setCurrentTileIndex(1);
					}
					else
					{
						setCurrentTileIndex(3);
					}
				}
				
				if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP)
				{
					// The flag is flipped, applied to the player, then saved, so the stored value
					// matches what OnOff received. SoundButtonSetting then shows the normal tile
					// for the new state, e.g. sound on: press shows 1, release turns sound off and
					// shows 2.
					GameActivity.s_pDataMgr.m_bSound = !GameActivity.s_pDataMgr.m_bSound;
					GameActivity.s_pSound.OnOff(GameActivity.s_pDataMgr.m_bSound);
					GameActivity.s_pDataMgr.SaveData();
					
					GameActivity.s_pSound.Play(GameActivity.s_pSound.SND_BUTTON);
					SoundButtonSetting();
				}
				
				return true;
			}
		};
		
		registerTouchArea(m_pSoundButton);
		getBottomLayer().addEntity(m_pSoundButton);
		
		m_pTwitterButton = new TiledSprite(-32, 382, GameActivity.s_pTextureMgr.m_pTR_TwitterButton)
		{
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
			{
				if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN)
				{
					setCurrentTileIndex(1);
				}
				
				if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP)
				{
					setCurrentTileIndex(0);
					GameActivity.s_pSound.Play(GameActivity.s_pSound.SND_BUTTON);
					GameActivity.s_pGameActivity.ChangeTwitterScene();
				}
				
				return true;
			}
		};
		
		registerTouchArea(m_pTwitterButton);
		getBottomLayer().addEntity(m_pTwitterButton);
		
		m_pStartButton.clearShapeModifiers();
		// Each button waits out its DelayModifier, then MoveModifier(duration, fromX, toX, fromY,
		// toY) slides it sideways along its final row, here x 366 to 205 at y 246. The constructor
		// position holds only during the delay. Delays grow by 0.1 s per button (0.3 to 0.8), so
		// with 0.3 s moves the buttons land in a cascade, the last at 1.1 s.
		m_pStartButton.addShapeModifier(new SequenceShapeModifier(
				new DelayModifier(0.3f),
				new MoveModifier(0.3f, 366, 205, 246, 246, EaseLinear.getInstance())));
		
		m_pSoundButton.clearShapeModifiers();
		// The initial tile comes from the saved setting, using normal tile 0 or 2.
		if(GameActivity.s_pDataMgr.m_bSound == true)
		{
			m_pSoundButton.setCurrentTileIndex(0);
		}
		else
		{
			m_pSoundButton.setCurrentTileIndex(2);
		}
		 
		m_pSoundButton.addShapeModifier(new SequenceShapeModifier(
				new DelayModifier(0.4f),
				new MoveModifier(0.3f, 326, 154, 282, 282, EaseLinear.getInstance())));
		
		m_pFacebookButton.clearShapeModifiers();
		m_pFacebookButton.addShapeModifier(new SequenceShapeModifier(
				new DelayModifier(0.5f),
				new MoveModifier(0.3f, 342, 124, 322, 322, EaseLinear.getInstance())));
		
		m_pHighScoreButton.clearShapeModifiers();
		m_pHighScoreButton.addShapeModifier(new SequenceShapeModifier(
				new DelayModifier(0.6f),
				new MoveModifier(0.3f, 335, 70, 361, 361, EaseLinear.getInstance())));
		
		m_pMoreGameButton.clearShapeModifiers();
		m_pMoreGameButton.addShapeModifier(new SequenceShapeModifier(
				new DelayModifier(0.7f),
				new MoveModifier(0.3f, 342, 52, 406, 406, EaseLinear.getInstance())));
		
		m_pTwitterButton.clearShapeModifiers();
		// The only button moving rightward, from x -32 to 10 on row 442.
		m_pTwitterButton.addShapeModifier(new SequenceShapeModifier(
				new DelayModifier(0.8f),
				new MoveModifier(0.3f, -32, 10, 442, 442, EaseLinear.getInstance())));
		
		// Added last to the top layer so that, once made visible, the 320x480 black rect covers
		// every other entity.
		getTopLayer().addEntity(m_BlackRect);
	}
	
	@Override
	public void onEnterTransitionDidFinish()
	{
		// The star is refreshed on each call here, so it reflects rank data as of the end of the
		// transition rather than as of construction.
		setOnSceneTouchListener(this);
		UpdateStar();
	}
	
	@Override
    public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent)
    {
		// A release that no button handled, such as a finger sliding off a pressed button, would
		// leave that button on its pressed tile. So every button is reset, with the sound button
		// going to 0 or 2 by the current setting.
		if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP)
		{
			m_pStartButton.setCurrentTileIndex(0);
			m_pHighScoreButton.setCurrentTileIndex(0);
			m_pFacebookButton.setCurrentTileIndex(0);
			m_pMoreGameButton.setCurrentTileIndex(0);
			m_pTwitterButton.setCurrentTileIndex(0);
			
			if(GameActivity.s_pDataMgr.m_bSound == true)
			{
				m_pSoundButton.setCurrentTileIndex(0);
			}
			else
			{
				m_pSoundButton.setCurrentTileIndex(2);
			}
		}
		// Returning false leaves the event unhandled.
		return false;
    }
	
	public void UpdateStar()
	{
		// With no rank entries the star keeps what it showed before; otherwise it takes the time
		// of entry 0.
		if(GameActivity.s_pDataMgr.m_pArrayRank.size() > 0)
		{
			DataMgr.RankData pData = GameActivity.s_pDataMgr.m_pArrayRank.get(0);
			
    		m_pStar.SetTime(pData.m_fTime, true);
		}
	}
	
	/**
	 * The normal tile for the current setting is 0 when sound is on and 2 when it is off; the
	 * constructor and onSceneTouchEvent make the same choice inline.
	 */
	public void SoundButtonSetting()
	{
		if(GameActivity.s_pDataMgr.m_bSound == true)
		{
			m_pSoundButton.setCurrentTileIndex(0);
		}
		else
		{
			m_pSoundButton.setCurrentTileIndex(2);
		}
	}
}
