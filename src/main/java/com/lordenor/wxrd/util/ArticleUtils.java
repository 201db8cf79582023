/*
 * Helpers for the article feed. They prune and validate server lists, map entries to list item
 * view types, trim a channel's old rows from the hotspot content-provider table and read its
 * newest row and refresh times. They also send favorite, dislike, share and page requests.
 * Database and package checks run as Rx observables on the io scheduler, with results observed on
 * the main thread; the getters return observables that query only when subscribed. Errors in
 * filterArticles and cleanOldArticles are only printed.
 */
package com.lordenor.wxrd.util;

import android.content.ContentResolver;
import android.database.Cursor;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;

import cn.callerio.core.control.preference.preference.PrefernceUtils;
import com.lordenor.wxrd.preference.preference.ConfigName;
import cn.callerio.core.control.util.DateUtils;
import cn.callerio.news.listener.CallBackParamListener;
import cn.callerio.news.model.ConfigExplainModel;
import cn.callerio.school.App;
import cn.callerio.school.R;
import cn.callerio.school.ui.home.HomeListFragment;
import cn.callerio.school.ui.home.ListAppendCallable;

import com.lordenor.wxrd.bean.Article;
import com.lordenor.wxrd.bean.FaveriteBean;
import com.lordenor.wxrd.bean.LastArticleConfig;
import com.lordenor.wxrd.bean.RefreshChannelTime;
import com.lordenor.wxrd.bean.SearchInfo;
import com.lordenor.wxrd.db.DbHelper;
import com.lordenor.wxrd.db.MyTable;
import com.lordenor.wxrd.event.InitUserDataEvent;
import com.lordenor.wxrd.network.HttpManager;
import com.lordenor.wxrd.network.NetWorkConfig;
import com.lordenor.wxrd.provider.BusProvider;
import com.lordenor.wxrd.rxhttp.HttpException;
import com.lordenor.wxrd.rxhttp.RxHttp;
import com.lordenor.wxrd.share.ShareEnum;
import com.lordenor.wxrd.widget.DismissExpandableListView;
import com.lordenor.wxrd.widget.DismissListView;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ArticleUtils {

	/**
	 * cleanOldArticles' result handler removes the listed keys from this map.
	 */
	private static final ConcurrentHashMap<Integer, Long> timeCache = new ConcurrentHashMap<>();
	private static final ExecutorService threadPool = Executors.newFixedThreadPool(10);

	/**
	 * <pre>
	 * 1.过滤掉已经安装APP的推广
	 * </pre>
	 * @param articles
	 * @param listener
	 */
	public static void filterArticles(ArrayList<Article> articles, final InitArticleListener listener) {
		// Removes, from the passed list itself, every article_type 1 entry whose pkg is installed,
		// then delivers that same list on the main thread with isCache false. The listener is not
		// called if the work throws.
		Observable.create(new Observable.OnSubscribe<Pair<Boolean, ArrayList<Article>>>() {
			@Override
			public void call(Subscriber<? super Pair<Boolean, ArrayList<Article>>> subscriber) {
				boolean hasApps = false;
				for (Iterator<Article> iterator = articles.iterator(); iterator.hasNext();) {
					Article article = iterator.next();
					if (1 == article.article_type) {
						if (PackageUtils.isInstalled(article.pkg)) {
							iterator.remove();
						}
						hasApps = true;
					}
				}
				subscriber.onNext(new Pair<>(hasApps, articles));
				subscriber.onCompleted();
			}
		}).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Pair<Boolean, ArrayList<Article>>>() {
			@Override
			public void call(Pair<Boolean, ArrayList<Article>> pair) {
				if (listener != null) {
					listener.onArticlesReady(pair.second, false);
				}
			}
		}, e -> e.printStackTrace());
	}

	/**
	 * <pre>
	 * 1.设置为我们识别的类型 >
	 * 2.移除无效文章
	 * </pre>
	 * @param articles
	 */
	public static ArrayList<Article> validateArticles(ArrayList<Article> articles) {
		// Null or empty lists come back unchanged. Other lists are edited in place: invalid
		// articles are dropped and logged, and each kept one gets the same value in change_type
		// and item_type.
		if (articles == null || articles.isEmpty()) {
			return articles;
		}
		for (Iterator<Article> iterator = articles.iterator(); iterator.hasNext();) {
			Article article = iterator.next();
			if (isValidArticle(article)) {
				article.change_type = article.item_type = getItemType(article);
			} else {
				iterator.remove();
				Loger.log("文章不合法,被移除");
				ExceptionUtils.logWarning("文章不合法被移除", article.toString());
			}
		}
		return articles;
	}



	/**
	 * Sets item_type on each entry in place; null or empty input is returned as is.
	 */
	public static ArrayList<SearchInfo> setSearchItemTypes(ArrayList<SearchInfo> searchInfos) {
		if (searchInfos == null || searchInfos.isEmpty()) {
			return searchInfos;
		}
		int size = searchInfos.size();
		for (int i = 0; i < size; i++) {
			SearchInfo searchInfo = searchInfos.get(i);
			searchInfo.item_type = getItemType(searchInfo);
		}
		return searchInfos;
	}



	/**
	 * <pre>
	 * 判断文章是否有效
	 * </pre>
	 * @param article
	 * @return
	 */
	public static boolean isValidArticle(Article article) {
		// An article_type 2 entry without a thumb needs an id and a url. An image_type outside 0
		// to 3 needs a special_id, or failing that an id and a url. Anything else is valid; e.g.
		// image_type 5 with no special_id, an id set and an empty url is rejected.
		if (2 == article.article_type && TextUtils.isEmpty(article.thumb))
			return !TextUtils.isEmpty(article.id) && !TextUtils.isEmpty(article.url);

		if (article.image_type < 0 || article.image_type > 3) {
			if (TextUtils.isEmpty(article.special_id)) { return !TextUtils.isEmpty(article.id) && !TextUtils.isEmpty(article.url); }
			return !TextUtils.isEmpty(article.special_id);
		}
		return true;
	}

	/**
	 * 根据文章状态以及其类型,返回用于管理UI的itemView的类型
	 * @param article
	 * @return
	 */
	public static int getItemType(Article article) {
		// Article_type 2 without a thumb gives 6 before ctype is checked. ctype 3 gives 22 for
		// image_type 1 and 11 otherwise; other ctypes map image_type 0, 1, 2 and 3 to 6, 3, 4 and
		// 5, and any other image_type to 6.
		if (2 == article.article_type && TextUtils.isEmpty(article.thumb))
			return 6;

		switch (article.ctype) {
			case 3:
				return article.image_type == 1 ? 22 : 11;
			default:
				switch (article.image_type) {
					case 0:
						return 6;
					case 1:
						return 3;
					case 2:
						return 4;
					case 3:
						return 5;
					default:
						return 6;// 默认
				}
		}
	}

	public static void cleanOldArticles(List<Article> articles, final String channel) {

		// Cleanup runs unless the OLD_ARTICLE_CLEANING preference is set to false.
		if (!PrefernceUtils.getBoolean(ConfigName.OLD_ARTICLE_CLEANING, true)) return;
		
		Observable.create(new Observable.OnSubscribe<ArrayList<Integer>>() {
			@Override
			public void call(Subscriber<? super ArrayList<Integer>> subscriber) {
				// The first list item is taken as the newest, and the channel's rows older than
				// its time minus the retention are deleted. E.g. a latest time of
				// 1,000,000,000,000 ms with the default retention gives a cutoff of
				// 999,991,000,000. With an empty channel nothing is deleted.
				if (articles != null && !articles.isEmpty()) {
					/**
					 * 列表最新内容时间
					 */
					long latestTime = DateUtils.normalizeToMillis(articles.get(0).behot_time);
					// A retention that is not positive falls back to 9,000,000 ms, which is 2.5
					// hours.
					long time = PrefernceUtils.getLong(ConfigName.ARTICLE_RETENTION_TIME);
					/**
					 * 清理数据库时间戳
					 */
					long timestamp = (0 < time ? time : 9000000L);
					/**
					 * 缓存截止时间
					 */
					long startTime = latestTime - timestamp;
					
					Loger.d("列表顶部内容时间:" + latestTime + " 清理时间戳:" + timestamp + " time:"
							+ time + " currentTime:"
							+ System.currentTimeMillis() + " startTime:"
							+ startTime);

					ContentResolver contentResolver = App.getAppContentResolver();
					if (!TextUtils.isEmpty(channel)) {
						contentResolver.delete(MyTable.CONTENT_URI_HOTSPOT, "behot_time<? and a=?", new String[] { String.valueOf(startTime), channel });
					}
				}
			}
		}).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<ArrayList<Integer>>() {
			@Override
			public void call(ArrayList<Integer> list) {
				RunUtils.post(() -> {
					int size = list.size();
					for (int i = 0; i < size; i++) {
						Integer key = list.get(i);
						if (key != null) timeCache.remove(key);
					}
				});
			}
		}, (e) -> e.printStackTrace());

	}

	/**
	 * 收藏文章
	 */
	public static void favoriteArticle(String id, final CallBackParamListener listener) {
		// An empty response is ignored. A missing body or success false shows the server message,
		// or a default text when there is none; otherwise the listener gets true when flag is 1.
		// Network failures are only printed.
		RxHttp.call(null, "favorite_article", response -> {
			if (TextUtils.isEmpty(response.result)) {
				return;
			}
			FaveriteBean bean = JsonUtils.parseObject(response.result, FaveriteBean.class);
			if (bean == null || !bean.success) {
				ToastUtils.showToastOnUiThread(bean == null || TextUtils.isEmpty(bean.message) ? "收藏失败，请重试" : bean.message);
			}else {
				if (listener != null) {
					listener.onCallBack(bean.flag == 1);
				}
			}
		}, (noNetwork, e) -> e.printStackTrace(), id);
	}

	/**
	 * 悄悄删除文章
	 */
	public static void dislikeArticle(DismissListView listView, View view, int position, String id) {
		// The row is removed from the list before the request is sent, and requestDislike ignores
		// both the server result and any failure, so the row stays gone either way.
		listView.dismiss(view, position);
		
		requestDislike(id);
	}

	private static void requestDislike(String id) {
		HttpManager.requestWithOkHttp(null, "dislike_item", new HttpManager.ResponseListener() {
			
			@Override
			public void onSuccess(boolean success, int code, String items) {
			}

			@Override
			public void onFail(boolean noNetwork, Exception e) {
			}
		}, id);
	}

	/**
	 * dislikeArticle for a child row of an expandable list.
	 */
	public static void showDislikeView(DismissExpandableListView listView, View view, int groupPosition, int childPosition, String id) {
		listView.dismiss(view, groupPosition, childPosition);
		requestDislike(id);
	}

	/**
	 * 后台下载图片
	 * @param thumb
	 */
	public static void downloadCover(String thumb) {
		// Nothing happens for an empty url, when no cache file is given for it, or when the file
		// already exists; the download result is only logged.
		if (TextUtils.isEmpty(thumb)) return;
		final File file = NetWorkConfig.getCacheFile(thumb);
		if (file == null || file.exists()) return;
		HttpManager.downloadFile(thumb, file, new HttpManager.ResponseParamsListener() {
			@Override
			public void onSuccess(boolean success, int code, Map<String, String> params, String result) {
				Loger.d("下载封面完成_result:" + (success ? "成功" : "失败"));
			}

			@Override
			public void onFail(boolean noNetwork, Exception error) {
				Loger.d("下载封面失败");
			}
		});
	}


	/**
	 * 根据配置的最新参数，判断是否已过期
	 * @param articleID 文章id
	 * @param behot_time 文章时间
	 * @return true 过期
	 */
	public static boolean isArticleExpired(String articleID, long behot_time) {
		/**
		 * 根据位数判断behot_time类型,以10位为准
		 */
		int digitLen = String.valueOf(behot_time).length();
		// Values of up to ten digits are taken as seconds; e.g. 1,600,000,000 becomes
		// 1,600,000,000,000 ms. Zero and negative values are left as they are, so with the default
		// timeout they come out expired.
		if (behot_time > 0 && digitLen <= 10) {
			behot_time *= 1000;
		}
		/**
		 * 获取配置的最新时间校验参数
		 */
		long expired_time = PrefernceUtils.getLong(34);
		/**
		 * 超时时长
		 */
		long curTimeOut = expired_time <= 0 ? 1800000L
				: expired_time * 1000;
		// Preference 34 holds the timeout in seconds; zero or negative means 1,800,000 ms (30
		// minutes). Expired means older than that timeout.
		return (System.currentTimeMillis() - behot_time) > curTimeOut;
	}

	/**
	 * Requests a page of a channel's articles through the home list's new_article_list action
	 * and stores it under the channel before reporting. A set maxTime asks for older items after
	 * down, otherwise newer ones after minTime and up.
	 */
	public static void requestArticles(Object tag, String channelId, long minTime, long maxTime, String up, String down, RequestArticlesListener listener) {
		// -1 is the maxTime that marks a refresh, and the second argument is then 0 instead of 1.
		// The listener must be non-null: it gets success only after the page has been
		// bulk-inserted for the channel, and gets a null list and params with the error on
		// failure.
		final boolean refresh = -1 == maxTime;
		RxHttp.callItems(tag, "new_article_list", Article.class, (list, hasNext, params) -> DbHelper.bulkInsertSupplied(MyTable.CONTENT_URI_HOTSPOT,
				new ListAppendCallable(list, channelId), inserted -> listener.onResult(true, list, params, null), false),
				(noNetwork, e) -> listener.onResult(false, null, null, e),
				channelId, refresh ? 0 : 1, refresh ? minTime : maxTime, refresh ? up : down, 0, HomeListFragment.SENTINEL_ID, 0);
	}

	/**
	 * statusInfo carries the response params; on failure articles and statusInfo are null.
	 */
	public interface RequestArticlesListener {
		void onResult(boolean success, ArrayList<Article> articles, Map<String, String> statusInfo, HttpException error);
	}

	/**
	 * filterArticles always passes isCache false.
	 */
	public interface InitArticleListener {

		void onArticlesReady(ArrayList<Article> articles, boolean isCache);
	}

	/**
	 * 分享文章
	 */
	public static void shareArticle(String id, String type, int source, Runnable run) {
		// On success, a positive score refreshes user data through the bus and shows the reward.
		// Otherwise a configured message is chosen: share_article_success for the ShareEnum.WEIXIN
		// type when set, else share_article_pyq_success when set, else the default string. A
		// ShareEnum.WEIXIN share with no share_article_success can therefore still show the pyq
		// text. run runs only on success, and type must not be null.
		HttpManager.requestWithParams(null, "share_article", new HttpManager.ResponseParamsListener() {
			@Override
			public void onSuccess(boolean success, int code, Map<String, String> params, String result) {
				if (success) {
					int score = JsonUtils.parseInt(params.get("score"));
					if (score > 0) {
						BusProvider.post(new InitUserDataEvent());
						ToastUtils.showToast("分享\n+奖励" + score + "金豆");
					}else {
						String msg = App.getAppString(R.string.wx_shareacitivy_share_suc2);
						if (type.equals(ShareEnum.WEIXIN.getName()) && !TextUtils.isEmpty(ConfigExplainModel.get().share_article_success)) {
							msg = ConfigExplainModel.get().share_article_success;
						} else {
							if (!TextUtils.isEmpty(ConfigExplainModel.get().share_article_pyq_success)) {
								msg = ConfigExplainModel.get().share_article_pyq_success;
							}
						}
						ToastUtils.showSuccessMessage(msg);
					}
					if (run != null)
						run.run();
				} else {
					// A failed response shows the server's message, or share_error when that
					// message is empty or params are null.
					String errorMessage = (null != params?params.get("message"):null);
					ToastUtils.showToastOnUiThread(TextUtils.isEmpty(errorMessage)?App.getAppString(R.string.share_error):errorMessage);
				}
			}

			@Override
			public void onFail(boolean noNetwork, Exception e) {
			}
		}, id, type, source);
	}


	public static Observable<Long> getArticleTime(final String articleID) {
		// Emits column 1 of the refresh-time row with this id, or 0 when there is none; the cursor
		// is closed on both paths.
		return Observable.create((Subscriber<? super Long> subscriber) -> {
			Loger.log("call_thread:" + Thread.currentThread().getName());
			Cursor cursor = App.getAppContentResolver().query(MyTable.CONTENT_URI_REFRESH_CHANNEL_TIME,
					MyTable.REFRESH_CHANNEL_TIME_COLUMNS, "id=?", new String[] { articleID },
					null);
			if (null != cursor && cursor.moveToFirst()) {
				subscriber.onNext(cursor.getLong(1));
				cursor.close();
			} else {
				if (null != cursor) cursor.close();
				subscriber.onNext(0L);
			}
			subscriber.onCompleted();
		}).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
	}

	public static Observable<LastArticleConfig> getLastArticleConfig(final String channel) {
		// Reads the channel's row with the largest behot_time; with no row it emits -1, null, -1.
		return Observable.create((Subscriber<? super LastArticleConfig> subscriber) -> {
			ContentResolver contentResolver = App.getAppContentResolver();
			Cursor cursor = contentResolver.query(MyTable.CONTENT_URI_HOTSPOT, MyTable.HOTSPOT_ORDER_COLUMNS, "a=?", new String[] { channel },
					"behot_time DESC limit 1 offset 0");
			if (null != cursor && cursor.moveToFirst()) {
				final long behot_time = cursor.getLong(0);
				final long oid = cursor.getLong(1);
				int step = cursor.getInt(2);
				// Columns 0 to 2 are read as behot_time, oid and step; an oid of 0 becomes null.
				subscriber.onNext(new LastArticleConfig(behot_time, (oid != 0 ? String.valueOf(oid) : null), step));
				cursor.close();
			} else {
				if (null != cursor) cursor.close();
				subscriber.onNext(new LastArticleConfig(-1, null, -1));
			}
			subscriber.onCompleted();
		}).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
	}
	public static void refreshChannelTime(String channelID) {
		// Inserts or updates the channel's RefreshChannelTime row matched by id, through
		// RunUtils.execute and with no callback.
		RunUtils.execute(() -> DbHelper.upsertWithCallback (new RefreshChannelTime(channelID), "id=?", new String[] {channelID}, null));
	}

	/**
	 * Returns articleId unchanged; flag is not read.
	 */
	public static String unwrapArticleId(String articleId, boolean flag) {
		return articleId;
	}

}
