/*
 * Records cookies from every network response. All Set-Cookie header values are joined, each
 * followed by "|", and the result is stored under the "c_value" key through SP2Util. The response
 * itself is returned unchanged.
 */
package com.lordenor.wxrd.network.impl;

import android.text.TextUtils;

import cn.callerio.core.control.logcat.Logcat;
import cn.callerio.news.utils.SP2Util;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class ReceivedCookiesInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Response originalResponse = chain.proceed(chain.request());

        if (originalResponse != null) {
            if (!originalResponse.headers("Set-Cookie").isEmpty()) {
                StringBuilder cookieBuffer = new StringBuilder();
                // For example, two headers "x=1" and "y=2" are stored as "x=1|y=2|", with a
                // trailing separator.
                for (String header : originalResponse.headers("Set-Cookie")) {
                    cookieBuffer.append(header).append("|");
                }
                String cookies = cookieBuffer.toString();
                Logcat.info("cookies---->" + originalResponse.headers("Set-Cookie").size());
                if (!TextUtils.isEmpty(cookies)) {
                    SP2Util.putString("c_value", cookies);
                }

            }
        }
        return originalResponse;
    }
}
