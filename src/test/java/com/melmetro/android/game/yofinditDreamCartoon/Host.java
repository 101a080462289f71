/*
 * Drives one YoFindit activity through Robolectric the way the platform would. The constructor
 * builds and sets up the activity, takes the bitmap-backed holder from the view's shadow, creates
 * the surface and gives focus. Every input method dispatches its event and then calls waitFor(0).
 * That idles the main looper and, when an output stream was given, reports new dialogs, started
 * activities and finishing. waitFor also sleeps real time in the same steps it advances the
 * looper, so other threads run while the clock keeps pace.
 */
package com.melmetro.android.game.yofinditDreamCartoon;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.Window;

import java.io.PrintStream;
import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;

/**
 * The host's part only, as Android plays it for YoFindit: lifecycle, surface, clock, touch, keys,
 * options menu and dialogs. With an output stream it tells what the host shows beside the surface.
 */
class Host {
	final ActivityController<YoFindit> controller;
	final YoFindit activity;
	final ShadowBitmapSurfaceView.BitmapHolder holder;
	private final PrintStream out;
	private Dialog reported;
	private boolean finishReported;

	Host(PrintStream out) {
		this.out = out;
		controller = Robolectric.buildActivity(YoFindit.class).setup();
		activity = controller.get();
		holder = ((ShadowBitmapSurfaceView) Shadow.extract(activity.gameView)).holder;
		holder.create();
		controller.windowFocusChanged(true);
	}

	/** Lets time pass, idling the main looper in step with real time. */
	void waitFor(long millis) {
		shadowOf(Looper.getMainLooper()).idle();
		report();
		// Steps are ten milliseconds, so a request rounds up: waitFor(25) runs steps at 0, 10 and
		// 20, thirty milliseconds in all, and waitFor(0) only idles once and reports. An interrupt
		// ends the wait with the clock short of the request.
		for (long waited = 0; waited < millis; waited += 10) {
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				return;
			}
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
			report();
		}
	}

	/** Moves the main looper's clock on at once. */
	static void advance(long millis) {
		// Unlike waitFor, this neither sleeps nor reports.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** Waits up to ten seconds for the start-up to put up the menu. */
	void waitForMenu() {
		for (int i = 0; i < 200 && activity.gameView.screen != activity.menuScreen; i++) {
			waitFor(50);
		}
		// Runs even when the menu never appeared, so a slow start-up makes later assertions fail
		// rather than this method.
		waitFor(500);
	}

	void tap(float x, float y) {
		long down = SystemClock.uptimeMillis();
		// Both events share the down time; the up comes fifty milliseconds later in event time.
		touch(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 1f, 0.02f, 0, 1f, 1f, 0, 0));
		touch(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 1f, 0.02f, 0, 1f, 1f, 0, 0));
	}

	private void touch(MotionEvent event) {
		activity.dispatchTouchEvent(event);
		// The event is recycled once dispatched, so nothing may keep it.
		event.recycle();
		waitFor(0);
	}

	void key(int keyCode) {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
		waitFor(0);
	}

	/** The options menu as the activity prepares it on opening. */
	Menu menu() {
		// A fresh menu on every call, so its items follow the activity's current state.
		Menu menu = new RoboMenu(activity);
		activity.onCreateOptionsMenu(menu);
		activity.onPrepareOptionsMenu(menu);
		return menu;
	}

	void select(int itemId) {
		MenuItem item = menu().findItem(itemId);
		// An id the prepared menu lacks is skipped silently, but the wait still runs.
		if (item != null) {
			activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, item);
		}
		waitFor(0);
	}

	AlertDialog dialog() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		// Only the latest dialog counts, and only while it shows; an older dialog under it is not
		// seen.
		return dialog instanceof AlertDialog && dialog.isShowing() ? (AlertDialog) dialog : null;
	}

	/** Presses the shown dialog's yes (positive) or no (neutral) button. */
	void answer(boolean yes) {
		AlertDialog dialog = dialog();
		if (dialog != null) {
			dialog.getButton(yes ? AlertDialog.BUTTON_POSITIVE : AlertDialog.BUTTON_NEUTRAL).performClick();
		}
		waitFor(0);
	}

	void leave() {
		// The order follows the platform: focus goes, the surface is destroyed, then the activity
		// pauses and stops; comeBack reverses it step for step.
		controller.windowFocusChanged(false);
		holder.destroy();
		controller.pause().stop();
	}

	void comeBack() {
		controller.restart().resume();
		holder.create();
		controller.windowFocusChanged(true);
	}

	void quit() {
		// Skips leave when the surface is already gone, so a host that has left is not paused and
		// stopped twice.
		if (holder.created) {
			leave();
		}
		controller.destroy();
	}

	private void report() {
		if (out == null) {
			// With no stream nothing is read, which also leaves the started-activity queue for
			// tests, since getNextStartedActivity removes what it returns.
			return;
		}
		AlertDialog dialog = dialog();
		// Kept by identity so each dialog prints once, however many waits see it.
		if (dialog != null && dialog != reported) {
			reported = dialog;
			out.println("dialog: " + shadowOf(dialog).getMessage() + " ["
					+ dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText() + " = yes] ["
					+ dialog.getButton(AlertDialog.BUTTON_NEUTRAL).getText() + " = no]");
		}
		Intent started = shadowOf(activity).getNextStartedActivity();
		if (started != null) {
			out.println("activity started: " + started.getAction() + " " + started.getDataString());
		}
		if (activity.isFinishing() && !finishReported) {
			finishReported = true;
			out.println("app finished");
		}
	}
}
