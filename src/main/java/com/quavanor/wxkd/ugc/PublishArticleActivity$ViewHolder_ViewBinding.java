/*
 * Binds the twelve header views of PublishArticleActivity.ViewHolder from an inflated view and
 * later releases them. The constructor looks up each view by id and stores it in the matching
 * holder field. unbind nulls the same fields and can succeed only once per binding.
 */
package com.quavanor.wxkd.ugc;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.callerio.league.common.LineInput;
import cn.callerio.school.R;

import com.flyco.roundview.RoundLinearLayout;
import com.flyco.roundview.RoundTextView;

public class PublishArticleActivity$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled. unbind sets it to null, and that is how a second unbind call
   * is detected.
   */
  private PublishArticleActivity.ViewHolder target;

  /**
   * Every lookup is required. A missing id or a view of another class throws, naming the field in
   * the message. Layout ids and field types must stay in step with the ViewHolder declaration.
   */
  @UiThread
  public PublishArticleActivity$ViewHolder_ViewBinding(PublishArticleActivity.ViewHolder target, View source) {
    this.target = target;

    target.coverImageView = Utils.findRequiredViewAsType(source, R.id.cover_imageView, "field 'coverImageView'", ImageView.class);
    target.editTitleTextView = Utils.findRequiredViewAsType(source, R.id.edit_title_textView, "field 'editTitleTextView'", TextView.class);
    target.selectedArticleTypeView = Utils.findRequiredViewAsType(source, R.id.selected_article_type_view, "field 'selectedArticleTypeView'", RoundTextView.class);
    target.editCoverView = Utils.findRequiredViewAsType(source, R.id.edit_cover_view, "field 'editCoverView'", RoundTextView.class);
    target.selectStartDateText = Utils.findRequiredViewAsType(source, R.id.select_start_date_text, "field 'selectStartDateText'", TextView.class);
    target.selectStartDate = Utils.findRequiredViewAsType(source, R.id.select_start_date, "field 'selectStartDate'", RelativeLayout.class);
    target.selectEndDateText = Utils.findRequiredViewAsType(source, R.id.select_end_date_text, "field 'selectEndDateText'", TextView.class);
    target.selectEndDate = Utils.findRequiredViewAsType(source, R.id.select_end_date, "field 'selectEndDate'", RelativeLayout.class);
    target.selectAddressText = Utils.findRequiredViewAsType(source, R.id.select_address_text, "field 'selectAddressText'", TextView.class);
    target.selectAddress = Utils.findRequiredViewAsType(source, R.id.select_address, "field 'selectAddress'", RelativeLayout.class);
    target.activitySettingLayout = Utils.findRequiredViewAsType(source, R.id.activity_setting_layout, "field 'activitySettingLayout'", RoundLinearLayout.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", LineInput.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local and the field is cleared before any view is nulled. A
    // repeated call therefore throws IllegalStateException and does not touch the holder again.
    PublishArticleActivity.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls exactly the fields set in the constructor, so a field added there must also be cleared
    // here.
    target.coverImageView = null;
    target.editTitleTextView = null;
    target.selectedArticleTypeView = null;
    target.editCoverView = null;
    target.selectStartDateText = null;
    target.selectStartDate = null;
    target.selectEndDateText = null;
    target.selectEndDate = null;
    target.selectAddressText = null;
    target.selectAddress = null;
    target.activitySettingLayout = null;
    target.etAddress = null;
  }
}
