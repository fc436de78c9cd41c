/* Stand-in for Facebook's Android SDK (a sign-in service, not rebuilt): runs a request later on the main looper and hands its answer to the listener. */
package com.facebook.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

public class AsyncFacebookRunner {
	public interface RequestListener {
		public void onComplete(String response, Object state);

		public void onIOException(IOException e, Object state);
	}

	private final Facebook mFacebook;

	public AsyncFacebookRunner(Facebook facebook) {
		mFacebook = facebook;
	}

	public void logout(final Context context, final RequestListener listener) {
		// The SDK calls these listeners on a background thread. This stub calls them on the main
		// thread.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				try {
					listener.onComplete(mFacebook.logout(context), null);
				} catch(IOException e) {
					listener.onIOException(e, null);
				}
			}
		});
	}

	public void request(final String graphPath, final RequestListener listener) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				try {
					listener.onComplete(mFacebook.request(graphPath), null);
				} catch(IOException e) {
					listener.onIOException(e, null);
				}
			}
		});
	}
}
