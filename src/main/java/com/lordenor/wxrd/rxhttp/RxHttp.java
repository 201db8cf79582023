/*
 * Static entry point that starts HTTP requests through one shared RxOKHttp and delivers results as
 * callbacks. The many call, callItems, callItem and callParams overloads fill their missing
 * arguments with null and funnel into one full form each. That form builds an Observable through
 * mHttp, subscribes on the IO scheduler, observes on the Android main thread and routes errors
 * through ErrorAction. Each resulting Subscription is stored under tag.toString() so that
 * removeObserverables can later cancel every request started with that tag. callSync blocks for a
 * single response instead, and the remaining methods inspect connectivity through
 * ConnectivityManager.
 */
package com.lordenor.wxrd.rxhttp;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.util.Pair;

import cn.callerio.school.App;

import com.lordenor.wxrd.bean.error.NetMethod;
import com.lordenor.wxrd.network.download.OkDownloadEnqueueListener;
import com.lordenor.wxrd.rxhttp.impl.RxOKHttp;
import com.lordenor.wxrd.util.JsonUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Action2;
import rx.functions.Action3;
import rx.schedulers.Schedulers;

public class RxHttp {

	/** 监听相关*/
	private static final HashMap<String, ArrayList<Subscription>> requestObservables = new HashMap<>();

	/**
	 * All request building, uploads and downloads in this class go through this single instance.
	 */
	public static final RxOKHttp mHttp = new RxOKHttp();
	/**
	 * Lets some failure paths hand the callback to the main looper as a separate message.
	 */
	private static Handler mainHandler = new Handler(Looper.getMainLooper());

	/**
	 * Success callback carrying the has-next-page flag, the request code and the raw response
	 * string; failures arrive through the inherited onFail.
	 */
	public interface ResponseListener extends FailListener {

		void onSuccess(boolean next, int requestCode, String response);

	}

	public interface ResponseParamsListener extends FailListener {

		void onSuccess(boolean next, int requestCode, Map<String, String> params, String result);
	}

	public interface FailListener {

		void onFail(boolean noNetwork, Exception exception);
	}

	/**
	 * Appends to the list kept under tag.toString(), creating the list on first use, so tags with
	 * equal toString share one list. A null tag stores nothing, and such a request can never be
	 * cancelled by tag.
	 */
	private static void cacheSubscriptions(Object tag, Subscription subscription) {
		if (tag == null) {
			return;
		}
		String key = tag.toString();
		ArrayList<Subscription> subscriptions = requestObservables.get(key);
		if (subscriptions == null) {
			subscriptions = new ArrayList<>();
			requestObservables.put(key, subscriptions);
		}
		subscriptions.add(subscription);
	}

	/**
	 * Full raw-response form. A null response becomes a DATA_EMPTY failure reported with noNetwork
	 * true. Stream errors arrive through ErrorAction and are re-posted to mainHandler before
	 * failAction runs.
	 */
	public static void call(Object tag, String uri, final Action1<HttpResponse> action, final HttpAction failAction, String[] uploadNames,
			File[] files, ArrayList<Pair<String, String>> params, Object... baseParams) {
		// The private overload takes baseParams before params, the reverse of this method's
		// argument order.
		Observable<HttpResponse> observable = call(tag, uri, baseParams,params, uploadNames, files);
		Subscription subscription = observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
				.subscribe(httpResponse -> {
					if (httpResponse != null) {
						action.call(httpResponse);
					} else if (failAction != null) {
						failAction.call(true, new HttpException(null, "条目数据为空", HttpException.DATA_EMPTY));
					}
				}, new ErrorAction() {
					@Override
					public void call(boolean noNetwork, HttpException exception) {
						// Even though observeOn already delivers the error on the main thread, the
						// callback waits for a later main-looper message.
						mainHandler.post(() -> {
							if (failAction != null) {
								failAction.call(noNetwork, exception);
							}
						});
					}
				});
		// The subscription is cached after subscribe returns, and entries leave the map only
		// through removeObserverables, so finished requests stay listed until their tag is
		// removed.
		cacheSubscriptions(tag, subscription);
	}

