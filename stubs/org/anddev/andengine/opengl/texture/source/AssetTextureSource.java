/* Stand-in for AndEngine's AssetTextureSource: a picture in the assets, opened for its size when made and for its pixels when loaded. */
package org.anddev.andengine.opengl.texture.source;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import org.anddev.andengine.util.Debug;

public class AssetTextureSource implements ITextureSource {
	private final Context mContext;
	private final String mAssetPath;
	private final int mWidth;
	private final int mHeight;

	public AssetTextureSource(final Context pContext, final String pAssetPath) {
		this.mContext = pContext;
		this.mAssetPath = pAssetPath;
		final BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
		decodeOptions.inJustDecodeBounds = true;
		this.decode(decodeOptions);
		this.mWidth = decodeOptions.outWidth;
		this.mHeight = decodeOptions.outHeight;
	}

	private Bitmap decode(final BitmapFactory.Options pOptions) {
		try {
			final InputStream in = this.mContext.getAssets().open(this.mAssetPath);
			try {
				return BitmapFactory.decodeStream(in, null, pOptions);
			} finally {
				in.close();
			}
		} catch (final IOException e) {
			Debug.e("Failed loading Bitmap in AssetTextureSource. AssetPath: " + this.mAssetPath, e);
			return null;
		}
	}

	@Override
	public int getWidth() {
		return this.mWidth;
	}

	@Override
	public int getHeight() {
		return this.mHeight;
	}

	@Override
	public Bitmap onLoadBitmap() {
		// Decodes with default options; AndEngine's version asks BitmapFactory for ARGB_8888.
		return this.decode(new BitmapFactory.Options());
	}

	@Override
	public String toString() {
		return "AssetTextureSource(" + this.mAssetPath + ")";
	}
}
