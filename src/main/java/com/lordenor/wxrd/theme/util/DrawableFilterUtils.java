/*
 * Tints drawables by multiplying their pixels with a given color through a PorterDuff MULTIPLY
 * filter, then invalidates the drawable so it redraws. The ImageView variant tints whatever
 * drawable the view holds at call time. A null view or a null drawable is ignored.
 */
package com.lordenor.wxrd.theme.util;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class DrawableFilterUtils {

    public static final int FILTER_MODE_0 = 0;
    public static final int FILTER_MODE_1 = 1;
    public static final int FILTER_MODE_2 = 2;

    public static final int FILTER_MODE_3 = 3;


    public static void applyColorFilter(Drawable drawable, int color) {
        if (drawable != null) {
            drawable.setColorFilter(color, PorterDuff.Mode.MULTIPLY);
            drawable.invalidateSelf();
        }
    }

    public static void applyColorFilterToView(ImageView imageView, int color) {
        if (imageView == null) {
            return;
        }
        applyColorFilter(imageView.getDrawable(), color);
    }


    public @interface Duration {
    }
}
