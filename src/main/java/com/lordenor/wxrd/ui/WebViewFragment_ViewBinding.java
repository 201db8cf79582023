/*
 * Wires the views of a WebViewFragment's layout into its fields and later clears them. The
 * constructor looks up fifteen views by resource id in the given root view. Twelve are cast to
 * their concrete types, while rl_bind_hint, rl_wechat_hint and llBottom are kept as plain View.
 * unbind nulls the same fifteen fields. The constructor must run after the layout is inflated, and
 * unbind may run only once per binding.
 */
package com.lordenor.wxrd.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.callerio.school.R;
import cn.callerio.school.ui.weight.StateView;

import com.github.lzyzsd.jsbridge.SSWebView;

/**
 * Assigns the fragment's fields directly, so those fields cannot be private in WebViewFragment.
 */
public class WebViewFragment_ViewBinding implements Unbinder {
    private WebViewFragment target;

    @UiThread
    public WebViewFragment_ViewBinding(WebViewFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view has another type, and the quoted text
        // names the field in that error. A layout missing any of these ids therefore fails here
        // rather than later with a null field.
        target.mFrameView = Utils.findRequiredViewAsType(source, R.id.frameView, "field 'mFrameView'", StateView.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.pb_progress, "field 'mProgressBar'", ProgressBar.class);
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'txtTitle'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvClose = Utils.findRequiredViewAsType(source, R.id.tv_close, "field 'tvClose'", TextView.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
        target.rl_bind_hint = Utils.findRequiredView(source, R.id.rl_bind_hint, "field 'rl_bind_hint'");
        target.rl_wechat_hint = Utils.findRequiredView(source, R.id.rl_wechat_hint, "field 'rl_wechat_hint'");
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.bwv_article_detail, "field 'mWebView'", SSWebView.class);
        target.llBottom = Utils.findRequiredView(source, R.id.llBottom, "field 'llBottom'");
        target.tvShare = Utils.findRequiredViewAsType(source, R.id.tvShare, "field 'tvShare'", TextView.class);
        target.tvCollection = Utils.findRequiredViewAsType(source, R.id.tvCollection, "field 'tvCollection'", TextView.class);
        target.tvSure = Utils.findRequiredViewAsType(source, R.id.tvSure, "field 'tvSure'", TextView.class);
        target.iv_more = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'iv_more'", ImageView.class);
        target.mRightTitle = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'mRightTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Clearing target before the fields makes a second unbind throw instead of quietly doing
        // nothing.
        WebViewFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mFrameView = null;
        target.mProgressBar = null;
        target.txtTitle = null;
        target.tvName = null;
        target.tvClose = null;
        target.ivBack = null;
        target.rl_bind_hint = null;
        target.rl_wechat_hint = null;
        target.mWebView = null;
        target.llBottom = null;
        target.tvShare = null;
        target.tvCollection = null;
        target.tvSure = null;
        target.iv_more = null;
        target.mRightTitle = null;
    }
}
