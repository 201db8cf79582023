package com.lordenor.wxrd.util;

import android.content.ContentResolver;
import android.database.Cursor;

import com.lordenor.wxrd.bean.ChannelItem;
import com.lordenor.wxrd.db.DbHelper;
import com.lordenor.wxrd.db.MyTable;
import com.lordenor.wxrd.rxhttp.RxHttp;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import cn.callerio.school.App;
import rx.functions.Action1;

/**
 * The home channels: loaded from the server (named action channel_list) into the local table.
 */
public class ChannelUtils {

    /**
     * Loads the server's channel list, stores it in order as the user's channels and hands it to
     * action on the main thread; a failure hands null.
     */
    public static void fetchChannels(Action1<List<ChannelItem>> action) {
        RxHttp.callItems("channel_list", ChannelItem.class, (items, hasNext, params) -> {
            if (items == null || items.isEmpty()) {
                action.call(items);
                return;
            }
            for (int i = 0; i < items.size(); i++) {
                items.get(i).sort = i;
            }
            DbHelper.bulkInsertSupplied(MyTable.CONTENT_URI_COLUMN, () -> items, action::call, true);
        }, (noNetwork, e) -> action.call(null));
    }

    /** Marks the channels the user has in the local table as in use (is_use = 1). */
    public static void syncChannelUsage(List<ChannelItem> items) {
        if (items == null || items.isEmpty()) return;
        Set<String> ids = new HashSet<>();
        ContentResolver resolver = App.getAppContentResolver();
        Cursor cursor = resolver.query(MyTable.CONTENT_URI_COLUMN, new String[]{"id"}, "is_use=?", new String[]{"1"}, null);
        if (cursor != null) {
            while (cursor.moveToNext()) ids.add(cursor.getString(0));
            cursor.close();
        }
        for (ChannelItem item : items) {
            if (ids.contains(String.valueOf(item.id))) item.is_use = 1;
        }
    }
}
