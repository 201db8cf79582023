/*
 * Hands images or text to a fixed external app component through explicit intents, and adds
 * helpers for a saved-image notification, cached bitmap decoding and PNG compression. Both image
 * share paths first settle on a list of image URLs: the explicit list, or else the ShareInfo
 * thumbnails. They turn those URLs into local files with RxJava, or write a bundled drawable to
 * disk when there are none. They collect the resulting file Uris with toList and only then build
 * the intent in openShareImageUi or openTimelineUi. checkShareQuota is meant to run before a
 * share: it chains two database queries for the current user and calls the caller's callback only
 * when the daily, per-article and interval limits all pass, otherwise it shows a toast. Launch
 * failures are logged, not rethrown.
 */
package com.lordenor.wxrd.util;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import cn.callerio.core.control.logcat.Logcat;
import cn.callerio.core.control.util.DateUtils;
import cn.callerio.news.model.ConfigExplainModel;
import cn.callerio.school.App;
import cn.callerio.school.R;

import com.lordenor.wxrd.bean.ShareRecord;
import com.lordenor.wxrd.bean.UserInfo;
import com.lordenor.wxrd.db.DbHelper;
import com.lordenor.wxrd.db.MyTable;
import com.lordenor.wxrd.network.NetWorkConfig;
import com.lordenor.wxrd.share.ShareInfo;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;

/**
 * 关于分享的功能模块的工具类
 */
public class ShareUtils {
	/**
	 * A fixed id, so each new saved-image notification replaces the previous one instead of
	 * stacking.
	 */
	private static final int NOTIFICATION_ID = 789;

	/**
	 * @function 压缩图片
	 * @param recycle 压缩后是否回收图片
	 *
	 * */
	public static byte[] compressBitmap(Bitmap bitmap, boolean recycle) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// PNG is lossless, so the encoder ignores the quality value 100 and the whole bitmap is
		// encoded into the in-memory stream.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
		// Recycling comes after encoding because the pixels are already in baos; with recycle true
		// the caller must not use the bitmap afterwards.
		if (recycle)
			bitmap.recycle();
		byte[] imageData = baos.toByteArray();
		try {
			baos.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return imageData;
	}

	/**
	 * @function 显示保存图片的通知
	 * 
	 * */
	@SuppressLint("NewApi")
	public static void showSaveImageNotification(Context context, File saveFile) {
		// Notification.Builder needs API 11 (Honeycomb), so older devices, a null context or a
		// missing file get no notification.
		if (context == null || null == saveFile || !saveFile.exists() || Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB)
			return;

		Resources r = context.getResources();
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// A file Uri with type image/png lets a viewer app open the saved image when the
		// notification is tapped.
		intent.setDataAndType(Uri.fromFile(saveFile), "image/png");
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		Notification.Builder notifyBuilder = new Notification.Builder(context);
		notifyBuilder.setContentTitle(r.getString(R.string.notify_info)).setContentText(r.getString(R.string.save_image_success))
				.setContentIntent(PendingIntent.getActivity(context, 0, intent, 0))
				.setLargeIcon(BitmapFactory.decodeFile(saveFile.getAbsolutePath())).setSmallIcon(R.drawable.ic_launcher)
				.setWhen(System.currentTimeMillis()).setAutoCancel(true);

		// getNotification is the pre-API-16 name for build(). Clearing FLAG_NO_CLEAR lets the user
		// swipe the notification away, and setAutoCancel removes it on tap.
		Notification notification = notifyBuilder.getNotification();
		notification.flags &= ~Notification.FLAG_NO_CLEAR;

		NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		notificationManager.notify(NOTIFICATION_ID, notification);

	}

	/**
	 * @function 获取缓存过的图片
	 * 
	 * */
	public static Bitmap decodeCachedBitmap(String fileName) {

		// Returns null when the cache file is absent; decodeFile can also return null for a file
		// it cannot decode.
		File cacheFile = NetWorkConfig.getCacheFile(fileName);
		if (cacheFile.exists()) {
			BitmapFactory.Options opt = new BitmapFactory.Options();
			// RGB_565 stores 2 bytes per pixel instead of 4 and drops alpha, halving the memory of
			// these cached images.
			opt.inPreferredConfig = Bitmap.Config.RGB_565;
			// inPurgeable and inInputShareable let older Android versions reclaim the decoded
			// pixel memory; newer versions ignore them.
			opt.inPurgeable = true;
			opt.inInputShareable = true;
			return BitmapFactory.decodeFile(cacheFile.toString(), opt);
		}
		return null;
	}

