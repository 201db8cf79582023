/*
 * Binds GoodArticleListFragment's state view, recycler, swipe layout, title and sort text from a
 * source view hierarchy, and wires clicks to showPopup, back and toSearch. Each clicked view is
 * kept in a private field so that unbind can remove its listener later. The back and search views
 * have no field on the fragment, so these private references are the only way to reach them.
 * unbind clears the fragment's fields and the three listeners, and it throws if called a second
 * time.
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

public class GoodArticleListFragment_ViewBinding implements Unbinder {
  private GoodArticleListFragment target;

  private View searchSortView;

  private View backView;

  private View searchView;

  @UiThread
  public GoodArticleListFragment_ViewBinding(final GoodArticleListFragment target, View source) {
    this.target = target;

    target.mStateView = Utils.findRequiredViewAsType(source, R.id.mStateView, "field 'mStateView'", StateView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", EpoxyRecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTextView'", TextView.class);
    // Looked up first as a plain View so that the same instance serves both the cast field and the
    // click handler; the description names both for the missing-view error.
    View view = Utils.findRequiredView(source, R.id.tv_search_sort, "field 'mSearchSortTextView' and method 'showPopup'");
    target.mSearchSortTextView = Utils.castView(view, R.id.tv_search_sort, "field 'mSearchSortTextView'", TextView.class);
    searchSortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Only showPopup receives the clicked view; back and toSearch take no argument.
        target.showPopup(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivSearch, "method 'toSearch'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toSearch();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodArticleListFragment target = this.target;
    // target doubles as the bound flag: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStateView = null;
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.mTitleTextView = null;
    target.mSearchSortTextView = null;

    // Clearing the listeners drops the anonymous listeners, which capture target, so the views no
    // longer keep the fragment reachable.
    searchSortView.setOnClickListener(null);
    searchSortView = null;
    backView.setOnClickListener(null);
    backView = null;
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
