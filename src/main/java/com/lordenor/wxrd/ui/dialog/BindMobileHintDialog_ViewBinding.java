/*
 * Connects BindMobileHintDialog's no_need and to_bind views to its onNoNeedClicked and
 * onToBindClicked handlers; no fields are bound. Each view is kept so that unbind can clear its
 * listener and release it.
 */
package com.lordenor.wxrd.ui.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.callerio.school.R;

public class BindMobileHintDialog_ViewBinding implements Unbinder {
    private BindMobileHintDialog target;
    private View noNeedView;
    private View toBindView;

    @UiThread
    public BindMobileHintDialog_ViewBinding(BindMobileHintDialog target) {
        // Searches the window's decor view, so this must follow setContentView, which onCreate
        // calls before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BindMobileHintDialog_ViewBinding(final BindMobileHintDialog target, View source) {
        this.target = target;

        View view;
        // A layout missing either id throws here, and the message names the handler.
        view = Utils.findRequiredView(source, R.id.no_need, "method 'onNoNeedClicked'");
        noNeedView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onNoNeedClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.to_bind, "method 'onToBindClicked'");
        toBindView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onToBindClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BindMobileHintDialog target = this.target;
        // Clearing target first makes a repeated unbind throw rather than run twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        noNeedView.setOnClickListener(null);
        noNeedView = null;
        toBindView.setOnClickListener(null);
        toBindView = null;
    }
}
