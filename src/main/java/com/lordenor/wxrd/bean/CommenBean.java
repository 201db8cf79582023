package com.lordenor.wxrd.bean;

/**
 * A plain reply: {success, message, error_code}.
 */
public class CommenBean {
    public boolean success;
    public String message;
    public int error_code;
}
