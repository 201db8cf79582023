/*
 * Carries one app entry, with title, description, image, size text, url, package name, score and
 * flags, as a Parcelable so it can be passed between Android components. The Parcel constructor
 * reads fields in exactly the order writeToParcel writes them. The two field defaults, from and
 * support_resume_break_point, are left untouched by every public constructor.
 */
package com.lordenor.wxrd.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class SpreadApp implements Parcelable {
    public int id;

    /**
     * 推广应用
     */
    public String title;
    /**
     * APP描述
     */
    public String description;
    /**
     * 图标
     */
    public String image;
    /**
     * 尺寸
     */
    public String ad_size;

    public String url;

    public String pkg;
    /**
     * 热度
     */
    public int score;

    public int is_download;

    /**
     * Starts at -1 and is set by no constructor besides the Parcel one, so an object built in code
     * keeps -1 until assigned.
     */
    public int from = -1;
    /**
     * 是否支持断点继传
     */
    public boolean support_resume_break_point = true;

    public SpreadApp() {
    }

    /**
     * Only title and url are set; the numeric fields stay 0 and the two defaults keep their
     * initial values.
     */
    public SpreadApp(String title, String url) {
        this.title = title;
        this.url = url;
    }

    public SpreadApp(int id, String title, String description, String image, String ad_size, String url, String pkg,
                     int score, int is_download) {
        this.id = id;
        this.title = title;
        this.description = description;
        this.image = image;
        this.ad_size = ad_size;
        this.url = url;
        this.pkg = pkg;
        this.score = score;
        this.is_download = is_download;
    }

    protected SpreadApp(Parcel in) {
        id = in.readInt();
        title = in.readString();
        description = in.readString();
        image = in.readString();
        ad_size = in.readString();
        url = in.readString();
        pkg = in.readString();
        score = in.readInt();
        is_download = in.readInt();
        from = in.readInt();
        // Any nonzero byte reads as true, matching the 1 written by writeToParcel.
        support_resume_break_point = in.readByte() != 0;
    }

    public static final Creator<SpreadApp> CREATOR = new Creator<SpreadApp>() {
        @Override
        public SpreadApp createFromParcel(Parcel in) {
            return new SpreadApp(in);
        }

        @Override
        public SpreadApp[] newArray(int size) {
            return new SpreadApp[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(image);
        dest.writeString(ad_size);
        dest.writeString(url);
        dest.writeString(pkg);
        dest.writeInt(score);
        dest.writeInt(is_download);
        dest.writeInt(from);
        dest.writeByte((byte) (support_resume_break_point ? 1 : 0));
    }
}
