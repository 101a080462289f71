/*
 * Stand-in for the maker's ad library (see AdManager): one ad network's settings.
 */
package com.melmetro.android.game.ads;

public class AdSource {
    final String name;
    public String publisherId;
    public String keywords;

    AdSource(String name) {
        this.name = name;
    }
}
