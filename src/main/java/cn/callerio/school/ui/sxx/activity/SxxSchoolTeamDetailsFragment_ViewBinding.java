/*
 * Butter Knife binding for SxxSchoolTeamDetailsFragment. The constructor fills the fragment's four
 * view fields from the inflated layout and sends back-button clicks to back(). unbind nulls those
 * fields and removes the listener, and it may run only once.
 */
package cn.callerio.school.ui.sxx.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.callerio.school.R;
import cn.callerio.school.ui.weight.StateView;

import com.airbnb.epoxy.EpoxyRecyclerView;

public class SxxSchoolTeamDetailsFragment_ViewBinding implements Unbinder {
  private SxxSchoolTeamDetailsFragment target;

  private View backView;

  @UiThread
  public SxxSchoolTeamDetailsFragment_ViewBinding(final SxxSchoolTeamDetailsFragment target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has the wrong class.
    target.mStateView = Utils.findRequiredViewAsType(source, R.id.state_view, "field 'mStateView'", StateView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", EpoxyRecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTextView'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.back_button, "method 'back'");
    backView = view;
    // Debounced, so a quick double tap on back calls back() once.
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
    SxxSchoolTeamDetailsFragment target = this.target;
    // Because target is nulled right after this check, a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStateView = null;
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.mTitleTextView = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
