/* Stand-in for the AdMaker SDK (an ad service, not rebuilt): what an ad view tells its listener. */
package mediba.ad.sdk.android.openx;

public abstract class MasAdListener {
	public abstract void onReceiveAd();

	public abstract void onFailedToReceiveAd();

	public abstract void onReceiveRefreshedAd();

	public abstract void onFailedToReceiveRefreshedAd();
}
