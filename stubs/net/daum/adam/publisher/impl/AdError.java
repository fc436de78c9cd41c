/* Stand-in for the Ad@m SDK (an ad service, not rebuilt): its error codes. */
package net.daum.adam.publisher.impl;

public enum AdError {
	AD_DOWNLOAD_ERROR_NOAD
}
