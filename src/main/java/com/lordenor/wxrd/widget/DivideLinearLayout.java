/*
 * After drawing its children, draws edge lines according to divideGravity, handing that work to
 * DivideRelativeLayout.drawEdgeLines. When divideEnabled is on, it also draws one line before each
 * visible child after the first. Color, gravity and line thickness come from the DivideView style
 * attributes or the setters, and each setter invalidates so the next draw shows the change.
 */
package com.lordenor.wxrd.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import cn.callerio.school.R;

/**
 * A LinearLayout that draws thin divider lines on the edges chosen by the divide gravity flags
 * (1 left, 2 top, 4 right, 8 bottom; 0 draws none). Item dividers can also be drawn between the children.
 */
public class DivideLinearLayout extends LinearLayout {

    private final Paint dividePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int divideGravity;
    private int divideColor = 0xFFE5E5E5;
    private float divideHeight;
    private boolean divideEnabled;
    private int itemDivideColor = 0xFFE5E5E5;
    private int itemDividePadding;

    public DivideLinearLayout(Context context) {
        this(context, null);
    }

    public DivideLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DivideLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        // The default line thickness is half the density but at least 1 px: density 3 gives 1.5 px
        // and density 1.5 gives 1 px. The dv_divideHeight attribute overrides it.
        divideHeight = Math.max(1, getResources().getDisplayMetrics().density / 2);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.DivideView);
        // Gravity is 0 when the attribute is absent, so there are no edge lines by default.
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

    /** Turns the divider lines between the child items on or off. */
    public void setDivideEnabled(boolean enabled) {
        divideEnabled = enabled;
        invalidate();
    }

    public void setItemDivideColor(int color) {
        itemDivideColor = color;
        invalidate();
    }

    /** Inset of the item dividers from both ends, in pixels. */
    public void setItemDividePadding(int padding) {
        itemDividePadding = padding;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The lines are drawn after super so they lie over the children.
        super.dispatchDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        dividePaint.setColor(divideColor);
        DivideRelativeLayout.drawEdgeLines(canvas, dividePaint, divideGravity, divideHeight, width, height);
        if (divideEnabled) {
            dividePaint.setColor(itemDivideColor);
            boolean horizontal = getOrientation() == HORIZONTAL;
            // Starts at index 1, so no line comes before the first child. Each later child gets a
            // line at its leading edge, and GONE children get none.
            for (int i = 1; i < getChildCount(); i++) {
                android.view.View child = getChildAt(i);
                if (child.getVisibility() == GONE) {
                    continue;
                }
                if (horizontal) {
                    float left = child.getLeft();
                    // In a horizontal layout the line is vertical, divideHeight wide, and inset by
                    // itemDividePadding at the top and bottom.
                    canvas.drawRect(left, itemDividePadding, left + divideHeight, height - itemDividePadding, dividePaint);
                } else {
                    float top = child.getTop();
                    // In a vertical layout the line is horizontal, divideHeight tall, and inset by
                    // itemDividePadding at the left and right.
                    canvas.drawRect(itemDividePadding, top, width - itemDividePadding, top + divideHeight, dividePaint);
                }
            }
        }
    }
}
