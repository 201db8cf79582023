package cn.callerio.bean;

/**
 * Reply of v6/clear/getInfo and v6/clear/clearInfo: {success, message, error_code, items: {code}}.
 * items.code 600060/600061/600062 tells why the account cannot be cancelled yet.
 */
public class LogoutBean {
    private boolean success;
    private String message;
    private int error_code;
    private Items items;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public int getError_code() {
        return error_code;
    }

    public Items getItems() {
        return items;
    }

    public static class Items {
        private String code;

        public String getCode() {
            return code;
        }
    }
}
