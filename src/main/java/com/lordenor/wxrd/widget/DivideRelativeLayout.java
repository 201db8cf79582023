/*
 * Paints divider lines over a RelativeLayout's children on the edges named by bit flags. The
 * constructor reads the flags, colour and thickness from the DivideView styleable attributes. The
 * setters change the flags or colour and request a redraw. dispatchDraw paints the lines through
 * the static drawEdgeLines helper, which DivideTextView also calls.
 */
package com.lordenor.wxrd.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import cn.callerio.school.R;

/**
 * A RelativeLayout that draws thin divider lines on the edges chosen by the divide gravity flags
 * (1 left, 2 top, 4 right, 8 bottom; 0 draws none).
 */
public class DivideRelativeLayout extends RelativeLayout {

    private final Paint dividePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int divideGravity;
    private int divideColor = 0xFFE5E5E5;
    private float divideHeight;

    public DivideRelativeLayout(Context context) {
        this(context, null);
    }

    public DivideRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DivideRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Clears the ViewGroup default that skips the view's own draw pass.
        setWillNotDraw(false);
        // Default thickness is half a density pixel but at least 1 px. Density 3 gives 1.5 px, and
        // density 1.5 gives 0.75, which is raised to 1. The dv_divideHeight attribute below
        // overrides it.
        divideHeight = Math.max(1, getResources().getDisplayMetrics().density / 2);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.DivideView);
        // Gravity defaults to 0, so without the attribute no line is drawn. Colour and thickness
        // fall back to the defaults already held in the fields.
        divideGravity = array.getInt(R.styleable.DivideView_dv_divideGravity, 0);
        divideColor = array.getColor(R.styleable.DivideView_dv_divideColor, divideColor);
        divideHeight = array.getDimension(R.styleable.DivideView_dv_divideHeight, divideHeight);
        // Hands the TypedArray back to the framework; it must not be read after this.
        array.recycle();
    }

    public void setDivideGravity(int gravity) {
        divideGravity = gravity;
        invalidate();
    }

    public void setDivideColor(int color) {
        divideColor = color;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The children are drawn first, so the lines end up painted on top of them.
        super.dispatchDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        dividePaint.setColor(divideColor);
        DivideRelativeLayout.drawEdgeLines(canvas, dividePaint, divideGravity, divideHeight, width, height);
    }

    /** Draws the edge lines that {@code gravity} names: 1 left, 2 top, 4 right, 8 bottom. */
    static void drawEdgeLines(Canvas canvas, Paint paint, int gravity, float size, int width, int height) {
        // Each flag is tested on its own, so a combined value draws several edges: gravity 10 (2 |
        // 8) draws top and bottom. Each line is a filled rectangle of thickness size lying inside
        // the view bounds.
        if ((gravity & 1) != 0) {
            canvas.drawRect(0, 0, size, height, paint);
        }
        if ((gravity & 2) != 0) {
            canvas.drawRect(0, 0, width, size, paint);
        }
        if ((gravity & 4) != 0) {
            // The right and bottom strips start size pixels in from the far edge, so they stay
            // inside the view. A width of 100 with size 1.5 gives a strip from 98.5 to 100.
            canvas.drawRect(width - size, 0, width, height, paint);
        }
        if ((gravity & 8) != 0) {
            canvas.drawRect(0, height - size, width, height, paint);
        }
    }
}
