/*
 * Holds one block of an article: either text with its HTML, or an image with its size and its
 * local and remote URLs. It carries the block across Android Parcels. writeToParcel and the Parcel
 * constructor use the same fixed field order, so a field added to one must be added to the other
 * at the same place.
 */
package com.quavanor.wxkd.moudle.db;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Keep;

@Keep
public class UgcArticleContentModel implements Parcelable {
    public String brief_text;
    public String html_text;
    public int img_height;
    public int img_width;

    public String local_img_url;
    public String img_url;
    public UgcArticleContentModel(Uri uri){
        // Builds an image block from a local URI; uri must not be null, since its toString is
        // called.
        local_img_url=uri.toString();
    }
    public UgcArticleContentModel(String text,String html){
        brief_text=text;
        html_text=html;
    }
    public String getImage(){
        // Prefers the local image over the remote one. TextUtils.isEmpty treats both null and ""
        // as absent, and null is returned when neither is set.
        if(!TextUtils.isEmpty(local_img_url)){
            return local_img_url;
        }else if(!TextUtils.isEmpty(img_url)){
            return img_url;
        }
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.brief_text);
        dest.writeString(this.html_text);
        dest.writeInt(this.img_height);
        dest.writeInt(this.img_width);
        dest.writeString(this.local_img_url);
        dest.writeString(this.img_url);
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them; any mismatch would shift
     * every later value.
     */
    protected UgcArticleContentModel(Parcel in) {
        this.brief_text = in.readString();
        this.html_text = in.readString();
        this.img_height = in.readInt();
        this.img_width = in.readInt();
        this.local_img_url = in.readString();
        this.img_url = in.readString();
    }

    /**
     * Lets Android rebuild single blocks or arrays of them from a Parcel; UgcArticleModel uses it
     * to read its content list.
     */
    public static final Creator<UgcArticleContentModel> CREATOR = new Creator<UgcArticleContentModel>() {
        @Override
        public UgcArticleContentModel createFromParcel(Parcel source) {
            return new UgcArticleContentModel(source);
        }

        @Override
        public UgcArticleContentModel[] newArray(int size) {
            return new UgcArticleContentModel[size];
        }
    };
}
