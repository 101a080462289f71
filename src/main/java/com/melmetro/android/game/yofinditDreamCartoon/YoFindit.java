/*
 * Runs the game as one fullscreen activity whose only view is GameView, with loading, menu and
 * game screens swapped into it. onCreate shows a loading screen and starts StartupThread, which
 * fills settings, soundManager, bitmapCache and menuScreen later, so readers must handle null
 * until then. showScreen maps numeric actions to a screen change, quitting or opening a web page.
 * Keys and touches go to GameView first, and the options menu is rebuilt from the current settings
 * each time it opens.
 */
package com.melmetro.android.game.yofinditDreamCartoon;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import com.melmetro.android.game.ads.AdManager;
import com.melmetro.android.game.ads.AdSource;

public class YoFindit extends Activity {

    GameView gameView;
    SoundManager soundManager;
    /**
     * StartupThread writes this and the UI thread reads it; volatile makes that write visible on
     * the UI thread.
     */
    volatile GameSettings settings;
    Screen currentScreen;
    BitmapCache bitmapCache;
    LoadingScreen loadingScreen;
    /**
     * Refers to this activity and is passed to screens and helpers as their app.
     */
    YoFindit app;
    private FrameLayout rootLayout;
    /**
     * Kept so that going back to the game reuses the same screen instead of starting a new one.
     */
    private GameScreen gameScreen;
    MenuScreen menuScreen;
    
    private AdManager adManager;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        app=this;
        
        // A window feature must be requested before setContentView is called.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN); 
        
        // Makes the hardware volume keys adjust the music stream rather than the ringer.
        setVolumeControlStream(AudioManager.STREAM_MUSIC); 

        rootLayout=new FrameLayout(this);
        
        gameView = new GameView(this);
        rootLayout.addView(gameView);
        
        setContentView(rootLayout);

        
        loadingScreen=new LoadingScreen();
        // Stays visible until StartupThread switches to the menu.
        gameView.setScreen(loadingScreen);


        adManager = new AdManager(this);
        // The ad source is configured and registered, and the manager is started here and stopped
        // in onDestroy.
        AdSource admob = adManager.createSource("admob"); 

        admob.publisherId = "YOUR_ADMOB_PUBLISHER_ID";
        admob.keywords = "android mobile game application shopping music video movie finance fun free";

        adManager.addSource(admob);                                                  
        adManager.setDefaultVersion(4);
        adManager.setDefaultSource(0);  
        adManager.start();
        
