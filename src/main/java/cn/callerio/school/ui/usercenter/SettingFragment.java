/*
 * Settings screen: ViewHelper fills the @ID fields in onCreateView, onViewCreated wires every row
 * and shows or hides the user block by login state, and onActivityCreated sets up the title bar,
 * the version label and three preference-backed switches. Row clicks open other screens, toggle
 * switches, clear cache or download data, or start a version check whose result handleVersion
 * turns into a toast or an update dialog. Logout calls the server, clears local login state and
 * then calls registerUser, whose success handler onUidRegistered stores the new uid and tokens and
 * restarts MainActivity. onDetach reads the push switch stored under preference key 0 and enables
 * or disables push.
 */
package cn.callerio.school.ui.usercenter;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import cn.callerio.AccountActivity;
import cn.callerio.WebScrentActivity;
import cn.callerio.bean.UpdateVersion;
import cn.callerio.core.control.logcat.Logcat;
import cn.callerio.core.control.preference.preference.PrefernceUtils;
import com.lordenor.wxrd.preference.preference.ConfigName;
import cn.callerio.news.net.RestApi;
import cn.callerio.news.net.RxActionSubscriber;
import cn.callerio.news.net.RxSchedulers;
import cn.callerio.news.utils.SP2Util;
import cn.callerio.school.App;
import cn.callerio.school.R;
import cn.callerio.school.ui.debug.DebugListFragment;
import cn.callerio.upload.AppUpdateUtils;
import cn.callerio.upload.UpdateFragment;

import com.squareup.otto.Subscribe;
import com.lordenor.wxrd.activity.MainActivity;
import com.lordenor.wxrd.activity.MoreActivity;
import com.lordenor.wxrd.annotation.ID;
import com.lordenor.wxrd.annotation.util.ViewHelper;
import com.lordenor.wxrd.bean.UserInfo;
import com.lordenor.wxrd.db.DbHelper;
import com.lordenor.wxrd.event.ImageModeChangeEvent;
import com.lordenor.wxrd.event.LoginOutEvent;
import com.lordenor.wxrd.network.HttpManager;
import com.lordenor.wxrd.network.NetWorkConfig;
import com.lordenor.wxrd.provider.BusProvider;
import com.lordenor.wxrd.rxhttp.HttpResponse;
import com.lordenor.wxrd.rxhttp.RxHttp;
import com.lordenor.wxrd.ui.MyFragment;
import com.lordenor.wxrd.ui.WebViewFragment;
import com.lordenor.wxrd.ui.dialog.SnackBar;
import com.lordenor.wxrd.util.DeviceUtils;
import com.lordenor.wxrd.util.ExceptionUtils;
import com.lordenor.wxrd.util.ImageLoaderHelper;
import com.lordenor.wxrd.util.Loger;
import com.lordenor.wxrd.util.NClick;
import com.lordenor.wxrd.util.PackageUtils;
import com.lordenor.wxrd.util.PromptUtils;
import com.lordenor.wxrd.util.ServerUtils;
import com.lordenor.wxrd.util.ToastUtils;
import com.lordenor.wxrd.util.UmengManager;
import com.lordenor.wxrd.widget.DivideLinearLayout;
import com.lordenor.wxrd.widget.DivideTextView;
import com.lordenor.wxrd.widget.SwitchView;
import com.lordenor.wxrd.widget.TitleBar;

import java.io.File;
import java.util.List;
import java.util.Map;

public class SettingFragment extends MyFragment {
    @ID(id = R.id.tv_setting_font)
    TextView fontText;
    @ID(id = R.id.tv_setting_not_wifi)
    TextView notWifiText;
    @ID(id = R.id.tv_setting_version)
    private TextView versionText;
    @ID(id = R.id.iv_push_message)
    private SwitchView pushMessageSwitch;
    @ID(id = R.id.ci_cover)//头像
    ImageView coverImage;
    @ID(id = R.id.tv_name)//名字
    TextView nameText;
    @ID(id = R.id.tv_name_info)
    TextView nameInfoText;
    @ID(id = R.id.iv_share_flower)
    private SwitchView shareFlowerSwitch;
    @ID(id = R.id.iv_wx_share)
    private SwitchView wxShareSwitch;
    @ID(id = R.id.titlebar_container)
    private TitleBar titleBar;
    private DivideTextView privacyPolicyText, userAgreementText;
    private DivideLinearLayout deleteAccountLayout, accountLayout, loginOutLayout;
    @ID(id = R.id.rl_user_info)
    View userInfoLayout;