	public static void call(Object tag, String uri, final Action1<HttpResponse> action, final HttpAction failAction, File[] files,
			ArrayList<Pair<String, String>> params, Object... baseParams) {
		call(tag, uri, action, failAction, null, files, params, baseParams);
	}

	public static void call(Object tag, String uri, Action1<HttpResponse> action, final HttpAction failAction, File[] files,
			Object... baseParams) {
		call(tag, uri, action, failAction, files, null, baseParams);
	}

	public static void call(Object tag, String uri, Action1<HttpResponse> action, final HttpAction failAction,
			Object... baseParams) {
		call(tag, uri, action, failAction, null, baseParams);
	}

	public static void call(Object tag, String uri, Action1<HttpResponse> action, Object... baseParams) {
		call(tag, uri, action, null, null, baseParams);
	}

	public static void call(Object tag, String uri, Action1<HttpResponse> action) {
		call(tag, uri, action, null, null, null);
	}

	public static void call(String uri, Action1<HttpResponse> action) {
		call(null, uri, action, null, null, null);
	}

	public static void call(String uri, Action1<HttpResponse> action, HttpAction failAction, Object... baseParams) {
		call(null, uri, action, failAction, null, baseParams);
	}

	public static void call(String uri, Action1<HttpResponse> action, HttpAction failAction) {
		call(null, uri, action, failAction, null, null);
	}

	/**
	 * Returns mHttp.request's Observable without subscribing, scheduling or caching, leaving all
	 * three to the caller.
	 */
	public static Observable<HttpResponse> call(String uri, @NetMethod.Method String method, ArrayList<Pair<String, String>> params) {
		return mHttp.request(uri, method, params);
	}

	/**
	 * Sends the request with neither a success nor a failure callback attached.
	 */
	public static void call(Object tag, String uri, Object... baseParams) {
		call(tag, uri, null, null, null, baseParams);
	}

	/**
	 * The casts make null select the (tag, uri, action, failAction, files, baseParams) overload
	 * and nothing else.
	 */
	public static void call(Object tag, String uri) {
		call(tag, uri, (Action1<HttpResponse>) null, (HttpAction) null, (File[]) null, (Object[]) null);
	}

	public static void call(String uri) {
		call((Object) null, uri, (Action1<HttpResponse>) null, (HttpAction) null, (File[]) null, (Object[]) null);
	}

	/**
	 * Every request path except callSync, request and down reaches mHttp.call through here.
	 * cacheTag has an empty body, so a request becomes cancellable only when its caller caches the
	 * Subscription.
	 */
	private static Observable<HttpResponse> call(Object tag, String uri, Object[] baseParams,
			ArrayList<Pair<String, String>> params, String[] uploadNames, File... files) {
		Observable<HttpResponse> observable = mHttp.call(uri, baseParams, params, uploadNames, files);
		cacheTag(tag, uri);
		return observable;
	}
	/**
	 * Returns the Observable without subscribing, so no Subscription is cached and the caller
	 * picks the schedulers.
	 */
	public static Observable<HttpResponse> callObservable(String uri, Object... baseParams) {
		return callOservable(null, uri, baseParams, null);
	}

	public static Observable<HttpResponse> callObservable(Object tag, String uri, Object... baseParams) {
		return callOservable(tag, uri, baseParams, null);
	}

	public static <T> void callItems(String uri, final Class<T> clazz, final Action3<ArrayList<T>, Boolean, Map<String, String>> action,
			HttpAction failAction, Object... baseParams) {
		callItems(null, uri, clazz, action, failAction, baseParams);
	}

	public static <T> void callItems(String uri, final Class<T> clazz, Action3<ArrayList<T>, Boolean, Map<String, String>> action,
			HttpAction failAction) {
		callItems(null, uri, clazz, action, failAction, null);
	}

