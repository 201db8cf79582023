/*
 * Sends a ShareInfo to a WeChat or QQ target through the share library and reports success to the
 * caller's listener. The constructor gets one QQ and one WeChat share object from AuthorizeManager
 * for the given activity. share picks one of them by the ShareEnum and passes it a fixed mode
 * number. On success every path calls notifyShareResult, which gives the enum's name to the
 * listener.
 */
package cn.callerio.news.helper;

import android.app.Activity;

import cn.callerio.news.listener.CallBackParamListener;

import com.lordenor.wxrd.share.AuthorizeManager;
import com.lordenor.wxrd.share.ShareEnum;
import com.lordenor.wxrd.share.ShareInfo;
import com.lordenor.wxrd.share.impl.TencentQQImpl;
import com.lordenor.wxrd.share.impl.WeixinImpl;
import com.lordenor.wxrd.share.listener.AuthListener;

public class ShareHelper {
    private TencentQQImpl qqShare;
    private WeixinImpl weixinShare;
    private Activity activity;

    public ShareHelper(Activity activity) {
        this.qqShare = (TencentQQImpl) AuthorizeManager.get().getInstance(activity, TencentQQImpl.class, "YOUR_QQ_APP_ID");
        this.weixinShare = (WeixinImpl) AuthorizeManager.get().getInstance(activity, WeixinImpl.class, "YOUR_WEIXIN_APP_ID");
        this.activity = activity;
    }

    public void share(ShareEnum shareEnum, ShareInfo info, CallBackParamListener listener) {
        // Copies url into share_url on the caller's object before any target is chosen, so a
        // share_url set earlier is replaced.
        info.share_url = info.url;
        // An enum value with no case here shares nothing and never calls the listener.
        switch (shareEnum) {
            case WEIXIN:
                // The second lambda calls shareOneKey with the same mode number and no callback;
                // when it runs is decided inside WeixinImpl.
                weixinShare.share(activity,
                        2,
                        info, () -> notifyShareResult(shareEnum, listener),
                        () -> weixinShare.shareOneKey(activity, 2, info, null));
                break;
            case WEIXIN_CIRCLE:
                weixinShare.share(activity, 1,
                        info, () -> notifyShareResult(shareEnum, listener),
                        () -> weixinShare.shareOneKey(activity, 1, info, null));
                break;
            case QQ:
                // The listener is set on the one shared qqShare object, so each QQ or Qzone share
                // replaces the one before; only onComplete reports back.
                qqShare.setAuthListener(new AuthListener() {
                    @Override
                    public void onFail(boolean isCancel, Exception e) {

                    }

                    @Override
                    public void onComplete(Object response) {
                        notifyShareResult(shareEnum, listener);
                    }
                });
                qqShare.share(activity, 5, info, null, null);
                break;
            case QZONE:
                qqShare.setAuthListener(new AuthListener() {
                    @Override
                    public void onFail(boolean isCancel, Exception e) {

                    }

                    @Override
                    public void onComplete(Object response) {
                        notifyShareResult(shareEnum, listener);
                    }
                });
                qqShare.share(activity, 4, info, null, null);
                break;
        }
    }

    private void notifyShareResult(ShareEnum se, CallBackParamListener listener) {
        // A null listener is allowed, and the result is then dropped.
        if (listener != null) {
            listener.onCallBack(se.name());
        }
    }
}
