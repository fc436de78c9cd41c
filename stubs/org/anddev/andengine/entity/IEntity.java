/* Stand-in for AndEngine's IEntity: something a layer holds and the engine updates. Nothing is drawn. */
package org.anddev.andengine.entity;

public interface IEntity {
	public boolean isVisible();

	public void setVisible(final boolean pVisible);

	public void onUpdate(final float pSecondsElapsed);
}
