/*
 * Holds one comment or reply as plain public fields, with a reply list that nests further
 * ReplyMessage objects and a parent link back up the tree. Besides the loaded data it carries list
 * state such as floor counters, loading flags and a header marker. Its clone copies most data
 * fields into a new object, while is_read, parent and the floor, loading and header state keep
 * their defaults.
 */
package com.lordenor.wxrd.bean;

import java.util.List;

@SuppressWarnings("all")
public class ReplyMessage implements Cloneable {

    public String id;
    public String uid;
    public String nickname;
    public String moble_model;
    //评论时间
    public long add_time;
    //被评论人：nickname评论：content被评论的内容：title
    public String content;
    public String title;
    //被评论人的 avatar
    public String avatar;
    public String article_id;
    public String commentid;
    public String account_id;
    public String url;
    public String thumb;

    //被评论的内容下面显示
    public List<ReplyMessage> reply;
    //赞的数量
    public int support;
    public int is_support;
    //评论状态
    public int display;
    public boolean isBottom;
    //加载更多
    public boolean isLoading;
    public boolean isLoad;

    public String is_read;

    public int floor;
    public int floorCount = 0;
    public int currentFloor;
    public int currentCount;
    /**
     * Back-reference to the enclosing message; clone does not copy it, so a clone starts with null
     * here.
     */
    public ReplyMessage parent;

    public boolean isHeader;

    @Override
    public ReplyMessage clone() {
        ReplyMessage replyMessage = new ReplyMessage();
        replyMessage.id = this.id;
        replyMessage.uid = this.uid;
        replyMessage.nickname = this.nickname;
        replyMessage.moble_model = this.moble_model;
        replyMessage.content = this.content;
        replyMessage.support = this.support;
        replyMessage.add_time = this.add_time;
        replyMessage.avatar = this.avatar;
        // Copies the reference, so the clone and the original share one reply list and adding to
        // either shows in both.
        replyMessage.reply = this.reply;
        replyMessage.display = this.display;
        replyMessage.floor = this.floor;
        replyMessage.article_id = this.article_id;
        replyMessage.title = this.title;
        replyMessage.account_id = this.account_id;
        replyMessage.url = this.url;
        replyMessage.thumb = this.thumb;
        replyMessage.commentid = this.commentid;
        replyMessage.is_support = this.is_support;
        return replyMessage;
    }
}
