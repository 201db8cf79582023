// Stand-in for the Tencent GDT ads SDK AdError (unserved library); own code written from the callers.
package com.qq.e.comm.util;

/** Why an ad request failed. */
public class AdError {
    private final int errorCode;
    private final String errorMsg;

    public AdError(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
