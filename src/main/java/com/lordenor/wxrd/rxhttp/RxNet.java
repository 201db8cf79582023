/*
 * Builds and sends HTTP calls through one shared OkHttp client and delivers the replies as RxJava
 * streams. A caller makes an instance with with() or Builder, then sets an owner tag, action,
 * parameter values, extra pairs, files and callbacks. Calling callItems then looks up the action's
 * NetConfig, runs request on an io thread and parses the reply's items into a typed list on the
 * main thread. request turns the config and values into a GET query or a multipart POST,
 * optionally signed, and maps each reply to onNext or an HttpException. Actions and subscriptions
 * are recorded in static maps keyed by the owner tag's toString, and the public request(url,
 * method, pairs) skips the config lookup and returns the raw Observable instead.
 */
package com.lordenor.wxrd.rxhttp;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.Pair;

import cn.callerio.core.control.logcat.Logcat;
import cn.callerio.core.control.preference.config.NetConfig;
import cn.callerio.core.control.preference.preference.ConfigManager;
import cn.callerio.core.model.entity.DebugConfig;
import cn.callerio.school.App;

import com.lordenor.wxrd.bean.error.NetMethod;
import com.lordenor.wxrd.network.NetUtils;
import com.lordenor.wxrd.network.download.OkDownloadEnqueueListener;
import com.lordenor.wxrd.network.download.OkDownloadManager;
import com.lordenor.wxrd.network.download.OkDownloadRequest;
import com.lordenor.wxrd.preference.preference.ConfigName;
import com.lordenor.wxrd.rxhttp.helper.NetStatusHandler;
import com.lordenor.wxrd.rxhttp.helper.NetStatusSubscriber;
import com.lordenor.wxrd.rxhttp.helper.NetStatusSubscriberListener;
import com.lordenor.wxrd.util.JsonUtils;
import com.lordenor.wxrd.util.Loger;
import com.lordenor.wxrd.util.RunUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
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
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Action3;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Instances hold the settings for calls; both constructors are private and are reached only
 * through with() or Builder.build().
 */
public class RxNet {
    private static final String TAG = "RxNet";
    private static final MediaType MEDIA_TYPE = MediaType.parse("image/*");
    /**
     * A single client is shared by every RxNet, so these timeouts apply to all requests made here.
     */
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .readTimeout(30, TimeUnit.SECONDS)//设置读取超时时间
            .writeTimeout(10, TimeUnit.SECONDS)//设置写的超时时间
            .connectTimeout(10, TimeUnit.SECONDS)//设置连接超时时间
            .build();

    /**
     * Maps an owner key, objectTag.toString(), to the actions started under it; cacheTag fills it
     * and removeTags reads it. It is static, so entries outlive the instance that added them.
     */
    private static final HashMap<String, ArrayList<String>> requestTags = new HashMap<>();
    /**
     * Maps an owner key to the Rx subscriptions created by callItems; removeObserverables takes
     * out the whole entry and unsubscribes each one.
     */
    private static final HashMap<String, ArrayList<Subscription>> requestObservables = new HashMap<>();
    private boolean isRefresh;
    private Object objectTag;
    private Context contextTag;
    private Activity activityTag;
    /**
     * Extra name/value pairs; findValues appends them after paramsValue to form one parallel list
     * of names and values.
     */
    private ArrayList<Pair<String, String>> pairs;
    /**
     * Values matched by position to the NetConfig's paramNames.
     */
    private Object[] paramsValue;
    private String action;
    private Action1<HttpResponse> httpResponseAction;
    private File[] files;

    /**
     * One handler shared by all instances; setProgressMode loads views into it and each callItems
     * subscriber receives it.
     */
    private static final NetStatusHandler mainHandler = new NetStatusHandler();

    @ProgressMode.Flavour
    private int progressMode = -1;
    /**
     * Error callback for callItems; when it is null, errors and empty item lists are dropped
     * without notice.
     */
    private HttpAction httpAction;

