/* Stand-in for AndEngine's AnimatedSprite: steps through tiles with a time for each frame. */
package org.anddev.andengine.entity.sprite;

import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class AnimatedSprite extends TiledSprite {
	private long[] mFrameDurations;
	private int mFirstTileIndex;
	private boolean mLoop;
	private boolean mAnimationRunning;
	private long mAnimationProgress;

	public AnimatedSprite(final float pX, final float pY, final TiledTextureRegion pTiledTextureRegion) {
		super(pX, pY, pTiledTextureRegion);
	}

	public AnimatedSprite animate(final long[] pFrameDurations, final int pFirstTileIndex, final int pLastTileIndex, final boolean pLoop) {
		if(pLastTileIndex - pFirstTileIndex + 1 != pFrameDurations.length) {
			throw new IllegalArgumentException("pFrameDurations must have the length of the tile range");
		}
		this.mFrameDurations = pFrameDurations;
		this.mFirstTileIndex = pFirstTileIndex;
		this.mLoop = pLoop;
		this.mAnimationProgress = 0;
		this.mAnimationRunning = true;
		this.setCurrentTileIndex(pFirstTileIndex);
		return this;
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		if(!this.mAnimationRunning) {
			return;
		}
		long total = 0;
		for(final long duration : this.mFrameDurations) {
			total += duration;
		}
		this.mAnimationProgress += (long)(pSecondsElapsed * 1000);
		if(this.mAnimationProgress >= total) {
			if(!this.mLoop) {
				this.mAnimationRunning = false;
				this.setCurrentTileIndex(this.mFirstTileIndex + this.mFrameDurations.length - 1);
				return;
			}
			this.mAnimationProgress %= total;
		}
		long time = this.mAnimationProgress;
		int frame = 0;
		while(time >= this.mFrameDurations[frame]) {
			time -= this.mFrameDurations[frame++];
		}
		this.setCurrentTileIndex(this.mFirstTileIndex + frame);
	}
}
