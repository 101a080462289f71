/*
 * Stand-in for the maker's ad library, which is not rebuilt here: it keeps only whether it runs
 * and would show an ad, and shows none.
 */
package com.melmetro.android.game.ads;

import android.app.Activity;

public class AdManager {
    public boolean running;
    public boolean showing;

    public AdManager(Activity activity) {
    }

    public AdSource createSource(String name) {
        return new AdSource();
    }

    public void addSource(AdSource source) {
    }

    public void setDefaultVersion(int version) {
    }

    public void setDefaultSource(int index) {
    }

    public void start() {
        running = true;
    }

    public void stop() {
        running = false;
        showing = false;
    }

    public void scheduleShow() {
        showing = running;
    }

    public void scheduleHide() {
        showing = false;
    }
}
