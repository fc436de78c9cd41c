/* Stand-in for AndEngine's TextureRegionFactory: places a source in a texture and gives its region. */
package org.anddev.andengine.opengl.texture.region;

import android.content.Context;

import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.source.AssetTextureSource;
import org.anddev.andengine.opengl.texture.source.ITextureSource;
import org.anddev.andengine.opengl.texture.source.ResourceTextureSource;

public class TextureRegionFactory {
	public static TextureRegion extractFromTexture(final Texture pTexture, final int pTexturePositionX, final int pTexturePositionY, final int pWidth, final int pHeight) {
		return new TextureRegion(pTexture, pTexturePositionX, pTexturePositionY, pWidth, pHeight);
	}

	/**
	 * The path is used as given; AndEngine's factory first prepends the base path set with
	 * setAssetBasePath, which this stub lacks.
	 */
	public static TextureRegion createFromAsset(final Texture pTexture, final Context pContext, final String pAssetPath, final int pTexturePositionX, final int pTexturePositionY) {
		return createFromSource(pTexture, new AssetTextureSource(pContext, pAssetPath), pTexturePositionX, pTexturePositionY);
	}

	public static TextureRegion createFromResource(final Texture pTexture, final Context pContext, final int pDrawableResourceID, final int pTexturePositionX, final int pTexturePositionY) {
		return createFromSource(pTexture, new ResourceTextureSource(pContext, pDrawableResourceID), pTexturePositionX, pTexturePositionY);
	}

	public static TextureRegion createFromSource(final Texture pTexture, final ITextureSource pTextureSource, final int pTexturePositionX, final int pTexturePositionY) {
		pTexture.addTextureSource(pTextureSource, pTexturePositionX, pTexturePositionY);
		return new TextureRegion(pTexture, pTexturePositionX, pTexturePositionY, pTextureSource.getWidth(), pTextureSource.getHeight());
	}
}
