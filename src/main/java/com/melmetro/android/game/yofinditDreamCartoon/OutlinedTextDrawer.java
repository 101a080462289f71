package com.melmetro.android.game.yofinditDreamCartoon;

import android.graphics.Canvas;
import android.graphics.Paint;

class OutlinedTextDrawer {
	/**
	 * Draws a text with outline.
	 * This function does not perform a shadow.
	 */
	public static void drawOutlinedText(Canvas canvas, Paint myPaint,
			String myString, float x, float y, int fillColor, int outlineColor) {

		// draw outline
		myPaint.setColor(outlineColor);
		// Four copies offset one pixel diagonally form the outline. The fill is drawn last so it
		// sits on top, and myPaint is left set to fillColor.
		canvas.drawText(myString, x - 1, y+ 1, myPaint);
		canvas.drawText(myString, x + 1, y+ 1, myPaint);
		canvas.drawText(myString, x - 1, y- 1, myPaint);
		canvas.drawText(myString, x + 1, y- 1, myPaint);
		// draw fill
		myPaint.setColor(fillColor);
		canvas.drawText(myString, x, y, myPaint);
	}
}
