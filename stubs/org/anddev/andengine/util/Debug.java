/* Stand-in for AndEngine's Debug (AndEngine is not served by any registry here): logs through android.util.Log. */
package org.anddev.andengine.util;

import android.util.Log;

public class Debug {
	public static void e(final String pMessage, final Throwable pThrowable) {
		Log.e("AndEngine", pMessage, pThrowable);
	}
}
