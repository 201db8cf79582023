package cn.callerio.school.model;

/**
 * Unwrapped reply of v6/Upload/upload_photo.json: {success, message, items: {url}}.
 */
public class UpImageBean {

    private boolean success;
    private String message;
    private Items items;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public Items getItems() {
        return items;
    }

    /** The stored picture. */
    public static class Items {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
