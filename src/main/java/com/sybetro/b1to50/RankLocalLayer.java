/*
 * Shows the on-device ranking panel: a title, a background board and a loading indicator, each cut
 * from a shared texture atlas and placed relative to one base point by setPosition. In() parks the
 * panel 340 pixels right of its resting place and slides each sprite in with an overshoot. When
 * the background's slide ends, UpdateData hides the indicator and writes the stored ranking into
 * the high-score scene's rows. Out() acts only once the background has come to rest, hiding the
 * panel and parking it again.
 */
package com.sybetro.b1to50;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.entity.layer.DynamicCapacityLayer;
import org.anddev.andengine.entity.shape.IShape;
import org.anddev.andengine.entity.shape.modifier.DelayModifier;
import org.anddev.andengine.entity.shape.modifier.IShapeModifier;
import org.anddev.andengine.entity.shape.modifier.MoveModifier;
import org.anddev.andengine.entity.shape.modifier.SequenceShapeModifier;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.region.TextureRegionFactory;
import org.anddev.andengine.util.modifier.IModifier;
import org.anddev.andengine.util.modifier.ease.EaseLinear;

public class RankLocalLayer extends DynamicCapacityLayer {
    
    Sprite	m_pTitleSpr;
    Sprite	m_pBgSpr;
    Sprite	m_pLoadingSpr;
    
	public RankLocalLayer() 
	{
		m_pTitleSpr = new Sprite( 0, 0, TextureRegionFactory.extractFromTexture( GameActivity.s_pTextureMgr.m_pTexture4, 127, 423, 160, 16 ) );
		m_pTitleSpr.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		addEntity(m_pTitleSpr);
		
		m_pBgSpr = new Sprite( 0, 0, TextureRegionFactory.extractFromTexture( GameActivity.s_pTextureMgr.m_pTexture4, 127, 1, 304, 383 ) );
		m_pBgSpr.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		addEntity(m_pBgSpr);
		
		m_pLoadingSpr = new Sprite( 0, 0, GameActivity.s_pTextureMgr.m_pTextureRegion_rank_loading );
		m_pLoadingSpr.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		addEntity(m_pLoadingSpr);
	}
	
	/**
	 * Moves the children rather than the layer: each sprite keeps a fixed offset from (pX, pY), so
	 * (0, 0) gives the resting x values 83, 6 and 100 that In() animates toward.
	 */
	public void setPosition( float pX, float pY )
	{
		m_pTitleSpr.setPosition(83+pX, 50+pY);
		m_pBgSpr.setPosition(6+pX, 69+pY);
		m_pLoadingSpr.setPosition(100+pX, 260+pY);
	}
	
	/**
	 * Shows the panel and fills the rows at once, with no slide-in, so the loading indicator is
	 * hidden straight away by UpdateData.
	 */
	public void InitScene()
	{
		setVisible(true);
		UpdateData();		
	}
	
	public void UpdateData()
	{		
		m_pLoadingSpr.setVisible(false);
		
		int iRankCount = GameActivity.s_pDataMgr.m_pArrayRank.size();
		// At most the first 20 stored entries are written; entry i gets rank i+1 and an empty
		// country, so entry 0 becomes rank 1.
		if( iRankCount>20 ) iRankCount = 20;
		
		for( int i=0; i<iRankCount; i++ )
		{
			DataMgr.RankData pData = GameActivity.s_pDataMgr.m_pArrayRank.get(i);
			GameActivity.s_pHighScoreScene.m_pRankData[i].SetData(pData.m_pName, i+1, pData.m_fTime, "");
		}
	}
	
	public void In()
	{
		setVisible(true);
		m_pLoadingSpr.setVisible(true);
		// Parks everything 340 pixels right; each slide then waits 0.2 s, passes its resting x,
		// comes back and settles, taking 0.55 s in all.
		setPosition(340,0);
		
		m_pTitleSpr.addShapeModifier( 
				new SequenceShapeModifier( new DelayModifier(0.2f),
										new MoveModifier(0.15f, 423, 73, 50, 50, EaseLinear.getInstance()),
										new MoveModifier(0.1f, 73, 93, 50, 50, EaseLinear.getInstance()),
										new MoveModifier(0.1f, 93, 83, 50, 50, EaseLinear.getInstance())) );
		
		// the list is filled once the background has slid into place
		m_pBgSpr.addShapeModifier( 
				new SequenceShapeModifier(new IShapeModifier.IShapeModifierListener(){
											@Override
											public void onModifierFinished(IModifier<IShape> pShapeModifier, IShape pShape) {
												UpdateData();
											}					

										},new DelayModifier(0.2f),
										new MoveModifier(0.15f, 346, -4, 69, 69, EaseLinear.getInstance()),
										new MoveModifier(0.1f, -4, 16, 69, 69, EaseLinear.getInstance()),
										new MoveModifier(0.1f, 16, 6, 69, 69, EaseLinear.getInstance())
				) );
		
		m_pLoadingSpr.addShapeModifier( 
				new SequenceShapeModifier( new DelayModifier(0.2f),
										new MoveModifier(0.15f, 440, 90, 260, 260, EaseLinear.getInstance()),
										new MoveModifier(0.1f, 90, 110, 260, 260, EaseLinear.getInstance()),
										new MoveModifier(0.1f, 110, 100, 260, 260, EaseLinear.getInstance())) );
	}
	
	public void Out()
	{
		// Nothing happens while the background is still sliding, because IsIn holds only at its
		// resting x.
		if( IsIn() )
		{
			InvisibleNode();
			setPosition(340,0);
		}
	}	
	
	public void InvisibleNode()
	{
		setVisible(false);
		m_pLoadingSpr.setVisible(false);
	}
	
	boolean IsIn()
	{
		// Exact comparison with 6, the x that the last step of the background's slide ends on.
		return m_pBgSpr.getX()==6;
	}
	
}
