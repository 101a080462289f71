package com.melmetro.android.game.yofinditDreamCartoon;

/**
 * Callbacks for game events.
 */
public interface GameCallback {
	void onLevelAdvance();

	/**
	 * Each pointer callback carries the touch position and a radius.
	 */
	void onPointerDown(float x, float y, int radius);

	void onPointerUp(float x, float y, int radius);

	void onPause();
}
