/*
 * Carries a server error as a runtime exception whose message and error_code Gson fills. Its
 * static helper logs any throwable and shows an ApiError's message as a toast.
 */
package cn.callerio.news.net;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.lordenor.wxrd.util.ToastUtils;

public class ApiError extends RuntimeException {

    public static final int NO_DATA = 200001;

    @SerializedName("message")
    private String message;

    @SerializedName("error_code")
    private Integer code;


    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * True only for a non-null code above 1 other than 60004; for example null, 0 and 1 give
     * false, and 2 gives true.
     */
    public boolean isError() {
        return code != null && code > 1 && code != 60004;
    }

    public ApiError(String detailMessage) {
        super(detailMessage);
    }

    /**
     * Returns the Gson-filled field, not the constructor's detail message, so new ApiError(text)
     * reports null until setMessage is called.
     */
    @Override
    public String getMessage() {
        return message;
    }

    /**
     * A null argument does nothing. Other throwables are only logged, and an ApiError with an
     * empty message is logged but not toasted.
     */
    public static void deal(Throwable ex) {
        if (ex != null) {
            ex.printStackTrace();
        }
        if (ex instanceof ApiError) {
            ApiError error = (ApiError) ex;
            if (!TextUtils.isEmpty(error.getMessage())) {
                ToastUtils.showToastOnUiThread(error.getMessage());
            }
        }
    }
}
