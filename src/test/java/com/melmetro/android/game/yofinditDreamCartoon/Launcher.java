/*
 * Lets a person play the app from a terminal. main runs this class through JUnit so Robolectric's
 * runner sets up the Android environment. The single test then reads commands until input ends,
 * the activity finishes or quit is given. Each command maps onto one Host method, and Host, given
 * standard output, prints dialogs, started activities and finishing as they happen.
 */
package com.melmetro.android.game.yofinditDreamCartoon;

import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts YoFindit in Robolectric and plays a phone's user from standard input, one command a line:
 * tap X Y, key back|up|down|center, menu [ID], yes, no, wait MS, shot FILE, leave, return, quit.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowBitmapSurfaceView.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {

	public static void main(String[] args) {
		// Failure traces go to standard error, and the exit status is 0 only on success.
		Result result = new JUnitCore().run(Launcher.class);
		for (Failure failure : result.getFailures()) {
			System.err.println(failure.getTrace());
		}
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void run() throws Exception {
		Host host = new Host(System.out);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		String line;
		while (!host.activity.isFinishing() && (line = in.readLine()) != null) {
			// A blank line splits to one empty word and is ignored; a command missing its argument
			// throws and fails the run.
			String[] word = line.trim().split("\\s+");
			switch (word[0]) {
			case "tap":
				host.tap(Float.parseFloat(word[1]), Float.parseFloat(word[2]));
				break;
			case "key":
				host.key(keyCode(word[1]));
				break;
			case "menu":
				if (word.length > 1) {
					host.select(Integer.parseInt(word[1]));
				} else {
					// menu alone lists each item's id and title; menu ID selects that item.
					Menu menu = host.menu();
					for (int i = 0; i < menu.size(); i++) {
						MenuItem item = menu.getItem(i);
						System.out.println("menu " + item.getItemId() + ": " + item.getTitle());
					}
				}
				break;
			case "yes":
			case "no":
				host.answer(word[0].equals("yes"));
				break;
			case "wait":
				host.waitFor(Long.parseLong(word[1]));
				break;
			case "shot":
				Bitmap shot = host.holder.snapshot();
				try (OutputStream file = new FileOutputStream(word[1])) {
					shot.compress(Bitmap.CompressFormat.PNG, 100, file);
				}
				System.out.println("shot: " + word[1]);
				break;
			case "leave":
				host.leave();
				break;
			case "return":
				host.comeBack();
				break;
			case "quit":
				host.quit();
				return;
			case "":
				break;
			default:
				System.out.println("unknown command: " + line);
			}
		}
		host.quit();
	}

	private static int keyCode(String name) {
		switch (name) {
		case "back":
			return KeyEvent.KEYCODE_BACK;
		case "up":
			return KeyEvent.KEYCODE_DPAD_UP;
		case "down":
			return KeyEvent.KEYCODE_DPAD_DOWN;
		default:
			// Any other name presses center.
			return KeyEvent.KEYCODE_DPAD_CENTER;
		}
	}
}
