/* Stand-in for the InMobi SDK (an ad service, not rebuilt): a request and its error codes. */
package com.inmobi.androidsdk;

public class IMAdRequest {
	public enum ErrorCode {
		NO_FILL
	}
}
