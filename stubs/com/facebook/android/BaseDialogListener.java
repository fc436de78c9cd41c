/* Stand-in for the Facebook SDK's example helper: a dialog listener that logs its errors. */
package com.facebook.android;

import android.util.Log;

public abstract class BaseDialogListener implements Facebook.DialogListener {
	public void onFacebookError(FacebookError e) {
		Log.e("Facebook", e.getMessage());
	}

	public void onError(DialogError e) {
		Log.e("Facebook", e.getMessage());
	}

	public void onCancel() {
	}
}