	/**
	 * 检测分享配额
	 * 
	 * @param dayLimits
	 *            每日上限 可为 0
	 * @param itemLimits
	 *            单条上限 可为 0
	 * @param timeLimits
	 *            限制间隔 可为 0
	 * @param articleId
	 *            相关文章ID
	 * @param name
	 *            分享的ID
	 * @param callback
	 *            分享回调
	 */
	public static void checkShareQuota(int dayLimits, int itemLimits, int timeLimits, String articleId, int name,
			Action1<UserInfo> callback) {
		// The checks are nested, and each query's callback starts the next: today's share count
		// for this user and name, then today's count for this article, then the gap since the
		// latest share. A limit of 0 turns its check off and a negative limit always blocks. The
		// callback gets the user only when every check passes, and nothing here records the share.
		App.runWithUserOrElse(userInfo -> {
			// 查找出今天分享的记录
			DbHelper.queryList(new ShareRecord(),
					"uid=? and name=? and ut>=? and ut<?",
					new String[] { userInfo.uid, String.valueOf(name), DateUtils.getTodayStartMillis() + "",
							DateUtils.getTomorrowStartMillis() + "" }, "ut DESC", list -> {
						// 获取到总配额
						int dayQuota = list != null ? list.size() : 0;

						// Example: dayLimits 5 with 5 records today fails and shows the day
						// message, and dayLimits -1 also lands in the else branch.
						if (dayLimits == 0 || (dayLimits > 0 && dayQuota < dayLimits)) {
							// 每天总分享限制为0 或者 限制>0且剩余次数 > 0 则继续检测单条

							// 获取这个文章今天的分享次数
							DbHelper.queryCount(MyTable.CONTENT_URI_SHARE_TIMES,
									"uid=? and name=? and ut>=? and ut<? and articleId=?",
									new String[] { userInfo.uid, String.valueOf(name), DateUtils.getTodayStartMillis() + "",
											DateUtils.getTomorrowStartMillis() + "", articleId }, articleCount -> {
										// articleCount comes from a separate count query on the
										// share-times table that also filters by articleId.
										if (itemLimits == 0 || (itemLimits > 0 && articleCount < itemLimits)) {
											// 单条分享限制为0 或者 限制>0且剩余次数 >0 则继续检测间隔
											long lastShareTime = dayQuota > 0 ? list.get(0).ut : 0;

											// Records are ordered ut DESC, so list.get(0) is the
											// latest share; with no records lastShareTime is 0,
											// the gap is the whole current epoch time, and the
											// check passes. Example: timeLimits 60 and a share 30
											// s ago give 30000 < 60000, so the interval toast
											// shows.
											if (timeLimits != 0
													&& (timeLimits <= 0 || System.currentTimeMillis() - lastShareTime < timeLimits * 1000)) {
												// 限制时间不为0 且 限制<0 或者间隔时间小于限制时间，那么提示，且不允许分享
												String intervalMessage = ConfigExplainModel.get().share_the_number_of_interval;
												// Texts from ConfigExplainModel take precedence, and
												// the bundled string is used only when they are
												// empty; the same pattern is used for all three
												// toasts.
												ToastUtils.showToastOnUiThread(TextUtils.isEmpty(intervalMessage) ? App.getAppString(R.string.share_times)
														: intervalMessage);
											} else {
												// 全部通过说明可以分享
												if (callback != null) {
													callback.call(userInfo);
												}
											}

										} else {
											// 该条资讯今天分享太多次，给出提示
											String articleMessage = ConfigExplainModel.get().share_the_number_of_article_times;
											ToastUtils.showToastOnUiThread(
													TextUtils.isEmpty(articleMessage) ? App.getAppString(R.string.article_share_num) : articleMessage);
										}
									});
						} else {
							String dayMessage = ConfigExplainModel.get().share_the_number_of_times;
							ToastUtils.showToastOnUiThread(TextUtils.isEmpty(dayMessage) ? App.getAppString(R.string.beyond_prompt) : dayMessage);
						}
					});
		}, null);

	}

	/**
	 * This overload passes no list, so the images come from the ShareInfo.
	 */
	public static void shareImagesToFriend(Context context, ShareInfo info) {
		shareImagesToFriend(context, info, null);
	}

