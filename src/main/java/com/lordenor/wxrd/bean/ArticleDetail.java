package com.lordenor.wxrd.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

/**
 * Reply of article_data: the reader's state for one article.
 */
public class ArticleDetail implements Parcelable {
    public boolean success;
    /** Read record id, sent back with article_count_time. */
    public String rid;
    public FavoriteBean favorite;
    public Cmt cmt;
    public Account account;
    public String share_url;
    public int share_way;
    public int share_way_wechat;
    /** 1 = the article has a course article (course_article), else a course page (course_url). */
    public int course_type;
    public Article course_article;
    public String course_url;
    /** 1 = show the course banner course_image on the share screen. */
    public int course_show;
    public String course_image;

    public static class Cmt {
        public String cmt_num;
    }

    public static class Account {
        public String id;
        public String name;
        public String avatar;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(new Gson().toJson(this));
    }

    public static final Creator<ArticleDetail> CREATOR = new Creator<ArticleDetail>() {
        @Override
        public ArticleDetail createFromParcel(Parcel source) {
            return new Gson().fromJson(source.readString(), ArticleDetail.class);
        }

        @Override
        public ArticleDetail[] newArray(int size) {
            return new ArticleDetail[size];
        }
    };
}
