/*
 * Plays the game end to end through Host, one test per behaviour: start-up, menu, scoring and the
 * clock, the result and timeout panels, pausing, options, focus and ads. Each test starts its own
 * Host and checks the app's fields, directly or by reflection, and pixels of the surface snapshot.
 * The view is 320 by 480, with the level's picture in the top 240 rows and the panel that takes
 * taps below. That is why taps add 240 to picture coordinates. @After quits whatever host is left.
 */
package com.melmetro.android.game.yofinditDreamCartoon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.media.SoundPool;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.Menu;

import com.melmetro.android.game.ads.AdManager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TimeZone;
import java.util.TreeSet;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * One test a job of the program, driving YoFindit as the launcher does; the app's clock follows
 * Robolectric's.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowBitmapSurfaceView.class, instrumentedPackages = "com.melmetro.android.game.yofinditDreamCartoon")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class JobsTest {
	private Host host;

	@After
	public void quit() {
		if (host != null) {
			host.quit();
		}
		// Undoes the zone one test sets, so it cannot leak into later tests.
		TimeZone.setDefault(null);
	}

	@Test
	public void loadingStaysAboutThreeSecondsAndBackAsksToQuit() throws Exception {
		// SharedPreferences open under this lock, so StartupThread cannot build the settings yet:
		// the options menu opens empty.
		synchronized (Class.forName("android.app.ContextImpl")) {
			host = new Host(null);
			assertEquals(0, host.menu().size());
		}
		// Back during loading still asks to quit.
		host.key(KeyEvent.KEYCODE_BACK);
		assertEquals(text(R.string.quit_app), shadowOf(host.dialog()).getMessage().toString());
		host.answer(false);
		// After the no, 1500 ms later the start-up is still on the loading screen; the menu
		// follows within waitForMenu's ten seconds.
		host.waitFor(1500);
		assertTrue(host.activity.gameView.screen instanceof LoadingScreen);
		host.waitForMenu();
		assertSame(host.activity.menuScreen, host.activity.gameView.screen);
		assertFalse(host.activity.isFinishing());
		host.quit();

		host = new Host(null);
		host.key(KeyEvent.KEYCODE_BACK);
		host.answer(true);
		// Yes finishes the activity at once, while the loading is still on.
		assertTrue(host.activity.isFinishing());
		host.waitForMenu();
	}

	@Test
	public void menuButtonsAndDpadOpenTheirScreens() throws Exception {
		menu();
		// On a view the size of the background the scaler hands back the background itself.
		Bitmap bg = BitmapFactory.decodeResource(host.activity.getResources(), R.drawable.bg);
		MenuScreen fitting = new MenuScreen(host.activity);
		fitting.onResize(bg.getWidth(), bg.getHeight());
		fitting.drawFrame(new Canvas(Bitmap.createBitmap(bg.getWidth(), bg.getHeight(), Bitmap.Config.ARGB_8888)), 0);
		assertEquals(0xff87ceeb, host.holder.snapshot().getPixel(10, 200));
		// Up focuses the last button; two downs then land on the middle one, so focus wraps from
		// the last button to the first.
		host.key(KeyEvent.KEYCODE_DPAD_UP);
		assertTrue(button(2).focused);
		host.key(KeyEvent.KEYCODE_DPAD_DOWN);
		host.key(KeyEvent.KEYCODE_DPAD_DOWN);
		assertTrue(button(1).focused);
		assertFalse(button(0).focused || button(2).focused);
		// Center on the middle button starts an ACTION_VIEW intent.
		host.key(KeyEvent.KEYCODE_DPAD_CENTER);
		assertEquals(Intent.ACTION_VIEW, shadowOf(host.activity).getNextStartedActivity().getAction());

		// Tapping the first button plays the press sound and starts a round.
		tap(button(0));
		assertTrue(played(R.raw.sound_menupress));
		assertTrue(host.activity.gameView.screen instanceof GameScreen);
	}

	@Test
	public void startShowsTheShuffledLevelsTwoPanels() throws Exception {
		GameScreen game = round();
		// Level n's picture is at stage01 + 2(n-1) with its difference image right after it: level
		// 3 gives stage01 + 4 and stage01 + 5.
		int id = R.drawable.stage01 + (game.settings.level - 1) * 2;
		Rect r = difference(game, 0);
		Bitmap shot = host.holder.snapshot();
		// At a difference's centre the top panel shows the picture and the bottom one the
		// difference image; at a blank point the bottom shows the picture too.
		assertEquals(color(id), shot.getPixel(r.centerX(), r.centerY()));
		assertEquals(color(id + 1), shot.getPixel(r.centerX(), r.centerY() + 240));
		Point same = blank(game);
		assertEquals(color(id), shot.getPixel(same.x, same.y + 240));

		// levelOrder holds 36 entries; entries 1 to 35 hold each level from 1 to 35 once, a
		// shuffle, while entry 0 is not checked.
		List order = (List) field(game, "levelOrder");
		assertEquals(36, order.size());
		TreeSet levels = new TreeSet(order.subList(1, 36));
		assertEquals(35, levels.size());
		assertEquals(1, levels.first());
		assertEquals(35, levels.last());
	}

	@Test
	public void aDifferenceScoresAndDrawsATrailAMissCostsAndVibrates() throws Exception {
		GameScreen game = round();
		Rect r = difference(game, 0);
		tapDifference(r);
		// A hit takes one of the four differences.
		assertEquals(3, game.getCardDeck().remainingCount());
		assertTrue(played(R.raw.sound_good));
		int score = game.scoreTimer.getScore();
		assertTrue(score > 0);
		assertEquals(Screen.STATE_RUNNING, game.timerOverlay.state);
		host.waitFor(1500);
		int picture = color(R.drawable.stage01 + (game.settings.level - 1) * 2);
		Bitmap shot = host.holder.snapshot();
		int trail = 0;
		// Counts top-panel pixels within six pixels of the found rectangle that no longer match
		// the picture's colour, clamped to x 0..319 and y 30..239; any such pixel means a trail
		// was drawn.
		for (int x = Math.max(0, r.left - 6); x < Math.min(320, r.right + 6); x++) {
			for (int y = Math.max(30, r.top - 6); y < Math.min(240, r.bottom + 6); y++) {
				trail += shot.getPixel(x, y) != picture ? 1 : 0;
			}
		}
		assertTrue(trail > 0);

		long elapsed = game.scoreTimer.getElapsed();
		Point miss = blank(game);
		// Three misses in a row cost 100 points and 15 seconds together, as in the ScoreTimer rule
		// test, and take no difference.
		for (int i = 0; i < 3; i++) {
			host.tap(miss.x, miss.y + 240);
		}
		assertEquals(score - 100, game.scoreTimer.getScore());
		assertEquals(elapsed + 15000, game.scoreTimer.getElapsed());
		assertEquals(3, game.getCardDeck().remainingCount());
		assertTrue(played(R.raw.sound_wrong));
		Vibrator vibrator = (Vibrator) host.activity.getSystemService(Context.VIBRATOR_SERVICE);
		// A miss vibrates for 60 ms.
		assertEquals(60, shadowOf(vibrator).getMilliseconds());
	}

	@Test
	public void underTwentyFiveSecondsLeftTheOverlayHurries() throws Exception {
		GameScreen game = round();
		tapDifference(difference(game, 0));
		host.waitFor(200);
		assertFalse(played(R.raw.sound_hurryup));
		// Brings elapsed to 94500 ms, leaving 25500 ms of a 120000 ms round; the following second
		// crosses the 25-second mark.
		Host.advance(94500 - game.scoreTimer.getElapsed());
		host.waitFor(1000);
		assertTrue(played(R.raw.sound_hurryup));
		Bitmap shot = host.holder.snapshot();
		int hurry = 0;
		for (int x = 0; x < 320; x++) {
			// Rows 200 to 259 straddle the panel boundary at 240; any pixel in the overlay's hurry
			// red counts.
			for (int y = 200; y < 260; y++) {
				hurry += shot.getPixel(x, y) == 0xffcc0000 ? 1 : 0;
			}
		}
		assertTrue(hurry > 0);
	}

	@Test
	public void allFoundStopsTheClockShowsTheResultAndNextLevelLoadsTheNext() throws Exception {
		// Kolkata is offset by a half hour; the expected row below is built from elapsed
		// milliseconds alone, so a row formatted through the local zone would not match.
		TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
		GameScreen game = round();
		findAll(game);
		long stopped = game.scoreTimer.getElapsed();
		// Five more seconds after the last find leave the elapsed time unchanged.
		Host.advance(5000);
		assertEquals(stopped, game.scoreTimer.getElapsed());
		waitForPanel(game);
		assertTrue(played(R.raw.sound_levelwon));
		// For 65432 ms elapsed the row reads 01:05: whole minutes from 60000 ms, then seconds
		// modulo 60.
		assertEquals(String.format("%02d:%02d", stopped / 60000, stopped / 1000 % 60),
				((List) field(game.gameController, "rows")).get(1));
		MenuButton next = (MenuButton) field(game.gameController, "dismissButton");
		// Action code 1 is the next-level button; the timeout and finish panels carry 2, back to
		// the menu.
		assertEquals(1, next.actionCode);
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(host.activity);
		// Winning level 1 has already saved level 2 and the running total before the panel is
		// dismissed.
		assertEquals(2, prefs.getInt("level", 0));
		assertEquals(game.scoreTimer.getTotalScore(), prefs.getInt("total_score", -1));

		CardDeck deck = game.getCardDeck();
		tap(next);
		host.waitFor(200);
		// Dismissing clears the panel and deals a fresh deck of four for level 2.
		assertNull(game.gameController);
		assertEquals(2, game.level);
		assertNotSame(deck, game.getCardDeck());
		assertEquals(4, game.getCardDeck().remainingCount());
	}

	@Test
	public void timeOutAndTheLastLevelOfferOnlyMenuAndStartReturnsToThePausedRound() throws Exception {
		GameScreen game = round();
		// A full 120000 ms runs the clock out; 1500 ms lets the timeout panel come up.
		Host.advance(120000);
		host.waitFor(1500);
		assertNotNull(game.gameController);
		assertEquals(text(R.string.timeout_title), field(game.gameController, "title"));
		MenuButton menu = (MenuButton) field(game.gameController, "dismissButton");
		assertEquals(2, menu.actionCode);
		tap(menu);
		assertSame(host.activity.menuScreen, host.activity.gameView.screen);
		host.waitFor(500);
		tap(button(0));
		// Start returns to the same GameScreen, not a new one, and it stays paused: the point at
		// 160,60 is dark.
		assertSame(game, host.activity.gameView.screen);
		host.waitFor(1000);
		assertTrue(dark(160, 60));
		host.key(KeyEvent.KEYCODE_BACK);
		// No restarts the level: the panel goes and a full deck of four is dealt.
		host.answer(false);
		host.waitFor(1500);
		assertNull(game.gameController);
		assertEquals(4, game.getCardDeck().remainingCount());

		// Jumps to the last level so that winning it brings the finish panel instead of a next
		// level.
		game.level = BitmapCache.getLevelCount();
		findAll(game);
		waitForPanel(game);
		assertEquals(text(R.string.finish_title), field(game.gameController, "title"));
		assertEquals(2, ((MenuButton) field(game.gameController, "dismissButton")).actionCode);
		CardDeck deck = game.getCardDeck();
		host.key(KeyEvent.KEYCODE_BACK);
		host.answer(false);
		// No after the finish starts over from level 1 with a new deck and a total score of zero.
		assertNull(game.gameController);
		assertEquals(1, game.level);
		assertNotSame(deck, game.getCardDeck());
		assertEquals(4, game.getCardDeck().remainingCount());
		assertEquals(0, game.scoreTimer.getTotalScore());
	}

	@Test
	public void backPausesTheRoundNoRestartsYesGoesToTheMenuAndStartReturns() throws Exception {
		GameScreen game = round();
		tapDifference(difference(game, 0));
		// Back in a round asks about going to the menu and pauses: the clock stands still for the
		// next second and the centre of the top panel goes dark.
		host.key(KeyEvent.KEYCODE_BACK);
		assertEquals(text(R.string.exit_to_menu), shadowOf(host.dialog()).getMessage().toString());
		long elapsed = game.scoreTimer.getElapsed();
		host.waitFor(1000);
		assertEquals(elapsed, game.scoreTimer.getElapsed());
		assertTrue(dark());

		CardDeck deck = game.getCardDeck();
		// No restarts the round at once with a fresh deck of four; 1500 ms later the darkening is
		// gone.
		host.answer(false);
		assertNotSame(deck, game.getCardDeck());
		assertEquals(4, game.getCardDeck().remainingCount());
		host.waitFor(1500);
		assertFalse(dark());

		host.key(KeyEvent.KEYCODE_BACK);
		host.answer(true);
		assertSame(host.activity.menuScreen, host.activity.gameView.screen);
		elapsed = game.scoreTimer.getElapsed();
		// Twenty seconds on the menu do not count: the round comes back paused with the same
		// elapsed time.
		Host.advance(20000);
		host.waitFor(500);
		tap(button(0));
		assertSame(game, host.activity.gameView.screen);
		host.waitFor(1000);
		assertTrue(dark());
		assertEquals(elapsed, game.scoreTimer.getElapsed());
	}

	@Test
	public void optionsToggleAndSaveSettingsAndTheTipRevealsADifference() throws Exception {
		menu();
		assertEquals(Arrays.asList(7, 9, 13, 12), items());
		host.select(YoFindit.OPTION_SOUND_OFF);
		host.select(YoFindit.OPTION_VIBRATE_OFF);
		host.select(YoFindit.OPTION_TIME_ON);
		host.select(YoFindit.OPTION_STATUSBAR_OFF);
		// After the four toggles each item is replaced by its counterpart: 7 by 6, 9 by 8, 13 by
		// 14 and 12 by 11.
		assertEquals(Arrays.asList(6, 8, 14, 11), items());
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(host.activity);
		// Each toggle is written to the default preferences at once.
		assertFalse(prefs.getBoolean("enable_sound", true));
		assertFalse(prefs.getBoolean("enable_vibrate", true));
		assertTrue(prefs.getBoolean("show_time", false));
		assertFalse(prefs.getBoolean("show_statbusbar", true));

		tap(button(0));
		// With sound off the menu press plays nothing.
		assertFalse(played(R.raw.sound_menupress));
		host.waitFor(1500);
		GameScreen game = (GameScreen) host.activity.currentScreen;
		assertTrue(items().contains(YoFindit.OPTION_REVEAL_TIP));
		// The reveal tip takes one difference and uses one of five tips.
		host.select(YoFindit.OPTION_REVEAL_TIP);
		host.waitFor(300);
		assertEquals(3, game.getCardDeck().remainingCount());
		assertEquals(4, host.activity.settings.getTipsNumber());
	}

	@Test
	public void moreOpensTheWebPageAndQuitFinishes() {
		menu();
		tap(button(1));
		// The second button starts a view intent for a fixed page; the third finishes the
		// activity.
		Intent browser = shadowOf(host.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals("http://games.example/m/mobile-games/index.html", browser.getDataString());
		tap(button(2));
		assertTrue(host.activity.isFinishing());
	}

	@Test
	public void focusPausesDrawingAndANewSurfaceStartsANewRenderThread() {
		menu();
		host.controller.windowFocusChanged(false);
		host.waitFor(100);
		// Without focus, two snapshots 500 ms apart match, so no frame is drawn; with focus back
		// the picture changes again.
		Bitmap paused = host.holder.snapshot();
		host.waitFor(500);
		assertTrue(paused.sameAs(host.holder.snapshot()));
		host.controller.windowFocusChanged(true);
		host.waitFor(500);
		assertFalse(paused.sameAs(host.holder.snapshot()));

		host.leave();
		// Destroying the surface stops the render thread, and a new surface starts another.
		assertFalse(host.activity.gameView.isRenderRunning());
		host.comeBack();
		assertTrue(host.activity.gameView.isRenderRunning());
	}

	@Test
	public void adsStartShowOnPanelsAndMenuHideOnLevelsAndStop() throws Exception {
		menu();
		AdManager ads = (AdManager) field(host.activity, "adManager");
		// Ads run from the menu, hide while a level plays, and show again on the menu and on the
		// timeout panel.
		assertTrue(ads.running);
		tap(button(0));
		assertFalse(ads.showing);
		host.waitFor(1000);
		host.key(KeyEvent.KEYCODE_BACK);
		host.answer(true);
		assertTrue(ads.showing);
		host.waitFor(500);
		tap(button(0));
		host.key(KeyEvent.KEYCODE_BACK);
		host.answer(false);
		assertFalse(ads.showing);
		Host.advance(120000);
		host.waitFor(1500);
		assertTrue(ads.showing);
		host.quit();
		// Cleared so @After does not quit the host a second time; quitting stops the ads.
		host = null;
		assertFalse(ads.running);
	}

	/**
	 * Starts a host and waits for the menu.
	 */
	private void menu() {
		host = new Host(null);
		host.waitForMenu();
	}

	private GameScreen round() {
		menu();
		tap(button(0));
		// 1500 ms covers the transition into the round.
		host.waitFor(1500);
		return (GameScreen) host.activity.currentScreen;
	}

	private MenuButton button(int index) {
		// Index 0 is start, 1 the page button and 2 quit, as the tests use them.
		return (MenuButton) host.activity.menuScreen.buttons.get(index);
	}

	private void tap(MenuButton button) {
		// Taps the button's centre; integer division rounds odd sizes down.
		host.tap(button.posX + button.width / 2, button.posY + button.height / 2);
	}

	private static Rect difference(GameScreen game, int index) {
		// Rectangles in picture coordinates, which match the 320 by 240 panel here.
		return (Rect) game.getCardDeck().getOriginalRects().get(index);
	}

	private void tapDifference(Rect r) {
		host.tap(r.centerX(), r.centerY() + 240);
	}

	private void findAll(GameScreen game) {
		ArrayList rects = game.getCardDeck().getOriginalRects();
		// A tap may take an overlapping difference other than the one aimed at, leaving the aimed
		// one for a later pass. Three passes are the bound, and the assertion fails if any
		// difference remains.
		for (int pass = 0; pass < 3 && game.getCardDeck().remainingCount() > 0; pass++) {
			for (int i = 0; i < rects.size() && game.getCardDeck().remainingCount() > 0; i++) {
				tapDifference((Rect) rects.get(i));
			}
		}
		assertEquals(0, game.getCardDeck().remainingCount());
	}

	/** A point of the panel well away from every difference, however CardDeck enlarges it. */
	private static Point blank(GameScreen game) {
		ArrayList rects = game.getCardDeck().getOriginalRects();
		// Scans a 5-pixel grid from the top left, y 40 to 225 and x 10 to 305, and returns the
		// first clear point.
		for (int y = 40; y < 230; y += 5) {
			for (int x = 10; x < 310; x += 5) {
				boolean clear = true;
				for (Object o : rects) {
					Rect r = new Rect((Rect) o);
					// Grows each rectangle by 22 pixels a side: a 30 by 30 difference becomes 74
					// by 74.
					r.inset(-22, -22);
					clear &= !r.contains(x, y);
				}
				if (clear) {
					return new Point(x, y);
				}
			}
		}
		throw new AssertionError("no blank point");
	}

	private void waitForPanel(GameScreen game) {
		// Up to 300 waits of 50 ms, fifteen seconds, for the result panel.
		for (int i = 0; i < 300 && game.gameController == null; i++) {
			host.waitFor(50);
		}
		assertNotNull(game.gameController);
	}

	private boolean dark() {
		return dark(160, 120);
	}

	private boolean dark(int x, int y) {
		int pixel = host.holder.snapshot().getPixel(x, y);
		// Dark means every channel below 0x30; the default point, 160,120, is the middle of the
		// top panel.
		return Color.red(pixel) < 0x30 && Color.green(pixel) < 0x30 && Color.blue(pixel) < 0x30;
	}

	private List items() {
		Menu menu = host.menu();
		List ids = new ArrayList();
		for (int i = 0; i < menu.size(); i++) {
			ids.add(menu.getItem(i).getItemId());
		}
		return ids;
	}

	private boolean played(int soundId) throws Exception {
		// Reads the soundManager's private soundPool and asks its shadow whether that resource id
		// was ever played.
		return shadowOf((SoundPool) field(host.activity.soundManager, "soundPool")).wasResourcePlayed(soundId);
	}

	private int color(int drawableId) {
		// The top-left pixel of a level image stands for its colour.
		return BitmapFactory.decodeResource(host.activity.getResources(), drawableId).getPixel(0, 0);
	}

	private String text(int id) {
		return host.activity.getString(id);
	}

	static Object field(Object owner, String name) throws Exception {
		// getDeclaredField looks at the runtime class only, so fields declared in a superclass are
		// not found.
		Field field = owner.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return field.get(owner);
	}
}
