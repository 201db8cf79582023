/*
 * Shows a modal prompt, 80% of the screen wide, that explains how a voice verification code will
 * be delivered and offers a call button. The explanation comes from the config's send_sms_desc
 * rendered as HTML, or else the layout's own text with a fixed keyword colored blue. Tapping call
 * dismisses the dialog and then runs the caller's callback, and show and dismiss both go through
 * RunUtils.runOnUiThread.
 */
package com.lordenor.wxrd.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.callerio.news.model.ConfigExplainModel;
import cn.callerio.school.App;
import cn.callerio.school.R;

import com.lordenor.wxrd.util.RunUtils;
import com.lordenor.wxrd.util.TextFontUtils;

import rx.functions.Action0;

/**
 * 发送语音验证码弹窗
 */
public class VoiceAuthCodeDialog extends Dialog {
    @BindView(R.id.call)
    View call;
    @BindView(R.id.voice_call_code)
    TextView voice_call_code;

    /**
     * May be null; it is only invoked from the call button handler.
     */
    private Action0 callback;
    private Activity activity;

    public VoiceAuthCodeDialog(Activity context, Action0 callback) {
        super(context, R.style.dialog_Theme);
        this.activity = context;
        this.callback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_send_vioce_auth_code);
        // Must follow setContentView, since binding looks the views up in the window's decor view.
        ButterKnife.bind(this);

        // For example, a 1080 px wide screen gives a dialog 864 px wide.
        int dialogWidth = (int) (App.getAppResources().getDisplayMetrics().widthPixels * 0.8);
        getWindow().setLayout(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT);

        if (!TextUtils.isEmpty(ConfigExplainModel.get().send_sms_desc)) {
            voice_call_code.setText(Html.fromHtml(ConfigExplainModel.get().send_sms_desc));
        } else {
            TextFontUtils.setFirstColorKeyword(voice_call_code, App.getAppColor(R.color.blue), "12590");
        }

        call.setOnClickListener(this::onCallClick);
    }

    @Override
    public void dismiss() {
        // Posted through RunUtils so show and dismiss can be called from any thread. The
        // helpers call the Dialog versions because calling dismiss() here would re-enter this
        // override.
        RunUtils.runOnUiThread(this::dismissSuper);
    }

    @Override
    public void show() {
        RunUtils.runOnUiThread(this::showSuper);
    }

    private void showSuper() {
        super.show();
    }

    private void dismissSuper() {
        super.dismiss();
    }

    /**
     * Dismissal is requested first; with a null callback the tap only closes the dialog.
     */
    private void onCallClick(View v) {
        dismiss();
        if (callback != null) callback.call();
    }
}
