/*
 * Holds the data for one share view entry: an enum name, an icon resource id and a share item
 * string, each behind a getter and setter, plus a public accountLogo string.
 */
package com.lordenor.wxrd.bean;

public class ShareViewItem {
	private String enumName;
	private int iconRes;
	private String shareItem;
	public String accountLogo;
	public String getEnumName() {
		return enumName;
	}
	public int getIconRes() {
		return iconRes;
	}
	public String getShareItem() {
		return shareItem;
	}
	public void setEnumName(String enumName) {
		this.enumName = enumName;
	}
	public void setIconRes(int iconRes) {
		this.iconRes = iconRes;
	}
	public void setShareItem(String shareItem) {
		this.shareItem = shareItem;
	}
}
