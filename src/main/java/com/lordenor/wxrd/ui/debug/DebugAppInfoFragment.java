/*
 * Shows a read-only debug page of channel, app version, OS, device and stored identifier values.
 * onCreate reads the page title from the "title" argument. onCreateView inflates the layout and
 * hands the fragment and its view to ViewHelper.init before anything reads the @ID-annotated
 * fields. onViewCreated then sets the title and fills each field through a formatted string
 * resource, so filling must stay at or after onViewCreated.
 */
package com.lordenor.wxrd.ui.debug;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quavanor.wxkd.R;
import cn.callerio.school.App;
import com.lordenor.wxrd.annotation.ID;
import com.lordenor.wxrd.annotation.util.ViewHelper;
import com.lordenor.wxrd.ui.TitleBarFragment;
import com.lordenor.wxrd.util.DeviceUtils;
import com.lordenor.wxrd.util.PackageUtils;
import com.lordenor.wxrd.widget.DivideTextView;
import cn.callerio.core.control.preference.preference.PrefernceUtils;

public class DebugAppInfoFragment extends TitleBarFragment {

	@ID(id = R.id.tv_channel)
	private TextView channelText;
	@ID(id = R.id.tv_version)
	private TextView versionText;
	@ID(id = R.id.tv_version_code)
	private TextView versionCodeText;
	@ID(id = R.id.tv_os_version)
	private TextView osVersionText;
	@ID(id = R.id.tv_os_api)
	private TextView osApiText;
	@ID(id = R.id.tv_device_model)
	private TextView deviceModelText;
	@ID(id = R.id.tv_device_brand)
	private TextView deviceBrandText;
	@ID(id = R.id.tv_iid)
	private TextView iidText;
	@ID(id = R.id.tv_device_id)
	private TextView deviceIdText;
	@ID(id = R.id.tv_imei)
	private TextView imeiText;
	@ID(id = R.id.tv_android_id)
	private TextView androidIdText;
	@ID(id = R.id.tv_uuid)
	private DivideTextView uuidText;
    private String pageTitle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // Without arguments pageTitle stays null, and that null is what setTitle receives in
        // onViewCreated.
        if(arguments != null){
            pageTitle = arguments.getString("title");
        }
    }

    @Override
    @Nullable
    public View onCreateView(Context context, LayoutInflater inflater, ViewGroup container,
	                         Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_debug_app_info, container, false);
		ViewHelper.init(this, view);
		return view;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
        setTitle(pageTitle);
		// Each row passes one raw value into its own string resource via App.getStr; the OS row
		// uses Build.DISPLAY and the API row passes Build.VERSION.SDK_INT as an int.
		channelText.setText(App.getStr(R.string.channel_value, App.getChannel()));
		versionText.setText(App.getStr(R.string.app_version_value, PackageUtils.getVersionName()));
		versionCodeText.setText(App.getStr(R.string.app_code_value, PackageUtils.getVersionCode()));
		osVersionText.setText(App.getStr(R.string.os_version_value, Build.DISPLAY));
		osApiText.setText(App.getStr(R.string.os_api_value, Build.VERSION.SDK_INT));
		deviceModelText.setText(App.getStr(R.string.device_model_value, Build.MODEL));
		deviceBrandText.setText(App.getStr(R.string.device_brand_value, Build.BRAND));
		// The identifier rows read preference slots by numeric key through
		// PrefernceUtils.getString, so these keys must match the ones used wherever the values are
		// written.
		iidText.setText(App.getStr(R.string.iid_value, PrefernceUtils.getString(60)));
		deviceIdText.setText(App.getStr(R.string.line_devide_value, PrefernceUtils.getString(61)));
		androidIdText.setText(App.getStr(R.string.android_id_value, DeviceUtils.getAndroidId()));
		uuidText.setText(App.getStr(R.string.uuid_value, PrefernceUtils.getString(59)));
	}
}
