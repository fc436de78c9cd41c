/* Stand-in for AndEngine's SingleValueSpanShapeModifier: changes one value of a shape from one number to another. */
package org.anddev.andengine.entity.shape.modifier;

import org.anddev.andengine.entity.shape.IShape;

public abstract class SingleValueSpanShapeModifier extends ShapeModifier {
	protected final float mFrom;
	protected final float mTo;

	public SingleValueSpanShapeModifier(final float pDuration, final float pFrom, final float pTo, final IShapeModifierListener pShapeModifierListener) {
		super(pDuration, pShapeModifierListener, null);
		this.mFrom = pFrom;
		this.mTo = pTo;
	}

	protected abstract void onSetValue(final IShape pShape, final float pPercentageDone, final float pValue);

	@Override
	protected void onSetValue(final IShape pShape, final float pPercentageDone) {
		this.onSetValue(pShape, pPercentageDone, span(this.mFrom, this.mTo, pPercentageDone));
	}
}
