package cn.callerio.news.net;

/**
 * Unwrapped reply of calls that only report an outcome: {success, error_code, message}.
 */
public class RESTResult {
    public boolean success;
    public int error_code;
    public String message;
}
