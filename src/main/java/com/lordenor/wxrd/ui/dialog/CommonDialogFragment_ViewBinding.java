/*
 * Connects CommonDialogFragment to its inflated layout: the constructor fills the fragment's view
 * fields and attaches click listeners that call start, openRedPacket, cancel and close.
 * ButterKnife.bind in onCreateView returns this object, and unbind later clears both the fields
 * and the listeners.
 */
package com.lordenor.wxrd.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.callerio.school.R;

public class CommonDialogFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a second unbind sees the null and throws.
     */
    private CommonDialogFragment target;
    /**
     * Each clicked view is kept so unbind can remove its listener; iv_activity both fills
     * imageView and triggers start.
     */
    private View startView;
    private View openRedPacketView;
    private View cancelView;
    private View closeView;

    @UiThread
    public CommonDialogFragment_ViewBinding(final CommonDialogFragment target, View source) {
        this.target = target;
        // findRequiredView throws, naming the field and method in its message, if the id is
        // absent, so a layout missing any of these ids fails at bind time.
        View view = Utils.findRequiredView(source, R.id.iv_activity, "field 'imageView' and method 'start'");
        target.imageView = Utils.castView(view, R.id.iv_activity, "field 'imageView'", ImageView.class);
        this.startView = view;
        // The debouncing listener drops repeat clicks that arrive before the main thread has
        // handled the first, so a fast double tap calls start once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.start();
            }
        });
        // findRequiredViewAsType looks the view up and casts it in one step, throwing if the view
        // has another type.
        target.textView = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'textView'", TextView.class);
        target.articleLayout = Utils.findRequiredViewAsType(source, R.id.rl_article, "field 'articleLayout'", RelativeLayout.class);
        target.articleThumb = Utils.findRequiredViewAsType(source, R.id.iv_article_thumb, "field 'articleThumb'", ImageView.class);
        target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTextView'", TextView.class);
        target.mAuthorTextView = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'mAuthorTextView'", TextView.class);
        target.mReadTextView = Utils.findRequiredViewAsType(source, R.id.tv_read_num, "field 'mReadTextView'", TextView.class);
        target.linearLayout = Utils.findRequiredViewAsType(source, R.id.ll, "field 'linearLayout'", LinearLayout.class);
        View view1 = Utils.findRequiredView(source, R.id.btn_open_red_packet, "method 'openRedPacket'");
        this.openRedPacketView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.openRedPacket();
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.btn_cancel, "method 'cancel'");
        this.cancelView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cancel();
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.iv_close, "method 'close'");
        this.closeView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.close();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CommonDialogFragment target = this.target;
        // Guards against unbinding twice; target is cleared before its fields so the guard trips
        // even if a later step throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.imageView = null;
        target.textView = null;
        target.articleLayout = null;
        target.articleThumb = null;
        target.mTitleTextView = null;
        target.mAuthorTextView = null;
        target.mReadTextView = null;
        target.linearLayout = null;
        // Removing the listeners drops the views' references to target through the anonymous
        // classes.
        startView.setOnClickListener(null);
        startView = null;
        openRedPacketView.setOnClickListener(null);
        openRedPacketView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
        closeView.setOnClickListener(null);
        closeView = null;
    }
}
