package cn.callerio.news.model;

/**
 * items of the red packet notice (userNoticeRed): the amount.
 */
public class RedPacketModel {
    public String money;
}
