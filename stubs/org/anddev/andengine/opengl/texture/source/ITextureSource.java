/* Stand-in for AndEngine's ITextureSource: a picture of a known size that can be loaded. */
package org.anddev.andengine.opengl.texture.source;

import android.graphics.Bitmap;

public interface ITextureSource {
	public int getWidth();

	public int getHeight();

	public Bitmap onLoadBitmap();
}
