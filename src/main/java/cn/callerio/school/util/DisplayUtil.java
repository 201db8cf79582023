/*
 * Converts dp to pixels with the display density, rounding to nearest: 10 dp at density 2.75 gives
 * 27.5 + 0.5, cast to 28 px.
 */
package cn.callerio.school.util;

import android.content.Context;

public class DisplayUtil {

    public static int dp2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
