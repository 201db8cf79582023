/*
 * Records when a channel was last refreshed, as a row of the refresh-time table keyed by the
 * channel id. The one-argument constructor stamps the current time, getContentValues stores the
 * fields named in MyTable.REFRESH_CHANNEL_TIME_COLUMNS, and getLists reads matching rows back.
 */
package com.lordenor.wxrd.bean;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.lordenor.wxrd.db.BeanColumns;
import com.lordenor.wxrd.db.DbData;
import com.lordenor.wxrd.db.MyTable;

import java.util.ArrayList;

import cn.callerio.school.App;

/**
 * When a channel's list was last refreshed (ut, ms).
 */
public class RefreshChannelTime implements DbData<RefreshChannelTime> {
    public String id;
    public long ut;

    public RefreshChannelTime() {
    }

    /** The channel refreshed now. */
    public RefreshChannelTime(String id) {
        this.id = id;
        // Epoch milliseconds taken when the object is built, so the stored time is construction
        // time, not insert time.
        this.ut = System.currentTimeMillis();
    }

    @Override
    public ContentValues getContentValues() {
        return BeanColumns.toValues(this, MyTable.REFRESH_CHANNEL_TIME_COLUMNS);
    }

    @Override
    public ArrayList<RefreshChannelTime> getLists(String where, String[] whereArgs, String sortOrder) {
        ArrayList<RefreshChannelTime> list = new ArrayList<>();
        // Selection, arguments and sort order pass straight to the query. A null cursor gives an
        // empty list.
        Cursor cursor = App.getAppContentResolver().query(getUri(), getSelection(), where, whereArgs, sortOrder);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                RefreshChannelTime item = new RefreshChannelTime();
                BeanColumns.fromCursor(item, cursor);
                list.add(item);
            }
            // The cursor is closed after the loop; an exception thrown inside the loop would leave
            // it open.
            cursor.close();
        }
        return list;
    }

    @Override
    public String[] getSelection() {
        return MyTable.REFRESH_CHANNEL_TIME_COLUMNS;
    }

    @Override
    public Uri getUri() {
        return MyTable.CONTENT_URI_REFRESH_CHANNEL_TIME;
    }
}
