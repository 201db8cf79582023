/*
 * Binds ArticleSettingDialog's font-size group and slider, and routes clicks on tv_setting_dismiss
 * to its dismiss(View). The one-argument constructor searches the dialog window's decor view, so
 * it works only after setContentView has run, as in onCreate. unbind nulls both fields and
 * detaches the click listener, and it throws if called twice.
 */
package com.lordenor.wxrd.ui.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.callerio.school.R;

import com.lordenor.wxrd.widget.MusicProgressBar;
import com.lordenor.wxrd.widget.OptionGroup;

public class ArticleSettingDialog_ViewBinding implements Unbinder {
    private ArticleSettingDialog target;
    private View dismissView;

    @UiThread
    public ArticleSettingDialog_ViewBinding(ArticleSettingDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ArticleSettingDialog_ViewBinding(final ArticleSettingDialog target, View source) {
        this.target = target;

        View view;
        target.fontSizeOption = Utils.findRequiredViewAsType(source, R.id.og_font_size, "field 'fontSizeOption'", OptionGroup.class);
        target.mSlider = Utils.findRequiredViewAsType(source, R.id.seekbar_textfontpop, "field 'mSlider'", MusicProgressBar.class);
        // Only a method is bound to this id, so the view is held in dismissView solely so that
        // unbind can remove its listener.
        view = Utils.findRequiredView(source, R.id.tv_setting_dismiss, "method 'dismiss'");
        dismissView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Calls the View overload, which posts hideDialog, rather than the no-argument
                // dismiss.
                target.dismiss(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ArticleSettingDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.fontSizeOption = null;
        target.mSlider = null;

        dismissView.setOnClickListener(null);
        dismissView = null;
    }
}
