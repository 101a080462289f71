/*
 * Declares an empty package-private class with no members.
 */
package com.melmetro.android.game.yofinditDreamCartoon;

class Placeholder
{
}
