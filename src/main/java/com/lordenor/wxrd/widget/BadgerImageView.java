/*
 * Draws the normal image and then, when enabled, a badge whose right edge sits horizontalPadding
 * from the view's right and whose top sits verticalPadding down. Without text the badge is a
 * badgerHeight dot, and with text it grows to fit the text plus its side paddings. The badge is
 * filled with badgerDrawable when one is set, else with a rounded rect in badgerPaint's color.
 * Every setter calls invalidate, so a change shows on the next draw.
 */
package com.lordenor.wxrd.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView with a badge at its top right corner: a dot, or a pill holding a short text
 * such as a count.
 */
public class BadgerImageView extends ImageView {

    private final Paint badgerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF badgerRect = new RectF();
    private boolean badgerEnable;
    private String text;
    private Drawable badgerDrawable;
    private int badgerHeight;
    private int horizontalPadding;
    private int verticalPadding;
    private int textLeftPadding;
    private int textRightPadding;

    public BadgerImageView(Context context) {
        this(context, null);
    }

    public BadgerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // Defaults scale with the screen: an 8 dp dot height and 10 sp text, so density 2 gives a
        // 16 px dot.
        badgerHeight = (int) (8 * density);
        textPaint.setColor(0xFFFFFFFF);
        textPaint.setTextSize(10 * getResources().getDisplayMetrics().scaledDensity);
        textPaint.setTextAlign(Paint.Align.CENTER);
        badgerPaint.setColor(0xFFF04134);
    }

    public void setBadgerEnable(boolean enable) {
        badgerEnable = enable;
        invalidate();
    }

    public void setText(String text) {
        this.text = text;
        invalidate();
    }

    public void setTextSize(float px) {
        textPaint.setTextSize(px);
        invalidate();
    }

    public void setTextColor(int color) {
        textPaint.setColor(color);
        invalidate();
    }

    /** Distance of the badge from the right edge, in pixels. */
    public void setHorizontalPadding(int px) {
        horizontalPadding = px;
        invalidate();
    }

    /** Distance of the badge from the top edge, in pixels. */
    public void setVerticalPadding(int px) {
        verticalPadding = px;
        invalidate();
    }

    public void setTextLeftPadding(int px) {
        textLeftPadding = px;
        invalidate();
    }

    public void setTextRightPadding(int px) {
        textRightPadding = px;
        invalidate();
    }

    public void setBadgerDrawable(Drawable drawable) {
        badgerDrawable = drawable;
        invalidate();
    }

    /** Height of the dot, and the smallest height of the text pill, in pixels. */
    public void setBadgerHeight(int px) {
        badgerHeight = px;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!badgerEnable) {
            return;
        }
        float right = getWidth() - horizontalPadding;
        float top = verticalPadding;
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        boolean hasText = !TextUtils.isEmpty(text);
        // Height is the larger of badgerHeight and the font's line height, and width never drops
        // below height, so short text gives a circle. E.g. with height 26, text 12 px wide and
        // paddings 4 and 4, width is max(26, 20) = 26.
        float height = hasText ? Math.max(badgerHeight, metrics.descent - metrics.ascent) : badgerHeight;
        float width = hasText ? Math.max(height, textLeftPadding + textPaint.measureText(text) + textRightPadding) : height;
        badgerRect.set(right - width, top, right, top + height);
        if (badgerDrawable != null) {
            // The drawable takes the badge rect, truncated to whole pixels.
            badgerDrawable.setBounds((int) badgerRect.left, (int) badgerRect.top, (int) badgerRect.right, (int) badgerRect.bottom);
            badgerDrawable.draw(canvas);
        } else {
            // A corner radius of half the height makes the ends fully round, giving a pill or a
            // circle.
            canvas.drawRoundRect(badgerRect, height / 2, height / 2, badgerPaint);
        }
        if (hasText) {
            // ascent is negative, so subtracting the mean of ascent and descent puts the text's
            // vertical middle on the rect's center.
            float baseline = badgerRect.centerY() - (metrics.ascent + metrics.descent) / 2;
            // Centers the text in the space left between the left and right text paddings.
            float centerX = badgerRect.left + textLeftPadding + (width - textLeftPadding - textRightPadding) / 2;
            canvas.drawText(text, centerX, baseline, textPaint);
        }
    }
}
