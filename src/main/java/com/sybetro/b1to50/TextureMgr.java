/*
 * Loads the game's images into five engine textures and cuts them into named regions that scenes
 * and layers read directly. Each texture gets one image placed at its origin, then plain regions
 * (x, y, width, height) and tiled regions, which split a rectangle into equal frames by columns
 * and rows. The constructor reads GameActivity.s_pGameActivity, so that must be set before this
 * object is built, and all five textures go to the engine's texture manager in one call at the
 * end.
 */
package com.sybetro.b1to50;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class TextureMgr {
	
	Texture m_pTexture1;
	TextureRegion m_pTextureRegion_MainBg0;
	TextureRegion m_pTextureRegion_MainBg1;
	TextureRegion m_pTextureRegion_MainBg2;
	
	Texture m_pTexture2;
	TextureRegion m_pTextureGame;
	TiledTextureRegion m_pTextureRegion_Number;
	TiledTextureRegion m_pTextureRegion_TimeDigit;
	TextureRegion m_pTextureRegion_TimeDigitDot;
	TiledTextureRegion m_pTextureRegion_NextDigit;
	TextureRegion m_pTextureRegion_NextDigitDot;
  
	Texture m_pTexture3;
	TiledTextureRegion m_pTiledTextureRegion_Title;
	
	Texture m_pTexture4;
	TextureRegion m_pTextureRank;
	TiledTextureRegion m_pTextureRegion_flags;
	TextureRegion m_pTextureRegion_rank_loading;
	TiledTextureRegion m_pTextureRegion_ranking_num;
	TextureRegion m_pTextureRegion_myranking;
	TiledTextureRegion m_pTR_BackButton;
	
	Texture m_pTextureFaceBook;
	TextureRegion m_pTR_FaceBookBg;
	TextureRegion m_pTR_FaceBookBg1;
	TiledTextureRegion m_pTR_LogInButton;
	TiledTextureRegion m_pTR_LogOutButton;
	TiledTextureRegion m_pTR_WallPostButton;
	TiledTextureRegion m_pTR_PrevButton;
	TiledTextureRegion m_pTR_NextButton;
	TiledTextureRegion m_pTR_TwitterButton;
	TiledTextureRegion m_pTR_TweetsCheckButton;
	
	public TextureMgr(Engine mEngine)
	{
		m_pTexture1 = new Texture(512, 512, TextureOptions.DEFAULT);
		TextureRegionFactory.createFromResource(m_pTexture1, GameActivity.s_pGameActivity, R.drawable.mainbg, 0, 0);
		// MainBg0 and MainBg1 are 160x52 strips that TwitterScene places side by side across the
		// top, with the 320x428 MainBg2 below, together filling 320x480.
		m_pTextureRegion_MainBg0 = new TextureRegion(m_pTexture1, 320, 0, 160, 52);
		m_pTextureRegion_MainBg1 = new TextureRegion(m_pTexture1, 320, 52, 160, 52);
		m_pTextureRegion_MainBg2 = new TextureRegion(m_pTexture1, 0, 52, 320, 428);
    
		// A height of 128 is enough: the lowest images, the 26-pixel stars StarNode cuts at y 102,
		// end exactly at 128.
		m_pTexture2 = new Texture(512, 128, TextureOptions.REPEATING_BILINEAR_PREMULTIPLYALPHA);
		m_pTextureGame = TextureRegionFactory.createFromAsset(m_pTexture2, GameActivity.s_pGameActivity, "Resources/game.png", 0, 0);
		// 130x62 over 5 columns and 2 rows gives ten 26x31 frames.
		m_pTextureRegion_Number = new TiledTextureRegion(m_pTexture2, 324, 53, 130, 62, 5, 2);
		// 320 pixels over 10 columns gives 32-pixel digit frames, the step TimeScore uses between
		// digits.
		m_pTextureRegion_TimeDigit = new TiledTextureRegion(m_pTexture2, 0, 51, 320, 50, 10, 1);
		m_pTextureRegion_TimeDigitDot = new TextureRegion(m_pTexture2, 127, 108, 14, 14);
		m_pTextureRegion_NextDigit = new TiledTextureRegion(m_pTexture2, 0, 0, 410, 51, 10, 1);
		m_pTextureRegion_NextDigitDot = new TextureRegion(m_pTexture2, 60, 103, 22, 23);
		
		m_pTexture3 = new Texture(512, 512, TextureOptions.REPEATING_BILINEAR_PREMULTIPLYALPHA);
		TextureRegionFactory.createFromResource(m_pTexture3, GameActivity.s_pGameActivity, R.drawable.main, 0, 0);
		// 486 pixels over 6 rows gives six 81-pixel frames, one for each duration in
		// TwitterScene's title animation.
		m_pTiledTextureRegion_Title = new TiledTextureRegion(m_pTexture3, 0, 0, 219, 486, 1, 6);
		
		m_pTexture4 = new Texture(512, 512, TextureOptions.REPEATING_BILINEAR_PREMULTIPLYALPHA);
		m_pTextureRank = TextureRegionFactory.createFromResource(m_pTexture4, GameActivity.s_pGameActivity, R.drawable.rank, 0, 0);
		// 7 columns by 28 rows gives 18x12 frames.
		m_pTextureRegion_flags = new TiledTextureRegion(m_pTexture4, 0, 0, 126, 336, 7, 28);
		m_pTextureRegion_rank_loading = new TextureRegion(m_pTexture4, 1, 399, 120, 28);
		// Ten 8-pixel-wide digit frames.
		m_pTextureRegion_ranking_num = new TiledTextureRegion(m_pTexture4, 289, 421, 80, 12, 10, 1);
		m_pTextureRegion_myranking = new TextureRegion(m_pTexture4, 1, 496, 302, 15);
		// Two 90-pixel frames side by side.
		m_pTR_BackButton = new TiledTextureRegion(m_pTexture4, 289, 435, 180, 36, 2, 1);
		
		// 1024 high so the two stacked 320x480 backgrounds at y 0 and y 481 and the check button
		// strip at y 962 all fit.
		m_pTextureFaceBook = new Texture(512, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		TextureRegionFactory.createFromResource(m_pTextureFaceBook, GameActivity.s_pGameActivity, R.drawable.facebook, 0, 0);
		m_pTR_FaceBookBg = new TextureRegion(m_pTextureFaceBook, 0, 0, 320, 480);
		m_pTR_FaceBookBg1 = new TextureRegion(m_pTextureFaceBook, 0, 481, 320, 480);
		// Two rows: frame 0 is the normal look and frame 1 the pressed look TwitterScene shows on
		// ACTION_DOWN.
		m_pTR_LogInButton = new TiledTextureRegion(m_pTextureFaceBook, 321, 228, 100, 72, 1, 2);
		m_pTR_LogOutButton = new TiledTextureRegion(m_pTextureFaceBook, 321, 0, 94, 72, 1, 2);
		m_pTR_WallPostButton = new TiledTextureRegion(m_pTextureFaceBook, 321, 73, 150, 72, 1, 2);
		m_pTR_PrevButton = new TiledTextureRegion(m_pTextureFaceBook, 321, 146, 120, 40, 3, 1);
		m_pTR_NextButton = new TiledTextureRegion(m_pTextureFaceBook, 321, 187, 120, 40, 3, 1);
		m_pTR_TwitterButton = new TiledTextureRegion(m_pTextureFaceBook, 321, 301, 66, 32, 2, 1);
		// Two 200-pixel frames; TwitterScene shows 0 when m_bTweets is false and 1 when it is
		// true.
		m_pTR_TweetsCheckButton = new TiledTextureRegion(m_pTextureFaceBook, 0, 962, 400, 32, 2, 1);
		
		mEngine.getTextureManager().loadTextures(m_pTexture1, m_pTexture2, m_pTexture3, m_pTexture4, m_pTextureFaceBook);
	}

}
