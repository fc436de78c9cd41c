/* Stand-in for AndEngine's ResourceTextureSource: a drawable resource, unscaled, opened for its size when made and for its pixels when loaded. */
package org.anddev.andengine.opengl.texture.source;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class ResourceTextureSource implements ITextureSource {
	private final Context mContext;
	private final int mDrawableResourceID;
	private final int mWidth;
	private final int mHeight;

	public ResourceTextureSource(final Context pContext, final int pDrawableResourceID) {
		this.mContext = pContext;
		this.mDrawableResourceID = pDrawableResourceID;
		final BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
		decodeOptions.inJustDecodeBounds = true;
		decodeOptions.inScaled = false;
		BitmapFactory.decodeResource(pContext.getResources(), pDrawableResourceID, decodeOptions);
		this.mWidth = decodeOptions.outWidth;
		this.mHeight = decodeOptions.outHeight;
	}

	@Override
	public int getWidth() {
		return this.mWidth;
	}

	@Override
	public int getHeight() {
		return this.mHeight;
	}

	/**
	 * Sets no preferred config, unlike AndEngine's, which asks for ARGB_8888.
	 */
	@Override
	public Bitmap onLoadBitmap() {
		final BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
		decodeOptions.inScaled = false;
		return BitmapFactory.decodeResource(this.mContext.getResources(), this.mDrawableResourceID, decodeOptions);
	}
}
