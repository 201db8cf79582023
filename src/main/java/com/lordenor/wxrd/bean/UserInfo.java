/*
 * Holds a user's profile, counters, unread-message counts and account data as public fields,
 * passed between Android components as a Parcelable. A few getters turn raw numbers into display
 * strings: seconds into whole minutes, and score into a value divided by 10000. The Parcel
 * constructor must read every field in the exact order writeToParcel writes it. The parcel ends
 * with an optional nested AlipayInfo that is guarded by a presence flag.
 */
package com.lordenor.wxrd.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 用户基本信息实体类
 */
@SuppressWarnings("all")
public class UserInfo implements Parcelable {

    public String uid;
    public int is_blocked;
    public int is_invited;
    public String invite_code;
    public String mobile;
    public int gender;
    public int phone_status;
    public int sina_status;
    public int qq_status;
    public int wx_status;
    public String nickname;
    public String avatar;
    /**
     * 阅读文章总数
     */
    public int sum_read_num;
    /**
     * 今日阅读新闻数
     */
    public int today_read_num;
    /**
     * 头条积分
     */
    public int score;
    public int level;
    public int share_num;
    public String beinvit_code;
    public int total_income;

    /**
     * 1、系统消息
     * 2、评论消息
     * 3、情感消息
     * 4、简单消息
     */
    public int unread_system;
    public int unread_reply;
    public int unread_message;
    public int unread_notice;


    public String umeng_uid;
    public String invite_word;
    public String user_radio;
    public String active_days;
    public String token;
    public String token_id;
    //余额
    public String money;
    //是否显示小红点，0:不显示，1:显示
    public int is_newred;
    //用户cookie
    public String user_cookie;
    /**
     * Null when no alipay data is present; a parcel round trip keeps it null through the presence
     * flag.
     */
    public AlipayInfo alipayinfo;
    public String today_score;
    /**
     * 用户阅读时长
     */
    public long read_article_second;

    /**
     * 新人任务
     */
    public String new_user_guide;
    /**
     * 用户身份信息是否需要进行完善
     */
    public int require_complete;

    /**
     * 返回分钟
     */
    public String getRead_article_second() {
        // Integer division truncates: 125 seconds gives "2", and anything under 60 gives "0".
        return String.valueOf((read_article_second / 60));
    }

    /**
     * 奖学金
     */
    public String getScholarship() {
        // Float division by 10000: a score of 12345 gives "1.2345", 5000 gives "0.5" and 0 gives
        // "0.0".
        return String.valueOf(score / 10000.0f);
    }

    /**
     * 奖学金
     */
    public String getScore() {
        // Returns the raw integer score as text, without the division applied in getScholarship.
        return String.valueOf(score);
    }

    public boolean mobileBind() {
        // Only a phone_status of exactly 1 counts as bound.
        return phone_status == 1;
    }

    @Override
    public String toString() {
        return "UserInfo{" +
                "uid='" + uid + '\'' +
                ", is_blocked=" + is_blocked +
                ", is_invited=" + is_invited +
                ", invite_code='" + invite_code + '\'' +
                ", mobile='" + mobile + '\'' +
                ", gender=" + gender +
                ", phone_status=" + phone_status +
                ", sina_status=" + sina_status +
                ", qq_status=" + qq_status +
                ", wx_status=" + wx_status +
                ", nickname='" + nickname + '\'' +
                ", avatar='" + avatar + '\'' +
                ", sum_read_num=" + sum_read_num +
                ", today_read_num=" + today_read_num +
                ", score=" + score +
                ", today_score='" + today_score + '\'' +
                ", level=" + level +
                ", share_num=" + share_num +
                ", beinvit_code='" + beinvit_code + '\'' +
                ", total_income=" + total_income +
                ", unread_system=" + unread_system +
                ", unread_reply=" + unread_reply +
                ", unread_message=" + unread_message +
                ", unread_notice=" + unread_notice +
                ", umeng_uid='" + umeng_uid + '\'' +
                ", invite_word='" + invite_word + '\'' +
                ", user_radio='" + user_radio + '\'' +
                ", active_days='" + active_days + '\'' +
                ", token='" + token + '\'' +
                ", token_id='" + token_id + '\'' +
                ", money='" + money + '\'' +
                ", is_newred=" + is_newred +
                ", user_cookie='" + user_cookie + '\'' +
                ", alipayinfo=" + alipayinfo +
                ", read_article_second=" + read_article_second +
                ", new_user_guide='" + new_user_guide + '\'' +
                ", require_complete=" + require_complete +
                '}';
    }

