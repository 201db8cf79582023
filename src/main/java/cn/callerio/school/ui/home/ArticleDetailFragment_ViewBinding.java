/*
 * Wires an ArticleDetailFragment to its layout: the constructor looks up each view by id in the
 * source view and assigns it to the matching field on the fragment. The ll_progress view also gets
 * a click listener that calls readRewardList. unbind clears every field, detaches that listener
 * and drops the fragment reference, so calling it a second time throws.
 */
package cn.callerio.school.ui.home;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.callerio.school.R;
import cn.callerio.school.ui.weight.StateView;

import com.github.lzyzsd.jsbridge.SSWebView;
import com.lordenor.wxrd.widget.BadgerImageView;

public class ArticleDetailFragment_ViewBinding implements Unbinder {
  private ArticleDetailFragment target;

  /**
   * Kept so that unbind can remove the click listener it set.
   */
  private View progressLayoutView;

  @UiThread
  public ArticleDetailFragment_ViewBinding(ArticleDetailFragment target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
    target.ivComment = Utils.findRequiredViewAsType(source, R.id.iv_comment, "field 'ivComment'", BadgerImageView.class);
    target.ivCollect = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.bwv_article_detail, "field 'mWebView'", SSWebView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.pb_progress, "field 'mProgressBar'", ProgressBar.class);
    target.tvSharePrompt = Utils.findRequiredViewAsType(source, R.id.tv_share_prompt, "field 'tvSharePrompt'", TextView.class);
    target.ivWhiteBack = Utils.findRequiredViewAsType(source, R.id.iv_back_white, "field 'ivWhiteBack'", ImageView.class);
    target.ivFontSettingPrompt = Utils.findRequiredViewAsType(source, R.id.iv_setting_font_prompt, "field 'ivFontSettingPrompt'", ImageView.class);
    target.mCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'mCommentCount'", TextView.class);
    target.mBottomPanel = Utils.findRequiredViewAsType(source, R.id.fl_banner_image, "field 'mBottomPanel'", FrameLayout.class);
    target.mTopView = Utils.findRequiredView(source, R.id.new_title, "field 'mTopView'");
    target.mBottomView = Utils.findRequiredView(source, R.id.rl_bottom, "field 'mBottomView'");
    target.netError = Utils.findRequiredViewAsType(source, R.id.statView, "field 'netError'", StateView.class);
    target.mProgressTextView = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'mProgressTextView'", TextView.class);
    // Looked up once, then cast for the field and kept for unbind.
    View view = Utils.findRequiredView(source, R.id.ll_progress, "field 'mProgressLayout' and method 'readRewardList'");
    target.mProgressLayout = Utils.castView(view, R.id.ll_progress, "field 'mProgressLayout'", LinearLayout.class);
    progressLayoutView = view;
    // DebouncingOnClickListener ignores rapid repeated taps, so readRewardList runs once per
    // burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.readRewardList();
      }
    });
    target.mBeanPrompt = Utils.findRequiredViewAsType(source, R.id.tv_bean_prompt, "field 'mBeanPrompt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArticleDetailFragment target = this.target;
    // The target is null after the first unbind, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
    target.mProgressTextView = null;
    target.mProgressLayout = null;
    target.mBeanPrompt = null;

    // Removing the listener ensures the view no longer calls into the unbound fragment.
    progressLayoutView.setOnClickListener(null);
    progressLayoutView = null;
  }
}
