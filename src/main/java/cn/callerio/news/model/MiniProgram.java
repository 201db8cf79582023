/*
 * Describes a mini program target by its ids, path and type. It passes between Android components
 * as a Parcelable, writing and reading its six fields in one fixed order.
 */
package cn.callerio.news.model;

import android.os.Parcel;
import android.os.Parcelable;

public class MiniProgram implements Parcelable {
    public String package_name;
    public String miniprogramId;
    public String appId;
    public String serid;
    public String path;
    public int miniprogramType;

    /**
     * Sets only appId, serid and path; package_name and miniprogramId stay null, and
     * miniprogramType stays 0.
     */
    public MiniProgram(String appId, String serid, String path) {
        this.appId = appId;
        this.serid = serid;
        this.path = path;
    }

    public MiniProgram() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.package_name);
        dest.writeString(this.miniprogramId);
        dest.writeString(this.appId);
        dest.writeString(this.serid);
        dest.writeString(this.path);
        dest.writeInt(this.miniprogramType);
    }

    /**
     * Must read in writeToParcel's order, five strings and then the int; any mismatch shifts every
     * later value.
     */
    protected MiniProgram(Parcel in) {
        this.package_name = in.readString();
        this.miniprogramId = in.readString();
        this.appId = in.readString();
        this.serid = in.readString();
        this.path = in.readString();
        this.miniprogramType = in.readInt();
    }

    public static final Parcelable.Creator<MiniProgram> CREATOR = new Parcelable.Creator<MiniProgram>() {
        @Override
        public MiniProgram createFromParcel(Parcel source) {
            return new MiniProgram(source);
        }

        @Override
        public MiniProgram[] newArray(int size) {
            return new MiniProgram[size];
        }
    };
}
