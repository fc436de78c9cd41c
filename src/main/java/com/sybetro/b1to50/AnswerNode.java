/*
 * Draws one answer tile for a number-tapping game as a layer holding a background, a light overlay
 * and two digit sprites, all cut from the shared texture manager. MakeQuestion picks a number not
 * yet marked used in the shared data manager: the first call draws from 1..25 and the second from
 * 25..50. ReMake blocks touches, animates the tile out and back in, swaps the number midway and
 * unblocks when the background's sequence ends. IsInRect ignores taps while blocked. Miss shakes
 * the tile and Light loops a glow over it.
 */
package com.sybetro.b1to50;

import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.entity.layer.DynamicCapacityLayer;
import org.anddev.andengine.entity.shape.IShape;
import org.anddev.andengine.entity.shape.modifier.AlphaModifier;
import org.anddev.andengine.entity.shape.modifier.DelayModifier;
import org.anddev.andengine.entity.shape.modifier.IShapeModifier;
import org.anddev.andengine.entity.shape.modifier.LoopShapeModifier;
import org.anddev.andengine.entity.shape.modifier.ParallelShapeModifier;
import org.anddev.andengine.entity.shape.modifier.RotationModifier;
import org.anddev.andengine.entity.shape.modifier.ScaleModifier;
import org.anddev.andengine.entity.shape.modifier.SequenceShapeModifier;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.sprite.TiledSprite;
import org.anddev.andengine.opengl.texture.region.TextureRegionFactory;
import org.anddev.andengine.util.modifier.IModifier;

public class AnswerNode extends DynamicCapacityLayer {
	// 1의 자리,10의자리
	TiledSprite m_pSpr1,m_pSpr10;
	// 배경
	Sprite m_pBg;
	// 라이트
	Sprite m_pLight;
	
	// 숫자 - 만들기 전엔 0
	int		m_iAnswer;
	// 만들기 갯수
	int		m_iMakeCount;
	// 버튼 락/언락
	boolean m_bBlock;
	// 원점
	float m_fpX, m_fpY;
	
	/**
	 * Sprites are placed relative to (pX, pY), which is kept as the origin. The digits start in
	 * the two-digit layout, and MakeQuestion moves the ones sprite for single digits.
	 */
	public AnswerNode(float pX, float pY) {
		
		m_fpX = pX;
		m_fpY = pY;

		m_pSpr1 = new TiledSprite(pX-3, pY-17,
				GameActivity.s_pTextureMgr.m_pTextureRegion_Number.clone());
		m_pSpr1.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		addEntity(m_pSpr1);
		
		m_pSpr10 = new TiledSprite(pX-24, pY-17,
				GameActivity.s_pTextureMgr.m_pTextureRegion_Number.clone());
		m_pSpr10.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		addEntity(m_pSpr10);
		
		m_pBg = new Sprite(pX-32, pY-27,
				TextureRegionFactory.extractFromTexture(
						GameActivity.s_pTextureMgr.m_pTexture2, 452, 65, 60, 60));
		m_pBg.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		addEntity(m_pBg);

		
		m_pLight = new Sprite(pX-31, pY-29,
				TextureRegionFactory.extractFromTexture(
						GameActivity.s_pTextureMgr.m_pTexture2, 452, 0, 60, 60));
		m_pLight.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		addEntity(m_pLight);
              
		m_pLight.setVisible(false);
		
		m_iAnswer = 0;
		m_iMakeCount = 0;
	
		m_bBlock = false;	
	}
	
	// 생산 갯수를 지운다.
	public void MakeCountClear() {
		// Resets only the range choice, so the next MakeQuestion draws from 1..25 again.
		// Used-number marks in the data manager are left as they are.
		m_iMakeCount = 0;
	}
	
	// 숫자를 만들어 넣는다.
	public void MakeQuestion() {
		
		m_pLight.setVisible(false);
		m_pLight.clearShapeModifiers();
		m_pLight.setScale(1.0f);
		
		// 첫번째 만드는건 1~25, 두번째는 25~50
		boolean bMake = false;
		
		Random rand = new Random();
		// Retries until an unused number comes up. Example: nextInt returns 123; on the first call
		// 123%25+1 = 24, on the second 123%26+25 = 44. 25 is possible in both ranges but is marked
		// once. From the third call on, 51 is set without marking anything.
		while(bMake==false) {
		
			if(m_iMakeCount==0) 
					m_iAnswer = rand.nextInt(1000000)%25+1;
			else if(m_iMakeCount==1)
					m_iAnswer = rand.nextInt(1000000)%26+25;
			else {
				m_iAnswer = 51;
				break;
			}
			
			// 아직 쓰지 않은 숫자만 쓴다.
			if(GameActivity.s_pDataMgr.GetUseNumber(m_iAnswer-1) == false) {
				GameActivity.s_pDataMgr.SetUseNumber(m_iAnswer-1, true);
				bMake = true;
			}
		}

		// A single digit uses the ones sprite alone, shifted 10 px left of its two-digit spot. A
		// value of 51 hides both digits and leaves an empty tile.
		if(m_iAnswer < 10) { 
			m_pSpr1.setCurrentTileIndex(m_iAnswer);
			m_pSpr1.setPosition(m_fpX-13, m_fpY-17);
			m_pSpr1.setVisible(true);
			m_pSpr10.setVisible(false);
			
			m_pSpr1.setRotationCenter(11, 20);
			m_pSpr1.setScaleCenter(11, 20);
		}
		else if(m_iAnswer > 50) {
			m_pSpr1.setVisible(false);
			m_pSpr10.setVisible(false);
		}
		else {
			// 회전축 있어야지 회전축
			m_pSpr1.setCurrentTileIndex(m_iAnswer%10);
			m_pSpr1.setPosition(m_fpX-3, m_fpY-17);
			m_pSpr10.setCurrentTileIndex(m_iAnswer/10);
			m_pSpr1.setVisible(true);
			m_pSpr10.setVisible(true);
			m_pSpr1.setRotationCenter(1, 20);
			m_pSpr1.setScaleCenter(1, 20);
			m_pSpr10.setRotationCenter(22, 20);
			m_pSpr10.setScaleCenter(22, 20);
		}
		
		// Counts 51 too, so later calls keep returning 51 until MakeCountClear.
		m_iMakeCount++;		
	}
	
