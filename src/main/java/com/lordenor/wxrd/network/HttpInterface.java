/*
 * Lists the calls HttpManager makes on its single client. These are raw url requests, requests
 * described by a NetConfig with values in parameter order, requests with files, and downloads,
 * each reporting to a HttpManager listener.
 */
package com.lordenor.wxrd.network;

import android.util.Pair;

import cn.callerio.core.control.preference.config.NetConfig;

import com.lordenor.wxrd.bean.error.NetMethod;

import java.io.File;
import java.util.ArrayList;

/**
 * What HttpManager needs from its client (network/impl/OKHttp).
 */
public interface HttpInterface {

    void removeCall(String tag);

    void sendRequest(String action, String url, @NetMethod.Method String netMethod, ArrayList<Pair<String, String>> entities,
                     HttpManager.ResponseResultListener listener);

    void requestWithConfig(NetConfig config, HttpManager.ResponseListener listener, Object... values);

    /**
     * files may be null, since HttpManager passes null for a plain request that has no uploads.
     */
    void requestWithFiles(NetConfig config, HttpManager.ResponseParamsListener listener, Object[] values, File[] files);

    /** Downloads url into file. */
    void downloadFile(String url, File file, HttpManager.ResponseParamsListener listener);
}