        // Settings, soundManager, bitmapCache and menuScreen stay null until this thread has
        // assigned them.
        StartupThread startupThread = new StartupThread(this);
        startupThread.start();

    }

    /**
     * Action 0 opens the game, 1 quits, 4 shows the menu and 16 opens a web page; any other value
     * does nothing.
     */
    public void showScreen(int action) {
        switch(action) {
        case 0:
            // A game screen that already exists is shown again with its pause flag set.
            if(gameScreen!=null) {
                currentScreen = gameScreen;
                gameScreen.setPaused(true);
            } else {
                currentScreen = new GameScreen(app,1);
                gameScreen = (GameScreen)currentScreen; 
            }
            gameView.setScreenWithTransition(currentScreen,3);
            break;
        case 1:
            finish();
            break;
        case 4:
            // menuScreen is null until StartupThread sets it; in that case a new menu is built for
            // this visit but not stored.
            if(menuScreen!=null) {
                currentScreen=menuScreen;
            } else {
                currentScreen = new MenuScreen(app);
            }
            gameView.setScreenWithTransition(currentScreen,4);
            // Every return to the menu schedules an ad.
            showAd();
            break;
        case 16:{
            Uri uriUrl = Uri.parse("http://games.example/m/mobile-games/index.html"); 
            // Opens the page in whatever app handles ACTION_VIEW for the address.
            Intent launchBrowser = new Intent(Intent.ACTION_VIEW, uriUrl); 
            startActivity(launchBrowser);
            break;
            }

        }
    }

    public SoundManager getSoundManager() {
        return soundManager;
    }

    public BitmapCache getBitmapCache() {
        return bitmapCache;
    }

    public GameSettings getSettings() {
        return settings;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The current screen gets the key first; Back opens the quit dialog only when the screen
        // did not consume it.
        boolean result = gameView.dispatchKey(keyCode, event);
        if (!result && keyCode == KeyEvent.KEYCODE_BACK) {
            showQuitDialog();
        }
        return result;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gameView.dispatchTouch(event);

    }

    /**
     * Each ON/OFF pair is handled the same way, by flipping the current value, because the menu
     * offers only the item that matches the current state.
     */
    static final int OPTION_SOUND_ON = 6;
    static final int OPTION_SOUND_OFF = 7;
    static final int OPTION_VIBRATE_ON = 8;
    static final int OPTION_VIBRATE_OFF = 9;

    static final int OPTION_STATUSBAR_ON = 11;
    static final int OPTION_STATUSBAR_OFF = 12;
    static final int OPTION_TIME_ON = 13;
    static final int OPTION_TIME_OFF = 14;
    static final int OPTION_REVEAL_TIP = 15; 

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
        case OPTION_SOUND_ON:
        case OPTION_SOUND_OFF:
            settings.setSoundEnabled(!settings.soundEnabled);
            // The sound manager is updated right away so the change is heard at once.
            soundManager.setEnabled(settings.soundEnabled);
            break;
        case OPTION_VIBRATE_ON:
        case OPTION_VIBRATE_OFF:
            settings.setVibrateEnabled(!settings.vibrateEnabled);
            break;
        case OPTION_TIME_ON:
        case OPTION_TIME_OFF:
            settings.setShowTime(!settings.showTime);
            break;
        case OPTION_STATUSBAR_ON:
        case OPTION_STATUSBAR_OFF:
            settings.setShowStatusBar(!settings.showStatusBar);
            break;
        case OPTION_REVEAL_TIP:{
            settings.useRevealTip(true);
        }
            break;
        default:
            // Unknown ids return false so that other handlers can process them.
            return false;
        }
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // No menu until StartupThread has built the settings.
        if (settings == null) {
            return false;
        }
        // The menu is cleared and rebuilt on each opening so the labels match the settings.
        // Example: with sound on, the item shown is sound_disable, with id OPTION_SOUND_OFF.
        menu.clear();

        if (settings.soundEnabled) {
            menu.add(0, OPTION_SOUND_OFF, 0, R.string.sound_disable);
        } else {
            menu.add(0, OPTION_SOUND_ON, 0, R.string.sound_enable);
        }
        if (settings.vibrateEnabled) {
            menu.add(0, OPTION_VIBRATE_OFF, 0, R.string.vibrate_disable);
        } else {
            menu.add(0, OPTION_VIBRATE_ON, 0, R.string.vibrate_enable);
        }

        if (settings.showTime) {
            menu.add(0, OPTION_TIME_OFF, 0, R.string.hide_time);
        } else {
            menu.add(0, OPTION_TIME_ON, 0, R.string.show_time);
        }
        if (settings.showStatusBar) {
            menu.add(0, OPTION_STATUSBAR_OFF, 0, R.string.hide_statusbar);
        } else {
            menu.add(0, OPTION_STATUSBAR_ON, 0, R.string.show_statusbar);
        }
        // Hints are offered only while a game screen exists, no end-of-level controller is
        // showing, and settings still has tips.
        if (gameScreen!=null && gameScreen.gameController==null) {
            if(settings.hasTips())
                menu.add(0, OPTION_REVEAL_TIP, 0, R.string.show_hints);
        }
        return true;
    }

    private void showQuitDialog() {
        // The dialog cannot be cancelled, so it closes only through its yes or no buttons.
        new AlertDialog.Builder(this)
        .setIcon(android.R.drawable.ic_dialog_alert).setTitle(
                R.string.app_name).setMessage(R.string.quit_app)
                .setPositiveButton(android.R.string.yes,
                        new FinishClickListener(this, this)).setNeutralButton(
                                android.R.string.no, new IgnoreClickListener(this)).setCancelable(false)
                                .create().show();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        adManager.stop();
        
        super.onDestroy();
    }
    
    public void showAd()
    {
        adManager.scheduleShow();
    } 

    public void hideAd()
    {
        adManager.scheduleHide();
    } 
}
