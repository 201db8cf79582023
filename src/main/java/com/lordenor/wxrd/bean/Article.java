package com.lordenor.wxrd.bean;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.mobad.feeds.NativeResponse;
import com.google.gson.Gson;
import com.lordenor.wxrd.db.BeanColumns;
import com.lordenor.wxrd.db.DbData;
import com.lordenor.wxrd.db.MyTable;

import java.util.ArrayList;

import cn.callerio.school.App;

/**
 * A feed item (article, ad, app or list separator) as the server sends it and as the hotspot
 * table keeps it (a = channel id the row was loaded for, or "-1" for read history).
 */
public class Article implements Parcelable, DbData<Article>, Cloneable {
    public String id;
    public String a;
    public String wurl;
    public String title;
    public String catid;
    public String message;
    public String thumb;
    public String mid;
    public String input_time;
    public int idx;
    public String wid;
    public String account_id;
    public String content;
    public int isoffline;
    public String account;
    public int share;
    public int flag;
    public int isext;
    public ArrayList<String> extra;
    public String url;
    public String oid;
    public int position;
    public String cat_name;
    public long ct;
    public boolean is_read;
    public int like_num;
    public int share_num;
    public int cmt_num;
    public String read_num;
    public long behot_time;
    public String ad_label;
    public int display_type;
    public int image_type;
    public int video;
    public int article_type;
    public int item_type;
    public String ad_id;
    public String source;
    public String description;
    public String app_name;
    public String download_url;
    public String pkg;
    public String version;
    public String date_info;
    public String special_id;
    public int is_cache;
    public String op_mark_iurl;
    public String op_mark;
    public String op_mark_icolor;
    public String catname;
    public int is_recom;
    public int step;
    public String video_url;
    public String video_time;
    public String avatar;
    public int ctype;
    public int video_play_type;
    public String video_play_url;

    /** Where the article was opened from (push 11, search, ...). */
    public int from;
    public String account_name;
    public int count;
    public int change_type;
    public int button_type;
    public int is_collect;
    public String desc;
    public String article_id;
    public String share_url;
    public int share_way;
    public int share_way_wechat;

    /** The ad an ad row shows, and its Baidu ad; ad rows only, neither stored nor sent. */
    public transient AdExpend adExpend;
    public transient NativeResponse nativeResponse;

    public Article() {
    }

    /** An ad row of the given item type. */
    public Article(AdExpend adExpend, int itemType) {
        this.adExpend = adExpend;
        this.nativeResponse = adExpend.nativeResponse;
        this.item_type = itemType;
    }

    /** A list row of this item type only (e.g. 9, the "last read here" separator). */
    public Article(int itemType) {
        this.item_type = itemType;
    }

    public Article(String id, String title, String thumb, String url, String account_id, int from) {
        this.id = id;
        this.title = title;
        this.thumb = thumb;
        this.url = url;
        this.account_id = account_id;
        this.from = from;
    }

    @Override
    public Article clone() {
        try {
            return (Article) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    public boolean isVideo() {
        return video == 1;
    }

    @Override
    public ContentValues getContentValues() {
        // The read-history copy (a = "-1") is stamped with the time it was read and that day,
        // which the history screen selects and groups by.
        if ("-1".equals(a) && date_info == null) {
            ct = System.currentTimeMillis();
            date_info = new java.text.SimpleDateFormat("yyyy-MM-dd").format(ct);
        }
        return BeanColumns.toValues(this, MyTable.HOTSPOT_COLUMNS);
    }

    @Override
    public ArrayList<Article> getLists(String where, String[] whereArgs, String sortOrder) {
        ArrayList<Article> list = new ArrayList<>();
        Cursor cursor = App.getAppContentResolver().query(getUri(), getSelection(), where, whereArgs, sortOrder);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                Article article = new Article();
                BeanColumns.fromCursor(article, cursor);
                list.add(article);
            }
            cursor.close();
        }
        return list;
    }

    @Override
    public String[] getSelection() {
        return MyTable.HOTSPOT_COLUMNS;
    }

    @Override
    public Uri getUri() {
        return MyTable.CONTENT_URI_HOTSPOT;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(new Gson().toJson(this));
    }

    public static final Creator<Article> CREATOR = new Creator<Article>() {
        @Override
        public Article createFromParcel(Parcel source) {
            return new Gson().fromJson(source.readString(), Article.class);
        }

        @Override
        public Article[] newArray(int size) {
            return new Article[size];
        }
    };
}
