/*
 * Runs the frame loop. While running and not paused, it caps frames at about 33 ms, advances the
 * shared time fields on GameView, and locks the canvas. It then updates and draws under the holder
 * lock that GameView also uses. State 0 updates and draws the current screen, 1 shows loading
 * text, and 2 animates between GameView's frontBuffer and backBuffer according to transitionType 1
 * to 6. setState(2) restarts progress, and the transition returns to state 0 after 0.4 s.
 */
package com.melmetro.android.game.yofinditDreamCartoon;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.view.SurfaceHolder;

/**
 * This thread runs during the game loop and is responsible for the render loop.
 */
public class RenderThread extends Thread {
	// Paint used to render over the screen
	private Paint paint;

	private SurfaceHolder surfaceHolder;
	/**
	 * Volatile because the UI thread sets these flags while the loop reads them.
	 */
	private volatile boolean running; // Indicates whether the thread is in running state
	private volatile boolean paused; // Indicates whether the thread is in paused state
	private int state;
	final GameView view;
	/**
	 * Transition progress in the range 0 to 1.
	 */
	private float transitionProgress;
	private int fadeInAlpha;
	private int fadeOutAlpha;
	private int slideX;
	private int slideY;
	private int slideOffsetX;
	private int slideOffsetY;
	private Context context;
	/**
	 * When true, frames are counted over each second of frame time and the count is drawn at (20,
	 * 20).
	 */
	private boolean showFps;
	private int frameCount;
	private double fpsAccumulator;
	private String fpsText = "";

	public RenderThread(GameView view, SurfaceHolder surfaceHolder,
			Context context, Handler handler) {
		this.view = view;
		this.surfaceHolder = surfaceHolder;
		this.context = context;

		paint = new Paint();
		paint.setARGB(0xff, 0xff, 0, 0);
		paint.setTextSize(16);
	}

