/* Stand-in for AndEngine's AlphaModifier: changes a shape's alpha from one value to another. */
package org.anddev.andengine.entity.shape.modifier;

import org.anddev.andengine.entity.shape.IShape;

public class AlphaModifier extends ShapeModifier {
	private final float mFrom;
	private final float mTo;

	public AlphaModifier(final float pDuration, final float pFrom, final float pTo) {
		this(pDuration, pFrom, pTo, null);
	}

	public AlphaModifier(final float pDuration, final float pFrom, final float pTo, final IShapeModifierListener pShapeModifierListener) {
		super(pDuration, pShapeModifierListener, null);
		this.mFrom = pFrom;
		this.mTo = pTo;
	}

	@Override
	protected void onSetValue(final IShape pShape, final float pPercentageDone) {
		pShape.setAlpha(span(this.mFrom, this.mTo, pPercentageDone));
	}

	@Override
	public AlphaModifier clone() {
		return new AlphaModifier(this.mDuration, this.mFrom, this.mTo, this.mShapeModifierListener);
	}
}
