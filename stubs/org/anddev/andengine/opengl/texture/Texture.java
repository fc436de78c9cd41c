/* Stand-in for AndEngine's Texture: a power-of-two area that holds texture sources, each inside its bounds. Loading it decodes every source's bitmap. */
package org.anddev.andengine.opengl.texture;

import android.graphics.Bitmap;

import java.util.ArrayList;

import org.anddev.andengine.opengl.texture.source.ITextureSource;

public class Texture {
	private final int mWidth;
	private final int mHeight;
	private final ArrayList<ITextureSource> mTextureSources = new ArrayList<ITextureSource>();

	/**
	 * The options are ignored in this stub.
	 */
	public Texture(final int pWidth, final int pHeight, final TextureOptions pTextureOptions) {
		if(Integer.bitCount(pWidth) != 1 || Integer.bitCount(pHeight) != 1) {
			throw new IllegalArgumentException("Width and height of a Texture must be a power of 2!");
		}
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	public void addTextureSource(final ITextureSource pTextureSource, final int pTexturePositionX, final int pTexturePositionY) {
		if(pTexturePositionX < 0 || pTexturePositionY < 0 || pTexturePositionX + pTextureSource.getWidth() > this.mWidth || pTexturePositionY + pTextureSource.getHeight() > this.mHeight) {
			throw new IllegalArgumentException("Supplied TextureSource must not exceed bounds of Texture.");
		}
		this.mTextureSources.add(pTextureSource);
	}

	/**
	 * Decodes each source and checks it for null, but, unlike AndEngine, uploads nothing to
	 * OpenGL.
	 */
	void loadToHardware() {
		for(final ITextureSource textureSource : this.mTextureSources) {
			final Bitmap bitmap = textureSource.onLoadBitmap();
			if(bitmap == null) {
				throw new IllegalArgumentException("TextureSource: " + textureSource + " returned a null Bitmap.");
			}
		}
	}
}
