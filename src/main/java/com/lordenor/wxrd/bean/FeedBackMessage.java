package com.lordenor.wxrd.bean;

/**
 * A message of the feedback chat (feed_back_list / feed_back): from the team (is_admin 1) or
 * from the user; is_image 1 = content is an image url of width x height.
 */
public class FeedBackMessage {
    public String time;
    public String nickname;
    /** Avatar url. */
    public String image;
    public String content;
    public int is_admin;
    public int is_image;
    public int width;
    public int height;

    public FeedBackMessage() {
    }

    /** A message from the team. */
    public FeedBackMessage(String time, String nickname, String image, String content) {
        this.time = time;
        this.nickname = nickname;
        this.image = image;
        this.content = content;
        this.is_admin = 1;
    }
}
