/*
 * Runs the settings screen. onCreateView inflates the layout and fills the @ID fields.
 * onActivityCreated sets up the title bar, version text and the three preference-backed switches.
 * onViewCreated wires each row to a toggle, a dialog or a sub-screen opened through MoreActivity,
 * and shows the logged-in user's card. onResume refreshes the font-size label. onDetach applies
 * the push preference, then posts an ImageModeChangeEvent. Every setting is read and written
 * through PrefernceUtils using integer keys.
 */
package com.lordenor.wxrd.ui;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavanor.wxkd.R;
import com.squareup.otto.Subscribe;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.UpgradeInfo;
import cn.callerio.school.App;
import com.lordenor.wxrd.activity.MoreActivity;
import com.lordenor.wxrd.activity.UserInfoActivity;
import com.lordenor.wxrd.annotation.ID;
import com.lordenor.wxrd.annotation.util.ViewHelper;
import com.lordenor.wxrd.bean.UserInfo;
import com.lordenor.wxrd.event.ImageModeChangeEvent;
import com.lordenor.wxrd.event.LoginOutEvent;
import com.lordenor.wxrd.network.NetWorkConfig;
import com.lordenor.wxrd.provider.BusProvider;
import com.lordenor.wxrd.ui.debug.DebugListFragment;
import com.lordenor.wxrd.ui.dialog.SnackBar;
import com.lordenor.wxrd.util.ImageLoaderHelper;
import com.lordenor.wxrd.util.Loger;
import com.lordenor.wxrd.util.NClick;
import com.lordenor.wxrd.util.PackageUtils;
import com.lordenor.wxrd.util.PromptUtils;
import com.lordenor.wxrd.util.ServerUtils;
import com.lordenor.wxrd.util.UmengManager;
import com.lordenor.wxrd.widget.SwitchView;
import com.lordenor.wxrd.widget.TitleBar;
import cn.callerio.core.control.logcat.Logcat;
import cn.callerio.core.control.preference.preference.PrefernceUtils;

import java.util.List;

/**
 * 设置界面
 *
 */
public class SettingFragment extends MyFragment {

	public static Fragment newInstance() {
		return new SettingFragment();
	}

	@ID(id = R.id.titlebar_container)
	private TitleBar titleBar;

	@ID(id = R.id.iv_push_message)
	private SwitchView pushMessageSwitch;
	@ID(id = R.id.iv_share_flower)
	private SwitchView shareFlowerSwitch;

	@ID(id = R.id.iv_wx_share)
	private SwitchView wxShareSwitch;
	@ID(id = R.id.tv_setting_font)
	TextView fontSizeText;

	@ID(id = R.id.tv_setting_version)
	private TextView versionText;

	@ID(id = R.id.tv_setting_not_wifi)
	TextView notWifiText;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		titleBar.setBackListener(v -> getActivity().finish());
		titleBar.setTitle(R.string.setting_center);

		versionText.setText(PackageUtils.getVersionName());

		// All three switches use the inverted mode, so each stored boolean is the opposite of what
		// the switch shows.
		initSwitch(pushMessageSwitch, 0, true);
		initSwitch(shareFlowerSwitch, 39, true);
		initSwitch(wxShareSwitch, 43, true);

