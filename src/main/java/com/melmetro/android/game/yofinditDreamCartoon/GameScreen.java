/*
 * Runs a round of play by stacking the cartoon layer, timer overlay, floating text layer and, once
 * the clock expires, a result panel. startGame shuffles the level order and resets scores.
 * loadLevel then points the cartoon layer at the current entry and restarts the timer, and it
 * needs the cartoon layer that the first onResize creates. update polls the shared ScoreTimer and
 * raises the panel; a panel found paused in drawFrame is released and the level reloaded.
 */
package com.melmetro.android.game.yofinditDreamCartoon;

import android.app.AlertDialog;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.KeyEvent;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.Random;
import java.util.Vector;

/**
 * Game play screen. Combines the cartoon layer, the timer overlay, the
 * floating text layer and the result panel shown at the end of a level.
 */
public class GameScreen extends Screen {

	YoFindit app;
	int level;
	int levelCount;
	int viewWidth;
	int viewHeight;
	CartoonLayer cartoonLayer;
	TimerOverlay timerOverlay;
	GameSettings settings;
	private Vector screenStack;
	public GameController gameController;
	private int lastTickTime;
	private Paint paint;
	VibrationHelper vibrationHelper;
	private BitmapCache bitmapCache;
	FloatingTextLayer floatingTextLayer;
	ScoreTimer scoreTimer;
	SoundManager soundManager;
	private Random random;
	/**
	 * Holds level numbers in random order at indexes 1..levelCount, plus a copy of the last one at
	 * index 0, so the 1-based level indexes it directly.
	 */
	private ArrayList levelOrder;

	GameScreen(YoFindit app, int state) {
		this.app = app;
		settings = this.app.getSettings();
		bitmapCache = this.app.getBitmapCache();
		soundManager = this.app.getSoundManager();
		settings.loadPreferences();
		levelCount = BitmapCache.getLevelCount();
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setARGB(255, 255, 255, 255);
		paint.setTextSize(32);
		vibrationHelper = new VibrationHelper(this.app);
		screenStack = new Vector();
		scoreTimer = new ScoreTimer(settings.maxCheckPoints, bitmapCache.getTimeLimit());
		timerOverlay = new TimerOverlay(this.app, scoreTimer);
		random = new Random();
		floatingTextLayer = new FloatingTextLayer(this.app);
		// 1 starts a new game right away
		if (state == 1) {
			startGame();
		}
	}

	public void startGame() {
		shuffleLevels();
		level = 1;
		if (cartoonLayer != null) {
			cartoonLayer.releaseSprites();
		}
		settings.setLevel((Integer) levelOrder.get(level));
		settings.setTotalScore(0);
		scoreTimer.resetAll();
		timerOverlay.restart();
	}

	public void loadLevel(boolean reset) {
		if (reset) {
			startGame();
		}
		// Stopped while the level is being set up, and running again once the layers are ready.
		state = STATE_STOPPED;
		settings.loadPreferences();
		gameController = null;
		cartoonLayer.setCardIndex((Integer) levelOrder.get(level));
		cartoonLayer.state = Screen.STATE_RUNNING;
		timerOverlay.state = Screen.STATE_RUNNING;
		state = Screen.STATE_RUNNING;
		scoreTimer.commitRound();
		timerOverlay.setCardDeck(getCardDeck());
		timerOverlay.reset();
		soundManager.playStartLevel();
		app.hideAd();
	}

	@Override
	public void drawFrame(Canvas c, float timeElapsed) {
		if (cartoonLayer != null && cartoonLayer.state == Screen.STATE_RUNNING) {
			cartoonLayer.drawFrame(c, timeElapsed);
		}
		if (timerOverlay != null && timerOverlay.state == Screen.STATE_RUNNING) {
			timerOverlay.drawFrame(c, timeElapsed);
		}
		if (floatingTextLayer != null) {
			floatingTextLayer.drawFrame(c, timeElapsed);
		}
		// A panel in the paused state is released and the level reloaded inside the draw pass, so
		// it is not drawn on that frame.
		if (gameController != null) {
			if (gameController.state == Screen.STATE_PAUSED) {
				gameController.release();
				gameController = null;
				loadLevel(false);
			} else if (gameController.state == Screen.STATE_RUNNING) {
				gameController.drawFrame(c, timeElapsed);
			}
		}
	}