    /**
     * Built in onActivityCreated and fed by every push-row click. Its onValidClick opens
     * DebugListFragment. It stays null until onActivityCreated runs.
     */
    private NClick debugClick;

    /**
     * Bound to the clear-data row. The toast only reports whether AppUpdateUtils.clearDownloadData
     * returned true, and the View argument exists only so this fits a click listener.
     */
    private void showClearDataResult(View v) {
        if (AppUpdateUtils.clearDownloadData(getActivity())) {
            Toast.makeText(getActivity(), "清除数据成功", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getActivity(), "无数据", Toast.LENGTH_SHORT).show();
        }
    }

    //显示缓存已清理
    private void showCacheClearedPrompt() {
        // Runs as the completion callback that clearCache hands to ServerUtils.clearLocalData,
        // with R.id.ll_container as the target container for the prompt.
        PromptUtils.showCrouton(getActivity(), App.getAppString(R.string.cache_clear_finish), R.id.ll_container);
    }

    //显示更新对话框
    private void showUpdateDialog(final String newestVersion, final String upgradePrompt, final String upgradeAddress) {
        // The static AppUpdateUtils.downloadPath is set to the relative path apk/downApk, with
        // File.separator between the parts, before UpdateFragment.showUpdate is called.
        AppUpdateUtils.downloadPath = "apk" + File.separator + "downApk";
        getResources().getString(R.string.update_content_info);

        // The cast throws ClassCastException unless getContext() returns a FragmentActivity.
        UpdateFragment.showUpdate((FragmentActivity) getContext(), false, newestVersion, upgradeAddress, "school",
                upgradePrompt, "cn.callerio.school", null);
    }

    //绑定开关按钮
    private void bindSwitch(SwitchView switchView, final int key, final boolean isClosed) {
        // With isClosed true the stored flag means off, so the switch shows its inverse. For
        // example, a stored true shows the switch unchecked, and checking it later stores false.
        // With isClosed false the flag maps straight across. The listener applies the same
        // inversion, so display and storage agree in both directions.
        boolean isChecked = PrefernceUtils.getBoolean(key);
        if (isClosed) isChecked = !isChecked;
        switchView.setCheckedState(isChecked, false);
        switchView.setOnCheckedChangeListener((view, checked) -> PrefernceUtils.setBoolean(key, isClosed ? !checked : checked));
    }

