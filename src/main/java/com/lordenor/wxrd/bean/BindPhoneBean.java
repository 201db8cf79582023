package com.lordenor.wxrd.bean;

/**
 * Unwrapped reply of binding a mobile number: {success, error_code, message}.
 */
public class BindPhoneBean {
    public boolean success;
    public int error_code;
    public String message;
}
