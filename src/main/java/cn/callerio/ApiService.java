/*
 * Declares a Retrofit endpoint that posts a complaint report as multipart form data, each map
 * entry becoming one part, and returns the reply as an RxJava Observable.
 */
package cn.callerio;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;

public interface ApiService {
    /**
     * 上传举报
     */
    @Multipart
    @POST("index.php/Home/Service/Complain")
    Observable<Object> uploadComplaint(@PartMap Map<String, RequestBody> params);
}
