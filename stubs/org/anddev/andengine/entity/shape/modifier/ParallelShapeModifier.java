/* Stand-in for AndEngine's ParallelShapeModifier: runs its modifiers together until the longest ends. */
package org.anddev.andengine.entity.shape.modifier;

import org.anddev.andengine.entity.shape.IShape;

public class ParallelShapeModifier implements IShapeModifier {
	private final IShapeModifierListener mShapeModifierListener;
	private final IShapeModifier[] mShapeModifiers;
	private boolean mFinished;

	public ParallelShapeModifier(final IShapeModifier... pShapeModifiers) {
		this(null, pShapeModifiers);
	}

	public ParallelShapeModifier(final IShapeModifierListener pShapeModifierListener, final IShapeModifier... pShapeModifiers) {
		this.mShapeModifierListener = pShapeModifierListener;
		this.mShapeModifiers = pShapeModifiers;
	}

	@Override
	public float onUpdate(final float pSecondsElapsed, final IShape pShape) {
		if(this.mFinished) {
			return 0;
		}
		float used = 0;
		boolean allFinished = true;
		for(final IShapeModifier modifier : this.mShapeModifiers) {
			used = Math.max(used, modifier.onUpdate(pSecondsElapsed, pShape));
			allFinished &= modifier.isFinished();
		}
		if(!allFinished) {
			return pSecondsElapsed;
		}
		this.mFinished = true;
		if(this.mShapeModifierListener != null) {
			this.mShapeModifierListener.onModifierFinished(this, pShape);
		}
		return used;
	}

	@Override
	public boolean isFinished() {
		return this.mFinished;
	}

	@Override
	public void reset() {
		this.mFinished = false;
		for(final IShapeModifier modifier : this.mShapeModifiers) {
			modifier.reset();
		}
	}

	@Override
	public ParallelShapeModifier clone() {
		final IShapeModifier[] clones = new IShapeModifier[this.mShapeModifiers.length];
		for(int i = 0; i < clones.length; i++) {
			clones[i] = this.mShapeModifiers[i].clone();
		}
		return new ParallelShapeModifier(this.mShapeModifierListener, clones);
	}
}