	/**
	 * 分享图片给好友
	 * 
	 * @param context
	 * @param info
	 * @param list
	 */
	public static void shareImagesToFriend(Context context, ShareInfo info, List<String> list) {
		Observable<Uri> rx = null;
		List<String> emptyList = new ArrayList<String>();

		// With no explicit list, thumbs are copied into a new list so that appending thumb leaves
		// info.thumbs unchanged; for example, thumbs [a, b] and thumb c give [a, b, c].
		if (null == list || list.size() <= 0) {
			if (null != info.thumbs && info.thumbs.size() > 0) {
				list = new ArrayList<String>(info.thumbs);
			} else {
				list = emptyList;
			}

			if (!TextUtils.isEmpty(info.thumb)) {
				list.add(info.thumb);
			}
		}
		if (!cn.callerio.news.utils.ListUtils.isEmpty(list)) {
			// FileUtils.loadImageFile turns each non-empty URL into a local File, which then
			// becomes a file Uri; an error in any load goes to the error handler, and no share
			// screen opens.
			rx = Observable.from(list).filter(t -> !TextUtils.isEmpty(t)).flatMap(t -> {
				// 文件对象
				return FileUtils.loadImageFile(t, false, R.string.load_img);
			}).map(Uri::fromFile);
		} else {
			// With no usable image, a bundled drawable chosen by info.type (0, 4 or any other
			// value) is written to a named cache file so it can be shared by Uri.
			Bitmap avatar = null;
			File file;
			if (info.type == 0) {
				avatar = BitmapFactory.decodeResource(App.getAppResources(), R.drawable.default_share_article_icon);
				file = NetWorkConfig.getCacheFile("SHARE_ARTICLE");
			} else if (4 == info.type) {
				avatar = BitmapFactory.decodeResource(App.getAppResources(), R.drawable.default_share_invate_icon);
				file = NetWorkConfig.getCacheFile("SHARE_INVATE");
			} else {
				avatar = BitmapFactory.decodeResource(App.getAppResources(), R.drawable.share_image_defalut);
				file = NetWorkConfig.getCacheFile("SHARE_DEFAULT");
			}
			ImageUtils.saveBitmap(avatar, file, null);
			File cacheFile = file;
			// Emits that single file Uri so that both branches feed the same toList step.
			rx = Observable.create((Subscriber<? super Uri> t) -> {
				t.onNext(Uri.fromFile(cacheFile));
				t.onCompleted();
			});
		}
		// toList waits for every Uri, then opens the share screen once with the whole batch.
		rx.toList().subscribe(uris -> openShareImageUi(context, (ArrayList<Uri>) uris), e -> Logcat.logError(e, "shareImgUIImg"));

	}

	/**
	 * 打开分享图片 界面
	 * 
	 * @param context
	 * @param uris
	 */
	public static void openShareImageUi(Context context, ArrayList<Uri> uris) {
		// 分享给好友
		Intent intent = new Intent();
		// Explicit component of the target app's image share screen; if that app is absent, the
		// launch below throws ActivityNotFoundException, which is only logged.
		ComponentName comp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI");
		intent.setComponent(comp);
		intent.setType("image/*");
		// An empty batch launches nothing.
		if (uris == null || uris.size() == 0) {
			Logcat.log("分享图片不能为 空");
			return;
		}

		// One image is sent with ACTION_SEND as a single Parcelable EXTRA_STREAM; several are sent
		// with ACTION_SEND_MULTIPLE as an ArrayList, which is what each action expects.
		if (uris.size() == 1) {
			intent.setAction(Intent.ACTION_SEND);
			intent.putExtra(Intent.EXTRA_STREAM, uris.get(0));
		} else {
			intent.setAction(Intent.ACTION_SEND_MULTIPLE);
			intent.putExtra(Intent.EXTRA_STREAM, uris);
		}

		try {
			context.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			Logcat.logError(e, "");
		}

	}

	/**
	 * 分享文本给朋友
	 * 
	 * @param context
	 * @param info
	 */
	public static void shareInfoText(Context context, ShareInfo info) {
		Intent intent = new Intent();
		ComponentName comp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI");
		intent.setComponent(comp);
		intent.setAction(Intent.ACTION_SEND);
		intent.setType("text/*");
		// The text is the description (or the title if the description is empty), a newline, then
		// share_url (or url); for example, title "T", no description and url "u" give "T\nu". The
		// newline means the text is never empty, so EXTRA_TEXT is always set.
		String text = (TextUtils.isEmpty(info.description) ? info.title : info.description) + "\n";

		String shareUrl = TextUtils.isEmpty(info.share_url) ? info.url : info.share_url;
		text += TextUtils.isEmpty(shareUrl) ? "" : shareUrl;

		if (!TextUtils.isEmpty(text))
			intent.putExtra(Intent.EXTRA_TEXT, text);

		// Catches any Exception, not only ActivityNotFoundException as the other launchers do.
		try {
			context.startActivity(intent);
		} catch (Exception e) {
			Logcat.logError(e, "");
		}
	}

	/**
	 * 跳转分享给朋友界面
	 */
	public static void shareText(Context context, String text) {
		Intent intent = new Intent();
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		ComponentName comp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI");
		intent.setComponent(comp);
		intent.setAction(Intent.ACTION_SEND);
		intent.setType("text/*");

		// Same target component as shareInfoText, but with text from the caller; empty text sends
		// the intent without EXTRA_TEXT.
		if (!TextUtils.isEmpty(text))
			intent.putExtra(Intent.EXTRA_TEXT, text);

		try {
			context.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			Logcat.logError(e, "");
		}
	}

