package com.melmetro.android.game.yofinditDreamCartoon;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Splash screen with an animated title.
 */
class LoadingScreen extends Screen {
	private Paint paint;
	private int titleAlpha;
	private boolean animating;
	private int animatedSize;
	private float viewWidth;
	private float titleX;
	private float titleY;
	private float copyrightX;
	private int copyrightY;
	private float urlX;
	private float urlY;

	LoadingScreen() {
		paint = new Paint();
		paint.setAntiAlias(true);
	}

	@Override
	public void drawFrame(Canvas c, float timeElapsed) {
		paint.setARGB(255, 255, 255, 255);
		c.drawARGB(255, 0, 0, 0);
		if (animating) {
			// Alpha falls by 255*timeElapsed+2 per frame while the size grows by 32*timeElapsed+1,
			// stored back as int. At 0.0167 s frames that is 6 alpha and 1 px per frame, so after
			// 32 frames the size reaches 96 and alpha is forced to 0.
			titleAlpha = titleAlpha - (int) (255 * timeElapsed) - 2;
			animatedSize += 32 * timeElapsed + 1;
			if (animatedSize >= 96) {
				animating = false;
				titleAlpha = 0;
			}
			paint.setARGB(titleAlpha, 255, 255, 255);
			paint.setTextSize(animatedSize);
			c.drawText("Example Studio", (viewWidth - paint.measureText("Example Studio")) / 2, titleY, paint); //$NON-NLS-1$ //$NON-NLS-2$
		}
		paint.setTextSize(64);
		// The fixed title's alpha mirrors the fading one, so the two always add up to 255.
		paint.setARGB(255 - titleAlpha, 255, 255, 255);
		c.drawText("Example Studio", titleX, titleY, paint); //$NON-NLS-1$
		paint.setTextSize(14);
		c.drawText("http://www.studio.example", urlX, urlY, paint); //$NON-NLS-1$
		paint.setARGB(255, 255, 255, 255);
		paint.setTextSize(12);
		c.drawText("©Copyright 2010 Example Studio All rights reserved.", copyrightX, copyrightY, //$NON-NLS-1$
				paint);
	}

	@Override
	public void onResize(int w, int h) {
		paint.setTextSize(64);
		titleX = (w - paint.measureText("Example Studio")) / 2; //$NON-NLS-1$
		titleY = (h - 64) / 2;
		paint.setTextSize(12);
		copyrightX = (w - paint.measureText("©Copyright 2010 Example Studio All rights reserved.")) / 2; //$NON-NLS-1$
		copyrightY = h - 10;
		paint.setTextSize(14);
		urlY = titleY + 14 + 2;
		urlX = (w - paint.measureText("http://www.studio.example")) / 2; //$NON-NLS-1$
		animatedSize = 64;
		titleAlpha = 255;
		animating = true;
		viewWidth = w;
	}

	@Override
	public void update(int time, float timeElapsed) {
	}
}
