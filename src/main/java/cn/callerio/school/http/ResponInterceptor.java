/*
 * Reads every response body as JSON without using it up, and posts an AuthErrorEvent on the
 * default EventBus for the account error codes. The response always goes back to the caller
 * unchanged, whatever the body holds.
 */
package cn.callerio.school.http;

import cn.callerio.school.util.AuthErrorEvent;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

//全局错误处理
//拦截判断 返回值的 error_code，账号类错误 (100011-100014) 交给 App.onAuthErrorEvent
public class ResponInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // The request is sent unchanged; only the response body is inspected.
        Response response = chain.proceed(request);
        ResponseBody body = response.body();
        if (body == null) {
            return response;
        }
        BufferedSource source = body.source();
        // 缓冲整个响应体，从副本读取，下游仍可读取原响应体
        source.request(Long.MAX_VALUE);
        Buffer buffer = source.buffer();
        // The whole body is held in memory, so a very large reply is copied in full. UTF-8 is
        // assumed whatever charset the response declares.
        String respString = buffer.clone().readString(Charset.forName("UTF-8"));
        try {
            JSONObject respJson = new JSONObject(respString);
            // optString gives "" when the key is absent, which falls to default. A numeric code
            // such as 100012 becomes "100012" and still matches.
            String code = respJson.optString("error_code");
            switch (code) {
                case "100011":
                case "100012":
                case "100013":
                case "100014":
                    // The message is "" when the body has no message key.
                    EventBus.getDefault().post(new AuthErrorEvent(code, respJson.optString("message")));
                    break;
                default:
                    break;
            }
        } catch (JSONException e) {
            // A body that is not a JSON object is returned as is.
        }
        return response;
    }
}
