package com.melmetro.android.game.yofinditDreamCartoon;

import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.MaskFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

import java.util.Random;
import java.util.Vector;

/**
 * Two stacked panels of one card: the front image on top, the back image below it. Each found area
 * queues an oval trail that is drawn over both panels.
 */
public class CartoonLayer extends Screen
{
	/* Game state and dependencies ************************************ */
	private GameCallback listener;
	
	private GameSettings settings;
	private boolean paused;
	
	/* Fields relating to finding out when we need to add to trail ** */
	private long lastDrawTime;			// Track the last place we drew the lines in time
	private float brushWidth = 2;	// With of the "brush"
	
	/* Variables to track the endpoints of our line trail */
	private float trailLength;	// Cumulative length of all the segments, as our line unwinds
	private float trailOffset;	// Always-advancing distance along the path
	
	/* Randomizers for how to draw the brush stroke */
	private int brushStyle;
	private int brushColor;
	private boolean colorful;
	
	/* Randomizers for the animation figures */
	private int animationType;
	
	/* Set when the last card was found, so we can delay telling our game listener until the trails are done */
	private boolean pendingReveal;
	
	/* Sprite images and bounds for our puzzle array */
	private Sprite frontSprite, backSprite;
	private Sprite prevFrontSprite, prevBackSprite; // Previous version of the sprites, for use during in/out animations
	private Rect frontBounds, backBounds;

	private Paint paint;
	private Path segmentPath;
	private PathMeasure pathMeasure;
	private Vector pendingPaths;
	private Vector spareList;
	
	private Bitmap trailBitmap;							// Trail is drawn on its own bitmap/canvas
	private Canvas trailCanvas;
	
	private YoFindit yoza;
	/* Throttles the check for finished trails */
	private long lastPendingCheckTime;
	
	private Rect hitRect;								// Rectangle global object to hold the hit-area while testing for collisions
	private Random random;							// Randomizer
	
	/* Blink on the last found square to help out the player note the area */
	private boolean blinkOn; // used for drawing
	private long lastBlinkTime;
	private int blinkCount; // remaining blinks, starting at 6
	
	/**
	 * This layer by itself is the playing field.
	 * The finer grained tap events (hits, misses) are emitted via listener, and
	 * it's up to the listener to decide what to do with them.
	 * @param yofindit
	 */
	CartoonLayer(YoFindit yofindit)
	{
		super();
		
		yoza = yofindit;
		settings = yoza.getSettings();
		
		bitmapCache = yoza.getBitmapCache();
		trailCanvas = new Canvas();
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setStyle(Paint.Style.STROKE);
		paint.setAntiAlias(true);
		paint.setDither(true);
		paint.setStrokeCap(Paint.Cap.ROUND);
		paint.setStrokeJoin(Paint.Join.ROUND);
		
		pendingPaths = new Vector();
		spareList = new Vector();
		pathMeasure = new PathMeasure();
		segmentPath = new Path();
		random = new Random();
		hitRect = new Rect();
	}
	
	public void setCardIndex(int cardIndex)
	{
		this.cardIndex = cardIndex;
		setupCards();
	}
	
	public void releaseSprites()
	{
		frontSprite = null;
		backSprite = null;
		prevFrontSprite = null;
		prevBackSprite = null;
	}
	
	public void setupCards()
	{
		// Drops trails still queued for the previous card so they never appear on the new one.
		pendingPaths.clear();
		spareList.clear();
		
		/* Save the old sprite as "previous" if we had valid ones, so that the animation looks coherent */
		if (null != frontSprite && null != backSprite) {
			prevFrontSprite = frontSprite;
			prevBackSprite = backSprite;
		} else {
			prevFrontSprite = null;
			prevBackSprite = null;
		}
		
		// The view is split into two equal stacked panels; a 480x800 view gives two 480x400 cells.
		cellWidth = viewWidth;
		cellHeight = viewHeight/2;
		
		frontSprite = bitmapCache.getLevelDrawable(cardIndex);
		cardDeck = new CardDeck(cardIndex, cellWidth, cellHeight);
		backSprite = bitmapCache.composeLevel(cardIndex, cardDeck.getOriginalRects());

		/* Card is positioned at a certain location */
		originX = 0;
		originY = 0;
		
		frontBounds = new Rect(originX, originY, originX + cellWidth, originY + cellHeight);
		frontSprite.setBounds(frontBounds);
		backBounds = new Rect(frontBounds);
		// The back panel sits directly below the front one, one cell height down.
		backBounds.offset(0, cellHeight);
		backSprite.setBounds(backBounds);
		
		blinkOn = false;
		blinkCount = 6;
		settings.useHintTip(false);

		randomizeBrush();
		
		pendingReveal = false;
		
		// On the first card there are no previous sprites, so the new card shows without a
		// transition.
		if (null != prevFrontSprite && null != prevBackSprite) {
			startAnimations();
		}
		resume();
	}
	
