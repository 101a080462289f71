/*
 * Wraps one Drawable and forwards drawing, sizing, filtering and bounds to it. While it draws, it
 * applies the current transformation of a running animation set, or else of a running single
 * animation. startNow starts whichever animations are present, and hasFinished reports when the
 * one in use has ended.
 */
package com.melmetro.android.game.yofinditDreamCartoon;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;

/**
 * Drawable wrapper that draws an inner <code>Drawable</code>, transformed by
 * its animation while the animation is running.
 */
public class Sprite extends Drawable {
	private Drawable drawable;
	private Animation animation;
	private AnimationSet animationSet;
	/**
	 * Reused on every frame instead of allocating a new transformation per draw.
	 */
	private Transformation transformation = new Transformation();
	private boolean mutated;

	public Sprite(Drawable drawable) {
		setDrawable(drawable);
	}

	public void setDrawable(Drawable drawable) {
		// Wrapping itself is ignored, since draw would then call itself without end.
		if (drawable != this) {
			this.drawable = drawable;
		}
	}

	public void setAnimation(Animation anim) {
		animation = anim;
	}

	public boolean hasFinished() {
		if (animationSet != null) {
			return animationSet.hasEnded();
		} else {
			// With no animation at all, the sprite counts as finished.
			return animation == null || animation.hasEnded();
		}
	}

	@Override
	public void draw(Canvas canvas) {
		if (drawable != null) {
			if (animationSet != null && !animationSet.hasEnded()) {
				// Saving and restoring the canvas keeps the animation matrix on the inner drawable
				// only, away from later drawing.
				int saveCount = canvas.save();
				animationSet.getTransformation(AnimationUtils.currentAnimationTimeMillis(), transformation);
				canvas.concat(transformation.getMatrix());
				drawable.draw(canvas);
				canvas.restoreToCount(saveCount);
			} else if (animation != null && !animation.hasEnded()) {
				int saveCount = canvas.save();
				animation.getTransformation(AnimationUtils.currentAnimationTimeMillis(), transformation);
				canvas.concat(transformation.getMatrix());
				drawable.draw(canvas);
				canvas.restoreToCount(saveCount);
			} else {
				drawable.draw(canvas);
			}
		}
	}

	@Override
	public int getIntrinsicWidth() {
		// -1 is the Drawable convention for having no intrinsic size.
		return drawable != null ? drawable.getIntrinsicWidth() : -1;
	}

	@Override
	public int getIntrinsicHeight() {
		return drawable != null ? drawable.getIntrinsicHeight() : -1;
	}

	@Override
	public int getOpacity() {
		return drawable != null ? drawable.getOpacity() : PixelFormat.TRANSPARENT;
	}

	@Override
	public void setFilterBitmap(boolean filter) {
		if (drawable != null) {
			drawable.setFilterBitmap(filter);
		}
	}

	@Override
	public void setDither(boolean dither) {
		if (drawable != null) {
			drawable.setDither(dither);
		}
	}

	@Override
	public void setColorFilter(ColorFilter cf) {
		if (drawable != null)
			drawable.setColorFilter(cf);
	}

	@Override
	public void setAlpha(int alpha) {
		if (drawable != null)
			drawable.setAlpha(alpha);
	}

	@Override
	public Drawable mutate() {
		// The inner drawable is mutated at most once, and only when the base mutate returns this
		// wrapper.
		if (drawable != null && !mutated && super.mutate() == this) {
			drawable.mutate();
			mutated = true;
		}
		return this;
	}

	@Override
	public void setBounds(Rect bounds) {
		// Only the inner drawable's bounds change; this wrapper's own bounds are not updated.
		if (drawable != null) {
			drawable.setBounds(bounds);
		}
	}

	@Override
	public void setBounds(int l, int t, int r, int b) {
		if (drawable != null) {
			drawable.setBounds(l, t, r, b);
		}
	}

	public void startNow() {
		if (animationSet != null) {
			animationSet.startNow();
		}
		if (animation != null) {
			animation.startNow();
		}
	}
}
