/*
 * Base scene with a touch gate that drops every event until SetUseTouchEvent(true). It also holds
 * a hidden 320x480 black rectangle for subclasses to place, and an empty enter-transition hook for
 * them to override.
 */
package com.sybetro.b1to50;

import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

public class MySceneBase extends Scene
{
	boolean m_bUseTouchEvent;
	Rectangle m_BlackRect;
	
	public MySceneBase(int pLayerCount)
	{
		super(pLayerCount);
		
		m_bUseTouchEvent = false;
		
		m_BlackRect = new Rectangle(0, 0, 320, 480);
		m_BlackRect.setColor(0, 0, 0);
		m_BlackRect.setVisible(false);
	}
	
	public void SetUseTouchEvent(boolean bUseTouchEvent)
	{
		m_bUseTouchEvent = bUseTouchEvent;
	}
	
	@Override
    public boolean onSceneTouchEvent(final TouchEvent pSceneTouchEvent)
    {
		// While false, no touch area or scene listener sees the event.
		if(m_bUseTouchEvent == false)
			return false;
		
		return super.onSceneTouchEvent(pSceneTouchEvent);
    }
	
	public void onEnterTransitionDidFinish()
	{
		
	}
}
