package com.lordenor.wxrd.util;

/**
 * Null-safe operations on Objects
 */
public class ObjectUtils {

    /**
     * Throws even when reached by reflection, so no instance can ever exist.
     */
    private ObjectUtils() {
        throw new AssertionError();
    }

    /**
     * Compares two objects for equality, where either one or both objects may be null.
     * 比较两个对象是否相同
     *
     * @param obj1 An object.
     * @param obj2 An object to be compared with obj.
     * @return true if the objects are equal, false otherwise.
     */
    public static boolean equalsNullSafe(Object obj1, Object obj2) {
        // The identity check runs before equals, and only obj1.equals is consulted, so an
        // asymmetric equals follows obj1.
        return (obj1 == obj2) || ((obj1 == null) ? obj2 == null : obj1.equals(obj2));
    }

    public static String toStringOrEmpty(Object obj) {
        // Null becomes an empty string, never the text "null".
        return obj == null ? "" : obj instanceof String ? (String) obj : obj.toString();
    }

    /**
     * 判断两个对象的大小
     *
     * @param obj1 比较的一个对象
     * @param obj2 与另一个比较的对象
     * @return 小于0表示obj1小，大于0表示obj1大，为0表示两者相等
     */
    public static <V> int compareNullSafe(V obj1, V obj2) {
        // Null sorts before any value; a non-null obj1 that is not Comparable throws
        // ClassCastException.
        return obj1 == null ? (obj2 == null ? 0 : -1) : (obj2 == null ? 1
                : ((Comparable) obj1).compareTo(obj2));
    }
}
