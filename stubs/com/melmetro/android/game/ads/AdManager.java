/*
 * Stand-in for the maker's ad library, which is not rebuilt here: it keeps the sources it is given
 * and whether it runs and would show an ad, and shows no ad.
 */
package com.melmetro.android.game.ads;

import android.app.Activity;

import java.util.ArrayList;

public class AdManager {
    final Activity activity;
    final ArrayList sources = new ArrayList();
    int defaultVersion;
    int defaultSource;
    public boolean running;
    public boolean showing;

    public AdManager(Activity activity) {
        this.activity = activity;
    }

    public AdSource createSource(String name) {
        return new AdSource(name);
    }

    public void addSource(AdSource source) {
        sources.add(source);
    }

    public void setDefaultVersion(int version) {
        defaultVersion = version;
    }

    public void setDefaultSource(int index) {
        defaultSource = index;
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
