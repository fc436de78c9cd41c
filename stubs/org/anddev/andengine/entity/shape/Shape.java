/* Stand-in for AndEngine's Shape: position, size, scale, rotation, colour and the shape modifiers that its updates run; a touch area by its unscaled rectangle. */
package org.anddev.andengine.entity.shape;

import java.util.ArrayList;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.shape.modifier.IShapeModifier;
import org.anddev.andengine.input.touch.TouchEvent;

public abstract class Shape extends Entity implements IShape, Scene.ITouchArea {
	protected float mX;
	protected float mY;
	protected float mWidth;
	protected float mHeight;
	private float mScale = 1;
	private float mScaleCenterX;
	private float mScaleCenterY;
	private float mRotation;
	private float mRotationCenterX;
	private float mRotationCenterY;
	private float mRed = 1;
	private float mGreen = 1;
	private float mBlue = 1;
	private float mAlpha = 1;
	private final ArrayList<IShapeModifier> mShapeModifiers = new ArrayList<IShapeModifier>();

	public Shape(final float pX, final float pY, final float pWidth, final float pHeight) {
		this.mX = pX;
		this.mY = pY;
		this.mWidth = pWidth;
		this.mHeight = pHeight;
		this.mScaleCenterX = this.mRotationCenterX = pWidth / 2;
		this.mScaleCenterY = this.mRotationCenterY = pHeight / 2;
	}

	public float getX() {
		return this.mX;
	}

	public float getY() {
		return this.mY;
	}

	public void setPosition(final float pX, final float pY) {
		this.mX = pX;
		this.mY = pY;
	}

	public float getWidth() {
		return this.mWidth;
	}

	public void setScale(final float pScale) {
		this.mScale = pScale;
	}

	public void setScaleCenter(final float pScaleCenterX, final float pScaleCenterY) {
		this.mScaleCenterX = pScaleCenterX;
		this.mScaleCenterY = pScaleCenterY;
	}

	public float getRotation() {
		return this.mRotation;
	}

	public void setRotation(final float pRotation) {
		this.mRotation = pRotation;
	}

	public void setRotationCenter(final float pRotationCenterX, final float pRotationCenterY) {
		this.mRotationCenterX = pRotationCenterX;
		this.mRotationCenterY = pRotationCenterY;
	}

	public void setColor(final float pRed, final float pGreen, final float pBlue) {
		this.mRed = pRed;
		this.mGreen = pGreen;
		this.mBlue = pBlue;
	}

	public float getAlpha() {
		return this.mAlpha;
	}

	public void setAlpha(final float pAlpha) {
		this.mAlpha = pAlpha;
	}

	/** Drawing is not done here, so the blend function is only taken. */
	public void setBlendFunction(final int pSourceBlendFunction, final int pDestinationBlendFunction) {
	}

	public void addShapeModifier(final IShapeModifier pShapeModifier) {
		this.mShapeModifiers.add(pShapeModifier);
	}

	public void clearShapeModifiers() {
		this.mShapeModifiers.clear();
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		// By index over the live list: a listener may add modifiers, or clear them all.
		for(int i = 0; i < this.mShapeModifiers.size(); i++) {
			this.mShapeModifiers.get(i).onUpdate(pSecondsElapsed, this);
		}
		this.mShapeModifiers.removeIf(modifier -> modifier.isFinished());
	}

	@Override
	public boolean contains(final float pX, final float pY) {
		return pX >= this.mX && pX <= this.mX + this.mWidth && pY >= this.mY && pY <= this.mY + this.mHeight;
	}

	@Override
	public float[] convertSceneToLocalCoordinates(final float pX, final float pY) {
		return new float[] { pX - this.mX, pY - this.mY };
	}

	@Override
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		return false;
	}
}
