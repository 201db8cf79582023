/*
 * Records a share of an article by a user, both as a Parcelable for passing between Android
 * components and as a row in the table behind MyTable.CONTENT_URI_SHARE_TIMES. save and delete
 * pass this object to DbHelper, and getLists queries the same URI and rebuilds one record per row.
 * The parcel layout written by writeToParcel must match the read order in the Parcel constructor
 * field for field.
 */
package com.lordenor.wxrd.bean;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import cn.callerio.school.App;

import com.lordenor.wxrd.db.DbData;
import com.lordenor.wxrd.db.DbHelper;
import com.lordenor.wxrd.db.MyTable;

import java.util.ArrayList;

/**
 * 分享文章
 */
public class ShareRecord implements Parcelable, DbData<ShareRecord> {
    public long uid;//用户id
    public String articleId;//文章Id
    public long ut;//更新时间
    public int type;

    public ShareRecord() {
    }

    /**
     * Leaves ut at 0; the stored timestamp comes from getContentValues instead.
     */
    public ShareRecord(long uid, String articleId, int type) {
        this.uid = uid;
        this.articleId = articleId;
        this.type = type;
    }

    /**
     * Reads uid, articleId, ut and type in the order writeToParcel writes them; changing one side
     * without the other shifts every later field.
     */
    protected ShareRecord(Parcel in) {
        uid = in.readLong();
        articleId = in.readString();
        ut = in.readLong();
        type = in.readInt();
    }

    public static final Creator<ShareRecord> CREATOR = new Creator<ShareRecord>() {
        @Override
        public ShareRecord createFromParcel(Parcel in) {
            return new ShareRecord(in);
        }

        @Override
        public ShareRecord[] newArray(int size) {
            return new ShareRecord[size];
        }
    };

    public void delete(String where, String[] whereArgs) {
        DbHelper.delete(this, where, whereArgs);
    }

    public void save() {
        DbHelper.insertAsync(this);
    }

    @Override
    public ArrayList<ShareRecord> getLists(String where, String[] whereArgs, String sortOrder) {
        ArrayList<ShareRecord> list = new ArrayList<>();
        Cursor cursor = App.getAppContentResolver().query(getUri(), getSelection(),
                where,
                whereArgs,
                sortOrder);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                ShareRecord shareRecord = new ShareRecord();
                // Columns are read by index, so SHARE_TIMES_COLUMNS must list uid, articleId, ut
                // and the type column in that order.
                shareRecord.uid = cursor.getLong(0);
                shareRecord.articleId = cursor.getString(1);
                shareRecord.ut = cursor.getLong(2);
                shareRecord.type = cursor.getInt(3);
                list.add(shareRecord);
            }
            cursor.close();
        }
        return list;
    }


    @Override
    public String[] getSelection() {
        return MyTable.SHARE_TIMES_COLUMNS;
    }

    @Override
    public Uri getUri() {
        return MyTable.CONTENT_URI_SHARE_TIMES;
    }

    @Override
    public ContentValues getContentValues() {
        ContentValues values = new ContentValues();
        values.put("uid", uid);
        values.put("articleId", articleId);
        // Stamps the row with the current time in milliseconds at the moment the values are built,
        // ignoring the ut field.
        values.put("ut", System.currentTimeMillis());
        // type is stored under the key "name".
        values.put("name", type);
        return values;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(uid);
        dest.writeString(articleId);
        dest.writeLong(ut);
        dest.writeInt(type);
    }
}