	/**
	 * Main game loop
	 */
	@Override
	public void run() {
		Canvas canvas;

		long timeMillis;
		long frameMillis;
		float elapsedSeconds;

		while (running) {
			if (!paused) {
				canvas = null;
				try {					
					timeMillis = System.currentTimeMillis();
					frameMillis = timeMillis - view.lastFrameTime;
					view.lastFrameTime = timeMillis;

					// Caps the rate: if 10 ms passed, it sleeps 23 ms and reports 33, so elapsed
					// time is never below 0.033 s.
					if (frameMillis < 33) {
						try {
							sleep(33 - frameMillis);
							frameMillis = 33; // compensate for sleep loss
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}

					if (showFps) {
						frameCount++;
						fpsAccumulator += frameMillis;
						if (fpsAccumulator >= 1000.0) {
							fpsText = "fps:" + frameCount;
							frameCount = 0;
							fpsAccumulator = 0.0;
						}
					}

					elapsedSeconds = frameMillis / 1000.0f;

					// Running total of elapsed milliseconds, passed to the screen as its time.
					view.totalMillis += frameMillis;

					// The finally block posts only a canvas that was obtained, even when drawing
					// throws.
					canvas = surfaceHolder.lockCanvas(null);
					synchronized (surfaceHolder) {
						updateTransition(view.totalMillis, elapsedSeconds);
						drawScene(canvas, elapsedSeconds);
					}
				} finally {
					if (canvas != null) {
						surfaceHolder.unlockCanvasAndPost(canvas);
					}
				}
			}
		}
	}

	/**
	 * Applies a cubic interpolation.
	 * 
	 * @param position0
	 *            position at time 0.
	 * @param velocity0
	 *            velocity at time 0.
	 * @param position1
	 *            position at time 1.
	 * @param velocity1
	 *            velocity at time 1.
	 * @param t
	 *            a value between 0 and 1.
	 * @return the interpolated value.
	 */
	float cubicInterpolate(float position0, float velocity0, float position1,
			float velocity1, float t) {
		float t2 = t * t;
		float t3 = t2 * t;
		// Hermite cubic; ends return exactly. With both velocities 0, t 0.5 gives the midpoint and
		// t 0.25 gives about 16% of the way, an ease in and out.
		if (t == 0) {
			return position0;
		} else if (t == 1) {
			return position1;
		} else {
			return (2 * position0 - 2 * position1 + velocity1 + velocity0)
					* t3
					+ (-3 * position0 + 3 * position1 - 2 * velocity0 - velocity1)
					* t2 + velocity0 * t + position0;
		}
	}

	float clamp(float value, float from, float to) {
		if (value > to) {
			return to;
		} else if (value < from) {
			return from;
		} else {
			return value;
		}
	}

	float lerpClamped(float from, float to, float progress) {
		// Eases from one value to the other, with progress clamped to 0 to 1.
		return cubicInterpolate(from, 0, to, 0, clamp(progress, 0, 1));
	}

	public void updateTransition(int time, float elapsedSeconds) {
		// Only state 0 updates the screen, so the screen's time stops during loading and
		// transitions.
		switch (state) {
		case 0:
			if (view.screen != null) {				
				view.screen.update(time, elapsedSeconds);
			}
			break;

		case 2: {
			if (transitionProgress < 1) {
				// At 2.5 per second a transition takes 0.4 s, about 12 frames of 33 ms.
				transitionProgress += (elapsedSeconds * 2.5f);
				if (transitionProgress > 1) {
					transitionProgress = 1;
				}
			}

			switch (view.transitionType) {
			case 1:
				// Incoming slides up from below while outgoing leaves upward. At height 800 and
				// halfway, slideY is 400 and the offset is -400.
				slideY = (int) lerpClamped(view.viewHeight, 0,
						transitionProgress);
				slideOffsetY = (slideY - view.viewHeight);
				break;

			case 2:
				// Mirror of case 1: incoming enters from above, and cases 3 and 4 do the same
				// horizontally.
				slideY = (int) lerpClamped(-view.viewHeight, 0,
						transitionProgress);
				slideOffsetY = (slideY + view.viewHeight);
				break;

			case 3:
				slideX = (int) lerpClamped(view.viewWidth, 0, transitionProgress);
				slideOffsetX = (slideX - view.viewWidth);
				break;

			case 4:
				slideX = (int) lerpClamped(-view.viewWidth, 0, transitionProgress);
				slideOffsetX = (slideX + view.viewWidth);
				break;

			case 5:
				// Case 5 raises the incoming alpha; case 6 lowers the outgoing alpha over the
				// incoming image.
				fadeInAlpha = (int) lerpClamped(0, 255, transitionProgress);
				break;

			case 6:
				fadeOutAlpha = (int) lerpClamped(255, 0, transitionProgress);
				break;
			}

			// The clamp above makes progress reach exactly 1, so the transition always ends.
			if (transitionProgress == 1) {
				state = 0;
			}
		}
			break;
		}
	}

	public void drawSlide(Canvas canvas) {
		Bitmap outgoing = view.frontBuffer;
		Bitmap incoming = view.backBuffer;
		switch (view.transitionType) {
		// Slide down / Slide up
		case 1:
		case 2:
			// Outgoing is frontBuffer and incoming is backBuffer, as
			// GameView.setScreenWithTransition fills them.
			canvas.drawBitmap(outgoing, 0, slideOffsetY, paint);
			canvas.drawBitmap(incoming, 0, slideY, paint);
			break;

		// Slide right / Slide left
		case 3:
		case 4:
			canvas.drawBitmap(outgoing, slideOffsetX, 0, paint);
			canvas.drawBitmap(incoming, slideX, 0, paint);
			break;

		// Fade In
		case 5:
			canvas.drawBitmap(outgoing, 0, 0, paint);
			paint.setAlpha(fadeInAlpha);
			canvas.drawBitmap(incoming, 0, 0, paint);
			break;

		// Fade Out
		case 6:
			canvas.drawBitmap(incoming, 0, 0, paint);
			paint.setAlpha(fadeOutAlpha);
			canvas.drawBitmap(outgoing, 0, 0, paint);
			break;
		}
		// Restores full alpha; the paint is shared with the red text drawing.
		paint.setAlpha(0xff);
	}

	/**
	 * GameView also calls this with elapsed 0 to render screens into its transition buffers.
	 */
	public void drawScene(Canvas canvas, float elapsedSeconds) {
		switch (state) {
		case 0:
			if (view.screen != null) {
				view.screen.drawFrame(canvas, elapsedSeconds);
			}
			break;

		case 1:
			canvas.drawText("loading...", 100, 100, paint);
			break;

		case 2:
			drawSlide(canvas);
			break;
		}
		if (showFps) {
			canvas.drawText(fpsText, 20, 20, paint);
		}
	}

	public void setPaused(boolean b) {
		synchronized (view.holder) {
			paused = b;
			// Resetting the frame time keeps a resume from producing one huge delta.
			view.lastFrameTime = System.currentTimeMillis();
		}
	}

	public void setRunning(boolean b) {
		synchronized (view.holder) {
			running = b;
		}
	}

	public void setState(int state) {
		transitionProgress = 0;

		synchronized (view.holder) {

			this.state = state;

			switch (this.state) {
			case 2:
				// slideX starts at the full width, so the incoming image begins off to the right.
				slideX = view.viewWidth;
				break;
			}
		}
	}
}
