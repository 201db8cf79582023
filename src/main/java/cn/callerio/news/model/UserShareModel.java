/*
 * One share platform entry: icon, title, type codes and share payload.
 */
package cn.callerio.news.model;

import com.lordenor.wxrd.share.ShareInfo;

public class UserShareModel {
    public String icon;
    public String title;
    public int open_type;
    public int share_type;
    public ShareInfo share_info;
}
