/*
 * Describes a news channel as a row of the column table and as a Parcelable. It can be stored
 * through BeanColumns with MyTable.COLUMN_COLUMNS and read back through getLists with the same
 * columns. For parcels, the field order in writeToParcel and in the Parcel constructor must match
 * exactly.
 */
package com.lordenor.wxrd.bean;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.lordenor.wxrd.db.BeanColumns;
import com.lordenor.wxrd.db.DbData;
import com.lordenor.wxrd.db.MyTable;

import java.util.ArrayList;

import cn.callerio.school.App;

/**
 * A news channel (home tab). isNew = 0 for the user's channels, 1 for the ones offered to add;
 * sort = tab order.
 */
public class ChannelItem implements DbData<ChannelItem>, Parcelable {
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

    public ChannelItem() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; adding or moving a field in
     * one place without the other shifts every later read.
     */
    protected ChannelItem(Parcel in) {
        id = in.readInt();
        name = in.readString();
        sname = in.readString();
        sort = in.readInt();
        ut = in.readLong();
        pic = in.readString();
        description = in.readString();
        // Parcel has no boolean write here, so isNew travels as a byte: 1 for true and 0 for
        // false, and any nonzero byte reads back as true.
        isNew = in.readByte() != 0;
        is_use = in.readInt();
        down_refresh = in.readInt();
        bookcount = in.readString();
        realcount = in.readString();
    }

    public static final Creator<ChannelItem> CREATOR = new Creator<ChannelItem>() {
        @Override
        public ChannelItem createFromParcel(Parcel in) {
            return new ChannelItem(in);
        }

        @Override
        public ChannelItem[] newArray(int size) {
            return new ChannelItem[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(sname);
        dest.writeInt(sort);
        dest.writeLong(ut);
        dest.writeString(pic);
        dest.writeString(description);
        // Pairs with the readByte in the constructor: true is written as 1 and false as 0.
        dest.writeByte((byte) (isNew ? 1 : 0));
        dest.writeInt(is_use);
        dest.writeInt(down_refresh);
        dest.writeString(bookcount);
        dest.writeString(realcount);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public ContentValues getContentValues() {
        // Only fields named in COLUMN_COLUMNS reach the table, so a field added here without a
        // column is not stored.
        return BeanColumns.toValues(this, MyTable.COLUMN_COLUMNS);
    }

    @Override
    public ArrayList<ChannelItem> getLists(String where, String[] whereArgs, String sortOrder) {
        ArrayList<ChannelItem> list = new ArrayList<>();
        // Each row fills a fresh ChannelItem. A null cursor yields an empty list, and the cursor
        // is closed after the last row.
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
