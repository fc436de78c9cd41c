/*
 * Loads the game's eight sound effects from assets into a static array indexed by the SND_
 * constants, and plays them on request unless sound has been switched off.
 */
package com.sybetro.b1to50;

import java.io.IOException;

import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.audio.sound.SoundFactory;
import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.util.Debug;

public class SoundModule {
	/**
	 * Static, so constructing another SoundModule replaces the sounds that every instance plays.
	 */
	public static Sound[] sound;
	
	/**
	 * Indices into sound; they are instance fields, so using them needs a SoundModule, and SND_MAX
	 * is the array length.
	 */
	public final int SND_BUTTON	= 0;
	public final int SND_O		= 1;
	public final int SND_X		= 2;
	public final int SND_READY	= 3;
	public final int SND_GO		= 4;
	public final int SND_CLOCK	= 5;
	public final int SND_END	= 6;
	public final int SND_STAR	= 7;
	public final int SND_MAX	= 8;
	
	boolean	m_bOnOff = true;
	
	public SoundModule( Engine mEngine ) {
		sound = new Sound[SND_MAX];
		
		// All loads share one try, so if an asset fails the error is logged and that slot and
		// every later one stay null.
		try
		{
			sound[SND_BUTTON] = SoundFactory.createSoundFromAsset( mEngine.getSoundManager(), GameActivity.s_pGameActivity, "Sound/button.mp3");
			
			sound[SND_O]	= SoundFactory.createSoundFromAsset( mEngine.getSoundManager(), GameActivity.s_pGameActivity, "Sound/o.mp3");
			sound[SND_X]	= SoundFactory.createSoundFromAsset( mEngine.getSoundManager(), GameActivity.s_pGameActivity, "Sound/x.mp3");
			sound[SND_READY]= SoundFactory.createSoundFromAsset( mEngine.getSoundManager(), GameActivity.s_pGameActivity, "Sound/ready.mp3");
			sound[SND_GO]	= SoundFactory.createSoundFromAsset( mEngine.getSoundManager(), GameActivity.s_pGameActivity, "Sound/go.mp3");
			sound[SND_CLOCK]= SoundFactory.createSoundFromAsset( mEngine.getSoundManager(), GameActivity.s_pGameActivity, "Sound/clock.mp3");
			sound[SND_END]	= SoundFactory.createSoundFromAsset( mEngine.getSoundManager(), GameActivity.s_pGameActivity, "Sound/end.mp3");
			sound[SND_STAR]	= SoundFactory.createSoundFromAsset( mEngine.getSoundManager(), GameActivity.s_pGameActivity, "Sound/star.mp3");
		}
		catch (final IOException e) 
		{
			Debug.e( "Error", e );
		}
	}
	
	public void Play( int iIndex ) {
		// Only indices below SND_MAX pass, and nothing plays while the flag is off.
		if( m_bOnOff&&iIndex<SND_MAX )
			sound[iIndex].play();
	}
	
	public void OnOff( boolean bOnOff ) {
		// Gates only later Play calls.
		m_bOnOff = bOnOff;
	}
	
}
