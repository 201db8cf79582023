/*
 * Keeps the boolean passwordShown and mirrors it in two places. applyState picks the text
 * transformation that masks or reveals the characters and restyles the oval drawn as the right
 * compound drawable. onTouchEvent flips the flag and reapplies it when a finger lifts near the
 * right edge.
 */
package com.lordenor.wxrd.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.InputType;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * A password field with a toggle at its right end: a tap on the toggle shows or hides the
 * password. The toggle is a ring while hidden and a filled dot while shown.
 */
public class PasswordToggleEditText extends EditText {

    private final GradientDrawable toggle = new GradientDrawable();
    private boolean passwordShown;

    public PasswordToggleEditText(Context context) {
        this(context, null);
    }

    public PasswordToggleEditText(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.editTextStyle);
        // The toggle is 16 dp across. Bounds are set here because setCompoundDrawables uses the
        // drawable's bounds as they stand.
        int size = (int) (16 * getResources().getDisplayMetrics().density);
        toggle.setShape(GradientDrawable.OVAL);
        toggle.setSize(size, size);
        toggle.setBounds(0, 0, size, size);
        setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        applyState();
    }

    private void applyState() {
        setTransformationMethod(passwordShown ? HideReturnsTransformationMethod.getInstance()
                : PasswordTransformationMethod.getInstance());
        // The fill is transparent while the password is hidden and grey while it is shown. The 2
        // dp grey stroke is the same in both states.
        toggle.setColor(passwordShown ? 0xFF999999 : 0x00000000);
        toggle.setStroke((int) (2 * getResources().getDisplayMetrics().density), 0xFF999999);
        // Only the right slot is filled; the left, top and bottom compound drawables are set to
        // null.
        setCompoundDrawables(null, null, toggle, null);
        // The cursor is placed at the end of the text after each switch.
        setSelection(getText() == null ? 0 : getText().length());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The hit area starts twice the toggle's width to the left of the right padding. A 400 px
        // field with 20 px of right padding and a 32 px toggle reacts to lifts at x ≥ 316. Only
        // ACTION_UP is tested, so the down and move events still reach EditText, and returning
        // true consumes the lift.
        if (event.getAction() == MotionEvent.ACTION_UP
                && event.getX() >= getWidth() - getPaddingRight() - toggle.getBounds().width() * 2) {
            passwordShown = !passwordShown;
            applyState();
            return true;
        }
        return super.onTouchEvent(event);
    }
}
