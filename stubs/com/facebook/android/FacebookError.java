/* Stand-in for Facebook's Android SDK (a sign-in service, not rebuilt): an error that the service answers. */
package com.facebook.android;

public class FacebookError extends Throwable {
	private static final long serialVersionUID = 1L;

	public FacebookError(String message) {
		super(message);
	}
}
