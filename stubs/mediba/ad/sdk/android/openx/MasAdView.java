/* Stand-in for the AdMaker SDK (an ad service, not rebuilt): requests run while the view is attached and not stopped; offline there is no ad, so it answers onFailedToReceiveAd, later, on the main looper. */
package mediba.ad.sdk.android.openx;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.RelativeLayout;

public class MasAdView extends RelativeLayout {
	private MasAdListener mAdListener;
	private boolean mStopped;

	public MasAdView(Context context) {
		super(context);
	}

	public void setAuid(String auid) {
	}

	public void setAdListener(MasAdListener listener) {
		mAdListener = listener;
	}

	public boolean isStopped() {
		return mStopped;
	}

	public void start() {
		mStopped = false;
		request();
	}

	public void stop() {
		mStopped = true;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if(!mStopped)
			request();
	}

	private void request() {
		new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
			public void run() {
				if(mAdListener != null && !mStopped)
					mAdListener.onFailedToReceiveAd();
			}
		}, 1000);
	}
}
