package com.melmetro.android.game.yofinditDreamCartoon;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Each field mirrors a SharedPreferences key. The setters commit the value before updating the
 * field.
 */
class GameSettings {

	/**
	 * SharedPreferences that holds the game settings. 
	 */
	private SharedPreferences preferences; 
	public int level; // Current level	
	public boolean soundEnabled; // True if the user wants to have sound	
	public boolean vibrateEnabled; // True if the user wants to have vibration	
	public boolean showTime; // True if the user wants to see the elapsed time, false otherwise	
	
	public boolean showStatusBar; 	// true per mostrare la status bar di Android	
	public int totalScore; // The user's total score	
	public int lastLevel; // Last level unlocked	
	public boolean hintActive; // True if player is using a hint	
	public boolean revealActive; // True if player is using revealer	

	private int tipsNumber; 
	private static int defaultTips=5;
	public String message=null;
	private Context context; // The current context
	public int maxCheckPoints;

	/**
	 * Create a new GameSettings object associated with the specified context.
	 * The stored values are read later by loadPreferences().
	 * 
	 * @param context
	 */
	GameSettings(Context context) {
		preferences = PreferenceManager.getDefaultSharedPreferences(context);				
		this.context = context;
		level = 1;
		lastLevel = level;
		tipsNumber=defaultTips;
	}

	public void loadPreferences() {
		showTime = preferences.getBoolean("show_time", false);		
		level = preferences.getInt("level", 1);
		// When no last_level is stored, it defaults to the level just loaded.
		lastLevel = preferences.getInt("last_level", level);
		soundEnabled = preferences.getBoolean("enable_sound",true);
		vibrateEnabled = preferences.getBoolean("enable_vibrate",				true);
		totalScore = preferences.getInt("total_score", 0);
		// The key spelling must match the one in setShowStatusBar.
		showStatusBar = preferences.getBoolean("show_statbusbar", true);
		// Read only here, defaulting to 4; this class never writes it.
		maxCheckPoints = preferences.getInt("max_check_points", 4);
		revealActive =false;
		hintActive=false;
	}

	public void setSoundEnabled(boolean soundEnabled) {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putBoolean("enable_sound", soundEnabled);
		editor.commit();
		this.soundEnabled = soundEnabled;
	}

	public void setVibrateEnabled(boolean vibrateEnabled) {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putBoolean("enable_vibrate", vibrateEnabled);
		editor.commit();
		this.vibrateEnabled = vibrateEnabled;
	}

	/**
	 * Stores the argument as the level and raises last_level only when the level goes above it.
	 */
	public void setLevel(int level) {
		if (this.level > BitmapCache.getLevelCount()) {
			// All the level already completed
			this.level = BitmapCache.getLevelCount();						
		}
		SharedPreferences.Editor editor = preferences.edit();
		editor.putInt("level", level);
		editor.commit();
		this.level = level;			
		if (this.level > lastLevel) {
			lastLevel = this.level;
			editor.putInt("last_level", level);
			editor.commit();
		}
	}
	/**
	 * Set the showTime information in the settings and save it.
	 * 
	 * @param showTime
	 *            true if the elapsed time is shown, false otherwise
	 */
	public void setShowTime(boolean showTime) {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putBoolean("show_time", showTime);
		editor.commit();
		this.showTime = showTime;
	}

	public void setTotalScore(int totalScore) {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putInt("total_score", totalScore);
		editor.commit();
		this.totalScore = totalScore;
	}

	/**
	 * hintActive becomes true only when a hint is requested and at least one tip remained. The
	 * count is saved under tips_number.
	 */
	public void useHintTip(boolean active) 
	{
		hintActive = active && tipsNumber> 0;		
		if(hintActive){
			tipsNumber--;
		}	
		SharedPreferences.Editor editor = preferences.edit();
		editor.putInt("tips_number", tipsNumber);
		editor.commit();		
	}

	/**
	 * Same rule as useHintTip, applied to revealActive.
	 */
	public void useRevealTip(boolean active) 
	{
		revealActive = active && tipsNumber > 0;		
		if(revealActive)
			tipsNumber--;
		SharedPreferences.Editor editor = preferences.edit();
		editor.putInt("tips_number", tipsNumber);
		editor.commit();		
	}

	public boolean hasTips() 
	{		
		return tipsNumber > 0;		
	}

	public int getTipsNumber()
	{		
		return tipsNumber;		
	}

	public void setShowStatusBar(boolean showStatusBar)
	{
		SharedPreferences.Editor editor = preferences.edit();
		editor.putBoolean("show_statbusbar", showStatusBar);
		editor.commit();
		this.showStatusBar = showStatusBar;
	}

	/**
	 * Restores the count in memory only; the stored tips_number changes on the next tip use.
	 */
	public void resetTips() 
	{
		tipsNumber= defaultTips;

	}	
}