    //判断是否在主进程
    private boolean isMainProcess() {

        // Returns true only when a running process has this pid and a name equal to the package
        // name, and a null process list also counts as main. For example, a process named with the
        // package plus a suffix such as ":push" fails the name test, and the method returns false.
        ActivityManager am = ((ActivityManager) getActivity().getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        if (processInfos == null)
            return true;
        String mainProcessName = getActivity().getPackageName();
        int myPid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }

    private void checkVersion() {
        // Each tap sends a new request, and the parsed UpdateVersion goes to handleVersion.
        RestApi.getApiService()
                .checkVersion()
                .compose(RxSchedulers.io_main())
                .subscribe(new RxActionSubscriber<>(this::handleVersion));
    }

    public static Fragment newInstance() {
        return new SettingFragment();
    }

    private void handleVersion(UpdateVersion versionInfo) {
        // An unsuccessful response is dropped with no toast or dialog.
        if (!versionInfo.isSuccess()) {
            return;
        }
        String upgradeAddress = versionInfo.getUpgrade_address();
        String newestVersion = versionInfo.getNewest_version();
        String upgradePrompt = versionInfo.getUpgrade_prompt();
        // Only an upgrade value of exactly "1" leads to the update dialog, and any other value,
        // such as "0", gives the up-to-date toast. getUpgrade() must not return null here, because
        // equals is called on it.
        if (!(versionInfo.getUpgrade()).equals("1")) {
            Toast.makeText(getActivity(), "当前已是最新版本", Toast.LENGTH_SHORT).show();
            return;
        }
        showUpdateDialog(newestVersion, upgradePrompt, upgradeAddress);
    }

    //注册uid
    private void onUidRegistered(HttpResponse response) {
        Logcat.i("请求uid注册");
        // Every value is read from the request parameters carried in response.params, and a key
        // with no mapping yields null.
        Map<String, String> requestParams = response.params;
        String userId = requestParams.get("uid");
        String deviceId = requestParams.get("device_id");
        String installId = requestParams.get("install_id");
        Loger.debug("初始化uid===>:" + userId);
        Logcat.i("记录uid:" + userId + " deviceId:" + deviceId + " installId:" + installId);
        // An empty or null uid ends the method here, so nothing is saved and MainActivity is not
        // restarted.
        if (TextUtils.isEmpty(userId)) {
            return;
        } else {//先记录保存下来
            //保存两份uid到新旧表
            DbHelper.saveConfig("uid", userId);
            SP2Util.putString("USER_ID", userId);
            String uid = "" + SP2Util.getStringOrNull("USER_ID");

            PrefernceUtils.setString(ConfigName.REGISTER_DEVICE_ID, deviceId);
            String token = requestParams.get("token");
            String tokenId = requestParams.get("token_id");

            SP2Util.putString("USER_TOKEN", token);
            SP2Util.putString("USER_TOKEN_ID", tokenId);

            // These log lines show only *** or an empty string, so the token values do not appear
            // in them.
            Logcat.i("token:" + (TextUtils.isEmpty(token) ? "" : "***"));
            Logcat.i("token_id:" + (TextUtils.isEmpty(tokenId) ? "" : "***"));
        }
        // This is reached only with a non-empty uid. MainActivity is started and the host activity
        // is finished, which leaves the settings screen.
        startActivity(new Intent(getActivity(), MainActivity.class));
        getActivity().finish();
    }

    //退出按钮点击
    private void onBackClick(View v) {
        getActivity().finish();
    }

    //推送消息点击
    private void onMessagePushClick(View view) {
        pushMessageSwitch.toggleState();
        debugClick.click();
    }

    //分享点击
    private void onShareFlowerClick(View view) {
        shareFlowerSwitch.toggleState();
    }

    //点击了确定后
    private void clearCache(View view) {
        ServerUtils.clearLocalData(false, this::showCacheClearedPrompt);
    }

    //清除缓存--弹出dialog,用户确定后,清除缓存
    private void onClearCacheClick(View view) {
        // The cache is cleared only from the SnackBar's ok action, which calls clearCache. That
        // method passes false and showCacheClearedPrompt to ServerUtils.clearLocalData.
        new SnackBar(getActivity(), App.getAppString(R.string.clear_cache_info), App.getAppString(R.string.ok), this::clearCache).show();
    }

    //用户信息点击
    private void onUserInfoClick(View v) {
        startActivity(new Intent(getActivity(), UserInfoActivity.class));
    }

    //微信朋友圈点击
    private void onWxShareClick(View v) {
        wxShareSwitch.toggleState();
    }

    //关于我们页面点击
    private void onAboutUsClick(View v) {
        Bundle args = new Bundle();
        String aboutTitle = App.getAppString(R.string.wx_setting_aboutus);
        args.putString("title", aboutTitle);
        // Built relative to NetWorkConfig's base, unlike the fixed privacy and agreement URLs in
        // onViewCreated.
        args.putString("url", NetWorkConfig.getFullUrl("/about/about.html"));
        MoreActivity.startFragmentClass(getActivity(), WebViewFragment.class, args);
    }

    //字体大小点击
    private void onFontClick(View v) {
        MoreActivity.startFragmentClass(getActivity(), SettingFontFragment.class, null);
    }

    //非wifi网络点击--选择非wifi
    private void onNotWifiChosen(String[] options, DialogInterface dialog, int which) {
        // which is the index of the chosen row, so the label and the stored option always match.
        // That stored index is what onNotWifiClick preselects the next time.
        notWifiText.setText(options[which]);//文本设置
        PrefernceUtils.setInt(ConfigName.NON_WIFI_TRAFFIC_OPTION, which);//配置文件写下which
        dialog.dismiss();//消失掉dialog
    }

    //非wifi网络点击--显示
    private void onNotWifiClick(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("非WIFI网络流量");
        final String[] networkOption = App.getAppStringArray(R.array.setting_not_wifi);
        // When nothing is stored yet, row 1 of setting_not_wifi is preselected.
        int checkItem = PrefernceUtils.getInt(ConfigName.NON_WIFI_TRAFFIC_OPTION, 1);
        builder.setSingleChoiceItems(networkOption, checkItem, (dialog, which) -> onNotWifiChosen(networkOption, dialog, which));
        builder.show();
    }


    //检查新版本--点击
    private void onCheckNewClick(View v) {
        //检查新版本
        checkVersion();
    }


    public void logout() {
        // The request uses the action name third_login_out. Only onSuccess changes local state,
        // and onFail does nothing, so a failed logout leaves the user logged in locally.
        HttpManager.requestWithOkHttp(this, "third_login_out", new HttpManager.ResponseListener() {
            @Override
            public void onSuccess(boolean allSuccess, int code, String msg) {
                ToastUtils.showCustomToast("退出成功");
                // The order matters here. Login state and the SP2Util prefs are cleared first, and
                // then registerUser runs. registerUser sends a request only when SP2Util holds no
                // USER_ID.
                App.clearLoginState();
                PrefernceUtils.setBoolean(ConfigName.LOGGED_OUT, true);
                SP2Util.clearPrefs();
                registerUser();
            }

            @Override
            public void onFail(boolean httpFail, Exception e) {

            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // titleBar and the other @ID views are already bound at this point, because onCreateView
        // runs before onActivityCreated and calls ViewHelper.init.
        titleBar.setBackListener(this::onBackClick);
        titleBar.setTitle(R.string.setting_center);
        versionText.setText(PackageUtils.getVersionName());

        //绑定按钮到本地文件
        bindSwitch(pushMessageSwitch, 0, true);
        bindSwitch(shareFlowerSwitch, ConfigName.SHARE_FLOWER_DISABLED, true);
        bindSwitch(wxShareSwitch, 43, true);
        debugClick = new NClick(5, 1000) {
            @Override
            protected void onValidClick(Object[] args) {
                MoreActivity.startFragmentClass(getActivity(), DebugListFragment.class, null);
            }
        };
    }


    public void registerUser() {
        // A request goes out only when no USER_ID is stored. If one is present, the method does
        // nothing.
        String storedUserId = SP2Util.getStringOrNull("USER_ID");
        Loger.info("初始化uid:" + storedUserId);
        if (TextUtils.isEmpty(storedUserId)) {
            final String device_id = App.getAppDeviceId();
            final String macAddress = DeviceUtils.getMacAddress();
            // The screen size is truncated to ints and joined with an x. For example, 1080.0 and
            // 2340.0 give 1080x2340.
            String resolution = ((int) App.screenWidth) + "x" + ((int) App.screenHeight);
            Logcat.i("请求uid注册");
            Loger.debug("初始化device_id===>:" + device_id);
            // onUidRegistered handles success. device_id fills two of the positional arguments,
            // followed by the MAC address, the resolution and Build.BRAND.
            RxHttp.call("register_user", this::onUidRegistered, (errorHappen, e) -> {
                Logcat.i("请求uid失败:" + App.getAppUserId());
                // A warning is recorded only when errorHappen is true, and a null exception is
                // logged as No message.
                if (errorHappen) {
                    //同步用户id失败
                    //得到同步用户id失败的原因
                    ExceptionUtils.logWarning("同步用户id失败:" + (e == null ? "No message" : e.getMessage()), "同步用户id失败");
                }
            }, device_id, device_id, macAddress, resolution, Build.BRAND);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ViewHelper.init fills the @ID fields from the inflated root. onViewCreated,
        // onActivityCreated and onResume all depend on it running first.
        View root = inflater.inflate(R.layout.fragment_setting, container, false);
        ViewHelper.init(this, root);
        return root;
    }

    @Override
    public void onDetach() {
        App.getAppContext();
        // A stored true under key 0 means the push switch was shown off, because bindSwitch
        // inverts it, so push is disabled. Otherwise push is enabled, but only when isMainProcess
        // reports the main process.
        if (PrefernceUtils.getBoolean(0)) {
            UmengManager.getInstance().disablePush();
            Loger.log(this, "解除友盟推送服务");
        } else if (isMainProcess()) {
            Loger.log(this, "初始化小米推送服务");
            Loger.log(this, "初始化友盟推送服务");
            UmengManager.getInstance().enablePush();
        }
        BusProvider.post(new ImageModeChangeEvent(2000));
        // The event is posted before super.onDetach runs.
        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Read on every onResume call, so the label follows key 10 after it changes. The stored
        // index must be within font_size_option, or the array lookup throws.
        int fontSizeIndex = PrefernceUtils.getInt(ConfigName.FONT_SIZE, 0);//获取字体
        String[] fonts = App.getAppStringArray(R.array.font_size_option);

        fontText.setText(fonts[fontSizeIndex]);//设置字体属性
    }

    /**
     * A LoginOutEvent hides the user block, the same result as the logged-out branch of
     * onViewCreated.
     */
    @Subscribe//登陆退出事件
    public void onLoginOutEvent(LoginOutEvent event) {
        userInfoLayout.setVisibility(View.GONE);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Tapping this row starts the logout request at once, with no confirmation dialog.
        loginOutLayout = view.findViewById(R.id.tv_login_out);
        loginOutLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logout();
            }
        });
        privacyPolicyText = view.findViewById(R.id.tv_scrent);//隐私政策
        userAgreementText = view.findViewById(R.id.tv_scrent1);//用户协议
        accountLayout = view.findViewById(R.id.ll_account);//绑定手机号

        accountLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), AccountActivity.class);
                startActivity(intent);
            }
        });
        deleteAccountLayout = view.findViewById(R.id.ll_delete);//注销账号

        deleteAccountLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The host activity is finished right after LogoutActivity starts, so it is not
                // left behind on the back stack.
                startActivity(new Intent(getActivity(), LogoutActivity.class));
                getActivity().finish();
            }
        });
        privacyPolicyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both policy rows open WebScrentActivity, passing a fixed address and title
                // through the url and title extras.
                Intent intent = new Intent(getContext(), WebScrentActivity.class);
                intent.putExtra("url", "http://app.school.example/about/privacy.html");
                intent.putExtra("title", "隐私政策");
                startActivity(intent);
            }
        });
        userAgreementText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), WebScrentActivity.class);
                intent.putExtra("url", "https://app.school.example/about/user_service_agreement.html");
                intent.putExtra("title", "用户协议");
                startActivity(intent);
            }
        });
        // The click listeners sit on the row containers, and each handler toggles the switch
        // inside its row.
        view.findViewById(R.id.rl_message_push)
                .setOnClickListener(this::onMessagePushClick);//推送消息--点击事件

        view.findViewById(R.id.rl_share_flower)
                .setOnClickListener(this::onShareFlowerClick);

        view.findViewById(R.id.rl_wx_share)
                .setOnClickListener(this::onWxShareClick);

        view.findViewById(R.id.rl_setting_item_aboutus)
                .setOnClickListener(this::onAboutUsClick);

        view.findViewById(R.id.rl_setting_font)
                .setOnClickListener(this::onFontClick);

        view.findViewById(R.id.rl_setting_not_wifi)
                .setOnClickListener(this::onNotWifiClick);

        view.findViewById(R.id.rl_setting_checknew)//检查新版本
                .setOnClickListener(this::onCheckNewClick);
        view.findViewById(R.id.rl_setting_checknew1)//清除数据
                .setOnClickListener(this::showClearDataResult);
        view.findViewById(R.id.tv_clear_cache)
                .setOnClickListener(this::onClearCacheClick);

        // When DEBUG_LIST_ENABLED is set, the debug list is embedded in ll_container_debug as a
        // child fragment. replace keeps at most one fragment in that container, even when the view
        // is recreated.
        if (PrefernceUtils.getBoolean(ConfigName.DEBUG_LIST_ENABLED))//启动debug
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.ll_container_debug, DebugListFragment.newInstance(true))
                    .commit();

        // When logged in, the avatar, the nickname and "ID:" plus the uid fill the user block, and
        // tapping it opens UserInfoActivity. Otherwise the block is hidden. The result of
        // getUserInfo is used without a null check, so it must not be null whenever isUserLoggedIn
        // returns true.
        if (App.isUserLoggedIn()) {
            UserInfo userInfo = App.getUserInfo();//获取用户信息
            ImageLoaderHelper.getInstance().displayCircleImage(coverImage, userInfo.avatar);
            nameText.setText(userInfo.nickname);
            nameInfoText.setText("ID:" + userInfo.uid);
            userInfoLayout.setOnClickListener(this::onUserInfoClick);
            userInfoLayout.setVisibility(View.VISIBLE);
        } else {
            userInfoLayout.setVisibility(View.GONE);
        }
    }
}
