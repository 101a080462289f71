package com.melmetro.android.game.yofinditDreamCartoon;

/**
 * Callbacks for game events.
 */
public interface GameCallback {
	void onLevelAdvance();

	/**
	 * A tap that found a difference, or missed, carries the touch position and the count of
	 * differences still hidden.
	 */
	void onHit(float x, float y, int remaining);

	void onMiss(float x, float y, int remaining);

	void onPause();
}