	public boolean	IsInRect(int nX, int nY) {
		if(m_bBlock)
			return false;
		
		// The hit box is the background's 60x60 square, edges included, read from its current
		// position.
		if(nX>=m_pBg.getX() && nX<=m_pBg.getX()+60) {
			if(nY>=m_pBg.getY() && nY<=m_pBg.getY()+60)
				return true;
		}
		return false;		
	}
	
	// 새로운 숫자로 바꾼다.
	public void ReMake() {
		// Set first so IsInRect rejects taps during the animation. ReMakeDone clears it when the
		// background sequence finishes.
		m_bBlock = true;
		
		// 빛 끈다.
		m_pLight.setVisible(false);
		m_pLight.clearShapeModifiers();
		m_pLight.setScale(1.0f);
		
		// Sub-modifiers 0..4: fade-and-grow, delay, shrink to 0, alpha back to 1, grow back to 1.
		// The new number is set by MakeQuestion() when the callback reports index 3, while the
		// scale is still 0, so only the new number grows back.
		m_pBg.addShapeModifier(new SequenceShapeModifier(
				new IShapeModifier.IShapeModifierListener() {
					@Override
					public void onModifierFinished(IModifier<IShape> pShapeModifier, IShape pShape) {
						ReMakeDone();
					}
				},
				new SequenceShapeModifier.ISubSequenceShapeModifierListener() {    

			        @Override
			        public void onSubSequenceFinished(IModifier<IShape> pModifier, IShape pItem, int pIndex) {
			                if(pIndex == 3){
			                	MakeQuestion();
			                }
			        }
			    }, 
				new ParallelShapeModifier(
						new AlphaModifier(0.4f, 1, 0),
						new ScaleModifier(0.3f, 1, 1.3f)),				
				new DelayModifier(0.1f),
				new ScaleModifier(0.001f, 1.3f, 0),
				new AlphaModifier(0.001f, 0, 1),
				new ScaleModifier(0.15f, 0, 1)
				));
		
		// The digits get clones of the same timings without listeners. They stay in step with the
		// background, and only the background's sequence calls MakeQuestion and ReMakeDone.
		SequenceShapeModifier shapeModifier = new SequenceShapeModifier(
				new ParallelShapeModifier(
						new AlphaModifier(0.4f, 1, 0),
						new ScaleModifier(0.3f, 1, 1.3f)),				
				new DelayModifier(0.1f),
				new ScaleModifier(0.001f, 1.3f, 0),
				new AlphaModifier(0.001f, 0, 1),
				new ScaleModifier(0.15f, 0, 1));
		
		m_pSpr1.addShapeModifier(shapeModifier.clone());
		m_pSpr10.addShapeModifier(shapeModifier.clone());		
		
		// 효과음 재생
		GameActivity.s_pSound.Play(GameActivity.s_pSound.SND_O);		
	}
	
	public void ReMakeDone() {
		m_bBlock = false;
	}
	
	// 틀렸을때 흔든다.
	public void Miss() {
		
		// Five 0.07 s steps swing 0→6→-6→6→-6→0 degrees, about 0.35 s in all. The background takes
		// the original and the digits take clones. m_bBlock is not set, so taps stay live.
		SequenceShapeModifier shapeModifier = new SequenceShapeModifier(
				new RotationModifier(0.07f, 0, 6),
				new RotationModifier(0.07f, 6, -6),	
				new RotationModifier(0.07f, -6, 6),
				new RotationModifier(0.07f, 6, -6),		
				new RotationModifier(0.07f, -6, 0));
		
		m_pBg.addShapeModifier(shapeModifier);
		m_pSpr1.addShapeModifier(shapeModifier.clone());
		m_pSpr10.addShapeModifier(shapeModifier.clone());		
		
		GameActivity.s_pSound.Play(GameActivity.s_pSound.SND_X);		
	}
	
	// 빛을 한다(넣는다). 
	public void Light() {
		// Alpha starts at 0, so each 1 s loop fades the glow in while growing it to 1.05x, then
		// reverses. It runs until MakeQuestion or ReMake clears the light's modifiers.
		m_pLight.setVisible(true);
		m_pLight.setAlpha(0);
		m_pLight.addShapeModifier(new LoopShapeModifier(
				new SequenceShapeModifier(
						new ParallelShapeModifier(
								new AlphaModifier(0.5f, 0, 1.0f),
								new ScaleModifier(0.5f, 1.0f, 1.05f)),
						new ParallelShapeModifier(
								new AlphaModifier(0.5f, 1.0f, 0),
								new ScaleModifier(0.5f, 1.05f, 1.0f)))));

	}
}
