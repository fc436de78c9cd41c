/* Stand-in for AndEngine's LoopShapeModifier: repeats its modifier without end. */
package org.anddev.andengine.entity.shape.modifier;

import org.anddev.andengine.entity.shape.IShape;

public class LoopShapeModifier implements IShapeModifier {
	private final IShapeModifier mShapeModifier;

	public LoopShapeModifier(final IShapeModifier pShapeModifier) {
		this.mShapeModifier = pShapeModifier;
	}

	@Override
	public float onUpdate(final float pSecondsElapsed, final IShape pShape) {
		float remaining = pSecondsElapsed;
		while(remaining > 0) {
			final float used = this.mShapeModifier.onUpdate(remaining, pShape);
			remaining -= used;
			if(this.mShapeModifier.isFinished()) {
				this.mShapeModifier.reset();
			} else if(used == 0) {
				break;
			}
		}
		return pSecondsElapsed;
	}

	@Override
	public boolean isFinished() {
		return false;
	}

	@Override
	public void reset() {
		this.mShapeModifier.reset();
	}

	@Override
	public LoopShapeModifier clone() {
		return new LoopShapeModifier(this.mShapeModifier.clone());
	}
}
