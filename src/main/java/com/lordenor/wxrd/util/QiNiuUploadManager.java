/*
 * Uploads local images named by URI strings to an OSS bucket and reports each stored object key
 * together with the caller's position index. uploadFiles first requests a temporary STS token from
 * the REST API and drops any response without a security token. It then builds one deferred upload
 * Observable per map entry; each resolves the URI to a file path, puts the file under a generated
 * object key and emits a QiNiuBean. Observable.zip collects these beans into a single list. The
 * singleton's single ClientConfiguration is reconfigured on every call and shared by each
 * OSSClient it creates. uploadImages follows the same shape with a different API call and bean
 * type, and uploadPhoto posts one file through HttpManager.
 */
package com.lordenor.wxrd.util;

import android.net.Uri;
import android.text.TextUtils;

import cn.callerio.news.net.BaseResponseModel;
import cn.callerio.news.net.RestApi;
import cn.callerio.school.App;
import cn.callerio.school.model.AliYunToken;
import cn.callerio.school.model.UpImageBean;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.OSSRequest;
import com.alibaba.sdk.android.oss.model.OSSResult;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.quavanor.wxkd.moudle.beans.QiNiuBean;
import com.qiniu.android.storage.UploadManager;
import com.lordenor.wxrd.network.HttpManager;
import cn.callerio.core.control.logcat.Logcat;
import cn.callerio.core.control.util.DateUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action2;
import rx.functions.FuncN;
import rx.schedulers.Schedulers;

/**
 * Created lazily through SingletonHolder on the first getInstance call, relying on JVM class
 * initialization.
 */
public class QiNiuUploadManager {

    public static final String TAG = "QiNiuUploadManager";

    /**
     * Shared by every OSSClient built in uploadEntry and rewritten by each uploadFiles or
     * uploadImages call.
     */
    private ClientConfiguration ossConfig = new ClientConfiguration();
    private String endpoint = "http://oss-cn-beijing.aliyuncs.com";// 外网地址

    public static QiNiuUploadManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * 根据文件列表生成上传请求
     *
     * @param paths 图片Uri及其位置
     * @return Observable
     */
    public Observable<List<QiNiuBean>> uploadFiles(boolean isPublic, final Map<String, Integer> paths, Action2<String, Double> stateful) {

        // A null or empty map yields one empty list and completion, without requesting a token.
        if (paths == null || paths.size() == 0) {
            return Observable.create((Observable.OnSubscribe<List<QiNiuBean>>) subscriber -> emitEmptyQiNiuBeans(subscriber));
        }

        // The values are in milliseconds: 15 * 1000 = 15000 ms, i.e. 15 s.
        ossConfig.setConnectionTimeout(15 * 1000); // 连接超时15秒
        ossConfig.setSocketTimeout(15 * 1000); // socket超时15秒
        ossConfig.setMaxConcurrentRequest(5); // 最大并发请求数5个
        ossConfig.setMaxErrorRetry(2); // 失败后最大重试次数2次
        OSSLog.enableLog();

        // subscribeOn(io) moves the token request off the caller's thread. If the token has no
        // security token, the filter drops it and the stream completes without emitting a list.
        return RestApi.getApiService()
                .getAliYunToken()
                .filter(model -> hasSecurityToken(model))
                .flatMap(model -> buildUploads(paths, model))
                .subscribeOn(Schedulers.io());
    }

    private static void emitEmptyQiNiuBeans(Subscriber subscriber) {
        subscriber.onNext(new ArrayList<QiNiuBean>());
        subscriber.onCompleted();
    }


    /**
     * Assumes getItems() holds an AliYunToken; any other type throws ClassCastException.
     */
    private static Boolean hasSecurityToken(BaseResponseModel model) {
        return !TextUtils.isEmpty(((AliYunToken) model.getItems()).getSecurityToken());
    }

    /**
     * Observable.create only defers the work: no upload starts until zip subscribes to each
     * source.
     */
    private Observable buildUploads(Map paths, BaseResponseModel model) {
        List<Observable<?>> uploads = new ArrayList<Observable<?>>();
        final AliYunToken token = (AliYunToken) model.getItems();
        Set<Map.Entry<String, Integer>> entries = paths.entrySet();
        for (final Map.Entry entry : entries) {
            Observable<Object> upload = Observable.create((Observable.OnSubscribe<Object>) objectSubscriber -> uploadEntry(entry, token, objectSubscriber));
            uploads.add(upload);
        }
        // zip emits once every upload has emitted its single bean. Values follow entry-set
        // iteration order, so callers should match beans by position; any single upload error
        // fails the whole list.
        return Observable.zip(uploads, (FuncN<List>) values -> filterQiNiuBeans(values));
    }

