package com.lordenor.wxrd.network.download;

/**
 * Why a download failed.
 */
public class OkDownloadError {
    /** The request had no url or no target file. */
    public static final int BAD_REQUEST = 1;
    /** The server answered with an error status. */
    public static final int HTTP_ERROR = 2;
    /** Reading or writing failed. */
    public static final int IO_ERROR = 3;
    /** The download is already running. */
    public static final int ALREADY_RUNNING = 9;

    private final int code;
    private final String message;

    public OkDownloadError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
