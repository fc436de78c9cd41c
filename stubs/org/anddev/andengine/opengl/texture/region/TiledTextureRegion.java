/* Stand-in for AndEngine's TiledTextureRegion: a region cut into columns and rows of tiles, with the tile in use. */
package org.anddev.andengine.opengl.texture.region;

import org.anddev.andengine.opengl.texture.Texture;

public class TiledTextureRegion extends TextureRegion {
	private final int mTileColumns;
	private final int mTileRows;
	private int mCurrentTileIndex;

	public TiledTextureRegion(final Texture pTexture, final int pTexturePositionX, final int pTexturePositionY, final int pWidth, final int pHeight, final int pTileColumns, final int pTileRows) {
		super(pTexture, pTexturePositionX, pTexturePositionY, pWidth, pHeight);
		this.mTileColumns = pTileColumns;
		this.mTileRows = pTileRows;
	}

	public int getTileWidth() {
		return this.mWidth / this.mTileColumns;
	}

	public int getTileHeight() {
		return this.mHeight / this.mTileRows;
	}

	public int getCurrentTileIndex() {
		return this.mCurrentTileIndex;
	}

	/**
	 * Only stores the index; AndEngine's also moves the region's texture coordinates to that tile.
	 */
	public void setCurrentTileIndex(final int pTileIndex) {
		this.mCurrentTileIndex = pTileIndex;
	}

	@Override
	public TiledTextureRegion clone() {
		final TiledTextureRegion clone = new TiledTextureRegion(this.mTexture, this.mTexturePositionX, this.mTexturePositionY, this.mWidth, this.mHeight, this.mTileColumns, this.mTileRows);
		clone.setCurrentTileIndex(this.mCurrentTileIndex);
		return clone;
	}
}
