package com.lordenor.wxrd.bean;

/**
 * The packet a "job_packet" call hands out: its score, and the message shown with it.
 */
public class RedPacket {
    public int score;
    public String message;
}
