/*
 * Checks the game's building blocks directly, without playing: ScoreTimer's points and clock,
 * CardDeck's choice of differences, TileLayouts, GameSettings persistence and tips, each
 * transition type and the level images with BitmapCache's composition. Host.advance moves the
 * timer's time exactly, so scores and elapsed times can be asserted to the unit. Only the
 * transition test starts a Host; the others build the activity without setup, for a context and
 * resources.
 */
package com.melmetro.android.game.yofinditDreamCartoon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The rules that the jobs rest on: scoring and the clock, the differences and their layouts,
 * settings, screen transitions and the level images.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowBitmapSurfaceView.class, instrumentedPackages = "com.melmetro.android.game.yofinditDreamCartoon")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RulesTest {

	@Test
	public void scoreTimerScoresPenalisesPausesExpiresAndCommits() {
		ScoreTimer timer = new ScoreTimer(4, 120000);
		Host.advance(500);
		// -ln(500/120000) * 150 = 822, plus 1000 for a first action within a second
		assertEquals(1822, timer.onAction());
		// Two misses are free; the third costs 100 points and adds 15000 ms, so elapsed is 500 +
		// 15000 = 15500.
		assertEquals(0, timer.onMiss());
		assertEquals(0, timer.onMiss());
		assertEquals(-100, timer.onMiss());
		assertEquals(1722, timer.getScore());
		assertEquals(15500, timer.getElapsed());

		timer.pause();
		// A paused timer ignores the minute passed and cannot expire.
		Host.advance(60000);
		assertEquals(15500, timer.getElapsed());
		assertFalse(timer.isExpired());
		timer.resume();
		Host.advance(1000);
		assertEquals(16500, timer.getElapsed());

		// 16500 + 103500 reaches the 120000 ms limit given to the constructor, which expires the
		// round.
		Host.advance(103500);
		assertTrue(timer.isExpired());
		assertTrue(timer.isOver());
		assertEquals(0, timer.getRemainingTime());

		// Committing moves the round's 1722 points into the total, zeroes the round score and
		// clears expiry.
		timer.commitRound();
		assertEquals(0, timer.getScore());
		assertEquals(1722, timer.getTotalScore());
		assertFalse(timer.isExpired());
		timer.onMiss();
		// A round of one free miss commits 0, leaving the total unchanged.
		timer.commitRound();
		assertEquals(1722, timer.getTotalScore());
		timer.resetAll();
		assertEquals(0, timer.getTotalScore());

		Host.advance(500);
		timer.onAction();
		Host.advance(150);
		// 782 for the time, times 4 for half a block, times 1.5 for a streak of one, plus 1000
		assertEquals(5696, timer.onAction());
	}

	@Test
	public void cardDeckPicksFourDistinctTilesEnlargesScalesAndTakesAHitOnce() {
		for (int level = 1; level <= 35; level++) {
			CardDeck deck = new CardDeck(level, 320, 240);
			ArrayList originals = deck.getOriginalRects();
			// Each level deals four different tiles, all from its layout of eight, then hands out
			// four cards and null after them.
			assertEquals(4, new HashSet(originals).size());
			assertTrue(TileLayouts.buildLayout(level).containsAll(originals));
			assertEquals(4, deck.remainingCount());
			for (int i = 0; i < 4; i++) {
				RectF taken = deck.takeNextCard();
				// Taken cards are enlarged to at least 29 pixels a side and still cover the
				// original's centre.
				assertTrue(taken.width() >= 29 && taken.height() >= 29);
				Rect original = (Rect) originals.get(i);
				assertTrue(taken.contains(original.exactCenterX(), original.exactCenterY()));
			}
			assertNull(deck.takeNextCard());
		}

		// At double size, 640 by 480, the cards scale with it: at least 58 a side, covering
		// doubled centres.
		CardDeck scaled = new CardDeck(1, 640, 480);
		for (Object o : scaled.getOriginalRects()) {
			Rect original = (Rect) o;
			RectF taken = scaled.takeNextCard();
			assertTrue(taken.width() >= 58 && taken.height() >= 58);
			assertTrue(taken.contains(original.exactCenterX() * 2, original.exactCenterY() * 2));
		}

		CardDeck deck = new CardDeck(1, 320, 240);
		Rect original = (Rect) deck.getOriginalRects().get(0);
		Rect touch = new Rect(original.centerX(), original.centerY(), original.centerX() + 1, original.centerY() + 1);
		RectF first = deck.takeHitCard(touch);
		assertEquals(3, deck.remainingCount());
		RectF second = deck.takeHitCard(touch);
		// The same touch does not return the first card again, and a touch off the panel takes
		// nothing.
		assertNotEquals(first, second);
		assertNull(deck.takeHitCard(new Rect(-50, -50, -40, -40)));
	}

	@Test
	public void tileLayoutsHaveEightTilesForLevelsOneToThirtyFiveOnly() {
		for (int level = 1; level <= 35; level++) {
			assertEquals(8, TileLayouts.buildLayout(level).size());
		}
		for (int other : new int[] { -1, 0, 36 }) {
			assertTrue(TileLayouts.buildLayout(other).isEmpty());
		}
		// CardDeck enlarges the tiles it is given: that must not change the next level's
		Rect tile = (Rect) TileLayouts.buildLayout(1).get(0);
		Rect given = new Rect(tile);
		tile.inset(-10, -10);
		// Each call builds fresh rectangles, so growing a returned tile by 10 pixels leaves the
		// next layout as it was.
		assertEquals(given, TileLayouts.buildLayout(1).get(0));
	}

	@Test
	public void settingsAreSavedAndTipsRunOut() {
		// The activity is only built, not set up, to give a context for the preferences.
		YoFindit app = Robolectric.buildActivity(YoFindit.class).get();
		GameSettings settings = new GameSettings(app);
		settings.loadPreferences();
		// Defaults: sound, vibration and status bar on, time off.
		assertTrue(settings.soundEnabled && settings.vibrateEnabled && settings.showStatusBar);
		assertFalse(settings.showTime);
		settings.setSoundEnabled(false);
		settings.setVibrateEnabled(false);
		settings.setShowTime(true);
		settings.setShowStatusBar(false);
		settings.setLevel(7);
		// Setting 7 then 3 saves 3 as the level and keeps 7 as lastLevel.
		settings.setLevel(3);
		settings.setTotalScore(1234);

		GameSettings saved = new GameSettings(app);
		saved.loadPreferences();
		assertFalse(saved.soundEnabled || saved.vibrateEnabled || saved.showStatusBar);
		assertTrue(saved.showTime);
		assertEquals(3, saved.level);
		assertEquals(7, saved.lastLevel);
		assertEquals(1234, saved.totalScore);

		// Five tips, each switching reveal on and off; once they are gone neither reveal nor hint
		// switches on until resetTips restores five.
		for (int tip = 5; tip > 0; tip--) {
			assertTrue(saved.hasTips());
			saved.useRevealTip(true);
			assertTrue(saved.revealActive);
			saved.useRevealTip(false);
			assertFalse(saved.revealActive);
		}
		assertFalse(saved.hasTips());
		saved.useRevealTip(true);
		assertFalse(saved.revealActive);
		saved.useHintTip(true);
		assertFalse(saved.hintActive);
		saved.resetTips();
		assertEquals(5, saved.getTipsNumber());
	}

	@Test
	public void everyTransitionEndsOnTheNewScreen() {
		Host host = new Host(null);
		host.waitForMenu();
		for (int type = 1; type <= 6; type++) {
			// An opaque grey per type: type 1 is 0xff202020, type 6 0xffc0c0c0.
			int color = 0xff000000 | type * 0x202020;
			host.activity.gameView.setScreenWithTransition(new Fill(color), type);
			// After 700 ms the corners and centre of the 320 by 480 surface must all show the new
			// screen.
			host.waitFor(700);
			Bitmap shot = host.holder.snapshot();
			for (int[] at : new int[][] { { 0, 0 }, { 319, 0 }, { 160, 240 }, { 0, 479 }, { 319, 479 } }) {
				assertEquals("transition " + type, color, shot.getPixel(at[0], at[1]));
			}
		}
		host.quit();
	}

	@Test
	public void levelsComposeTheirDifferencesInsideTheRectanglesOnly() {
		YoFindit app = Robolectric.buildActivity(YoFindit.class).get();
		HashSet colors = new HashSet();
		for (int level = 1; level <= 35; level++) {
			// Picture and difference image are neighbouring ids, both 320 by 240, with different
			// corner colours, and more than ten distinct corners across the levels.
			int id = R.drawable.stage01 + (level - 1) * 2;
			Bitmap picture = BitmapFactory.decodeResource(app.getResources(), id);
			Bitmap difference = BitmapFactory.decodeResource(app.getResources(), id + 1);
			assertEquals(320, picture.getWidth());
			assertEquals(240, picture.getHeight());
			assertNotEquals(picture.getPixel(0, 0), difference.getPixel(0, 0));
			colors.add(picture.getPixel(0, 0));
		}
		assertTrue(colors.size() > 10);

		BitmapCache cache = new BitmapCache(app);
		// Level 1 is loaded before composeLevel asks for it.
		cache.getLevelDrawable(1);
		ArrayList rects = new ArrayList(Arrays.asList(new Rect(10, 10, 50, 40), new Rect(200, 100, 260, 180)));
		Sprite sprite = cache.composeLevel(1, rects);
		Bitmap shown = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888);
		sprite.setBounds(0, 0, 320, 240);
		sprite.draw(new Canvas(shown));
		int picture = BitmapFactory.decodeResource(app.getResources(), R.drawable.stage01).getPixel(0, 0);
		int difference = BitmapFactory.decodeResource(app.getResources(), R.drawable.stage01_diff).getPixel(0, 0);
		// Every pixel inside a rectangle, right and bottom edges excluded, must show the
		// difference image and every other the picture; comparing with top-left colours expects
		// both level 1 images to be one colour throughout.
		for (int x = 0; x < 320; x++) {
			for (int y = 0; y < 240; y++) {
				boolean inside = ((Rect) rects.get(0)).contains(x, y) || ((Rect) rects.get(1)).contains(x, y);
				assertEquals(x + "," + y, inside ? difference : picture, shown.getPixel(x, y));
			}
		}
	}

	/** A screen of one colour. */
	static class Fill extends Screen {
		final int color;

		Fill(int color) {
			this.color = color;
		}

		@Override
		public void drawFrame(Canvas c, float frameInterval) {
			c.drawColor(color);
		}

		/**
		 * Nothing to lay out or animate; the colour fills the whole canvas each frame.
		 */
		@Override
		public void onResize(int w, int h) {
		}

		@Override
		public void update(int time, float timeElapsed) {
		}
	}
}
