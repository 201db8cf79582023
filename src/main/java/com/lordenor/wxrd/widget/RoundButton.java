package com.lordenor.wxrd.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import com.flyco.roundview.RoundTextView;

/**
 * A clickable text button with a rounded background whose colour is set through its delegate.
 */
public class RoundButton extends RoundTextView {

    public RoundButton(Context context) {
        this(context, null);
    }

    public RoundButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setClickable(true);
        getDelegate().setCornerRadius(4 * getResources().getDisplayMetrics().density);
    }
}
