/*
 * Holds the QQ user profile parsed from the user-info response and turns its gender text into a
 * number.
 */
package com.lordenor.wxrd.share;

import android.text.TextUtils;

public class QQAuthInfo {

	public String openid;//第三方id qq open_id
	public String access_token;//accesstoken  token
	public String nickname;//昵称 name

	public String city;//城市city
	public String figureurl_qq_2;//头像地址
	public String province;//省份
	public String gender;//性别gender
	public String year;
	public String level;
	public String msg;

	public int getGender() {
		// Null or empty text gives 0, "男" gives 1, and any other text gives 2.
		return !TextUtils.isEmpty(gender) ? ("男".equals(gender) ? 1 : 2) : 0;
	}

	@Override
	public String toString() {
		return "open:" + openid +
				" token:" + access_token +
				" nickname:" + nickname +
				" cover:" + figureurl_qq_2;
	}
}
