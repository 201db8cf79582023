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
 * A news channel (home tab). isNew = 0 for the user's channels, 1 for the ones offered to add;
 * sort = tab order.
 */
public class ChannelItem implements DbData<ChannelItem> {
    public int id;
    public String name;
    public String sname;
    public int sort;
    public long ut;
    public String pic;
    public String description;
    public boolean isNew;
    public int is_use;
    public int down_refresh;
    public String bookcount;
    public String realcount;

    @Override
    public ContentValues getContentValues() {
        return BeanColumns.toValues(this, MyTable.COLUMN_COLUMNS);
    }

    @Override
    public ArrayList<ChannelItem> getLists(String where, String[] whereArgs, String sortOrder) {
        ArrayList<ChannelItem> list = new ArrayList<>();
        Cursor cursor = App.getAppContentResolver().query(getUri(), getSelection(), where, whereArgs, sortOrder);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                ChannelItem item = new ChannelItem();
                BeanColumns.fromCursor(item, cursor);
                list.add(item);
            }
            cursor.close();
        }
        return list;
    }

    @Override
    public String[] getSelection() {
        return MyTable.COLUMN_COLUMNS;
    }

    @Override
    public Uri getUri() {
        return MyTable.CONTENT_URI_COLUMN;
    }
}
