/*
 * Adds the same edge divider lines to a TextView. The DivideView attributes are read as in
 * DivideRelativeLayout, and the drawing goes to that class's static drawEdgeLines after the text
 * is drawn. The setters store the new gravity or colour and request a redraw.
 */
package com.lordenor.wxrd.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

import cn.callerio.school.R;

/**
 * A TextView that draws thin divider lines on the edges chosen by the divide gravity flags
 * (1 left, 2 top, 4 right, 8 bottom; 0 draws none).
 */
public class DivideTextView extends TextView {

    private final Paint dividePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int divideGravity;
    private int divideColor = 0xFFE5E5E5;
    private float divideHeight;

    public DivideTextView(Context context) {
        this(context, null);
    }

    public DivideTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DivideTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Thickness defaults to half a density pixel, at least 1 px, unless dv_divideHeight is
        // set.
        divideHeight = Math.max(1, getResources().getDisplayMetrics().density / 2);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.DivideView);
        divideGravity = array.getInt(R.styleable.DivideView_dv_divideGravity, 0);
        divideColor = array.getColor(R.styleable.DivideView_dv_divideColor, divideColor);
        divideHeight = array.getDimension(R.styleable.DivideView_dv_divideHeight, divideHeight);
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
        super.dispatchDraw(canvas);
        canvas.save();
        // While a TextView draws, its canvas is shifted by the scroll offset. Translating back by
        // the scroll puts the lines on the visible edges even when the text is scrolled.
        canvas.translate(getScrollX(), getScrollY());
        int width = getWidth();
        int height = getHeight();
        dividePaint.setColor(divideColor);
        DivideRelativeLayout.drawEdgeLines(canvas, dividePaint, divideGravity, divideHeight, width, height);
        // Undoes the translation so it does not carry into later drawing on the same canvas.
        canvas.restore();
    }
}
