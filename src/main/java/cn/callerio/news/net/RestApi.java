/*
 * Hands out one shared instance of each service, all built on a single Retrofit that getRetrofit
 * rebuilds whenever NetUtils.getBaseHost returns a different host. Every getter holds the class
 * lock, which guards the static fields. Each getter calls getRetrofit before checking its own
 * cache, because a rebuild clears all three cached services. Requests pass through the
 * common-parameters, encryption and response interceptors in the order they were added, with
 * 30-second connect and read timeouts. Bodies are parsed by the ApiError-aware Gson converter.
 */
package cn.callerio.news.net;

import cn.callerio.school.api.CommonParametersInterceptor;
import cn.callerio.school.api.EncryptInterceptor;
import cn.callerio.school.http.ResponInterceptor;
import cn.callerio.school.util.Utils;

import com.google.gson.Gson;
import com.lordenor.wxrd.network.NetUtils;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Response;
import retrofit2.Retrofit;

import rx.Observable;
import rx.subscriptions.Subscriptions;

/**
 * The Retrofit services of the news, league and v2 APIs. The server is the host of preference 48
 * (see NetUtils.getBaseHost); the services are built again when that host changes.
 */
public class RestApi {
    /**
     * The base URL, with its trailing slash, that the current retrofit was built for.
     */
    private static String baseUrl;
    private static Retrofit retrofit;
    private static ApiService apiService;
    private static ApiLeagueService apiLeagueService;
    private static ApiV2Service apiV2Service;

    public static synchronized ApiService getApiService() {
        // Called first because on a host change it nulls apiService, so the check below creates a
        // service for the new host instead of returning the old one.
        Retrofit current = getRetrofit();
        if (apiService == null) {
            apiService = current.create(ApiService.class);
        }
        return apiService;
    }

    public static synchronized ApiLeagueService getApiLeagueService() {
        Retrofit current = getRetrofit();
        if (apiLeagueService == null) {
            apiLeagueService = current.create(ApiLeagueService.class);
        }
        return apiLeagueService;
    }

    public static synchronized ApiV2Service getApiV2Service() {
        Retrofit current = getRetrofit();
        if (apiV2Service == null) {
            apiV2Service = current.create(ApiV2Service.class);
        }
        return apiV2Service;
    }

    private static Retrofit getRetrofit() {
        // Retrofit rejects a base URL whose path does not end in a slash, hence the appended one.
        String url = NetUtils.getBaseHost() + "/";
        // A plain string compare, so any change in the returned host text, even in letter case,
        // triggers a full rebuild.
        if (retrofit == null || !url.equals(baseUrl)) {
            OkHttpClient client = Utils.getOkHttpBuilder()
                    .addInterceptor(new CommonParametersInterceptor())
                    .addInterceptor(new EncryptInterceptor())
                    .addInterceptor(new ResponInterceptor())
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .build();
            retrofit = new Retrofit.Builder()
                    .baseUrl(url)
                    .client(client)
                    .addConverterFactory(ApiErrorGsonConverterFactory.Companion.create(new Gson()))
                    .addCallAdapterFactory(new RxCallAdapterFactory())
                    .build();
            baseUrl = url;
            apiService = null;
            apiLeagueService = null;
            apiV2Service = null;
        }
        return retrofit;
    }

    /**
     * Adapts calls to RxJava 1 Observables. The call runs when subscribed; failures arrive as
     * ApiError (server error codes) or RetrofitException (network, HTTP status, other).
     */
    private static final class RxCallAdapterFactory extends CallAdapter.Factory {
        @Override
        public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
            // Returning null lets Retrofit try its other adapters; a raw Observable without a type
            // argument is declined too.
            if (getRawType(returnType) != Observable.class || !(returnType instanceof ParameterizedType)) {
                return null;
            }
            // For Observable<RESTResult> this is RESTResult, the type the converter is asked to
            // produce.
            final Type responseType = getParameterUpperBound(0, (ParameterizedType) returnType);
            return new CallAdapter<Object, Observable<Object>>() {
                @Override
                public Type responseType() {
                    return responseType;
                }

                @Override
                public Observable<Object> adapt(final Call<Object> call) {
                    return Observable.create(subscriber -> {
                        // Each subscription executes its own clone, since a Call runs only once;
                        // the same Observable can therefore be subscribed again.
                        Call<Object> request = call.clone();
                        // Unsubscribing cancels the clone's request while it is in flight.
                        subscriber.add(Subscriptions.create(request::cancel));
                        Throwable error;
                        try {
                            // Blocks the subscribing thread; RxSchedulers.io_main moves that work
                            // onto the io scheduler.
                            Response<Object> response = request.execute();
                            if (response.isSuccessful()) {
                                if (!subscriber.isUnsubscribed()) {
                                    subscriber.onNext(response.body());
                                    subscriber.onCompleted();
                                }
                                return;
                            }
                            // A non-2xx reply becomes an HTTP-kind RetrofitException carrying the
                            // URL that was actually requested.
                            error = RetrofitException.httpError(response.raw().request().url().toString(), response, retrofit);
                        } catch (ApiError e) {
                            error = e;
                        } catch (IOException e) {
                            error = RetrofitException.networkError(e);
                        } catch (Throwable e) {
                            error = RetrofitException.unexpectedError(e);
                        }
                        if (!subscriber.isUnsubscribed()) {
                            subscriber.onError(error);
                        }
                    });
                }
            };
        }
    }
}
