/*
 * Converts dp and sp to whole pixels with the context's display metrics. It returns -1 when the
 * context is null.
 */
package cn.callerio.core.control.util;

import android.content.Context;
import android.util.TypedValue;

/**
 * 处理单位换算
 */
public class UnitUtils {
    /**
     * dp转化为像素
     * @param context
     * @param dp
     * @return
     */
    public static int dpToPx(Context context, float dp) {
        if (null != context) {
            // The cast truncates, so at density 1.5, 10.5 dp gives 15.75 and returns 15.
            return (int) TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
        } else {
            return -1;
        }
    }

    /**
     * sp转成像素
     * @param context
     * @param sp
     * @return
     */
    public static int spToPx(Context context, float sp) {
        if (null != context) {
            // sp also applies the user's font scale from the display metrics, so the result can
            // differ from dpToPx for the same value.
            return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
        } else {
            return -1;
        }
    }
}
