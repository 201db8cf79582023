/*
 * Draws a two-state control on its own. The click listener set in the constructor calls toggle,
 * which goes through setChecked with notification on. setChecked ignores calls that keep the same
 * state; otherwise it stores the state, redraws and, if asked, tells the listener. onMeasure asks
 * for 44 by 24 dp plus padding, and onDraw draws the track and thumb from the current state.
 */
package com.lordenor.wxrd.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * An on/off switch drawn as a rounded track with a round thumb. A tap toggles it and tells the
 * listener.
 */
public class SwitchView extends View {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(SwitchView view, boolean isChecked);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private boolean checked;
    private OnCheckedChangeListener onCheckedChangeListener;

    public SwitchView(Context context) {
        this(context, null);
    }

    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        // This is the view's own click listener. A later setOnClickListener call replaces it,
        // after which taps no longer toggle.
        setOnClickListener(v -> toggle());
    }

    public boolean isChecked() {
        return checked;
    }

    /** Sets the state; the listener hears of it only when notify is true. */
    public void setChecked(boolean checked, boolean notify) {
        // Setting the current value does nothing and never notifies.
        if (this.checked == checked) {
            return;
        }
        this.checked = checked;
        invalidate();
        if (notify && onCheckedChangeListener != null) {
            onCheckedChangeListener.onCheckedChanged(this, checked);
        }
    }

    public void setCheckedState(boolean checked, boolean notify) {
        setChecked(checked, notify);
    }

    public void toggle() {
        setChecked(!checked, true);
    }

    public void toggleState() {
        toggle();
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        onCheckedChangeListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // resolveSize takes the wanted size unless the parent's spec limits it. At density 2 with
        // no padding, the wanted size is 88 by 48 px.
        setMeasuredDimension(resolveSize((int) (44 * density) + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize((int) (24 * density) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        rect.set(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        // The radius is half the track height. The track ends are therefore semicircles, and the
        // thumb centre sits one radius in from either end.
        float radius = rect.height() / 2;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(checked ? 0xFF4CD964 : 0xFFDDDDDD);
        canvas.drawRoundRect(rect, radius, radius, paint);
        // The thumb radius is 85% of the track's half-height, leaving a rim of track colour. A 48
        // px track gives radius 24 and a thumb radius of 20.4.
        float inset = radius * 0.15f;
        float cx = checked ? rect.right - radius : rect.left + radius;
        paint.setColor(0xFFFFFFFF);
        canvas.drawCircle(cx, rect.centerY(), radius - inset, paint);
    }
}
