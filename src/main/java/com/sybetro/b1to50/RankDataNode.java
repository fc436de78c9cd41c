package com.sybetro.b1to50;

import android.graphics.Color;
import android.graphics.Typeface;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.entity.layer.DynamicCapacityLayer;
import org.anddev.andengine.entity.sprite.TiledSprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.TextureOptions;

/**
 * One ranking row: rank, country flag, name, time and stars.
 */
public class RankDataNode extends DynamicCapacityLayer {
	static Font s_pFont;
	static Engine s_pFontEngine;
	
	TiledSprite[] m_pRankNum = new TiledSprite[3];
	TiledSprite m_pFlag;
	ChangeableText m_pName;
	TimeScore m_pTimeScore;
	StarNode m_pStar;
	
	/**
	 * The font for names, on Android's default typeface; made once for each engine.
	 */
	static Font GetFont() {
		Engine pEngine = GameActivity.s_pGameActivity.getEngine();
		// The old font's texture was loaded into the old engine's managers, so a new engine needs
		// a font of its own.
		if( s_pFont == null || s_pFontEngine != pEngine ) {
			Texture pTexture = new Texture(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			s_pFont = new Font(pTexture, Typeface.DEFAULT, 12, true, Color.WHITE);
			s_pFontEngine = pEngine;
			pEngine.getTextureManager().loadTexture(pTexture);
			pEngine.getFontManager().loadFont(s_pFont);
		}
		return s_pFont;
	}
	
	public RankDataNode(float pX, float pY) {
		// Rank digits 8 apart, right aligned on the third one.
		for( int i=0; i<3; i++ ) {
			// Each sprite gets its own copy of the region, since the tile index is kept in the
			// region. If shared, every digit would show the last one set.
			m_pRankNum[i] = new TiledSprite(pX + i*8, pY, GameActivity.s_pTextureMgr.m_pTextureRegion_ranking_num.clone());
			addEntity(m_pRankNum[i]);
		}
		
		m_pFlag = new TiledSprite(pX + 28, pY, GameActivity.s_pTextureMgr.m_pTextureRegion_flags.clone());
		addEntity(m_pFlag);
		
		m_pName = new ChangeableText(pX + 50, pY - 1, GetFont(), "", 16);
		addEntity(m_pName);
		
		m_pTimeScore = new TimeScore(pX + 160, pY);
		m_pTimeScore.SetScale(0.28f);
		addEntity(m_pTimeScore);
		
		m_pStar = new StarNode(pX + 220, pY);
		m_pStar.UseHighScore();
		addEntity(m_pStar);
		
		// Rows start hidden until SetData.
		Invisible();
	}
	
	/**
	 * Shows the row. An empty country shows no flag; any other is the flag's tile index.
	 */
	public void SetData(String pName, int iRank, float fTime, String strCountry) {
		// Rank 26 gives {0,2,6}. Ranks over 999 keep only their last three digits.
		int Rank[] = {iRank/100%10, iRank/10%10, iRank%10};
		for( int i=0; i<3; i++ ) {
			m_pRankNum[i].setCurrentTileIndex(Rank[i]);
		}
		// leading zeros are not shown
		m_pRankNum[0].setVisible(iRank >= 100);
		m_pRankNum[1].setVisible(iRank >= 10);
		
		if( strCountry.length() == 0 ) {
			m_pFlag.setVisible(false);
		}
		else {
			// A country that is not a whole number throws NumberFormatException.
			m_pFlag.setCurrentTileIndex(Integer.parseInt(strCountry));
			m_pFlag.setVisible(true);
		}
		
		m_pName.setText(pName);
		m_pTimeScore.SetTimer(fTime);
		m_pStar.SetTime(fTime, false);
		
		setVisible(true);
	}
	
	public void Invisible() {
		setVisible(false);
	}
}
