/*
 * Shows a promoted app's cover, name, description and score reward, and tapping the install text
 * opens, installs or downloads that app. newInstance stores the SpreadApp in the arguments under
 * "item". onCreateView inflates and binds the views; onActivityCreated, which runs after it, reads
 * the item back and fills them. startDownloadListener reuses the same stored item, and
 * onDestroyView releases the bindings.
 */
package com.lordenor.wxrd.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.callerio.school.App;
import cn.callerio.school.R;

import com.lordenor.wxrd.bean.SpreadApp;
import com.lordenor.wxrd.download.DownManager;
import com.lordenor.wxrd.util.ImageLoaderHelper;
import com.lordenor.wxrd.util.PackageUtils;
import com.lordenor.wxrd.util.TextFontUtils;

import java.io.File;

public class AppInstallDialog extends DialogFragment {

    @BindView(R.id.iv_app_cover)
    ImageView mCover;
    @BindView(R.id.tv_app_name)
    TextView mAppName;
    @BindView(R.id.tv_app_desc)
    TextView mDesc;
    @BindView(R.id.tv_get_info)
    TextView mColdInfo;
    @BindView(R.id.tv_install_app)
    TextView mInstall;
    private SpreadApp spreadApp;
    private Unbinder unbinder;

    public static DialogFragment newInstance(SpreadApp item) {
        final  AppInstallDialog fragment = new AppInstallDialog();
        Bundle bundle = new Bundle();
        // The key "item" must match the one read back in onActivityCreated.
        bundle.putParcelable("item",item);
        fragment.setArguments(bundle);
        // STYLE_NO_TITLE with theme 0 keeps the default dialog theme but drops the title area.
        fragment.setStyle(DialogFragment.STYLE_NO_TITLE,0);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments the views stay empty and spreadApp stays null, which turns the install
        // click into a no-op.
        if(bundle == null){
            return;
        }
        spreadApp = bundle.getParcelable("item");
        ImageLoaderHelper.getInstance().displayUserCover( mCover, spreadApp.image);
        mAppName.setText(spreadApp.title);
        mDesc.setText(spreadApp.description);
        // A score of 10 yields "+10". That string is inserted into both texts and passed as the
        // keyword to colour red in the info text.
        String coldValue = "+" + spreadApp.score;
        mColdInfo.setText(App.getAppString(R.string.get_cold_value, coldValue ));
        mInstall.setText(App.getAppString(R.string.just_get_cold_value, coldValue));
        TextFontUtils.setFirstColorKeyword(mColdInfo, App.getAppColor(R.color.red), coldValue);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_app_instapp, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is null if onCreateView never ran.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @OnClick(R.id.tv_install_app)
    public void startDownloadListener(View view) {
        if(spreadApp == null){
            return;
        }
        // The dialog is dismissed before acting, whichever branch follows.
        dismiss();
        File apkFile = DownManager.getApkFile(spreadApp.url);
        // Checks run in order: an installed package is launched; otherwise an APK already at the
        // file path derived from the download URL is installed; only when neither holds is a new
        // download started.
        if (PackageUtils.isInstalled(spreadApp.pkg)) {
            PackageUtils.launchPackage(spreadApp.pkg);
        } else if (apkFile.exists()) {
            PackageUtils.installApk(getContext(), apkFile);
        } else {
            DownManager.startDownload(getContext(), spreadApp);
        }
    }
}