	@Override
	public boolean onTouch(MotionEvent event) {
		// Short-circuit order gives the result panel first claim on a touch, then the cartoon
		// layer, then the timer overlay; only the first layer that returns true sees the event.
		if ((gameController != null && gameController.state == Screen.STATE_RUNNING && gameController.onTouch(event))
				|| (cartoonLayer != null && cartoonLayer.state == Screen.STATE_RUNNING && cartoonLayer
						.onTouch(event))
				|| (timerOverlay != null && timerOverlay.state == Screen.STATE_RUNNING && timerOverlay.onTouch(event))) {
			return true;
		}
		return false;
	}

	@Override
	public void update(int time, float timeElapsed) {
		if (gameController == null) {
			if (timerOverlay != null)
				timerOverlay.update(time, timeElapsed);
			if (cartoonLayer != null)
				cartoonLayer.update(time, timeElapsed);
			// Expiry is checked on the first update and afterwards only once more than 999 time
			// units have passed; all of this freezes while a panel exists.
			if (lastTickTime < 1 || time - lastTickTime > 999) {
				if (scoreTimer.isExpired() && gameController == null) {
					showResult();
				}
				lastTickTime = time;
			}
			if (floatingTextLayer != null)
				floatingTextLayer.update(time, timeElapsed);
		}
	}

	@Override
	public void onResize(int w, int h) {
		viewWidth = w;
		viewHeight = h;
		if (cartoonLayer != null) {
			cartoonLayer.onResize(w, h);
		} else {
			cartoonLayer = new CartoonLayer(app);
			GameEventHandler eventHandler = new GameEventHandler(this);
			cartoonLayer.setListener(eventHandler);
			cartoonLayer.onResize(w, h);
			loadLevel(false);
		}
		if (timerOverlay != null) {
			timerOverlay.onResize(w, h);
		}
		if (floatingTextLayer != null) {
			floatingTextLayer.onResize(w, h);
		}
	}

	@Override
	public boolean onKey(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// The clock and the cartoon layer are paused before the dialog appears; the dialog
			// cannot be cancelled, so one of its two buttons must be chosen.
			scoreTimer.pause();
			cartoonLayer.pause();
			showExitDialog();
			return true;
		}
		return false;
	}

	/**
	 * Pauses the cartoon layer, which then draws only its dark overlay; false does nothing. On
	 * every way into the menu the round's clock is already paused, or its result panel is up.
	 */
	public void setPaused(boolean paused) {
		if (paused) {
			cartoonLayer.pause();
		}
	}

	private void showResult() {
		timerOverlay.state = Screen.STATE_STOPPED;
		floatingTextLayer.clearPopups();
		if (gameController == null) {
			gameController = new GameController(app, scoreTimer.getElapsed(), scoreTimer.getScore(),
					scoreTimer.getTotalScore(), level, settings.getTipsNumber());
			// Sized at once, because the panel computes all of its drawing positions in onResize.
			gameController.onResize(viewWidth, viewHeight);
			soundManager.playNoHighScore();
		}
	}

	/**
	 * Each step picks one of the first levels.length - i slots still unused, appends its value and
	 * moves the last unused value into that slot. With three levels and draws 1, 0, 0, the array
	 * goes from [1,2,3] to [1,3,3] to [3,3,3], giving 2,1,3. The final step always draws slot 0,
	 * so levels[0] equals the last value, and the result is [3,2,1,3]. With zero levels, levels[0]
	 * throws.
	 */
	public void shuffleLevels() {
		levelOrder = new ArrayList();
		int maxLevels = BitmapCache.getLevelCount();
		int[] levels = new int[maxLevels];
		for (int i = 0; i < levels.length; i++) {
			levels[i] = i + 1;
		}
		for (int i = 0; i < levels.length; i++) {
			int rand = random.nextInt(levels.length - i);
			levelOrder.add(levels[rand]);
			levels[rand] = levels[levels.length - 1 - i];
		}
		levelOrder.add(0, levels[0]);
	}

	public CardDeck getCardDeck() {
		return cartoonLayer.getCardDeck();
	}

	private void showExitDialog() {
		new AlertDialog.Builder(app).setIcon(android.R.drawable.ic_dialog_alert).setTitle(R.string.app_name)
				.setMessage(R.string.exit_to_menu).setPositiveButton(android.R.string.yes, new GameMenuDialogListener(this))
				.setNeutralButton(android.R.string.no, new RestartDialogListener(this)).setCancelable(false).create()
				.show();
	}
}
