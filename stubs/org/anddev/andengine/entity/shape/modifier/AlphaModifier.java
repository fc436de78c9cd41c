/* Stand-in for AndEngine's AlphaModifier: changes a shape's alpha from one value to another. */
package org.anddev.andengine.entity.shape.modifier;

import org.anddev.andengine.entity.shape.IShape;

public class AlphaModifier extends SingleValueSpanShapeModifier {
	public AlphaModifier(final float pDuration, final float pFrom, final float pTo) {
		this(pDuration, pFrom, pTo, null);
	}

	public AlphaModifier(final float pDuration, final float pFrom, final float pTo, final IShapeModifierListener pShapeModifierListener) {
		super(pDuration, pFrom, pTo, pShapeModifierListener);
	}

	@Override
	protected void onSetValue(final IShape pShape, final float pPercentageDone, final float pValue) {
		pShape.setAlpha(pValue);
	}

	@Override
	public AlphaModifier clone() {
		return new AlphaModifier(this.mDuration, this.mFrom, this.mTo, this.mShapeModifierListener);
	}
}
