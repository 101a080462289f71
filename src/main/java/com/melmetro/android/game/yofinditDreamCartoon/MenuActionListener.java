package com.melmetro.android.game.yofinditDreamCartoon;

class MenuActionListener implements CardListener {

	final GameController controller;

	MenuActionListener(GameController controller) {
		this.controller = controller;
	}	

	/**
	 * Code 1 sets controller.gameState to 2 before quitting, and code 2 shows screen 4. Other
	 * codes do nothing.
	 */
	public void onCardSelected(MenuButton card)
	{
		switch (card.actionCode) 
		{
		case 1:
			// Exit
			controller.gameState=2;
			controller.game.quit();
			
			break;
			
		case 2:
			controller.game.showScreen(4);
			break;
		}
	}

	public void onCardSelected(MenuButton card, boolean focusChange) {

	}

}
