/*
 * Draws one number as up to two digit tiles plus a dot marker. NextPos moves it through a fixed
 * entry animation, one step per call keyed on m_iPosition: the dot appears, slides left twice,
 * then fades as the digits appear, and finally the digits grow to full size. SetAnswer slides the
 * digits off to the left and then hides the node. SetValue picks the tiles and per-digit offsets
 * that SetUse clears, so it must run after SetUse and before step 3 reveals the digits.
 */
package com.sybetro.b1to50;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.entity.layer.DynamicCapacityLayer;
import org.anddev.andengine.entity.shape.IShape;
import org.anddev.andengine.entity.shape.modifier.AlphaModifier;
import org.anddev.andengine.entity.shape.modifier.DelayModifier;
import org.anddev.andengine.entity.shape.modifier.IShapeModifier;
import org.anddev.andengine.entity.shape.modifier.MoveModifier;
import org.anddev.andengine.entity.shape.modifier.ScaleModifier;
import org.anddev.andengine.entity.shape.modifier.SequenceShapeModifier;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.sprite.TiledSprite;
import org.anddev.andengine.util.modifier.IModifier;
import org.anddev.andengine.util.modifier.ease.EaseLinear;

public class QuestionNode extends DynamicCapacityLayer
{
	TiledSprite m_pSpr1;
	TiledSprite m_pSpr10;
	Sprite m_pSprDot;
	
	/**
	 * Origin of the animation; every target position below is m_iPosX/m_iPosY plus a fixed step
	 * offset.
	 */
	int m_iPosX = -40;
	int m_iPosY = -37;
	
	/**
	 * Per-digit offsets set by SetValue, so one digit sits centred and two sit side by side.
	 */
	int m_iPosAddX1;
	int m_iPosAddY1;
	
	int m_iPosAddX10;
	int m_iPosAddY10;
	
	/**
	 * m_bDelete is set once the exit has finished; m_bAnswer blocks further NextPos steps after
	 * SetAnswer.
	 */
	boolean m_bDelete;
	boolean m_bAnswer;
	/**
	 * Index of the next NextPos step. Values from 5 up match no step and only clear modifiers.
	 */
	int m_iPosition;
	int m_iAnswer;
	
	/**
	 * Pool flag read by QuestionMgr. It is set by SetUse and cleared by SetUnUse; DeleteNode does
	 * not clear it.
	 */
	boolean m_bUse;
	
	public QuestionNode()
	{
		// A TiledSprite keeps its current tile in its region, so each sprite gets its own clone; a
		// shared region would make every node show the same digit.
		m_pSpr1 = new TiledSprite(0, 0, GameActivity.s_pTextureMgr.m_pTextureRegion_NextDigit.clone());
		m_pSpr1.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		addEntity(m_pSpr1);
		
		m_pSpr10 = new TiledSprite(0, 0, GameActivity.s_pTextureMgr.m_pTextureRegion_NextDigit.clone());
		m_pSpr10.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		addEntity(m_pSpr10);
		
		m_pSprDot = new Sprite(8, -34, GameActivity.s_pTextureMgr.m_pTextureRegion_NextDigitDot.clone());
		m_pSprDot.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		addEntity(m_pSprDot);
		// Scale 0 keeps the dot invisible until step 0 scales it up.
		m_pSprDot.setScale(0);
		
		m_bDelete = false;
		m_bAnswer = false;
		m_iPosition = 0;
		m_iAnswer = 0;
		
		m_iPosAddX1 = 0;
		m_iPosAddY1 = 0;
		
		m_iPosAddX10 = 0;
		m_iPosAddY10 = 0;
		
		m_bUse = false;
	}
	
	public void SetUse()
	{
		setVisible(true);
		
		m_bDelete = false;
		m_bAnswer = false;
		m_iPosition = 0;
		m_iAnswer = 0;
		
		m_iPosAddX1 = 0;
		m_iPosAddY1 = 0;
		
		m_iPosAddX10 = 0;
		m_iPosAddY10 = 0;
		
		m_bUse = true;
		
		// Runs step 0 at once, so the first NextPos call from outside performs step 1.
		NextPos();
	}
	
	public void SetUnUse()
	{
		m_bUse = false;
	}
	
