/*
 * Links UserMessageListFragment to its layout. The constructor finds the list and state views by
 * id and writes them into the fragment, and unbind sets those fields back to null. The stored
 * target shows whether the binding is still active, so unbind works once per instance.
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

public class UserMessageListFragment_ViewBinding implements Unbinder {
    private UserMessageListFragment target;

    @UiThread
    public UserMessageListFragment_ViewBinding(UserMessageListFragment target, View source) {
        this.target = target;

        // Throws if the view is absent or of the wrong type, naming the field.
        target.mListview = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'mListview'", PullToRefreshListView.class);
        target.mFrameView = Utils.findRequiredViewAsType(source, R.id.frame_view, "field 'mFrameView'", StateView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UserMessageListFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling the target before the fields makes any repeated unbind throw.
        this.target = null;

        target.mListview = null;
        target.mFrameView = null;
    }
}