    /**
     * Fills a multipart form from three sources in this order: config.paramNames paired by index
     * with paramsValue, then the extra pairs when config.appendExtraParams is set, then files
     * paired by index with config.uploadNames. Null names and indexes past the end of the value or
     * file array are skipped, so the arrays may differ in length.
     */
    private void addPostParamValue(NetConfig config, Object[] paramsValue, File[] files, ArrayList<Pair<String, String>> pairs, MultipartBody.Builder builder) {
        if (config.paramNames != null && paramsValue != null) {
            int paramsLength = config.paramNames.length;
            for (int i = 0; i < paramsLength; i++) {
                if (config.paramNames[i] == null)
                    continue;
                if (i >= paramsValue.length)
                    continue;
                // With skipEmptyValue, null values and the literal string "-1" are left out of the
                // form. Without it, every value is sent.
                if (config.skipEmptyValue) {//需要过滤 不等于-1的参数
                    // The check goes through toString, so an Integer -1 is dropped as well as the
                    // text "-1"; for names ["page","size"] and values [1, -1] only page=1 is sent.
                    if (paramsValue[i] != null && !"-1".equals(paramsValue[i].toString())) {
                        builder.addFormDataPart(config.paramNames[i], paramsValue[i].toString());
                    }
                } else {//不需要过滤
                    builder.addFormDataPart(config.paramNames[i], paramsValue[i].toString());
                }

            }
        }
        // Pairs are added even when the same key already came from paramNames, so a name can
        // appear twice in the form.
        if (config.appendExtraParams && pairs != null) {//加弱参数
            for (int i = 0, length = pairs.size(); i < length; i++) {
                Pair<String, String> pair = pairs.get(i);
                String key = pair.first;

                String value = pair.second;
                if (config.skipEmptyValue) {//需要过滤 不等于-1的参数
                    if (value != null && !"-1".equals(value)) {
                        builder.addFormDataPart(key, value);
                    }
                } else {//不需要过滤
                    builder.addFormDataPart(key, value);
                }
            }
        }
        if (files != null && config.uploadNames != null && config.uploadNames != null && files != null) {
            int length = config.uploadNames.length;
            for (int i = 0; i < length; i++) {
                if (config.uploadNames[i] == null)
                    continue;
                if (i >= files.length)
                    continue;
                builder.addFormDataPart(config.uploadNames[i], files[i].getName(), RequestBody.create(MEDIA_TYPE, files[i]));
            }
        }
    }

    private void removeCallByTag(String tag) {
        removeCall(tag);
    }

    /**
     * With a null owner nothing is recorded, so the subscription can't be reached later through
     * removeObserverables.
     */
    private void cacheSubscriptions(Object objectTag, Subscription call) {
        if (objectTag == null)
            return;
        // Owners are grouped by toString, so two objects whose strings are equal share one list.
        String key = objectTag.toString();
        ArrayList<Subscription> tags = requestObservables.get(key);

        if (tags == null) {
            tags = new ArrayList<>();
            requestObservables.put(key, tags);
        }
        tags.add(call);
    }

    /**
     * Uses the same keying as cacheSubscriptions; an action is added again on every call, so the
     * list can hold duplicates.
     */
    private void cacheTag(Object objectTag, String tag) {
        if (objectTag == null)
            return;
        String key = objectTag.toString();
        ArrayList<String> tags = requestTags.get(key);
        if (tags == null) {
            tags = new ArrayList<>();
            requestTags.put(key, tags);
        }
        tags.add(tag);
    }

    /**
     * True when either wifi or mobile data reports connected; no other network types are checked
     * here.
     */
    public static boolean checkNetWork() {
        Context context = App.getAppContext();
        boolean isWIFI = RxNet.isWIFI(context);
        boolean isMoble = RxNet.isMoble(context);
        return isWIFI || isMoble;
    }

    /**
     * Merges pairs into the call's parameter list. With a paramsValue of length 2 and 3 pairs,
     * newLength is 5: indexes 0 and 1 keep the original names and values, and indexes 2 to 4 take
     * each pair's key and value in order.
     */
    private Object[] findValues(NetConfig config) {
        Object[] values = null;

        if(pairs != null && !pairs.isEmpty()){

            int valueLength = paramsValue != null ? paramsValue.length : 0;

            int newLength = valueLength + pairs.size();

            // The longer name array is stored back into config, so the NetConfig object carries
            // the added names after this call.
            config.paramNames = config.paramNames != null ? Arrays.copyOf(config.paramNames, newLength) : new String[newLength];
            values = paramsValue != null ? Arrays.copyOf(paramsValue, newLength) : new Object[newLength];
            for (int index = valueLength; index < newLength; index++) {
                Pair<String, String> pair = pairs.get(index - valueLength);
                config.paramNames[index] = pair.first;
                values[index] = pair.second;
            }
        }
        // With no pairs, the original paramsValue is returned unchanged, which may be null.
        return values == null ? this.paramsValue : values;
    }

