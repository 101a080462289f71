/*
 * Draws the in-game overlay: a wall-clock readout, the running total score, a glowing time trail
 * across the top edge and a warning banner that slides across once. update polls the shared
 * ScoreTimer through four steps: score and warning checks, trail paths, banner motion and clock
 * text. It skips all of them once the timer is over. reset returns the overlay to the stopped
 * state between levels, and onHit and onMiss set it running again.
 */
package com.melmetro.android.game.yofinditDreamCartoon;

import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.MaskFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Rect;
import android.text.format.Time;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

import java.util.Random;

/**
 * Overlay layer for the clock and score display.
 */
class TimerOverlay extends Screen {
	private YoFindit app;
	private BitmapCache bitmapCache;
	private ScoreTimer scoreTimer;
	private Paint paint;
	private int lastDisplayed;
	private int textColor;
	private int shadowColor;
	private PathMeasure pathMeasure;
	private Path completedPath;
	private Path activePath;
	private Path trackPath;
	private int completedColor;
	private MaskFilter glowFilter;
	private long lastTrailTime;
	private Interpolator trailInterpolator;
	private float trailTime;
	private float trailProgress;
	private int viewWidth;
	private int viewHeight;
	private int clockX;
	private int clockY;
	private int countX;
	private String clockFormat = "%H:%M:%S"; //$NON-NLS-1$
	private long lastClockTime;
	/**
	 * Zero before the warning, 1 while the banner slides and -1 once it has crossed, which keeps
	 * the warning from firing again until reset.
	 */
	private int hurryPhase;
	private int hurryX;
	private int hurryY;
	private int hurryWidth;
	private float slideElapsed;
	private long lastSlideTime;
	private Random rand;
	private String hurryText;
	private Interpolator decelerateInterpolator;
	private Interpolator accelerateInterpolator;
	private GameSettings settings;
	private long lastCheckTime;
	private int missCount;
	private Time clock;
	private String clockText;
	/**
	 * Right-aligns the score in four characters, with a leading space for non-negative values, so
	 * 0 gives three spaces and then 0.
	 */
	private String countFormat = "% 4d"; //$NON-NLS-1$
	private String countText;
	private int countY;
	private CardDeck cardDeck;

	TimerOverlay(YoFindit app, ScoreTimer scoreTimer) {
		clock = new Time();
		this.app = app;
		settings = this.app.getSettings();
		bitmapCache = this.app.getBitmapCache();
		this.scoreTimer = scoreTimer;
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setTextSize(20);
		paint.setARGB(255, 255, 255, 255);
		textColor = 0xffcc0000;
		shadowColor = 0xffffffff;
		pathMeasure = new PathMeasure();
		trackPath = new Path();
		completedPath = new Path();
		activePath = new Path();
		// The alpha byte here is zero; drawTrail sets alpha to 0xff right after applying this
		// color.
		completedColor = 0xff3300;
		glowFilter = new BlurMaskFilter(4, BlurMaskFilter.Blur.SOLID);
		trailInterpolator = new AccelerateDecelerateInterpolator();
		viewWidth = 320;
		viewHeight = 480;
		rand = new Random();
		hurryText = app.getResources().getString(R.string.hurryup);
		decelerateInterpolator = new DecelerateInterpolator();
		accelerateInterpolator = new AccelerateInterpolator();
		countText = String.format(countFormat, 0);
		restart();
	}

	@Override
	public void drawFrame(Canvas c, float timeElapsed) {
		paint.setStrokeWidth(1);
		paint.setStyle(Paint.Style.FILL_AND_STROKE);
		paint.setAntiAlias(true);
		// The clock shows in any state, while the banner and score bar need the running state.
		// Each shadow layer is cleared again so it does not carry over to the trail on the shared
		// paint.
		if (settings.showTime && clockText != null) {
			paint.setTextSize(20);
			paint.setColor(textColor);
			paint.setShadowLayer(1, 1, 1, shadowColor);
			c.drawText(clockText, clockX, clockY, paint);
			paint.setShadowLayer(0, 0, 0, 0);
		}
		if ((state == Screen.STATE_RUNNING) && (hurryPhase > 0)) {
			paint.setTextSize(24);
			paint.setColor(textColor);
			paint.setShadowLayer(1, 1, 1, shadowColor);
			OutlinedTextDrawer.drawOutlinedText(c, paint, hurryText, hurryX, hurryY, textColor, shadowColor);
			paint.setShadowLayer(0, 0, 0, 0);
		}
		if (settings.showStatusBar && (state == Screen.STATE_RUNNING)) {
			paint.setTextSize(20);
			paint.setColor(textColor);
			paint.setShadowLayer(1, 1, 1, shadowColor);
			if (countText != null) {
				c.drawText(countText, countX, countY, paint);
			}
			paint.setShadowLayer(0, 0, 0, 0);
			drawTrail(c);
		}
	}

	public void drawTrail(Canvas c) {
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeCap(Paint.Cap.ROUND);
		paint.setStrokeJoin(Paint.Join.ROUND);
		paint.setMaskFilter(glowFilter);
		paint.setColor(0xffffffff);
		paint.setAlpha(0x60);
		paint.setStrokeWidth(6);
		// Painted back to front: a faint full-width track, then the used-up stretch, then the
		// moving red segment. The mask filter is removed at the end because the paint is shared.
		c.drawPath(trackPath, paint);
		paint.setColor(completedColor);
		paint.setAlpha(0xff);
		paint.setStrokeWidth(4);
		c.drawPath(completedPath, paint);
		paint.setColor(0xffff0000);
		c.drawPath(activePath, paint);
		paint.setMaskFilter(null);
	}

