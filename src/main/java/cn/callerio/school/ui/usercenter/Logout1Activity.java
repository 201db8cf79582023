/*
 * Second step of account cancellation. It shows either the confirm panel or a blocking
 * explanation, chosen from the error_code extra. With the agreement box ticked, the logout button
 * calls clearInfo. On success it clears local prefs, stored user info and login state, posts
 * LoginOutEvent, then registers the device for a new user id. Registration saves the returned uid
 * and tokens, opens MainActivity and finishes this screen.
 */
package cn.callerio.school.ui.usercenter;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import cn.callerio.bean.LogoutBean;
import cn.callerio.core.control.logcat.Logcat;
import cn.callerio.core.control.preference.preference.PrefernceUtils;
import com.lordenor.wxrd.preference.preference.ConfigName;
import cn.callerio.news.net.RestApi;
import cn.callerio.news.net.RxActionSubscriber;
import cn.callerio.news.net.RxSchedulers;
import cn.callerio.news.utils.SP2Util;
import cn.callerio.school.App;
import cn.callerio.school.R;

import com.lordenor.wxrd.activity.MainActivity;
import com.lordenor.wxrd.activity.MyActivity;
import com.lordenor.wxrd.db.DbHelper;
import com.lordenor.wxrd.event.LoginOutEvent;
import com.lordenor.wxrd.provider.BusProvider;
import com.lordenor.wxrd.rxhttp.HttpResponse;
import com.lordenor.wxrd.rxhttp.RxHttp;
import com.lordenor.wxrd.util.DeviceUtils;
import com.lordenor.wxrd.util.ExceptionUtils;
import com.lordenor.wxrd.util.Loger;
import com.lordenor.wxrd.widget.TitleBar;

import java.util.Map;

public class Logout1Activity extends MyActivity implements View.OnClickListener {
    
    private TitleBar titleBar;
    
    private LinearLayout unLogoutLayout; //不符合注销条件的layout
    private LinearLayout logoutLayout; //可以注销的layout
    
    private TextView titleText;
    private TextView contentText;
    
    private CheckBox agreeCheckBox;
    
    private Button logoutButton;
    private Button cancelButton;
    
