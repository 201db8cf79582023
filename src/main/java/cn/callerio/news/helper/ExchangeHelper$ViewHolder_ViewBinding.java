/*
 * Binds the five views of the exchange screen into ExchangeHelper.ViewHolder by resource id: the
 * task list, the banner, the score text and two clickable rows. unbind clears these references and
 * may be called only once.
 */
package cn.callerio.news.helper;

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

public class ExchangeHelper$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder that is being filled; a null value means unbind has already run.
   */
  private ExchangeHelper.ViewHolder target;

  @UiThread
  public ExchangeHelper$ViewHolder_ViewBinding(ExchangeHelper.ViewHolder target, View source) {
    this.target = target;

    // Every view is required: a missing id or a wrong view type makes the lookup throw with the
    // quoted field name.
    target.tasksLayout = Utils.findRequiredViewAsType(source, R.id.tasks_layout, "field 'tasksLayout'", LinearLayoutForListView.class);
    target.bannerGuideContent = Utils.findRequiredViewAsType(source, R.id.banner_guide_content, "field 'bannerGuideContent'", BGABanner.class);
    target.tvDouzi = Utils.findRequiredViewAsType(source, R.id.tv_douzi, "field 'tvDouzi'", TextView.class);
    target.llDouzi = Utils.findRequiredViewAsType(source, R.id.ll_douzi, "field 'llDouzi'", LinearLayout.class);
    target.llRecord = Utils.findRequiredViewAsType(source, R.id.ll_record, "field 'llRecord'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExchangeHelper.ViewHolder target = this.target;
    // Clearing target first makes any later unbind call fail with this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases every bound view reference from the holder.
    target.tasksLayout = null;
    target.bannerGuideContent = null;
    target.tvDouzi = null;
    target.llDouzi = null;
    target.llRecord = null;
  }
}
