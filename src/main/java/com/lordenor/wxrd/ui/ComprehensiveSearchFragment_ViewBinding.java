/*
 * Attaches the fragment's annotated fields to views in its inflated layout and routes clicks on
 * the back button to the fragment's onClick. unbind reverses both and can succeed only once.
 */
package com.lordenor.wxrd.ui;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.callerio.school.R;

import com.flyco.roundview.RoundTextView;
import com.lordenor.wxrd.widget.FrameView;
import com.lordenor.wxrd.widget.SearchView;
import com.lordenor.wxrd.widget.listview.PullToRefreshListView;
import com.lordenor.wxrd.widget.listview.linearforlistview.LinearLayoutForListView;

/**
 * ButterKnife.bind returns this object, and the fragment calls unbind on it in onDestroy.
 */
public class ComprehensiveSearchFragment_ViewBinding implements Unbinder {
  private ComprehensiveSearchFragment target;

  /**
   * Holds the back view so unbind can remove its click listener.
   */
  private View target2;

  @UiThread
  public ComprehensiveSearchFragment_ViewBinding(final ComprehensiveSearchFragment target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or the view has a different type,
    // and the message names the field.
    target.mSearchView = Utils.findRequiredViewAsType(source, R.id.sv_search_view, "field 'mSearchView'", SearchView.class);
    target.mFrameView = Utils.findRequiredViewAsType(source, R.id.fv_frame, "field 'mFrameView'", FrameView.class);
    target.mListView = Utils.findRequiredViewAsType(source, com.quavanor.wxkd.R.id.lv_list, "field 'mListView'", PullToRefreshListView.class);
    target.mSearchHeader = Utils.findRequiredView(source, com.quavanor.wxkd.R.id.in_search_header, "field 'mSearchHeader'");
    target.mHistoryTitle = Utils.findRequiredViewAsType(source, com.quavanor.wxkd.R.id.tv_history_title, "field 'mHistoryTitle'", TextView.class);
    target.mLayoutListView = Utils.findRequiredViewAsType(source, com.quavanor.wxkd.R.id.ll_history_records, "field 'mLayoutListView'", LinearLayoutForListView.class);
    target.ll_header = Utils.findRequiredViewAsType(source, com.quavanor.wxkd.R.id.ll_header, "field 'll_header'", LinearLayout.class);
    target.ll_hot_header = Utils.findRequiredViewAsType(source, com.quavanor.wxkd.R.id.ll_hot_container, "field 'll_hot_header'", LinearLayout.class);
    target.tvLocalSearchh = Utils.findRequiredViewAsType(source, com.quavanor.wxkd.R.id.tv_local_search, "field 'tvLocalSearchh'", RoundTextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    target2 = view;
    // A debouncing listener ignores a second click that arrives before the first has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ComprehensiveSearchFragment target = this.target;
    // target is cleared right after this check, so any second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchView = null;
    target.mFrameView = null;
    target.mListView = null;
    target.mSearchHeader = null;
    target.mHistoryTitle = null;
    target.mLayoutListView = null;
    target.ll_header = null;
    target.ll_hot_header = null;
    target.tvLocalSearchh = null;

    // Removing the listener stops the back view from calling the fragment once the bindings are
    // cleared.
    target2.setOnClickListener(null);
    target2 = null;
  }
}
