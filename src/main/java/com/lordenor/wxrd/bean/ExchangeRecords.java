package com.lordenor.wxrd.bean;

/**
 * One row of the exchange records list: what was exchanged, its state and time, and for a failed
 * exchange (is_error "1") the reason.
 */
public class ExchangeRecords {
    private String title;
    private String tip;
    private String status;
    private String is_error;
    private String msg;
    private String time;

    public String getTitle() {
        return title;
    }

    public String getTip() {
        return tip;
    }

    public String getStatus() {
        return status;
    }

    public String getIs_error() {
        return is_error;
    }

    public String getMsg() {
        return msg;
    }

    public String getTime() {
        return time;
    }
}
