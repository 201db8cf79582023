package com.lordenor.wxrd.bean;

import java.util.ArrayList;

/**
 * A comment of article_comment (with its replies), or a list row built from one: a section header
 * (isHeader + title), the bottom of a reply block (isBottom) or the "load more" row (isLoad).
 */
public class ArticleComment implements Cloneable {
    public String id;
    public String uid;
    public String nickname;
    /** Nickname of the user this comment answers. */
    public String rnickname;
    public String avatar;
    public String content;
    public long add_time;
    public int support;
    /** 1 when this user has liked the comment. */
    public int is_support;
    /** 1 when the replies are folded behind a "load more" row. */
    public int display;
    public ArrayList<ArticleComment> reply;

    // list row state
    public String title;
    public ArticleComment parent;
    public int floor;
    public int floorCount;
    public int currentFloor;
    public int currentCount;
    public boolean isHeader;
    public boolean isBottom;
    public boolean isLast;
    public boolean isLoad;
    public boolean isLoading;

    public ArticleComment() {
    }

    /** A section header row with this title. */
    public ArticleComment(String title) {
        this.title = title;
        this.isHeader = true;
    }

    @Override
    public ArticleComment clone() {
        try {
            return (ArticleComment) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
