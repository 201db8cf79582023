/*
 * Carries a UserInfo together with a login flag; both are set once in the constructor, no setters
 * exist, and toString prints both.
 */
package com.lordenor.wxrd.event;

import com.lordenor.wxrd.bean.UserInfo;

public class LoginEvent {
	private UserInfo bean;
	private boolean isLogin;
	public LoginEvent(UserInfo bean, boolean isLogin) {
		this.bean = bean;
		this.isLogin = isLogin;
	}
	public UserInfo getBean() {
		return bean;
	}
	public boolean isLogin() {
		return isLogin;
	}
	@Override
	public String toString() {
		return "LoginEvent{" +
				"bean=" + bean +
				", isLogin=" + isLogin +
				'}';
	}
}
