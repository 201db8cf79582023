package cn.callerio.news.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Plain view standing where the status bar is (see StatusBarUtil).
 */
public class StatusBarView extends View {
    public StatusBarView(Context context) {
        super(context);
    }

    public StatusBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
