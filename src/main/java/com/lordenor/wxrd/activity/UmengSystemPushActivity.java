/*
 * Turns clicks on system push notifications into in-app actions. The notification's "body" extra
 * is parsed as key-value pairs twice, first to reach the inner body and then its "custom" field.
 * Gson reads that field as a PushAction, which UmengNotificationHandler dispatches.
 */
package com.lordenor.wxrd.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.callerio.core.control.logcat.Logcat;
import cn.callerio.league.model.PushAction;
import cn.callerio.school.R;

import com.google.gson.Gson;
import com.umeng.message.UmengNotifyClickActivity;
import com.lordenor.wxrd.receive.UmengNotificationHandler;
import com.lordenor.wxrd.util.JsonUtils;

import java.util.Map;

public class UmengSystemPushActivity extends UmengNotifyClickActivity {

    private static String TAG = UmengSystemPushActivity.class.getName();

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.fragment_splash);
    }

    @Override
    public void onMessage(Intent intent) {
        super.onMessage(intent);
        String message = intent.getStringExtra("body");
        // A missing or empty inner body or custom value stops the chain, and nothing is
        // dispatched.
        Map<String, String> map = JsonUtils.parseParams(message);
        String body = map.get("body");
        if (!TextUtils.isEmpty(body)) {
            Logcat.tag(TAG).debug("message body1 %s ", body);
            map = JsonUtils.parseParams(body);
            body = map.get("custom");
            if (!TextUtils.isEmpty(body)) {
                UmengNotificationHandler.dispatchPushAction(this, new Gson().fromJson(body, PushAction.class));
            }
        }
    }
}
