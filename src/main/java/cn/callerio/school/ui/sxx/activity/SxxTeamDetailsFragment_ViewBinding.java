/*
 * Connects SxxTeamDetailsFragment to its layout. The constructor finds the state view, recycler
 * view and refresh layout by id and stores them in the fragment's fields, and it routes clicks on
 * the back layout to back(). unbind clears those fields and the click listener, and can run only
 * once.
 */
package cn.callerio.school.ui.sxx.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.callerio.school.R;
import cn.callerio.school.ui.weight.StateView;

import com.airbnb.epoxy.EpoxyRecyclerView;

public class SxxTeamDetailsFragment_ViewBinding implements Unbinder {
  private SxxTeamDetailsFragment target;

  private View backView;

  @UiThread
  public SxxTeamDetailsFragment_ViewBinding(final SxxTeamDetailsFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the view with this id is missing or has a different type,
    // and the message names the field it was meant for.
    target.mStateView = Utils.findRequiredViewAsType(source, R.id.state_view, "field 'mStateView'", StateView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", EpoxyRecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.backLayout, "method 'back'");
    backView = view;
    // The debouncing listener drops rapid repeat clicks, so back() is not called twice from a
    // double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SxxTeamDetailsFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStateView = null;
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
