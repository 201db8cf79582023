package com.lordenor.wxrd.widget.crouton;

import androidx.annotation.DimenRes;

/**
 * Colours and height of a crouton. The colours can be changed after building.
 */
public class Style {

    int backgroundColor;
    int textColor = 0xFFFFFFFF;
    @DimenRes int heightDimensionResId;

    private Style(Builder builder) {
        backgroundColor = builder.backgroundColor;
        heightDimensionResId = builder.heightDimensionResId;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public static class Builder {
        private int backgroundColor = 0xFF6CCF72;
        private int heightDimensionResId;

        public Builder setBackgroundColorValue(int color) {
            backgroundColor = color;
            return this;
        }

        /** The height of the crouton; without one it wraps its text. */
        public Builder setHeightDimensionResId(@DimenRes int resId) {
            heightDimensionResId = resId;
            return this;
        }

        public Style build() {
            return new Style(this);
        }
    }
}
