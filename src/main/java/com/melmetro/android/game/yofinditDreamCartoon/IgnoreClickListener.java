/*
 * Dialog click handler whose click does nothing; it only holds the game reference.
 */
package com.melmetro.android.game.yofinditDreamCartoon;

import android.content.DialogInterface;

class IgnoreClickListener implements DialogInterface.OnClickListener {
	final YoFindit game;

	IgnoreClickListener(YoFindit game) {
		this.game = game;
	}

	public void onClick(DialogInterface dialog, int which) {

	}
}
