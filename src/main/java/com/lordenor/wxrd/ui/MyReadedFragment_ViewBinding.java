/*
 * Connects the fragment's annotated fields and click handler to the views in an inflated layout.
 * The constructor looks up each view by id, assigns it to the fragment, and routes three of them
 * to the fragment's onClick. unbind later clears every field and listener it set.
 */
package com.lordenor.wxrd.ui;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.callerio.school.R;

import com.lordenor.wxrd.widget.FrameView;

public class MyReadedFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which makes a second unbind throw.
   */
  private MyReadedFragment target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View viewLastPage;

  private View viewNextPage;

  private View viewDrag;

  @UiThread
  public MyReadedFragment_ViewBinding(final MyReadedFragment target, View source) {
    this.target = target;

    View view;
    // fv_frame comes from a different R class than the other ids, matching the fragment's
    // @BindView. The quoted text names the field in the error thrown when a view is missing.
    target.mFrameView = Utils.findRequiredViewAsType(source, R.id.fv_frame, "field 'mFrameView'", FrameView.class);
    target.mPager = Utils.findRequiredViewAsType(source, com.quavanor.wxkd.R.id.vp_pager, "field 'mPager'", ViewPager.class);
    target.mListView = Utils.findRequiredViewAsType(source, com.quavanor.wxkd.R.id.lv_list, "field 'mListView'", ListView.class);
    target.mContainer = Utils.findRequiredView(source, com.quavanor.wxkd.R.id.rl_container, "field 'mContainer'");
    target.mCalendarInfo = Utils.findRequiredViewAsType(source, com.quavanor.wxkd.R.id.tv_calendar_info, "field 'mCalendarInfo'", TextView.class);
    view = Utils.findRequiredView(source, com.quavanor.wxkd.R.id.tv_last_page, "field 'mLastPage' and method 'onClick'");
    target.mLastPage = view;
    viewLastPage = view;
    // The two arrows and the drag handle all call target.onClick, which tells them apart by view
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, com.quavanor.wxkd.R.id.tv_next_page, "field 'mNextPage' and method 'onClick'");
    target.mNextPage = view;
    viewNextPage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, com.quavanor.wxkd.R.id.iv_drag, "field 'mDrag' and method 'onClick'");
    // The handle is found as a plain View for the listener and cast to ImageView for the field.
    target.mDrag = Utils.castView(view, com.quavanor.wxkd.R.id.iv_drag, "field 'mDrag'", ImageView.class);
    viewDrag = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyReadedFragment target = this.target;
    // Fails fast when called a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFrameView = null;
    target.mPager = null;
    target.mListView = null;
    target.mContainer = null;
    target.mCalendarInfo = null;
    target.mLastPage = null;
    target.mNextPage = null;
    target.mDrag = null;

    // Removes the click listeners so the views stop referring to the fragment after unbinding.
    viewLastPage.setOnClickListener(null);
    viewLastPage = null;
    viewNextPage.setOnClickListener(null);
    viewNextPage = null;
    viewDrag.setOnClickListener(null);
    viewDrag = null;
  }
}
