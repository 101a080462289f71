/*
 * Stand-in for the maker's ad library (see AdManager): one ad network's settings.
 */
package com.melmetro.android.game.ads;

public class AdSource {
    public String publisherId;
    public String keywords;
}
