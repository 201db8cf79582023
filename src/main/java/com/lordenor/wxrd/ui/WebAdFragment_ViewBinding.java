/*
 * Binds WebAdFragment's view fields by id from its inflated layout. The constructor looks up each
 * id in source and casts the view, failing with the quoted field name when a view is missing or of
 * another type. unbind nulls the same fields and drops the target, so a second unbind throws
 * IllegalStateException.
 */
package com.lordenor.wxrd.ui;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.callerio.school.R;

import com.lordenor.wxrd.widget.DivideRelativeLayout;
import com.lordenor.wxrd.widget.FrameView;

public class WebAdFragment_ViewBinding implements Unbinder {
    private WebAdFragment target;

    @UiThread
    public WebAdFragment_ViewBinding(WebAdFragment target, View source) {
        this.target = target;
        // Nine fields are bound here, matching the nine @BindView ids in WebAdFragment.
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'ivBack'", TextView.class);
        target.tvClose = Utils.findRequiredViewAsType(source, R.id.tv_close, "field 'tvClose'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.newTitle = Utils.findRequiredViewAsType(source, R.id.new_title, "field 'newTitle'", DivideRelativeLayout.class);
        target.nonVideoLayout = Utils.findRequiredViewAsType(source, R.id.nonVideoLayout, "field 'nonVideoLayout'", RelativeLayout.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.pb_progress, "field 'mProgressBar'", ProgressBar.class);
        target.mFrameView = Utils.findRequiredViewAsType(source, R.id.frame_view, "field 'mFrameView'", FrameView.class);
        target.more = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'more'", ImageView.class);
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WebAdFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields, so any later unbind call hits the check above.
        this.target = null;
        target.ivBack = null;
        target.tvClose = null;
        target.tvTitle = null;
        target.newTitle = null;
        target.nonVideoLayout = null;
        target.mProgressBar = null;
        target.mFrameView = null;
        target.more = null;
        target.mWebView = null;
    }
}
