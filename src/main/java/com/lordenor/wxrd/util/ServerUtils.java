package com.lordenor.wxrd.util;

import android.content.ContentResolver;
import android.database.Cursor;

import com.lordenor.wxrd.bean.SubscribeItem;
import com.lordenor.wxrd.bean.UserConfig;
import com.lordenor.wxrd.db.MyTable;
import com.lordenor.wxrd.event.InitUserDataEvent;
import com.lordenor.wxrd.provider.BusProvider;
import com.lordenor.wxrd.rxhttp.RxHttp;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import cn.callerio.news.net.RestApi;
import cn.callerio.news.net.RxActionSubscriber;
import cn.callerio.news.net.RxSchedulers;
import cn.callerio.school.App;

/**
 * Server-side bookkeeping: system config, ad and share counts, user data refresh, local caches.
 */
public class ServerUtils {

    /** Loads the server's config for this user (v6/config/user/config), then runs after on the main thread. */
    public static void loadSystemConfig(Runnable after) {
        RestApi.getApiService().userConfig()
                .compose(RxSchedulers.io_main())
                .subscribe(new RxActionSubscriber<>(model -> {
                    UserConfig.saveConfig(model.getItems());
                    if (after != null) after.run();
                }, e -> {
                    RunUtils.logError(e);
                    if (after != null) after.run();
                }));
    }

    /**
     * Counts an ad event (v6/ad/census): position = where the ad was (2 home list, 3 channel list,
     * 4 article, ...), event = "show", "click" or "down", type = ad kind.
     */
    public static void reportAdEvent(int position, String event, int type, Object id) {
        try {
            JSONObject data = new JSONObject();
            data.put("position", position);
            data.put("event", event);
            data.put("type", type);
            data.put("id", String.valueOf(id));
            RestApi.getApiService().adCensus(data.toString())
                    .compose(RxSchedulers.io_main())
                    .subscribe(new RxActionSubscriber<>(model -> {
                    }, RunUtils::logError));
        } catch (Exception e) {
            RunUtils.logError(e);
        }
    }

    /** Counts a share of the article with this id to the channel shareTo (named action share_article). */
    public static void reportShareNumber(Object id, Object shareTo, Runnable after) {
        RxHttp.call(null, "share_article", response -> {
            if (after != null) after.run();
        }, (noNetwork, e) -> {
            if (after != null) after.run();
        }, id, shareTo);
    }

    /** Counts a share of the activity with this id (v6/Activitys share). */
    public static void submitActivityShare(Object id, Object shareTo, Runnable after) {
        RestApi.getApiLeagueService().activitysSharePut(String.valueOf(id))
                .compose(RxSchedulers.io_main())
                .subscribe(new RxActionSubscriber<>(model -> {
                    if (after != null) after.run();
                }, e -> {
                    if (after != null) after.run();
                }));
    }

    /** Counts a follow of the official account (named action article_collect). */
    public static void collectFlower(String account) {
        RxHttp.call(null, "article_collect", account);
    }

    /** Asks every screen showing user data to reload it, then runs after. */
    public static void refreshUserData(Runnable after) {
        BusProvider.post(new InitUserDataEvent());
        if (after != null) after.run();
    }

    /** Reloads the user's subscriptions into the local table (named action user_subscribe). */
    public static void updateMySubscribe(Runnable after) {
        RxHttp.callItems("user_subscribe", SubscribeItem.class, (items, hasNext, params) -> {
            if (items != null) {
                ContentResolver resolver = App.getAppContentResolver();
                resolver.delete(MyTable.CONTENT_URI_SUBSCRIBE, null, null);
                for (SubscribeItem item : items) {
                    item.isSub = true;
                    resolver.insert(MyTable.CONTENT_URI_SUBSCRIBE, item.getContentValues());
                }
            }
            if (after != null) after.run();
        });
    }

    /** Marks the items the user has subscribed to (those in the local subscribe table). */
    public static void markSubscribed(List<SubscribeItem> items) {
        if (items == null || items.isEmpty()) return;
        Set<String> ids = new HashSet<>();
        Cursor cursor = App.getAppContentResolver().query(MyTable.CONTENT_URI_SUBSCRIBE, new String[]{"id"}, null, null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) ids.add(cursor.getString(0));
            cursor.close();
        }
        for (SubscribeItem item : items) {
            item.isSub = item.id != null && ids.contains(item.id);
        }
    }

    /**
     * Clears the caches (images, web pages); with all, also the cached channels and articles.
     * Runs after on the main thread when done.
     */
    public static void clearLocalData(boolean all, Runnable after) {
        RunUtils.execute(() -> {
            RunUtils.run(() -> ImageLoader.getInstance().clearDiskCache());
            deleteContents(App.getAppContext().getCacheDir());
            if (all) {
                ContentResolver resolver = App.getAppContentResolver();
                resolver.delete(MyTable.CONTENT_URI_HOTSPOT, null, null);
                resolver.delete(MyTable.CONTENT_URI_ARTICLE, null, null);
                resolver.delete(MyTable.CONTENT_URI_COLUMN, null, null);
            }
            if (after != null) RunUtils.runOnUiThread(after);
        });
    }

    private static void deleteContents(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) return;
        for (File file : files) {
            if (file.isDirectory()) deleteContents(file);
            file.delete();
        }
    }
}
