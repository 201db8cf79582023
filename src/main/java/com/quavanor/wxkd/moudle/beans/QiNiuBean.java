package com.quavanor.wxkd.moudle.beans;

/**
 * One uploaded picture: whether it went up, its key in the bucket, the address the key is
 * served under and the position of the picture it came from.
 */
public class QiNiuBean {
    public String base_url;
    public Integer position;
    private boolean ok;
    private String key;

    public void setOk(boolean ok) {
        this.ok = ok;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
