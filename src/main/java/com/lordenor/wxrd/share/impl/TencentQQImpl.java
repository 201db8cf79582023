/*
 * Implements the steps after QQ login, and QQ sharing, on top of the Tencent SDK. SDK results come
 * back through qqAuthListener, which onActivityResult feeds and which forwards to the listener
 * given in setAuthListener. bindAccount fetches the QQ profile from the app server and then calls
 * the server's third-party login, handing the result to the listener set with setRequestListener.
 * share picks one of four SDK share forms from shareWay. Each form rebuilds mTencent if it is null
 * and prints any SDK exception instead of throwing it.
 */
package com.lordenor.wxrd.share.impl;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.callerio.core.control.preference.preference.PrefernceUtils;
import com.lordenor.wxrd.preference.preference.ConfigName;
import cn.callerio.school.App;
import cn.callerio.school.R;

import com.tencent.tauth.Tencent;
import com.lordenor.wxrd.network.HttpManager;
import com.lordenor.wxrd.network.NetWorkConfig;
import com.lordenor.wxrd.share.BaseAuthorize;
import com.lordenor.wxrd.share.QQAuthInfo;
import com.lordenor.wxrd.share.ShareInfo;
import com.lordenor.wxrd.share.listener.AuthListener;
import com.lordenor.wxrd.share.listener.QQAuthListener;
import com.lordenor.wxrd.util.FileUtils;
import com.lordenor.wxrd.util.JsonUtils;
import com.lordenor.wxrd.util.Loger;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

import org.json.JSONObject;

import rx.functions.Action0;

public class TencentQQImpl extends BaseAuthorize<JSONObject> {

    public static final String TENCENT_ID = "YOUR_QQ_APP_ID";
    /**
     * The constructor creates this with the key as the SDK app id.
     */
    private Tencent mTencent;
    private AuthListener mListener;
    private HttpManager.ResponseParamsListener mRequestListener;
    private QQAuthListener qqAuthListener;

    public TencentQQImpl(Activity act, String key) {
        super(act, key);
        // mListener is still null at this point; setAuthListener later gives qqAuthListener the
        // real listener.
        qqAuthListener = new QQAuthListener(mListener);
        mTencent = Tencent.createInstance(key, mContext);
    }

    @Override
    public void authorize(Activity context) {
    }

    @Override
    public void bindAccount(Activity context, Object... args) {
        // Takes the same args as requestUserInfo.
        requestUserInfo(context, args);
    }

    /*
     * 根据分享类型返回默认图片地址
     */
    public String getDefaultImg(ShareInfo shareInfo) {
        // Type 4 gets the first default image and any other type gets the second.
        return 4 == shareInfo.type ?
                "https://res.app.example/201801_30_306_5a70099864e7e.png" :
                "https://res.app.example/201801_30_30s_5a700998294ba.png";
    }

