package com.lordenor.wxrd.util;

import java.util.List;

public class ListUtils {
    /**
     * Throws even when called through reflection, so no instance can exist.
     */
    private ListUtils() {
        throw new AssertionError();
    }

    /**
     * list is null or empty
     *
     * @param sourceList list to check
     * @return if list is null or empty return true
     */
    public static <V> boolean isEmpty(List<V> sourceList) {
        // A null list counts as empty.
        return (sourceList == null || sourceList.size() == 0);
    }
}
