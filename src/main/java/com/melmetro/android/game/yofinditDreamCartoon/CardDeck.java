/*
 * Chooses up to four rectangles from the level layout as hidden targets, enlarges tiny ones and
 * scales them from a 320 by 240 base to the cell size, keeping unscaled copies alongside. Hit
 * tests and reveals then move targets from the hidden list to the found list one at a time.
 */
package com.melmetro.android.game.yofinditDreamCartoon;

import android.graphics.Rect;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.Random;

public class CardDeck
{
	private ArrayList hiddenRects;
	private ArrayList foundRects = new ArrayList();
	private ArrayList originalRects;
	
	CardDeck(int levelIndex, int cellWidth, int cellHeight)
	{
		ArrayList rects = TileLayouts.buildLayout(levelIndex);
		
		hiddenRects = new ArrayList();
		originalRects = new ArrayList();
		
		/* Pick up to 4 random rectangles to be found */
		int pickLimit = 4;
		int totalLimit = rects.size();
		if (pickLimit > totalLimit) {
			pickLimit = totalLimit;
		}
		int pickIndex;
		Random picker = new Random();
		Rect rect;
		int popCount = pickLimit;
		// Rejection sampling: a picked slot is set to null so it cannot be chosen twice, and only
		// successful picks count down.
		while (popCount > 0) {
			pickIndex = picker.nextInt(totalLimit);
			rect = (Rect) rects.get(pickIndex);
			if (null != rect) {
				hiddenRects.add(rect);
				// The copy is taken before enlarging and scaling, so originalRects keeps the
				// layout coordinates.
				originalRects.add(new Rect(rect));
				rects.set(pickIndex, null);
				popCount -= 1;
			}
		}
		
		/* For really small Rects, push them outward to a limit, so there are never any Rect too small to see. */
		int totalRects = hiddenRects.size();
		for (int i = 0; i < totalRects; i++) {
			rect = (Rect) hiddenRects.get(i);
			float width = rect.width();
			float height = rect.height();
			
			float minSize = 30;
			// Grows evenly about the centre: width 10 gives offset 10, so left 100 and right 110
			// become 90 and 120, a target 30 wide.
			if (width < minSize) {
				float offset = (minSize - width)/2;
				rect.left = (int) (rect.left - offset);
				rect.right = (int) (rect.right + offset);
			}
			if (height < minSize) {
				float offset = (minSize - height)/2;
				rect.top = (int) (rect.top - offset);
				rect.bottom = (int) (rect.bottom + offset);
			}
		}
		
		/* Scale to required parameters */
		if (cellWidth != 320 || cellHeight != 240) {
			int size = hiddenRects.size();
			float scaleX = cellWidth/320f;
			float scaleY = cellHeight/240f;
			for (int i = 0; i < size; i++) {
				rect = (Rect) hiddenRects.get(i);
				// offsetTo keeps the old width and height, which the next two lines scale;
				// cellWidth 480 gives scaleX 1.5, turning left 100 width 30 into left 150, right
				// 195.
				rect.offsetTo((int) (rect.left * scaleX), (int) (rect.top * scaleY));
				rect.right = (int) (rect.left + rect.width() * scaleX);
				rect.bottom = (int) (rect.top + rect.height() * scaleY);
			}
		}
	}
	
	public RectF takeHitCard(Rect hitRect)
	{
		RectF rect = null;
		Rect sourceRect;
		int size = hiddenRects.size();
		for (int i = 0; i < size; i++) {
			sourceRect = (Rect) hiddenRects.get(i);
			// Only the first intersecting target in list order is taken, and null comes back when
			// nothing intersects.
			if (Rect.intersects(sourceRect, hitRect)) {
				foundRects.add(sourceRect);
				hiddenRects.remove(i);
				rect = new RectF(sourceRect);
				break;
			}
		}
		
		return rect;
	}
	
	public int remainingCount()
	{
		return hiddenRects.size();
	}
	
	public RectF takeNextCard()
	{
		RectF rect = null;
		Rect sourceRect;
		if (hiddenRects.size() > 0) {
			sourceRect = (Rect) hiddenRects.get(0);
			foundRects.add(sourceRect);
			hiddenRects.remove(0);
			rect = new RectF(sourceRect);
		}
		return rect;
	}
	
	public ArrayList getOriginalRects()
	{
		return originalRects;
	}
}
