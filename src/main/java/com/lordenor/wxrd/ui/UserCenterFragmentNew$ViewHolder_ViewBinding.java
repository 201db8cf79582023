/*
 * Binds the four views of a UserCenterFragmentNew.ViewHolder from a row view and clears them again
 * on unbind. It follows the same construct-then-unbind-once order as the header binding.
 */
package com.lordenor.wxrd.ui;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavanor.wxkd.R;

public class UserCenterFragmentNew$ViewHolder_ViewBinding implements Unbinder {
    private UserCenterFragmentNew.ViewHolder target;

    @UiThread
    public UserCenterFragmentNew$ViewHolder_ViewBinding(UserCenterFragmentNew.ViewHolder target, View source) {
        this.target = target;

        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
        // Uses the untyped lookup because line is stored as a plain View, so no class check or
        // cast happens.
        target.line = Utils.findRequiredView(source, R.id.view_line, "field 'line'");
        target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UserCenterFragmentNew.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first makes any later unbind throw instead of clearing the fields a
        // second time.
        this.target = null;

        target.tvName = null;
        target.ivLogo = null;
        target.line = null;
        target.llContainer = null;
    }
}
