/*
 * Keeps the user's settings flags and stores them as JSON in preferences under
 * ConfigName.USER_CONFIG. getConfig returns the object cached by saveConfig when there is one.
 * Otherwise it parses the stored JSON, falling back to a fresh default object when the string is
 * empty or cannot be parsed.
 */
package com.lordenor.wxrd.bean;

import android.text.TextUtils;

import cn.callerio.core.control.preference.preference.PrefernceUtils;
import com.lordenor.wxrd.preference.preference.ConfigName;

import com.google.gson.Gson;
import com.lordenor.wxrd.util.JsonUtils;
import com.lordenor.wxrd.util.RunUtils;

/**
 * 用户配置类
 */
public class UserConfig {


    /**
     * 验证码图片图片验证是否开启，0：不开，1：开
     */
    public int bind_mobile_pic_open = 1;
    //提现方式是否开启，0：不开，1：开
    public int withdrawal_check_open = 1;

    //安全中心 验证码短信类型 0：普通短信，1：语音短信
    public int bind_mobile_sms_type = 0;


    public UserConfig() {
        bind_mobile_pic_open = 1;
        withdrawal_check_open = 1;
    }

    public boolean isImgCheck() {
        return bind_mobile_pic_open == 1;
    }

    public boolean isWithdrawalCheckOpen() {
        return withdrawal_check_open == 1;
    }

    /**
     * @return true语音 false短信
     */
    public boolean isSafeSmsCheck() {
        return bind_mobile_sms_type == 1;
    }

    private static UserConfig mUserConfig;

    public static UserConfig getConfig() {
        // A parsed value is not kept in mUserConfig, so until saveConfig runs, each call reads and
        // parses the preference again and returns a new object.
        if (mUserConfig != null)
            return mUserConfig;
        String string = PrefernceUtils.getString(ConfigName.USER_CONFIG);
        if (TextUtils.isEmpty(string)) {
            return new UserConfig();
        }
        UserConfig data = JsonUtils.parseObject(string, UserConfig.class);
        return data == null ? new UserConfig() : data;
    }

    public static void saveConfig(UserConfig config) {
        // Null clears the stored JSON but leaves any cached instance, which getConfig keeps
        // returning.
        if (config == null) {
            PrefernceUtils.setString(ConfigName.USER_CONFIG, "");
            return;
        }
        mUserConfig = config;
        RunUtils.run(() -> PrefernceUtils.setString(ConfigName.USER_CONFIG, new Gson().toJson(config)));
    }

}