    /**
     * Picks the host for an action and returns the ConfigName key and base URL that request passes
     * to NetUtils.resolveUrl.
     */
    private Pair<Integer, String> getNetConfig(String url) {
        DebugConfig debugConfig = App.getDebugConfig();
        int hostKey = ConfigName.SERVER_HOST;
        String serverUrl = "https://main.example";
        // The debug server is used only when debug mode is on and the action is listed in
        // debugActions. Otherwise the defaults are returned.
        if (!TextUtils.isEmpty(url) && debugConfig != null && debugConfig.enabled) {

            ArrayList<String> debugActions = debugConfig.debugActions;

            if (debugActions != null && !debugActions.isEmpty()) {
                // The action name must equal a listed entry exactly.
                if (debugActions.contains(url)) {
                    hostKey = ConfigName.DEBUG_SERVER_HOST;
                    serverUrl = "https://debug.example";
                }
            }
        }
        return new Pair<>(hostKey, serverUrl);
    }

    /**
     * Joins the keys and the values into two strings, with "|" between entries and none at the
     * end; the pairs (a,1),(b,2) give ("a|b", "1|2"), and null or empty input gives two empty
     * strings.
     */
    private Pair<String, String> getParamsFromUrl(ArrayList<Pair<String, String>> pairs) {
        String key = new String();
        String value = new String();
        if (pairs != null && !pairs.isEmpty()) {
            for (int i = 0, length = pairs.size(); i < length; i++) {
                Pair<String, String> pair = pairs.get(i);
                key += pair.first + (length - 1 == i ? "" : "|");
                value += pair.second + (length - 1 == i ? "" : "|");
            }
        }
        return new Pair<>(key, value);
    }

    public void removeObserverables(Object objectTag) {
        if (objectTag == null)
            return;
        String key = objectTag.toString();
        // Because the entry is removed rather than read, a second call for the same owner finds
        // nothing and does nothing.
        ArrayList<Subscription> list = requestObservables.remove(key);
        if (list != null && !list.isEmpty()) {
            // Every cached subscription for this owner is unsubscribed. The list itself is taken
            // out of the map.
            for (Subscription tag : list) {
                tag.unsubscribe();
            }
        }
    }

    /**
     * Unlike removeObserverables, this reads the owner's list but leaves it in requestTags.
     */
    public void removeTags(Object objectTag) {
        if (objectTag == null)
            return;
        String key = objectTag.toString();
        ArrayList<String> list = requestTags.get(key);
        if (list != null && !list.isEmpty()) {
            for (String tag : list) {
                RunUtils.run(() -> removeCallByTag(tag));
            }
        }
    }

    /**
     * Returns false when the device has no mobile network entry, since getNetworkInfo then gives
     * null.
     */
    public static boolean isMoble(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo gprs = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

        if (gprs != null) {
            return gprs.isConnected();
        }
        return false;
    }

    /**
     * Logs responseResult when it is non-null; request calls it on each outcome, with errorFlag 1
     * for a delivered reply and 0 otherwise.
     */
    private void insertResult(NetConfig config, int errorFlag, String url, String responseResult, ArrayList<Pair<String, String>> pairs) {
        if (responseResult != null) {
            Logcat.log(responseResult);
        }
    }

    /**
     * Performs the same check as isMoble for the wifi network type.
     */
    public static boolean isWIFI(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

        if (wifi != null) {
            return wifi.isConnected();
        }
        return false;
    }