    private void uploadEntry(final Map.Entry entry, AliYunToken token, Subscriber objectSubscriber) {
        UploadManager uploadManager = new UploadManager();
        Logcat.tag(TAG).log("uploadManager %s", "key  " + (String) entry.getKey() + "value" + entry.getValue());

        // The map key is parsed as a Uri and turned into the local path that PutObjectRequest
        // reads from.
        String path = FileUtils.getRealPathFromUri(Uri.parse((String) entry.getKey()), App.getAppContext().getContentResolver()); // 图片文件初始路径

        Logcat.tag(TAG).log("uploadManager %s", path);

        // A new client is built for each entry, using the token's key id, secret and security
        // token with the shared ossConfig.
        OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(token.getAccessKeyId(), token.getAccessKeySecret(), token.getSecurityToken());
        OSSClient oss = new OSSClient(App.getAppContext(), endpoint, credentialProvider, ossConfig);
        // The key depends on the path's hash, the current time, random letters and the user id;
        // see buildObjectKey.
        String objectKey = buildObjectKey(path.hashCode());
        String bucket = "qcb01";

        PutObjectRequest put = new PutObjectRequest(bucket, objectKey, path);
        put.setProgressCallback(new OSSProgressCallback() {
            @Override
            public void onProgress(Object o, long currentSize, long totalSize) {
                PutObjectRequest request = (PutObjectRequest) o;
                updateProgress(request, currentSize, totalSize);
            }

            public void updateProgress(PutObjectRequest request, long currentSize, long totalSize) {

            }
        });

        // The put runs asynchronously, so the subscriber is signalled from the SDK's callback
        // thread, not from this method.
        oss.asyncPutObject(put, new OSSCompletedCallback() {
            @Override
            public void onSuccess(OSSRequest ossRequest, OSSResult ossResult) {
                PutObjectRequest request = (PutObjectRequest) ossRequest;
                PutObjectResult result = (PutObjectResult) ossResult;
                handleSuccess(request, result);
            }

            @Override
            public void onFailure(OSSRequest ossRequest, ClientException clientException, ServiceException serviceException) {
                PutObjectRequest request = (PutObjectRequest) ossRequest;
                handleFailure(request, clientException, serviceException);
            }

            // Emits exactly one bean and completes, which zip needs in order to combine this
            // source with the others.
            public void handleSuccess(PutObjectRequest request, PutObjectResult result) {
                QiNiuBean bean = new QiNiuBean();
                bean.setOk(true);
                bean.setKey(request.getObjectKey());
                bean.base_url = "https://img.upload-service.example/";
                // The map value is the caller's position index, copied so results can be placed
                // back in order.
                bean.position = (Integer) entry.getValue();
                objectSubscriber.onNext(bean);
                objectSubscriber.onCompleted();
            }

            public void handleFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // A client-side exception is preferred; the service exception is used only when
                // the client one is null.
                objectSubscriber.onError(clientException != null ? clientException : serviceException);
            }
        });

    }

    /**
     * Keeps only QiNiuBean values from zip's result array and discards anything else.
     */
    private static List filterQiNiuBeans(Object[] values) {
        List<QiNiuBean> beans = new ArrayList<QiNiuBean>();
        for (Object value : values) {
            if (value instanceof QiNiuBean) {
                beans.add((QiNiuBean) value);
            }
        }
        return beans;
    }

    /**
     * Same guard, configuration and token-then-zip structure as uploadFiles, but requesting
     * uploadImage and producing UpImageBean lists.
     */
    public Observable<List<UpImageBean>> uploadImages(boolean isPublic, final Map<String, Integer> paths, Action2<String, Double> stateful) {

        if (paths == null || paths.size() == 0) {
            return Observable.create((Observable.OnSubscribe<List<UpImageBean>>) subscriber -> emitEmptyUpImages(subscriber));
        }

        ossConfig.setConnectionTimeout(15 * 1000); // 连接超时15秒
        ossConfig.setSocketTimeout(15 * 1000); // socket超时15秒
        ossConfig.setMaxConcurrentRequest(5); // 最大并发请求数5个
        ossConfig.setMaxErrorRetry(2); // 失败后最大重试次数2次
        OSSLog.enableLog();


        return RestApi.getApiService()
                .uploadImage()
                .filter(model -> hasImageUrl(model))
                .flatMap(model -> buildImageUploads(paths, model))
                .subscribeOn(Schedulers.io());
    }

    private static void emitEmptyUpImages(Subscriber subscriber) {
        subscriber.onNext(new ArrayList<UpImageBean>());
        subscriber.onCompleted();
    }

    /**
     * Assumes getItems() is an UpImageBean whose own nested items carry a URL; a different type
     * throws ClassCastException.
     */
    private static Boolean hasImageUrl(BaseResponseModel model) {
        return !TextUtils.isEmpty(((UpImageBean) model.getItems()).getItems().getUrl());
    }

    private static Observable buildImageUploads(Map paths, BaseResponseModel model) {
        List<Observable<?>> uploads = new ArrayList<Observable<?>>();
        Set<Map.Entry<String, Integer>> entries = paths.entrySet();
        for (final Map.Entry entry : entries) {
            Observable.create((Observable.OnSubscribe<Object>) objectSubscriber -> uploadImageEntry(entry, objectSubscriber));
        }
        return Observable.zip(uploads, (FuncN<List>) values -> filterUpImageBeans(values));
    }

    /**
     * Resolves the entry's URI to a local path and logs the key, position and path.
     */
    private static void uploadImageEntry(Map.Entry entry, Subscriber objectSubscriber) {
        Logcat.tag(TAG).log("uploadManager %s", "key  " + (String) entry.getKey() + "value" + entry.getValue());

        String path = FileUtils.getRealPathFromUri(Uri.parse((String) entry.getKey()), App.getAppContext().getContentResolver()); // 图片文件初始路径

        Logcat.tag(TAG).log("uploadManager %s", path);

    }


    /**
     * Keeps only UpImageBean values from zip's result array.
     */
    private static List filterUpImageBeans(Object[] values) {
        List<UpImageBean> beans = new ArrayList<UpImageBean>();
        for (Object value : values) {
            if (value instanceof UpImageBean) {
                beans.add((UpImageBean) value);
            }
        }
        return beans;
    }

    private static String buildObjectKey(long hashCode) {
        // The int hash is widened and added to the current time in milliseconds: for example, 1000
        // + (-5) = 995, which appears in the key as hex "3e3".
        Long tsLong = System.currentTimeMillis() + hashCode;
        String date = DateUtils.formatTime("yyyy_MM_dd_dd", tsLong);
        char first = randomLetter();
        char second = '_'; // 分割线
        char third = randomLetter();
        // Result shape: "writings_" + formatted date + letter + "_" + hex value + user id (when
        // non-empty) + letter + ".jpg".
        return "writings" + "_" + date + first + second + Long.toHexString(tsLong) + (!TextUtils.isEmpty(App.getAppUserId()) ? App.getAppUserId() : "") + third + ".jpg"; // 文件全名，包含文件扩展名的全名
    }

    // 随机小写字母
    private static char randomLetter() {
        // Math.random() is below 1, so 97 + [0, 26) truncates to 97..122, the range 'a' to 'z'.
        return (char) (97 + Math.random() * 26);
    }

    /**
     * Holder class, so INSTANCE is built only when getInstance first touches it.
     */
    private static class SingletonHolder {
        private static final QiNiuUploadManager INSTANCE = new QiNiuUploadManager();
    }

    private void uploadPhoto(File imgFile) {
        // Sends the file as a one-element array under the "upload_photo" name, with the callbacks
        // below handling the reply.
        HttpManager.upload(this, "upload_photo", new HttpManager.ResponseParamsListener() {

            @Override
            public void onSuccess(boolean success, int code, Map<String, String> params, String response) {
                try {
                    JSONObject obj = new JSONObject(response);
                    // A missing "success" or "message" field throws JSONException, which is only
                    // printed, so no toast is shown in that case.
                    boolean isSuccess = obj.getBoolean("success");
                    String message = obj.getString("message");
                    if (isSuccess) {
                        JSONObject items = obj.getJSONObject("items");
                        String url = items.getString("url");

                    } else {
                        ToastUtils.showToast("上传失败，请重试" + message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFail(boolean noNetwork, Exception ex) {
                // Covers both no-network and other failures; the exception message is appended to
                // the toast.
                ToastUtils.showToast("上传失败，请重试" + ex.getMessage());
            }

        }, null, new File[]{imgFile});

    }
}
