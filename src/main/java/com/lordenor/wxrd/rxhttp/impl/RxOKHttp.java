/*
 * Builds OkHttp requests from named actions or raw URLs and wraps them in RxJava Observables.
 * call() reads the action's NetConfig and merges extra parameters and upload names into it, while
 * request() builds a config from a URL and pairs. Subscribing to either runs on the io scheduler:
 * it checks the network and then runs the private request(), which builds the URL, headers and
 * multipart body and enqueues the call on the shared client. The callback parses the JSON reply
 * into an HttpResponse and emits onNext or onError with an HttpException code. down() hands file
 * downloads to OkDownloadManager.
 */
package com.lordenor.wxrd.rxhttp.impl;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import cn.callerio.core.control.logcat.Logcat;
import cn.callerio.core.control.preference.config.NetConfig;
import cn.callerio.core.control.preference.preference.ConfigManager;
import cn.callerio.core.model.entity.DebugConfig;
import cn.callerio.news.net.RequestInterceptor;
import cn.callerio.school.App;
import cn.callerio.school.http.ResponInterceptor;
import cn.callerio.school.util.Utils;

import com.lordenor.wxrd.bean.error.NetMethod;
import com.lordenor.wxrd.network.NetUtils;
import com.lordenor.wxrd.network.download.OkDownloadEnqueueListener;
import com.lordenor.wxrd.network.download.OkDownloadManager;
import com.lordenor.wxrd.network.download.OkDownloadRequest;
import com.lordenor.wxrd.network.impl.ReceivedCookiesInterceptor;
import com.lordenor.wxrd.preference.preference.ConfigName;
import com.lordenor.wxrd.rxhttp.HttpException;
import com.lordenor.wxrd.rxhttp.HttpResponse;
import com.lordenor.wxrd.rxhttp.RxHttp;
import com.lordenor.wxrd.rxhttp.RxHttpInterface;
import com.lordenor.wxrd.util.JsonUtils;
import com.lordenor.wxrd.util.Loger;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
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
import okhttp3.ResponseBody;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public class RxOKHttp implements RxHttpInterface {

    public static final String TAG = "RxOKHttp";
    /**
     * Every uploaded file part gets this type, whatever the real file is.
     */
    private static final MediaType MEDIA_TYPE = MediaType.parse("image/*");
    /**
     * One static client serves every instance. It reads for up to 30 seconds, writes and connects
     * for up to 10, and runs the listed interceptors on each call.
     */
    private static final OkHttpClient client = Utils.newClientBuilder()
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(10, TimeUnit.SECONDS)
            .connectTimeout(10, TimeUnit.SECONDS)
            .addNetworkInterceptor(new ReceivedCookiesInterceptor())
            .addInterceptor(new RequestInterceptor())
            .addInterceptor(new ResponInterceptor())
            .build();

    // Fails with a NO_NETWORK error when offline, otherwise sends the request with the given files.
    private void doCall(NetConfig config, Object[] objects, File[] files, Subscriber subscriber) {
        if (!RxHttp.checkNetWork()) {
            // NO_NET_WORK is what NetStatusSubscriber maps to the no-network UI.
            subscriber.onError(new HttpException(null, "NO_NETWORK", HttpException.NO_NET_WORK));
        } else {
            request(subscriber, config, objects, files);
        }
        // Logs the subscribing thread. The request itself has only been enqueued by this point.
        Loger.log("net:" + Thread.currentThread().getName());
    }

    /**
     * Adds form parts by position: paramNames[i] goes with objects[i], and null names or indexes
     * past the end of objects are skipped. With skipEmptyValue, null values and "-1" are left out,
     * so names {"id","page"} with values {"5","-1"} send only id=5. Without it, each value is
     * turned into a string as it is.
     */
    private void addPostParamValue(NetConfig config, Object[] objects, File[] files,
                                   ArrayList<Pair<String, String>> uploadParamList,
                                   MultipartBody.Builder builder) {
        if (config.paramNames != null && objects != null) {
            int count = config.paramNames.length;
            for (int i = 0; i < count; ++i) {
                if (config.paramNames[i] == null || i >= objects.length) continue;
                if (config.skipEmptyValue) {
                    if(objects[i] != null && !"-1".equals(objects[i].toString())){
                        builder.addFormDataPart(config.paramNames[i], objects[i].toString());
                    }
                } else {
                    builder.addFormDataPart(config.paramNames[i], objects[i].toString());
                }
            }
        }
        // The common parameters follow the same rule for skipping values.
        if (config.appendExtraParams && uploadParamList != null) {
            for (int i = 0, count = uploadParamList.size(); i < count; i++) {
                Pair<String, String> pair = uploadParamList.get(i);
                String key = pair.first;
                String value = pair.second;
                if (config.skipEmptyValue) {
                    if (value != null && !"-1".equals(value)) {
                        builder.addFormDataPart(key, value);
                    }
                } else {
                    builder.addFormDataPart(key, value);
                }
            }
        }
        if (files != null) {
            if (config.uploadNames == null) return;
            if (config.uploadNames == null || files == null) {
                return;
            }
            int len = config.uploadNames.length;
            // Files pair with uploadNames by index. Each one becomes a file part named after the
            // file.
            for (int i = 0; i < len; ++i) {
                if (config.uploadNames[i] == null || i >= files.length) {
                    continue;
                }
                //创建RequestBody文件封装信息 并上传File文件 创建RequestBody把多个请求体合并
                builder.addFormDataPart(config.uploadNames[i], files[i].getName(),
                        RequestBody.create(MEDIA_TYPE,
                                files[i]));
            }
        }
    }

    // Fails with a NO_NETWORK error when offline, otherwise sends the request without files.
    private void doRequest(NetConfig config, Object[] objects, Subscriber subscriber) {
        if (!RxHttp.checkNetWork()) {
            subscriber.onError(new HttpException(null, "NO_NETWORK", HttpException.NO_NET_WORK));
        } else {
            request(subscriber, config, objects, null);
        }
    }

    /**
     * Returns a host id and a base URL. The debug pair is used only when an action is given, the
     * debug config is enabled, and its list contains this action. For example, an action present
     * in debugActions gets DEBUG_SERVER_HOST; any other case gets SERVER_HOST.
     */
    private Pair<Integer, String> getNetConfig(String action) {
        String base = "https://api.example";
        int host = ConfigName.SERVER_HOST;
        if (TextUtils.isEmpty(action)) {
            return new Pair<>(host, base);
        }
        DebugConfig debugConfig = App.getDebugConfig();
        if (debugConfig == null || !debugConfig.enabled) {
            return new Pair<>(host, base);
        }

        ArrayList<String> actions = debugConfig.debugActions;
        if (actions == null || actions.isEmpty()) {
            return new Pair<>(host, base);
        }

        if (actions.contains(action)) {
            host = ConfigName.DEBUG_SERVER_HOST;
            base = "https://test-api.example";
        }
        return new Pair<>(host, base);
    }

    /**
     * Logs only the content argument, which callers pass as the request URL. A null content logs
     * nothing.
     */
    private void insertResult(NetConfig config, int status, String content, String result,
                              ArrayList<Pair<String, String>> objectArrayList) {
        if (content == null) return;
        Logcat.print(content);
    }

    private void request(Subscriber<? super HttpResponse> subscriber, NetConfig config, Object[] objects, File[] files) {
        final ArrayList<Pair<String, String>> postParams = NetUtils.buildParams(config, objects);
        Request.Builder requestBuilder = new Request.Builder();
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);


        Pair<Integer, String> hostConfig = getNetConfig(config.action);
        final String url = NetUtils.resolveUrl(config.url, hostConfig.first, hostConfig.second);
        // Any method other than "post", including null, is sent as a GET.
        String method = "post".equals(config.method) ? "post" : "get";
        if (config != null && config.encrypt) {
            ArrayList<Pair<String, String>> headers = NetUtils.buildHeaderParams(config.headerParams);
            for (int i = 0; i < headers.size(); ++i) {
                Pair<String, String> entry = headers.get(i);
                requestBuilder.addHeader(entry.first, entry.second);
            }
        }

        String originUrl = url;
        // With no parameters, nothing is added to the URL or the body.
        if (postParams != null && !postParams.isEmpty()) {
            if (config != null && config.encrypt) {
                // An encrypted request sends all parameters as one signed value "p". A GET puts it
                // in the URL. A POST puts it in the body, followed by any files matched to
                // uploadNames.
                String signedQuery = NetUtils.buildSignedQuery(postParams);
                if ("get".equals(method)) {
                    originUrl = url + "p=" + signedQuery;
                } else if ("post".equals(method)) {
                    builder.addFormDataPart("p", signedQuery);
                    if (files != null && config.uploadNames != null) {
                        int len = config.uploadNames.length;
                        for (int i = 0; i < len; ++i) {
                            if (config.uploadNames[i] == null || i >= files.length) {
                                continue;
                            }
                            builder.addFormDataPart(config.uploadNames[i], files[i].getName(),
                                    RequestBody.create(MEDIA_TYPE, files[i]));
                        }
                    }
                }
            } else {
                if ("get".equals(method)) {
                    originUrl = NetUtils.appendQuery(originUrl, postParams);
                } else if ("post".equals(method)) {
                    // Plain POST bodies are built from the positional objects plus the common
                    // parameters. postParams here only decides whether any body is built.
                    addPostParamValue(config, objects, files, NetUtils.getCommonParams(), builder);
                }
            }
        }
        // Tags the request with the action name.
        requestBuilder.tag(config.action);
        if ("post".equals(method)) {
            requestBuilder.url(originUrl);
            requestBuilder.post(builder.build());
        } else {
            requestBuilder.url(originUrl);
        }
        // enqueue returns at once. The callbacks below run on OkHttp's threads, not the io
        // scheduler thread.
        client.newCall(requestBuilder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A transport failure reports REQUEST_FAIL and ends with onError only; onCompleted
                // is not called on this path.
                Logcat.tag(TAG).error("url: " + NetUtils.appendQuery(url, postParams));
                Logcat.tag(TAG).error("failure: " + e.toString());
                insertResult(config, 0, url, e.getMessage(), postParams);
                subscriber.onError(new HttpException(e.getMessage(), "onFailure", HttpException.REQUEST_FAIL));
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Joins the body line by line, so line breaks are dropped. If reading fails, the
                // error is logged, any text already read is kept, and the finally block still
                // closes the response.
                String result = new String();
                try {
                    ResponseBody body = response.body();
                    InputStream inputStream = body.byteStream();
                    BufferedReader in = new BufferedReader(new InputStreamReader(inputStream));
                    String line;
                    while ((line = in.readLine()) != null) {
                        result += line;
                    }
                    body.close();
                } catch (Exception e) {
                    Logcat.tag(TAG).exception(e, "onResponse()");
                } finally {
                    response.close();
                }
                if (postParams != null) {   //增加输出日志
                    Logcat.tag(TAG).log("url: " + NetUtils.appendQuery(url, postParams));
                } else {
                    Logcat.tag(TAG).log("url: " + url);
                }
                Logcat.tag(TAG).i(result);

                // "success" and "hasnext" count as true only for the text "true" in any letter
                // case, and a missing key gives false. error_code goes through JsonUtils.parseInt.
                HttpResponse httpResponse = new HttpResponse();
                if (!TextUtils.isEmpty(result)) {
                    Map<String, String> params = JsonUtils.parseParams(result);
                    if (params != null) {
                        Boolean success = false;//是否成功
                        try {
                            success = Boolean.valueOf(params.get("success"));
                            httpResponse.success = success;
                            httpResponse.result = result;
                            httpResponse.params = params;
                            httpResponse.code = JsonUtils.parseInt(params.get("error_code"));
                            httpResponse.next = Boolean.valueOf(params.get("hasnext"));
                            httpResponse.itemValue = params.get("items");
                            httpResponse.message = params.get("message");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // For example, {"success":"false","message":"x"} gives onError with
                        // DATA_FAIL and message "x". A config with ignoreFailure, as request(url,
                        // …) sets, gets onNext for any JSON that parses.
                        if (!success && !config.ignoreFailure) {
                            insertResult(config, 0, url, result, postParams);
                            subscriber.onError(new HttpException(result,
                                    httpResponse.message == null ? "DATA_FAIL" : httpResponse.message,
                                    httpResponse.code, HttpException.DATA_FAIL));
                        } else {
                            subscriber.onNext(httpResponse);
                            insertResult(config, 1, url, result, postParams);
                        }
                    } else {
                        insertResult(config, 0, url, result, postParams);
                        // A body that does not parse into a map gives NO_ITEM. An empty body gives
                        // RESPONSE_FAIL.
                        subscriber.onError(new HttpException(result, "No_Data", HttpException.NO_ITEM));
                    }
                } else {
                    insertResult(config, 0, url, result, postParams);
                    subscriber.onError(new HttpException(result, "Request_Fail", HttpException.RESPONSE_FAIL));
                }
                // Runs after every parsed response, whether it ended in onNext or onError.
                subscriber.onCompleted();
                removeCall(config.action);
            }

        });
    }

    @Override
    public void removeCall(String action) {
    }

    @Override
    public Observable<HttpResponse> call(String action, Object[] objects, ArrayList<Pair<String, String>> extraParams, String[] uploadNames, File[] files) {

        NetConfig config = ConfigManager.getInstance().getConfig(action);
        Object[] newParams = null;
        if (extraParams != null && !extraParams.isEmpty()) {
            int len = objects != null ? objects.length : 0;
            config.paramNames = Arrays.copyOf(config.paramNames, len + extraParams.size());
            newParams = objects != null
                    ? Arrays.copyOf(objects, len + extraParams.size())
                    : new Object[len + extraParams.size()];
            for (int i = len; i < newParams.length; i++) {
                Pair<String, String> entry = extraParams.get(i - len);
                config.paramNames[i] = entry.first;
                newParams[i] = entry.second;
            }
        }

        // New upload names are appended after any the config already has. A null list starts from
        // an empty array.
        if (uploadNames != null) {
            if (config.uploadNames == null) {
                config.uploadNames = new String[0];
            }
            int len = config.uploadNames.length;
            config.uploadNames = Arrays.copyOf(config.uploadNames, len + uploadNames.length);
            for (int i = len; i < config.uploadNames.length; i++) {
                config.uploadNames[i] = uploadNames[i - len];
            }
        }
        final Object[] finalNewParams = newParams == null ? objects : newParams;
        // create() defers the work: each subscription runs doCall on an io thread.
        return Observable
                .<HttpResponse>create(subscriber -> doCall(config, finalNewParams, files, subscriber))
                .subscribeOn(Schedulers.io());
    }

    /**
     * down file
     */
    @Override
    public void down(String fileUrl, File folder, OkDownloadEnqueueListener listener) {
        // An empty URL or a null folder does nothing, and the listener is never called.
        if (!TextUtils.isEmpty(fileUrl) && folder != null) {
            Context context = App.getAppContext();
            OkDownloadRequest request = new OkDownloadRequest.Builder()
                    .url(fileUrl)
                    .destinationPath(folder.getAbsolutePath())
                    .build();
            OkDownloadManager.getInstance(context)
                    .enqueue(request, listener);
        }
    }

    @Override
    public Observable<HttpResponse> request(String url, @NetMethod.Method String method, ArrayList<Pair<String, String>> params) {
        // Builds a one-off config. Values are sent as given, common parameters are left out, and
        // ignoreFailure makes any parsed JSON reply reach onNext.
        NetConfig config = new NetConfig();
        config.skipEmptyValue = false;
        config.appendExtraParams = false;
        config.ignoreFailure = true;
        config.url = url;
        // Any method other than "get" is sent as a POST.
        config.method = "get".equals(method) ? "get" : "post";
        Object[] objects = null;
        if (params != null && !params.isEmpty()) {
            config.paramNames = new String[params.size()];
            objects = new Object[params.size()];
            for (int i = 0; i < objects.length; ++i) {
                Pair<String, String> entry = params.get(i);
                config.paramNames[i] = entry.first;
                objects[i] = entry.second;
            }
        }
        Object[] finalObjects = objects;
        return Observable
                .<HttpResponse>create(subscriber -> doRequest(config, finalObjects, subscriber))
                .subscribeOn(Schedulers.io());
    }

}
