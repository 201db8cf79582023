/*
 * Team record that Android can pass through a Parcel, for example inside Intents or Bundles.
 * writeToParcel and the Parcel constructor form a pair that writes and reads the same 29 fields in
 * one fixed order, so any field that is added or moved must change both. CREATOR is the entry
 * Android uses to rebuild instances. showReport and getStatusDes derive display choices from the
 * report string and the status int.
 */
package cn.callerio.league.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class TeamModel implements Parcelable {

    public String id;
    public String name;
    public String education;
    public String email;
    public int status;
    public String audit_intro;
    public String uid;
    public String school;
    public String team_num;
    public String teacher_num;
    public String nickname;
    public int news_num;
    public String add_time;

    public boolean isLeader;//是否是领队

    public String mobile;
    public String qq;
    public String st_name;
    public String username;
    public String uu_name;
    public String team_id;

    public String plan_id;
    public String plan_status;
    public String plan_status_desc;
    public String has_update;

    public String apply_audit_intro;
    public int apply_status;

    //活动报备状态 0没有报备  1申请中  2通过 3未通过
    public String report;
    public String plan_url;

    public String type;

    /**
     * Leaves all strings null and ints zero; the Parcel constructor below is the other way to
     * build one.
     */
    public TeamModel(){}



    /**
     * True only when report is "0" or "3", which per the codes above means not reported or not
     * passed; null, empty, "1", "2" and any other text give false.
     */
    public boolean showReport(){
        if (TextUtils.isEmpty(report)){
            return false;
        }
        if ("0".equals(report)){
            return true;
        }
        if ("3".equals(report)){
            return true;
        }
        return false;
    }


    /**
     * Status 1 gives the approved label and 2 the rejected one; 3, 0 and any other value, e.g. -1,
     * give the pending label.
     */
    public String getStatusDes() {
        switch (status) {
            case 1:
                return "审核通过";
            case 2:
                return "审核不通过";
            case 3:
            default:
                return "申请中";
        }
    }



    /**
     * Zero declares that no file descriptors are among the parceled contents.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order here is the parcel format: apply_status is written after plan_url, not in
     * declaration order, and the Parcel constructor reads it at that same position. Changing only
     * one side shifts every later read.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.education);
        dest.writeString(this.email);
        dest.writeInt(this.status);
        dest.writeString(this.audit_intro);
        dest.writeString(this.uid);
        dest.writeString(this.school);
        dest.writeString(this.team_num);
        dest.writeString(this.teacher_num);
        dest.writeString(this.nickname);
        dest.writeInt(this.news_num);
        dest.writeString(this.add_time);
        // isLeader travels as one byte, 1 or 0; the reader treats any nonzero byte as true.
        dest.writeByte(this.isLeader ? (byte) 1 : (byte) 0);
        dest.writeString(this.mobile);
        dest.writeString(this.qq);
        dest.writeString(this.st_name);
        dest.writeString(this.username);
        dest.writeString(this.uu_name);
        dest.writeString(this.team_id);
        dest.writeString(this.plan_id);
        dest.writeString(this.plan_status);
        dest.writeString(this.plan_status_desc);
        dest.writeString(this.has_update);
        dest.writeString(this.apply_audit_intro);
        dest.writeString(this.report);
        dest.writeString(this.plan_url);
        dest.writeInt(this.apply_status);
        dest.writeString(this.type);
    }

    /**
     * Reached through CREATOR; each read must match writeToParcel in both order and type.
     */
    protected TeamModel(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.education = in.readString();
        this.email = in.readString();
        this.status = in.readInt();
        this.audit_intro = in.readString();
        this.uid = in.readString();
        this.school = in.readString();
        this.team_num = in.readString();
        this.teacher_num = in.readString();
        this.nickname = in.readString();
        this.news_num = in.readInt();
        this.add_time = in.readString();
        this.isLeader = in.readByte() != 0;
        this.mobile = in.readString();
        this.qq = in.readString();
        this.st_name = in.readString();
        this.username = in.readString();
        this.uu_name = in.readString();
        this.team_id = in.readString();
        this.plan_id = in.readString();
        this.plan_status = in.readString();
        this.plan_status_desc = in.readString();
        this.has_update = in.readString();
        this.apply_audit_intro = in.readString();
        this.report = in.readString();
        this.plan_url = in.readString();
        this.apply_status = in.readInt();
        this.type = in.readString();
    }

    /**
     * Android looks up this static field to unparcel TeamModel; newArray returns an array of nulls
     * of the given size.
     */
    public static final Parcelable.Creator<TeamModel> CREATOR = new Parcelable.Creator<TeamModel>() {
        @Override
        public TeamModel createFromParcel(Parcel source) {return new TeamModel(source);}

        @Override
        public TeamModel[] newArray(int size) {return new TeamModel[size];}
    };
}
