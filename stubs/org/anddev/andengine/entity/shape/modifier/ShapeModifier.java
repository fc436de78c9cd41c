/* Stand-in for AndEngine's duration based shape modifier: sets its start on the first update and ends exactly on its target. */
package org.anddev.andengine.entity.shape.modifier;

import org.anddev.andengine.entity.shape.IShape;
import org.anddev.andengine.util.modifier.ease.EaseLinear;
import org.anddev.andengine.util.modifier.ease.IEaseFunction;

public abstract class ShapeModifier implements IShapeModifier {
	protected final float mDuration;
	protected final IShapeModifierListener mShapeModifierListener;
	protected final IEaseFunction mEaseFunction;
	private float mSecondsElapsed;
	private boolean mFinished;

	public ShapeModifier(final float pDuration, final IShapeModifierListener pShapeModifierListener, final IEaseFunction pEaseFunction) {
		this.mDuration = pDuration;
		this.mShapeModifierListener = pShapeModifierListener;
		this.mEaseFunction = (pEaseFunction == null) ? EaseLinear.getInstance() : pEaseFunction;
	}

	/** Sets the value at pPercentageDone, which is exactly 1 when the modifier ends. */
	protected abstract void onSetValue(final IShape pShape, final float pPercentageDone);

	@Override
	public float onUpdate(final float pSecondsElapsed, final IShape pShape) {
		if(this.mFinished) {
			return 0;
		}
		if(this.mSecondsElapsed == 0) {
			this.onSetValue(pShape, 0);
		}
		final float step = Math.min(pSecondsElapsed, this.mDuration - this.mSecondsElapsed);
		this.mSecondsElapsed += step;
		if(this.mSecondsElapsed >= this.mDuration) {
			this.mFinished = true;
			this.onSetValue(pShape, 1);
			if(this.mShapeModifierListener != null) {
				this.mShapeModifierListener.onModifierFinished(this, pShape);
			}
		} else {
			this.onSetValue(pShape, this.mEaseFunction.getPercentageDone(this.mSecondsElapsed, this.mDuration));
		}
		return step;
	}

	protected static float span(final float pFrom, final float pTo, final float pPercentageDone) {
		return (pPercentageDone >= 1) ? pTo : pFrom + (pTo - pFrom) * pPercentageDone;
	}

	@Override
	public boolean isFinished() {
		return this.mFinished;
	}

	@Override
	public void reset() {
		this.mSecondsElapsed = 0;
		this.mFinished = false;
	}

	@Override
	public abstract ShapeModifier clone();
}
