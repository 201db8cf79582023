/*
 * Connects SystemMessageListFragment to its inflated layout. The constructor looks up the list and
 * state views by id and stores them in the fragment's fields, and unbind nulls those fields. Each
 * instance unbinds once, and the target reference shows whether it is still bound.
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

public class SystemMessageListFragment_ViewBinding implements Unbinder {
    private SystemMessageListFragment target;

    @UiThread
    public SystemMessageListFragment_ViewBinding(SystemMessageListFragment target, View source) {
        this.target = target;

        // Fails if the id is missing or the view has another type, naming the field in the
        // message.
        target.mListview = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'mListview'", PullToRefreshListView.class);
        target.mFrameView = Utils.findRequiredViewAsType(source, R.id.frame_view, "field 'mFrameView'", StateView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SystemMessageListFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields, so a second unbind call reaches the exception above.
        this.target = null;

        target.mListview = null;
        target.mFrameView = null;
    }
}