	@Override
	public void onResize(int w, int h) {
		viewWidth = w;
		viewHeight = h;
		Rect bounds = new Rect();
		// Clock width comes from the first seven characters of the sample string, at whatever text
		// size the shared paint holds now. The clock is then right-aligned 8 px from the edge with
		// its glyph tops 8 px below the top.
		paint.getTextBounds("00000000", 0, 7, bounds); //$NON-NLS-1$
		clockX = viewWidth - bounds.width() - 8;
		clockY = -bounds.top + 8;
		countX = 8;
		countY = clockY;
		trackPath.reset();
		trackPath.moveTo(0, 2);
		trackPath.lineTo(viewWidth, 2);
		pathMeasure.setPath(trackPath, false);
		paint.setTextSize(24);
		paint.getTextBounds(hurryText, 0, hurryText.length(), bounds);
		hurryWidth = bounds.width();
		hurryX = 0 - hurryWidth;
		hurryY = viewHeight / 2;
	}

	public void setCardDeck(CardDeck cards) {
		cardDeck = cards;
	}

	public void checkHurry(int currentTime, float timeElapsed) {
		if (lastCheckTime < 1 || currentTime - lastCheckTime > 199) {
			if (!scoreTimer.isOver()) {
				long elapsed = scoreTimer.getElapsed();
				if (elapsed > 15000 && elapsed < 16000) {
					if (state != Screen.STATE_RUNNING) {
						state = Screen.STATE_RUNNING;
					}
				}
				int newScore = scoreTimer.getTotalScore();
				if (newScore != lastDisplayed) {
					countText = String.format(countFormat, newScore);
					lastDisplayed = newScore;
				}
				// The warning starts when less than 25000 of the remaining time is left, and only
				// from phase 0, so it sounds once between resets.
				if (scoreTimer.getRemainingTime() < 25000 && hurryPhase == 0) {
					hurryPhase = 1;
					app.getSoundManager().playHurryUp();
				}
			} else {
				state = Screen.STATE_STOPPED;
			}
		}
	}

	public void updateTrail(int currentTime, float timeElapsed) {
		if (lastTrailTime < 1 || currentTime - lastTrailTime >= 10) {
			activePath.reset();
			trailTime += timeElapsed;
			float len = pathMeasure.getLength();
			// p is the remaining share of the track. With a 480 px track, duration 60000 and 30000
			// remaining, p is 240, the completed path runs from 240 to 480, and the active segment
			// is 480*3000/60000 = 24 px long.
			float p = (float) scoreTimer.getRemainingTime() / scoreTimer.getDuration() * len;
			float completedStart = len - (len - p);
			float interpolation = trailInterpolator.getInterpolation(trailTime);
			// The head advances by p*timeElapsed/4 (0.96 px for p 240 at 0.016), plus an eased
			// boost while it lies strictly between 0 and p. On reaching p it wraps to 0 and the
			// completed stretch is rebuilt.
			float inc = p * timeElapsed / 4;
			trailProgress += inc;
			if (trailProgress > 0 && trailProgress < p) {
				trailProgress += inc * interpolation;
			}
			if (trailProgress >= p) {
				trailTime = 0;
				trailProgress = 0;
				completedPath.reset();
				pathMeasure.getSegment(completedStart, len, completedPath, true);
			}
			float activeSize = len * (3000.0f / scoreTimer.getDuration());
			pathMeasure.getSegment(trailProgress, trailProgress + activeSize, activePath, true);
			lastTrailTime = currentTime;
		}
	}

	public void updateHurry(int currentTime, float timeElapsed) {
		if (lastSlideTime < 1 && currentTime - lastSlideTime > 15) {
			slideElapsed += timeElapsed;
			// The base speed covers the full travel from -hurryWidth to viewWidth+hurryWidth in 3
			// units of timeElapsed: with width 480 and banner 120 that is 720*0.016/3 = 3.84 px.
			// Past 45% of the width the eased input is shifted back by 1.1, which makes the boost
			// negative while slideElapsed is under 1.1.
			float inc = (2 * hurryWidth + viewWidth) * timeElapsed / 3;
			hurryX += inc;
			float interpolation;
			if (hurryX < viewWidth * 0.45) {
				interpolation = decelerateInterpolator.getInterpolation(slideElapsed / 2.0f);
			} else {
				interpolation = decelerateInterpolator.getInterpolation((slideElapsed - 1.1f) / 2.0f);
			}
			hurryX += inc * interpolation;
			if (hurryX >= viewWidth + hurryWidth) {
				hurryPhase = -1;
				slideElapsed = 0;
				hurryX = 0 - hurryWidth;
			}
		}
	}

	public void updateClock(int currentTime, float timeElapsed) {
		// Shows the device's current local time, not the round's elapsed time, reformatted only
		// after more than 999 time units.
		if (lastClockTime < 1 || currentTime - lastClockTime > 999) {
			if (settings.showTime) {
				clock.setToNow();
				clockText = clock.format(clockFormat);
			}
			lastClockTime = currentTime;
		}
	}

	@Override
	public void update(int time, float timeElapsed) {
		// checkHurry runs first, so the state and banner phase it sets are current for the trail
		// and banner steps.
		if (!scoreTimer.isOver()) {
			checkHurry(time, timeElapsed);
			updateTrail(time, timeElapsed);
			if (hurryPhase > 0) {
				updateHurry(time, timeElapsed);
			}
			updateClock(time, timeElapsed);
		}
	}

	public void restart() {
		settings.resetTips();
		reset();
	}

	public void reset() {
		completedPath.reset();
		activePath.reset();
		missCount = 0;
		state = Screen.STATE_STOPPED;
		hurryPhase = 0;
	}

	public void onHit() {
		state = Screen.STATE_RUNNING;
		missCount = 0;
	}

	public void onMiss() {
		state = Screen.STATE_RUNNING;
		missCount++;
	}
}
