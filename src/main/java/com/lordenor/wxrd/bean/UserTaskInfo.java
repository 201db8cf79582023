package com.lordenor.wxrd.bean;

/**
 * 用户任务
 */
public class UserTaskInfo extends ResponseInfo {
    /**
     * 填写邀请码
     */
    public static final String fill_invite_code = "fill_invite_code";
    /**
     * 邀请好友
     */
    public static final String invite = "invite";
    /**
     * 文章阅读任务
     */
    public static final String read_article = "read_article";
    /**
     * As with the keys above, each value equals its constant name; renaming a constant must keep
     * its string unchanged.
     */
    public static final String beread = "beread";
    public static final String reward_feedback = "reward_feedback";
    public static final String first_cmt_article = "first_cmt_article";
    public static final String good_comment = "good_comment";
    public static final String was_comment_like = "was_comment_like";
    public String date;
    public int score;
}
