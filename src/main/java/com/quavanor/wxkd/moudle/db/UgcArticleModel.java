/*
 * Describes an article or activity record, with its content blocks, counters, location, timing and
 * button state, and carries it across Android Parcels. Equality and hashing use only id and
 * crate_time, so models that share those two values match in sets and maps whatever their other
 * fields. clone builds a new model from a subset of fields through the twelve-argument
 * constructor. writeToParcel and the Parcel constructor list the fields in one fixed order, so a
 * field must be added or moved in both.
 */
package com.quavanor.wxkd.moudle.db;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.List;

@Keep
public class UgcArticleModel implements Parcelable,Cloneable {
    public String article_id;
    public int id;
    public int access_authority;
    public long crate_time;
    public boolean published;
    public String title;
    public String music;
    public int read_count;
    public int agree_count;
    public int comment_count;
    /**
     * Starts as an empty list, but the Parcel constructor and the twelve-argument constructor
     * replace it with the list they are given.
     */
    public List<UgcArticleContentModel> content=new ArrayList<>();
    public String local_cover_img;

    public String articleContents;
    public String uid;
    public String cate_id;
    public String cate_name;
    public String ac_id;
    public String read_num;
    public String collection_num;
    public String comment_num;
    public String share_num;
    public String abstrace;
    public String status_desc;
    public String time_desc;
    public String author;
    public String check_message;
    public String cover_img;
    public String url;

    public String lng;
    public String lat;
    public String address;
    public String start_time;
    public String end_time;
    public String ac_type;
    public String e_type;

    public int status;
    public int has_new_join;
    public String button_type;
    public String score_url;
    public String ac_title;
    public String st_name;
    public String name;
    public String start_time_desc;
    public String end_time_desc;
    public int is_collect;

    public String getButtonText(){
        String text="";
        // Putting the literal on the left means a null button_type falls through to the last
        // branch instead of throwing; "0" and "2" each get their own label, and every other value
        // gets the third.
        if("0".equals(button_type)){
            text="立即报名";
        }else if("2".equals(button_type)){
            text="活动结束";
        }else{
            text="已经报名";
        }
        return text;
    }
    public UgcArticleModel(){}

    @Override
    public boolean equals(Object obj) {
        if(obj==this)return true;
        if(!(obj instanceof UgcArticleModel))return false;
        UgcArticleModel m=(UgcArticleModel)obj;

        // Only id and crate_time decide equality, and hashCode must use the same two fields to
        // stay consistent with it.
        return id==m.id && crate_time==m.crate_time;
    }

    @Override
    public int hashCode() {
        int result = id;
        // Folds the 64-bit crate_time into an int by xoring its high and low halves; e.g. id 1 and
        // crate_time 0 give 31.
        result = 31 * result + (int) (crate_time ^ (crate_time >>> 32));
        return result;
    }
    public String getCoverImage(){
        // Prefers the local cover over the remote one, treats null and "" as absent, and returns
        // null when neither is set.
        if(!TextUtils.isEmpty(local_cover_img)){
            return local_cover_img;
        }else if(!TextUtils.isEmpty(cover_img)){
            return cover_img;
        }
        return null;
    }
    @Override
    public int describeContents() {
        return 0;
    }
    @Override
    public UgcArticleModel clone() {
        // Copies only id, crate_time, title, both covers, address, lat, lng, content, start_time,
        // end_time and ac_type, so every other field keeps its default. content is the same list
        // object, so changes to it show in both models.
        return new UgcArticleModel(id,crate_time,title,local_cover_img,
                cover_img,address,lat, lng,  content,  start_time,  end_time,  ac_type);
    }

