package com.quavanor.wxkd.ugc.editor.spiner;

import java.util.ArrayList;
import java.util.List;

/**
 * The choices of an editor drop-down, in the order they are shown.
 */
public class SpinnerItems<T extends SpinnerItem> {

    private final List<T> items = new ArrayList<>();

    public SpinnerItems<T> add(T item) {
        items.add(item);
        return this;
    }

    public List<T> getItems() {
        return items;
    }
}
