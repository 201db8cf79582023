package cn.callerio.news.utils;

/**
 * 基础数组工具类
 *
 * 根据给定的原数组，进行一些常用的操作
 *
 */
public class ArrayUtils {

    /**
     * Throws even on reflective construction, so this class is only used statically.
     */
    private ArrayUtils() {
        throw new AssertionError();
    }

    /**
     * 在原数组中查找给定的元素的前一个元素，
     * 如果没有找到给定元素或是给定的元素在原数组中为第一个元素，则返回defaultValue。
     *
     * @param array
     *            [I]原数组
     * @param value
     *            [I]给定的元素
     * @param defaultValue
     *            [I]返回的缺省值
     * @param cycle
     *            [I]是否循环
     *
     * @return int 找到的前一个值
     */
     public static int getPreviousInt(int[] array, int value, int defaultValue, boolean cycle) {
        // An empty primitive array throws here, while the object variant returns defaultValue. A
        // null array throws from .length.
        if (array.length == 0) {
            throw new IllegalArgumentException("The length of source array must be greater than 0.");
        }
         return getPreviousObjectWithDefault(ObjectUtils.toIntegerArray(array), value, defaultValue, cycle);
     }

    /**
     * 在原数组中查找给定的元素的前一个元素，
     * 如果没有找到给定元素或是给定的元素在原数组中为第一个元素，则返回defaultValue。
     *
     * @param array
     *            [I]原数组
     * @param value
     *            [I]给定的元素
     * @param defaultValue
     *            [I]返回的缺省值
     * @param cycle
     *            [I]是否循环
     *
     * @return long 找到的前一个值
     */
    public static long getPreviousLong(long[] array, long value, long defaultValue, boolean cycle) {
        if (array.length == 0) {
            throw new IllegalArgumentException("The length of source array must be greater than 0.");
        }
        return getPreviousObjectWithDefault(ObjectUtils.toLongObjectArray(array),value,defaultValue,cycle);
    }

    /**
     * 在原数组中查找给定的元素的前一个元素，<br>
     * 如果没有找到给定元素或是给定的元素在原数组中为第一个元素，则返回null。
     *
     * @param array
     *            [I]原数组
     * @param value
     *            [I]给定的元素
     * @param cycle
     *            [I]是否循环
     *
     * @return Object 找到的前一个值
     */
    public static <V> V getPreviousObject(V[] array, V value, boolean cycle) {
        return getPreviousObjectWithDefault(array, value, null, cycle);
    }

    /**
     * 在原数组中查找给定的元素的前一个元素，
     * 如果没有找到给定元素或是给定的元素在原数组中为第一个元素，则返回defaultValue。
     *
     * @param array
     *            [I]原数组
     * @param value
     *            [I]给定的元素
     * @param defaultValue
     *            [I]返回的缺省值
     * @param cycle
     *            [I]是否循环
     *
     * @return Object 找到的前一个值
     */
    public static <V> V getPreviousObjectWithDefault(V[] array, V value, V defaultValue, boolean cycle) {
        // A null or empty array gives defaultValue instead of throwing.
        if (isEmpty(array)) {
            return defaultValue;
        }
        int idx = -1;
        for (int i = 0; i < array.length; i++) {
            // Only the first match counts: with duplicates the neighbour of the first occurrence
            // is returned. A null value matches a null element.
            if (ObjectUtils.objectsEqual(value, array[i])) {
                idx = i;
                break;
            }
        }
        if (idx == -1) {
            return defaultValue;
        } else if (idx == 0) {
            // Wraps around only when cycle is set, e.g. {1,2,3} with value 1 gives 3 with cycle
            // and defaultValue without.
            if (cycle) {
                return array[array.length - 1];
            } else {
                return defaultValue;
            }
        } else {
            return array[idx - 1];
        }
    }

    /**
     * 在原数组中查找给定的元素的下一个元素，
     * 如果没有找到给定元素或是给定的元素在原数组中为最后一个元素，则返回defaultValue。
     *
     * @param array
     *            [I]原数组
     * @param value
     *            [I]给定的元素
     * @param defaultValue
     *            [I]返回的缺省值
     * @param cycle
     *            [I]是否循环
     *
     * @return int 找到的下一个值
     */
    public static int getNextInt(int[] array, int value, int defaultValue, boolean cycle) {
        // An empty primitive array throws here, while the object variant returns defaultValue.
        if (array.length == 0) {
            throw new IllegalArgumentException("The length of source array must be greater than 0.");
        }
        return getNextObjectWithDefault(ObjectUtils.toIntegerArray(array), value, defaultValue, cycle);
    }

    /**
     * 在原数组中查找给定的元素的下一个元素，
     * 如果没有找到给定元素或是给定的元素在原数组中为最后一个元素，则返回defaultValue。
     *
     * @param array
     *            [I]原数组
     * @param value
     *            [I]给定的元素
     * @param defaultValue
     *            [I]返回的缺省值
     * @param cycle
     *            [I]是否循环
     *
     * @return long 找到的下一个值
     */
    public static long getNextLong(long[] array, long value, long defaultValue, boolean cycle) {
        if (array.length == 0) {
            throw new IllegalArgumentException("The length of source array must be greater than 0.");
        }
        return getNextObjectWithDefault(ObjectUtils.toLongObjectArray(array), value, defaultValue, cycle);
    }

    /**
     * 在原数组中查找给定的元素的下一个元素，<br>
     * 如果没有找到给定元素或是给定的元素在原数组中为最后一个元素，则返回null。
     *
     * @param array
     *            [I]原数组
     * @param value
     *            [I]给定的元素
     * @param cycle
     *            [I]是否循环
     *
     * @return Object 找到的下一个值
     */
    public static <V> V getNextObject(V[] array, V value, boolean cycle) {
        return getNextObjectWithDefault(array, value, null, cycle);
    }

    /**
     * 在原数组中查找给定的元素的下一个元素，
     * 如果没有找到给定元素或是给定的元素在原数组中为最后一个元素，则返回defaultValue。
     *
     * @param array
     *            [I]原数组
     * @param value
     *            [I]给定的元素
     * @param defaultValue
     *            [I]返回的缺省值
     * @param cycle
     *            [I]是否循环
     *
     * @return Object 找到的下一个值
     */
    public static <V> V getNextObjectWithDefault(V[] array, V value, V defaultValue, boolean cycle) {
        if (isEmpty(array)) {
            return defaultValue;
        }
        int idx = -1;
        for (int i = 0; i < array.length; i++) {
            if (ObjectUtils.objectsEqual(value, array[i])) {
                idx = i;
                break;
            }
        }
        if (idx == -1) {
            return defaultValue;
        } else if (idx == array.length - 1) {
            if (cycle) {
                return array[0];
            } else {
                return defaultValue;
            }
        } else {
            return array[idx + 1];
        }
    }

    /**
     * 确定给定的对象数组是否为空
     *
     * @param array
     *            [I]给定的对象数组
     * @return boolean 给定的对象数组是空，返回true；否则返回false
     */
    public static <V> boolean isEmpty(V[] array) {
        return (array == null || array.length == 0);
    }
}
