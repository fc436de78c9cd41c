/* Stand-in for the Facebook SDK's example helper: a request listener that logs its errors. */
package com.facebook.android;

import android.util.Log;

import java.io.IOException;

public abstract class BaseRequestListener implements AsyncFacebookRunner.RequestListener {
	public void onIOException(IOException e, Object state) {
		Log.e("Facebook", e.getMessage());
	}
}
