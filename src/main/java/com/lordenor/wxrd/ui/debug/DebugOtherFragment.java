/*
 * Debug tools page of one-off actions wired to views in fragment_debug_other. onViewCreated binds
 * click handlers. Two call the clearHistory API on an IO scheduler and report on the main thread,
 * and one of those also clears user info and app data. One sets a numeric user id in preference
 * key 2 via a dialog. Others mark the device as a Bugly development device, flip the
 * DEBUG_STATE_OPEN flag in SP2Util, or call the newUser API and then logout, which resets stored
 * login state and posts LoginOutEvent on the bus.
 */
package com.lordenor.wxrd.ui.debug;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import cn.callerio.news.net.ApiError;
import cn.callerio.news.net.RestApi;
import cn.callerio.news.net.RxActionSubscriber;
import cn.callerio.news.net.RxSchedulers;
import cn.callerio.news.utils.SP2Util;

import com.quavanor.wxkd.R;
import com.tencent.bugly.Bugly;
import cn.callerio.school.App;
import com.lordenor.wxrd.annotation.util.ViewHelper;
import com.lordenor.wxrd.event.LoginOutEvent;
import com.lordenor.wxrd.network.HttpManager;
import com.lordenor.wxrd.provider.BusProvider;
import com.lordenor.wxrd.ui.TitleBarFragment;
import com.lordenor.wxrd.util.PackageUtils;
import com.lordenor.wxrd.util.ToastUtils;
import cn.callerio.core.control.logcat.Logcat;
import cn.callerio.core.control.preference.preference.PrefernceUtils;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.io.IOException;

public class DebugOtherFragment extends TitleBarFragment {

	@Override
	@Nullable
	public View onCreateView(Context context, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_debug_other, container, false);
		ViewHelper.init(this, view);
		return view;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Errors go to ApiError.deal; success only shows a toast.
		view.findViewById(R.id.tv_clear_history).setOnClickListener(view1 -> RestApi.getApiService().clearHistory().compose(RxSchedulers.io_main())
                .subscribe(new RxActionSubscriber<>(model -> ToastUtils.showToast(R.string.clear_history_complete), e -> ApiError.deal(e))));
		view.findViewById(R.id.tv_clear_cache).setOnClickListener(view1 -> RestApi.getApiService().clearHistory().compose(RxSchedulers.io_main())
                .subscribe(new RxActionSubscriber<>(model -> {
                    ToastUtils.showToast(R.string.clear_history_complete);
                    // In-memory user info is cleared before clearAppData runs the package-clear
                    // commands.
                    App.clearUserInfo();
					clearAppData();
                }, e -> ApiError.deal(e))));
        View userIdView = view.findViewById(R.id.tv_user_id);
		userIdView.setOnClickListener(view1 -> {
            EditText editText = new EditText(getActivity());
            editText.setFocusable(true);
            // Numeric input type means the dialog keyboard offers digits for the user id.
            editText.setInputType(InputType.TYPE_CLASS_NUMBER);
            AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
            AlertDialog.Builder setView = dialog.setTitle("设置用户ID").setView(editText);
			setView.setNegativeButton("取消", null);
			setView.setPositiveButton("确定", (dialogInterface, i) -> {
				String input = editText.getText().toString();
				// An empty entry leaves key 2 unchanged rather than writing an empty string.
				if (!TextUtils.isEmpty(input)) {
					PrefernceUtils.setString(2, input);
				}
            });
            dialog.show();
        });
	view.findViewById(R.id.tv_dev_user).setOnClickListener(view1 -> {
			Bugly.setIsDevelopmentDevice(App.getAppContext(), true);
			ToastUtils.showText("设置完成");
		});
        view.findViewById(R.id.tv_edit_auto_test).setOnClickListener(view1 -> {
		// Reads the current flag, toasts the state it is switching to, then stores the inverse;
		// e.g. a stored false shows the start text and saves true.
		boolean state = SP2Util.getBoolean("DEBUG_STATE_OPEN");
		ToastUtils.showText("设置完成:"+(state?"关闭":"启动"));
		SP2Util.putBoolean("DEBUG_STATE_OPEN",!state);
		});
	view.findViewById(R.id.tv_new_user).setOnClickListener(view1 -> {
			// On success the user is told and logout runs; on error the failure is only logged,
			// with no toast.
			RestApi.getApiService().newUser().compose(RxSchedulers.io_main()).subscribe(result -> {
				ToastUtils.showText("处理为新用户成功");
				logout();
			},e->{
				Logcat.error(e,"处理为新用户失败");
			});
		});
	}

	/**
	 * Clears the same preference keys as the server-config page's restart path, calling the push
	 * unset first while App.getUid is read before clearUserInfo. It also sends the third_login_out
	 * request with a null listener and posts LoginOutEvent instead of restarting the app.
	 */
	public void logout(){
		MiPushClient.unsetUserAccount(App.getAppContext(), App.getUid(), null);
		// 清除用户信息
		PrefernceUtils.setInt(29, 0);
		PrefernceUtils.setBoolean(30, false);
		PrefernceUtils.setBoolean(32, false);
		PrefernceUtils.setBoolean(31, false);
		PrefernceUtils.setString(18, null);
		PrefernceUtils.setInt(70, 0);
		App.clearUserInfo();
		HttpManager.request(this,"third_login_out",(HttpManager.ResponseParamsListener) null);
		PrefernceUtils.setBoolean(67,true);
		BusProvider.post(new LoginOutEvent());
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The title comes from a resource, so this page does not read a "title" argument.
		setTitleRes(R.string.debug_info);
	}

	// 清除应用数据
	private void clearAppData() {
		// Builds pm clear commands from the package name and runs them through Runtime.exec
		// without waiting for them; an IOException is only printed.
		String packageName = PackageUtils.getPackageName();
		String cmd = "pm clear " + packageName;
		String cmdHere = "pm clear " + packageName + " HERE";
		Runtime runtime = Runtime.getRuntime();
		try {
			runtime.exec(cmd);
			runtime.exec(cmdHere);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
