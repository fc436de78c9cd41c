/* Stand-in for the AdMob SDK (an ad service, not rebuilt): offline there is no ad, so each request answers NO_FILL, later, on the main looper. */
package com.google.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.RelativeLayout;

public class AdView extends RelativeLayout implements Ad {
	private AdListener mAdListener;

	public AdView(Activity activity, AdSize adSize, String adUnitId) {
		super(activity);
	}

	public void setAdListener(AdListener adListener) {
		mAdListener = adListener;
	}

	public void loadAd(AdRequest adRequest) {
		new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
			public void run() {
				if(mAdListener != null)
					mAdListener.onFailedToReceiveAd(AdView.this, AdRequest.ErrorCode.NO_FILL);
			}
		}, 1000);
	}
}
