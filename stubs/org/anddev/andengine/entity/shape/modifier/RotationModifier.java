/* Stand-in for AndEngine's RotationModifier: changes a shape's rotation from one value to another. */
package org.anddev.andengine.entity.shape.modifier;

import org.anddev.andengine.entity.shape.IShape;

public class RotationModifier extends ShapeModifier {
	private final float mFrom;
	private final float mTo;

	public RotationModifier(final float pDuration, final float pFrom, final float pTo) {
		this(pDuration, pFrom, pTo, null);
	}

	public RotationModifier(final float pDuration, final float pFrom, final float pTo, final IShapeModifierListener pShapeModifierListener) {
		super(pDuration, pShapeModifierListener, null);
		this.mFrom = pFrom;
		this.mTo = pTo;
	}

	@Override
	protected void onSetValue(final IShape pShape, final float pPercentageDone) {
		pShape.setRotation(span(this.mFrom, this.mTo, pPercentageDone));
	}

	@Override
	public RotationModifier clone() {
		return new RotationModifier(this.mDuration, this.mFrom, this.mTo, this.mShapeModifierListener);
	}
}
