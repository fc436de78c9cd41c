/* Stand-in for AndEngine's ease function type: the share of a change done after pSecondsElapsed of pDuration. */
package org.anddev.andengine.util.modifier.ease;

public interface IEaseFunction {
	public float getPercentageDone(final float pSecondsElapsed, final float pDuration);
}
