/*
 * Debug screen with four switches, each mirrored to a boolean preference: debug mode, disk cache,
 * run info and error info. onViewCreated first sets each switch from its preference and only then
 * attaches the change listeners. Tapping a row just toggles its switch, and the preference is
 * written in that switch's listener. Turning run info on for one device brand also offers to open
 * the system app settings.
 */
package cn.callerio.school.ui.debug;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import cn.callerio.core.control.preference.preference.PrefernceUtils;
import com.lordenor.wxrd.preference.preference.ConfigName;
import cn.callerio.school.App;
import cn.callerio.school.R;

import com.lordenor.wxrd.annotation.ID;
import com.lordenor.wxrd.annotation.util.ViewHelper;
import com.lordenor.wxrd.ui.TitleBarFragment;
import com.lordenor.wxrd.util.Loger;
import com.lordenor.wxrd.util.PackageUtils;
import com.lordenor.wxrd.widget.SwitchView;

public class DebugInfoFragment extends TitleBarFragment {

	@ID(id = R.id.sv_debug_mode) private SwitchView debugModeSwitch;// 调试模式
	@ID(id = R.id.sv_cache_mode) private SwitchView cacheModeSwitch;// 磁盘缓存
	@ID(id = R.id.sv_run_info) private SwitchView runInfoSwitch;// 运营信息
	@ID(id = R.id.sv_error_info) private SwitchView errorInfoSwitch;// app错误信息

	private String title;// 标题

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final Bundle bundle = getArguments();
		if (bundle != null) {
			title = bundle.getString("title");
		}
	}

	@Nullable
	@Override
	public View createContentView(Context context, LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		final View view = inflater.inflate(R.layout.fragment_debug_info, container, false);
		ViewHelper.init(this, view);
		return view;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		setTitle(title);

		view.findViewById(R.id.dl_debug).setOnClickListener(this::onDebugClick);
		view.findViewById(R.id.dl_cache).setOnClickListener(this::onCacheClick);
		view.findViewById(R.id.dl_run_info)
				.setOnClickListener(this::onRunInfoClick);
		view.findViewById(R.id.dl_error_url)
				.setOnClickListener(this::onErrorInfoClick);


		// 调试模式
		debugModeSwitch.setChecked(PrefernceUtils.getBoolean(ConfigName.DEBUG_MODE), false);
		// 磁盘缓存
		cacheModeSwitch.setChecked(!PrefernceUtils.getBoolean(ConfigName.DISK_CACHE_DISABLED), false);
		// 运营信息
		runInfoSwitch.setChecked(PrefernceUtils.getBoolean(ConfigName.RUN_INFO_ENABLED), false);
		// app错误信息
		errorInfoSwitch.setChecked(PrefernceUtils.getBoolean(ConfigName.ERROR_INFO_ENABLED), false);

		// The listeners are attached only after the initial setChecked calls above, so loading the
		// stored state does not write it back. Debug mode is both saved and pushed to App at once.
		debugModeSwitch.setOnCheckedChangeListener((view1, isChecked) -> {
			PrefernceUtils.setBoolean(ConfigName.DEBUG_MODE, isChecked);
			App.setDebugMode(isChecked);
		});
		// The cache switch is inverted against its preference: it shows on when
		// DISK_CACHE_DISABLED is false, and turning it off stores true.
		cacheModeSwitch.setOnCheckedChangeListener((view1, isChecked) -> PrefernceUtils.setBoolean(ConfigName.DISK_CACHE_DISABLED, !isChecked));
		errorInfoSwitch.setOnCheckedChangeListener((view1, isChecked) -> PrefernceUtils.setBoolean(ConfigName.ERROR_INFO_ENABLED, isChecked));
		runInfoSwitch.setOnCheckedChangeListener(this::onRunInfoCheckedChanged);
	}

	/** 调试模式 */
	private void onDebugClick(View view) {
		// The row click writes nothing itself; saving is left to the switch's checked-change
		// listener.
		debugModeSwitch.toggle();
	}

	/**
	 * 磁盘缓存
	 */
	private void onCacheClick(View view) {
		cacheModeSwitch.toggle();
	}

	/**
	 * 运营信息
	 */
	private void onRunInfoClick(View view) {
		runInfoSwitch.toggle();
	}

	/**
	 * app错误信息
	 */
	private void onErrorInfoClick(View view) {
		errorInfoSwitch.toggle();
	}

	/**
	 * 运营信息
	 */
	private void onRunInfoCheckedChanged(SwitchView view, boolean isCheck) {

		// The run-info flag is stored along with key 72. For the brand checked below, turning it on
		// also offers to open the system app settings.
		App.setRunInfoEnabled(isCheck);
		PrefernceUtils.setBoolean(ConfigName.RUN_INFO_ENABLED, isCheck);
		Loger.log("isCheck:" + isCheck);
		// The dialog appears only when switching on and only for that brand, compared after
		// lowercasing Build.BRAND. Cancel just dismisses it and leaves the switch on.
		if (isCheck && "xiaomi".equals(Build.BRAND.toLowerCase())) {
			new AlertDialog.Builder(getActivity()).setMessage(R.string.xiaomi_info)
					.setPositiveButton(R.string.to, this::onXiaomiInfoConfirmed)
					.setNegativeButton(R.string.cancel, (dialog, which) -> dialog.dismiss())
					.show();
		}
	}

	/**
	 * 打开系统应用设置
	 */
	private void onXiaomiInfoConfirmed(DialogInterface dialog, int which) {
		PackageUtils.openAppSettings(getActivity());
	}


}
