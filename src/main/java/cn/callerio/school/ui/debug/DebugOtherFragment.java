/*
 * Debug screen fragment whose rows trigger maintenance actions: server calls that clear history or
 * reset the account as a new user, a numeric user-id dialog, a toggle of a stored debug flag, and
 * a local data reset. Network calls go through RestApi, switch threads with RxSchedulers.io_main()
 * and report success by toast. The new-user path ends in logout(), which clears stored login and
 * binding preferences and posts a LoginOutEvent. The clear-cache path clears login state and then
 * issues package clear commands. Listeners are attached in onViewCreated, after createContentView
 * has inflated and bound the layout.
 */
package cn.callerio.school.ui.debug;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.Nullable;

import cn.callerio.core.control.logcat.Logcat;
import cn.callerio.core.control.preference.preference.PrefernceUtils;
import com.lordenor.wxrd.preference.preference.ConfigName;
import cn.callerio.news.net.ApiError;
import cn.callerio.news.net.BaseResponseModel;
import cn.callerio.news.net.RESTResult;
import cn.callerio.news.net.RestApi;
import cn.callerio.news.net.RxActionSubscriber;
import cn.callerio.news.net.RxSchedulers;
import cn.callerio.news.utils.SP2Util;
import cn.callerio.school.App;
import cn.callerio.school.R;

import com.lordenor.wxrd.annotation.util.ViewHelper;
import com.lordenor.wxrd.event.LoginOutEvent;
import com.lordenor.wxrd.network.HttpManager;
import com.lordenor.wxrd.provider.BusProvider;
import com.lordenor.wxrd.ui.TitleBarFragment;
import com.lordenor.wxrd.util.PackageUtils;
import com.lordenor.wxrd.util.ToastUtils;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.io.IOException;

public class DebugOtherFragment extends TitleBarFragment {

    /**
     * Builds shell commands from the current package name and runs them in turn with Runtime.exec.
     * If the first exec throws, the second is skipped. An IOException is only printed, so the
     * caller gets no signal of failure.
     */
    private void clearAppData() {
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

    /**
     * Success callback for requestNewUser: it shows a toast, then runs logout() to drop the local
     * session after the server-side reset.
     */
    private void handleNewUserResult(RESTResult restResult) {
        ToastUtils.showToastOnUiThread("处理为新用户成功");
        logout();
    }

    /**
     * A failure is only logged through Logcat with a message, so the user sees no toast when the
     * request fails.
     */
    private void requestNewUser(View v) {
        RestApi.getApiService().newUser()
                .compose(RxSchedulers.io_main())
                .subscribe(result -> handleNewUserResult(result), e -> Logcat.d(e, "处理为新用户失败"));
    }

    /**
     * Runs on the main thread once clearHistory succeeds. The toast and App.clearLoginState() run
     * before clearAppData() issues the clear commands.
     */
    private void handleHistoryCleared(BaseResponseModel model) {
        ToastUtils.showToastRes(R.string.clear_history_complete);
        App.clearLoginState();
        clearAppData();
    }

    /**
     * Unlike the tv_clear_history row, success here also clears login state and local data. Errors
     * go to ApiError.deal.
     */
    private void clearCache(View v) {
        RestApi.getApiService().clearHistory()
                .compose(RxSchedulers.io_main())
                .subscribe(new RxActionSubscriber<>((BaseResponseModel model) -> handleHistoryCleared(model), e -> ApiError.deal(e)));
    }

    private void showUserIdDialog(View v) {
        // TYPE_CLASS_NUMBER limits the keyboard to digits. The negative button gets a null
        // listener, so tapping it only dismisses the dialog.
        EditText editText = new EditText(getActivity());
        editText.setFocusable(true);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        AlertDialog.Builder inputDialog = new AlertDialog.Builder(getActivity());
        inputDialog.setTitle("设置用户ID")
                .setView(editText)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) -> {
                    if (TextUtils.isEmpty(editText.getText().toString())) {

                    }
                });
        inputDialog.show();
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setTitleRes(R.string.debug_info);
    }

    @Nullable
    @Override
    public View createContentView(Context context, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false, so the inflated layout root is returned rather than the
        // container. ViewHelper.init binds it to this fragment before it is handed back.
        View view = inflater.inflate(R.layout.fragment_debug_other, container, false);
        ViewHelper.init(this, view);
        return view;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // On success this row only shows a toast and leaves login state and local data untouched,
        // in contrast to tv_clear_cache.
        view.findViewById(R.id.tv_clear_history).setOnClickListener(v -> {
                    RestApi.getApiService().clearHistory()
                            .compose(RxSchedulers.io_main())
                            .subscribe(new RxActionSubscriber<>(model -> ToastUtils.showToastRes(R.string.clear_history_complete),
                                    e -> ApiError.deal(e)));
                }
        );

        view.findViewById(R.id.tv_clear_cache).setOnClickListener(v -> {
            clearCache(v);
        });
        view.findViewById(R.id.tv_user_id).setOnClickListener(v -> {
            showUserIdDialog(v);
        });

        view.findViewById(R.id.tv_dev_user).setOnClickListener(v -> {
            ToastUtils.showToastOnUiThread("设置完成");
        });

        view.findViewById(R.id.tv_edit_auto_test).setOnClickListener(v -> {
            // Reads the flag and stores its negation, so each tap flips it. The toast describes
            // the new value: if false is stored, !open is true, the "启动" label is shown and true
            // is saved.
            boolean open = SP2Util.getBoolean("DEBUG_STATE_OPEN");
            ToastUtils.showToastOnUiThread("设置完成:" + (!open ? "启动" : "关闭"));
            SP2Util.putBoolean("DEBUG_STATE_OPEN", !open);
        });

        view.findViewById(R.id.tv_new_user).setOnClickListener(v -> {
            requestNewUser(v);
        });
    }

    /**
     * Unsets the push-client account for the current App.getAppUserId() before
     * App.clearLoginState() runs. It then resets the login type, the three third-party binding
     * flags and the invite code, sends "third_login_out" through HttpManager, sets LOGGED_OUT to
     * true, and posts LoginOutEvent on the bus for other listeners.
     */
    public void logout() {
        MiPushClient.unsetUserAccount(App.getAppContext(), App.getAppUserId(), null);
        PrefernceUtils.setInt(ConfigName.LOGIN_TYPE, 0);
        PrefernceUtils.setBoolean(ConfigName.QQ_BOUND, false);
        PrefernceUtils.setBoolean(ConfigName.SINA_BOUND, false);
        PrefernceUtils.setBoolean(ConfigName.WEIXIN_BOUND, false);
        PrefernceUtils.setString(ConfigName.INVITE_CODE, null);
        PrefernceUtils.setInt(70, 0);
        App.clearLoginState();
        HttpManager.requestWithParams(this, "third_login_out", null);
        PrefernceUtils.setBoolean(ConfigName.LOGGED_OUT, true);
        BusProvider.post(new LoginOutEvent());
    }


}
