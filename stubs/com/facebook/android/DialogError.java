/* Stand-in for Facebook's Android SDK (a sign-in service, not rebuilt): an error of a dialog. */
package com.facebook.android;

public class DialogError extends Throwable {
	private static final long serialVersionUID = 1L;

	/**
	 * This stub drops errorCode and failingUrl. The SDK's DialogError keeps them.
	 */
	public DialogError(String message, int errorCode, String failingUrl) {
		super(message);
	}
}
