/*
 * Replaces every SurfaceView's holder with one that draws into a 320 by 480 bitmap, so tests can
 * read frames and control the surface's life. create and destroy call the registered callbacks as
 * the platform would, and while no surface exists lockCanvas returns null.
 */
package com.melmetro.android.game.yofinditDreamCartoon;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * The host's surface: a holder whose canvas draws on a bitmap, reporting its surface as Android
 * does.
 */
@Implements(SurfaceView.class)
public class ShadowBitmapSurfaceView extends ShadowSurfaceView {
	final BitmapHolder holder = new BitmapHolder();

	@Implementation
	protected SurfaceHolder getHolder() {
		return holder;
	}

	static class BitmapHolder extends FakeSurfaceHolder {
		static final int WIDTH = 320;
		static final int HEIGHT = 480;
		final Bitmap bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
		boolean created;

		@Override
		public Canvas lockCanvas(Rect dirty) {
			// Each lock gets a new canvas over the same bitmap, so frames draw over the previous
			// contents.
			return created ? new Canvas(bitmap) : null;
		}

		@Override
		public Canvas lockCanvas() {
			return lockCanvas(null);
		}

		@Override
		public Rect getSurfaceFrame() {
			return new Rect(0, 0, WIDTH, HEIGHT);
		}

		void create() {
			created = true;
			// For each callback, surfaceCreated comes before surfaceChanged with the fixed size.
			for (Callback callback : getCallbacks()) {
				callback.surfaceCreated(this);
				callback.surfaceChanged(this, PixelFormat.RGBA_8888, WIDTH, HEIGHT);
			}
		}

		void destroy() {
			for (Callback callback : getCallbacks()) {
				callback.surfaceDestroyed(this);
			}
			// The flag drops only after the callbacks, so they can still lock a canvas while the
			// surface is being destroyed.
			created = false;
		}

		/** What the screen shows now, taken between two frames. */
		Bitmap snapshot() {
			// Holds the holder's monitor while copying; that excludes only code synchronizing on
			// this same holder.
			synchronized (this) {
				return bitmap.copy(Bitmap.Config.ARGB_8888, false);
			}
		}
	}
}
