package com.lordenor.wxrd.widget.comment;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * One reply of a stacked ("floor") comment thread. Replies are drawn as nested boxes: the reply at
 * a level sits inside the boxes of the levels above it, so its content is inset by one step per
 * enclosing box and the side lines of those boxes are drawn beside it.
 */
public class CommentLayout extends LinearLayout {

    private final Paint paint = new Paint();
    private final int step;
    private int maxLevel;
    private int level;

    public CommentLayout(Context context) {
        this(context, null);
    }

    public CommentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setWillNotDraw(false);
        step = (int) (3 * getResources().getDisplayMetrics().density);
        paint.setColor(0xFFDDDDDD);
        paint.setStrokeWidth(Math.max(1, getResources().getDisplayMetrics().density / 2));
    }

    public void setMaxLevel(int maxLevel) {
        this.maxLevel = maxLevel;
        updateInset();
    }

    public void setLevel(int level) {
        this.level = level;
        updateInset();
    }

    private int enclosing() {
        return Math.max(0, maxLevel - level + 1);
    }

    private void updateInset() {
        int inset = enclosing() * step;
        setPadding(inset, getPaddingTop(), inset, getPaddingBottom());
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        int boxes = enclosing();
        for (int i = 0; i < boxes; i++) {
            float x = i * step + step / 2f;
            canvas.drawLine(x, 0, x, height, paint);
            canvas.drawLine(width - x, 0, width - x, height, paint);
        }
        if (boxes > 0) {
            float inner = (boxes - 1) * step + step / 2f;
            canvas.drawLine(inner, height - 1, width - inner, height - 1, paint);
        }
    }
}
