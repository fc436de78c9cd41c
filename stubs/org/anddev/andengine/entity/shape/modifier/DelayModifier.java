/* Stand-in for AndEngine's DelayModifier: lets time pass without changing the shape. */
package org.anddev.andengine.entity.shape.modifier;

import org.anddev.andengine.entity.shape.IShape;

public class DelayModifier extends ShapeModifier {
	public DelayModifier(final float pDuration) {
		this(pDuration, null);
	}

	public DelayModifier(final float pDuration, final IShapeModifierListener pShapeModifierListener) {
		super(pDuration, pShapeModifierListener, null);
	}

	@Override
	protected void onSetValue(final IShape pShape, final float pPercentageDone) {
	}

	@Override
	public DelayModifier clone() {
		return new DelayModifier(this.mDuration, this.mShapeModifierListener);
	}
}
