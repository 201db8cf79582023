package com.lordenor.wxrd.bean;

/**
 * The comment a reply answers.
 */
public class RelevantComment {
    public String id;
    public String nickname;
}
