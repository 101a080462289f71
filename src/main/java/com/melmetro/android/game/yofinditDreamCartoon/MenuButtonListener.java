/*
 * Relays menu button events to the menu screen: a selection opens the screen named by the button's
 * action code, and a focus change unfocuses every other button.
 */
package com.melmetro.android.game.yofinditDreamCartoon;

class MenuButtonListener implements CardListener {
	final MenuScreen screen;

	MenuButtonListener(MenuScreen menuScreen) {
		screen = menuScreen;
	}

	@Override
	public void onCardSelected(MenuButton b) {
		screen.game.showScreen(b.actionCode);
	}

	@Override
	public void onCardSelected(MenuButton b, boolean selected) {
		int count = screen.buttons.size();
		for (int i = 0; i < count; i++) {
			MenuButton button = (MenuButton) screen.buttons.get(i);
			if (b != button) {
				button.setFocused(false);
			}
		}
	}
}
