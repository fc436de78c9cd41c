/*
 * Draws a time as three seconds digits, a dot and two hundredths digits on one layer. The
 * constructor places six sprites at fixed offsets from (X, Y); SetTimer changes only the frame
 * each digit shows, while UseScore and SetScale each resize and move all six, so whichever of them
 * was called last decides the layout.
 */
package com.sybetro.b1to50;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.entity.layer.DynamicCapacityLayer;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.sprite.TiledSprite;

public class TimeScore extends DynamicCapacityLayer {
	TiledSprite m_pSec100;
	TiledSprite m_pSec10;
	TiledSprite m_pSec1;
	TiledSprite m_pMilliSec10;
	TiledSprite m_pMilliSec1;
	Sprite m_pDotSpr;

	float m_fX;
	float m_fY;
	
	public TimeScore(float X, float Y)	{
		m_fX = X;
		m_fY = Y;
		
		m_pDotSpr = new Sprite(X+91.5f, Y, GameActivity.s_pTextureMgr.m_pTextureRegion_TimeDigitDot);
		m_pDotSpr.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		addEntity(m_pDotSpr);
		
		// Each digit gets its own clone of the digit region, since a tiled sprite keeps its
		// current frame in its region and sprites sharing one would all show the same digit.
		m_pSec100 = new TiledSprite(X, Y-38, GameActivity.s_pTextureMgr.m_pTextureRegion_TimeDigit.clone());
		m_pSec100.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		addEntity(m_pSec100);
		m_pSec10 = new TiledSprite(X+32, Y-38, GameActivity.s_pTextureMgr.m_pTextureRegion_TimeDigit.clone());
		m_pSec10.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		addEntity(m_pSec10);
		m_pSec1 = new TiledSprite(X+64, Y-38, GameActivity.s_pTextureMgr.m_pTextureRegion_TimeDigit.clone());
		m_pSec1.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		addEntity(m_pSec1);
		
		m_pMilliSec10 = new TiledSprite(X+100, Y-38, GameActivity.s_pTextureMgr.m_pTextureRegion_TimeDigit.clone());
		m_pMilliSec10.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		addEntity(m_pMilliSec10);
		m_pMilliSec1 = new TiledSprite(X+132, Y-38, GameActivity.s_pTextureMgr.m_pTextureRegion_TimeDigit.clone());
		m_pMilliSec1.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		addEntity(m_pMilliSec1);
	}
	
	public void SetTimer(float SecondTime)	{
		// Example: 123.456 gives NowSec 123 and (int)12345.6 % 100 = 45, so the digits read 1, 2,
		// 3 and 4, 5. Only the hundreds, tens and ones of the seconds are shown, so 1234 reads as
		// 234.
		int NowSec = (int)(SecondTime);
		int NowMilliSec = (int)(SecondTime*100.0f)%100;
		
		int Sec[] = {NowSec/100%10, NowSec/10%10, NowSec%10};
		m_pSec100.setCurrentTileIndex(Sec[0]);
		m_pSec10.setCurrentTileIndex(Sec[1]);
		m_pSec1.setCurrentTileIndex(Sec[2]);
		
		int MilliSec[] = {NowMilliSec/10%10, NowMilliSec%10};
		m_pMilliSec10.setCurrentTileIndex(MilliSec[0]);
		m_pMilliSec1.setCurrentTileIndex(MilliSec[1]);
	}
	
	public void UseScore()	{
		
		// Fixed small layout with digits 9 pixels apart, about 32 x 0.26.
		m_pDotSpr.setScale(0.26f);
		m_pSec100.setScale(0.26f);
		m_pSec10.setScale(0.26f);
		m_pSec1.setScale(0.26f);
		m_pMilliSec10.setScale(0.26f);
		m_pMilliSec1.setScale(0.26f);
		
		m_pDotSpr.setPosition(m_fX+14.0f, m_fY+5.0f);
		m_pSec100.setPosition(m_fX-20.0f, m_fY-18.0f);
		m_pSec10.setPosition(m_fX-11.0f, m_fY-18.0f);
		m_pSec1.setPosition(m_fX-2.0f, m_fY-18.0f);
		m_pMilliSec10.setPosition(11.0f+m_fX, m_fY-18.0f);
		m_pMilliSec1.setPosition(20.0f+m_fX, m_fY-18.0f);
	}

	public void SetScale(float Scale)	{
		m_pDotSpr.setScale(Scale);
		m_pSec100.setScale(Scale);
		m_pSec10.setScale(Scale);
		m_pSec1.setScale(Scale);
		m_pMilliSec10.setScale(Scale);
		m_pMilliSec1.setScale(Scale);
		
		// Scaling about the top-left corner keeps each position as the sprite's top-left, so the
		// positions below can be multiples of the scaled digit width.
		m_pDotSpr.setScaleCenter(0, 0);
		m_pSec100.setScaleCenter(0, 0);
		m_pSec10.setScaleCenter(0, 0);
		m_pSec1.setScaleCenter(0, 0);
		m_pMilliSec10.setScaleCenter(0, 0);
		m_pMilliSec1.setScaleCenter(0, 0);
		
		// One scaled digit width: at Scale 0.5 it is 16, giving seconds at X, X+16 and X+32, the
		// dot at (X+48, Y+20), and hundredths at X+54.4 and X+70.4.
		float fAddScale = 32*Scale;
		m_pSec100.setPosition(m_fX, m_fY);
		m_pSec10.setPosition(m_fX+fAddScale, m_fY);
		m_pSec1.setPosition(m_fX+fAddScale*2, m_fY);
		
		m_pDotSpr.setPosition(m_fX+fAddScale*3, m_fY+40.0f*Scale);
		
		m_pMilliSec10.setPosition(m_fX+fAddScale*3.4f, m_fY);
		m_pMilliSec1.setPosition(m_fX+fAddScale*4.4f, m_fY);
	}
}
