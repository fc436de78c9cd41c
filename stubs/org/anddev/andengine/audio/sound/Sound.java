/* Stand-in for AndEngine's Sound: one loaded sound of a SoundPool. */
package org.anddev.andengine.audio.sound;

public class Sound {
	private final SoundManager mSoundManager;
	private final int mSoundID;

	Sound(final SoundManager pSoundManager, final int pSoundID) {
		this.mSoundManager = pSoundManager;
		this.mSoundID = pSoundID;
	}

	public void play() {
		this.mSoundManager.getSoundPool().play(this.mSoundID, 1, 1, 1, 0, 1);
	}
}
