/* Stand-in for AndEngine's SequenceShapeModifier: runs its modifiers one after another, time left over by one going to the next. */
package org.anddev.andengine.entity.shape.modifier;

import org.anddev.andengine.entity.shape.IShape;
import org.anddev.andengine.util.modifier.IModifier;

public class SequenceShapeModifier implements IShapeModifier {
	public interface ISubSequenceShapeModifierListener {
		public void onSubSequenceFinished(final IModifier<IShape> pModifier, final IShape pItem, final int pIndex);
	}

	private final IShapeModifierListener mShapeModifierListener;
	private final ISubSequenceShapeModifierListener mSubSequenceShapeModifierListener;
	private final IShapeModifier[] mShapeModifiers;
	private int mCurrentIndex;
	private boolean mFinished;

	public SequenceShapeModifier(final IShapeModifier... pShapeModifiers) {
		this(null, null, pShapeModifiers);
	}

	public SequenceShapeModifier(final IShapeModifierListener pShapeModifierListener, final IShapeModifier... pShapeModifiers) {
		this(pShapeModifierListener, null, pShapeModifiers);
	}

	public SequenceShapeModifier(final IShapeModifierListener pShapeModifierListener, final ISubSequenceShapeModifierListener pSubSequenceShapeModifierListener, final IShapeModifier... pShapeModifiers) {
		this.mShapeModifierListener = pShapeModifierListener;
		this.mSubSequenceShapeModifierListener = pSubSequenceShapeModifierListener;
		this.mShapeModifiers = pShapeModifiers;
	}

	@Override
	public float onUpdate(final float pSecondsElapsed, final IShape pShape) {
		float remaining = pSecondsElapsed;
		while(!this.mFinished) {
			final IShapeModifier current = this.mShapeModifiers[this.mCurrentIndex];
			remaining -= current.onUpdate(remaining, pShape);
			if(!current.isFinished()) {
				break;
			}
			if(this.mSubSequenceShapeModifierListener != null) {
				this.mSubSequenceShapeModifierListener.onSubSequenceFinished(current, pShape, this.mCurrentIndex);
			}
			if(++this.mCurrentIndex == this.mShapeModifiers.length) {
				this.mFinished = true;
				if(this.mShapeModifierListener != null) {
					this.mShapeModifierListener.onModifierFinished(this, pShape);
				}
			} else if(remaining <= 0) {
				break;
			}
		}
		return pSecondsElapsed - remaining;
	}

	@Override
	public boolean isFinished() {
		return this.mFinished;
	}

	@Override
	public void reset() {
		this.mCurrentIndex = 0;
		this.mFinished = false;
		for(final IShapeModifier modifier : this.mShapeModifiers) {
			modifier.reset();
		}
	}

	@Override
	public SequenceShapeModifier clone() {
		final IShapeModifier[] clones = new IShapeModifier[this.mShapeModifiers.length];
		for(int i = 0; i < clones.length; i++) {
			clones[i] = this.mShapeModifiers[i].clone();
		}
		return new SequenceShapeModifier(this.mShapeModifierListener, this.mSubSequenceShapeModifierListener, clones);
	}
}
