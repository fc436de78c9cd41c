/* Stand-in for the InMobi SDK (an ad service, not rebuilt): what an ad view tells its listener. */
package com.inmobi.androidsdk;

public interface IMAdListener {
	public void onShowAdScreen(IMAdView adView);

	public void onDismissAdScreen(IMAdView adView);

	public void onAdRequestCompleted(IMAdView adView);

	public void onAdRequestFailed(IMAdView adView, IMAdRequest.ErrorCode errorCode);

	public void onLeaveApplication(IMAdView adView);
}