	public void NextPos()
	{
		if(m_bAnswer == true)
			return;
		
		// Leftover modifiers are dropped so that two steps never animate a sprite at the same
		// time.
		m_pSpr1.clearShapeModifiers();
		m_pSpr10.clearShapeModifiers();
		m_pSprDot.clearShapeModifiers();
		
		// Step 0: with m_iPosX -40 and m_iPosY -37, the dot grows to 0.48 at (121, 122) at about
		// 39% alpha. The digits wait hidden at scale 0.2.
		if(m_iPosition == 0)
		{
			m_pSprDot.setVisible(true);
			m_pSprDot.setAlpha(100 / 255.0f);
			m_pSprDot.addShapeModifier(new ScaleModifier(0.3f, 0, 0.48f));
			m_pSprDot.setPosition(m_iPosX + 136 + 17 + 8, m_iPosY + 139 + 17 + 3);
			
			m_pSpr1.setVisible(false);
			m_pSpr1.setScale(0.2f);
			m_pSpr1.setPosition(m_iPosX + 136 + m_iPosAddX1, m_iPosY + 139 + m_iPosAddY1);
			
			m_pSpr10.setVisible(false);
			m_pSpr10.setScale(0.2f);
			m_pSpr10.setPosition(m_iPosX + 136 + m_iPosAddX10, m_iPosY + 139 + m_iPosAddY10);
		}
		
		// Step 1: the scale is forced to 0.48 in case step 0's grow has not finished, and the dot
		// slides 12 px left, from x 121 to 109.
		if(m_iPosition == 1)
		{
			m_pSprDot.setScale(0.48f);
			m_pSprDot.setAlpha(200 / 255.0f);
			m_pSprDot.addShapeModifier(new MoveModifier(0.3f, m_iPosX + 136 + 17 + 8, m_iPosX + 124 + 17 + 8, m_iPosY + 139 + 17 + 3, m_iPosY + 139 + 17 + 3, EaseLinear.getInstance()));
		}
		
		// Step 2: full alpha, and another 12 px left, from x 109 to 97.
		if(m_iPosition == 2)
		{
			m_pSprDot.setAlpha(1.0f);
			m_pSprDot.addShapeModifier(new MoveModifier(0.3f, m_iPosX + 124 + 17 + 8, m_iPosX + 112 + 17 + 8, m_iPosY + 139 + 17 + 3, m_iPosY + 139 + 17 + 3, EaseLinear.getInstance()));
		}
		
		// Step 3: the dot fades out in 0.1 s as the digits appear. One digit (offsets 20, 5) grows
		// from 0.2 to 0.4 while moving from (92, 107) to (69, 103).
		if(m_iPosition == 3)
		{
			m_pSprDot.setPosition(m_iPosX + 112 + 17 + 8, m_iPosY + 139 + 17 + 3);
			m_pSprDot.addShapeModifier(new AlphaModifier(0.1f, 1, 0));
			
			m_pSpr1.setVisible(true);
			m_pSpr1.setPosition(m_iPosX + 112 + m_iPosAddX1, m_iPosY + 139 + m_iPosAddY1);
			m_pSpr1.addShapeModifier(new ScaleModifier(0.3f, 0.2f, 0.4f));
			m_pSpr1.addShapeModifier(new MoveModifier(0.3f, m_iPosX + 112 + m_iPosAddX1, m_iPosX + 89 + m_iPosAddX1, m_iPosY + 139 + m_iPosAddY1, m_iPosY + 135 + m_iPosAddY1, EaseLinear.getInstance()));

			if(m_iAnswer >= 10)
			{
				m_pSpr10.setVisible(true);
				m_pSpr10.setPosition(m_iPosX + 112 + m_iPosAddX10, m_iPosY + 139 + m_iPosAddY10);
				m_pSpr10.addShapeModifier(new ScaleModifier(0.3f, 0.2f, 0.4f));
				m_pSpr10.addShapeModifier(new MoveModifier(0.3f, m_iPosX + 112 + m_iPosAddX10, m_iPosX + 89 + m_iPosAddX10, m_iPosY + 139 + m_iPosAddY10, m_iPosY + 135 + m_iPosAddY10, EaseLinear.getInstance()));
			}
		}
		
		// Step 4: the digits grow to full size, moving 50 px left and 13 px up; a single digit
		// ends at (19, 90).
		if(m_iPosition == 4)
		{
			m_pSprDot.setVisible(false);
			m_pSpr1.addShapeModifier(new ScaleModifier(0.3f, 0.4f, 1.0f));
			m_pSpr1.addShapeModifier(new MoveModifier(0.3f, m_iPosX + 89 + m_iPosAddX1, m_iPosX + 39 + m_iPosAddX1, m_iPosY + 135 + m_iPosAddY1, m_iPosY + 122 + m_iPosAddY1, EaseLinear.getInstance()));

			if(m_iAnswer >= 10)
			{
				m_pSpr10.addShapeModifier(new ScaleModifier(0.3f, 0.4f, 1.0f));
				m_pSpr10.addShapeModifier(new MoveModifier(0.3f, m_iPosX + 89 + m_iPosAddX10, m_iPosX + 39 + m_iPosAddX10, m_iPosY + 135 + m_iPosAddY10, m_iPosY + 122 + m_iPosAddY10, EaseLinear.getInstance()));
			}
		}
		
		// Advances even past the last step.
		m_iPosition++;
	}
	
