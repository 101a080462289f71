package com.melmetro.android.game.yofinditDreamCartoon;

import android.content.DialogInterface;

class RestartDialogListener implements DialogInterface.OnClickListener {
    final GameScreen screen;

    RestartDialogListener(GameScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        // Holds the lock GameView shares with the render thread, so no update runs mid-restart.
        synchronized (screen.app.gameView.holder) {
            screen.cartoonLayer.randomizeBrush();
            // resume() runs before the restart; if the timer was not paused, it resets the round.
            screen.scoreTimer.resume();
            // Past the last level there is none to restart, so a new game starts.
            screen.loadLevel(screen.level > screen.levelCount);
        }
    }
}