    public UgcArticleModel(int id, long crate_time, String title, String local_cover_img, String cover_img,String address,String lat, String lng, List<UgcArticleContentModel> content, String start_time, String end_time, String ac_type) {
        this.id = id;
        this.crate_time = crate_time;
        this.title = title;
        this.local_cover_img = local_cover_img;
        this.cover_img = cover_img;
        this.content = content;
        this.address = address;
        this.lat = lat;
        this.lng = lng;
        this.start_time = start_time;
        this.end_time = end_time;
        this.ac_type = ac_type;

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This sequence is the parcel layout. It differs from the declaration order, with ac_type
        // after is_collect and article_id last, and the Parcel constructor must read the same
        // sequence.
        dest.writeInt(this.id);
        dest.writeInt(this.access_authority);
        dest.writeLong(this.crate_time);
        // published is stored as one byte: 1 for true, 0 for false.
        dest.writeByte(this.published ? (byte) 1 : (byte) 0);
        dest.writeString(this.title);
        dest.writeString(this.music);
        dest.writeInt(this.read_count);
        dest.writeInt(this.agree_count);
        dest.writeInt(this.comment_count);
        dest.writeString(this.local_cover_img);
        dest.writeString(this.articleContents);
        dest.writeString(this.uid);
        dest.writeString(this.cate_id);
        dest.writeString(this.cate_name);
        dest.writeString(this.ac_id);
        dest.writeString(this.read_num);
        dest.writeString(this.collection_num);
        dest.writeString(this.comment_num);
        dest.writeString(this.share_num);
        dest.writeString(this.abstrace);
        dest.writeString(this.status_desc);
        dest.writeString(this.time_desc);
        dest.writeString(this.author);
        dest.writeString(this.check_message);
        dest.writeString(this.cover_img);
        dest.writeString(this.url);
        dest.writeString(this.lng);
        dest.writeString(this.lat);
        dest.writeString(this.address);
        dest.writeString(this.start_time);
        dest.writeString(this.end_time);
        dest.writeString(this.e_type);
        // Each content block is written through its own writeToParcel and read back with
        // createTypedArrayList and UgcArticleContentModel.CREATOR.
        dest.writeTypedList(this.content);
        dest.writeInt(this.status);
        dest.writeInt(this.has_new_join);
        dest.writeString(this.button_type);
        dest.writeString(this.score_url);
        dest.writeString(this.ac_title);
        dest.writeString(this.st_name);
        dest.writeString(this.name);
        dest.writeString(this.start_time_desc);
        dest.writeString(this.end_time_desc);
        dest.writeInt(this.is_collect);
        dest.writeString(this.ac_type);
        dest.writeString(this.article_id);
    }

    protected UgcArticleModel(Parcel in) {
        this.id = in.readInt();
        this.access_authority = in.readInt();
        this.crate_time = in.readLong();
        // Any non-zero byte reads back as true.
        this.published = in.readByte() != 0;
        this.title = in.readString();
        this.music = in.readString();
        this.read_count = in.readInt();
        this.agree_count = in.readInt();
        this.comment_count = in.readInt();
        this.local_cover_img = in.readString();
        this.articleContents = in.readString();
        this.uid = in.readString();
        this.cate_id = in.readString();
        this.cate_name = in.readString();
        this.ac_id = in.readString();
        this.read_num = in.readString();
        this.collection_num = in.readString();
        this.comment_num = in.readString();
        this.share_num = in.readString();
        this.abstrace = in.readString();
        this.status_desc = in.readString();
        this.time_desc = in.readString();
        this.author = in.readString();
        this.check_message = in.readString();
        this.cover_img = in.readString();
        this.url = in.readString();
        this.lng = in.readString();
        this.lat = in.readString();
        this.address = in.readString();
        this.start_time = in.readString();
        this.end_time = in.readString();
        this.e_type = in.readString();
        // Replaces the field's initial empty list with the list rebuilt from the parcel.
        this.content = in.createTypedArrayList(UgcArticleContentModel.CREATOR);
        this.status = in.readInt();
        this.has_new_join = in.readInt();
        this.button_type = in.readString();
        this.score_url = in.readString();
        this.ac_title = in.readString();
        this.st_name = in.readString();
        this.name = in.readString();
        this.start_time_desc = in.readString();
        this.end_time_desc = in.readString();
        this.is_collect = in.readInt();
        this.ac_type = in.readString();
        this.article_id = in.readString();
    }

    /**
     * Lets Android rebuild single models or arrays of them from a Parcel, for example when one is
     * passed between components in a Bundle.
     */
    public static final Creator<UgcArticleModel> CREATOR = new Creator<UgcArticleModel>() {
        @Override
        public UgcArticleModel createFromParcel(Parcel source) {
            return new UgcArticleModel(source);
        }

        @Override
        public UgcArticleModel[] newArray(int size) {
            return new UgcArticleModel[size];
        }
    };
}
