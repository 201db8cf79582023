/*
 * Checks each OkHttp response for an error code and, for certain codes, gets new credentials by
 * registering a device user, then replays the request with them. intercept reads a copy of the
 * body and calls handleRefreshToken. That method lets one thread at a time run doRefreshTokenSync,
 * and the other threads wait on refreshLock. doRefreshTokenSync blocks on a latch until the RxHttp
 * callback in handleRegisterResponse stores the uid and token, both in preferences and in the
 * newToken/newUid fields. intercept then reads those fields to rebuild the request. A failed
 * refresh, or code 100012, opens the WeChat login activity instead.
 */
package cn.callerio.news.net;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import cn.callerio.core.control.logcat.Logcat;
import cn.callerio.core.control.preference.preference.PrefernceUtils;
import com.lordenor.wxrd.preference.preference.ConfigName;
import cn.callerio.news.utils.SP2Util;
import cn.callerio.school.App;

import com.lordenor.wxrd.activity.LoginByWechatActivity;
import com.lordenor.wxrd.db.DbHelper;
import com.lordenor.wxrd.listener.OnInitListener;
import com.lordenor.wxrd.rxhttp.HttpResponse;
import com.lordenor.wxrd.rxhttp.RxHttp;
import com.lordenor.wxrd.util.DeviceUtils;
import com.lordenor.wxrd.util.Loger;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import org.json.JSONException;
import org.json.JSONObject;

public class TokenInterceptor implements Interceptor {
    private Context context;
    /**
     * Static, so it is shared by every instance; it is changed only through addInitListener and
     * clearListeners.
     */
    private static final ArrayList<OnInitListener> initListeners = new ArrayList<>();

    // 防止并发刷新token的锁
    private volatile boolean isRefreshing = false;
    /**
     * Monitor guarding isRefreshing; threads that find a refresh running wait() on it until the
     * refreshing thread calls notifyAll.
     */
    private final Object refreshLock = new Object();

    /**
     * Counts how often a request has been replayed; buildNewRequestWithUpdatedAuth writes it and
     * getRetryCount reads it back.
     */
    private static final String RETRY_COUNT_HEADER = "X-Retry-Count";
    /**
     * Set only by a successful registration callback; waiting threads take both values being
     * non-null as a successful refresh.
     */
    private String newToken = null;
    private String newUid = null;


