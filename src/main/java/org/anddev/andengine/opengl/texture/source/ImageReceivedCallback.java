/*
 * Receives a Bitmap together with the URL it came from.
 */
package org.anddev.andengine.opengl.texture.source;

import android.graphics.Bitmap;

import java.net.URL;

public interface ImageReceivedCallback {
	public void onImageReceived(URL aImageUrl, Bitmap aBitMap);
}
