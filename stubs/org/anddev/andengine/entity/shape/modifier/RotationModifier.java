/* Stand-in for AndEngine's RotationModifier: changes a shape's rotation from one value to another. */
package org.anddev.andengine.entity.shape.modifier;

import org.anddev.andengine.entity.shape.IShape;

public class RotationModifier extends SingleValueSpanShapeModifier {
	public RotationModifier(final float pDuration, final float pFrom, final float pTo) {
		this(pDuration, pFrom, pTo, null);
	}

	public RotationModifier(final float pDuration, final float pFrom, final float pTo, final IShapeModifierListener pShapeModifierListener) {
		super(pDuration, pFrom, pTo, pShapeModifierListener);
	}

	@Override
	protected void onSetValue(final IShape pShape, final float pPercentageDone, final float pValue) {
		pShape.setRotation(pValue);
	}

	@Override
	public RotationModifier clone() {
		return new RotationModifier(this.mDuration, this.mFrom, this.mTo, this.mShapeModifierListener);
	}
}
