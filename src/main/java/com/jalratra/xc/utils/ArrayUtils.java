/*
 * Null-safe emptiness checks for collections. Null and an empty collection both count as empty,
 * and isNotEmpty is the exact negation.
 */
package com.jalratra.xc.utils;

import java.util.Collection;

/**
 * 集合判空
 */
public class ArrayUtils {

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isNotEmpty(Collection<?> collection) {
        return !isEmpty(collection);
    }
}