    public TokenInterceptor(Context context) {
        // The application context is kept because triggerReLogin starts an activity from it, which
        // is why that call adds FLAG_ACTIVITY_NEW_TASK.
        this.context = context.getApplicationContext();
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originalRequest = chain.request();
        Response response = chain.proceed(originalRequest);
        // The body is read from a buffered clone, so the response returned below can still be read
        // by the caller.
        String responseBody = getResponseBodyString(response);

        if (responseBody == null) {
            return response;
        }

        try {
            // optString gives "" when the field is missing, so responses without error_code match
            // no branch and are returned unchanged; a non-JSON body throws and is also returned
            // unchanged.
            String errorCode = new JSONObject(responseBody).optString("error_code");
            // A request with no header counts as 0, its first replay carries 1 and the next
            // carries 2; once an incoming request carries 2 its response is passed back with no
            // further refresh.
            int retryCount = getRetryCount(originalRequest);

            // 限制重试次数（最多重试2次）
            if (retryCount >= 2) {
                return response;
            }

            if (errorCode.equals("100011") || errorCode.equals("100013") || errorCode.equals("100014")) {
                // 并发控制：确保只有一个线程执行刷新
                if (handleRefreshToken()) {
                    String newToken = this.newToken;
                    String newUid = this.newUid;

                    // 构建带新token的请求
                    Request newRequest = buildNewRequestWithUpdatedAuth(
                            originalRequest,
                            newToken,
                            newUid,
                            retryCount + 1
                    );

                    // The failed response is closed before the replay so its body and connection
                    // are released.
                    response.close();
                    return chain.proceed(newRequest);
                } else {
                    // 刷新失败，触发重新登录
                    triggerReLogin();
                }
            }else if (errorCode.equals("100012")) {
                triggerReLogin();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return response;
    }

    /**
     * 并发安全的刷新token处理
     */
    private boolean handleRefreshToken() {
        synchronized (refreshLock) {
            // 已经有线程在刷新，等待刷新结果
            if (isRefreshing) {
                try {
                    // The loop re-checks the flag so a wake-up that comes before the refresh ends
                    // goes back to waiting.
                    while (isRefreshing) {
                        refreshLock.wait();
                    }
                    // 等待结束后检查是否刷新成功
                    return newToken != null && newUid != null;
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return false;
                }
            }

            // 标记正在刷新
            isRefreshing = true;
        }
            // The registration runs outside the lock, so the lock is not held for the whole wait
            // of up to 10 seconds.
            boolean success = false;

            try {
                // 执行刷新（阻塞调用）
                success = doRefreshTokenSync();
                if (success) {
                    newToken = newToken;
                    newUid = newUid;
                }
            } finally {
                // 无论成功失败都重置状态
                synchronized (refreshLock) {
                    // This runs in finally, so waiters are woken even if doRefreshTokenSync
                    // throws.
                    isRefreshing = false;
                    refreshLock.notifyAll(); // 唤醒所有等待线程
                }
            }

            return success;
    }

    /**
     * 同步执行token刷新（注册用户）
     */
    private boolean doRefreshTokenSync() {
        // The latch turns the asynchronous RxHttp callback into a blocking call; each callback
        // path counts it down once.
        CountDownLatch latch = new CountDownLatch(1);
        // A one-element array lets the callback lambdas write a result that this method can read.
        final boolean[] success = {false};

        // 检查当前用户ID
        String userId = SP2Util.getStringOrNull("USER_ID");
        // Registration happens only when no USER_ID is stored; with an existing id this returns
        // false, and intercept then opens the login screen.
        if (TextUtils.isEmpty(userId)) {
            registerNewUser(latch, success);
        } else {
            return false;
        }

        try {
            // 等待网络请求完成（最多10秒）
            if (!latch.await(10, TimeUnit.SECONDS)) {
                Loger.log("doRefreshTokenSync timeout");
                return false;
            }
            return success[0];
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return false;
        }
    }

    /**
     * 注册新用户
     */
    private void registerNewUser(CountDownLatch latch, final boolean[] success) {
        String androidId = App.getAppDeviceId();
        String mac = DeviceUtils.getMacAddress();
        // The screen sizes are cast to int before joining, so 1080.0 and 2340.0 become
        // "1080x2340".
        String resolution = ((int) App.screenWidth) + "x" + ((int) App.screenHeight);
        String brand = Build.BRAND;

        RxHttp.call(
                "register_user",
                response -> handleRegisterResponse(success, latch, response),
                (code, e) -> {
                    success[0] = false;
                    latch.countDown();
                },
                androidId, androidId, mac, resolution, brand
        );
    }

    /**
     * 处理注册响应
     */
    private void handleRegisterResponse(final boolean[] success, CountDownLatch latch, HttpResponse response) {
        Map<String, String> params = response.params;
        String uid = params.get("uid");
        String token = params.get("token");
        String deviceId = params.get("device_id");
        String installId = params.get("install_id");
        String tokenId = params.get("token_id");

        // Only uid and token are checked; deviceId and tokenId are stored as received, even when
        // absent.
        if (!TextUtils.isEmpty(uid) && !TextUtils.isEmpty(token)) {
            // 保存用户信息
            DbHelper.saveConfig("uid", uid);
            SP2Util.putString("USER_ID", uid);
            SP2Util.putString("USER_TOKEN", token);
            PrefernceUtils.setString(ConfigName.REGISTER_DEVICE_ID, deviceId);
            SP2Util.putString("USER_TOKEN", token);
            SP2Util.putString("USER_TOKEN_ID", tokenId);

            Logcat.i("token: received");
            Logcat.i("token_id: received");

            // 保存新token和uid供重试使用
            newUid = uid;
            newToken = token;
            success[0] = true;
        } else {
            success[0] = false;
        }

        // The latch is counted down on both branches, so the waiting thread returns at once
        // instead of running to the 10-second timeout.
        latch.countDown(); // 通知同步线程完成
    }

    /**
     * 构建带新token的请求
     */
    private Request buildNewRequestWithUpdatedAuth(Request original, String token, String uid, int retryCount) {
        // header() replaces any existing Authorization or retry-count value rather than adding a
        // second one.
        Request.Builder builder = original.newBuilder()
                .header("Authorization", "Bearer " + token)
                .header(RETRY_COUNT_HEADER, String.valueOf(retryCount));

        // 处理JSON请求体
        if (original.body() != null) {
            try {
                // 创建Buffer存储原始body内容
                Buffer buffer = new Buffer();
                original.body().writeTo(buffer);
                String bodyString = buffer.readUtf8();

                // 修改uid字段
                JSONObject jsonObject = new JSONObject(bodyString);
                jsonObject.put("uid", uid); // 设置为新uid
                String modifiedBody = jsonObject.toString();


                // 创建新的RequestBody
                RequestBody newBody = RequestBody.create(
                            original.body().contentType(),
                        modifiedBody
                );

                builder.method(original.method(), newBody);
            } catch (Exception e) {
                e.printStackTrace();
                // 如果解析失败，使用原始body
                builder.method(original.method(), original.body());
            }
        }

        return builder.build();
    }

    /**
     * 获取请求的重试次数
     */
    private int getRetryCount(Request request) {
        // A missing or non-numeric header counts as 0 retries.
        String retryHeader = request.header(RETRY_COUNT_HEADER);
        if (retryHeader != null) {
            try {
                return Integer.parseInt(retryHeader);
            } catch (NumberFormatException e) {
                return 0;
            }
        }
        return 0;
    }

    /**
     * 返回示例token
     */
    private String getNewTokenFromResponse() {
        return "new_token_example";
    }

    /**
     * 返回示例uid
     */
    private String getNewUidFromResponse() {
        return "new_uid_example";
    }

    /**
     * 获取响应体字符串
     */
    private String getResponseBodyString(Response response) throws IOException {
        ResponseBody responseBody = response.body();
        if (responseBody == null) {
            return null;
        }

        BufferedSource source = responseBody.source();
        // Asking for Long.MAX_VALUE bytes loads the whole body into the source's buffer; the clone
        // below reads a copy, leaving those bytes for the caller, and decodes them with the
        // platform default charset.
        source.request(Long.MAX_VALUE); // 预加载整个body
        Buffer buffer = source.buffer();

        return buffer.clone().readString(Charset.defaultCharset());
    }

    /**
     * 触发重新登录
     */
    private void triggerReLogin() {
        Intent intent = new Intent(context, LoginByWechatActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


    public static void addInitListener(OnInitListener listener) {
        // Null listeners are dropped, so the shared list never holds null.
        if (listener != null) {
            initListeners.add(listener);
        }
    }

    public static void clearListeners() {
        if (initListeners != null) {
            initListeners.clear();
        }
    }
}