    /**
     * Code passed in by LogoutActivity; it may be null when that screen received an unlisted code.
     */
    private String errorCode;
    
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.activity_log_out);
        
        errorCode = getIntent().getStringExtra("error_code");
        
        initViews();
    }
    
    private void initViews() {
        titleBar = findViewById(R.id.titlebar_container);
        titleBar.setBackListener(this::onBackClick);
        titleBar.setTitle("注销示例APP服务");
        
        unLogoutLayout = findViewById(R.id.ll_un_logout);
        logoutLayout = findViewById(R.id.ll_logout);
        
        titleText = findViewById(R.id.tv_title);
        contentText = findViewById(R.id.tv_content);
        
        // "600060" shows the logout panel. Any other value, including null, hides it and shows
        // unLogoutLayout. "600061" and "600062" set their own title and text; any other value
        // keeps the layout's default texts.
        if ("600060".equals(errorCode)){
            
            logoutLayout.setVisibility(View.VISIBLE);
            
        }else {
            
            logoutLayout.setVisibility(View.GONE);
            unLogoutLayout.setVisibility(View.VISIBLE);
            
            if ("600061".equals(errorCode)) {
                
                titleText.setText("团队信息尚未删除");
                contentText.setText("请先退出团队，再申请注销示例APP账号");
                
            } else if ("600062".equals(errorCode)) {
                
                titleText.setText("活动尚未结束");
                contentText.setText("请活动结束后，再申请注销示例APP账号");
            }
        }
        
        agreeCheckBox = findViewById(R.id.checkbox);
        logoutButton = findViewById(R.id.bt_logout);
        cancelButton = findViewById(R.id.bt_logout_cancel);
        
        // Both buttons are wired in either branch, even when the logout panel is hidden.
        logoutButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        
    }
    
    private void onBackClick(View view) {
        finish();
    }
    
    /**
     * Sends the app device id to clearInfo; this call gives only a success handler.
     */
    private void requestLogout() {
        String deviceId = App.getAppDeviceId();
        RestApi.getApiService().clearInfo(deviceId).compose(RxSchedulers.io_main()).subscribe(new RxActionSubscriber<>(items -> onLogoutSuccess(items)));
    }
    
    private void onLogoutSuccess(LogoutBean logoutBean) {
        Toast.makeText(hostContext, "注销成功", Toast.LENGTH_SHORT).show();
        // registerUserIfNeeded returns early while SP2Util still holds a USER_ID, so this clear
        // has to come before resetAndRegister for a new id to be requested.
        SP2Util.clearPrefs();
        
        PrefernceUtils.setString(ConfigName.USER_INFO, null);
        BusProvider.post(new LoginOutEvent());
        App.clearLoginState();
        resetAndRegister();
    }
    
    public void resetAndRegister(){
       registerUserIfNeeded();
    }
    
    /**
     * Does nothing when a user id is already stored. Otherwise it registers the device and hands
     * the response to onRegisterSuccess.
     */
    public void registerUserIfNeeded() {
        
        String storedUserId = SP2Util.getString("USER_ID");
        Loger.info("初始化uid:" + storedUserId);
        
        if (!TextUtils.isEmpty(storedUserId)) {
            return;
        }
        
        String device_id = App.getAppDeviceId();
        String macAddress = DeviceUtils.getMacAddress();
        // The casts drop fractions, so a screen of 1080.0 by 1920.0 gives "1080x1920".
        String device_info = (int) App.screenWidth + "x" + (int) App.screenHeight;
        
        Logcat.i("请求uid注册");
        Loger.debug("初始化device_id===>:" + device_id);
        
        // Arguments go in order: device id twice, MAC address, screen size and Build.BRAND.
        RxHttp.call("register_user", response -> {
            onRegisterSuccess(response);
        }, (offline, e) -> {
            Logcat.i("请求uid失败:" + App.getAppUserId());
            // Only offline failures are reported as warnings; other failures just log a line.
            if (offline) {
                ExceptionUtils.logWarning("同步用户id失败:" + (e == null ? "No message" : e.getMessage()), "同步用户id失败");
            }
        }, device_id, device_id, macAddress, device_info, Build.BRAND);
    }
    
    private void onRegisterSuccess(HttpResponse result) {
        
        Logcat.i("请求uid注册");
        
        Map<String, String> params = result.params;
        
        String uid = params.get("uid");
        String device_id = params.get("device_id");
        String install_id = params.get("install_id");
        Loger.debug("初始化uid===>:" + uid);
        Logcat.i("记录uid:" + uid + " deviceId:" + device_id + " installId:" + install_id);
        
        // With an empty uid nothing is saved, and the screen stays open.
        if (!TextUtils.isEmpty(uid)) {
            DbHelper.saveConfig("uid", uid);
            SP2Util.putString("USER_ID", uid);
            String cachedUid = SP2Util.getString("USER_ID") + "";
            // Also stores the device id returned by registration.
            PrefernceUtils.setString(ConfigName.REGISTER_DEVICE_ID, device_id);

            String token = params.get("token");
            String token_id = params.get("token_id");
            SP2Util.putString("USER_TOKEN", token);
            SP2Util.putString("USER_TOKEN_ID", token_id);
            // the token itself is a secret, only log whether one was received
            Logcat.i("token:" + (TextUtils.isEmpty(token) ? "empty" : "***"));
            Logcat.i("token_id:" + token_id);
            // MainActivity opens only after the uid and tokens are saved.
            startActivity(new Intent(Logout1Activity.this, MainActivity.class));
            finish();
        }
    }
    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_logout:
                
                // clearInfo is called only when the agreement box is ticked; otherwise a toast
                // asks the user to accept the agreement.
                if (agreeCheckBox.isChecked()) {
                    requestLogout();
                } else {
                    Toast.makeText(hostContext, "请您勾选已知晓并接受注销协议，才能进行注销", Toast.LENGTH_SHORT).show();
                }
                
                break;
            case R.id.bt_logout_cancel:
                finish();
                break;
        }
    }
    
}
