/*
 * Supplies a texture bitmap from an image URL. The constructor records the size of an optional
 * Bitmap, or 0 by 0 when it is null. onLoadBitmap ignores that Bitmap and downloads and decodes
 * the URL on every call, falling back to a blank bitmap of the recorded size on a read error.
 */
package org.anddev.andengine.opengl.texture.source;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class BitmapTextureSource implements ITextureSource{
	/**
	 * Read on every onLoadBitmap call.
	 */
	URL m_URL;
	// ===========================================================
	// Fields
	// ===========================================================

	private Bitmap mBitmap;
	/**
	 * Fixed at construction, so getWidth and getHeight report the given bitmap's size even if the
	 * downloaded image differs.
	 */
	private int mWidth;
	private int mHeight;

	// ===========================================================
	// Constructors
	// ===========================================================

	public BitmapTextureSource(URL aImageUrl, Bitmap pBitmap) {
		m_URL = aImageUrl;
		this.mBitmap = pBitmap;
		if(mBitmap != null) {
			this.mWidth = mBitmap.getWidth();
			this.mHeight = mBitmap.getHeight();
		}
		else {
			this.mWidth = 0;
			this.mHeight = 0;
			Log.v("LogTest", String.format("BitmapTextureSource width:%d, height: %d ", mWidth, mHeight));
		}
	}

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================

	@Override
	public BitmapTextureSource clone() {
		// The copy shares the same URL and Bitmap objects and recomputes the size from them.
		return new BitmapTextureSource(this.m_URL, this.mBitmap);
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
		Bitmap aBitmap;
		BitmapFactory.Options decodeOpts = new BitmapFactory.Options();
		// Requests 32-bit pixels with alpha.
		decodeOpts.inPreferredConfig = Bitmap.Config.ARGB_8888;

		try {
			InputStream pStream = m_URL.openConnection().getInputStream();
			// decodeStream returns null for undecodable data, and that null is returned unchanged.
			aBitmap = BitmapFactory.decodeStream(pStream, null, decodeOpts);
			pStream.close();
		}
		catch (IOException ex) {
			Log.v("LogTest", ex.getMessage());
			// A read error yields a blank bitmap of the stored size, e.g. 64 by 32 gives an empty
			// 64 by 32 image; a 0 by 0 size, which a bitmap can't have, gives 1 by 1.
			aBitmap = Bitmap.createBitmap(Math.max(this.mWidth, 1), Math.max(this.mHeight, 1), Bitmap.Config.ARGB_8888);
		}

		return aBitmap;
	}
}
