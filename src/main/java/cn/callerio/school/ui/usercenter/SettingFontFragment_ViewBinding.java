package cn.callerio.school.ui.usercenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.callerio.school.R;

import com.lordenor.wxrd.widget.DivideLinearLayout;
import com.lordenor.wxrd.widget.MusicProgressBar;
import com.lordenor.wxrd.widget.OptionGroup;

/**
 * Binds the fragment's views. None of them get click handlers, so unbind only clears fields.
 */
public class SettingFontFragment_ViewBinding implements Unbinder {
    private SettingFontFragment fragment;

    @UiThread
    public SettingFontFragment_ViewBinding(SettingFontFragment view, View textView) {
        this.fragment = view;
        // Each lookup throws if the id is missing or the view has another type, and the quoted
        // text names the field.
        view.tvTitle = Utils.findRequiredViewAsType(textView, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view.tvContent = Utils.findRequiredViewAsType(textView, R.id.tv_content, "field 'tvContent'", TextView.class);
        view.ImageView02 = Utils.findRequiredViewAsType(textView, R.id.ImageView02, "field 'ImageView02'", ImageView.class);
        view.seekbarTextfontpop = Utils.findRequiredViewAsType(textView, R.id.seekbar_textfontpop, "field 'seekbarTextfontpop'", MusicProgressBar.class);
        view.ImageView03 = Utils.findRequiredViewAsType(textView, R.id.ImageView03, "field 'ImageView03'", ImageView.class);
        view.llLight = Utils.findRequiredViewAsType(textView, R.id.ll_light, "field 'llLight'", DivideLinearLayout.class);
        view.imageviewTextfontpopZitidaxiao = Utils.findRequiredViewAsType(textView, R.id.imageview_textfontpop_zitidaxiao, "field 'imageviewTextfontpopZitidaxiao'", ImageView.class);
        view.ogFontSize = Utils.findRequiredViewAsType(textView, R.id.og_font_size, "field 'ogFontSize'", OptionGroup.class);
        view.tvSettingDismiss = Utils.findRequiredViewAsType(textView, R.id.tv_setting_dismiss, "field 'tvSettingDismiss'", TextView.class);
        view.tvPrompt = Utils.findRequiredViewAsType(textView, R.id.tv_prompt, "field 'tvPrompt'", TextView.class);
        view.container = Utils.findRequiredViewAsType(textView, R.id.container, "field 'container'", RelativeLayout.class);
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        SettingFontFragment view = this.fragment;
        // The fragment reference is cleared first, so a second unbind throws;
        // SettingFontFragment.onDestroyView catches that.
        if (view == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.fragment = null;
        // Nulling the fields lets a destroyed view tree be collected while the fragment object
        // lives on.
        view.tvTitle = null;
        view.tvContent = null;
        view.ImageView02 = null;
        view.seekbarTextfontpop = null;
        view.ImageView03 = null;
        view.llLight = null;
        view.imageviewTextfontpopZitidaxiao = null;
        view.ogFontSize = null;
        view.tvSettingDismiss = null;
        view.tvPrompt = null;
        view.container = null;
    }
}
