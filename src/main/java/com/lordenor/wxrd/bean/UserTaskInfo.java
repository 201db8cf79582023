package com.lordenor.wxrd.bean;

import java.util.List;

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
    public List<TaskInfo> new_task;
    public List<TaskInfo> daily_task;
    /** Lines the task centre's header scrolls through. */
    public List<String> rolling;

    /** One task: its name, reward text, description, button and where it leads. */
    public static class TaskInfo {
        public String name;
        public String action;
        public String content;
        public String description;
        public String button;
        public String url;
        public int has_url;
        public int task_status;
        /** Whether its row is expanded (kept here so a rebound row keeps it). */
        public boolean isShow;
    }
}
