/*
 * Binds AppInstallDialog's five views and routes clicks on the install text to
 * startDownloadListener. The install view is both the mInstall field and the click source, so it
 * is looked up once and then cast. It is also kept in installView, so unbind can detach its
 * listener and drop it along with the fields. A second unbind throws.
 */
package com.lordenor.wxrd.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.callerio.school.R;

public class AppInstallDialog_ViewBinding implements Unbinder {
    private AppInstallDialog target;
    private View installView;

    @UiThread
    public AppInstallDialog_ViewBinding(final AppInstallDialog target, View source) {
        this.target = target;

        View view;
        target.mCover = Utils.findRequiredViewAsType(source, R.id.iv_app_cover, "field 'mCover'", ImageView.class);
        target.mAppName = Utils.findRequiredViewAsType(source, R.id.tv_app_name, "field 'mAppName'", TextView.class);
        target.mDesc = Utils.findRequiredViewAsType(source, R.id.tv_app_desc, "field 'mDesc'", TextView.class);
        target.mColdInfo = Utils.findRequiredViewAsType(source, R.id.tv_get_info, "field 'mColdInfo'", TextView.class);
        // The description names both the field and the method, so an error for a missing
        // tv_install_app reports both uses.
        view = Utils.findRequiredView(source, R.id.tv_install_app, "field 'mInstall' and method 'startDownloadListener'");
        target.mInstall = Utils.castView(view, R.id.tv_install_app, "field 'mInstall'", TextView.class);
        installView = view;
        // The debouncing listener suppresses repeated clicks that arrive in quick succession.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.startDownloadListener(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AppInstallDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCover = null;
        target.mAppName = null;
        target.mDesc = null;
        target.mColdInfo = null;
        target.mInstall = null;

        // Removing the listener stops the view from calling back into a dialog whose bindings were
        // cleared.
        installView.setOnClickListener(null);
        installView = null;
    }
}
