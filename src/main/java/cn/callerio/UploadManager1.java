/*
 * Uploads photos and collects device details for upload requests. buildUploadParams gathers
 * device, network and app fields into a JSON object and builds a multipart part for one file.
 * uploadPhoto sends one file through HttpManager and reads a URL from the JSON reply. uploadPhotos
 * builds one multipart body per path under a generated file name and sends them all in one
 * ApiService call. The name comes from buildFileName and randomLetter, which mix the current time,
 * the file's hash and the user id.
 */
package cn.callerio;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import cn.callerio.school.model.UpImageBean;
import cn.callerio.school.App;

import com.lordenor.wxrd.network.HttpManager;
import com.lordenor.wxrd.util.DeviceUtils;
import cn.callerio.core.control.netstatus.NetCheckUtils;
import cn.callerio.core.control.preference.preference.PrefernceUtils;
import com.lordenor.wxrd.preference.preference.ConfigName;
import cn.callerio.core.control.util.DateUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class UploadManager1 {

    private String apiKey = "YOUR_API_KEY";
    /**
     * Sent as the "sim" field of the upload parameters.
     */
    private String sim = "1";


    List<File> pendingFiles = new ArrayList<>();


    public void buildUploadParams(String filePath, Context context) {

        JSONObject jsonObj = new JSONObject();

        // A failing put is caught and its stack trace printed, and the fields added before it stay
        // in the object.
        try {
            jsonObj.put("uid", PrefernceUtils.getString(2));
            jsonObj.put("device_id", PrefernceUtils.getString(ConfigName.DEVICE_ID));
            jsonObj.put("access", "" + NetCheckUtils.getNetworkType(context));
            jsonObj.put("app_version", "1.3.2");
            jsonObj.put("channel", App.getChannel());
            jsonObj.put("device_brand", android.os.Build.BRAND);
            jsonObj.put("device_model", android.os.Build.MODEL);
            jsonObj.put("device_type", "android");
            jsonObj.put("mc", DeviceUtils.getMacAddress());
            jsonObj.put("openudid", App.getAppDeviceId());
            jsonObj.put("os_api", android.os.Build.VERSION.SDK_INT + "");
            jsonObj.put("os_version", android.os.Build.DISPLAY);
            // Integer division gives whole seconds, so 1700000000123 ms becomes "1700000000".
            jsonObj.put("request_time", (System.currentTimeMillis()) / 1000 + "");
            jsonObj.put("resolution", App.screenWidth + "x" + App.screenHeight);
            jsonObj.put("sim", sim);
            jsonObj.put("version_code", 132);

            jsonObj.put("file", new File(filePath));

        } catch (JSONException e) {
            e.printStackTrace();
        }


        File file = new File(filePath);
        // The body has no media type, unlike the "image/jpg" bodies built in uploadPhotos.
        RequestBody requestBody = RequestBody.create(null, file);
        // The form field is named "file" and carries the file's own name, not one from
        // buildFileName.
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
    }


    public void uploadPhoto(String filePath) {
        final File file = new File(filePath);
        Log.d("aaaaaapath111", filePath);

        // The file array holds just the one file made from filePath.
        HttpManager.uploadWithFiles(this, "upload_photo", new HttpManager.ResponseParamsListener() {
            @Override
            public void onSuccess(boolean fromCache, int reqType, Map<String, String> heades, String result) {
                try {
                    // A reply missing "success" or "items.url", or one that is not JSON, throws
                    // JSONException and lands in the catch below.
                    JSONObject json_news = new JSONObject(result);
                    boolean success = json_news.getBoolean("success");
                    JSONObject jsonObject = json_news.getJSONObject("items");
                    String url = jsonObject.getString("url");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(boolean fromCache, Exception e) {

            }
        }, null, new File[]{file});


    }


    public void uploadPhotos(List<String> list) {

        Map<String, RequestBody> params = new HashMap<>();
        File file;
        for (int i = 0; i < list.size(); i++) {
            file = new File(list.get(i));
            // The file's hash is added to the current time, so files handled in the same
            // millisecond still get different names.
            String fileName = buildFileName(file.hashCode());
            Log.d("AAAAAAAAFILES", fileName);
            RequestBody body = RequestBody.create(MediaType.parse("image/jpg"), file);
            // The map key carries the multipart filename after the part name
            String key = "file\"; filename=\"" + fileName;
            // HashMap replaces a value whose key is already present, so two files with the same
            // generated name would keep only the later body.
            params.put(key, body);
        }


        // The request is subscribed on the IO scheduler and its callbacks are delivered on the
        // Android main thread.
        cn.callerio.school.api.ApiService.Companion.getInstance().uploadPhoto(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UpImageBean>() {
                               @Override
                               public void onSubscribe(Disposable tDisposable) {
                               }

                               @Override
                               public void onNext(UpImageBean t) {
                                   handleResponse(t);

                               }


                               public void handleResponse(UpImageBean t) {
                               }

                               @Override
                               public void onError(Throwable tThrowable) {
                                   Log.e("UploadManager1", "upload photos failed", tThrowable);
                               }

                               @Override
                               public void onComplete() {
                               }
                           }

                );


    }


    /**
     * The result is "writings_", the formatted date, a letter, "_", the hex time, the user id if
     * present, another letter and ".jpg". For a time of 255 the hex part is "ff".
     */
    private static String buildFileName(long hashCode) {
        final Long time = System.currentTimeMillis() + hashCode;
        StringBuilder fileUrl = new StringBuilder();
        // The user id part is appended only when it is neither null nor empty; otherwise nothing
        // is added between the hex time and the last letter.
        fileUrl.append("writings").append("_")
                .append(DateUtils.formatTime("yyyy_MM_dd_dd", time))
                .append(randomLetter()).append("_")
                .append(Long.toHexString(time))
                .append(!TextUtils.isEmpty(App.getAppUserId()) ? App.getAppUserId() : "")
                .append(randomLetter()).append(".jpg");

        return fileUrl.toString();
    }


    private static char randomLetter() {
        // Math.random() is in [0, 1), so the sum runs from 97 up to just under 123, and the cast
        // truncates it to a lowercase letter from 'a' to 'z'.
        return (char) (97 + Math.random() * 26);
    }

}
