/*
 * Binds SettingFontFragment's eleven view fields to the views found by id in the inflated layout,
 * and sets them back to null on unbind. ButterKnife.bind in the fragment creates this class and
 * returns it as the Unbinder. No listeners are attached here; the fragment wires its own.
 */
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

public class SettingFontFragment_ViewBinding implements Unbinder {
    /**
     * This holds null after unbind, which marks the binding as used up and makes a second unbind
     * throw.
     */
    private SettingFontFragment fragment;

    @UiThread
    public SettingFontFragment_ViewBinding(SettingFontFragment target, View source) {
        this.fragment = target;
        // Each lookup searches the given root view and throws if an id is absent or the view is
        // not the expected type, naming the field from the quoted text. The layout must therefore
        // contain all eleven ids.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.ImageView02 = Utils.findRequiredViewAsType(source, R.id.ImageView02, "field 'ImageView02'", ImageView.class);
        target.seekbarTextfontpop = Utils.findRequiredViewAsType(source, R.id.seekbar_textfontpop, "field 'seekbarTextfontpop'", MusicProgressBar.class);
        target.ImageView03 = Utils.findRequiredViewAsType(source, R.id.ImageView03, "field 'ImageView03'", ImageView.class);
        target.llLight = Utils.findRequiredViewAsType(source, R.id.ll_light, "field 'llLight'", DivideLinearLayout.class);
        target.imageviewTextfontpopZitidaxiao = Utils.findRequiredViewAsType(source, R.id.imageview_textfontpop_zitidaxiao, "field 'imageviewTextfontpopZitidaxiao'", ImageView.class);
        target.ogFontSize = Utils.findRequiredViewAsType(source, R.id.og_font_size, "field 'ogFontSize'", OptionGroup.class);
        target.tvSettingDismiss = Utils.findRequiredViewAsType(source, R.id.tv_setting_dismiss, "field 'tvSettingDismiss'", TextView.class);
        target.tvPrompt = Utils.findRequiredViewAsType(source, R.id.tv_prompt, "field 'tvPrompt'", TextView.class);
        target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", RelativeLayout.class);
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        SettingFontFragment target = this.fragment;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The reference is cleared before the fields, so a later call reaches the exception above.
        // The fragment's catch in onDestroyView absorbs that exception.
        this.fragment = null;
        target.tvTitle = null;
        target.tvContent = null;
        target.ImageView02 = null;
        target.seekbarTextfontpop = null;
        target.ImageView03 = null;
        target.llLight = null;
        target.imageviewTextfontpopZitidaxiao = null;
        target.ogFontSize = null;
        target.tvSettingDismiss = null;
        target.tvPrompt = null;
        target.container = null;
    }
}
