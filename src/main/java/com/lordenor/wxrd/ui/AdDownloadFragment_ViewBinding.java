/*
 * Fills AdDownloadFragment's view fields from its inflated layout by id and empties them again.
 * The constructor looks up each required view and casts it to the field's type, and unbind nulls
 * every field and drops the target. ButterKnife.bind in the fragment creates this binder. unbind
 * works once; a second call throws IllegalStateException.
 */
package com.lordenor.wxrd.ui;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavanor.wxkd.R;
import com.lordenor.wxrd.widget.DivideRelativeLayout;

public class AdDownloadFragment_ViewBinding implements Unbinder {
  private AdDownloadFragment target;

  @UiThread
  public AdDownloadFragment_ViewBinding(AdDownloadFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, and the
    // quoted field name appears in that error.
    target.ivBig = Utils.findRequiredViewAsType(source, R.id.iv_big, "field 'ivBig'", ImageView.class);
    target.ivSmallLogo = Utils.findRequiredViewAsType(source, R.id.iv_small_logo, "field 'ivSmallLogo'", ImageView.class);
    target.dlDownload = Utils.findRequiredViewAsType(source, R.id.dl_download, "field 'dlDownload'", DivideRelativeLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
    target.tvSure = Utils.findRequiredViewAsType(source, R.id.tv_sure, "field 'tvSure'", TextView.class);
    target.tvPrompt = Utils.findRequiredViewAsType(source, R.id.tv_prompt, "field 'tvPrompt'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdDownloadFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBig = null;
    target.ivSmallLogo = null;
    target.dlDownload = null;
    target.tvName = null;
    target.tvDes = null;
    target.tvSure = null;
    target.tvPrompt = null;
    target.progressBar = null;
  }
}
