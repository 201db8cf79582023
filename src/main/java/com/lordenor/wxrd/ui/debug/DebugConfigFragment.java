/*
 * Lets a debug user switch the server address between the stored default and a custom debug URL,
 * then forces a fresh start. onViewCreated shows the default URL (key 48), fills the edit box with
 * the debug URL (key 71) and labels which one is current according to App.isServerDebugMode. The
 * reset button removes key 71 and sets flag 182 false. The apply button stores the typed URL in
 * key 71 and sets 182 true. Both then call logoutAndRestart, which clears stored user state,
 * finishes the tracked activities and relaunches SplashActivity.
 */
package com.lordenor.wxrd.ui.debug;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.quavanor.wxkd.R;
import com.lordenor.wxrd.ActivityManager;
import cn.callerio.school.App;
import com.lordenor.wxrd.activity.SplashActivity;
import com.lordenor.wxrd.annotation.ID;
import com.lordenor.wxrd.annotation.util.ViewHelper;
import com.lordenor.wxrd.ui.TitleBarFragment;
import com.lordenor.wxrd.util.CopyUtils;
import com.lordenor.wxrd.util.ToastUtils;
import cn.callerio.core.control.preference.preference.PrefernceUtils;
import com.xiaomi.mipush.sdk.MiPushClient;

public class DebugConfigFragment extends TitleBarFragment {

	@ID(id = R.id.tv_old_url)
	TextView oldUrlText;
	@ID(id = R.id.current_server_url)
	TextView currentUrlText;
	@ID(id = R.id.et_server_url)
	EditText serverUrlEdit;
    private String pageTitle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if(arguments != null){
            pageTitle = arguments.getString("title");
        }
    }

    @Override
	@Nullable
	public View onCreateView(Context context, LayoutInflater inflater, ViewGroup container,
	                         Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_debug_config, container, false);
		ViewHelper.init(this, view);
		return view;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
        // Both reads fall back to built-in example hosts when their preference keys are unset.
        String oldUrl = PrefernceUtils.getStringOrDefault(48, "http://app.news.example");
        String debugUrl = PrefernceUtils.getStringOrDefault(71, "http://debug.news.example");
        oldUrlText.setText(App.getStr(R.string.old_server_url, oldUrl));
        serverUrlEdit.setText(PrefernceUtils.getStringOrDefault(71, "http://debug.news.example"));
		// The current-address line picks debugUrl or oldUrl by App.isServerDebugMode; e.g. with
		// debug mode off and key 48 unset it shows the app.news.example host.
		currentUrlText.setText("当前服务器地址："+(App.isServerDebugMode() ? debugUrl : oldUrl));
		// Long-press copies the fixed default URL string to the clipboard and returns true to
		// consume the event.
		oldUrlText.setOnLongClickListener(view1 -> {
            CopyUtils.copyText("http://app.news.example");
            ToastUtils.showToast(R.string.copy_complete);
            return true;
        });
        serverUrlEdit.setText(PrefernceUtils.getStringOrDefault(71, "http://debug.news.example"));
		view.findViewById(R.id.btn_default).setOnClickListener((v) -> {
             // Removing key 71 makes later reads fall back to the built-in debug host; flag 182 is
             // cleared before the restart.
             PrefernceUtils.remove(71);
             PrefernceUtils.setBoolean(182, false);
			logoutAndRestart();
        });
		view.findViewById(R.id.btn_debug_url).setOnClickListener((v) -> {
            String inputUrl = serverUrlEdit.getText().toString();
            PrefernceUtils.setBoolean(182, true);
            PrefernceUtils.setString(71, TextUtils.isEmpty(inputUrl) ? "http://debug.news.example" : inputUrl);
            logoutAndRestart();
        });
	}

    /**
     * Unregisters the push account for App.getUid, which is read before App.clearUserInfo runs. It
     * then resets the listed preference keys, finishes every activity tracked by ActivityManager
     * and starts SplashActivity with FLAG_ACTIVITY_NEW_TASK so it opens in a new task.
     */
    private void logoutAndRestart() {
        MiPushClient.unsetUserAccount(App.getAppContext(), App.getUid(), null);
        // 清除用户信息
        PrefernceUtils.setInt(29, 0);
        PrefernceUtils.setBoolean(30, false);
        PrefernceUtils.setBoolean(32, false);
        PrefernceUtils.setBoolean(31, false);
        PrefernceUtils.setString(18, null);
        PrefernceUtils.setInt(70, 0);
        App.clearUserInfo();
        PrefernceUtils.setBoolean(67, true);
        PrefernceUtils.setString(2, null);
        ActivityManager.getInstance().finishAll();
        Intent intent = new Intent(getActivity(), SplashActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
        // The title is set here, after onCreate has already read it from the arguments.
        setTitle(pageTitle);
	}

}
