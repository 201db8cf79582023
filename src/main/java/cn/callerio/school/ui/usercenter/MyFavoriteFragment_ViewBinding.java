/*
 * Binds the fragment's two annotated fields: the constructor finds R.id.frame_view and
 * R.id.lv_home_list in the inflated view and assigns them, with ButterKnife's
 * findRequiredViewAsType failing when a view is missing or has another type, and unbind nulls both
 * fields and forgets the target.
 */
package cn.callerio.school.ui.usercenter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.callerio.school.R;
import cn.callerio.school.ui.weight.StateView;

import com.lordenor.wxrd.widget.listview.PullToRefreshListView;

public class MyFavoriteFragment_ViewBinding implements Unbinder {

    private MyFavoriteFragment target;

    @UiThread
    public MyFavoriteFragment_ViewBinding(MyFavoriteFragment target, View source) {
        this.target = target;
        target.mFrameView = Utils.findRequiredViewAsType(source, R.id.frame_view, "field 'mFrameView'", StateView.class);
        target.mListview = Utils.findRequiredViewAsType(source, R.id.lv_home_list, "field 'mListview'", PullToRefreshListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyFavoriteFragment target = this.target;
        // Clearing target first makes a second unbind throw instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mFrameView = null;
        target.mListview = null;
    }
}
