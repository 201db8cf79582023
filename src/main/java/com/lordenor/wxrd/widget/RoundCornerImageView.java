/*
 * Clips the ImageView's drawing to a rounded rectangle covering the whole view. The clip path is
 * rebuilt on each draw from the current size and the two corner radii. The setters change one
 * radius and request a redraw.
 */
package com.lordenor.wxrd.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView whose picture is clipped to a rectangle with rounded corners. Corner width and
 * height are set separately, in pixels; zero gives square corners.
 */
public class RoundCornerImageView extends ImageView {

    private final Path clipPath = new Path();
    private final RectF bounds = new RectF();
    private int roundWidth;
    private int roundHeight;

    public RoundCornerImageView(Context context) {
        this(context, null);
    }

    public RoundCornerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Both radii default to 5 dp: density 2 gives 10 px.
        roundWidth = roundHeight = (int) (5 * getResources().getDisplayMetrics().density);
    }

    public void setRoundWidth(int roundWidth) {
        this.roundWidth = roundWidth;
        invalidate();
    }

    public void setRoundHeight(int roundHeight) {
        this.roundHeight = roundHeight;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The clip is skipped only when both radii are zero or negative. If just one is positive,
        // the rounded rectangle is still used.
        if (roundWidth <= 0 && roundHeight <= 0) {
            super.onDraw(canvas);
            return;
        }
        // The save and restoreToCount pair brackets the clip, so it does not apply to anything
        // drawn after the image.
        int save = canvas.save();
        clipPath.reset();
        bounds.set(0, 0, getWidth(), getHeight());
        // The path and rectangle are reused fields. reset above clears the previous draw's shape
        // before the new one is added.
        clipPath.addRoundRect(bounds, roundWidth, roundHeight, Path.Direction.CW);
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
