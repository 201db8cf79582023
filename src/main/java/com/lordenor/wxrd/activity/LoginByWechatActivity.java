package com.lordenor.wxrd.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.callerio.news.helper.WeixinLoginHelper;
import cn.callerio.school.R;
import cn.callerio.school.ui.login.LoginByPhoneActivity;

import com.lordenor.wxrd.share.config.ShareConstants;
import com.lordenor.wxrd.util.ToastUtils;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Login screen that callers open when a login is needed (LoginHelper, App on a lost session,
 * TokenInterceptor). Signing in with WeChat needs the WeChat app: without it the screen says so
 * and leaves the phone login, which is always offered. A completed WeChat login sets result 1 and
 * finishes (WeixinLoginHelper); the phone login goes on to the main screen by itself.
 */
public class LoginByWechatActivity extends MyActivity {

    private TextView wechatHint;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_by_wechat);
        wechatHint = findViewById(R.id.tv_wechat_hint);
        findViewById(R.id.tv_close).setOnClickListener(v -> finish());
        findViewById(R.id.btn_wechat_login).setOnClickListener(this::onWechatLoginClick);
        findViewById(R.id.tv_phone_login).setOnClickListener(this::onPhoneLoginClick);
        wechatHint.setVisibility(isWechatInstalled() ? View.GONE : View.VISIBLE);
    }

    private boolean isWechatInstalled() {
        IWXAPI api = WXAPIFactory.createWXAPI(getApplicationContext(), ShareConstants.DEFAULT_WX_ID, true);
        return api.isWXAppInstalled();
    }

    private void onWechatLoginClick(View v) {
        if (!isWechatInstalled()) {
            wechatHint.setVisibility(View.VISIBLE);
            ToastUtils.showToastRes(R.string.wechat_client_inavailable);
            return;
        }
        new WeixinLoginHelper(this).login();
    }

    private void onPhoneLoginClick(View v) {
        startActivity(new Intent(this, LoginByPhoneActivity.class));
        finish();
    }
}
