/*
 * Shows score popups as magenta numbers that fade away. addPopup places one at a touch point,
 * nudged back inside the view using the size stored by onResize. update lowers each alpha over
 * time and drops spent popups, and drawFrame paints the rest with a white shadow that fades with
 * them.
 */
package com.melmetro.android.game.yofinditDreamCartoon;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import java.util.ArrayList;

public class FloatingTextLayer extends Screen
{
	private YoFindit game;
	private Paint paint;
	private ArrayList popups;
	
	private long lastUpdateTime;
	
	private int width, height;
	
	FloatingTextLayer(YoFindit game)
	{
		super();
		
		this.game = game;
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		popups = new ArrayList();
	}
	
	@Override
	public void drawFrame(Canvas canvas, float avgFrameTimeInSeconds)
	{
		FloatingText popup;
		int size = popups.size();
		for (int i = 0; i < size; i++) {
			popup = (FloatingText) popups.get(i);
			
			paint.setTextSize(popup.textSize);
			paint.setColor(popup.color);
			// The same alpha also fills the shadow's top byte, so alpha 128 gives a shadow color
			// of 0x80FFFFFF.
			paint.setAlpha(popup.alpha);
			
			/* Drop a light shadow to ensure text stands out over the background.
			 * The shadow is white and fades with the text.
			 */
			paint.setShadowLayer(2, -1, -1, 0xffffff | (popup.alpha << 24));
			canvas.drawText(popup.text, popup.x, popup.y, paint);
		}
		
		/* Reset the shadow */
		paint.setShadowLayer(0, 0, 0, 0);
	}
	
	/* Misc updates *************************************************/
	@Override
	public void update(int elapsedTimeMillis, float avgFrameTimeInSeconds)
	{
		/* Fade out the popups and remove them once they are fully transparent. */
		if (popups.size() > 0) {
			// Fading runs at most once per 30 ms of elapsed time, or on the first call while
			// lastUpdateTime is still 0.
			if (lastUpdateTime < 1 || elapsedTimeMillis - lastUpdateTime > 30) {
				// Walks backwards so that removing an index does not skip the next popup.
				for (int i = popups.size() - 1; i >= 0; i--) {
					FloatingText popup = (FloatingText) popups.get(i);
					
					// Fades 100 alpha per second of average frame time, with the result truncated
					// to int; 0.05 s frames take 5 per step, so 255 lasts 51 steps.
					popup.alpha -= (100 * avgFrameTimeInSeconds);
					if (popup.alpha <= 0) {
						popups.remove(i);
					}
				}
				
				lastUpdateTime = elapsedTimeMillis;
			}
		}
	}
	
	@Override
	public void onResize(int width, int height)
	{
		this.width = width;
		this.height = height;
	}
	
	public void addPopup(int pointAwarded, float x, float y)
	{
		FloatingText popup;
		// A zero award creates no popup.
		if (0 != pointAwarded) {
			popup = new FloatingText(this);
			popup.value = pointAwarded;
			popup.text = Integer.toString(pointAwarded);
			popup.x = x;
			popup.y = y;
			popup.alpha = 255;
			popup.textSize = 20;
			popup.color = Color.MAGENTA;

			/* Keep the text inside the view */
			Rect textBound = new Rect();
			// Measured with the paint's current settings, then moved to the touch point; top is
			// negative above the baseline.
			paint.getTextBounds(popup.text, 0, popup.text.length(), textBound);
			textBound.offset((int)x, (int)y);
			int yOffset = 0;
			if (textBound.top < 0) {
				yOffset = 0 - textBound.top;
			}
			int xOffset = 0;
			// Only right and bottom overflow are pulled back, and a bottom shift replaces a top
			// one; width 320 with right at 330 moves the text 10 left.
			if (textBound.right > width) {
				xOffset = width - textBound.right;
			}
			if (textBound.bottom > height) {
				yOffset = height - textBound.bottom;
			}
			
			if (xOffset != 0 || yOffset != 0) {
				popup.x = popup.x + xOffset;
				popup.y = popup.y + yOffset;
			}
			
			popups.add(popup);
		}
	}
	
	public void clearPopups()
	{
		popups.clear();
	}
}
