/*
 * Finds eleven views under a given root and assigns them, each cast to its declared class, to the
 * fields of SettingFontFragment; unbind() nulls those eleven fields again. There is only the
 * constructor that takes a root view, so the caller supplies the inflated layout, as
 * ButterKnife.bind does in the fragment's createView. A second call to unbind() throws, which is
 * why the fragment wraps it in a try.
 */
package com.lordenor.wxrd.ui;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.callerio.school.R;

import com.lordenor.wxrd.widget.DivideLinearLayout;
import com.lordenor.wxrd.widget.MusicProgressBar;
import com.lordenor.wxrd.widget.OptionGroup;

public class SettingFontFragment_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind(); null afterwards marks the bindings as cleared.
   */
  private SettingFontFragment target;

  @UiThread
  public SettingFontFragment_ViewBinding(SettingFontFragment target, View source) {
    // Kept so unbind() knows which fragment's fields to clear.
    this.target = target;

    // tvTitle is taken from the imported cn.callerio.school.R. The other ids name com.quavanor.wxkd.R in
    // full.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Each lookup throws if the id is missing under source or the view is of another class, so a
    // layout change can break binding at runtime.
    target.tvContent = Utils.findRequiredViewAsType(source, com.quavanor.wxkd.R.id.tv_content, "field 'tvContent'", TextView.class);
    target.ImageView02 = Utils.findRequiredViewAsType(source, com.quavanor.wxkd.R.id.ImageView02, "field 'ImageView02'", ImageView.class);
    // The field must accept the custom MusicProgressBar type, not a stock seek bar.
    target.seekbarTextfontpop = Utils.findRequiredViewAsType(source, com.quavanor.wxkd.R.id.seekbar_textfontpop, "field 'seekbarTextfontpop'", MusicProgressBar.class);
    target.ImageView03 = Utils.findRequiredViewAsType(source, com.quavanor.wxkd.R.id.ImageView03, "field 'ImageView03'", ImageView.class);
    target.llLight = Utils.findRequiredViewAsType(source, com.quavanor.wxkd.R.id.ll_light, "field 'llLight'", DivideLinearLayout.class);
    target.imageviewTextfontpopZitidaxiao = Utils.findRequiredViewAsType(source, com.quavanor.wxkd.R.id.imageview_textfontpop_zitidaxiao, "field 'imageviewTextfontpopZitidaxiao'", ImageView.class);
    target.ogFontSize = Utils.findRequiredViewAsType(source, com.quavanor.wxkd.R.id.og_font_size, "field 'ogFontSize'", OptionGroup.class);
    target.tvSettingDismiss = Utils.findRequiredViewAsType(source, com.quavanor.wxkd.R.id.tv_setting_dismiss, "field 'tvSettingDismiss'", TextView.class);
    target.tvPrompt = Utils.findRequiredViewAsType(source, com.quavanor.wxkd.R.id.tv_prompt, "field 'tvPrompt'", TextView.class);
    target.container = Utils.findRequiredViewAsType(source, com.quavanor.wxkd.R.id.container, "field 'container'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingFontFragment target = this.target;
    // Checked first, so a repeated call throws before touching any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every bound field drops the fragment's references to the destroyed view tree.
    target.tvTitle = null;
    target.tvContent = null;
    target.ImageView02 = null;
    target.seekbarTextfontpop = null;
    target.ImageView03 = null;
    target.llLight = null;
    target.imageviewTextfontpopZitidaxiao = null;
    target.ogFontSize = null;
    target.tvSettingDismiss = null;
    target.tvPrompt = null;
    target.container = null;
  }
}
