/*
 * Plain holder for a popup's title, desc and url, mapped from JSON and kept by @Keep.
 */
package cn.callerio.news.model;

import androidx.annotation.Keep;

@Keep
public class CommentPopupBean {
    public String title;
    public String desc;
    public String url;
}
