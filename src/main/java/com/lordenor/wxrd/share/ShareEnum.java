/*
 * Lists the share-panel entries, each with a numeric index, a label and an icon resource.
 */
package com.lordenor.wxrd.share;

import cn.callerio.school.R;

/**
 * Indexes do not follow declaration order: QZONE is 3 and QQ is 4, and 2, 7 and 8 are not used.
 */
public enum ShareEnum {
	WEIXIN(0, "微信好友", R.drawable.share_weixin_icon),
	WEIXIN_CIRCLE(1, "朋友圈", R.drawable.share_weixin_circle_icon),
	QQ(4, "手机QQ", R.drawable.share_qq_icon),
	QZONE(3, "QQ空间", R.drawable.share_qzone_icon),
	SYSTEM(5, "系统分享", R.drawable.share_system_icon),
	COPY(6, "复制链接", R.drawable.share_copy_icon),
	FONT(10, "字体大小", R.drawable.zt_icon),
	REPORT(9, "举报", R.drawable.jb_icon);

	ShareEnum(int index, String name, int iconRes) {
		this.index = index;
		this.name = name;
		this.iconRes = iconRes;
	}

	private int index;
	private String name;
	private int iconRes;

	public int getIconRes() {
		return iconRes;
	}

	public int getIndex() {
		return index;
	}

	public String getName() {
		return name;
	}

	/**
	 * The setters change the single enum constant, so every user of it sees the change for the
	 * rest of the process.
	 */
	public void setIconRes(int iconRes) {
		this.iconRes = iconRes;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public void setName(String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		return index + "_" + name + "_" + iconRes;
	}
}
