/*
 * Binds ReplyMessageListFragment's list and state views from the root view by id, failing if
 * either is missing or of the wrong type, and nulls both again on unbind.
 */
package cn.callerio.school.ui.usercenter.message;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.callerio.school.R;
import cn.callerio.school.ui.weight.StateView;

import com.lordenor.wxrd.widget.listview.PullToRefreshListView;

public class ReplyMessageListFragment_ViewBinding implements Unbinder {

    private ReplyMessageListFragment target;

    @UiThread
    public ReplyMessageListFragment_ViewBinding(ReplyMessageListFragment target, View source) {
        this.target = target;
        target.mListview = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'mListview'", PullToRefreshListView.class);
        target.mFrameView = Utils.findRequiredViewAsType(source, R.id.frameview, "field 'mFrameView'", StateView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ReplyMessageListFragment target = this.target;
        // target is nulled after the first unbind, so a second call throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mListview = null;
        target.mFrameView = null;
    }
}
