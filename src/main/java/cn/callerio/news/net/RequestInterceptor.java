/*
 * OkHttp interceptor that adds a bearer Authorization header and an X-Retry-Auth header to every
 * request before passing it on.
 */
package cn.callerio.news.net;

import cn.callerio.news.utils.SP2Util;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class RequestInterceptor
        implements Interceptor {


    @Override
    public Response intercept(Chain chain) throws IOException {
        // Both tokens are read again for each request, so a changed login takes effect on the next
        // call without rebuilding the client.
        String userToken = SP2Util.getStringOrNull("USER_TOKEN");
        String realToken = SP2Util.getStringOrNull("USER_REAL_TOKEN");

        Request request = chain.request();
        // the real token, when present, takes precedence over the user token
        request = request.newBuilder()
                .header("Authorization", "Bearer " + (realToken != null ? realToken : userToken))
                .header("X-Retry-Auth", "false")
                .method(request.method(), request.body())
                .build();
        return chain.proceed(request);
    }
}
