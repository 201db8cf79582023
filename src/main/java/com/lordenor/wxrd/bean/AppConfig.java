/*
 * Maps one key/value pair to and from a row of the config table. getContentValues writes the
 * fields named in MyTable.CONFIG_COLUMNS, and getLists reads rows back through the app's content
 * resolver, with the same columns as projection.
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
 * A key/value row of the config table.
 */
public class AppConfig implements DbData<AppConfig> {
    public String key;
    public String value;

    public AppConfig() {
    }

    public AppConfig(String key, String value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public ContentValues getContentValues() {
        return BeanColumns.toValues(this, MyTable.CONFIG_COLUMNS);
    }

    @Override
    public ArrayList<AppConfig> getLists(String where, String[] whereArgs, String sortOrder) {
        ArrayList<AppConfig> list = new ArrayList<>();
        // A null cursor gives an empty list, not an exception.
        Cursor cursor = App.getAppContentResolver().query(getUri(), getSelection(), where, whereArgs, sortOrder);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                AppConfig config = new AppConfig();
                BeanColumns.fromCursor(config, cursor);
                list.add(config);
            }
            // The cursor is closed once all rows are read; an exception thrown while filling the
            // list would leave it open.
            cursor.close();
        }
        return list;
    }

    @Override
    public String[] getSelection() {
        return MyTable.CONFIG_COLUMNS;
    }

    @Override
    public Uri getUri() {
        return MyTable.CONTENT_URI_CONFIG;
    }
}
