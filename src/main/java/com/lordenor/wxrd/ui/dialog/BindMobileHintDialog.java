/*
 * Asks the user to bind a mobile number and offers two buttons. to_bind reports an analytics
 * event, closes the dialog and then runs the caller's Action0; no_need reports the same event with
 * another label and only closes. onCreate inflates the layout, binds the click handlers and sizes
 * the window.
 */
package com.lordenor.wxrd.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.callerio.news.cons.UMUtils;
import cn.callerio.school.App;
import cn.callerio.school.R;

import com.lordenor.wxrd.util.RunUtils;

import rx.functions.Action0;

/**
 * Hint asking the user to bind a mobile number. show and dismiss are both routed through
 * RunUtils.runOnUiThread.
 */
public class BindMobileHintDialog extends Dialog {

    private Activity activity;
    private Action0 callback;

    public BindMobileHintDialog(Activity context, Action0 callback) {
        super(context, R.style.dialog_Theme);
        this.activity = context;
        this.callback = callback;
    }

    @Override
    public void dismiss() {
        RunUtils.runOnUiThread(() -> dismissDirect());
    }

    private void dismissDirect() {
        super.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_bind_mobile_hint);
        ButterKnife.bind(this);
        // The width is 80% of the display width, e.g. 864 px on a 1080 px display, and the height
        // wraps the content.
        int windowWidth = (int) (App.getAppResources().getDisplayMetrics().widthPixels * 0.8);
        getWindow().setLayout(windowWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @OnClick(R.id.to_bind)
    public void onToBindClicked() {
        UMUtils.reportEventWithLabel("user_exchange_bind_phone", "去绑定");
        dismiss();
        // callback may be null, in which case choosing to bind only closes the dialog.
        if (callback != null) {
            callback.call();
        }
    }

    @OnClick(R.id.no_need)
    public void onNoNeedClicked() {
        UMUtils.reportEventWithLabel("user_exchange_bind_phone", "不需要");
        dismiss();
    }

    @Override
    public void show() {
        RunUtils.runOnUiThread(() -> showDirect());
    }

    private void showDirect() {
        super.show();
    }
}
