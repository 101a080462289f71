/*
 * Surface view that owns the render thread, the current Screen and two full-view bitmaps used for
 * transitions. Surface callbacks drive the thread: surfaceCreated sets the running flag,
 * surfaceChanged sizes the buffers and starts the thread, and surfaceDestroyed stops and joins it.
 * Input dispatch and screen swaps lock holder, the same object RenderThread locks around each
 * update and draw, so a screen never changes partway through a frame.
 */
package com.melmetro.android.game.yofinditDreamCartoon;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

class GameView extends SurfaceView 
implements SurfaceHolder.Callback 
{

	SurfaceHolder holder;	
	private RenderThread renderThread;

	int transitionType;
	/**
	 * Reset on resize, screen change and pause so the next frame's delta leaves out idle time.
	 */
	long lastFrameTime;
	Screen screen; // Current screen	
	
	Bitmap frontBuffer;
	Bitmap backBuffer;	
	int viewWidth;
	int viewHeight;
	private Canvas bufferCanvas;
	private YoFindit game;
	int totalMillis;

	/**
	 * Create the GameView
	 * 
	 */
	public GameView(YoFindit game)
	{
		super(game.getApplicationContext());
		this.game = game;
		holder = getHolder();
		holder.addCallback(this);
		renderThread = null;
		screen = null;		
		frontBuffer = null;
		backBuffer = null;		
		bufferCanvas = new Canvas();		
	}

	public boolean dispatchKey(int keyCode, KeyEvent event) 
	{		
		boolean handled = false;
		synchronized (holder) 
		{
			if (screen != null) 
			{
				handled = screen.onKey(keyCode, event);
			}
		}				
		return handled;
	}

	public boolean dispatchTouch(MotionEvent event) 
	{
		boolean handled = false;		
		synchronized (holder) 
		{			
			if (screen != null) 
			{
				handled = screen.onTouch(event);
			}
		}		
		return handled;
	}

	
	public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) 
	{
		viewWidth = width;
		viewHeight = height;
		Log.d("ViewEngine", "surfaceChanged width:" + viewWidth + " height:" + viewHeight + " format:" + format);
		
		synchronized (holder) 
		{			
			if (screen != null) 
			{
				screen.onResize(width, height);
			}
		}	
		if (frontBuffer != null) 
		{
			frontBuffer.recycle();
		}
		if (backBuffer != null) 
		{
			backBuffer.recycle();
		}
		frontBuffer = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		backBuffer = frontBuffer.copy(Bitmap.Config.ARGB_8888, true);							
		lastFrameTime = System.currentTimeMillis();
		// Only the first surfaceChanged starts the thread; calling start on a running Thread would
		// throw.
		if (!renderThread.isAlive())
		{
			renderThread.start();
		}
	}

	public void surfaceCreated(SurfaceHolder surfaceHolder) 
	{
		// An existing thread is reused; running is set before start so the loop does not exit at
		// once.
		if (renderThread == null) 
		{
			renderThread = new RenderThread(this, holder, game.getApplicationContext(), new GameHandler(this));
		}        
		renderThread.setRunning(true);
	}

	public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
		// tell the thread to shut down and wait for it to finish
		boolean retry = true;
		renderThread.setRunning(false);
		// Retries the join after an interrupt until the thread has ended, then drops it so the
		// next surfaceCreated builds a new one, since a Thread cannot be started twice.
		while (retry)
		{
			try 
			{				
				renderThread.join();
				retry = false;				
				renderThread = null;
			} 
			catch (InterruptedException e) 
			{				
			}
		}
		
	}

	 @Override
	public void onWindowFocusChanged(boolean hasWindowFocus) 
	{
		if (renderThread != null) 
		{
			if (!hasWindowFocus) 
			{				
				renderThread.setPaused(true);
			} 
			else 
			{				
				renderThread.setPaused(false);
			}
		}
	}

	public void setScreen(Screen screen) 
	{
		synchronized (holder) 
		{
			// The new screen is laid out for the current size before it becomes visible to the
			// render loop.
			screen.onResize(viewWidth, viewHeight);			
			lastFrameTime = System.currentTimeMillis();
			this.screen = screen;
		}
	}

	public void setScreenWithTransition(Screen screen, int transitionType) 
	{		
		synchronized (holder) 
		{
			// Draws the outgoing screen into frontBuffer and, after the swap, the incoming one
			// into backBuffer; state 2 then animates between these snapshots.
			bufferCanvas.setBitmap(frontBuffer);
			renderThread.drawScene(bufferCanvas, 0);
			bufferCanvas.setBitmap(backBuffer);
			setScreen(screen);
			renderThread.drawScene(bufferCanvas, 0);
			this.transitionType = transitionType;
			renderThread.setState(2);
		}
	}
	
	public boolean isRenderRunning() 
	{		
		return renderThread == null ? false : renderThread.isAlive();
	}

}
