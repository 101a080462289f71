/*
 * Main menu screen: start, more and quit buttons with action codes 0, 16 and 1, a background
 * scaled to the view, a swinging logo taken from BitmapCache, and title and footer text. onResize
 * computes every position and must run before drawFrame, which GameView.setScreen ensures. Arrow
 * keys move a wrapping selection and the center key passes the selected button's action code to
 * game.showScreen. Touch events go to the buttons, whose listener handles clicks.
 */
package com.melmetro.android.game.yofinditDreamCartoon;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.KeyEvent;
import android.view.MotionEvent;

import java.util.ArrayList;

class MenuScreen extends Screen {


	private String title;

	YoFindit game; 
	ArrayList buttons; 
	private BitmapCache bitmapCache; 
	private Paint textPaint; 
	private Bitmap background; 

	private Bitmap logo; 
	private String footerText = "www.gamestudio.example";

	private int titleX;
	private int titleY;

	private int logoCenterY;
	private int logoCenterX;
	private int logoY;
	private int logoX;
	private float angle;
	private boolean swingForward;
	private float footerY;
	private float footerX;
	private int selectedIndex;

	MenuScreen(YoFindit game) {
		super();
		this.game = game;
		bitmapCache = this.game.getBitmapCache();
		textPaint = new Paint();
		textPaint.setAntiAlias(true);
		textPaint.setFilterBitmap(true);

		MenuButtonListener listener = new MenuButtonListener(this);

		buttons = new ArrayList();
		MenuButton button;

		// The -1 positions are placeholders; onResize sets the real ones.
		button = new MenuButton(game, -1, -1, R.drawable.btn_start);
		button.setListener(listener);
		button.actionCode = 0;
		buttons.add(button);

		button = new MenuButton(game, -1, -1, R.drawable.btn_more);
		button.setListener(listener);
		button.actionCode = 16;
		buttons.add(button);

		button = new MenuButton(game, -1, -1, R.drawable.btn_quit);
		button.setListener(listener);
		button.actionCode = 1;
		buttons.add(button);

		Resources resources = game.getResources();		 
		background = BitmapFactory.decodeResource(game.getResources(), R.drawable.bg);
				
		logo = bitmapCache.getLogoBitmap();		
		title = resources.getString(R.string.app_name);
	}

	@Override
	public void onResize(int width, int height) {
		int y;
		int n = buttons.size();
		// Stacks the buttons upward from the bottom, using the first button's height for all. For
		// height 480, button height 50 and 3 buttons, y = 480 - 60 * 4 - 10 = 230, giving rows at
		// 230, 290 and 350.
		y = height - (((MenuButton) buttons.get(0)).height + 10) * (n + 1) - 10;

		MenuButton button;
		for (int i = 0; i < n; i++) 
		{
			button = (MenuButton) buttons.get(i);
			// Right-aligned to the view edge.
			button.posX = width - button.width;
			button.posY = y;
			y = y + button.height + 10;
		}

		selectedIndex = 0;

		// The text size is set before measuring because measureText depends on it.
		textPaint.setTextSize(14);
		footerX = (width - textPaint.measureText(footerText)) / 2;
		footerY = height - 6;

		logoX = (width - logo.getWidth()) / 2;
		// Logo at a tenth of the height, for example y 48 on a 480-pixel view.
		logoY = (int) (0.1f * height);
		logoCenterX = logoX + logo.getWidth() / 2;
		logoCenterY = logoY + logo.getHeight() / 2;

		textPaint.setTextSize(16);
		// Title is right-aligned with a 32-pixel margin, its baseline 16 pixels above the logo's
		// bottom.
		titleX = (int) (width - textPaint.measureText(title) - 32);
		titleY = logoY + logo.getHeight() - 16;

		// Each resize scales the previous copy and recycles it, unless the size already matched and
		// the scaler handed back the same bitmap.
		Bitmap resized = Bitmap.createScaledBitmap(background, width,				height, true);
		if (resized != background) {
			background.recycle();
		}
		background = resized;
	}

	@Override
	public void drawFrame(Canvas canvas, float deltaTime) 
	{

		// Draw background
		canvas.drawBitmap(background, 0, 0, null);  

		// Draw logo
		textPaint.setAlpha(255);
		// Save and restore confine the rotation to the logo.
		canvas.save();
		canvas.rotate(angle, logoCenterX, logoCenterY);
		canvas.drawBitmap(logo, logoX, logoY, textPaint);
		canvas.restore();

		// Draw title
		textPaint.setARGB(255,0,0,0);
		textPaint.setTextSize(16);
		textPaint.setFakeBoldText(true);
		canvas.drawText(title, titleX, titleY, textPaint);

		// Draw menu buttons
		int n = buttons.size();
		for (int i = 0; i < n; i++) 
		{
			((MenuButton) buttons.get(i)).drawFrame(canvas, deltaTime);
		}

		// Draw footer
		textPaint.setTextSize(14);
		textPaint.setARGB(255, 0, 0, 0);
		canvas.drawText(footerText, footerX, footerY, textPaint);		
	}

	@Override
	public boolean onKey(int keyCode, KeyEvent event) 
	{
		((MenuButton) buttons.get(selectedIndex)).setFocused(false);

		if (keyCode == KeyEvent.KEYCODE_DPAD_UP) 
		{
			selectedIndex--;
			if(selectedIndex < 0) 
			{
				selectedIndex = buttons.size() - 1;
			}
		} 
		else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) 
		{
			selectedIndex++;
			if(selectedIndex == buttons.size()) 
			{
				selectedIndex = 0;
			}
		} 
		else if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) 
		{
			game.showScreen(((MenuButton) buttons.get(selectedIndex)).actionCode);			
		}
		((MenuButton) buttons.get(selectedIndex)).setFocused(true);
		return true;
	}

	public boolean onTouch(MotionEvent event) 
	{
		int n = buttons.size();
		for (int i = 0; i < n; i++) 
		{
			// Stops at the first button that handles the event; always returns true.
			if(((MenuButton) buttons.get(i)).onTouch(event)) 
			{
				break;
			}
		}
		return true;
	}

	@Override
	public void update(int tickCount, float elapsedSeconds)
	{
		if (swingForward) 
		{
			// Swings at 3.5 degrees per second. A 0.033 s frame adds about 0.12, so the angle
			// slightly overshoots 2 before reversing, and the first swing goes negative.
			angle = (float) (angle + (3.5 * elapsedSeconds));
			if (angle > 2) 
			{
				swingForward = false;
			}
		} 
		else 
		{
			angle = (float) (angle - (3.5 * elapsedSeconds));
			if (angle < -2) 
			{
				swingForward = true;
			}
		}		
	}
}
