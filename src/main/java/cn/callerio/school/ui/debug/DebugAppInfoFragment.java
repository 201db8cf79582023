/*
 * Debug screen that fills text rows with app and device details: channel, version name and code,
 * OS display string and API level, model, brand, stored ids, Android id and install UUID. The
 * title comes from the "title" argument read in onCreate. The layout is inflated in
 * createContentView, and onViewCreated then writes the rows, so the annotated fields must already
 * be bound by that point. Each row formats one value into its own string resource.
 */
package cn.callerio.school.ui.debug;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.callerio.core.control.preference.preference.PrefernceUtils;
import com.lordenor.wxrd.preference.preference.ConfigName;
import cn.callerio.school.App;
import cn.callerio.school.R;

import com.lordenor.wxrd.annotation.ID;
import com.lordenor.wxrd.annotation.util.ViewHelper;
import com.lordenor.wxrd.ui.TitleBarFragment;
import com.lordenor.wxrd.util.DeviceUtils;
import com.lordenor.wxrd.util.PackageUtils;
import com.lordenor.wxrd.widget.DivideTextView;

public class DebugAppInfoFragment extends TitleBarFragment { // app信息

	private String title;// 标题

	@ID(id = R.id.tv_channel) private TextView channelView;// 渠道
	@ID(id = R.id.tv_version) private TextView versionView;// 版本
	@ID(id = R.id.tv_version_code) private TextView versionCodeView;// 版本号
	@ID(id = R.id.tv_os_version) private TextView osVersionView;// 系统版本
	@ID(id = R.id.tv_os_api) private TextView osApiView;// 系统版本号
	@ID(id = R.id.tv_device_model) private TextView deviceModelView;// 设备型号
	@ID(id = R.id.tv_device_brand) private TextView deviceBrandView;// 设备品牌
	@ID(id = R.id.tv_iid) private TextView iidView;// iid
	@ID(id = R.id.tv_device_id) private TextView deviceIdView;// device_id
	@ID(id = R.id.tv_imei) private TextView imeiView;// imei 取消显示
	@ID(id = R.id.tv_android_id) private TextView androidIdView;// android_id
	@ID(id = R.id.tv_uuid) private DivideTextView uuidView;// uuid

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final Bundle bundle = getArguments();
		// Arguments may be absent, which leaves title null when setTitle runs.
		if (bundle != null) {
			title = bundle.getString("title");
		}
	}

	@Nullable
	@Override
	public View createContentView(Context context, LayoutInflater inflater, ViewGroup container,
								  Bundle savedInstanceState) {

		final View view = inflater.inflate(R.layout.fragment_debug_app_info, container, false);
		// The @ID fields are never assigned in this class, so they depend on this call running on
		// the inflated view before onViewCreated reads them.
		ViewHelper.init(this, view);
		return view;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The title can be applied here because onCreate, which reads it, runs before the view is
		// created.
		setTitle(title);
		// 渠道
		channelView.setText(App.getAppString(R.string.channel_value, App.getChannel()));
		// 版本
		versionView.setText(App.getAppString(R.string.app_version_value, PackageUtils.getVersionName()));
		// 版本号
		versionCodeView.setText(App.getAppString(R.string.app_code_value, PackageUtils.getVersionCode()));
		// 系统版本
		osVersionView.setText(App.getAppString(R.string.os_version_value, Build.DISPLAY));
		// 系统版本号
		osApiView.setText(App.getAppString(R.string.os_api_value, Build.VERSION.SDK_INT));
		// 设备型号
		deviceModelView.setText(App.getAppString(R.string.device_model_value, Build.MODEL));
		// 设备品牌
		deviceBrandView.setText(App.getAppString(R.string.device_brand_value, Build.BRAND));
		// iid
		iidView.setText(App.getAppString(R.string.iid_value, PrefernceUtils.getString(ConfigName.REGISTER_DEVICE_ID)));
		// device_id
		deviceIdView.setText(App.getAppString(R.string.line_devide_value, PrefernceUtils.getString(61)));
		// android_id
		androidIdView.setText(App.getAppString(R.string.android_id_value, DeviceUtils.getAndroidId()));

		// uuid
		uuidView.setText(App.getAppString(R.string.uuid_value, PrefernceUtils.getString(ConfigName.INSTALL_UUID)));
	}

}
