package cn.callerio.school.ui.weight.showcaseview.target;

import android.graphics.Point;
import android.graphics.Rect;

/** What a showcase highlights: its centre and bounds in screen coordinates. */
public interface Target {

    Point getPoint();

    Rect getBounds();
}
