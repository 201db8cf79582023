/*
 * Finds the title bar, frame view and pull-to-refresh list of MyFavoriteActivity under a root view
 * and assigns them to its fields. unbind nulls them again and may run only once, because a second
 * call finds the target cleared and throws.
 */
package com.lordenor.wxrd.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavanor.wxkd.R;
import com.lordenor.wxrd.widget.FrameView;
import com.lordenor.wxrd.widget.TitleBar;
import com.lordenor.wxrd.widget.listview.PullToRefreshListView;

public class MyFavoriteActivity_ViewBinding implements Unbinder {
    private MyFavoriteActivity target;

    @UiThread
    public MyFavoriteActivity_ViewBinding(MyFavoriteActivity target) {
        // Searches from the decor view, so the activity's content view must be set before this
        // constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyFavoriteActivity_ViewBinding(MyFavoriteActivity target, View source) {
        this.target = target;
        // Each required lookup throws IllegalStateException naming the field when its id is
        // missing or the view has the wrong class.
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titlebar_container, "field 'mTitleBar'", TitleBar.class);
        target.mFrameView = Utils.findRequiredViewAsType(source, cn.callerio.school.R.id.fv_frame, "field 'mFrameView'", FrameView.class);
        target.mListview = Utils.findRequiredViewAsType(source, R.id.lv_home_list, "field 'mListview'", PullToRefreshListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyFavoriteActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mTitleBar = null;
        target.mFrameView = null;
        target.mListview = null;
    }
}
