/*
 * Static helpers for lists: adding only when absent or non-null, removing duplicates, finding the
 * neighbour of an element with wrap-around, reversing, comparing and joining. Null lists are
 * treated as empty wherever a method checks for them.
 */
package cn.callerio.news.utils;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 基础列表工具类
 * <p/>
 * 根据给定的原列表，进行一些常用的操作
 *
 */
public class ListUtils {

    /**
     * 分隔符
     */
    public static final String SEPARATOR = ",";

    /**
     * Throwing here means no instance can be made, even by reflection.
     */
    private ListUtils() {
        throw new AssertionError();
    }

    /**
     * 向给定的列表中添加元素，
     * 如果列表中已经包含该元素，则不执行添加操作
     *
     * @param source [I]给定的列表
     * @return boolean 是否添加成功
     */
    public static <V> boolean addIfAbsent(List<V> source, V add) {
        if (source == null || source.contains(add)) {
            return false;
        }
        return source.add(add);
    }

    /**
     * 向给定的列表中添加列表元素，对于列表中一样的元素不添加
     *
     * @param source [I]给定的列表
     * @param adds   [I]添加的元素列表
     * @return 本次添加的元素个数
     */
    public static <V> int addAllIfAbsent(List<V> source, List<V> adds) {
        // Duplicates inside adds are added once, because each contains() check sees items already
        // added; [a] plus [b,b,a] gives [a,b] and returns 1.
        if (source == null || isEmpty(adds)) {
            return 0;
        }
        // 没有的元素， 才能添加进去
        int size = source.size();
        for (V add : adds) {
            if (!source.contains(add)) {
                source.add(add);
            }
        }
        // 新增的元素个数
        return source.size() - size;
    }

    /**
     * 向给定的列表中添加元素，
     * 如果待添加的元素为空，则不执行添加操作
     *
     * @param source [I]给定的列表
     * @return boolean 是否添加成功
     */
    public static <V> boolean addNonNull(List<V> source, V add) {
        if (source == null || add == null) {
            return false;
        }
        return source.add(add);
    }

    /**
     * Keeps the first of each run of equal elements, e.g. [a,b,a,a] becomes [a,b] and returns 2.
     * equals is called on the earlier element, so the list must not hold nulls.
     */
    public static <V> int removeDuplicates(List<V> source) {
        if (isEmpty(source)) {
            return 0;
        }
        int parentLen = source.size();
        int aSize = source.size();
        for (int i = 0; i < aSize; i++) {
            for (int j = i + 1; j < aSize; j++) {
                if (source.get(i).equals(source.get(j))) {
                    source.remove(j);
                    aSize = source.size();
                    // After a removal the next element moves into slot j, so j is stepped back to
                    // check that slot again, and aSize follows the shrinking list.
                    j--;
                }
            }
        }
        return parentLen - source.size();
    }

    /**
     * 在原列表中查找给定的元素的前一个元素，
     * 如果没有找到给定元素则返回null；如果给定的元素在原列表中为第一个元素，则返回最后一个元素。
     *
     * @param source [I]给定的列表
     * @param search [I]给定的元素
     * @return 找到的前一个值
     */
    @SuppressWarnings("unchecked")
    public static <V> V getPrevious(List<V> source, V search) {
        // Wrap-around is always on, so the first element's previous value is the last element; an
        // element that is not found gives null.
        return (source == null) ? null : (V) ArrayUtils.getPreviousObject(source.toArray(), search, true);
    }


    /**
     * 在原列表中查找给定的元素的下一个元素，
     * 如果没有找到给定元素则返回null；如果给定的元素在原列表中为最后一个元素，则返回第一个元素。
     *
     * @param source [I]给定的列表
     * @param search [I]给定的元素
     * @return 找到的后一个值
     */
    @SuppressWarnings("unchecked")
    public static <V> V getNext(List<V> source, V search) {
        return (source == null) ? null : (V) ArrayUtils.getNextObject(source.toArray(), search, true);
    }

    /**
     * 获取集合的大小
     *
     * @return 集合的长度
     */
    public static <V> int size(List<V> list) {
        return (list == null) ? 0 : list.size();
    }

    /**
     * 反转列表元素的顺序
     *
     * @param list [I]给定的列表
     * @return 反转后的结果列表
     */
    public static <V> List<V> reverse(List<V> list) {
        if (isEmpty(list)) {
            // A null or empty input is returned as is, while any other input gives a new list,
            // leaving the source unchanged.
            return list;
        }
        List<V> result = new ArrayList<V>(list.size());
        for (int i = list.size() - 1; i >= 0; i--) {
            result.add(list.get(i));
        }
        return result;
    }

    /**
     * 判断给定的列表对象是否为空
     *
     * @param src [I]给定的列表
     * @return boolean 是否为空
     */
    public static <V> boolean isEmpty(List<V> src) {
        return src == null || src.size() == 0;
    }

    public static <V> boolean isEqualLists(final ArrayList<V> list1, final ArrayList<V> list2) {
        final boolean result = true;
        if (list1 == null) {
            // Two nulls count as equal, and exactly one null as unequal; otherwise sizes must
            // match and each pair must compare equal by position.
            return (list2 == null) ? result : !result;
        } else if (list2 == null) {
            return !result;
        }
        if (list1.size() != list2.size()) {
            return !result;
        }
        for (int i = 0; i < list1.size(); i++) {
            V v1 = list1.get(i);
            V v2 = list2.get(i);
            if (!ObjectUtils.objectsEqual(v1, v2)) {
                return !result;
            }
        }
        return result;
    }

    /**
     * 将给定的列表以","为分割符连接字符串, 生成新的字符串
     *
     * @param list [I]给定的列表
     * @return 新的字符串
     */
    public static String joinWithComma(List<String> list) {
        return join(list, SEPARATOR);
    }

    public static String joinWithChar(List<String> list, char splitChar) {
        return join(list, new String(new char[]{splitChar}));
    }

    /**
     * 将给定的列表以logo作为分隔符连接字符串，生成新的字符串
     *
     * @param list [I]给定的列表
     * @param logo [I]指定的分隔符
     * @return 新的字符串
     */
    public static String join(List<String> list, String logo) {
        // A null list gives "", and an empty list also gives "" through TextUtils.join.
        return list == null ? "" : TextUtils.join(logo, list);
    }
}
