/*
 * Declares two MenuButton selection callbacks, one also passing a focus flag.
 */
package com.melmetro.android.game.yofinditDreamCartoon;

interface CardListener
{
	void onCardSelected(MenuButton card);
	
	void onCardSelected(MenuButton card, boolean focused);
}
