/* Stand-in for AndEngine's TouchEvent: a touch in the camera's (scene) coordinates. */
package org.anddev.andengine.input.touch;

import android.view.MotionEvent;

/**
 * AndEngine's TouchEvent also has ACTION_MOVE and ACTION_CANCEL; not here.
 */
public class TouchEvent {
	public static final int ACTION_DOWN = MotionEvent.ACTION_DOWN;
	public static final int ACTION_UP = MotionEvent.ACTION_UP;

	private final float mX;
	private final float mY;
	private final int mAction;

	public TouchEvent(final float pX, final float pY, final int pAction) {
		this.mX = pX;
		this.mY = pY;
		this.mAction = pAction;
	}

	public float getX() {
		return this.mX;
	}

	public float getY() {
		return this.mY;
	}

	public int getAction() {
		return this.mAction;
	}
}
