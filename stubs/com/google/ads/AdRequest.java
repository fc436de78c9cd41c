/* Stand-in for the AdMob SDK (an ad service, not rebuilt): a request and its error codes. */
package com.google.ads;

public class AdRequest {
	public enum ErrorCode {
		NO_FILL
	}
}
