/*
 * Adapts the QQ SDK's IUiListener callbacks onto the app's AuthListener, so every outcome ends as
 * either onComplete or onFail. A result counts as success only when it is a non-null JSONObject
 * whose "ret" field reads 0. A null result, a non-JSON result, a missing or non-integer "ret", or
 * any nonzero code all fall through to onFail(false, null). A cancel reports onFail(true, null),
 * and an SDK error reports onFail(false, ...) with a fresh Exception that carries no UiError
 * details. While no AuthListener is set, each callback is dropped silently.
 */
package com.lordenor.wxrd.share.listener;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

public class QQAuthListener implements IUiListener {
    private AuthListener mListener;

    public QQAuthListener(AuthListener listener) {
        mListener = listener;
    }

    /**
     * @param obj 返回为空 则登录失败
     */
    @Override
    public void onComplete(Object obj) {
        if (null == obj) {
            if (null != mListener) {
                mListener.onFail(false, null);
            }
            return;
        }
        if (obj instanceof JSONObject) {//登录
            JSONObject json = (JSONObject) obj;
            try {
                int ret = json.getInt("ret");//0为成功
                if (0 == ret) {
                    if (null != mListener)
                        mListener.onComplete(json);
                    return;
                }
            } catch (JSONException e) {
                // 解析失败按失败处理
            }
        }
        if (null != mListener) {
            mListener.onFail(false, null);//获取信息失败
        }
    }

    @Override
    public void onCancel() {
        if (mListener != null) {
            mListener.onFail(true, null);//点击取消
        }
    }

    @Override
    public void onError(UiError error) {
        if (mListener != null) {
            mListener.onFail(false, new Exception());//通用失败
        }
    }

    public AuthListener getmListener() {
        return mListener;
    }

    public void setmListener(AuthListener mListener) {
        this.mListener = mListener;
    }


}
