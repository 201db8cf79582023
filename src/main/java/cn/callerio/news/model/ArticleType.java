/*
 * Holds an article category's id, name and selection flag, and writes them to an Android Parcel so
 * they can be passed between components.
 */
package cn.callerio.news.model;

import android.os.Parcel;
import android.os.Parcelable;
import androidx.annotation.Keep;

@Keep
public class ArticleType implements Parcelable {
    public String id;
    public String name;
    public boolean selected;

    public ArticleType() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        // The boolean goes in as one byte, 1 or 0; the Parcel constructor must read the fields in
        // this same order.
        dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
    }

    protected ArticleType(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        // Any nonzero byte reads back as true.
        this.selected = in.readByte() != 0;
    }

    public static final Parcelable.Creator<ArticleType> CREATOR = new Parcelable.Creator<ArticleType>() {
        @Override
        public ArticleType createFromParcel(Parcel source) {
            return new ArticleType(source);
        }

        @Override
        public ArticleType[] newArray(int size) {
            return new ArticleType[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