	public static <T> void callItems(String uri, final Class<T> clazz, Action3<ArrayList<T>, Boolean, Map<String, String>> action,
			Object... baseParams) {
		callItems(null, uri, clazz, action, null, baseParams);
	}

	public static <T> void callItems(String uri, final Class<T> clazz, Action3<ArrayList<T>, Boolean, Map<String, String>> action) {
		callItems(null, uri, clazz, action, null, null);
	}

	public static <T> void callItems(Object tag, String uri, final Class<T> clazz, Action3<ArrayList<T>, Boolean, Map<String, String>> action) {
		callItems(tag, uri, clazz, action, null, null);
	}

	public static <T> void callItems(Object tag, String uri, final Class<T> clazz, Action3<ArrayList<T>, Boolean, Map<String, String>> action,
			final HttpAction failAction) {
		callItems(tag, uri, clazz, action, failAction, null);
	}

	/**
	 * Forwards with files set to null.
	 */
	public static <T> void callItems(Object tag, String uri, final Class<T> clazz, Action3<ArrayList<T>, Boolean, Map<String, String>> action,
			final HttpAction failAction, Object... baseParams) {
		callItems(tag, uri, clazz, action, failAction, null, baseParams);
	}

	/**
	 * Parses itemValue into a list of clazz in the map step, which runs upstream of observeOn and
	 * so before the switch to the main thread.
	 */
	public static <T> void callItems(Object tag, String uri, final Class<T> clazz, final Action3<ArrayList<T>, Boolean, Map<String, String>> action,
			final HttpAction failAction, File[] files, Object... baseParams) {
		Observable<HttpResponse> observable = callOservable(tag, uri, baseParams, files);
		Observable<Pair<ArrayList<T>, HttpResponse>> itemsObservable = observable.map(httpResponse -> {
			ArrayList<T> items = JsonUtils.parseList(httpResponse.itemValue, clazz);
			return new Pair<>(items, httpResponse);
		});
		Subscription subscription = itemsObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
				.subscribe(parsed -> {
					HttpResponse httpResponse = parsed.second;
					// A null or empty list is a DATA_EMPTY failure reported with noNetwork false.
					// Through the four-argument constructor, the response's server code ends up in
					// the exception's code field.
					if (parsed.first == null || parsed.first.isEmpty()) {
						if (failAction != null) {
							failAction.call(false, new HttpException(null, "条目数据数据为空", HttpException.DATA_EMPTY, httpResponse.code));
						}
						return;
					}
					Map<String, String> params = httpResponse.params;
					// A next page exists only when hasnext parses to exactly 1, so a value parsing
					// to 2 also means no next page.
					boolean next = 1 == JsonUtils.parseInt(params.get("hasnext"));
					action.call(parsed.first, next, params);
				}, new ErrorAction() {
					@Override
					public void call(boolean noNetwork, HttpException exception) {
						if (failAction != null) {
							failAction.call(noNetwork, exception);
						}
					}
				});
		cacheSubscriptions(tag, subscription);
	}

	public static <T> void callItem(String uri, final Class<T> clazz, Action2<T, Map<String, String>> action, final HttpAction failAction,
			Object... baseParams) {
		callItem(null, uri, clazz, action, failAction, baseParams);
	}

	public static <T> void callItem(String uri, final Class<T> clazz, Action2<T, Map<String, String>> action, final HttpAction failAction) {
		callItem(null, uri, clazz, action, failAction, null);
	}

	public static <T> void callItem(String uri, final Class<T> clazz, final Action2<T, Map<String, String>> action, Object... baseParams) {
		callItem(null, uri, clazz, action, null, baseParams);
	}

	public static <T> void callItem(String uri, final Class<T> clazz, Action2<T, Map<String, String>> action) {
		callItem(null, uri, clazz, action, null, null);
	}

