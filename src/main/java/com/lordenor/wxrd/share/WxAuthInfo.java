/*
 * Holds the WeChat user profile returned after login.
 */
package com.lordenor.wxrd.share;

public class WxAuthInfo {
	public String access_token;
	public String nickname;//昵称
	public String country;//国家
	public String province;//省份
	public String city;//城市
	public String language;//语言
	public int sex;//1 为男性，2 为女性
	public String headimgurl;//头像地址
	public String openid;
	public String unionid;

	public int getGendar() {
		// Only sex 1 maps to 1; 2, 0 or any other value maps to 2.
		return 1 != sex ? 2 : 1;
	}

	@Override
	public String toString() {
		return "token:" + access_token + " openId:" + openid + " nickname:" + nickname + " sex:" + sex + " thumb:" + headimgurl;
	}
}
