/*
 * Paints one text label on a DivideRelativeLayout, positioned by bit flags stored in gravity. The
 * constructor reads text size, colour, paddings and gravity, but not the text, which only setText
 * provides. onDraw decodes the flags for drawLabel and runs before the children draw. In layout
 * preview, construction stops early, leaving the label unset.
 */
package com.lordenor.wxrd.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;

import cn.callerio.school.R;

public class LabelRelativeLayout extends DivideRelativeLayout {

    /**
     * Bit flags for gravity; setGravity keeps them here and does not call the RelativeLayout
     * version, so child gravity is unaffected.
     */
    public static final int LABEL_FLAG_LEFT = 1;
    public static final int LABEL_FLAG_TOP = 2;
    public static final int LABEL_FLAG_RIGHT = 4;
    public static final int LABEL_FLAG_BOTTOM = 8;
    public static final int LABEL_FLAG_CENTER = 16;
    private float textSize;
    private int textColor;
    private float horizontalPadding;
    private float verticalPadding;
    private int gravity;
    private String text;
    private Paint paint;

    @Override
    public void setGravity(int gravity) {
        this.gravity = gravity;
        invalidate();
    }

    public void setHorizontalPadding(float horizontalPadding) {
        this.horizontalPadding = horizontalPadding;
        invalidate();
    }

    public void setText(String text) {
        this.text = text;
        invalidate();
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        invalidate();
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
        invalidate();
    }

    public void setVerticalPadding(float verticalPadding) {
        this.verticalPadding = verticalPadding;
        invalidate();
    }

    public LabelRelativeLayout(Context context) {
        this(context, null);
    }

    /**
     * Horizontal order of precedence is left, right, then center, defaulting to horizontalPadding
     * from the left; vertical order is top, bottom, then center.
     */
    private void drawLabel(Canvas canvas, boolean left, boolean top, boolean right, boolean bottom, boolean center) {
        // This check also keeps the null paint of preview mode from being touched, since preview
        // leaves text null.
        if (TextUtils.isEmpty(text)) {
            return;
        }

        int width = getWidth();
        int height = getHeight();
        paint.setTextSize(textSize);
        paint.setColor(textColor);
        float textWidth = paint.measureText(text);
        float textX = horizontalPadding;
        if (left) {

        } else if (right) {
            textX = width - textWidth - horizontalPadding;
        } else if (center) {
            textX = (width - textWidth) / 2f;
        }
        // Ascent plus descent, normally negative: top puts the glyph tops verticalPadding below
        // the edge, and center with height 40, ascent -10, descent 3 puts the baseline at 23.5.
        float baseline = (paint.descent() + paint.ascent());
        // No vertical flag leaves the baseline on the top edge.
        float textY = 0;
        if (top) {
            textY = -baseline + verticalPadding;
        } else if (bottom) {
            // The baseline, not the descent, sits verticalPadding above the bottom.
            textY = height - verticalPadding;
        } else if (center) {
            textY = (height - baseline) / 2f;
        }
        canvas.drawText(text, textX, textY, paint);


    }

    public int spToPx(float sp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                sp, getResources().getDisplayMetrics());

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // For example, gravity 6 (TOP | RIGHT) right-aligns the text at the top, and CENTER alone
        // centres it both ways.
        drawLabel(canvas, LABEL_FLAG_LEFT == (gravity & LABEL_FLAG_LEFT),
                LABEL_FLAG_TOP == (gravity & LABEL_FLAG_TOP),
                LABEL_FLAG_RIGHT == (gravity & LABEL_FLAG_RIGHT),
                LABEL_FLAG_BOTTOM == (gravity & LABEL_FLAG_BOTTOM),
                LABEL_FLAG_CENTER == (gravity & LABEL_FLAG_CENTER));
    }

    public LabelRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LabelRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // In layout preview the paint is never created and no attributes are read, so gravity
        // stays 0 and no label appears unless text is set.
        if (isInEditMode()) {
            return;
        }
        // ViewGroups skip onDraw unless this flag is cleared.
        setWillNotDraw(false);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Reads the LabelLinearLayout styleable with the same indices, so both layouts take the
        // same attribute names.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LabelLinearLayout);
        setTextSize(typedArray.getDimensionPixelSize(3, spToPx(9)));
        setTextColor(typedArray.getColor(2, Color.DKGRAY));
        setHorizontalPadding(typedArray.getDimension(1, 0));
        setVerticalPadding(typedArray.getDimension(4, 0));
        setGravity(typedArray.getInt(0, 0));
        typedArray.recycle();
    }

}
