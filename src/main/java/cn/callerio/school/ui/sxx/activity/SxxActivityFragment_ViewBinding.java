/*
 * Butter Knife binding for SxxActivityFragment. The constructor finds five views in the inflated
 * layout and assigns them to the fragment's fields, then wires the right-hand title button to
 * toSearch and the back button to back. unbind nulls those fields and removes both listeners, and
 * it may run only once.
 */
package cn.callerio.school.ui.sxx.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.callerio.school.R;
import cn.callerio.school.ui.weight.StateView;

import com.airbnb.epoxy.EpoxyRecyclerView;

public final class SxxActivityFragment_ViewBinding implements Unbinder {
  private SxxActivityFragment target;

  private View searchView;

  private View backView;

  @UiThread
  public SxxActivityFragment_ViewBinding(final SxxActivityFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the layout lacks the id, and the AsType variants also check
    // the view's class.
    target.mStateView = Utils.findRequiredViewAsType(source, R.id.state_view, "field 'mStateView'", StateView.class);
    target.fakeStatusBar = Utils.findRequiredView(source, R.id.fake_status_bar, "field 'fakeStatusBar'");
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", EpoxyRecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mTitleLayout = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'mTitleLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "method 'toSearch'");
    searchView = view;
    // Debounced, so a quick double tap calls toSearch once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toSearch();
      }
    });
    view = Utils.findRequiredView(source, R.id.back_button, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    SxxActivityFragment target = this.target;
    // Because target is cleared right after this check, a second unbind fails here instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStateView = null;
    target.fakeStatusBar = null;
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.mTitleLayout = null;

    // Each listener captures the fragment, so both listeners are removed to keep the views from
    // holding it.
    searchView.setOnClickListener(null);
    searchView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