		// Only onNClick is overridden here; NClick decides from the click() calls it receives when
		// to fire it, which opens DebugListFragment.
		debugClickCounter = new NClick(5, 1000) {

			@Override
			protected void onNClick(Object... objs) {
				MoreActivity.start(getActivity(), DebugListFragment.class, null);
			}
		};
	}


	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		view.findViewById(R.id.rl_message_push).setOnClickListener(v -> {
			pushMessageSwitch.toggle();
			// debugClickCounter is assigned later, in onActivityCreated, but the lambda reads the
			// field only when a click arrives, which is after setup has finished.
			debugClickCounter.click();
		});

		view.findViewById(R.id.rl_share_flower).setOnClickListener(v -> shareFlowerSwitch.toggle());

		view.findViewById(R.id.rl_wx_share).setOnClickListener(v -> wxShareSwitch.toggle());

		view.findViewById(R.id.rl_setting_item_aboutus).setOnClickListener(v -> {
			Bundle args = new Bundle();
			args.putString("title", App.getStr(R.string.wx_setting_aboutus));
			args.putString("url", NetWorkConfig.getUrl("/about/about.html"));
			MoreActivity.start(getActivity(), WebViewFragment.class, args);
		});

		view.findViewById(R.id.rl_setting_font).setOnClickListener(v -> MoreActivity.start(getActivity(), SettingFontFragment.class, null));

		view.findViewById(R.id.rl_setting_not_wifi).setOnClickListener(v -> {
			AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
			builder.setTitle("非WIFI网络流量");
			String[] pictures = App.getStringArray(R.array.setting_not_wifi);
			// The stored index selects the checked item, with 1 used when nothing is saved.
			// Picking an item saves its index, updates the label and closes the dialog.
			builder.setSingleChoiceItems(pictures, PrefernceUtils.getInt(132, 1),
					(dialog, which) -> {
						notWifiText.setText(pictures[which]);
						PrefernceUtils.setInt(132, which);
						dialog.dismiss();
					});
			builder.show();
		});

		view.findViewById(R.id.rl_setting_checknew).setOnClickListener(v -> {
			showUpgradeInfo();
			Beta.checkUpgrade();
		});
		// Clearing happens only when the SnackBar action is pressed. The completion callback then
		// shows a message inside ll_container.
		view.findViewById(R.id.tv_clear_cache).setOnClickListener(v -> new SnackBar(getActivity(), App.getStr(R.string.clear_cache_info), App.getStr(R.string.ok), v1 -> ServerUtils.clearCache(false, ()-> PromptUtils.showMessage(getActivity(), App.getStr(R.string.cache_clear_finish), R.id.ll_container))).show());

		// When preference 145 is true, a DebugListFragment is embedded as a child fragment in
		// ll_container_debug.
		if (PrefernceUtils.getBoolean(145)) {
			FragmentTransaction t = getChildFragmentManager().beginTransaction();
			t.replace(R.id.ll_container_debug, DebugListFragment.newInstance(true)).commit();
		}

		// The user card is filled and made clickable only for a logged-in user; otherwise it is
		// hidden.
		if (App.isLogin()) {
			UserInfo userInfo = App.getUser();
			ImageLoaderHelper.get().loadImage(coverImage, userInfo.avatar);
			nameText.setText(userInfo.nickname);
			nameInfoText.setText("ID:" + userInfo.uid);
			userInfoLayout.setOnClickListener(view1 -> {
				startActivity(new Intent(getActivity(), UserInfoActivity.class));
			});
			userInfoLayout.setVisibility(View.VISIBLE);
		} else {
			userInfoLayout.setVisibility(View.GONE);
		}
	}

	@ID(id = R.id.rl_user_info)
	View userInfoLayout;
	@ID(id = R.id.tv_clear_cache)
	View clearCacheView;
	@ID(id = R.id.tv_name)
	TextView nameText;
	@ID(id = R.id.tv_name_info)
	TextView nameInfoText;
	@ID(id = R.id.ci_cover)
	ImageView coverImage;
	@ID(id = R.id.tv_login_out)
	TextView loginOutText;
	private NClick debugClickCounter;

	// 打印升级信息
	private void showUpgradeInfo() {
		// Logs the upgrade info held before the check on the next line runs, so it may predate the
		// new check.
		UpgradeInfo upgradeInfo = Beta.getUpgradeInfo();
		if (upgradeInfo == null) {
			Logcat.log("无升级信息", new Object[0]);
			return;
		}
		Logcat.e("id: " + upgradeInfo.id + "\n标题: " + upgradeInfo.title + "\n升级说明: " + upgradeInfo.newFeature + "\nversionCode: " + upgradeInfo.versionCode + "\nversionName: " + upgradeInfo.versionName + "\n发布时间: " + upgradeInfo.publishTime + "\n安装包Md5: " + upgradeInfo.apkMd5 + "\n安装包下载地址: " + upgradeInfo.apkUrl + "\n安装包大小: " + upgradeInfo.fileSize + "\n弹窗间隔（ms）: " + upgradeInfo.popInterval + "\n弹窗次数: " + upgradeInfo.popTimes + "\n发布类型（0:测试 1:正式）: " + upgradeInfo.publishType + "\n弹窗类型（1:建议 2:强制 3:手工）: " + upgradeInfo.upgradeType + "\n图片地址：" + upgradeInfo.imageUrl);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_setting, container, false);
		// Every @ID field is used only in callbacks that run after this call, starting with
		// onActivityCreated.
		ViewHelper.init(this, view);
		return view;
	}

	private void initSwitch(SwitchView switchView, final int pre, final boolean isDefault) {
		// Example with isDefault true: a stored false becomes checked. Unchecking then passes
		// isChecked false, which saves true. The stored value is always the inverse of the switch.
		boolean b = PrefernceUtils.getBoolean(pre);
		if (isDefault) {
			b = !b ? true : false;
		}
		switchView.setChecked(b, false);
		switchView.setOnCheckedChangeListener((view, isChecked) -> {
			boolean a = isChecked;
			if(isDefault){
				a = !isChecked ? true : false;
			}
			PrefernceUtils.setBoolean(pre, a);
		});
	}

	@Override
	public void onResume() {
		super.onResume();

		// The stored font index, defaulting to 0, selects a label from font_size_option.
		int fontSize = PrefernceUtils.getInt(10, 0);
		String[] fontSizes = App.getStringArray(R.array.font_size_option);
		fontSizeText.setText(fontSizes[fontSize]);
	}


	@Override
	public void onDetach() {
		App.getAppContext();
		// Push is released when preference 0 is off. Otherwise push is set up again, but only in
		// the app's main process.
		if (!PrefernceUtils.isEnabled(0)) {
			UmengManager.getInstance().releasePush();
			Loger.e(this, "解除友盟推送服务");
		} else if (isAppProcessAlive()) {
			Loger.e(this, "初始化小米推送服务");
			Loger.e(this, "初始化友盟推送服务");
			UmengManager.getInstance().initPush();
		}
		BusProvider.post(new ImageModeChangeEvent(2000));
		super.onDetach();
	}


	/**
	 * 当前进程是否为应用主进程
	 */
	private boolean isAppProcessAlive() {
		Context context = App.getAppContext();
		ActivityManager mActivityManager = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> mRunningProcess = mActivityManager
				.getRunningAppProcesses();
		// A null process list counts as the main process, so push setup still runs.
		if (mRunningProcess == null) {
			return true;// 以防后面代码报空指针异常
		}
		String mAppName = context.getPackageName();
		int mMyPid = android.os.Process.myPid();
		for (ActivityManager.RunningAppProcessInfo amProcess : mRunningProcess) {
			// A match needs both this pid and a process name equal to the package name.
			if (amProcess.pid == mMyPid && mAppName.equals(amProcess.processName)) {
				return true;
			}
		}
		return false;
	}


	@Subscribe
	public void onLoginOutEvent(LoginOutEvent loginOutEvent) {
		// Only hides the user card; the other fields shown for a logged-in user are left as they
		// are.
		userInfoLayout.setVisibility(View.GONE);
	}

}
