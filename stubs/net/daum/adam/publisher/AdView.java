/* Stand-in for the Ad@m SDK (an ad service, not rebuilt): a request starts when the view is attached or resumed; offline there is no ad, so it answers AD_DOWNLOAD_ERROR_NOAD, later, on the main looper. */
package net.daum.adam.publisher;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.RelativeLayout;

import net.daum.adam.publisher.impl.AdError;

public class AdView extends RelativeLayout {
	public interface OnAdClickedListener {
		public void OnAdClicked();
	}

	public interface OnAdFailedListener {
		public void OnAdFailed(AdError error, String message);
	}

	public interface OnAdLoadedListener {
		public void OnAdLoaded();
	}

	public interface OnAdWillLoadListener {
		public void OnAdWillLoad(String url);
	}

	public interface OnAdClosedListener {
		public void OnAdClosed();
	}

	public enum AnimationType {
		NONE
	}

	private OnAdFailedListener mOnAdFailedListener;
	private boolean mPaused;

	public AdView(Context context) {
		super(context);
	}

	/**
	 * This stub drops the click, loaded, will-load and closed listeners, so none is ever called,
	 * unlike the Ad@m SDK.
	 */
	public void setOnAdClickedListener(OnAdClickedListener listener) {
	}

	public void setOnAdFailedListener(OnAdFailedListener listener) {
		mOnAdFailedListener = listener;
	}

	public void setOnAdLoadedListener(OnAdLoadedListener listener) {
	}

	public void setOnAdWillLoadListener(OnAdWillLoadListener listener) {
	}

	public void setOnAdClosedListener(OnAdClosedListener listener) {
	}

	public void setClientId(String clientId) {
	}

	public void setRequestInterval(int seconds) {
	}

	public void setAnimationType(AnimationType type) {
	}

	public void pause() {
		mPaused = true;
	}

	public void resume() {
		mPaused = false;
		request();
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if(!mPaused)
			request();
	}

	private void request() {
		new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
			public void run() {
				if(mOnAdFailedListener != null && !mPaused)
					mOnAdFailedListener.OnAdFailed(AdError.AD_DOWNLOAD_ERROR_NOAD, "no ad");
			}
		}, 1000);
	}
}
