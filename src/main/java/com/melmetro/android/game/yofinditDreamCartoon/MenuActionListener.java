package com.melmetro.android.game.yofinditDreamCartoon;

class MenuActionListener implements CardListener {

	final GameController controller;

	MenuActionListener(GameController controller) {
		this.controller = controller;
	}	

	/**
	 * Code 1 sets controller.state to paused and hides the ad, and code 2 shows screen 4. Other
	 * codes do nothing.
	 */
	public void onCardSelected(MenuButton card)
	{
		switch (card.actionCode) 
		{
		case 1:
			// Next level
			controller.state=Screen.STATE_PAUSED;
			controller.app.hideAd();
			
			break;
			
		case 2:
			controller.app.showScreen(4);
			break;
		}
	}

	public void onCardSelected(MenuButton card, boolean focusChange) {

	}

}
