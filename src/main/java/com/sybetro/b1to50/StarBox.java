/*
 * Groups a box sprite with a StarNode placed 50 pixels right of and 80 pixels below the box's
 * corner; Show pops the box in and passes the recorded game time to the star.
 */
package com.sybetro.b1to50;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.entity.layer.DynamicCapacityLayer;
import org.anddev.andengine.entity.shape.modifier.ScaleModifier;
import org.anddev.andengine.entity.shape.modifier.SequenceShapeModifier;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.region.TextureRegionFactory;

public class StarBox extends DynamicCapacityLayer {
    StarNode	m_pStar;
    Sprite	m_pSpr;
    
	public StarBox( float pX, float pY ) 
	{
		m_pSpr = new Sprite( pX, pY, TextureRegionFactory.extractFromTexture( GameActivity.s_pTextureMgr.m_pTexture3, 217, 315, 216, 129 ) );
		m_pSpr.setBlendFunction( GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		addEntity(m_pSpr);
		
		m_pStar = new StarNode( 50+pX, 80+pY );
		m_pStar.m_bCenterPos = true;
		m_pStar.SetScaleCenter(160, 250);
		addEntity(m_pStar);
	}
	
	public void Show()
	{
		// Scale starts at 0, grows to 1.2 in 0.2 s, then settles back to 1.0 in 0.05 s.
		m_pSpr.setScale(0);
		m_pSpr.addShapeModifier( new SequenceShapeModifier( new ScaleModifier( 0.2f, 0.0f, 1.2f ), new ScaleModifier( 0.05f, 1.2f, 1.0f ) ) );
		
		m_pStar.SetTime( GameActivity.s_pDataMgr.m_fTime.GetFloat(), true );
	}
	
}
