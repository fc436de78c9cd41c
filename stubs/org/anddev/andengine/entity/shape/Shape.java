/* Stand-in for AndEngine's Shape: position, size, rotation and the shape modifiers that its updates run; a touch area by its unscaled rectangle. No renderer, so scale, colour, alpha and the blend function are only taken. */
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
	private float mRotation;
	private final ArrayList<IShapeModifier> mShapeModifiers = new ArrayList<IShapeModifier>();

	public Shape(final float pX, final float pY, final float pWidth, final float pHeight) {
		this.mX = pX;
		this.mY = pY;
		this.mWidth = pWidth;
		this.mHeight = pHeight;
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
	}

	public void setScaleCenter(final float pScaleCenterX, final float pScaleCenterY) {
	}

	public float getRotation() {
		return this.mRotation;
	}

	public void setRotation(final float pRotation) {
		this.mRotation = pRotation;
	}

	/**
	 * The rotation centre is ignored in this stub; AndEngine keeps it as the pivot for drawing the
	 * shape rotated.
	 */
	public void setRotationCenter(final float pRotationCenterX, final float pRotationCenterY) {
	}

	public void setColor(final float pRed, final float pGreen, final float pBlue) {
	}

	public void setAlpha(final float pAlpha) {
	}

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
		// Only the position is undone in this stub; AndEngine's conversion also undoes the shape's
		// rotation and scale.
		return new float[] { pX - this.mX, pY - this.mY };
	}

	@Override
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		return false;
	}
}
