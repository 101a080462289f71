/*
 * Builds and draws the end-of-level result panel. The constructor decides whether the round ended
 * by timeout or past the last level, fills the label/value rows and picks the dismiss button.
 * onResize must run before drawFrame, because every position drawFrame uses is computed there.
 * Each frame the rows slide in from the screen center over a translucent panel, and every touch
 * goes to the dismiss button, whose action code tells its listener what to do.
 */
package com.melmetro.android.game.yofinditDreamCartoon;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.format.Time;
import android.view.MotionEvent;

import java.util.Vector;

class GameController extends Screen {
	private String title;
	private String message;
	/**
	 * Flat list read two entries at a time: an even index holds a label and the next odd index
	 * holds its value, so entries must always be added in pairs.
	 */
	private Vector rows = new Vector();
	private Paint paint;
	private int panelWidth;
	private int centerX;
	private int rowY;
	private int slideOffset;
	private int panelTop;
	private int panelBottom;
	private int textColor;
	private int outlineColor;
	private float titleX;
	private float messageX;
	private boolean isLastLevel;
	YoFindit app;
	private BitmapCache bitmapCache;
	private MenuButton dismissButton;
	private int titleTextSize = 28;
	private int bodyTextSize = 18;
	private boolean timedOut;

	GameController(YoFindit app, long time, int levelScore, int totalScore, int level, int tipsNumber) {
		this.app = app;
		textColor = 0xffcc0000;
		outlineColor = 0xffffffff;
		bitmapCache = this.app.getBitmapCache();
		// Sizes are scaled by screen density and stored back as int; with density 1.5 the body
		// size becomes 27 and the title size 42.
		bodyTextSize *= bitmapCache.density;
		titleTextSize *= bitmapCache.density;
		// A level number past the level count means no level follows, so the panel offers the menu
		// instead of the next level.
		if (level > BitmapCache.getLevelCount()) {
			isLastLevel = true;
		} else {
			isLastLevel = false;
		}
		if (time < bitmapCache.getTimeLimit()) {
			timedOut = false;
		} else {
			timedOut = true;
		}
		setupTexts(app, time, levelScore, totalScore, level, tipsNumber);
		if (isLastLevel || timedOut) {
			dismissButton = new MenuButton(app, -1.0f, -1.0f, R.drawable.btn_menu);
			// action 2: back to the menu
			dismissButton.actionCode = 2;
		} else {
			dismissButton = new MenuButton(app, -1.0f, -1.0f, R.drawable.btn_nextlevel);
			// action 1: continue with the next level
			dismissButton.actionCode = 1;
		}
		dismissButton.setListener(new MenuActionListener(this));
		this.app.showAd();
	}

	private void setupTexts(YoFindit app, long time, int levelScore, int totalScore, int level, int tipsNumber) {
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setStrokeWidth(0);
		Resources r = app.getResources();
		if (timedOut) {
			title = r.getString(R.string.timeout_title);
			message = r.getString(R.string.timeout_msg);
		} else {
			title = r.getString(R.string.finish_title);
			message = r.getString(R.string.finish_msg);
		}
		rows.add(r.getString(R.string.time_elapsed));
		// The elapsed span is read as a UTC time, so no zone offset shifts it; only minutes and
		// seconds are shown.
		Time t = new Time(Time.TIMEZONE_UTC);
		t.set(time);
		rows.add(t.format("%M:%S"));
		rows.add(r.getString(R.string.level_score));
		rows.add(String.valueOf(levelScore));
		rows.add(r.getString(R.string.total_score));
		rows.add(String.valueOf(totalScore));
		// The next-level pair is added only when play continues, so the list holds either 8 or 10
		// entries.
		if (!isLastLevel && !timedOut) {
			rows.add(r.getString(R.string.next_level));
			rows.add(String.valueOf(level));
		}
		rows.add(r.getString(R.string.tips_left));
		rows.add(String.valueOf(tipsNumber));
	}

	@Override
	public void drawFrame(Canvas c, float timeElapsed) {
		paint.setColor(0xc4ffffff);
		c.drawRect(0, panelTop - 50, panelWidth, panelBottom, paint);
		paint.setColor(0x80000000);
		c.drawRect(20, panelTop + 20, panelWidth - 20, panelBottom - 20, paint);
		dismissButton.drawFrame(c, timeElapsed);
		paint.setTextSize(titleTextSize);
		paint.setColor(textColor);
		OutlinedTextDrawer.drawOutlinedText(c, paint, title, titleX, panelTop, textColor, outlineColor);
		paint.setTextSize(bodyTextSize);
		int count = rows.size();
		float y = rowY;
		String key;
		String value;
		float len;
		float x;
		for (int i = 0; i < count; i += 2) {
			key = (String) rows.get(i);
			value = (String) rows.get(i + 1);
			len = paint.measureText(key);
			// Labels end at centerX minus the offset and values start 20 px right of centerX plus
			// it, so both columns close in on the center gap as the offset shrinks.
			x = centerX - len - slideOffset;
			OutlinedTextDrawer.drawOutlinedText(c, paint, key, x, y, textColor, outlineColor);
			x = centerX + slideOffset + 20;
			OutlinedTextDrawer.drawOutlinedText(c, paint, value, x, y, textColor, outlineColor);
			y += bodyTextSize + 10;
		}
		if (isLastLevel || timedOut) {
			OutlinedTextDrawer.drawOutlinedText(c, paint, message, messageX, y + bodyTextSize + 20, 0xffff0000,
					outlineColor);
		}
		// rows slide in from the center until the offset reaches zero
		if (slideOffset > 0) {
			// Shrinks by rowY*2*timeElapsed+1 per frame, truncated to int; with rowY 297 and a
			// 0.016 s frame, 240 becomes 229.
			slideOffset = (int) (slideOffset - rowY * 2 * timeElapsed - 1.0f);
			if (slideOffset < 0) {
				slideOffset = 0;
			}
		}
	}

	@Override
	public void onResize(int w, int h) {
		paint.setTextSize(bodyTextSize);
		messageX = (w - paint.measureText(message)) / 2;
		paint.setTextSize(titleTextSize);
		titleX = (w - paint.measureText(title)) / 2;
		panelTop = (int) (h * 0.30f);
		centerX = (int) (w * 0.5f);
		rowY = panelTop + 30 + bodyTextSize;
		// Starting the offset at centerX pushes both columns half a screen outward, and every
		// resize restarts the slide.
		slideOffset = centerX;
		dismissButton.posX = (w - dismissButton.width) / 2;
		dismissButton.posY = h - dismissButton.height - 48 * bitmapCache.density;
		panelWidth = w;
		panelBottom = panelTop + rows.size() * bodyTextSize + 20;
	}

	@Override
	public void update(int time, float timeElapsed) {
	}

	@Override
	public boolean onTouch(MotionEvent evt) {
		dismissButton.onTouch(evt);
		return true;
	}

	public void release() {
		if (dismissButton != null) {
			dismissButton.release();
		}
	}
}