    /**
     * Runs one call for the given config and reports to subscriber from OkHttp's callback thread.
     * The URL comes from config.url resolved against the host chosen by getNetConfig, and the
     * request is GET unless config.method is exactly "post".
     */
    private void request(Subscriber<? super HttpResponse> subscriber, NetConfig config, Object[] paramsValue, File[] files) {
        Request.Builder requestBuilder = new Request.Builder();
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // This list feeds the GET query, the signed "p" value and the logged URL, while the
        // unsigned POST body is built from paramsValue instead.
        ArrayList<Pair<String, String>> pairs = NetUtils.buildParams(config, paramsValue);

        Pair<Integer, String> hostConfig = getNetConfig(config.action);
        String urlStr = NetUtils.resolveUrl(config.url, hostConfig.first, hostConfig.second);
        String requestUrl = urlStr;
        String method = "post".equals(config.method) ? "post" : "get";
        // Header parameters are added only for encrypted configs.
        if (config != null && config.encrypt) {
            ArrayList<Pair<String, String>> headerParams = NetUtils.buildHeaderParams(config.headerParams);
            int length = headerParams.size();
            for (int j = 0; j < length; j++) {
                Pair<String, String> pair = headerParams.get(j);
                requestBuilder.addHeader(pair.first, pair.second);
            }
        }

        // With no pairs, no query, form field or file is added.
        if (pairs != null && !pairs.isEmpty()) {
            if (config != null && config.encrypt) {
                String version = config.encrypt + "";
                // All pairs are folded into a single signed value named p; the individual names
                // are not sent.
                String p = NetUtils.buildSignedQuery(pairs) + "";
                if ("get".equals(method)) {
                    // p is appended directly after urlStr, with no separator added here, so the
                    // final query depends on the string resolveUrl returns.
                    requestUrl = urlStr + "p=" + p;
                } else if ("post".equals(method)) {
                    builder.addFormDataPart("p", p);
                    if (files != null && config.uploadNames != null && config.uploadNames != null && files != null) {
                        int length = config.uploadNames.length;
                        for (int i = 0; i < length; i++) {
                            if (config.uploadNames[i] == null)
                                continue;
                            if (i >= files.length)
                                continue;
                            builder.addFormDataPart(config.uploadNames[i], files[i].getName(),
                                    RequestBody.create(MEDIA_TYPE, files[i]));
                        }
                    }
                }
            } else {
                if ("get".equals(method)) {
                    requestUrl = NetUtils.appendQuery(urlStr, pairs);
                } else if ("post".equals(method)) {
                    // The extra pairs here come from NetUtils.getCommonParams(), not from this
                    // instance's pairs field.
                    addPostParamValue(config, paramsValue, files, NetUtils.getCommonParams(), builder);
                }


            }
        }

        // The action name becomes the OkHttp request tag.
        requestBuilder.tag(config.action);

        if ("post".equals(method)) {
            requestBuilder.url(requestUrl);
            requestBuilder.post(builder.build());
        } else {
            requestBuilder.url(requestUrl);
        }
        Request request = requestBuilder.build();
        // enqueue returns at once and the subscriber is reached later from OkHttp's callback
        // thread, which is why callItems adds observeOn for the main thread.
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Logcat.tag(TAG).debug("url: " + NetUtils.appendQuery(urlStr, pairs));
                Logcat.tag(TAG).debug("failure: " + e.toString());
                Logcat.tag(TAG).exception(e, e.getMessage());
                RxNet.this.insertResult(config, 0, urlStr, e.getMessage(), pairs);
                // Transport failures use REQUEST_FAIL and the "onFailure" label.
                subscriber.onError(new HttpException(e.getMessage(), "onFailure", HttpException.REQUEST_FAIL));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Lines are joined without line breaks; a read error is logged and keeps whatever
                // text was read so far, which the checks below then judge.
                String res = new String();
                ResponseBody body = response.body();
                try {
                    InputStream is = body.byteStream();
                    InputStreamReader isr = new InputStreamReader(is);
                    BufferedReader br = new BufferedReader(isr);

                    String line;
                    while ((line = br.readLine()) != null) {
                        res += line;
                    }
                } catch (Exception e) {
                    Logcat.tag(TAG).exception(e, "onResponse()");
                } finally {
                    // Closing the body releases the connection.
                    if (body != null) body.close();
                }

                if (pairs != null) {
                    Logcat.tag(TAG).info("url: " + NetUtils.appendQuery(urlStr, pairs));
                    Logcat.tag(TAG).debug(res);
                    Logcat.tag(TAG).log(res);
                }
                // There are four outcomes: empty text gives RESPONSE_FAIL, text JsonUtils can't
                // parse gives NO_ITEM, a failed success flag gives DATA_FAIL, and anything else
                // goes to onNext.
                HttpResponse httpResponse = new HttpResponse();
                if (!TextUtils.isEmpty(res)) {
                    Map<String, String> params = JsonUtils.parseParams(res);

                    if (params != null) {
                        httpResponse.result = res;
                        httpResponse.params = params;
                        Boolean success = Boolean.valueOf(params.get("success"));
                        httpResponse.success = success;
                        httpResponse.code = JsonUtils.parseInt(params.get("error_code"));
                        httpResponse.next = Boolean.valueOf(params.get("hasnext"));
                        httpResponse.itemValue = params.get("items");
                        httpResponse.message = params.get("message");
                        // Boolean.valueOf yields false for a missing "success" key or any text
                        // other than "true", so such replies count as failures unless
                        // config.ignoreFailure is set.
                        if (success == false && !config.ignoreFailure) {
                            RxNet.this.insertResult(config, 0, urlStr, res, pairs);
                            // The message shown is the server's message field, or "DATA_FAIL" when
                            // it has none.
                            subscriber.onError(new HttpException(res, httpResponse.message == null ? "DATA_FAIL" : httpResponse.message, httpResponse.code, HttpException.DATA_FAIL));
                        } else {
                            subscriber.onNext(httpResponse);
                            RxNet.this.insertResult(config, 1, urlStr, res, pairs);
                        }
                    } else {
                        RxNet.this.insertResult(config, 0, urlStr, res, pairs);
                        subscriber.onError(new HttpException(res, "No_Data", HttpException.NO_ITEM));
                    }
                } else {
                    RxNet.this.insertResult(config, 0, urlStr, res, pairs);
                    subscriber.onError(new HttpException(res, "Request_Fail", HttpException.RESPONSE_FAIL));
                }
                // onCompleted and removeCall run after each outcome in this method, including the
                // error ones; the onFailure path above calls neither.
                subscriber.onCompleted();
                RxNet.this.removeCall(config.action);
            }
        });
    }

    /**
     * Looks up the action's NetConfig, sends it with the merged values and this instance's files,
     * and turns the reply's items field into a list of clazz. callback receives the list, whether
     * another page exists and all top-level fields, while errors go to httpAction; the
     * subscription and the action are then cached under objectTag.
     */
    public <T> void callItems(String action, Class<T> clazz, Action3<ArrayList<T>, Boolean, Map<String, String>> callback) {
        NetConfig config = ConfigManager.getInstance().getConfig(action);

        // onRefresh runs callItems again, so findValues also runs again on each refresh.
        Object[] finalValues = findValues(config);

        Subscription subscription = Observable.create(new Observable.OnSubscribe<HttpResponse>() {
            @Override
            public void call(Subscriber<? super HttpResponse> subscriber) {
                // Without wifi or mobile the request is never made. The NO_NET_WORK code is what
                // onError below turns into the first argument of httpAction.
                if (!checkNetWork()) {
                    subscriber.onError(new HttpException(null, "NO_NETWORK", HttpException.NO_NET_WORK));
                } else {
                    request(subscriber, config, finalValues, files);
                }
                // Logs the thread name, which is an io scheduler thread because of subscribeOn
                // below.
                Loger.debug("net:" + Thread.currentThread().getName());

            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).map(new Func1<HttpResponse, Pair<ArrayList<T>, HttpResponse>>() {
            @Override
            public Pair<ArrayList<T>, HttpResponse> call(HttpResponse httpResponse) {
                // Runs on the main thread because observeOn comes before map.
                return new Pair<ArrayList<T>, HttpResponse>(JsonUtils.parseToList(httpResponse.itemValue, clazz), httpResponse);
            }
        }).subscribe(new NetStatusSubscriber<>(new NetStatusSubscriberListener<Pair<ArrayList<T>, HttpResponse>>() {
            @Override
            public void onError(HttpException error) {
                if (RxNet.this.httpAction == null) return;
                // The flag is true only for the no-network error, code NO_NET_WORK.
                RxNet.this.httpAction.call(error.code == HttpException.NO_NET_WORK, error);
            }

            @Override
            public void onNext(Pair<ArrayList<T>, HttpResponse> value) {
                HttpResponse response = value.second;
                // An empty or unparsable item list never reaches callback. It goes to httpAction
                // with DATA_EMPTY and the server's error code instead.
                if (value.first != null && !value.first.isEmpty()) {
                    Map<String, String> params = response.params;
                    // Here hasnext counts only when it parses to the integer 1, while
                    // httpResponse.next reads the same field as a boolean string, so "true" gives
                    // hasNext false here.
                    boolean hasNext = 1 == JsonUtils.parseInt(params.get("hasnext"));
                    callback.call(value.first, hasNext, params);
                } else {
                    if (RxNet.this.httpAction != null)
                        RxNet.this.httpAction.call(false, new HttpException(null, "条目数据数据为空", HttpException.DATA_EMPTY, response.code));
                }
            }

            @Override
            public void onRefresh() {
                // Repeats the same call with the same arguments and this instance's current
                // settings.
                RxNet.this.callItems(action, clazz, callback);
            }
        }, mainHandler, isRefresh));
        // Both caches are filled right after subscribing; a null objectTag leaves both untouched.
        cacheTag(objectTag, action);
        cacheSubscriptions(objectTag, subscription);
    }

    /**
     * Queues a file download through OkDownloadManager using the app context. An empty url or a
     * null file returns without calling the listener.
     */
    public void down(String url, File file, OkDownloadEnqueueListener listener) {
        if (TextUtils.isEmpty(url) || file == null) return;
        Context ctx = App.getAppContext();
        OkDownloadRequest downloadRequest = new OkDownloadRequest.Builder()
                .url(url)
                .filePath(file.getAbsolutePath())
                .build();
        OkDownloadManager.getInstance(ctx).enqueue(downloadRequest, listener);
    }

    /**
     * Builds a NetConfig here instead of looking one up: values are never skipped, no extra pairs
     * are added and no files are sent. The method is GET only for exactly "get"; anything else,
     * null included, becomes POST.
     */
    public Observable<HttpResponse> request(String url, @NetMethod.Method String method,
                                            ArrayList<Pair<String, String>> pairs) {
        final NetConfig config = new NetConfig();
        config.skipEmptyValue = false;
        config.appendExtraParams = false;
        // ignoreFailure means replies with success false still reach onNext instead of onError.
        config.ignoreFailure = true;
        config.url = url;
        config.method = "get".equals(method) ? "get" : "post";
        Object[] values = null;
        if (pairs != null && !pairs.isEmpty()) {
            int length = pairs.size();
            // Names and values are split into two parallel arrays, the same shape request expects
            // from a looked-up config.
            config.paramNames = new String[length];
            values = new Object[length];
            for (int i = 0; i < length; i++) {
                Pair<String, String> pair = pairs.get(i);
                config.paramNames[i] = pair.first;
                values[i] = pair.second;
            }
        }
        final Object[] paramsValues = values;
        // Nothing is sent until someone subscribes, and each subscription sends the request again.
        // Only subscribeOn is applied, so results arrive on OkHttp's callback thread unless the
        // caller adds observeOn.
        return Observable.create(new Observable.OnSubscribe<HttpResponse>() {
            @Override
            public void call(Subscriber<? super HttpResponse> subscriber) {
                if (!checkNetWork()) {
                    subscriber.onError(new HttpException(null, "NO_NETWORK", HttpException.NO_NET_WORK));
                } else {
                    request(subscriber, config, paramsValues, null);
                }
            }
        }).subscribeOn(Schedulers.io());
    }

    /**
     * An Activity is also a Context, so it fills both fields; any other object sets only
     * objectTag, which still serves as the cache key.
     */
    public RxNet tag(Object tag) {
        objectTag = tag;
        if (tag instanceof Context) contextTag = (Context) tag;
        if (tag instanceof Activity) activityTag = (Activity) tag;
        return this;
    }

    public RxNet setRefresh(boolean isRefresh) {
        this.isRefresh = isRefresh;
        return this;
    }

    public RxNet setPairs(ArrayList<Pair<String, String>> pairs) {
        this.pairs = pairs;
        return this;
    }

    public RxNet setParamsValue(Object... params) {
        this.paramsValue = params;
        return this;
    }

    public RxNet setAction(String action) {
        this.action = action;
        return this;
    }


    public RxNet setHttpResponseAction(Action1<HttpResponse> httpResponseAction) {
        this.httpResponseAction = httpResponseAction;
        return this;
    }

    /**
     * loadViews receives whatever activityTag an earlier tag() call set, so if tag() has not been
     * called yet it gets null.
     */
    public RxNet setProgressMode(@ProgressMode.Flavour int mode) {
        progressMode = mode;
        mainHandler.loadViews(activityTag, progressMode);
        return this;
    }


    public RxNet setHttpAction(HttpAction httpAction) {
        this.httpAction = httpAction;
        return this;
    }

    public RxNet setFiles(File[] files) {
        this.files = files;
        return this;
    }

    /**
     * Each call returns a fresh instance with every field at its default.
     */
    public static RxNet with() {
        return new RxNet();
    }

    private RxNet() {
    }

    /**
     * Collects the same settings as the instance setters, and build() copies them all into a new
     * RxNet.
     */
    public static class Builder {
        private boolean isRefresh;
        private Object objectTag;
        private Context contextTag;
        private Activity activityTag;
        private ArrayList<Pair<String, String>> pairs;
        private Object[] paramsValue;

        public Builder setAction(String action) {
            this.action = action;
            return this;
        }

        public Builder setHttpResponseAction(Action1<HttpResponse> httpResponseAction) {
            this.httpResponseAction = httpResponseAction;
            return this;
        }

        private String action;
        private Action1<HttpResponse> httpResponseAction;

        @ProgressMode.Flavour
        private int progressMode = -1;
        private HttpAction httpAction;
        private File[] files;

        public Builder setFiles(File[] files) {
            this.files = files;
            return this;
        }

        /**
         * As in the outer setter, activityTag comes from an earlier tag() call on this Builder, so
         * the order of the calls matters.
         */
        public Builder setProgressMode(@ProgressMode.Flavour int progressMode) {
            this.progressMode = progressMode;
            mainHandler.loadViews(activityTag, progressMode);
            return this;
        }

        public Builder setHttpAction(HttpAction httpAction) {
            this.httpAction = httpAction;
            return this;
        }

        public Builder tag(Object tag) {
            this.objectTag = tag;
            if (tag instanceof Context) this.contextTag = (Context) tag;
            if (tag instanceof Activity) this.activityTag = (Activity) tag;
            return this;
        }

        public Builder setRefresh(boolean refresh) {
            isRefresh = refresh;
            return this;
        }


        public Builder setPairs(ArrayList<Pair<String, String>> pairs) {
            this.pairs = pairs;
            return this;
        }

        public Builder setParamsValue(Object... params) {
            this.paramsValue = params;
            return this;
        }

        public RxNet build() {
            return new RxNet(this);
        }
    }

    /**
     * Copies each Builder field one for one.
     */
    private RxNet(Builder builder) {
        objectTag = builder.objectTag;
        contextTag = builder.contextTag;
        activityTag = builder.activityTag;
        pairs = builder.pairs;
        paramsValue = builder.paramsValue;
        action = builder.action;
        httpResponseAction = builder.httpResponseAction;
        isRefresh = builder.isRefresh;
        files = builder.files;
        progressMode = builder.progressMode;
        httpAction = builder.httpAction;
    }

    public void removeCall(String tag) {
    }

    /**
     * Values for progressMode, marked with the Flavour annotation.
     */
    public static final class ProgressMode {
        public static final int NONE = 0;
        public static final int FRAME_VIEW = 1;
        public static final int TITLE_BAR = 2;
        public static final int FRAME_VIEW_AND_TITLE_BAR = 3;

        /**
         * Declares no retention policy or members, so it places no check on the values at run
         * time.
         */
        public @interface Flavour {
        }
    }
}
