package com.melmetro.android.game.yofinditDreamCartoon;

class GameEventHandler implements PointerListener {
    final GameScreen screen;

    GameEventHandler(GameScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onPointerDown(float x, float y, int objectSpecific) {
        int delta = screen.scoreTimer.onAction();

        screen.floatingText.addPopup(delta, x, y);
        
        screen.levelBoard.start();
        screen.cartoonLayer.randomInterpolator();
    }

    @Override
    public void onPointerUp(float x, float y, int objectSpecific) {
        int delta = screen.scoreTimer.onHint();
        screen.floatingText.addPopup(delta, x, y);
        
        screen.levelBoard.finish();
        screen.cartoonLayer.getCardDeck();
        
        screen.vibrationHelper.vibrate(60);
    }

    @Override
    public void onLevelAdvance() {
        screen.cartoonLayer.startTrail();
        screen.currentLevel++;
        screen.levelBoard.state = 1;
        // The level is saved only if it exists, so the stored level stays below levelCount.
        if (screen.currentLevel < screen.levelCount) {
            screen.settings.setLevel(screen.currentLevel);
        }
        screen.settings.setTotalScore(screen.scoreTimer.getTotalScore());

        screen.floatingText.clearPopups();
        // A non-null controller also hides the hint menu item; it is built once from the timer
        // values at this moment.
        if (screen.controller == null) {
            screen.controller = new GameController(screen.game,
                    screen.scoreTimer.getElapsed(),
                    screen.scoreTimer.getScore(), 
                    screen.scoreTimer.getTotalScore(),
                    screen.currentLevel,
                    screen.settings.getTipsNumber());
            screen.controller.setSize(screen.viewWidth, screen.viewHeight);
        }
    }

    @Override
    public void onPause() {
        screen.scoreTimer.pause();
    }
}
