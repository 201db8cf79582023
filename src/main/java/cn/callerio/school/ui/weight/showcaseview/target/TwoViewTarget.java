/*
 * Combines two view targets into one highlight area: getBounds unions the window rectangles of
 * both views, and getPoint takes the centre of that union, so the point follows either view.
 */
package cn.callerio.school.ui.weight.showcaseview.target;

import android.graphics.Point;
import android.graphics.Rect;
import android.view.View;

/** Highlights the area spanning two views; its centre lies between them. */
public class TwoViewTarget implements Target {

    private final ViewTarget first;
    private final ViewTarget second;

    public TwoViewTarget(View first, View second) {
        this.first = new ViewTarget(first);
        this.second = new ViewTarget(second);
    }

    @Override
    public Point getPoint() {
        Rect bounds = getBounds();
        return new Point(bounds.centerX(), bounds.centerY());
    }

    @Override
    public Rect getBounds() {
        // ViewTarget.getBounds returns a new Rect on each call, so union can grow it in place
        // without affecting either target.
        Rect bounds = first.getBounds();
        bounds.union(second.getBounds());
        return bounds;
    }
}
