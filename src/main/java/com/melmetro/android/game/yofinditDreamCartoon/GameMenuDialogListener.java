/*
 * Handles the dialog button that leaves the game: it re-randomizes the cartoon brush and asks the
 * activity for screen 4, the menu.
 */
package com.melmetro.android.game.yofinditDreamCartoon;

import android.content.DialogInterface;

class GameMenuDialogListener implements DialogInterface.OnClickListener {
    final GameScreen screen;

    GameMenuDialogListener(GameScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        screen.cartoonLayer.randomizeBrush();
        screen.app.showScreen(4);
    }
}