    /**
     * Non-static inner class, so each instance needs an enclosing UserInfo; the Parcel constructor
     * creates it with the object being built as that enclosing instance.
     */
    public class AlipayInfo {
        public String username;
        public String account;


    }

    public UserInfo() {
    }

    /**
     * Reads fields in the same order as writeToParcel; inserting or moving a field on one side
     * without the other misreads every field after it.
     */
    protected UserInfo(Parcel in) {
        uid = in.readString();
        is_blocked = in.readInt();
        is_invited = in.readInt();
        invite_code = in.readString();
        mobile = in.readString();
        gender = in.readInt();
        phone_status = in.readInt();
        sina_status = in.readInt();
        qq_status = in.readInt();
        wx_status = in.readInt();
        nickname = in.readString();
        avatar = in.readString();
        sum_read_num = in.readInt();
        today_read_num = in.readInt();
        score = in.readInt();
        level = in.readInt();
        share_num = in.readInt();
        beinvit_code = in.readString();
        total_income = in.readInt();
        unread_system = in.readInt();
        unread_reply = in.readInt();
        unread_message = in.readInt();
        unread_notice = in.readInt();
        umeng_uid = in.readString();
        invite_word = in.readString();
        user_radio = in.readString();
        active_days = in.readString();
        token = in.readString();
        token_id = in.readString();
        money = in.readString();
        is_newred = in.readInt();
        user_cookie = in.readString();
        today_score = in.readString();
        // Read with readLong to match writeLong; reading it as an int would shift every later read
        // by four bytes.
        read_article_second = in.readLong();
        new_user_guide = in.readString();
        require_complete = in.readInt();
        // A flag of 0 leaves alipayinfo null; any other value means two strings follow, username
        // then account.
        if (in.readInt() != 0) {
            alipayinfo = new AlipayInfo();
            alipayinfo.username = in.readString();
            alipayinfo.account = in.readString();
        }
    }

    public static final Creator<UserInfo> CREATOR = new Creator<UserInfo>() {
        @Override
        public UserInfo createFromParcel(Parcel in) {
            return new UserInfo(in);
        }

        @Override
        public UserInfo[] newArray(int size) {
            return new UserInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uid);
        dest.writeInt(is_blocked);
        dest.writeInt(is_invited);
        dest.writeString(invite_code);
        dest.writeString(mobile);
        dest.writeInt(gender);
        dest.writeInt(phone_status);
        dest.writeInt(sina_status);
        dest.writeInt(qq_status);
        dest.writeInt(wx_status);
        dest.writeString(nickname);
        dest.writeString(avatar);
        dest.writeInt(sum_read_num);
        dest.writeInt(today_read_num);
        dest.writeInt(score);
        dest.writeInt(level);
        dest.writeInt(share_num);
        dest.writeString(beinvit_code);
        dest.writeInt(total_income);
        dest.writeInt(unread_system);
        dest.writeInt(unread_reply);
        dest.writeInt(unread_message);
        dest.writeInt(unread_notice);
        dest.writeString(umeng_uid);
        dest.writeString(invite_word);
        dest.writeString(user_radio);
        dest.writeString(active_days);
        dest.writeString(token);
        dest.writeString(token_id);
        dest.writeString(money);
        dest.writeInt(is_newred);
        dest.writeString(user_cookie);
        dest.writeString(today_score);
        dest.writeLong(read_article_second);
        dest.writeString(new_user_guide);
        dest.writeInt(require_complete);
        // Writes 1 or 0 so the reader knows whether the two AlipayInfo strings follow; they must
        // stay last in the parcel, matching the constructor's final read.
        dest.writeInt(alipayinfo != null ? 1 : 0);
        if (alipayinfo != null) {
            dest.writeString(alipayinfo.username);
            dest.writeString(alipayinfo.account);
        }
    }
}
