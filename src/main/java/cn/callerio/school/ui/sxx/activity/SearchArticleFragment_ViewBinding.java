/*
 * Fills the fragment's view fields and click handlers from an inflated layout, and undoes that on
 * unbind. The constructor looks up five views into the target's fields and attaches listeners to
 * the clear and back views. It keeps those two views so unbind can detach the listeners. unbind
 * works once: it nulls the target and throws on any later call.
 */
package cn.callerio.school.ui.sxx.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.callerio.school.R;
import cn.callerio.school.ui.weight.StateView;

import com.airbnb.epoxy.EpoxyRecyclerView;

public class SearchArticleFragment_ViewBinding implements Unbinder {
  private SearchArticleFragment target;

  private View clearView;

  private View backView;

  @UiThread
  public SearchArticleFragment_ViewBinding(final SearchArticleFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from source or the view has another type, so a
    // layout without one of these ids fails here instead of at later use.
    target.mStateView = Utils.findRequiredViewAsType(source, R.id.mStateView, "field 'mStateView'", StateView.class);
    target.mRecyclerView1 = Utils.findRequiredViewAsType(source, R.id.recyclerView1, "field 'mRecyclerView1'", EpoxyRecyclerView.class);
    target.mRecyclerView2 = Utils.findRequiredViewAsType(source, R.id.recyclerView2, "field 'mRecyclerView2'", EpoxyRecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.searchEditText = Utils.findRequiredViewAsType(source, R.id.search, "field 'searchEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_clear, "method 'clear'");
    clearView = view;
    // ButterKnife's debouncing listener ignores further clicks for a short time after one it has
    // handled, so rapid taps call clear once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clear();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchArticleFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStateView = null;
    target.mRecyclerView1 = null;
    target.mRecyclerView2 = null;
    target.mSwipeRefreshLayout = null;
    target.searchEditText = null;

    // Listeners are removed before the views are released, so the views no longer hold the
    // anonymous listeners that capture target.
    clearView.setOnClickListener(null);
    clearView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
