/*
 * Stores the frame view and the pull-to-refresh list from the fragment's root in its two fields,
 * throwing if either id is missing or has another type; unbind nulls both fields again.
 */
package cn.callerio.school.ui.home;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.callerio.school.R;

import com.lordenor.wxrd.widget.FrameView;
import com.lordenor.wxrd.widget.listview.PullToRefreshListView;

/**
 * Binds HomeListFragment's @BindView fields.
 */
public class HomeListFragment_ViewBinding implements Unbinder {
  private HomeListFragment target;

  @UiThread
  public HomeListFragment_ViewBinding(HomeListFragment target, View source) {
    this.target = target;

    target.mFrameView = Utils.findRequiredViewAsType(source, R.id.fv_home_reference, "field 'mFrameView'", FrameView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.lv_home_list, "field 'mListView'", PullToRefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeListFragment target = this.target;
    // Since target is cleared on the first call, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFrameView = null;
    target.mListView = null;
  }
}
