/*
 * Wraps Retrofit's RxJava2 call adapters so that errors from a Single, Observable, Completable or
 * Flowable reach subscribers as the app's own exception types. Retrofit calls get() for each
 * service method. The factory first asks an inner RxJava2CallAdapterFactory and wraps the adapter
 * it returns in RxCallAdapterWrapper. The wrapper lets the inner adapter build the reactive type,
 * then chains onErrorResumeNext so each error goes through asRetrofitException and is emitted
 * again. Instances come only from create(), since the constructor is private.
 */
package cn.callerio.school.api;

import cn.callerio.news.net.ApiError;
import cn.callerio.news.net.RetrofitException;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import org.reactivestreams.Publisher;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import timber.log.Timber;

public class RxErrorHandlingCallAdapterFactory extends CallAdapter.Factory {

    /**
     * Built with Schedulers.io(), so the streams the inner factory creates subscribe on the IO
     * scheduler unless the caller picks another one.
     */
    private final RxJava2CallAdapterFactory rxJava2Factory = RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io());

    /**
     * Private, so create() is the only way to get an instance, and it returns the base
     * CallAdapter.Factory type.
     */
    private RxErrorHandlingCallAdapterFactory() {

    }

    public static CallAdapter.Factory create() {
        return new RxErrorHandlingCallAdapterFactory();
    }

    @Override
    public CallAdapter<?, ?> get(Type type, Annotation[] annotations, Retrofit retrofit) {
        // The inner factory returns null for return types it does not handle, such as a plain
        // Call. The unchecked cast only widens the generic types.
        CallAdapter<Object, Object> delegate = (CallAdapter<Object, Object>) rxJava2Factory.get(type, annotations, retrofit);
        if (delegate == null) {
            // Returning null tells Retrofit to try the next registered factory, so methods that
            // don't use Rx types are left alone.
            return null;
        }
        return new RxCallAdapterWrapper<>(retrofit, delegate);
    }

    // Maps every error emitted by the wrapped adapter to a RetrofitException (ApiError passes through)
    private static class RxCallAdapterWrapper<R> implements CallAdapter<R, Object> {
        private final Retrofit retrofit;
        private final CallAdapter<R, Object> callAdapter;

        public RxCallAdapterWrapper(Retrofit retrofit, CallAdapter<R, Object> callAdapter) {
            this.retrofit = retrofit;
            this.callAdapter = callAdapter;
        }

        /**
         * Checks run top to bottom and the first match wins, so an HttpException never reaches the
         * IOException or fallback branches. The RuntimeException return type means an ApiError is
         * itself a RuntimeException; it comes back as the same instance.
         */
        private RuntimeException asRetrofitException(Throwable throwable) {
            Timber.e("asRetrofitException error is %s", throwable.getMessage());
            if (throwable instanceof HttpException) {
                Timber.e("asRetrofitException error is %s===>1", throwable.getMessage());
                HttpException httpException = (HttpException) throwable;
                Response response = httpException.response();
                // The URL comes from the raw OkHttp request behind the response, and it is passed
                // on with the response and the Retrofit instance.
                return RetrofitException.httpError(response.raw().request().url().toString(), response, retrofit);
            } else if (throwable instanceof ApiError) {
                ApiError error = (ApiError) throwable;
                Timber.e("asRetrofitException error is %s===>2", error.getCode());
                return error;
            } else if (throwable instanceof IOException) {
                Timber.e("asRetrofitException error is %s===>3", throwable.getMessage());
                return RetrofitException.networkError((IOException) throwable);
            } else {
                return RetrofitException.unexpectedError(throwable);
            }
        }

        @Override
        public Type responseType() {
            // Delegated so Retrofit picks its body converter for the same type the inner adapter
            // expects.
            return callAdapter.responseType();
        }

        @Override
        public Object adapt(Call<R> call) {
            // The inner adapter's result is checked by its runtime class. A type not listed here,
            // such as Maybe, falls to the last branch and keeps its original errors.
            Object origin = callAdapter.adapt(call);
            if (origin instanceof Single) {
                // onErrorResumeNext swaps the failing source for one that fails with the mapped
                // exception, so the subscriber never sees the original throwable.
                return ((Single) origin).onErrorResumeNext(new Function<Throwable, SingleSource>() {
                    @Override
                    public SingleSource apply(@NonNull Throwable throwable) throws Exception {
                        return Single.error(asRetrofitException(throwable));
                    }
                });
            } else if (origin instanceof Observable) {
                return ((Observable) origin).onErrorResumeNext(new Function<Throwable, ObservableSource>() {
                    @Override
                    public ObservableSource apply(@NonNull Throwable throwable) throws Exception {
                        return Observable.error(asRetrofitException(throwable));
                    }
                });
            } else if (origin instanceof Completable) {
                return ((Completable) origin).onErrorResumeNext(new Function<Throwable, CompletableSource>() {
                    @Override
                    public CompletableSource apply(@NonNull Throwable throwable) throws Exception {
                        return Completable.error(asRetrofitException(throwable));
                    }
                });
            } else if (origin instanceof Flowable) {
                return ((Flowable) origin).onErrorResumeNext(new Function<Throwable, Publisher>() {
                    @Override
                    public Publisher apply(Throwable throwable) throws Exception {
                        return Flowable.error(asRetrofitException(throwable));
                    }
                });
            } else {
                return origin;
            }
        }
    }
}
