/*
 * Draws the view's drawable clipped by a mask bitmap that subclasses supply through getBitmap().
 * onDraw renders the drawable into an offscreen ARGB_8888 bitmap the size of the view. It then
 * draws the mask over that bitmap with DST_IN, so only pixels under opaque parts of the mask
 * remain, and draws the result to the canvas. The result is reused across draws through a weak
 * reference. invalidate() drops it and recycles the mask, so the next draw calls getBitmap() again
 * and composes afresh.
 */
package com.lordenor.wxrd.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Xfermode;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;

import androidx.appcompat.widget.AppCompatImageView;

import java.lang.ref.WeakReference;

public abstract class BaseImageView extends AppCompatImageView {
	protected Context context;

	private static final String TAG = BaseImageView.class.getSimpleName();
	/**
	 * DST_IN keeps the destination (image) pixels scaled by the source (mask) alpha.
	 */
	private static final Xfermode DST_IN_MODE = new PorterDuffXfermode(
			PorterDuff.Mode.DST_IN);
	private Paint paint;
	private Bitmap maskBitmap;
	/**
	 * Weak, so the composed bitmap can be reclaimed; onDraw rebuilds it whenever get() returns
	 * null.
	 */
	private WeakReference<Bitmap> drawCache;

	
	public BaseImageView(Context context) {
		super(context);
		init(context);
	}

	public BaseImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public BaseImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context c) {
		context = c;
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	}

	/**
	 * Called from onDraw only when no usable mask is held; the result is drawn unscaled at (0,0),
	 * so its size should match the view.
	 */
	public abstract Bitmap getBitmap();

	@Override
	public void invalidate() {
		drawCache = null;
		if(maskBitmap != null) {
			maskBitmap.recycle();
		}
		super.invalidate();
	}
	@SuppressLint("DrawAllocation") @Override
	protected void onDraw(Canvas canvas) {
		if (isInEditMode()) {
			super.onDraw(canvas);
			return;
		}
		// Restored in the finally block so the canvas save count stays balanced even when
		// composing throws.
		final int layers = canvas.saveLayer(0, 0, getWidth(), getHeight(), null,
				Canvas.ALL_SAVE_FLAG);
		try {
			Bitmap drawBitmap = drawCache != null?drawCache.get():null;
			// Recompose when the cache was cleared, collected or recycled.
			if (drawBitmap == null || drawBitmap.isRecycled()) {
				final Drawable drawable = getDrawable();

				if (drawable != null) {
					drawBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
					Canvas drawCanvas = new Canvas(drawBitmap);
					drawable.setBounds(0, 0, getWidth(), getHeight());
					drawable.draw(drawCanvas);

					if (maskBitmap == null || maskBitmap.isRecycled()) {
						maskBitmap = getBitmap( );
					}
					paint.reset();
					paint.setFilterBitmap(false);
					paint.setXfermode(DST_IN_MODE);
					drawCanvas.drawBitmap(maskBitmap, 0, 0, paint);
					
					drawCache = new WeakReference<Bitmap>(drawBitmap);
				}

			}

			if (drawBitmap != null) {
				// Clears the DST_IN mode left from composing; otherwise the cached bitmap would
				// act as a mask on the canvas instead of being drawn.
				paint.setXfermode(null);
				canvas.drawBitmap(drawBitmap, 0, 0, paint);
			}

		} catch (Exception e) {
			// For example, createBitmap throws for a zero width or height; the error is logged and
			// nothing is drawn this frame.
			System.gc();
			Log.e(TAG, String.format("Failed to draw, Id :: %s. Error occurred :: %s", getId(), e.toString()));
		} finally {
			canvas.restoreToCount(layers);
		}

	}
}
