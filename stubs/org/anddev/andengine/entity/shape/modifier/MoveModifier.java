/* Stand-in for AndEngine's MoveModifier: takes fromX, toX, fromY, toY. */
package org.anddev.andengine.entity.shape.modifier;

import org.anddev.andengine.entity.shape.IShape;
import org.anddev.andengine.util.modifier.ease.IEaseFunction;

public class MoveModifier extends ShapeModifier {
	private final float mFromX;
	private final float mToX;
	private final float mFromY;
	private final float mToY;

	public MoveModifier(final float pDuration, final float pFromX, final float pToX, final float pFromY, final float pToY, final IEaseFunction pEaseFunction) {
		this(pDuration, pFromX, pToX, pFromY, pToY, null, pEaseFunction);
	}

	public MoveModifier(final float pDuration, final float pFromX, final float pToX, final float pFromY, final float pToY, final IShapeModifierListener pShapeModifierListener, final IEaseFunction pEaseFunction) {
		super(pDuration, pShapeModifierListener, pEaseFunction);
		this.mFromX = pFromX;
		this.mToX = pToX;
		this.mFromY = pFromY;
		this.mToY = pToY;
	}

	@Override
	protected void onSetValue(final IShape pShape, final float pPercentageDone) {
		pShape.setPosition(span(this.mFromX, this.mToX, pPercentageDone), span(this.mFromY, this.mToY, pPercentageDone));
	}

	@Override
	public MoveModifier clone() {
		return new MoveModifier(this.mDuration, this.mFromX, this.mToX, this.mFromY, this.mToY, this.mShapeModifierListener, this.mEaseFunction);
	}
}
