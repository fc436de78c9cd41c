/* Stand-in for AndEngine's EaseLinear: an even change over the duration. */
package org.anddev.andengine.util.modifier.ease;

public class EaseLinear implements IEaseFunction {
	private static EaseLinear INSTANCE;

	public static EaseLinear getInstance() {
		if(INSTANCE == null) {
			INSTANCE = new EaseLinear();
		}
		return INSTANCE;
	}

	@Override
	public float getPercentageDone(final float pSecondsElapsed, final float pDuration) {
		return pSecondsElapsed / pDuration;
	}
}
