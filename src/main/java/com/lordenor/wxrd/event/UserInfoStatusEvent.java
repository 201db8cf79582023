package com.lordenor.wxrd.event;

import com.lordenor.wxrd.bean.UserInfo;

/**
 * Fresh user info arrived from the server.
 */
public class UserInfoStatusEvent {
    public final UserInfo userInfo;

    public UserInfoStatusEvent(UserInfo userInfo) {
        this.userInfo = userInfo;
    }
}
