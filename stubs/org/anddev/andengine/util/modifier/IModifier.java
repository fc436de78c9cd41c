/* Stand-in for AndEngine's IModifier: a change of an item over time, run by the engine's updates. */
package org.anddev.andengine.util.modifier;

public interface IModifier<T> extends Cloneable {
	/** Advances by up to pSecondsElapsed and returns the seconds it used (less once it finishes). */
	public float onUpdate(final float pSecondsElapsed, final T pItem);

	public boolean isFinished();

	public void reset();

	public IModifier<T> clone();
}
