/*
 * Loads the game's bitmaps: a lazy two-entry cache of fixed resources, plus per-level scene
 * images. getLevelDrawable must run before composeLevel, which builds nothing and returns null
 * until levelDrawable is set. composeLevel decodes a level's scene and its paired image, then
 * copies given rectangles of the paired image over the scene into a new bitmap.
 */
package com.melmetro.android.game.yofinditDreamCartoon;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;

class BitmapCache {

	private final static int[] bitmapIds={ 
		R.drawable.bg,    
		R.drawable.logo
	};
	private YoFindit game; // The game object
	private Resources resources;
	private Bitmap[] bitmapCache;    
	private Bitmap composedBitmap;
	private Canvas canvas;
	private Drawable levelDrawable;
	public float density;

	BitmapCache(YoFindit game) {
		this.game=game;
		resources=this.game.getResources();
		bitmapCache=new Bitmap[bitmapIds.length];
		canvas=new Canvas();
		density=game.getResources().getDisplayMetrics().density;
	}

	/**
	 * Returns the number of levels.
	 */
	public static int getLevelCount() {
		return 35;
	}

	public Sprite getLevelDrawable(int level) {
		// Only the upper bound is clamped, so a level of 40 becomes 35.
		if (level > getLevelCount())
			level = getLevelCount();

		System.gc();
		// Level images start at stage01, two images per level
		int id = R.drawable.stage01 + (level - 1) * 2;
		levelDrawable = resources.getDrawable(id);
		return new Sprite(levelDrawable);
	}

	/**
	 * Returns the time limit for each level, in milliseconds. 
	 */
	public int getTimeLimit() {
		return 2 * 60 * 1000;
	}


	public Sprite composeLevel(int level, ArrayList rects) 
	{

		Sprite sprite = null;
		if (level > getLevelCount())
			level = getLevelCount();		
		Bitmap levelBg ;
		Bitmap diffImage;

		if (levelDrawable != null) 
		{			
			BitmapFactory.Options o = new BitmapFactory.Options();			
			// Decodes at the resource's own pixel size, so each rectangle covers the same pixels
			// in both images.
			o.inScaled = false;

			levelBg = BitmapFactory.decodeResource(resources,
					R.drawable.stage01 + (level - 1) * 2, o);

			composedBitmap = Bitmap.createBitmap(levelBg.getWidth(),
					levelBg.getHeight(),levelBg.getConfig());

			composedBitmap.setDensity( levelBg.getDensity());	

			diffImage = BitmapFactory.decodeResource(resources,
					R.drawable.stage01 + (level - 1) * 2 + 1, o);


			canvas.setBitmap(composedBitmap);			 


			canvas.drawBitmap(levelBg,0 ,0 ,null);

			for (int z = rects.size()-1; z >= 0 ; z--) 
			{ 
				Rect rect = (Rect) rects.get(z);

				// Each rectangle is both source and destination, so the patch lands where it was
				// taken from.
				canvas.drawBitmap(diffImage, rect, rect, null);
			}
			sprite = new Sprite(new BitmapDrawable(composedBitmap));			

			// The decoded sources are freed once the composed bitmap holds the result.
			diffImage.recycle();		
			levelBg.recycle();		
		}
		return sprite;
	}

	public Bitmap getLogoBitmap() 
	{
		return loadBitmap(1);		
	}

	public Bitmap loadBitmap(int index) 
	{
		Bitmap bitmap;		
		// Decodes on the first request for an index and returns the stored bitmap afterwards;
		// index 0 is the background and 1 is the logo.
		if (bitmapCache[index] != null) {
			bitmap = bitmapCache[index];
		} else {
			bitmapCache[index] = BitmapFactory.decodeResource(resources,bitmapIds[index]);			
			bitmap = bitmapCache[index];
		}
		return bitmap;
	}
}
