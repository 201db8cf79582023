/*
 * A bottom dialog for writing a comment of up to 140 characters and submitting it to a
 * CommentListener. onCreate wires the annotated views through ViewHelper and applies any hint set
 * earlier. It also streams each text change into a character counter that enables or disables the
 * submit button. On submit, the text must pass three checks; only then is the button disabled, the
 * progress bar shown and the processed text handed to the listener. The dialog registers with the
 * event bus in its constructor and unregisters only in dismissDirect, so type-1 ButtonStateEvents
 * can toggle the submit button while it is registered.
 */
package com.lordenor.wxrd.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.callerio.school.App;
import cn.callerio.school.R;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.squareup.otto.Subscribe;
import com.lordenor.wxrd.annotation.ID;
import com.lordenor.wxrd.annotation.ViewClick;
import com.lordenor.wxrd.annotation.util.ViewHelper;
import com.lordenor.wxrd.event.ButtonStateEvent;
import com.lordenor.wxrd.provider.BusProvider;
import com.lordenor.wxrd.ui.CustomEditText;
import com.lordenor.wxrd.util.InputMethodUtils;
import com.lordenor.wxrd.util.RunUtils;
import com.lordenor.wxrd.util.StringUtils;
import com.lordenor.wxrd.util.ToastUtils;

@ViewClick(ids = R.id.tv_cancel)
public class CommentDialog extends Dialog implements View.OnClickListener {

    @ID(id = R.id.et_editor)
    private CustomEditText editor;
    @ID(id = R.id.tv_text_count)
    private TextView textCount;
    @ID(click = true, id = R.id.tv_ok)
    private View okButton;
    @ID(id = R.id.pb_comment_progress)
    private ProgressBar progressBar;

    private CommentListener listener;
    private static final int MAX_LENGTH = 140;
    private String hint;

    public CommentDialog(Activity context, CommentListener listener) {
        super(context, R.style.dialog_Theme);
        this.listener = listener;
        BusProvider.register(this);
    }

    private void dismissDirect() {
        BusProvider.unregister(this);
        super.dismiss();
    }

    @Override
    public void dismiss() {
        RunUtils.runOnUiThread(() -> dismissDirect());
    }

    /**
     * Takes effect only if called before the first show, because the hint is applied in onCreate.
     * It returns this so calls can be chained.
     */
    public CommentDialog setHint(String hint) {
        this.hint = hint;
        return this;
    }

    private void hideKeyboard() {
        InputMethodUtils.toggleKeyboard(getContext());
    }

    /**
     * Reads the editor's current length instead of using the emitted sequence.
     */
    private Integer getTextLength(CharSequence charSequence) throws Exception {
        return editor.getText().length();
    }

    private void updateTextCount(Integer length) throws Exception {
        // An empty editor clears the counter and disables submit. At 140 characters the counter
        // turns red, while 139 stays in the normal content colour.
        if (length == 0) {
            textCount.setText(null);
        } else {
            textCount.setText(App.getAppString(R.string.text_count_value, length));
            textCount.setTextColor(MAX_LENGTH == length ? Color.RED : App.getAppColor(R.color.text_content_color));
        }
        okButton.setEnabled(length != 0);
    }

    @Subscribe
    public void onButtonStateEvent(ButtonStateEvent event) {
        // Events that arrive before onCreate has bound okButton are ignored.
        if (event != null && 1 == event.type && null != okButton) {
            okButton.setEnabled(event.enabled);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;

            case R.id.tv_ok:
                if (listener != null) {
                    Editable content = editor.getText();
                    if (StringUtils.lacksChinese(content.toString())) {
                        ToastUtils.showToastRes(R.string.comment_lack_chinese_tip);
                        return;
                    }
                    // The text is trimmed first, so "  abc  " counts as 3 and is rejected; at
                    // least 4 non-blank characters are needed.
                    if (TextUtils.isEmpty(content) || 3 >= content.toString().trim().length()) {
                        ToastUtils.showToastRes(R.string.comment_lack_content_tip);
                        return;
                    }
                    if (StringUtils.countChinese(content.toString()) <2) {
                        ToastUtils.showToastRes(R.string.comment_length_chinese_tip);
                        return;
                    }

                    // Nothing in this class re-enables the button or hides the bar after submit.
                    // That is left to the listener, which receives both, or to a type-1
                    // ButtonStateEvent.
                    v.setEnabled(false);
                    progressBar.setVisibility(View.VISIBLE);
                    listener.onSubmit(this, progressBar, StringUtils.processText(content.toString()));
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_comment);
        ViewHelper.init(this);

        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.getAttributes().width = (int) App.screenWidth;

        if (!TextUtils.isEmpty(hint)) {
            editor.setHint(hint);
        }
        // Toggles the soft keyboard 100 ms after creation, through the editor's message queue.
        editor.postDelayed(() -> hideKeyboard(), 100);
        editor.setHideDialog(this::dismiss);

        RxTextView.textChanges(editor)
                .map(this::getTextLength)
                .subscribe(this::updateTextCount, e -> e.printStackTrace());
    }

    @Override
    public void show() {
        RunUtils.runOnUiThread(() -> showDirect());
    }

    private void showDirect() {
        super.show();
    }

    public interface CommentListener {
        void onSubmit(CommentDialog dialog, ProgressBar progressbar, String text);
    }
}
