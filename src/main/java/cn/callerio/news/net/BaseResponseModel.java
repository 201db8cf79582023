/*
 * Generic envelope for server replies, holding paging fields, status fields and a typed items
 * payload.
 */
package cn.callerio.news.net;

public class BaseResponseModel<T> {
    public int error_code;
    public int rows;
    public int count;
    public int nextpage;
    public int hasnext;
    public String page;
    private T items;
    public boolean success;
    public int tcou;
    public String last_id = "";
    public String message;
    public String is_login;
    public String pop_num;
    public String is_pop;
    public int score;

    public T getItems() {
        return items;
    }

    /**
     * Empty means the server sent error_code NO_DATA (200001); it does not mean that items is
     * null.
     */
    public boolean isEmpty() {
        return this.error_code == ApiError.NO_DATA;
    }

    public void setItems(T items) {
        this.items = items;
    }

    /**
     * hasnext is an int flag, and only the value 1 counts as having more pages.
     */
    public boolean hasNext() {
        return this.hasnext == 1;
    }
}
