/*
 * A bottom-anchored settings sheet for a reading screen, offering a font-size choice and a
 * brightness slider. onCreate inflates and binds the layout and stretches the window to screen
 * width. It hands font-size checks to the caller's OnCheckListener, starting from the saved
 * FONT_SIZE, and places the slider at the current screen brightness. Moving the slider sets the
 * window brightness and remembers the value, which dismiss then applies to the screen brightness.
 * show and the dismiss button post their work through RunUtils.runOnUiThread; dismiss unbinds the
 * views, and showDialog rebinds them when needed.
 */
package com.lordenor.wxrd.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.callerio.core.control.preference.preference.PrefernceUtils;
import com.lordenor.wxrd.preference.preference.ConfigName;
import cn.callerio.core.control.util.BrightnessSettingUtils;
import cn.callerio.school.App;
import cn.callerio.school.R;

import com.lordenor.wxrd.listener.OnCheckListener;
import com.lordenor.wxrd.util.RunUtils;
import com.lordenor.wxrd.widget.MusicProgressBar;
import com.lordenor.wxrd.widget.OptionGroup;

import rx.functions.Action1;

public class ArticleSettingDialog extends Dialog {

    @BindView(R.id.og_font_size)
    OptionGroup fontSizeOption;
    @BindView(R.id.seekbar_textfontpop)
    MusicProgressBar mSlider;

    /**
     * -1 means the slider has not set a brightness yet. Once set, every later dismiss reapplies
     * the last value.
     */
    private int brightness = -1;
    private OnCheckListener checkListener;
    private Activity activity;
    private Unbinder mUnbinder;
    private Action1<Boolean> callback;

    public ArticleSettingDialog(Context context, OnCheckListener checkListener, Action1<Boolean> callback) {
        super(context, R.style.dialog_Theme);
        // The context must be an Activity, or this cast throws ClassCastException.
        this.activity = (Activity) context;
        this.checkListener = checkListener;

        this.callback = callback;
    }

    private void hideDialog() {
        dismiss();
    }

    private void setBrightness(MusicProgressBar musicProgressBar, int max, int progress) {
        // Maps progress onto 50..255. With max 205, progress 0 gives 50, and progress 205 gives
        // 205 * 1.0 + 50 = 255.
        int windowBrightness = (int) (205 * (progress * 1.0f / max)) + 50;
        try {
            BrightnessSettingUtils.setWindowBrightness(activity, windowBrightness);
            // 判断当前的是否原值，如果手动修改过亮度值，方便后面在取消时的操作
            brightness = windowBrightness;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showDialog() {
        super.show();
        // dismiss unbinds and clears mUnbinder, and onCreate does not run again on a later show,
        // so this rebinds the views when the dialog is reshown. On the first show onCreate has
        // already bound them, so this is skipped.
        if (mUnbinder == null) {
            mUnbinder = ButterKnife.bind(this);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }

        if (-1 != brightness) {
            BrightnessSettingUtils.setScreenBrightness(getContext(), brightness);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.snack_textfont);
        mUnbinder = ButterKnife.bind(this);

        Window window = getWindow();
        if (window != null) {
            // A fully transparent window background, so only the layout's own background shows.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams windowParams = window.getAttributes();
            windowParams.gravity = Gravity.BOTTOM;
            windowParams.width = (int) App.screenWidth;
            window.setAttributes(windowParams);
        }

        mSlider.setMax(205f);
        fontSizeOption.setOnCheckListener(checkListener);
        fontSizeOption.setCheck(PrefernceUtils.getInt(ConfigName.FONT_SIZE));

        mSlider.setOnProgressChangeListener((bar, max, progress) -> setBrightness(bar, max, progress));
        int screenBrightness = BrightnessSettingUtils.getScreenBrightness(activity);
        // Subtracting 50 inverts the slider mapping: a screen brightness of 150 starts the slider
        // at 100.
        mSlider.setProgress(screenBrightness - 50);
    }

    @Override
    public void show() {
        RunUtils.runOnUiThread(() -> showDialog());
    }

    @OnClick(R.id.tv_setting_dismiss)
    public void dismiss(View view) {
        RunUtils.runOnUiThread(() -> hideDialog());
    }

}
