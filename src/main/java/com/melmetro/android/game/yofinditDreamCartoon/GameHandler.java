/*
 * Message handler bound to a game view; handleMessage takes no action on any message.
 */
package com.melmetro.android.game.yofinditDreamCartoon;

import android.os.Handler;
import android.os.Message;

class GameHandler extends Handler 
{

	final GameView view;
	
	GameHandler(GameView view)
	{
		this.view = view;
	}
	
	@Override
	public void handleMessage(Message msg) 
	{
	}

}
