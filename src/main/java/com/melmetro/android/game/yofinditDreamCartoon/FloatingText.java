/*
 * Mutable record of one popup's text, position, size, color and fading alpha, tied to its layer.
 */
package com.melmetro.android.game.yofinditDreamCartoon;

class FloatingText
{
	public int value;
	public String text;
	public int textSize;
	public int color;
	public float x, y;
	public int alpha;
	
	final FloatingTextLayer owner;
	
	FloatingText(FloatingTextLayer owner)
	{
		this.owner = owner;
	}
}
