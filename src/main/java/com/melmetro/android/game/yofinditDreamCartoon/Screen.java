package com.melmetro.android.game.yofinditDreamCartoon;

import android.graphics.Canvas;
import android.view.KeyEvent;
import android.view.MotionEvent;

/**
 * Base class for all different displays.
 * 
 */
abstract class Screen {
	/**
	 * A new screen's state starts at 0, so it is running unless it is set otherwise. GameScreen
	 * draws and touches its layers only while they are running.
	 */
	public static final int STATE_RUNNING = 0;
	public static final int STATE_STOPPED = 1;
	/**
	 * On a result panel, GameScreen treats paused as dismissed.
	 */
	public static final int STATE_PAUSED = 2;

	/**
	 * State val.
	 */
	public int state = STATE_RUNNING;

	/**
	 * Screen update method.
	 * 
	 * @param time
	 *            Absolute time value.
	 * @param timeElapsed
	 *            Seconds elapsed from last update.
	 */
	public abstract void update(int time, float timeElapsed);

	/**
	 * Screen rescale method.
	 * 
	 * @param w
	 *            New width of the view where the screen will be rendered.
	 * @param h
	 *            New height of the view where the screen will be rendered.
	 */
	public abstract void onResize(int w, int h);

	/**
	 * Screen redraw callback. Redraw your drawings on this callback.
	 * 
	 * @param c
	 *            Graphics context.
	 * @param frameInterval
	 *            Time interval in seconds elapsed from last frame.
	 *            Re-calculate animations and displacements using this value to
	 *            make your animation time independent.
	 */
	public abstract void drawFrame(Canvas c, float frameInterval);

	/**
	 * Touch event handler.
	 * 
	 * @param event
	 *            user input event.
	 * @return <code>true</code> means event was processed.
	 */
	public boolean onTouch(MotionEvent event) {
		// Returning false by default lets GameScreen offer the event to the next layer.
		return false;
	}

	/**
	 * Key event handler. Touch screen input events are processed at
	 * {@link Screen#onTouch}.
	 * 
	 * @param keyCode
	 *            Hardware key ID.
	 * @param msg
	 *            Key up/down state, etc.
	 * @return <code>true</code> means event was processed.
	 */
	public boolean onKey(int keyCode, KeyEvent msg) {
		// Returning false by default leaves the key unhandled.
		return false;
	}
}
