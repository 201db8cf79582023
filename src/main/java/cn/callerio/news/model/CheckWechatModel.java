/*
 * Carries one account's check result and can pass between Android components as a Parcelable. A
 * Parcel holds no field names, so writeToParcel and the Parcel constructor must handle the same
 * fields in the same order and with the same types. CREATOR is what Android calls to rebuild
 * single instances and arrays.
 */
package cn.callerio.news.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public class CheckWechatModel implements Parcelable {

    public long score;
    public int is_relation;
    public int id_card;
    public String card_msg;
    public int is_new_relation;
    public String avatar;
    public String nickname;
    public String username;
    public String openid;
    public String mobile;
    public String money;

    /**
     * No-argument constructor for JSON mapping and direct use; every field starts at 0 or null.
     */
    public CheckWechatModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.score);
        dest.writeInt(this.is_relation);
        dest.writeInt(this.id_card);
        dest.writeString(this.card_msg);
        dest.writeInt(this.is_new_relation);
        dest.writeString(this.avatar);
        dest.writeString(this.nickname);
        dest.writeString(this.username);
        dest.writeString(this.openid);
        dest.writeString(this.mobile);
        dest.writeString(this.money);
    }

    /**
     * Reads back in writeToParcel's order: the long score first, then the ints and strings. Adding
     * or moving a field in one method but not the other shifts every later read onto the wrong
     * value.
     */
    protected CheckWechatModel(Parcel in) {
        this.score = in.readLong();
        this.is_relation = in.readInt();
        this.id_card = in.readInt();
        this.card_msg = in.readString();
        this.is_new_relation = in.readInt();
        this.avatar = in.readString();
        this.nickname = in.readString();
        this.username = in.readString();
        this.openid = in.readString();
        this.mobile = in.readString();
        this.money = in.readString();
    }

    public static final Creator<CheckWechatModel> CREATOR = new Creator<CheckWechatModel>() {
        @Override
        public CheckWechatModel createFromParcel(Parcel source) {
            return new CheckWechatModel(source);
        }

        @Override
        public CheckWechatModel[] newArray(int size) {
            return new CheckWechatModel[size];
        }
    };
}
