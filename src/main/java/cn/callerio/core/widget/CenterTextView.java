/*
 * Centres a left drawable and its text by shifting the whole canvas before the normal TextView
 * drawing. The shift is half of the free width inside the padding.
 */
package cn.callerio.core.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView that keeps a left drawable and its text together in the middle of the view.
 */
public class CenterTextView extends TextView {

    public CenterTextView(Context context) {
        super(context);
    }

    public CenterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CenterTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable left = getCompoundDrawables()[0];
        if (left != null) {
            float textWidth = getPaint().measureText(getText().toString());
            float contentWidth = left.getIntrinsicWidth() + getCompoundDrawablePadding() + textWidth;
            // Example: width 300, padding 10 each side, drawable 24 wide, drawable padding 8 and
            // text 100 wide give content 132 and offset (280 − 132) / 2 = 74.
            float offset = (getWidth() - getPaddingLeft() - getPaddingRight() - contentWidth) / 2;
            // When the content fills or overflows the space, no shift is applied, so the text is
            // never pushed to the left.
            if (offset > 0) canvas.translate(offset, 0);
        }
        super.onDraw(canvas);
    }
}
