/*
 * Dialog click handler that finishes the given activity, whichever button was pressed.
 */
package com.melmetro.android.game.yofinditDreamCartoon;

import android.app.Activity;
import android.content.DialogInterface;

class FinishClickListener implements DialogInterface.OnClickListener {
	final YoFindit game;
	final Activity activity;

	FinishClickListener(YoFindit game, Activity activity) {
		this.game = game;
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which) {
		activity.finish();

	}
}
