/*
 * Binds ShowWebImageFragment's views for ButterKnife, which looks this class up by its
 * _ViewBinding name when ButterKnife.bind is called. The constructor finds the pager, counter,
 * save and back views in the inflated layout, stores them in the fragment's fields and sends save
 * clicks to saveImage. unbind nulls those fields and removes the click listener, and it may run
 * only once.
 */
package cn.callerio.school.ui.home;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavanor.wxkd.R;
import com.lordenor.wxrd.widget.CustomViewPager;

public class ShowWebImageFragment_ViewBinding implements Unbinder {
  private ShowWebImageFragment target;

  private View saveView;

  @UiThread
  public ShowWebImageFragment_ViewBinding(final ShowWebImageFragment target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the exception thrown when the view is missing or has
    // the wrong type.
    target.pager = Utils.findRequiredViewAsType(source, R.id.vp_pager, "field 'pager'", CustomViewPager.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'textView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_down, "field 'mSave' and method 'saveImage'");
    target.mSave = view;
    saveView = view;
    // The debouncing listener drops rapid repeat clicks, so one tap starts one download.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveImage(p0);
      }
    });
    target.back = Utils.findRequiredView(source, cn.callerio.school.R.id.iv_back, "field 'back'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowWebImageFragment target = this.target;
    // Clearing target before nulling the fields makes a second unbind fail here instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pager = null;
    target.textView = null;
    target.mSave = null;
    target.back = null;

    saveView.setOnClickListener(null);
    saveView = null;
  }
}
