/* Stand-in for AndEngine's Entity: visibility and the update call. An entity is updated whether it is visible or not. */
package org.anddev.andengine.entity;

public abstract class Entity implements IEntity {
	private boolean mVisible = true;

	@Override
	public boolean isVisible() {
		return this.mVisible;
	}

	@Override
	public void setVisible(final boolean pVisible) {
		this.mVisible = pVisible;
	}

	@Override
	public final void onUpdate(final float pSecondsElapsed) {
		this.onManagedUpdate(pSecondsElapsed);
	}

	protected abstract void onManagedUpdate(final float pSecondsElapsed);
}
