/*
 * Image button drawn as a Screen at posX and posY, which report touch clicks to a CardListener. A
 * touch down inside the bounds marks it pressed, and a later touch up inside fires the listener
 * and the menu sound. A touch outside clears both pressed and focused.
 */
package com.melmetro.android.game.yofinditDreamCartoon;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;

class MenuButton extends Screen {

	public float posX; // x-coordinate of the card
	public float posY; // y-coordinate of the card
	public int width; // card width
	public int height; // card height

	private YoFindit game; 

	private Bitmap image; // Card image, when normal
	private Bitmap pressedImage; // Card image, when clicked
	private CardListener listener;
	private boolean pressed; // Indicates whether the card was clicked or not
	public int actionCode;
	public boolean focused;
	private Paint paint;

	MenuButton(YoFindit game, float posX, float posY, int imageId) {
		super();
		this.posX = posX;
		this.posY = posY;

		this.game = game;
		paint = new Paint();
		paint.setAntiAlias(true);

		image = BitmapFactory.decodeResource(this.game.getResources(), imageId);
		height = image.getHeight();
		width = image.getWidth();
		// The pressed look is the image at double size; a 40x20 image gives 80x40.
		pressedImage = Bitmap.createScaledBitmap(image, width * 2, height * 2,false);
		pressed = false;
		focused = false;

		// Placeholder code until the owner assigns one.
		actionCode = -99999;
	}

	@Override
	public void drawFrame(Canvas canvas, float elapsedSeconds) 
	{
		// Draws only while the screen state is running. The focused and normal looks are currently
		// identical.
		if (state == STATE_RUNNING) 
		{
			if (pressed) 
			{
				paint.setAlpha(128);
				// Offsets by half the normal size so both images share a center: posX 100 and
				// width 40 draw at 80, spanning 80 to 160 around 120.
				canvas.drawBitmap(pressedImage, (float) (posX - width * 0.5),
						(float) (posY - height * 0.5), paint);				
			} 
			else if (focused)
			{
				paint.setAlpha(255);
				canvas.drawBitmap(image, posX, posY, paint);
			} 
			else 
			{
				paint.setAlpha(255);
				canvas.drawBitmap(image, posX, posY, paint);
			}
		}
	}

	@Override
	public void onResize(int width, int height) {

	}

	public boolean onTouch(MotionEvent event) 
	{
		boolean handled = false;

		if (state == STATE_RUNNING) 
		{			
			float touchX = event.getX();
			float touchY = event.getY();			
			// Bounds are inclusive on all four edges.
			if (touchX >= posX && touchY >= posY && touchX <= posX + width
					&& touchY <= posY + height) 
			{
				final int action = event.getAction();

				// A release fires only if a press began inside; a touch outside resets pressed, so
				// dragging off and letting go does nothing.
				if (action == MotionEvent.ACTION_UP && pressed) {
					if (listener != null) {
						game.getSoundManager().playMenuPress();						
						listener.onCardSelected(this);
					}
					pressed = false;
				} 	        
				else if (action == MotionEvent.ACTION_DOWN) 
				{	        	
					pressed = true;
				}
				else if (action == MotionEvent.ACTION_MOVE) 
				{
					if (listener != null) 
					{
						// Move events inside report a focus change and mark the button focused.
						listener.onCardSelected(this, true);
					}
					focused = true;
				}
				handled = true;
			} 
			else 
			{
				focused = false;
				pressed = false;
			}
		}
		return handled;
	}

	public void setListener(CardListener listener) {
		this.listener = listener;
	}

	public void setFocused(boolean focused) 
	{
		this.focused = focused;		
	}

	public void update(int tickCount, float elapsedSeconds) {

	}

	/**
	 * Frees both bitmaps; the button cannot be drawn afterwards.
	 */
	public void release() {
		if (image != null) {
			image.recycle();
		}
		if (pressedImage != null) {
			pressedImage.recycle();
		}
	}
}
