/* Stand-in for AndEngine's SoundFactory: loads an asset into the SoundPool and closes its descriptor; a missing asset throws IOException. */
package org.anddev.andengine.audio.sound;

import android.content.Context;
import android.content.res.AssetFileDescriptor;

import java.io.IOException;

public class SoundFactory {
	public static Sound createSoundFromAsset(final SoundManager pSoundManager, final Context pContext, final String pAssetPath) throws IOException {
		try(final AssetFileDescriptor assetFileDescriptor = pContext.getAssets().openFd(pAssetPath)) {
			return new Sound(pSoundManager, pSoundManager.getSoundPool().load(assetFileDescriptor, 1));
		}
	}
}
