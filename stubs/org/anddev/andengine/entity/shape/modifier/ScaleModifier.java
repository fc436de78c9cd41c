/* Stand-in for AndEngine's ScaleModifier: changes a shape's scale from one value to another. */
package org.anddev.andengine.entity.shape.modifier;

import org.anddev.andengine.entity.shape.IShape;

public class ScaleModifier extends SingleValueSpanShapeModifier {
	public ScaleModifier(final float pDuration, final float pFrom, final float pTo) {
		this(pDuration, pFrom, pTo, null);
	}

	public ScaleModifier(final float pDuration, final float pFrom, final float pTo, final IShapeModifierListener pShapeModifierListener) {
		super(pDuration, pFrom, pTo, pShapeModifierListener);
	}

	@Override
	protected void onSetValue(final IShape pShape, final float pPercentageDone, final float pValue) {
		pShape.setScale(pValue);
	}

	@Override
	public ScaleModifier clone() {
		return new ScaleModifier(this.mDuration, this.mFrom, this.mTo, this.mShapeModifierListener);
	}
}
