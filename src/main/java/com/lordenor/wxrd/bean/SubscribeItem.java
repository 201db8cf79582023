/*
 * Represents one subscribable account, usable both as a Parcelable and as a row in the table
 * behind MyTable.CONTENT_URI_SUBSCRIBE. Identity rests on id alone: equals and hashCode use only
 * that field, so collections treat two items with the same id as the same account. The database
 * row holds a subset of the fields (id, avatar, name, catid, account, good_rate, description,
 * subs, the subscribe flag and a timestamp), while the parcel carries all sixteen fields,
 * including account_id, count, follow, isReaded, is_import, url and source.
 */
package com.lordenor.wxrd.bean;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import cn.callerio.school.App;

import com.lordenor.wxrd.db.DbData;
import com.lordenor.wxrd.db.MyTable;

import java.util.ArrayList;

public class SubscribeItem implements Parcelable, DbData<SubscribeItem> {
    //公众号id
    public String id;

    public String avatar;

    public String name;
    //分类
    public int catid;

    public String account;

    public String good_rate;

    public String description;

    public String subs;

    public String count;

    public String follow;

    //是否订阅
    public boolean isSub;

    public boolean isReaded;

    public int is_import;
    /**
     * APP订阅号跳转链接
     */
    public String url;
    /**
     * 来源
     */
    public String source;

    public String account_id;

    public SubscribeItem() {
    }


    @Override
    public boolean equals(Object o) {
        // Items are equal only when both ids are non-empty and match; an item whose id is null or
        // empty equals no item.
        if (o != null && o instanceof SubscribeItem) {
            SubscribeItem item = (SubscribeItem) o;
            return !TextUtils.isEmpty(this.id) && !TextUtils.isEmpty(item.id)
                    ? this.id.equals(item.id) : false;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Returns 0 for a null or empty id, keeping hashCode consistent with equals for items with
        // the same id.
        return TextUtils.isEmpty(this.id) ? 0 : this.id.hashCode();
    }

    @Override
    public ContentValues getContentValues() {
        ContentValues values = new ContentValues();
        values.put("id", this.id);
        values.put("avatar", this.avatar);
        values.put("name", this.name);
        values.put("catid", this.catid);
        values.put("account", this.account);
        values.put("good_rate", this.good_rate);
        values.put("description", this.description);
        values.put("subs", this.subs);
        // The boolean is stored in SQLite as 1 or 0, which getLists turns back into isSub by
        // comparing with 1.
        values.put("is_sub", this.isSub);
        // ut is always the time the values are built, not a field of the item.
        values.put("ut", System.currentTimeMillis());
        return values;
    }

    @Override
    public ArrayList<SubscribeItem> getLists(String where, String[] whereArgs, String sortOrder) {
        Cursor cursor = App.getAppContentResolver().query(getUri(), getSelection(),
                where,
                whereArgs,
                sortOrder);
        // A null cursor makes this method return null rather than an empty list, so callers must
        // check for it.
        if (cursor != null) {
            ArrayList<SubscribeItem> data = new ArrayList<SubscribeItem>();
            SubscribeItem item = null;
            while (cursor.moveToNext()) {
                item = new SubscribeItem();
                // Reads by index, so SUBSCRIBE_COLUMNS must list the columns in the order id,
                // avatar, name, catid, account, good_rate, description, subs, is_sub.
                item.id = cursor.getString(0);
                item.avatar = cursor.getString(1);
                item.name = cursor.getString(2);
                item.catid = cursor.getInt(3);
                item.account = cursor.getString(4);
                item.good_rate = cursor.getString(5);
                item.description = cursor.getString(6);
                item.subs = cursor.getString(7);
                item.isSub = 1 == cursor.getInt(8);
                data.add(item);
            }
            cursor.close();
            return data;
        }
        return null;
    }

    @Override
    public String[] getSelection() {
        return MyTable.SUBSCRIBE_COLUMNS;
    }

    @Override
    public Uri getUri() {
        return MyTable.CONTENT_URI_SUBSCRIBE;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must mirror the Parcel constructor exactly; account_id sits second here,
        // right after id.
        dest.writeString(this.id);
        dest.writeString(this.account_id);
        dest.writeString(this.avatar);
        dest.writeString(this.name);
        dest.writeInt(this.catid);
        dest.writeString(this.account);
        dest.writeString(this.good_rate);
        dest.writeString(this.description);
        dest.writeString(this.subs);
        dest.writeString(this.count);
        dest.writeString(this.follow);
        // Booleans travel as single bytes, 1 for true and 0 for false.
        dest.writeByte(this.isSub ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isReaded ? (byte) 1 : (byte) 0);
        dest.writeInt(this.is_import);
        dest.writeString(this.url);
        dest.writeString(this.source);
    }

    /**
     * Reads back in the same order as writeToParcel; any nonzero byte becomes true.
     */
    protected SubscribeItem(Parcel in) {
        this.id = in.readString();
        this.account_id = in.readString();
        this.avatar = in.readString();
        this.name = in.readString();
        this.catid = in.readInt();
        this.account = in.readString();
        this.good_rate = in.readString();
        this.description = in.readString();
        this.subs = in.readString();
        this.count = in.readString();
        this.follow = in.readString();
        this.isSub = in.readByte() != 0;
        this.isReaded = in.readByte() != 0;
        this.is_import = in.readInt();
        this.url = in.readString();
        this.source = in.readString();
    }

    public static final Creator<SubscribeItem> CREATOR = new Creator<SubscribeItem>() {
        @Override
        public SubscribeItem createFromParcel(Parcel source) {
            return new SubscribeItem(source);
        }

        @Override
        public SubscribeItem[] newArray(int size) {
            return new SubscribeItem[size];
        }
    };

}
