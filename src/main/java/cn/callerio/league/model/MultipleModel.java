/*
 * Tags either a name or an item of type T with a row type that getItemType hands to the adapter
 * library's multi-type lists; PROMPT is 0 and ITEM is 1.
 */
package cn.callerio.league.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class MultipleModel<T> implements MultiItemEntity{
    public static final int ITEM = 1;
    public static final int PROMPT = 0;

    public int type = PROMPT;

    public String name = "";
    public T item = null;

    public MultipleModel(int type, String name) {
        this.type = type;
        this.name = name;
    }
    /**
     * Leaves name as the empty string rather than null.
     */
    public MultipleModel(int type, T item) {
        this.type = type;
        this.item = item;
    }

    @Override
    public int getItemType() {
        return type;
    }
}