	/**
	 * 分享到朋友圈
	 * 
	 * @param context
	 * @param info
	 */
	public static void shareToTimeline(Context context, ShareInfo info) {
		// This overload passes no list, so the images come from the ShareInfo.
		shareToTimeline(context, info, null);
	}

	/**
	 * 分享到朋友圈
	 * 
	 * @param context
	 * @param info
	 *            分享内容
	 * @param list
	 *            分享图片
	 */
	public static void shareToTimeline(Context context, ShareInfo info, List<String> list) {
		Observable<Uri> rx = null;

		// Without an explicit list, info.thumbs is used as it is, and thumb is used only when
		// thumbs is empty, unlike shareImagesToFriend, which appends it.
		if (list == null || list.size() <= 0) {
			// 如果没有图片就，用用户默认
			if (null != info.thumbs && info.thumbs.size() > 0) {
				list = info.thumbs;
			} else {
				list = new ArrayList<String>();

				// 如果没有LOGO 图片就用小图标
				if (!TextUtils.isEmpty(info.thumb)) {
					list.add(0, info.thumb);
				}
			}

		}
		if (!cn.callerio.news.utils.ListUtils.isEmpty(list)) {
			// 网络图片
			rx = Observable.from(list).filter(t -> !TextUtils.isEmpty(t)).flatMap(t -> {
				return FileUtils.loadImageFile(t, false, R.string.load_img);
			}).map(Uri::fromFile);
		} else {
			Bitmap avatar = null;
			File file;
			if (info.type == 0) {
				// 文章
				avatar = BitmapFactory.decodeResource(App.getAppResources(), R.drawable.default_share_article_icon);
				// Each type branch writes its fallback image to its own fixed file name in the app
				// directory.
				file = new File(FileUtils.getAppDirectory(), 237971542 + ".png");
			} else if (4 == info.type) {
				// 邀请
				avatar = BitmapFactory.decodeResource(App.getAppResources(), R.drawable.default_share_invate_icon);
				file = new File(FileUtils.getAppDirectory(), 94520705 + ".png");

			} else {
				avatar = BitmapFactory.decodeResource(App.getAppResources(), R.drawable.share_image_defalut);
				file = new File(FileUtils.getAppDirectory(), -1779813983 + ".png");
			}
			ImageUtils.saveBitmap(avatar, file, null);
			File cacheFile = file;
			rx = Observable.create((Subscriber<? super Uri> t) -> {
				t.onNext(Uri.fromFile(cacheFile));
				t.onCompleted();
			});
		}

		// The caption is the title (or the invite_des string when the title is empty), a newline,
		// then share_url or url; it is copied to a final local so the lambda below can capture it.
		String text = (TextUtils.isEmpty(info.title) ? App.getAppString(R.string.invite_des) : info.title) + "\n";
		String shareUrl = TextUtils.isEmpty(info.share_url) ? info.url : info.share_url;
		text += TextUtils.isEmpty(shareUrl) ? "" : shareUrl;
		String shareText = text;

		// Collects all Uris, then opens the timeline screen once with the caption and the images.
		rx.toList().subscribe(uris -> openTimelineUi(context, shareText, (ArrayList<Uri>) uris), e -> Logcat.logError(e, "shareMulitImageToTimeline"));

	}

	public static void openTimelineUi(Context context, String text, ArrayList<Uri> uris) {
		// 选择朋友圈
		Intent intent = new Intent();
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		// Explicit component of the target app's timeline share screen, which receives the caption
		// in the "Kdescription" extra.
		ComponentName comp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI");
		intent.setComponent(comp);
		intent.setType("image/*");

		if (!TextUtils.isEmpty(text)) {
			intent.putExtra("Kdescription", text);
		}
		// With no images the intent uses ACTION_SEND with the "Ksnsupload_empty_img" flag;
		// otherwise even a single Uri is sent as a list with ACTION_SEND_MULTIPLE.
		if (uris == null || uris.size() == 0) {
			intent.setAction(Intent.ACTION_SEND);
			intent.putExtra("Ksnsupload_empty_img", true);
		} else if (uris.size() == 1) {
			intent.setAction(Intent.ACTION_SEND_MULTIPLE);
			intent.putExtra(Intent.EXTRA_STREAM, uris);
		} else {
			intent.setAction(Intent.ACTION_SEND_MULTIPLE);
			intent.putExtra(Intent.EXTRA_STREAM, uris);
		}

		try {
			context.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			Logcat.logError(e, "");
		}
	}
}