	public void DeleteNode()
	{
		// The node stays marked in use in the pool until SetUnUse.
		setVisible(false);
		m_bDelete = true;
	}
	
	public void SetValue(int iAnswer)
	{
		if(iAnswer < 10)
		{
			// A single digit leaves m_pSpr10 hidden, because NextPos shows it only when m_iAnswer
			// >= 10.
			m_pSpr1.setCurrentTileIndex(iAnswer);
			
			m_iPosAddX1 = 20;
			m_iPosAddY1 = 5;
			
			// A pooled node may still hold a pair's scale centre; one digit scales about the
			// centre of its 41x51 tile, as on a new node.
			m_pSpr1.setScaleCenter(20.5f, 25.5f);
		}
		else
		{
			// Two digits, e.g. 37: m_pSpr1 shows tile 7 at x offset 37 and m_pSpr10 shows tile 3
			// at offset 3. Their scale centres fall at base x 40 and 38, beside the seam, so both
			// digits shrink toward each other and the pair stays joined at scales 0.2 and 0.4.
			m_pSpr1.setCurrentTileIndex(iAnswer % 10);
			m_pSpr10.setCurrentTileIndex(iAnswer / 10);
			
			m_iPosAddX1 = 37;
			m_iPosAddY1 = 3;
			
			m_iPosAddX10 = 3;
			m_iPosAddY10 = 3;
			
			m_pSpr1.setScaleCenter(3, 26);
			m_pSpr10.setScaleCenter(35, 26);
		}
		
		m_iAnswer = iAnswer;
	}
	
	public void SetAnswer()
	{
		// Blocks NextPos so that a later step cannot replace the exit animation.
		m_bAnswer = true;
		
		// Slides the digits 199 px left from where step 4 left them, then waits 0.2 s. The
		// listener on m_pSpr1's sequence calls DeleteNode when that sequence ends.
		m_pSpr1.addShapeModifier(new SequenceShapeModifier(
				new IShapeModifier.IShapeModifierListener()
				{
					@Override
					public void onModifierFinished(IModifier<IShape> pShapeModifier, IShape pShape)
					{
						DeleteNode();
					}
				},
				new MoveModifier(0.3f, m_iPosX + 39 + m_iPosAddX1, m_iPosX - 160 + m_iPosAddX1, m_iPosY + 122 + m_iPosAddY1, m_iPosY + 122 + m_iPosAddY1, EaseLinear.getInstance()),
				new DelayModifier(0.2f)
		));
		
		m_pSpr10.addShapeModifier(new SequenceShapeModifier(
				new MoveModifier(0.3f, m_iPosX + 39 + m_iPosAddX10, m_iPosX - 160 + m_iPosAddX10, m_iPosY + 122 + m_iPosAddY10, m_iPosY + 122 + m_iPosAddY10, EaseLinear.getInstance()),
				new DelayModifier(0.2f)
		));
	}
}
