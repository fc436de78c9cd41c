/* Stand-in for AndEngine's ScaleModifier: changes a shape's scale from one value to another. */
package org.anddev.andengine.entity.shape.modifier;

import org.anddev.andengine.entity.shape.IShape;

public class ScaleModifier extends ShapeModifier {
	private final float mFrom;
	private final float mTo;

	public ScaleModifier(final float pDuration, final float pFrom, final float pTo) {
		this(pDuration, pFrom, pTo, null);
	}

	public ScaleModifier(final float pDuration, final float pFrom, final float pTo, final IShapeModifierListener pShapeModifierListener) {
		super(pDuration, pShapeModifierListener, null);
		this.mFrom = pFrom;
		this.mTo = pTo;
	}

	@Override
	protected void onSetValue(final IShape pShape, final float pPercentageDone) {
		pShape.setScale(span(this.mFrom, this.mTo, pPercentageDone));
	}

	@Override
	public ScaleModifier clone() {
		return new ScaleModifier(this.mDuration, this.mFrom, this.mTo, this.mShapeModifierListener);
	}
}
