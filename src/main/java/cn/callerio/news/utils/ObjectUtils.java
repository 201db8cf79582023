package cn.callerio.news.utils;

import androidx.annotation.NonNull;

/**
 * 基础对象工具类
 */
public class ObjectUtils {

    /**
     * Throws even on reflective construction, so this class is only used statically.
     */
    private ObjectUtils() {
        throw new AssertionError();
    }

    /**
     * 对两个对象进行比较
     *
     * @param o1 第一个对象
     * @param o2 第二个对象
     */
    public static <V> int compare(V o1, V o2) {
        // null sorts before any non-null value. A non-null o1 must be Comparable, or the cast
        // throws ClassCastException.
        if (o1 == null) {
            return (o2 == null) ? 0 : -1;
        } else if (o2 == null) {
            return 1;
        }
        Comparable<V> left = (Comparable<V>) o1;
        return left.compareTo(o2);
    }

    /**
     * 以equals的方式比较对象
     *
     * @param a 第一个对象
     * @param b 第二个对象
     *
     * @return boolean 如果两个对象相等，则返回true
     */
    public static boolean objectsEqual(final Object a, final Object b) {
        // The identity check covers two nulls, and equals is only called on a non-null a.
        return (a == b) || ((a == null) ? (b == null) : a.equals(b));
    }

    /**
     * 将给定的对象转换为String
     *
     * @param obj
     *            [I]给定的对象
     * @return String 转换后的String对象，
     *         如果给定的对象本身就是String，则不做处理
     */
    public static String objectToString(final Object obj) {
        // null becomes "" rather than "null".
        if (obj == null) {
            return "";
        } else if (obj instanceof String) {
            return (String) obj;
        } else {
            return obj.toString();
        }
    }

    /**
     * 将给定的对象转换为String
     *
     * @param obj
     *            [I]给定的对象
     * @param defaultValue
     *            [I]给定的对象为null时返回的默认值
     * @return 转换后的String对象
     */
    public static String toStringOrDefault(final Object obj, final @NonNull String defaultValue) {
        // defaultValue is returned only when obj itself is null.
        return obj == null ? defaultValue : (obj instanceof String) ? (String) obj : obj.toString();
    }

    /**
     * 将Integer[]转换为int[]对象
     *
     * @param target [I]源Integer[]
     *
     * @return int[] Integer对应的int []
     */
    public static int[] toIntArray(Integer[] target) {
        int[] result = new int[target.length];
        for (int i = 0; i < target.length; i++) {
            // A null element throws NullPointerException while unboxing.
            result[i] = target[i].intValue();
        }
        return result;
    }

    /**
     * 将int[]转换为Integer[]对象
     *
     * @param target [I]源int[]
     *
     * @return Integer [] int[]对应的Integer []
     */
    public static Integer[] toIntegerArray(int[] target) {
        Integer[] result = new Integer[target.length];
        for (int i = 0; i < target.length; i++) {
            // Each value is boxed. A null target throws NullPointerException.
            result[i] = target[i];
        }
        return result;
    }

    /**
     * 将Long[]转换为long[]对象
     *
     * @param target [I]源Long[]
     *
     * @return long[] Long[]对应的long []
     */
    public static long[] toLongArray(Long[] target) {
        long[] result = new long[target.length];
        for (int i = 0; i < target.length; i++) {
            // A null element throws NullPointerException while unboxing.
            result[i] = target[i].longValue();
        }
        return result;
    }

    /**
     * 将long[]转换为Long[]对象
     *
     * @param target [I]源long[]
     *
     * @return Long [] long[]对应的Long []
     */
    public static Long[] toLongObjectArray(long[] target) {
        Long[] result = new Long[target.length];
        for (int i = 0; i < target.length; i++) {
            result[i] = target[i];
        }
        return result;
    }

}