	public static <T> void callItem(Object tag, String uri, final Class<T> clazz, Action2<T, Map<String, String>> action) {
		callItem(tag, uri, clazz, action, null, null);
	}

	public static <T> void callItem(Object tag, String uri, final Class<T> clazz, Action2<T, Map<String, String>> action,
			Object... baseParams) {
		callItem(tag, uri, clazz, action, null, baseParams);
	}

	public static <T> void callItem(Object tag, String uri, final Class<T> clazz, Action2<T, Map<String, String>> action,
			final HttpAction failAction) {
		callItem(tag, uri, clazz, action, failAction, null);
	}

	/**
	 * Single-object variant: itemValue is parsed with JsonUtils.parseObject, and files are always
	 * null.
	 */
	public static <T> void callItem(Object tag, String uri, final Class<T> clazz, final Action2<T, Map<String, String>> action,
			final HttpAction failAction, Object... baseParams) {
		Observable<HttpResponse> observable = callOservable(tag, uri, baseParams, null);
		Observable<Pair<T, HttpResponse>> itemObservable = observable.map(httpResponse -> {
			T item = JsonUtils.parseObject(httpResponse.itemValue, clazz);
			return new Pair<>(item, httpResponse);
		});
		Subscription subscription = itemObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
				.subscribe(parsed -> {
					HttpResponse httpResponse = parsed.second;
					// A null parse result is a DATA_EMPTY failure reported with noNetwork true,
					// with the server code stored in code.
					if (parsed.first == null) {
						if (failAction != null) {
							failAction.call(true, new HttpException(null, "条目数据为空", HttpException.DATA_EMPTY, httpResponse.code));
						}
						return;
					}
					action.call(parsed.first, httpResponse.params);
				}, new ErrorAction() {
					@Override
					public void call(boolean noNetwork, HttpException exception) {
						mainHandler.post(() -> {
							if (failAction != null) {
								failAction.call(noNetwork, exception);
							}
						});
					}
				});
		cacheSubscriptions(tag, subscription);
	}

	public static void callParams(String uri, Action1<Map<String, String>> action, HttpAction failAction, Object... baseParams) {
		callParams(null, uri, action, failAction, null, baseParams);
	}

	public static void callParams(String uri, Action1<Map<String, String>> action, HttpAction failAction) {
		callParams(null, uri, action, failAction, null, null);
	}

	public static void callParams(String uri) {
		callParams(null, uri, null, null, null, null);
	}

	public static void callParams(Object tag, String uri) {
		callParams(tag, uri, null, null, null, null);
	}

	public static void callParams(Object tag, String uri, Object... baseParams) {
		callParams(tag, uri, null, null, null, baseParams);
	}

	public static void callParams(Object tag, String uri, final Action1<Map<String, String>> action) {
		callParams(tag, uri, action, null, null, null);
	}

	public static void callParams(Object tag, String uri, final Action1<Map<String, String>> action, final HttpAction failAction,
			Object... baseParams) {
		callParams(tag, uri, action, failAction, null, baseParams);
	}

	/**
	 * Delivers only the response's params map; result and itemValue are dropped in the map step.
	 */
	public static void callParams(Object tag, String uri, final Action1<Map<String, String>> action, final HttpAction failAction,
			File[] files, Object... baseParams) {
		Observable<HttpResponse> observable = callOservable(tag, uri, baseParams, files);
		Observable<Map<String, String>> map = observable.map(httpResponse -> {
			return httpResponse.params;
		});
		Subscription subscription = map.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
				.subscribe(params -> {
					// An empty map fails just as a null one does. The three-argument constructor
					// is used here, so code is DATA_EMPTY rather than the server code.
					if (params == null || params.isEmpty()) {
						if (failAction != null) {
							failAction.call(true, new HttpException(null, "条目数据为空", HttpException.DATA_EMPTY));
						}
						return;
					}
					action.call(params);
				}, new ErrorAction() {
					@Override
					public void call(boolean noNetwork, HttpException exception) {
						mainHandler.post(() -> {
							if (failAction != null) {
								failAction.call(noNetwork, exception);
							}
						});
					}
				});
		cacheSubscriptions(tag, subscription);
	}

