package fr.valnodor.aoc2.utils;

import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * Null-safe checks and reads on collections, maps and strings: null counts as empty.
 */
public final class CollectionUtils {

    private CollectionUtils() {
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isNotEmpty(Collection<?> collection) {
        return !isEmpty(collection);
    }

    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    public static boolean isNotEmpty(Map<?, ?> map) {
        return !isEmpty(map);
    }

    /**
     * Only null and length 0 count as empty, so "  " is not empty.
     */
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence text) {
        return !isEmpty(text);
    }

    public static boolean isNotEmpty(Object[] array) {
        return array != null && array.length > 0;
    }

    /**
     * 0 for a null collection.
     */
    public static int size(Collection<?> collection) {
        return collection == null ? 0 : collection.size();
    }

    /**
     * True only for 0 <= index < size. A null list has no valid index.
     */
    public static boolean indexNotOutOfBounds(List<?> list, int index) {
        return list != null && index >= 0 && index < list.size();
    }

    /**
     * The element at index, or null when the list is null or too short.
     */
    public static <T> T getOrNull(List<T> list, int index) {
        // A null element stored at index also gives null, so null doesn't tell the two cases
        // apart.
        return indexNotOutOfBounds(list, index) ? list.get(index) : null;
    }

    public static <K, V> V getMapValue(Map<K, V> map, K key) {
        // A key mapped to null and an absent key both give null.
        return map == null ? null : map.get(key);
    }
}
