/*
 * Wraps the Umeng PushAgent behind a lazily created singleton. Each method gets PushAgent for the
 * application context and starts one asynchronous call: adding or deleting tags, enabling or
 * disabling push, or setting or deleting an alias. Results are only logged or dropped. The alias
 * value is the logged-in user's uid when it is present and the device id otherwise.
 * PrefernceUtils.getBoolean(0, true) chooses the action: refreshAlias adds the alias when it is
 * true and removes it when it is false, and addAlias and removeAlias each return early unless the
 * flag matches them.
 */
package com.lordenor.wxrd.util;

import android.text.TextUtils;

import cn.callerio.core.control.logcat.Logcat;
import cn.callerio.core.control.preference.preference.PrefernceUtils;
import cn.callerio.school.App;

import com.umeng.message.IUmengCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.common.inter.ITagManager;
import com.umeng.message.tag.TagManager;

/**
 * 推送管理类
 */

public class UmengManager {
    /**
     * 别名类型
     */
    private static String[] platforms = { "PRIVATE", "SINA_WEIBO",
            "BAIDU", "KAIXIN", "QQ", "RENREN", "TENCENT_WEIBO", "WEIXIN"};
    /**
     * Tag for every Logcat entry this class writes.
     */
    private static final String TAG = "UmengManager";

    /**
     * 获取推送管理器单例
     */
    public static UmengManager getInstance() {
        // SingletonHolder is initialised on the first call, so INSTANCE is created lazily, and JVM
        // class initialisation makes that creation thread-safe.
        return SingletonHolder.INSTANCE;
    }

    /**
     * 添加Tags
     */
    public void addTags(String... tags) {
        PushAgent pushAgent = PushAgent.getInstance(App.getAppContext());
        TagManager tagManager = pushAgent.getTagManager();
        // The callback body is empty, so the outcome of adding tags is not observed.
        tagManager.addTags(new TagManager.TCallBack() {
            @Override
            public void onMessage(final boolean isSuccess, final ITagManager.Result result) {
            }
        }, tags);
    }

    /**
     * 删除Tags
     *
     * @param tags 要删除的标签
     */
    public void removeTags(String... tags) {
        PushAgent pushAgent = PushAgent.getInstance(App.getAppContext());
        TagManager tagManager = pushAgent.getTagManager();
        tagManager.deleteTags(new TagManager.TCallBack() {
            @Override
            public void onMessage(final boolean isSuccess, final ITagManager.Result result) {
                String info = "isSuccess:" + isSuccess;
            }
        }, tags);
    }

    public void disablePush() {
        PushAgent pushAgent = PushAgent.getInstance(App.getAppContext());
        // Disabling is asynchronous; success and failure only produce log lines.
        pushAgent.disable(new IUmengCallback() {
            @Override
            public void onSuccess() {
                Logcat.tag(TAG).log("disablePush onSuccess");
            }

            @Override
            public void onFailure(final String s, final String s1) {
                Logcat.tag(TAG).logFormat("disablePush onFailure %s %s ", s, s1);
            }
        });
    }

    public void enablePush() {
        PushAgent pushAgent = PushAgent.getInstance(App.getAppContext());
        pushAgent.enable(new IUmengCallback() {
            @Override
            public void onSuccess() {
                Logcat.tag(TAG).log("enablePush onSuccess");
            }

            @Override
            public void onFailure(final String s, final String s1) {
                Logcat.tag(TAG).logFormat("enablePush onFailure %s %s ", s, s1);
            }
        });
    }

    /**
     * 添加别名
     */
    public void addAlias() {
        // Runs only when the stored flag is true, which is also its default.
        if (PrefernceUtils.getBoolean(0, true)) {
            // Uses the uid only when user info exists and its uid is non-empty; otherwise it falls
            // back to App.getAppDeviceId().
            String alias = (App.getUserInfo() != null && !TextUtils.isEmpty(App.getUserInfo().uid)) ? App.getUserInfo().uid : App.getAppDeviceId();
            Logcat.tag(TAG).logFormat("Alias id %S",alias);
            PushAgent pushAgent = PushAgent.getInstance(App.getAppContext());
            // Registers the alias with the type "uid"; the callback only logs the SDK's message.
            pushAgent.setAlias(alias, "uid", (isSuccess, message) -> Logcat.tag(TAG).logFormat("add Alias--> %s", message));
        }
    }

    /**
     * 清除别名
     */
    public void removeAlias() {
        // The opposite of addAlias: this runs only when the stored flag is false.
        if (!PrefernceUtils.getBoolean(0, true)) {
            String alias = (App.getUserInfo() != null && !TextUtils.isEmpty(App.getUserInfo().uid)) ? App.getUserInfo().uid : App.getAppDeviceId();
            // The catch covers exceptions thrown while making the call, not failures reported
            // later through the callback.
            try {
                Logcat.tag(TAG).logFormat("Alias id %S",alias);
                PushAgent pushAgent = PushAgent.getInstance(App.getAppContext());
                // platforms[0] is "PRIVATE", so that string is sent as the alias type for the
                // deletion.
                pushAgent.deleteAlias(alias, platforms[0], (isSuccess, message) -> Logcat.tag(TAG).log("removeAlias -->  " + message));
            } catch (Exception exception) {
                Logcat.tag(TAG).logError(exception, "removeAlias --> false");
            }
        }
    }

    /**
     * 刷新别名
     */
   public void refreshAlias() {
        // Reads the same flag as addAlias and removeAlias, so exactly one of them goes past its
        // guard. getInstance() returns this same singleton.
        if (PrefernceUtils.getBoolean(0, true)) {
            getInstance().addAlias();
        } else {
            getInstance().removeAlias();
        }
    }

    private static class SingletonHolder {
        private static final UmengManager INSTANCE = new UmengManager();
    }
}
