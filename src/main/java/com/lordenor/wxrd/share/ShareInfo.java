/*
 * Carries the content of one share (ids, links, title, image and description) and can pass between
 * Android components as a Parcelable. Each constructor fills a different subset of the fields.
 * None of them sets thumbs, and any field left unset stays null or 0.
 */
package com.lordenor.wxrd.share;

import android.os.Parcel;
import android.os.Parcelable;

import com.lordenor.wxrd.bean.Article;

import java.util.List;

public class ShareInfo implements Parcelable {
	public String id; //资讯id
	public String share_url;//分享链接
	public String url;// 资讯详情地址 h5
	public String title;//文章标题
	public String thumb;//文章的图片地址
	public String description;//文章分享时候的描述信息
	public List<String> thumbs;
	public int type;//文章类型
	public int from;//来源
	public int share_way;
	public int share_way_wechat;

	@Override
	public String toString() {
		return "ShareInfo{" +
				"id='" + id + '\'' +
				", url='" + url + '\'' +
				", title='" + title + '\'' +
				", thumb='" + thumb + '\'' +
				", description='" + description + '\'' +
				", thumbs=" + thumbs +
				", type=" + type +
				", from=" + from +
				", share_way=" + share_way +
				", share_way_wechat=" + share_way_wechat +
				", share_url='" + share_url + '\'' +
				'}';
	}

	public ShareInfo() { }

	@Override
	public int describeContents() {
		// No file descriptors are written, so the flag mask is 0.
		return 0;
	}

	/**
	 * Fields are written in a fixed order that the Parcel constructor reads back in the same
	 * order. share_url goes last, after the ints, so a field added on one side must be added on
	 * the other at the same position.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.id);
		dest.writeString(this.url);
		dest.writeString(this.title);
		dest.writeString(this.thumb);
		dest.writeString(this.description);
		dest.writeStringList(this.thumbs);
		dest.writeInt(this.type);
		dest.writeInt(this.from);
		dest.writeInt(this.share_way);
		dest.writeInt(this.share_way_wechat);
		dest.writeString(this.share_url);
	}

	public ShareInfo(String url, String title, String thumb, String description) {
		this.url = url;
		this.title = title;
		this.thumb = thumb;
		this.description = description;
	}

	public ShareInfo(String url, String title, String thumb, String description, int type, int from) {
		this.url = url;
		this.title = title;
		this.thumb = thumb;
		this.description = description;
		this.type = type;
		this.from = from;
	}

	public ShareInfo(String id, String url, String title, String thumb, String description, int type, int from) {
		this.id = id;
		this.url = url;
		this.title = title;
		this.thumb = thumb;
		this.description = description;
		this.type = type;
		this.from = from;
	}

	/**
	 * The separate shareUrl argument goes into url, while the article's own share_url is kept in
	 * share_url. The article's url field is not read.
	 */
	public ShareInfo(Article article, String shareUrl, int type, int from) {
		this.id = article.id;
		this.title = article.title;
		this.thumb = article.thumb;
		this.description = article.description;
		this.share_way = article.share_way;
		this.share_way_wechat = article.share_way_wechat;
		this.share_url = article.share_url;
		this.url = shareUrl;
		this.type = type;
		this.from = from;
	}

	/**
	 * Reads in the exact order that writeToParcel writes. Reading out of order would shift every
	 * later value into the wrong field.
	 */
	protected ShareInfo(Parcel in) {
		this.id = in.readString();
		this.url = in.readString();
		this.title = in.readString();
		this.thumb = in.readString();
		this.description = in.readString();
		this.thumbs = in.createStringArrayList();
		this.type = in.readInt();
		this.from = in.readInt();
		this.share_way = in.readInt();
		this.share_way_wechat = in.readInt();
		this.share_url = in.readString();
	}

	/**
	 * Android uses this to rebuild ShareInfo objects and arrays of them from a Parcel.
	 */
	public static final Creator<ShareInfo> CREATOR = new Creator<ShareInfo>() {
		@Override
		public ShareInfo createFromParcel(Parcel source) {
			return new ShareInfo(source);
		}

		@Override
		public ShareInfo[] newArray(int size) {
			return new ShareInfo[size];
		}
	};
}