    /**
     * 将 QQ SDK 的回调结果转交给 qqAuthListener
     *
     * @param requestCode
     * @param resultCode
     * @param data
     *
     * */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only these four request codes are forwarded to the SDK; this method ignores any other
        // result.
        if (requestCode == 11101 ||
                requestCode == 10103 ||
                requestCode == 10102 ||
                requestCode == 10104) {
            Tencent.onActivityResultData(requestCode, resultCode, data, qqAuthListener);
        }
    }

    @Override
    public void removeAllListener() {
        // The link inside qqAuthListener is cleared before the field is dropped, so an SDK
        // callback that still holds qqAuthListener no longer reaches the old listener.
        mListener = null;
        mRequestListener = null;
        qqAuthListener.setmListener(null);
        qqAuthListener = null;
    }

    @Override
    public void requestUserInfo(final Activity activity, final Object... args) {
        // args must hold at least four entries: index 0 is the token, 2 the openid and 3 the login
        // type, which may be any object and is turned into text. Index 1 is not read here, but the
        // whole array is still sent with the user-info request.
        final String token = (String) args[0];
        final String openId = (String) args[2];
        final String useType = args[3].toString();
        HttpManager.requestWithParams(this, "qq_user_info", new HttpManager.ResponseParamsListener() {
            @Override
            public void onSuccess(boolean success, int responseCode, Map<String, String> params,
                                  String content) {
                // A null activity ends the chain without telling mRequestListener, and so does an
                // empty body or a body that does not parse.
                if (activity == null) {
                    return;
                }
                if (!TextUtils.isEmpty(content)) {
                    QQAuthInfo authInfo = JsonUtils.parseObject(content, QQAuthInfo.class);
                    if (authInfo != null) {
                        Loger.d("QQ请求用户信息成功,开始第三方登录请求:" + authInfo.nickname);
                        // The nickname is saved whether or not the login request that follows
                        // succeeds.
                        PrefernceUtils.setString(ConfigName.USER_NICKNAME, authInfo.nickname);
                        // In the second step, the server login receives the login type, "1", the
                        // nickname, the avatar url, the gender code from getGender, the openid and
                        // the token, in that order. Its outcome goes straight to mRequestListener.
                        HttpManager.requestWithParams(null, "third_login", new HttpManager.ResponseParamsListener() {
                                    @Override
                                    public void onSuccess(boolean success, int responseCode, Map<String,
                                            String> params, String content) {
                                        if (mRequestListener != null) {
                                            mRequestListener.onSuccess(success, responseCode, params, content);
                                        }
                                    }

                                    @Override
                                    public void onFail(boolean noNetwork, Exception e) {
                                        if (mRequestListener != null) {
                                            mRequestListener.onFail(noNetwork, e);
                                        }
                                    }
                                }, useType, "1", authInfo.nickname,
                                authInfo.figureurl_qq_2,
                                authInfo.getGender(), openId,
                                token);
                    }
                }
            }

            // A failed user-info request is reported to mRequestListener.
            @Override
            public void onFail(boolean noNetwork, Exception e) {
                if (mRequestListener != null) {
                    mRequestListener.onFail(noNetwork, e);
                }
            }
        }, args);
    }

    @Override
    public void setAuthListener(AuthListener authLoginListener) {
        // Both are set: mListener for this object and qqAuthListener for SDK callbacks.
        mListener = authLoginListener;
        qqAuthListener.setmListener(authLoginListener);
    }

    @Override
    public void setRequestListener(HttpManager.ResponseParamsListener listener) {
        mRequestListener = listener;
    }

    @Override
    public void share(Activity context, int shareWay, ShareInfo shareInfo, Runnable runnable, Action0 cancel) {

        // 10 shares an image to QQ, 9 an image to QZone, 4 a link to QZone and 5 a link to QQ. Any
        // other value does nothing.
        switch (shareWay) {
            case 10:
                shareOnlyImageOnQQ(context, shareInfo);
                break;
            case 9:
                shareOnlyImageOnQZone(context, shareInfo);
                break;

            case 4:
                shareToQzone(context, shareInfo);
                break;
            case 5:
                shareToQQ(context, shareInfo);
                break;
        }
    }

    private void shareToQQ(Activity shareActivity, ShareInfo shareInfo) {
        Bundle shareBundle = new Bundle();
        shareBundle.putInt("req_type", 1);
        shareBundle.putString("title", shareInfo.title);
        // An empty description falls back to the app's wx_share_des string, and an empty thumb
        // falls back to getDefaultImg.
        shareBundle.putString("summary", TextUtils.isEmpty(shareInfo.description) ? App.getAppString(R.string.wx_share_des) : shareInfo.description);
        shareBundle.putString("targetUrl", shareInfo.url);
        shareBundle.putString("imageUrl", TextUtils.isEmpty(shareInfo.thumb) ? getDefaultImg(shareInfo) : shareInfo.thumb);
        shareBundle.putInt("cflag", 2);

        // If mTencent is null, it is rebuilt from mKey with the application context.
        if (mTencent == null) {
            mTencent = Tencent.createInstance(mKey, App.getAppContext());
        }
        try {
            // An exception from the SDK is printed and not rethrown.
            mTencent.shareToQQ(shareActivity, shareBundle, qqAuthListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void shareToQzone(Activity shareActivity, ShareInfo shareInfo) {
        Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", shareInfo.title);
        params.putString("summary", TextUtils.isEmpty(shareInfo.description) ? App.getAppString(R.string.wx_share_des) : shareInfo.description);
        params.putString("targetUrl", shareInfo.url);
        // QZone takes image urls as a list, here of one entry, unlike the single string used for
        // QQ.
        ArrayList<String> arr = new ArrayList<>();
        arr.add(TextUtils.isEmpty(shareInfo.thumb) ? getDefaultImg(shareInfo) : shareInfo.thumb);
        params.putStringArrayList("imageUrl", arr);
        if (mTencent == null) {
            mTencent = Tencent.createInstance(mKey, App.getAppContext());
        }
        try {
            mTencent.shareToQzone(shareActivity, params, qqAuthListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void shareOnlyImageOnQQ(Activity activity, ShareInfo shareInfo) {
        // Only a thumb already in the network cache can be shared; if the cached file does not
        // exist, nothing happens.
        File file = NetWorkConfig.getCacheFile(shareInfo.thumb);
        if (file.exists()) {
            String path = file.getAbsolutePath();
            // Cuts at the last dot and appends .jpg, so /cache/abc.png becomes /cache/abc.jpg. A
            // file name with no dot just gets .jpg appended.
            final String basePath = path.lastIndexOf(".") > path.lastIndexOf(File.separator) ? path.substring(0, path.lastIndexOf(".")) : path;
            path = basePath + ".jpg";
            // The image is copied, not renamed, so the cached file stays and the SDK receives the
            // copy at path.
            FileUtils.copyFile(file, path);
            Bundle params = new Bundle();
            params.putString("imageLocalUrl", path);
            params.putString("appName", App.getAppString(R.string.app_name));
            params.putInt("req_type", 5);
            if (mTencent == null) {
                mTencent = Tencent.createInstance(mKey, App.getAppContext());
            }
            try {
                mTencent.shareToQQ(activity, params, qqAuthListener);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void shareOnlyImageOnQZone(Activity shareActivity, ShareInfo shareInfo) {
        File file = NetWorkConfig.getCacheFile(shareInfo.thumb);
        if (file.exists()) {
            Bundle params = new Bundle();
            // Unlike the QQ image share, the cached file path is passed as it is, with no .jpg
            // copy, and cflag is added.
            params.putString("imageLocalUrl", file.getAbsolutePath());
            params.putString("appName", App.getAppString(R.string.app_name));
            params.putInt("req_type", 5);
            params.putInt("cflag", 1);
            if (mTencent == null) {
                mTencent = Tencent.createInstance(mKey, App.getAppContext());
            }
            try {
                mTencent.shareToQQ(shareActivity, params, qqAuthListener);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
