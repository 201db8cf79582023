/*
 * Receives WeChat's callback intents and hands them to WeixinImpl, which calls back onReq or
 * onResp on this activity. A successful sign-in response goes back to WeixinImpl to fetch the
 * user's details. Any other successful response runs the action registered in WXAction under its
 * transaction, and failures drop that action unrun. The activity finishes after each callback.
 */
package cn.callerio.school.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.lordenor.wxrd.share.AuthorizeManager;
import com.lordenor.wxrd.share.config.ShareConstants;
import com.lordenor.wxrd.share.impl.WeixinImpl;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * Started by WeChat with the result of a sign-in or share: a sign-in goes on in WeixinImpl, a
 * finished share runs its WXAction.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private WeixinImpl weixin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast expects AuthorizeManager to return a WeixinImpl for this class; a null result
        // makes handle close the activity at once.
        weixin = (WeixinImpl) AuthorizeManager.get().getInstance(this, WeixinImpl.class, ShareConstants.DEFAULT_WX_ID);
        handle(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent current when WeChat delivers a new result to an activity that
        // is already running.
        setIntent(intent);
        handle(intent);
    }

    private void handle(Intent intent) {
        if (weixin != null) {
            weixin.handleIntent(intent, this);
        } else {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            if (resp instanceof SendAuth.Resp) {
                weixin.requestUserInfo(this, resp, ((SendAuth.Resp) resp).state);
            } else {
                // removeAction takes the action out of the map, so it runs at most once per
                // transaction.
                Runnable action = WXAction.getInstance().removeAction(resp.transaction);
                if (action != null) {
                    action.run();
                }
            }
        } else {
            // On failure or cancel the action is removed without running, so the map does not keep
            // it.
            WXAction.getInstance().removeAction(resp.transaction);
        }
        finish();
    }
}
