/*
 * Attaches the five views of the exchange screen to an ExchangeFragment's fields and detaches them
 * on unbind. ExchangeFragment keeps this binding as the Unbinder that ButterKnife.bind returns and
 * calls unbind from onDestroyView.
 */
package com.lordenor.wxrd.ui;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.quavanor.wxkd.R;
import com.lordenor.wxrd.widget.listview.linearforlistview.LinearLayoutForListView;

public class ExchangeFragment_ViewBinding implements Unbinder {
  private ExchangeFragment target;

  @UiThread
  public ExchangeFragment_ViewBinding(ExchangeFragment target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the inflated layout or has a different view
    // type, so a view removed from fragment_withdrawal_activitys must also be removed here and
    // from the @BindView fields.
    target.tasksLayout = Utils.findRequiredViewAsType(source, R.id.tasks_layout, "field 'tasksLayout'", LinearLayoutForListView.class);
    target.bannerGuideContent = Utils.findRequiredViewAsType(source, R.id.banner_guide_content, "field 'bannerGuideContent'", BGABanner.class);
    target.tvDouzi = Utils.findRequiredViewAsType(source, R.id.tv_douzi, "field 'tvDouzi'", TextView.class);
    target.llDouzi = Utils.findRequiredViewAsType(source, R.id.ll_douzi, "field 'llDouzi'", LinearLayout.class);
    target.llRecord = Utils.findRequiredViewAsType(source, R.id.ll_record, "field 'llRecord'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExchangeFragment target = this.target;
    // Clearing target first makes a second unbind throw. Afterwards the fragment's view fields are
    // null, and the null checks in ExchangeFragment's asynchronous callbacks depend on that.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tasksLayout = null;
    target.bannerGuideContent = null;
    target.tvDouzi = null;
    target.llDouzi = null;
    target.llRecord = null;
  }
}
