/* Stand-in for the InMobi SDK (an ad service, not rebuilt): offline there is no ad, so each request answers NO_FILL, later, on the main looper. */
package com.inmobi.androidsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.RelativeLayout;

public class IMAdView extends RelativeLayout {
	private IMAdListener mIMAdListener;

	public IMAdView(Activity activity, int adUnit, String appId) {
		super(activity);
	}

	public void setIMAdRequest(IMAdRequest request) {
	}

	public void setIMAdListener(IMAdListener listener) {
		mIMAdListener = listener;
	}

	/**
	 * Ignored here, so no ad view ever refreshes, unlike the SDK.
	 */
	public void setRefreshInterval(int seconds) {
	}

	public void loadNewAd(IMAdRequest request) {
		new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
			public void run() {
				if(mIMAdListener != null)
					mIMAdListener.onAdRequestFailed(IMAdView.this, IMAdRequest.ErrorCode.NO_FILL);
			}
		}, 1000);
	}
}
