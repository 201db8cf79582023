/*
 * Draws the top parts of nested boxes. For each level up to the larger of maxLevel and level, it
 * draws a top line and two side lines reaching the bottom, with each box one step further in.
 * onMeasure sizes the height to hold all the top lines plus one extra step.
 */
package com.lordenor.wxrd.widget.comment;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The top of a stacked comment thread: draws the top edges of the nested boxes that the
 * replies below it (see CommentLayout) sit in, one step deeper per level.
 */
public class CommentHeader extends View {

    private final Paint paint = new Paint();
    private final int step;
    private int maxLevel;
    private int level;

    public CommentHeader(Context context) {
        this(context, null);
    }

    public CommentHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        // One step is 3 dp, the gap between neighbouring boxes.
        step = (int) (3 * getResources().getDisplayMetrics().density);
        paint.setColor(0xFFDDDDDD);
        paint.setStrokeWidth(Math.max(1, getResources().getDisplayMetrics().density / 2));
    }

    public void setMaxLevel(int maxLevel) {
        this.maxLevel = maxLevel;
        // maxLevel changes the wanted height, so a new layout is requested as well as a redraw.
        requestLayout();
        invalidate();
    }

    public void setLevel(int level) {
        this.level = level;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height is boxes × step + step. With 3 levels and a 6 px step, it asks for 24 px
        // unless the parent's spec limits it.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(Math.max(maxLevel, level) * step + step, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        int boxes = Math.max(maxLevel, level);
        for (int i = 0; i < boxes; i++) {
            // Lines sit in the middle of each step. With a 6 px step, the boxes start 3, 9 and 15
            // px in from the left, right and top.
            float offset = i * step + step / 2f;
            canvas.drawLine(offset, offset, width - offset, offset, paint);
            canvas.drawLine(offset, offset, offset, height, paint);
            canvas.drawLine(width - offset, offset, width - offset, height, paint);
        }
    }
}
