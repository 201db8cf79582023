/*
 * Debug screen for choosing which server host the app uses. It shows the stored main host, puts
 * the stored debug host in an edit box, and labels one of the two as current according to the
 * debug-server flag. One button clears the debug host and flag, the other stores the edited host
 * and sets the flag. Both then run the same teardown, which resets login-related preferences,
 * finishes activities and relaunches from the splash screen.
 */
package cn.callerio.school.ui.debug;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.callerio.core.control.preference.preference.PrefernceUtils;
import com.lordenor.wxrd.preference.preference.ConfigName;
import cn.callerio.school.App;
import cn.callerio.school.R;

import com.lordenor.wxrd.ActivityManager;
import com.lordenor.wxrd.activity.SplashActivity;
import com.lordenor.wxrd.annotation.ID;
import com.lordenor.wxrd.annotation.util.ViewHelper;
import com.lordenor.wxrd.ui.TitleBarFragment;
import com.lordenor.wxrd.util.CopyUtils;
import com.lordenor.wxrd.util.ToastUtils;
import com.xiaomi.mipush.sdk.MiPushClient;

public class DebugConfigFragment extends TitleBarFragment {

	private String title;// 标题

	@ID(id = R.id.tv_old_url) TextView oldUrlView;
	@ID(id = R.id.current_server_url) TextView currentServerUrlView;
	@ID(id = R.id.et_server_url) EditText serverUrlEdit;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The title is applied here, after onCreate has read it from the arguments.
		setTitle(title);
	}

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
			Bundle savedInstanceState) {// content view

		final View view = inflater.inflate(R.layout.fragment_debug_config, container, false);
		ViewHelper.init(this, view);
		return view;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Keys 48 and 71 fall back to built-in addresses when unset. The address shown as current
		// is the one from key 71 only while App.isDebugServerEnabled() is true.
		String old_url = PrefernceUtils.getStringOrDefault(ConfigName.SERVER_HOST, "https://api-main.example");
		String debug_url = PrefernceUtils.getStringOrDefault(ConfigName.DEBUG_SERVER_HOST, "https://api-debug.example");
		oldUrlView.setText(App.getAppString(R.string.old_server_url, old_url));
		serverUrlEdit.setText(PrefernceUtils.getStringOrDefault(ConfigName.DEBUG_SERVER_HOST, "https://api-debug.example"));
		currentServerUrlView.setText("当前服务器地址：" + (App.isDebugServerEnabled() ? debug_url : old_url));
		// A long press copies the built-in main address to the clipboard and confirms with a
		// toast.
		oldUrlView.setOnLongClickListener(view1 -> {
			CopyUtils.copyText("https://api-main.example");
			ToastUtils.showToastRes(R.string.copy_complete);
			return true;
		});
		serverUrlEdit.setText(PrefernceUtils.getStringOrDefault(ConfigName.DEBUG_SERVER_HOST, "https://api-debug.example"));
		view.findViewById(R.id.btn_default).setOnClickListener(this::onDefaultUrlClick);
		view.findViewById(R.id.btn_debug_url).setOnClickListener(this::onDebugUrlClick);
	}

	private void onDefaultUrlClick(View view) {
		PrefernceUtils.remove(ConfigName.DEBUG_SERVER_HOST);
		PrefernceUtils.setBoolean(ConfigName.DEBUG_SERVER_ENABLED, false);
		clearAccountAndRestart();
	}

	private void onDebugUrlClick(View view) {
		// An empty box falls back to the built-in debug address, so this button never stores an
		// empty host.
		String url = serverUrlEdit.getText().toString();
		PrefernceUtils.setBoolean(ConfigName.DEBUG_SERVER_ENABLED, true);
		PrefernceUtils.setString(ConfigName.DEBUG_SERVER_HOST,
						 TextUtils.isEmpty(url) ? "https://api-debug.example" : url);
		clearAccountAndRestart();
	}

	private void clearAccountAndRestart() {
		// This runs before App.clearLoginState(), so the user id passed here is read before login
		// state is cleared.
		MiPushClient.unsetUserAccount(App.getAppContext(), App.getAppUserId(), null);
		PrefernceUtils.setInt(ConfigName.LOGIN_TYPE, 0);
		PrefernceUtils.setBoolean(ConfigName.QQ_BOUND, false);
		PrefernceUtils.setBoolean(ConfigName.SINA_BOUND, false);
		PrefernceUtils.setBoolean(ConfigName.WEIXIN_BOUND, false);
		PrefernceUtils.setString(ConfigName.INVITE_CODE, null);
		PrefernceUtils.setInt(70, 0);

		// Every preference is written before activities are finished and the splash screen is
		// started in a new task, so the reset values are already stored when the splash screen
		// starts.
		App.clearLoginState();
		PrefernceUtils.setBoolean(ConfigName.LOGGED_OUT, true);
		ActivityManager.getInstance().finishAll();
		final Intent intent = new Intent(getActivity(), SplashActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
	}


}
