/*
 * Carries ad switches, feed positions, splash timing and a word list as int fields and a string
 * list, and moves them across an Android Parcel. The constructor reads the values in exactly the
 * order writeToParcel writes them, so a field added or moved in one must be added or moved in the
 * other. A switch counts as on only when it equals 1, and the home and sub-channel feed checks
 * also require the general feed switch.
 */
package com.lordenor.wxrd.bean.ad;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class AdConfigNew implements Parcelable {

    public int rank_list_flowad;  //排行榜信息流开关
    public int rank_list_pos;     //排行榜信息流位置

    public int sub_channel_pos;   //专区频道信息流位置
    public int home_pos;          //主频道信息流位置

    public int sub_channel_flowad;  //是否专区频道显示信息流
    public int flowad_ad;         //信息流开关
    public int home_flowad;       //主频道信息流开关


    public int screen_ad;           //开屏广告开关
    public int third_screen_ad;     //开屏广告 第三方开关

    public int wall_ad;
    public int banner_ad;

    public int display_show_time;   //开屏广告停留时间
    public int home_ad_interval;    //多长时间显示一次
    public int home_ad_from_position;   //从几开始显示广告

    public List<String> words;


    /**
     * Any mismatch with the write order shifts every later value into the wrong field, since a
     * Parcel carries no field names.
     */
    protected AdConfigNew(Parcel in) {

        flowad_ad = in.readInt();
        home_flowad = in.readInt();

        home_pos = in.readInt();

        sub_channel_flowad = in.readInt();

        sub_channel_pos = in.readInt();

        rank_list_flowad = in.readInt();
        rank_list_pos = in.readInt();

        screen_ad = in.readInt();
        third_screen_ad = in.readInt();
        wall_ad = in.readInt();
        banner_ad = in.readInt();

        display_show_time = in.readInt();
        home_ad_interval = in.readInt();
        home_ad_from_position = in.readInt();

        words = in.createStringArrayList();
    }

    /**
     * Both flags must be exactly 1: flowad_ad 1 with home_flowad 0 gives false, and a value such
     * as 2 in either also counts as off.
     */
    public boolean isHomeFlowad() {
        return showFlowad() && 1 == home_flowad;
    }

    public boolean isSubChannelFlowad() {
        return showFlowad() && 1 == sub_channel_flowad;
    }

    public boolean showFlowad() {
        return 1 == flowad_ad;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeInt(flowad_ad);
        dest.writeInt(home_flowad);

        dest.writeInt(home_pos);


        dest.writeInt(sub_channel_flowad);
        dest.writeInt(sub_channel_pos);


        dest.writeInt(rank_list_flowad);
        dest.writeInt(rank_list_pos);

        dest.writeInt(screen_ad);
        dest.writeInt(third_screen_ad);
        dest.writeInt(wall_ad);
        dest.writeInt(banner_ad);

        dest.writeInt(display_show_time);
        dest.writeInt(home_ad_interval);
        dest.writeInt(home_ad_from_position);

        dest.writeStringList(words);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Lets Parcel rebuild instances through the protected constructor.
     */
    public static final Creator<AdConfigNew> CREATOR = new Creator<AdConfigNew>() {
        @Override
        public AdConfigNew createFromParcel(Parcel in) {
            return new AdConfigNew(in);
        }

        @Override
        public AdConfigNew[] newArray(int size) {
            return new AdConfigNew[size];
        }
    };
}
