/*
 * Shows one background sprite while loading runs, then switches to the main scene after a delay.
 * The constructor posts a message to its Handler, whose handleMessage calls GameActivity's
 * Loading. LoadingDone then starts a two-second delay on the sprite, and when the delay ends, its
 * listener changes to the main scene and calls Show on the ad manager.
 */
package com.sybetro.b1to50;

import android.os.Handler;
import android.os.Message;

import org.anddev.andengine.entity.shape.IShape;
import org.anddev.andengine.entity.shape.modifier.DelayModifier;
import org.anddev.andengine.entity.shape.modifier.IShapeModifier;
import org.anddev.andengine.entity.shape.modifier.SequenceShapeModifier;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.util.modifier.IModifier;

public class LoadingScene extends MySceneBase {
	
	/**
	 * Handler() binds to the looper of the thread that builds the scene, so Loading runs on that
	 * thread only after the constructor has returned, not inside it.
	 */
	public Handler m_Handler = new Handler() {
		public void handleMessage(Message msg) {
			
			GameActivity.s_pGameActivity.Loading();
		}
	};
	
	private Sprite m_pSprite;
	
	public LoadingScene(TextureRegion bgTexture){
		
		super(1);
		
		setBackgroundEnabled(false);
		
		//초기 시 로딩 씬 초기화
		m_pSprite = new Sprite(0, 0, bgTexture);
		getLayer(0).addEntity(m_pSprite);
		
		getTopLayer().addEntity(m_BlackRect);
		
		//핸들러를 통해 로딩 시작
		m_Handler.sendEmptyMessage(0);
		
	}
	
	public void LoadingDone(){
		//로딩이 끝났으므로 게임 시작할 수 있게
			
		final SequenceShapeModifier ssm = 
			new SequenceShapeModifier(
					new IShapeModifier.IShapeModifierListener() 
					{
						@Override
						public void onModifierFinished(IModifier<IShape> pShapeModifier, IShape pShape) 
						{
							GameActivity.s_pGameActivity.ChangeMainScene();
							GameActivity.s_pAdManager.Show();
							
						}
					}, 
					new DelayModifier(2f));

		// The delay advances only as m_pSprite is updated, so the sprite must stay attached to a
		// running scene for the switch to happen.
		m_pSprite.addShapeModifier(ssm);

	}
}
