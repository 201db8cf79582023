/*
 * Helpers used to place a tooltip: they compute a view's bounds in window or screen coordinates,
 * convert between dp and px using the system display density, remove a global layout listener on
 * any API level, and mirror a single gravity side to its opposite.
 */
package cn.callerio.school.ui.weight.tooltip;

import android.content.res.Resources;
import android.graphics.RectF;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;

final class Util {

    /**
     * The size comes from the measured width and height, so before the first measure pass the
     * result is a zero-size rect at the view's location.
     */
    public static RectF getWindowBounds(View view) {
        int[] positions = new int[2];
        view.getLocationInWindow(positions);
        return new RectF(positions[0], positions[1], positions[0] + view.getMeasuredWidth(), positions[1] + view.getMeasuredHeight());
    }

    /**
     * The offsets include the window's own position on screen, so for a window that does not start
     * at the screen origin this differs from getWindowBounds.
     */
    public static RectF getScreenBounds(View view) {
        int[] positions = new int[2];
        view.getLocationOnScreen(positions);
        return new RectF(positions[0], positions[1], positions[0] + view.getMeasuredWidth(), positions[1] + view.getMeasuredHeight());
    }

    /**
     * Resources.getSystem() gives the default display's density and ignores any per-context
     * override; for example, 8dp at density 2.75 gives 22px, and pxToDp(22) turns it back into 8.
     */
    public static float dpToPx(float dp) {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        return dp * metrics.density;
    }

    public static float pxToDp(float px) {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        return px / metrics.density;
    }

    public static void removeGlobalLayoutListener(View view, ViewTreeObserver.OnGlobalLayoutListener listener) {
        // removeOnGlobalLayoutListener exists only from API 16, so older devices need the
        // deprecated name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            view.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
        } else {
            //noinspection deprecation
            view.getViewTreeObserver().removeGlobalOnLayoutListener(listener);
        }
    }

    /**
     * Only the exact values TOP, BOTTOM, START and END are mirrored; LEFT, RIGHT, CENTER and
     * combined values such as TOP|START come back unchanged.
     */
    public static int flipGravity(int gravity) {
        switch (gravity) {
            case Gravity.TOP:
                return Gravity.BOTTOM;
            case Gravity.BOTTOM:
                return Gravity.TOP;
            case Gravity.START:
                return Gravity.END;
            case Gravity.END:
                return Gravity.START;
        }

        return gravity;
    }

}
