package com.melmetro.android.game.yofinditDreamCartoon;

/**
 * The second overload takes an extra boolean flag along with the card.
 */
interface CardListener
{
	void onCardSelected(MenuButton defaultCard);
	
	void onCardSelected(MenuButton menuCard, boolean trusted);
}
