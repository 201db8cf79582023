/*
 * Connects a BannerViewHolder to its row layout. The constructor looks up the banner and container
 * views by id and stores them on the holder, and it fails fast if either view is absent or of the
 * wrong type. unbind clears both references and drops the holder.
 */
package cn.callerio.news.ui.task;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.quavanor.wxkd.R;
import com.lordenor.wxrd.widget.DivideRelativeLayout;

public class UserCenterAdapter$BannerViewHolder_ViewBinding implements Unbinder {
  private UserCenterAdapter.BannerViewHolder target;

  @UiThread
  public UserCenterAdapter$BannerViewHolder_ViewBinding(UserCenterAdapter.BannerViewHolder target,
      View source) {
    this.target = target;

    target.bannerGuideContent = Utils.findRequiredViewAsType(source, R.id.banner_guide_content, "field 'bannerGuideContent'", BGABanner.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", DivideRelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserCenterAdapter.BannerViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bannerGuideContent = null;
    target.llContainer = null;
  }
}
