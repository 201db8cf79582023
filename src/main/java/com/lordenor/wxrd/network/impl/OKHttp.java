/*
 * Sends HTTP requests through one shared OkHttp client and delivers the results to listener
 * callbacks on the main thread. Each public request method fills in a NetConfig and passes it,
 * with its values and optional files, to doRequest. doRequest builds the URL, headers and form
 * body, then enqueues the call asynchronously. Each outcome goes to at most one of three listener
 * kinds, chosen by which one is non-null. File downloads do not use the client and go through
 * OkDownloadManager instead.
 */
package com.lordenor.wxrd.network.impl;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Pair;

import cn.callerio.core.control.logcat.Logcat;
import cn.callerio.core.control.preference.config.NetConfig;
import cn.callerio.news.net.RequestInterceptor;
import cn.callerio.school.App;
import cn.callerio.school.http.ResponInterceptor;
import cn.callerio.school.util.Utils;

import com.lordenor.wxrd.bean.error.NetMethod;
import com.lordenor.wxrd.network.HttpInterface;
import com.lordenor.wxrd.network.HttpManager;
import com.lordenor.wxrd.network.NetUtils;
import com.lordenor.wxrd.network.download.OkDownloadEnqueueListenerAdapter;
import com.lordenor.wxrd.network.download.OkDownloadError;
import com.lordenor.wxrd.network.download.OkDownloadManager;
import com.lordenor.wxrd.network.download.OkDownloadRequest;
import com.lordenor.wxrd.preference.preference.ConfigName;
import com.lordenor.wxrd.util.JsonUtils;
import com.lordenor.wxrd.util.Loger;
import com.lordenor.wxrd.util.RunUtils;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class OKHttp implements HttpInterface {
    /**
     * Built once in the static block and shared by every instance and every request. The network
     * interceptor sees each actual network response, so cookies the server sends are recorded.
     */
    private static final OkHttpClient client;

    static {
        client = Utils.newClientBuilder()
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .connectTimeout(10, TimeUnit.SECONDS)
                .addNetworkInterceptor(new ReceivedCookiesInterceptor())
                .addInterceptor(new RequestInterceptor())
                .addInterceptor(new ResponInterceptor())
                .build();
    }

    private static final MediaType imageType = MediaType.parse("image/*");
    /**
     * OkHttp's enqueue runs Callback methods on a background thread, so all callback work is
     * posted through this handler to the UI thread.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static final String tag = "RxOKHttp";

    @Override
    public void removeCall(String tag) {

    }

    /**
     * Keys and values are matched by index. A null key, or a key past the end of values, is
     * skipped. With skipEmptyValue, null values and "-1" are dropped: keys {a,b} with values
     * {1,-1} give only a=1. Without it, every matched value must be non-null.
     */
    private void addFormParts(NetConfig config, Object[] values, File[] files, ArrayList<Pair<String, String>> entities, MultipartBody.Builder requestBuilder) {
        if (config.paramNames != null && values != null) {
            for (int i = 0, l = config.paramNames.length; i < l; ++i) {
                if (config.paramNames[i] != null && i < values.length)
                    if (config.skipEmptyValue) {
                        if (values[i] != null && !"-1".equals(values[i].toString()))
                            requestBuilder.addFormDataPart(config.paramNames[i], values[i].toString());
                    } else {
                        requestBuilder.addFormDataPart(config.paramNames[i], values[i].toString());
                    }
            }
        }
        if (files != null && config.uploadNames != null && config.uploadNames != null) {
            for (int i = 0, l = config.uploadNames.length; i < l; ++i) {
                if (config.uploadNames[i] != null && i < files.length)
                    requestBuilder.addFormDataPart(config.uploadNames[i], files[i].getName(), RequestBody.create(imageType, files[i]));
            }
        }

        // Extra pairs are added only when appendExtraParams is set. They follow the same
        // skipEmptyValue rule as the indexed values, comparing the value text against "-1".
        if (config.appendExtraParams && entities != null) {
            for (int i = 0, l = entities.size(); i < l; ++i) {
                Pair<String, String> extra = entities.get(i);
                String key = extra.first, val = extra.second;
                if (config.skipEmptyValue) {
                    if (val != null && !"-1".equals(val)) {
                        requestBuilder.addFormDataPart(key, val);
                    }
                } else {
                    requestBuilder.addFormDataPart(key, val);
                }
            }
        }

    }

    /**
     * @param listener       回调解析后的全部字段和原始内容
     * @param itemsListener  回调items字段
     * @param resultListener 回调原始内容
     */
    private void doRequest(final NetConfig config, HttpManager.ResponseParamsListener listener, HttpManager.ResponseListener itemsListener, HttpManager.ResponseResultListener resultListener, Object[] values, File[] files) {

        // The request is built in steps: query pairs from the config and values, the base URL from
        // the configured host, optional headers, then either a query string or a form body
        // depending on the method and the encrypt flag.
        final Request.Builder builder = new Request.Builder();
        //设置请求表单内容
        final MultipartBody.Builder requestBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        final ArrayList<Pair<String, String>> entities;
        String method = "get";
        entities = NetUtils.buildParams(config, values);
        String url = NetUtils.getUrl(config.url, ConfigName.SERVER_HOST, "https://app.service.example");
        // Any method other than exactly "post" falls back to GET, so an upper-case "POST" is sent
        // as GET.
        if ("post".equals(config.method)) {
            method = "post";
        } else {
            method = "get";
        }

        long millis = System.currentTimeMillis();
        // requestUrl is the plain URL with every pair joined onto it. It is used for logging even
        // when the encrypted form is what is actually sent.
        final String requestUrl = NetUtils.joinUrl(url, entities);

        joinPairs(entities);

        new SimpleDateFormat("MM:dd").format(millis);

        // Logged with status -1 before sending. The callback logs again with 0 on failure and 1 on
        // success.
        logMessages(config, -1, requestUrl, null);
        // 设置头部
        if (config != null && config.encrypt) {
            ArrayList<Pair<String, String>> headers = NetUtils.parseHeaders(config.headerParams);
            for (int i = 0, l = headers.size(); i < l; ++i) {
                Pair<String, String> entity = headers.get(i);
                builder.addHeader(entity.first, entity.second);
            }
        }
        // With no pairs at all, the URL stays the bare base URL and a POST gets no form parts.
        if (entities != null && !entities.isEmpty()) {
            // In encrypted mode, all pairs are collapsed into one encoded token named "p". For GET
            // the token is appended to the base URL; for POST it is sent as a single form field.
            if (config != null && config.encrypt) {
                String encodeToken = NetUtils.encodeParams(entities);
                if ("get".equals(method)) {
                    url = url + "p=" + encodeToken;
                } else if ("post".equals(method)) {
                    requestBuilder.addFormDataPart("p", encodeToken);
                }
            } else {
                if ("get".equals(method)) {
                    url = requestUrl;
                } else if ("post".equals(method)) {
                    // An unencrypted POST builds its form from paramNames and values rather than
                    // from entities. The common params are passed as the extra pairs, which
                    // addFormParts appends only when appendExtraParams is true.
                    addFormParts(config, values, files, NetUtils.getCommonParams(), requestBuilder);
                }
            }
        }
        // The config's action doubles as the OkHttp request tag.
        final String tag = config.action;
        //设置请求tag
        builder.tag(tag);
        if ("post".equals(method)) {
            builder.url(url);
            RequestBody body;
            try {
                body = requestBuilder.build();
            } catch (IllegalStateException ex) {
                // A multipart body needs at least one part, so send an empty body instead.
                body = RequestBody.create(null, new byte[0]);
            }
            builder.post(body);
        } else {
            builder.url(url);
        }
        Request request = builder.build();
        // Every listener call inside this callback is posted to mainHandler, so listeners always
        // run on the main thread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A transport failure, where no HTTP response arrived, is reported with the first
                // argument true. The HTTP-level failures below pass false.
                if (listener != null) {
                    mainHandler.post(() -> listener.onFail(true, e));
                } else if (itemsListener != null) {
                    mainHandler.post(() -> itemsListener.onFail(true, e));
                } else if (resultListener != null) {
                    mainHandler.post(() -> resultListener.onFail(true, e));
                }
                if (e != null) {
                    Loger.error(e.toString());
                    Logcat.debug("请求失败了-->" + e.toString());
                }
                logMessages(config, 0, requestUrl, e.toString());

                if (!TextUtils.isEmpty(tag)) {
                    removeCall(tag);
                }

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = new String();
                try {
                    // If reading the body throws, the error is logged and content stays empty,
                    // which then takes the failure branch below.
                    body = response.body().string();
                } catch (Exception ex) {
                    RunUtils.logError(ex);
                }
                final String content = body;
                // Success needs both a 2xx status and a non-empty body. For example, a 200 with an
                // empty body is reported as a failure with the message "Non-Code:200".
                if (response.isSuccessful() && !TextUtils.isEmpty(content)) {
                    Logcat.log(content);
                    logMessages(config, 1, requestUrl, content);

                    // Each outcome reaches exactly one listener. On success resultListener is
                    // checked first; on failure listener wins, then itemsListener, then
                    // resultListener.
                    if (resultListener != null) {
                        mainHandler.post(() -> resultListener.onSuccess(content));
                    } else {
                        // When parseParams yields null, listener or itemsListener receives a
                        // failure even though the HTTP call itself succeeded.
                        Map<String, String> params = JsonUtils.parseParams(content);
                        if (params != null) {
                            // error_code and success are read from top-level fields.
                            // Boolean.valueOf gives false for a missing field or for any text
                            // other than "true" (case ignored).
                            int error_code = JsonUtils.parseInt(params.get("error_code"));
                            boolean success = Boolean.valueOf(params.get("success"));
                            if (listener != null) {
                                mainHandler.post(() -> listener.onSuccess(success, error_code, params, content));
                            } else if (itemsListener != null) {
                                // itemsListener receives only the raw "items" field as text, or null
                                // if the field is absent.
                                String items = params.get("items");
                                mainHandler.post(() -> itemsListener.onSuccess(success, error_code, items));

                            }
                        } else {
                            if (listener != null) {
                                mainHandler.post(() -> listener.onFail(false, new Exception("Non")));
                            } else if (itemsListener != null) {
                                mainHandler.post(() -> itemsListener.onFail(false, new Exception("Non")));
                            }
                        }
                    }

                } else {
                    // The message carries the HTTP status; for example, a 404 becomes
                    // "Non-Code:404".
                    String err = "Non" + "-Code:" + response.code();
                    Logcat.debug("请求失败了-->" + err);
                    logMessages(config, 0, requestUrl, err);
                    if (listener != null) {
                        mainHandler.post(() -> listener.onFail(false, new Exception(err)));
                    } else if (itemsListener != null) {
                        mainHandler.post(() -> itemsListener.onFail(false, new Exception(err)));
                    } else if (resultListener != null) {
                        mainHandler.post(() -> resultListener.onFail(false, new Exception(err)));
                    }
                }
            }
        });
    }

    /**
     * Joins all keys into one string and all values into another, separated by a backslash. For
     * example, pairs (a,1),(b,2) give ("a\b", "1\2"). Null or empty input gives two empty strings.
     */
    private Pair<String, String> joinPairs(ArrayList<Pair<String, String>> pairs) {
        String key = new String();
        String val = new String();
        if (pairs != null && !pairs.isEmpty()) {
            for (int i = 0, len = pairs.size(); i < len; i++) {
                Pair<String, String> entity = pairs.get(i);
                key += (entity.first + ((len - 1 == i) ? "" : "\\"));
                val += (entity.second + ((len - 1 == i) ? "" : "\\"));
            }
        }
        return new Pair<String, String>(key, val);
    }

    @Override
    public void sendRequest(String action, String url, @NetMethod.Method String netMethod, ArrayList<Pair<String, String>> entities, final HttpManager.ResponseResultListener listener) {
        // Wraps a plain pair list in a NetConfig with extra params off and empty values kept, so
        // every pair with a non-null key goes into the form. Any method other than "get" becomes
        // POST.
        NetConfig config = new NetConfig();
        config.skipEmptyValue = false;
        config.appendExtraParams = false;
        config.url = url;
        config.action = action;
        config.method = "get".equals(netMethod) ? "get" : "post";
        String[] keys = null;
        Object[] values = null;
        // Keys and values are split into parallel arrays so that addFormParts can match them by
        // index. An empty or null list leaves paramNames untouched and values null.
        if (entities != null && !entities.isEmpty()) {
            keys = new String[entities.size()];
            values = new Object[entities.size()];
            for (int i = 0, l = entities.size(); i < l; i++) {
                Pair<String, String> entity = entities.get(i);
                keys[i] = entity.first;
                values[i] = entity.second;
            }
            config.paramNames = keys;
        }

        Logcat.tag(action).debug(url);
        // Only the raw-content listener is passed, so on success the body text is delivered
        // without being parsed.
        doRequest(config, null, null, listener, values, null);

    }

    /**
     * 打印日志信息
     */
    private void logMessages(NetConfig config, int i, String joinUrl, String body) {
        if (joinUrl != null)
            Logcat.debug(joinUrl);
        if (body != null) {
            Logcat.debug(body);
        }

    }

    @Override
    public void requestWithConfig(NetConfig config, HttpManager.ResponseListener listener, Object... values) {
        // Routes the response to itemsListener. A successful response delivers the parsed success
        // flag, the error code and the raw "items" text.
        doRequest(config, null, listener, null, values, null);
    }

    @Override
    public void requestWithFiles(NetConfig config, HttpManager.ResponseParamsListener listener, Object[] values, File[] files) {
        // Uses the full-params listener and passes the files along. The files are attached only on
        // an unencrypted POST that has at least one pair.
        doRequest(config, listener, null, null, values, files);
    }

    /**
     * 下载文件到指定路径
     */
    @Override
    public void downloadFile(String url, File file, HttpManager.ResponseParamsListener listener) {
        // A missing URL or target file returns silently without calling the listener.
        if (TextUtils.isEmpty(url) || file == null) {
            return;
        }
        Context context = App.getAppContext();
        OkDownloadRequest okDownloadRequest = new OkDownloadRequest.Builder()
                .url(url)
                .savePath(file.getAbsolutePath()).build();
        OkDownloadManager.getInstance(context).enqueue(okDownloadRequest, new OkDownloadEnqueueListenerAdapter() {

            @Override
            public void onError(OkDownloadError okDownloadError) {
                super.onError(okDownloadError);
                if (listener != null) {
                    // These listener calls are not posted to mainHandler. They run on whichever
                    // thread the download manager calls them on.
                    listener.onFail(false, new Exception(okDownloadError.getMessage()));
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (listener != null) {
                    // Success is reported with success true, code 0, and no params or content.
                    listener.onSuccess(true, 0, null, null);
                }
            }

        });
    }
}
