/*
 * Reports one view's rectangle in window coordinates, built from its position in the window and
 * its measured size, and the centre of that rectangle; both are recomputed on every call.
 */
package cn.callerio.school.ui.weight.showcaseview.target;

import android.graphics.Point;
import android.graphics.Rect;
import android.view.View;

/** Highlights one view. */
public class ViewTarget implements Target {

    private final View view;

    public ViewTarget(View view) {
        this.view = view;
    }

    @Override
    public Point getPoint() {
        Rect bounds = getBounds();
        return new Point(bounds.centerX(), bounds.centerY());
    }

    @Override
    public Rect getBounds() {
        int[] location = new int[2];
        view.getLocationInWindow(location);
        // Measured size is used, so a view that has not been measured yields a zero-size rect at
        // its position; a view at (10, 20) measuring 100×40 gives (10, 20, 110, 60).
        return new Rect(location[0], location[1], location[0] + view.getMeasuredWidth(), location[1] + view.getMeasuredHeight());
    }
}
