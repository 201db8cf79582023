/*
 * Holds one system message, with optional article and comment data attached.
 */
package com.lordenor.wxrd.bean;

import android.text.TextUtils;

/**
 * 系统消息
 */
@SuppressWarnings("all")
public class SystemNotice {

    public String id;
    public String is_read;
    //消息内容
    public String note;
    public int type;
    public long add_time;

    public String title;
    public String description;
    public String image;
    public String jump_url;
    public int jump_type;

    //文章信息
    public Article articledata;
    //评论信息
    public ReplyMessage comment;

    public boolean isRead() {
        // True only when is_read is exactly "1"; null, empty or any other text counts as unread.
        return !TextUtils.isEmpty(is_read)
                && "1".equals(is_read);
    }

}
