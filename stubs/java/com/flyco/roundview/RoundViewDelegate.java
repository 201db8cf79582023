// Stand-in for FlycoRoundView RoundViewDelegate (unserved library); own code written from the callers.
package com.flyco.roundview;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

/** Paints its view's background as a rounded rectangle in one colour, with an optional border. */
public class RoundViewDelegate {
    private final View view;
    private final GradientDrawable background = new GradientDrawable();
    private int backgroundColor;
    private float cornerRadius;
    private int strokeColor;
    private int strokeWidth;

    public RoundViewDelegate(View view) {
        this.view = view;
    }

    public void setBackgroundColor(int color) {
        backgroundColor = color;
        apply();
    }

    /** Border colour; the border is 1 pixel wide. */
    public void setStrokeColor(int color) {
        strokeColor = color;
        strokeWidth = 1;
        apply();
    }

    public void setCornerRadius(float radiusPx) {
        cornerRadius = radiusPx;
        apply();
    }

    private void apply() {
        background.setShape(GradientDrawable.RECTANGLE);
        background.setColor(backgroundColor);
        background.setCornerRadius(cornerRadius);
        background.setStroke(strokeWidth, strokeColor);
        view.setBackground(background);
    }
}
