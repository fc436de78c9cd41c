/*
 * Shows a score as a row of up to five star sprites. The constructor builds two sets of five
 * sprites from neighbouring 26-pixel star images in the shared second texture. SetTime hides all
 * ten, asks the data manager for the star count of a time, then lays out and optionally animates
 * sprites from one set. The layout flags and scale centre are read only by SetTime, so changes to
 * them show at its next call.
 */
package com.sybetro.b1to50;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.entity.layer.DynamicCapacityLayer;
import org.anddev.andengine.entity.shape.modifier.ScaleModifier;
import org.anddev.andengine.entity.shape.modifier.SequenceShapeModifier;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.region.TextureRegionFactory;

public class StarNode extends DynamicCapacityLayer	{

	/**
	 * First star set, used for counts 1 to 5; m_pSpr2 holds the second star image, used for counts
	 * above 5.
	 */
	Sprite [] m_pSpr1 = new Sprite [5];
	Sprite [] m_pSpr2 = new Sprite [5];

	//멤버변수
	boolean m_bCenterPos;		//해당 좌표를 기준으로 가운데 정렬.
	boolean m_bRightPos;		//해당 좌표가 끝.
	boolean m_bUseHighScore;	//메인화면 점수 사용.
	float m_fX;
	float m_fY;
	float m_fScaleCenterX;
	float m_fScaleCenterY;

	public StarNode(float X, float Y)	{

		for(int i=0; i<5; i++)	{
			m_pSpr1[i] = new Sprite(X, Y, TextureRegionFactory.extractFromTexture(GameActivity.s_pTextureMgr.m_pTexture2, 31, 102, 26, 26));
			m_pSpr1[i].setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
			addEntity(m_pSpr1[i]);

			m_pSpr2[i] = new Sprite(X, Y, TextureRegionFactory.extractFromTexture(GameActivity.s_pTextureMgr.m_pTexture2, 1, 102, 26, 26));
			m_pSpr2[i].setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
			addEntity(m_pSpr2[i]);
		}

		SetTime(100, false);

		m_bCenterPos = false;
		m_bRightPos = false;
		m_bUseHighScore = false;

		m_fX = X;
		m_fY = Y;
		m_fScaleCenterX = 0.0f;
		m_fScaleCenterY = 0.0f;
	}

	public void SetTime(float SecTime, boolean Animation)	{
		int i = 0;
		for(i=0; i<5; i++)	{
			m_pSpr1[i].setVisible(false);
			m_pSpr2[i].setVisible(false);
		}
		int StarNum = GameActivity.s_pDataMgr.GetStarCount(SecTime);
		// A count of zero or less leaves every star hidden.
		if( StarNum <= 0 ) return;

		Sprite [] pSpr = new Sprite [5];

		//별의 갯수가 5 이하인 경우엔 Spr1을, 그렇지 않으면 Spr2사용. 총 갯수는 StarNum
		int LoopCount = StarNum;
		// Above five, the slots are reused with the second image: a count of 7 draws two
		// second-set stars.
		if( LoopCount <= 5 )	{
			for(i=0; i<5; i++)
				pSpr[i] = m_pSpr1[i];
		}
		else	{
			LoopCount -= 5;
			for(i=0; i<5; i++)
				pSpr[i] = m_pSpr2[i];
		}

		//=========== 좌표계산 ===========
		if( m_bRightPos )	{
			for(i=0; i<LoopCount; i++)	{
				pSpr[i].setVisible(true);
				pSpr[i].setPosition(m_fX - i*22, m_fY);
			}
		}
		else	{
			//StartPos를 초기에 0을 해놓았지만 5개가 아닌경우엔 얼마만큼 뺀 좌표에서 시작.
			int StartPos = 0;
			// Centring shifts a short row by half the empty slots: 3 stars give StartPos 22, so
			// they sit at X+22, X+44 and X+66 within the five-slot span from X to X+88.
			if( m_bCenterPos )
				StartPos = ((5 - LoopCount)*11);

			for(i=0; i<LoopCount; i++)	{
				pSpr[i].setVisible(true);
				pSpr[i].setPosition(m_fX + StartPos + i*22, m_fY);
			}
		}

		//메인화면에서 보여지는 별들(다른 점수들에 맞춰서 Scale낮춰서 보여야한다.)
		if( m_bUseHighScore )	{
			// Runs after the layout above and overrides its positions with a 9-pixel step at 0.45
			// scale.
			for(i=0; i<LoopCount; i++)	{
				pSpr[i].setScale(0.45f);
				pSpr[i].setPosition(m_fX + i*9, m_fY);
			}
		}

		if( Animation )	{
			for(i=0; i<LoopCount; i++)	{
				// The centre is given relative to each sprite, so every star grows out of the one
				// point set by SetScaleCenter.
				pSpr[i].setScaleCenter(m_fScaleCenterX - pSpr[i].getX(), m_fScaleCenterY - pSpr[i].getY());
				pSpr[i].setScale(0.0f);
			}

			final float ScaleTimeFirst = 0.2f;
			final float ScaleTimeSecond = 0.05f;

			// Pop-in: scale 0 to 1.2 over 0.2 s, then 1.2 back to 1.0 over 0.05 s.
			SequenceShapeModifier pIShapeModifier = new SequenceShapeModifier(new ScaleModifier(ScaleTimeFirst, 0, 1.2f),
					new ScaleModifier(ScaleTimeSecond, 1.2f, 1.0f));

			for(i=0; i<LoopCount; i++)
				pSpr[i].addShapeModifier(pIShapeModifier.clone());
		}
	}

	public void SetScaleCenter(float X, float Y)	{
		m_fScaleCenterX = X;
		m_fScaleCenterY = Y;
	}

	public void UseHighScore()	{
		m_bUseHighScore = true;
	}
}
