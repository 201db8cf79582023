/*
 * Checks the JSON body of each response passing through this OkHttp interceptor for a
 * session-ending error code. It lets the request proceed, copies the body text without consuming
 * it and parses it as a JSON object. An error_code of "100013" wipes the stored user id and
 * tokens, then calls UserServerUtils.onLogout(). The original response is returned on every path
 * that doesn't throw.
 */
package cn.callerio.news.net;

import android.content.Context;
import android.content.Intent;

import cn.callerio.news.utils.SP2Util;

import com.lordenor.wxrd.util.UserServerUtils;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import okio.Buffer;
import okio.BufferedSource;

import org.json.JSONException;
import org.json.JSONObject;

//全局错误处理
//拦截判断 返回值的 ErrorCode == xxxx
public class ResponInterceptor implements Interceptor {
    Context mContext;

    public ResponInterceptor(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Sends a broadcast with a fixed action through mContext, reaching any receiver registered for
     * that action.
     */
    private void handleTokenExpired() {
        Intent intent = new Intent("com.example.broadcast.MY_ACTION");
        mContext.sendBroadcast(intent);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);

        BufferedSource source = response.body().source();

        // 缓冲整个响应体，从副本读取，下游仍可读取原响应体
        source.request(Long.MAX_VALUE);

        Buffer buffer = source.buffer();

        // Decodes with the platform default charset, not with a charset taken from the response
        // headers.
        String respString = buffer.clone().readString(Charset.defaultCharset());

        String respLog = "--->\u8fd4\u56de\u62a5\u6587\uff0crespString = " + respString;
        JSONObject respJson = null;
        // A body that isn't a JSON object, including empty text, throws here, so respJson stays
        // null and the response passes through untouched.
        try {
            respJson = new JSONObject(respString);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (respJson == null) {
            return response;
        }
        // A missing error_code makes getString throw; the catch below swallows it, and the
        // response is still returned.
        try {
            if (respJson.getString("error_code").equals("100013")) {
                SP2Util.putString("USER_ID", null);
                SP2Util.putString("USER_TOKEN", null);
                SP2Util.putString("USER_REAL_TOKEN", null);

                UserServerUtils.onLogout();

            } else if (respJson.getString("error_code").equals("100011")) {
            } else if (respJson.getString("error_code").equals("100012")) {
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return response;
    }
}
