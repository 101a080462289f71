/*
 * Builds the app's shared objects on a background thread and writes them into the activity's
 * fields: settings from preferences, the sound manager set from them, the bitmap cache and the
 * menu screen. It then pads startup to at least 3 s, polls every 10 ms until the render loop runs,
 * and then switches to the menu with transition 6.
 */
package com.melmetro.android.game.yofinditDreamCartoon;

class StartupThread extends Thread {
    final YoFindit activity;
    StartupThread(YoFindit activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        long startTime = System.currentTimeMillis();

        activity.settings = new GameSettings(activity.app);
        activity.settings.loadPreferences();
        activity.soundManager = new SoundManager(activity.app.getApplicationContext());
        activity.soundManager.setEnabled(activity.settings.soundEnabled);

        activity.bitmapCache = new BitmapCache(activity.app);
        activity.currentScreen = new MenuScreen(activity.app);
        activity.menuScreen = (MenuScreen) activity.currentScreen;
        long timeElapsed = System.currentTimeMillis() - startTime;
        // Example: setup taking 1200 ms sleeps 1800 ms more, and setup over 3000 ms does not
        // sleep.
        if (timeElapsed < 3000)
            try {
                sleep(3000 - timeElapsed);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

        while (!activity.gameView.isRenderRunning()) {
            try {
                sleep(10);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        activity.gameView.setScreenWithTransition(activity.currentScreen, 6);
        activity.loadingScreen = null;

    }
}