	private static void cacheTag(Object tag, String uri) {

	}

	/**
	 * Always passes null params and uploadNames, so key-value data on this path can come only from
	 * baseParams.
	 */
	private static Observable<HttpResponse> callOservable(Object tag, String uri, Object[] baseParams, File... files) {
		return call(tag, uri, baseParams, null, null, files);
	}

	/**
	 * Blocks the calling thread until one response arrives. No subscription is cached, so
	 * removeObserverables cannot cancel it.
	 */
	public static HttpResponse callSync(String uri, Object... baseParams) {
		HttpResponse httpResponse = null;
		try {
			Observable<HttpResponse> observable = mHttp.call(uri, baseParams, null, null, null);
			// single() fails when the stream emits no item or several; that failure and any other
			// exception are swallowed, leaving the result null.
			httpResponse = observable.subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).toBlocking().single();
		} catch (Exception e) {
		}
		return httpResponse;
	}

	/**
	 * A missing Wi-Fi NetworkInfo counts as disconnected rather than throwing.
	 */
	public static boolean isWIFI(Context context) {
		ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo wifiInfo = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		return wifiInfo != null ? wifiInfo.isConnected() : false;
	}

	public static boolean isMoble(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo mobileInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		return mobileInfo != null ? mobileInfo.isConnected() : false;
	}

	/**
	 * Uses the application context, so callers need no Context. A connection over any transport
	 * other than Wi-Fi or mobile reports false.
	 */
	public static boolean checkNetWork() {
		Context context = App.getAppContext();
		return isWIFI(context) || isMoble(context);
	}

	/** 返回网络状态*/
	public static String getNetWorkState(Context context) {
		// Yields "NO" when there is no active network, but null when the active network is neither
		// mobile nor Wi-Fi.
		String state = "NO";
		ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
		if (networkInfo != null) {
			switch (networkInfo.getType()) {
				case ConnectivityManager.TYPE_MOBILE:
					// GPRS, EDGE and CDMA map to 2G and LTE to 4G. Every other subtype, unknown
					// ones included, falls to 3G.
					switch (networkInfo.getSubtype()) {
						case TelephonyManager.NETWORK_TYPE_GPRS:
						case TelephonyManager.NETWORK_TYPE_EDGE:
						case TelephonyManager.NETWORK_TYPE_CDMA:
							state = "2G";
							break;
						case TelephonyManager.NETWORK_TYPE_LTE:
							state = "4G";
							break;
						default:
							state = "3G";
					}
					break;
				case ConnectivityManager.TYPE_WIFI:
					state = "WIFI";
					break;
				default:
					state = null;
					break;
			}
		}
		return state;
	}

	/**
	 * Unsubscribes each still-active subscription stored under tag.toString() and then drops the
	 * whole list, so a later request with the same tag starts a fresh list. A null tag, or one
	 * that was never cached, is ignored.
	 */
	public static void removeObserverables(Object tag) {
		if (tag == null) {
			return;
		}
		String key = tag.toString();
		ArrayList<Subscription> subscriptions = requestObservables.get(key);
		if (subscriptions == null || subscriptions.isEmpty()) {
			return;
		}
		for (Subscription subscription : subscriptions) {
			if (subscription != null && !subscription.isUnsubscribed()) {
				subscription.unsubscribe();
			}
		}
		requestObservables.remove(key);
	}

	/**
	 * Passes url before target, the reverse of this method's order. No subscription is cached, so
	 * removeObserverables cannot cancel a download.
	 */
	public static void down(File target, final String url, OkDownloadEnqueueListener listener) {
		mHttp.down(url, target, listener);
	}

}
