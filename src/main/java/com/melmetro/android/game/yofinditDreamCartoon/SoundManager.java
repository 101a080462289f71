package com.melmetro.android.game.yofinditDreamCartoon;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import java.util.HashMap;

/**
 * Sound subsystem.
 */
class SoundManager {

	private Context context;
	private SoundPool soundPool;
	private HashMap sounds;
	private boolean enabled;
	private AudioManager audioManager;

	/**
	 * Creates a SoundManager with the given game context and loads sound
	 * samples.
	 * 
	 * @param gameContext
	 *            context used to load the samples.
	 */
	SoundManager(Context gameContext) {
		context = gameContext;
		enabled = true;
		audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		loadSounds();
	}

	private void loadSounds() {
		// At most 5 sounds play at once.
		soundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
		// Keys 1 to 7 are the ids used by the play helpers; the values are the sample ids returned
		// by SoundPool.
		sounds = new HashMap();
		sounds.put(1, soundPool.load(context, R.raw.sound_good, 1));
		sounds.put(2, soundPool.load(context, R.raw.sound_hurryup, 1));
		sounds.put(3, soundPool.load(context, R.raw.sound_startlevel, 1));
		sounds.put(4, soundPool.load(context, R.raw.sound_levelwon, 1));
		sounds.put(5, soundPool.load(context, R.raw.sound_menupress, 1));
		sounds.put(6, soundPool.load(context, R.raw.sound_wrong, 1));
		sounds.put(7, soundPool.load(context, R.raw.sound_nohighscore, 1));
	}

	/**
	 * Plays the sound sample using the given soundID
	 * {@link SoundManager#playStartLevel}
	 * 
	 * @param soundID
	 *            ID of the sound sample.
	 */
	public void play(int soundID) {
		if (enabled) {
			// Playback follows the music stream volume; for example 6 of 15 gives 0.4.
			float actualVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
			float maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
			float volume = actualVolume / maxVolume;
			// soundID must be one of the keys 1 to 7; any other id yields null, and unboxing it
			// throws NullPointerException.
			soundPool.play((Integer) sounds.get(soundID), volume, volume, 1, 0, 1f);
		}
	}

	/**
	 * Enables the sound interface.
	 * 
	 * @param state
	 *            If <code>true</code> the sounds are on.
	 */
	public void setEnabled(boolean state) {
		// When disabled, play does nothing, but the loaded samples are kept.
		enabled = state;
	}

	public void playStartLevel() {
		play(3);
	}

	public void playHurryUp() {
		play(2);
	}

	public void playGood() {
		play(1);
	}

	public void playLevelWon() {
		play(4);
	}

	public void playMenuPress() {
		play(5);
	}

	public void playWrong() {
		play(6);
	}

	public void playNoHighScore() {
		play(7);
	}
}