	private int animationDuration = 1000;
	private void startAnimations()
	{
		// The range 0..4 matches the five cases below.
		animationType = random.nextInt(5);
		Animation animationA = null;
		Animation animationB = null;
		Animation prevAnimationA = null;
		Animation prevAnimationB = null;
		/* Animation offsets are based on the size of the new front sprite */
		int spriteWidth = frontSprite.getIntrinsicWidth();
		int spriteHeight = frontSprite.getIntrinsicHeight();
		switch (animationType) {
		case 0: // slide in from left or right
			for (int sprite = 0; sprite < 2; sprite++) {
				float sign = 1; // whether slide in from right or left
				boolean slideRight = random.nextBoolean();
				if (slideRight) {
					sign = -1;
				}
				float xInOffset = sign * spriteWidth;
				// The previous card leaves toward the side opposite the one the new card enters
				// from.
				float xOutOffset = -xInOffset;

				if (sprite == 0) {
					animationA = new TranslateAnimation(xInOffset, 0, 0, 0);
					prevAnimationA = new TranslateAnimation(0, xOutOffset, 0, 0);
				} else {
					animationB = new TranslateAnimation(xInOffset, 0, 0, 0);
					prevAnimationB = new TranslateAnimation(0, xOutOffset, 0, 0);
				}
			}
			break;
		case 1: // grow in horizontally, slide the previous card out sideways
			for (int sprite = 0; sprite < 2; sprite++) {
				
				boolean growFromLeft = random.nextBoolean();
				if (growFromLeft) {
					float xOffset = spriteWidth; // previous card leaves to the right
					if (sprite == 0) {
						animationA = new ScaleAnimation(0, 1, 1, 1, 0, 0);
						prevAnimationA = new TranslateAnimation(0, xOffset, 0, 0);
					} else {
						animationB = new ScaleAnimation(0, 1, 1, 1, 0, 0);
						prevAnimationB = new TranslateAnimation(0, xOffset, 0, 0);
					}
				} else { // grow from the right
					float xInOffset = spriteWidth;
					float xOutOffset = -spriteWidth;
					
					if (sprite == 0) {
						animationA = new ScaleAnimation(0, 1, 1, 1, xInOffset, 0);
						prevAnimationA = new TranslateAnimation(0, xOutOffset, 0, 0);
					} else {
						animationB = new ScaleAnimation(0, 1, 1, 1, xInOffset, 0);
						prevAnimationB = new TranslateAnimation(0, xOutOffset, 0, 0);
					}
				}
			}
			break;
		case 2: // slide each panel vertically
		{
			float yInOffset = spriteHeight*2;
			float yOutOffset = -yInOffset;
			
			boolean yFirst = random.nextBoolean();
			if (yFirst) {
				yInOffset *= -1;
				yOutOffset *= -1;
			}
			
			animationA = new TranslateAnimation(0, 0, yInOffset, 0);
			prevAnimationA = new TranslateAnimation(0, 0, 0, yOutOffset);
			
			if (random.nextBoolean()) {
				// Gives the lower panel 1.5 times the travel so the two panels arrive out of step;
				// a 400 px sprite moves 800 px on top and 1200 px below.
				yInOffset = yInOffset + yInOffset/2;
				yOutOffset = yOutOffset + yOutOffset/2;
			}
			animationB = new TranslateAnimation(0, 0, yInOffset, 0);
			prevAnimationB = new TranslateAnimation(0, 0, 0, yOutOffset);
			break;
		}
		case 3: // grow in / shrink out vertically
		{
			boolean smallerSprite = random.nextBoolean();
			if (smallerSprite) {
				float inPivotY = spriteHeight;
				float outPivotY = spriteHeight;
				animationA = new ScaleAnimation(1, 1, 0, 1, 0, inPivotY);
				animationB = new ScaleAnimation(1, 1, 0, 1, 0, outPivotY);
				
				prevAnimationA = new ScaleAnimation(1, 1, 1, 0, 0, 0);
				prevAnimationB = new ScaleAnimation(1, 1, 1, 0, 0, spriteHeight*2);
			} else {
				float inPivotX = 0;
				float outPivotX = 0;
				animationA = new ScaleAnimation(1, 1, 0, 1, inPivotX, 0);
				animationB = new ScaleAnimation(1, 1, 0, 1, outPivotX, spriteHeight*2);
				
				prevAnimationA = new ScaleAnimation(1, 1, 1, 0, 0, spriteHeight);
				prevAnimationB = new ScaleAnimation(1, 1, 1, 0, 0, spriteHeight);
			}
			break;
		}
		case 4: // burst in/out
			animationA = new ScaleAnimation(0, 1, 0, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
			animationB = new ScaleAnimation(0, 1, 0, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 1.5f);
			prevAnimationA = new ScaleAnimation(1, 0, 1, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
			prevAnimationB = new ScaleAnimation(1, 0, 1, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 1.5f);
			break;
		}

		/* If ever we got a null for any of these, just end now. No animation */
		if (null == animationA || null == animationB) {
			return;
		}
		
		/* The animations are initialized with the sprite size and the size of the whole two-panel area */
		Interpolator interpolator = randomInterpolator();
		animationA.setInterpolator(interpolator);
		animationB.setInterpolator(interpolator);
		// Sizes must be set before starting, because the RELATIVE_TO_SELF pivots in the burst case
		// are resolved from them.
		animationA.initialize(spriteWidth, spriteHeight, spriteWidth, spriteHeight * 2);
		animationB.initialize(spriteWidth, spriteHeight, spriteWidth, spriteHeight * 2);
		animationA.setDuration(animationDuration);
		animationB.setDuration(animationDuration);
		frontSprite.setAnimation(animationA);
		backSprite.setAnimation(animationB);
		frontSprite.startNow();
		backSprite.startNow();
		// While not ready, trails, blinking and touches are held back until updateReveal sees both
		// animations done.
		ready = false;
		
		if (null != prevFrontSprite && null != prevBackSprite && null != prevAnimationA && null != prevAnimationB) {
			prevAnimationA.initialize(spriteWidth, spriteHeight, spriteWidth, spriteHeight * 2);
			prevAnimationB.initialize(spriteWidth, spriteHeight, spriteWidth, spriteHeight * 2);
			prevAnimationA.setInterpolator(interpolator);
			prevAnimationB.setInterpolator(interpolator);
			prevAnimationA.setDuration(animationDuration);
			prevAnimationB.setDuration(animationDuration);
			prevFrontSprite.setAnimation(prevAnimationA);
			prevBackSprite.setAnimation(prevAnimationB);
			prevFrontSprite.startNow();
			prevBackSprite.startNow();
			ready = false;
		}
	}
	
	public Interpolator randomInterpolator()
	{
		// Types 1 and 4 both give accelerate-decelerate, so it comes up 2 times in 5.
		int type = random.nextInt(5);
		Interpolator interpolator = null;
		switch (type)
		{
		case 0: // accelerate
			interpolator = new AccelerateInterpolator();
			break;
			
		case 1: // accel-decel
			interpolator = new AccelerateDecelerateInterpolator();
			break;
			
		case 2: // decel
			interpolator = new DecelerateInterpolator();
			break;
			
		case 3: // linear
			interpolator = new LinearInterpolator();
			break;
			
		default: // accel-decel
			interpolator = new AccelerateDecelerateInterpolator();
			break;
		}
		return interpolator;
	}
	
	/* Drawing and painting ******************************************/

	/**
	 * Draw order:
	 * - previous back and front sprites, while the transition animation runs
	 * - back sprite
	 * - trail bitmap over the back sprite
	 * - front sprite
	 * - back sprite over the front bounds, while blinking a hint
	 * - trail bitmap over the front sprite
	 * When paused, only a dark overlay is drawn.
	 */
	@Override
	public void drawFrame(Canvas canvas, float avgFrameTimeInSeconds)
	{
		if (paused) {
			canvas.drawARGB(96, 0, 0, 0);
		} else if (null != frontSprite && null != backSprite) {
			if (!ready && null != prevBackSprite) {
				prevBackSprite.draw(canvas);
			}
			if (!ready && null != prevFrontSprite) {
				prevFrontSprite.draw(canvas);
			}
			backSprite.draw(canvas);
			if (ready && null != trailBitmap) {
				// The same trail bitmap is drawn over both panels, so a found area is marked on
				// the front and back alike.
				canvas.drawBitmap(trailBitmap, originX, originY + cellHeight, null);
			}
			frontSprite.draw(canvas);
			if (ready && blinkOn) {
				// Bounds are shared state of the sprite and must be restored before the next frame
				// draws the back panel.
				backSprite.setBounds(frontBounds);
				backSprite.draw(canvas);
				backSprite.setBounds(backBounds); // revert
			}
			if (ready && null != trailBitmap) {
				canvas.drawBitmap(trailBitmap, originX, originY, null);
			}
		}
	}

	private static final int[] palette = {
		0x6699FF, 0x99CC33, 0xFFCC00, 0x3366CC,
		0x00CC00, 0xFF9900, 0x003399, 0xFF6600
	};
	
	public void startTrail()
	{
		// Starts the next queued rectangle only when no trail is running, so trails are drawn one
		// at a time in queue order.
		if (pendingPaths.size() > 0 && !(trailLength > 0)) {
			Path p = new Path();
			RectF rect = (RectF) pendingPaths.get(0);
			if (random.nextBoolean()) {
				p.addOval(rect, Path.Direction.CW);
			} else {
				p.addOval(rect, Path.Direction.CCW);
			}
			pathMeasure.setPath(p, false);
			trailLength = 0;
			// The trail begins at a random point along the oval.
			trailOffset = pathMeasure.getLength() * random.nextFloat();
			pendingPaths.remove(0);
		}
	}
	
	public void drawBrushStroke(Path path)
	{
		if (null == trailBitmap) {
			// Created once at the first cell size and reused for later cards; randomizeBrush only
			// clears it.
			trailBitmap = Bitmap.createBitmap(cellWidth, cellHeight, Bitmap.Config.ARGB_8888);
		}
		
		trailCanvas.setBitmap(trailBitmap);
		int color = Color.WHITE;
		int alpha = 128;
		float width = 6;
		
		if (random.nextBoolean()) {
			// The width drifts by 0.5 per stroke and is then clamped per style.
			brushWidth += 0.5;
		} else {
			brushWidth -= 0.5;
		}
		MaskFilter mask = null;
		// Style 0 has no break: after clamping to 3..8 it falls through and also takes the style 1
		// settings.
		switch (brushStyle) {		
		case 0: // shadowed
            if (brushWidth < 3) {
                    brushWidth = 3;
            }
            if (brushWidth > 8) {
                    brushWidth = 8;
            }
		case 1: // gooey
			{
				color = brushColor;
				if (colorful) {
					if (brushWidth < 3) {
						brushWidth = 3;
					}
					if (brushWidth > 8) {
						brushWidth = 8;
					}
					width = 6;
					float ballSize = 3 + random.nextFloat();
					mask = new BlurMaskFilter(ballSize, BlurMaskFilter.Blur.SOLID);
				} else {
					// The plain brush is kept between 1 and 2 px and uses that width directly.
					if (brushWidth < 1) {
						brushWidth = 1;
					}
					if (brushWidth > 2) {
						brushWidth = 2;
					}
					width = brushWidth;
					float ballSize = 0.8f + random.nextFloat();
					mask = new BlurMaskFilter(ballSize, BlurMaskFilter.Blur.SOLID);
				}
			}
			break;
		}
		
		if (colorful) {
			color = palette[random.nextInt(palette.length)];
			width = brushWidth;
			alpha = 255;
		}
		paint.setColor(color);
		paint.setAlpha(alpha);
		paint.setStrokeWidth(width);
		paint.setMaskFilter(mask);
		trailCanvas.drawPath(path, paint);
		
		/* For brush style 0, draw a second, thinner line for effect */
		if (brushStyle == 0) {
			if (colorful) {
				color = palette[random.nextInt(palette.length)];
			} else {
				color = brushColor;
			}
			paint.setColor(color);
			paint.setAlpha(alpha);
			paint.setStrokeWidth(width/2);
			trailCanvas.drawPath(path, paint);
		}
	}
	
	public void randomizeBrush()
	{
		if (null != trailBitmap) {
			// Erasing clears the previous card's trails before the new card is drawn.
			trailBitmap.eraseColor(0);
		}
		brushStyle = random.nextInt(2);
		brushColor = palette[random.nextInt(palette.length)];
		// Gives a starting width of 2 to 6; the style is 0 or 1.
		brushWidth = 2 + random.nextInt(5);
		colorful = false;
	}
	
	/* Misc updates *************************************************/
	/**
	 * Update animation state, pending notifications, the trail and the hint blink
	 */
	@Override
	public void update(int elapsedTimeMillis, float avgFrameTimeInSeconds)
	{
		updateReveal(elapsedTimeMillis, avgFrameTimeInSeconds);
		updatePending(elapsedTimeMillis, avgFrameTimeInSeconds);
		updateTrail(elapsedTimeMillis, avgFrameTimeInSeconds);
		updateBlink(elapsedTimeMillis, avgFrameTimeInSeconds);
	}
	
	private void updateReveal(int elapsedTimeMillis, float avgFrameTimeInSeconds)
	{
		/* The layer becomes ready once both sprites have finished their animations */
		if (!ready && null != frontSprite && null != backSprite) {
			if (frontSprite.hasFinished() && backSprite.hasFinished()) { 
				ready = true;
			} else {
				ready = false;
			}
		}
	}
	
	private void updateTrail(int elapsedTimeMillis, float avgFrameTimeInSeconds)
	{
		// Advances the trail at most once per 5 ms; a zero last time means the first call.
		if (lastDrawTime < 1 || elapsedTimeMillis - lastDrawTime > 5) {
			startTrail();
			
			float pathLength = pathMeasure.getLength();
			// Returns when there is no path to follow (length zero or less); a NaN length does not
			// return here.
			if (!(pathLength > 0) && !(pathLength != pathLength)) {
				return;
			}
			
			// One step covers the frame time's share of the path, so at one step per frame a loop
			// takes about a second; 0.016 s on a 200 px oval is 3.2 px.
			float segmentLength = avgFrameTimeInSeconds * pathLength;
			if (!colorful && brushStyle == 1) {
				segmentLength *= 1.5;
			}
			
			/* The segment grows as the trail gets longer */
			float halfLength = trailLength/2;
			// The log factor only speeds things up once the trail is long; at length 0 the log is
			// negative infinity and nothing changes. A trail of 2·e^6, about 807 px, doubles the
			// step.
			float growth = (float) (Math.log(halfLength)/3);
			if (growth > 1) {
				segmentLength *= growth;
			}
			
			float newTrailLength = trailLength + segmentLength;
			float newTrailOffset = segmentLength + trailOffset; // offset always advances all the way
			
			/* If the segment crosses the end of the closed path, draw up to the end first and wrap around */
			if (newTrailOffset > pathLength) {
				// When the offset sits exactly at the end there is nothing to draw before
				// wrapping.
				if (trailOffset == pathLength) {
					newTrailOffset -= pathLength;
					trailOffset = 0;
				} else {
					newTrailOffset -= pathLength;
					if (colorful) {
						// Without a reset, getSegment adds onto segmentPath, so the plain brush
						// redraws the whole trail so far on each stroke.
						segmentPath.reset();
					}
					// getSegment returns false for an empty segment; the offset is then held at
					// the end so the block below draws what is left.
					boolean hasSegment = pathMeasure.getSegment(trailOffset, pathLength, segmentPath, true);
					if (hasSegment) {
						trailOffset = 0;
						drawBrushStroke(segmentPath);
					} else {
						newTrailOffset = pathLength;
					}
				}
			}
			if (newTrailOffset <= pathLength) {
				if (colorful) {
					segmentPath.reset();
				}
				boolean hasSegment = pathMeasure.getSegment(trailOffset, newTrailOffset, segmentPath, true);
				if (hasSegment) {
					trailOffset = newTrailOffset;
					drawBrushStroke(segmentPath);
				}
			}
			
			trailLength = newTrailLength;
			
			// The trail ends after one full loop plus a random overlap of up to a tenth of the
			// path.
			float overflow = pathLength/10 * random.nextFloat();
			if (trailLength > overflow + pathLength) {
				// A null path makes the length zero, so startTrail can begin the next queued
				// rectangle.
				pathMeasure.setPath(null, false);
				segmentPath.reset();
				trailLength = 0;
			}
			
			lastDrawTime = elapsedTimeMillis;
		}
	}
	
	private void updatePending(int elapsedTimeMillis, float avgFrameTimeInSeconds)
	{
		if (pendingReveal) {
			// Checks at most every 100 ms; the listener hears of the finish only once every queued
			// trail has been drawn.
			if ( lastPendingCheckTime < 1 || elapsedTimeMillis - lastPendingCheckTime > 100 ) {
				if (trailLength == 0 && pendingPaths.size() < 1) { // finished clearing one whole level
					listener.onLevelAdvance();
					pendingReveal = false;
				}
				lastPendingCheckTime = elapsedTimeMillis;
			}
		}
	}
	
	private void updateBlink(int elapsedTimeMillis, float avgFrameTimeInSeconds)
	{
		/* Blink the hint area while a hint is active, then turn the hint off after the last blink */ 
		if (ready && settings.hintActive) {
			// Toggles about every 250 ms; starting from 6, the hint stops after the seventh
			// toggle, about 1.75 s, and ends with the blink off.
			if (lastBlinkTime < 1 || elapsedTimeMillis - lastBlinkTime > 249) {
				blinkOn = !blinkOn;
				blinkCount -= 1;
				lastBlinkTime = elapsedTimeMillis;
				if (blinkCount < 0) {
					settings.useHintTip(false);
					lastBlinkTime = 0;
					blinkOn = false;
					blinkCount = 6;
				}
			}
		}
		
		/* A reveal tip marks the next hidden card as found */
		if (ready && settings.revealActive) {
			settings.useRevealTip(false);
			// Reveals cards in the deck's own order; a null means nothing was left to reveal.
			RectF rect = cardDeck.takeNextCard();
			if (null != rect) {
				pendingPaths.add(rect);
				if (cardDeck.remainingCount() < 1) {
					listener.onPause();
					pendingReveal = true;
				}
			}
		}
	}
		
	/* Input **********************************************************/
	@Override
	public boolean onTouch(MotionEvent event)
	{
		boolean consumed = false;
		
		if (ready) {
			float x = event.getX();
			float y = event.getY();
			if (null == listener || y < originY || y >= originY + cellHeight*2) { // Location is outside the editable range
				return false;
			}
			// Both panels share the same card coordinates; with a cell height of 240, y = 300 maps
			// to 60.
			float cellY = (y - originY) % cellHeight; // Both panels share the same card coordinates
			
			/* Bloat the hit area according to the touch size */
			float sizeInPixels = event.getSize() * viewWidth / 2 + 1;
			hitRect.set((int) (x - sizeInPixels), (int) (cellY - sizeInPixels), (int) (x + sizeInPixels), (int) (cellY + sizeInPixels));
			
			/* A card is tested on the touch event following a touch down */
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				touchDown = true;
			} else if (touchDown) {
				touchDown = false;
				
				RectF rect = cardDeck.takeHitCard(hitRect);
				if (rect != null) {
					pendingPaths.add(rect);
					listener.onHit(x, y, cardDeck.remainingCount());
					// The last hit sends onPause now, while onLevelAdvance waits in
					// updatePending until the trails are drawn.
					if (cardDeck.remainingCount() < 1) {
						listener.onPause();
						pendingReveal = true;
					}
					consumed = true;
				} else {
					listener.onMiss(x, y, cardDeck.remainingCount());
				}
			}
		}
		
		return consumed;
	}
	
	private int cellWidth;
	private int cellHeight; // however, back and front spites will be cellHeight*2

	private boolean ready;
	private boolean touchDown;
	
	private int originX;
	private int originY;
	
	private int cardIndex;
	
	private int viewWidth, viewHeight;
	private BitmapCache bitmapCache;
	
	private CardDeck cardDeck;
	
	public CardDeck getCardDeck()
	{
		return cardDeck;
	}
	
	@Override
	public void onResize(int width, int height)
	{
		viewWidth = width;
		viewHeight = height;
	}
	
	public void setListener(GameCallback listener)
	{
		this.listener = listener;
	}
	
	/* Lifecycle and other control ****************************************/
	public void pause()
	{
		paused = true;
	}
	
	public void resume()
	{
		paused = false;
	}
}
