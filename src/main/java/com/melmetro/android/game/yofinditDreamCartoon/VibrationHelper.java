/*
 * Vibrates the device for the given milliseconds through the system vibrator service, but only
 * while the vibrate option in settings is on.
 */
package com.melmetro.android.game.yofinditDreamCartoon;

import android.content.Context;
import android.os.Vibrator;

public class VibrationHelper {

    private YoFindit activity;
    private GameSettings settings;
    private Vibrator vibrator;
    
    VibrationHelper(YoFindit activity) {
        this.activity= activity;
        settings = activity.getSettings();
        vibrator = (Vibrator) this.activity
                .getApplicationContext()
                .getSystemService(Context.VIBRATOR_SERVICE);
    }
    
    public void vibrate(long duration) {
        if(settings.vibrateEnabled) {
            vibrator.vibrate(duration);
        }
    }
        
}
