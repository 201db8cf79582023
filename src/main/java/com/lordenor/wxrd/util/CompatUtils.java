package com.lordenor.wxrd.util;

import android.view.View;

/**
 * View helpers.
 */
public class CompatUtils {
    /** Shows the view (VISIBLE) or removes it from the layout (GONE); a null view is ignored. */
    public static void setVisible(View view, boolean visible) {
        if (view != null) view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
