/*
 * Defines the contract that each platform login and share implementation fills in: authorize,
 * account binding, user-info request, listener wiring and share. T is the result type handed to
 * AuthListener.
 */
package com.lordenor.wxrd.share;

import android.app.Activity;
import android.content.Context;

import cn.callerio.school.App;

import com.lordenor.wxrd.network.HttpManager;
import com.lordenor.wxrd.share.listener.AuthListener;

import rx.functions.Action0;

public abstract class BaseAuthorize<T> {

    protected String mKey;
    protected Context mContext;

    /**
     * AuthorizeManager builds subclasses by reflection through this (Activity, String) signature.
     * mContext holds the application context, not the passed activity.
     */
    public BaseAuthorize(Activity act, String key) {
        mKey = key;
        mContext = App.getAppContext();
    }

    /**
     * This constructor leaves mKey and mContext null.
     */
    public BaseAuthorize(Activity act) {

    }

    /**
     * 发起授权
     */
    public abstract void authorize(Activity context);

    /**
     * 绑定第三方账号
     *
     * @param context
     * @param args
     */
    public abstract void bindAccount(Activity context, Object... args);

    /**
     * 移除这些回调监听器
     */
    public abstract void removeAllListener();

    /**
     * 发起请求三方用户信息请求数据接口
     */
    public abstract void requestUserInfo(Activity activity, Object... args);

    /**
     * 设置授权的监听器
     */
    public abstract void setAuthListener(AuthListener<T> authListener);

    /**
     * 授权成功之后，请求第三方登录接口的监听器
     */
    public abstract void setRequestListener(HttpManager.ResponseParamsListener listener);


    /**
     * 发起分享
     */
    public abstract void share(Activity context, int shareWay, ShareInfo shareInfo, Runnable runnable,Action0 cancel);
}
