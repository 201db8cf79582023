/*
 * Binds the view fields of an ArticleDetailFragment by resource id when constructed, and clears
 * them again in unbind. The constructor fills each field from the source view, with a typed lookup
 * for most and a plain View for the two panel fields. The binding keeps the target only until
 * unbind; after that it has no target, and a second unbind call throws.
 */
package com.lordenor.wxrd.ui;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.callerio.school.R;

import com.github.lzyzsd.jsbridge.SSWebView;
import com.lordenor.wxrd.widget.BadgerImageView;

public class ArticleDetailFragment_ViewBinding implements Unbinder {
  private ArticleDetailFragment target;

  /**
   * Each lookup is required: a missing id or a view of the wrong type makes findRequiredViewAsType
   * fail, so the layout must contain every id listed. The quoted field name is used in that
   * failure message.
   */
  @UiThread
  public ArticleDetailFragment_ViewBinding(ArticleDetailFragment target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // Ids come from two R classes, cn.callerio.school.R and com.quavanor.wxkd.R. Every one must still
    // exist in the layout passed as source.
    target.ivMore = Utils.findRequiredViewAsType(source, com.quavanor.wxkd.R.id.iv_more, "field 'ivMore'", ImageView.class);
    target.ivComment = Utils.findRequiredViewAsType(source, com.quavanor.wxkd.R.id.iv_comment, "field 'ivComment'", BadgerImageView.class);
    target.ivCollect = Utils.findRequiredViewAsType(source, com.quavanor.wxkd.R.id.iv_collect, "field 'ivCollect'", ImageView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, com.quavanor.wxkd.R.id.iv_share, "field 'ivShare'", ImageView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, com.quavanor.wxkd.R.id.tv_comment, "field 'tvComment'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, com.quavanor.wxkd.R.id.bwv_article_detail, "field 'mWebView'", SSWebView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, com.quavanor.wxkd.R.id.pb_progress, "field 'mProgressBar'", ProgressBar.class);
    target.tvSharePrompt = Utils.findRequiredViewAsType(source, com.quavanor.wxkd.R.id.tv_share_prompt, "field 'tvSharePrompt'", TextView.class);
    target.ivWhiteBack = Utils.findRequiredViewAsType(source, com.quavanor.wxkd.R.id.iv_back_white, "field 'ivWhiteBack'", ImageView.class);
    target.ivFontSettingPrompt = Utils.findRequiredViewAsType(source, com.quavanor.wxkd.R.id.iv_setting_font_prompt, "field 'ivFontSettingPrompt'", ImageView.class);
    target.mCommentCount = Utils.findRequiredViewAsType(source, com.quavanor.wxkd.R.id.tv_comment_count, "field 'mCommentCount'", TextView.class);
    target.mBottomPanel = Utils.findRequiredViewAsType(source, com.quavanor.wxkd.R.id.fl_banner_image, "field 'mBottomPanel'", FrameLayout.class);
    // Looked up as plain View with no cast, so any view type with these ids is accepted.
    target.mTopView = Utils.findRequiredView(source, com.quavanor.wxkd.R.id.new_title, "field 'mTopView'");
    target.mBottomView = Utils.findRequiredView(source, com.quavanor.wxkd.R.id.rl_bottom, "field 'mBottomView'");
    target.netError = Utils.findRequiredViewAsType(source, R.id.fv_frame, "field 'netError'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArticleDetailFragment target = this.target;
    // A second call finds the target already cleared and throws IllegalStateException instead of
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropped before the fields are cleared, so the binding keeps no reference to the fragment
    // once unbind starts.
    this.target = null;

    // Every bound field is reset to null, so the fragment no longer holds its views after
    // unbinding.
    target.ivBack = null;
    target.ivMore = null;
    target.ivComment = null;
    target.ivCollect = null;
    target.ivShare = null;
    target.tvComment = null;
    target.tvTitle = null;
    target.mWebView = null;
    target.mProgressBar = null;
    target.tvSharePrompt = null;
    target.ivWhiteBack = null;
    target.ivFontSettingPrompt = null;
    target.mCommentCount = null;
    target.mBottomPanel = null;
    target.mTopView = null;
    target.mBottomView = null;
    target.netError = null;
  }
}
