/*
 * Routes gameplay events into the parts owned by GameScreen. Each hit or miss gets its score
 * change from scoreTimer, shows that number as a popup at the touch point, plays a sound and
 * notifies timerOverlay; a miss also vibrates. Advancing a level stops the timer overlay, saves
 * progress and total score, and builds the end-of-level controller once.
 */
package com.melmetro.android.game.yofinditDreamCartoon;

class GameEventHandler implements GameCallback {
    final GameScreen screen;

    GameEventHandler(GameScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onHit(float x, float y, int remaining) {
        // onAction returns the points this hit earned, so the popup shows the same amount that was
        // added to the score.
        int delta = screen.scoreTimer.onAction();

        screen.floatingTextLayer.addPopup(delta, x, y);
        screen.soundManager.playGood();
        
        screen.timerOverlay.onHit();
        screen.cartoonLayer.randomInterpolator();
    }

    @Override
    public void onMiss(float x, float y, int remaining) {
        // onMiss returns zero or a negative deduction, so the popup shows the penalty.
        int delta = screen.scoreTimer.onMiss();
        screen.floatingTextLayer.addPopup(delta, x, y);
        screen.soundManager.playWrong();
        
        screen.timerOverlay.onMiss();
        
        screen.vibrationHelper.vibrate(60);
    }

    @Override
    public void onLevelAdvance() {
        screen.cartoonLayer.startTrail();
        screen.level++;
        screen.timerOverlay.state = Screen.STATE_STOPPED;
        // The level is raised before it is saved, and only saved while it is below levelCount.
        // Example: with 10 levels, finishing level 9 makes level 10, which is not saved, so the
        // stored level stays 9.
        if (screen.level < screen.levelCount) {
            screen.settings.setLevel(screen.level);
        }
        screen.settings.setTotalScore(screen.scoreTimer.getTotalScore());

        screen.floatingTextLayer.clearPopups();
        // A controller that already exists is kept, and the win sound is not played again.
        if (screen.gameController == null) {
            screen.gameController = new GameController(screen.app,
                    screen.scoreTimer.getElapsed(),
                    screen.scoreTimer.getScore(), 
                    screen.scoreTimer.getTotalScore(),
                    screen.level,
                    screen.settings.getTipsNumber());
            // The new controller is sized to the current view before it is drawn.
            screen.gameController.onResize(screen.viewWidth, screen.viewHeight);
            screen.soundManager.playLevelWon();
        }
    }

    @Override
    public void onPause() {
        screen.scoreTimer.pause();
    }
}
