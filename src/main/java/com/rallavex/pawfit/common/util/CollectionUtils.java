/*
 * Small list helpers. filter copies the elements a predicate accepts into a fresh list of a given
 * class, listOf collects varargs into a mutable ArrayList, and size and isEmpty treat a null
 * collection as empty.
 */
package com.rallavex.pawfit.common.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class CollectionUtils {

    public static <T extends List, K> List<K> filter(T collections, Class<? extends T> tClass, IPredicate<K> predicate) {
        List<K> result;
        try {
            // newInstance needs an accessible no-argument constructor; if it fails, filter returns
            // null rather than an empty list.
            result = tClass.newInstance();
            for (Object obj : collections) {
                if (predicate.apply((K) obj)) {
                    result.add((K) obj);
                }
            }
            return result;
        } catch (InstantiationException | IllegalAccessException e) {
            return null;
        }
    }

    public static <T> List<T> listOf(T... t) {
        List<T> result = new ArrayList<>();
        for (T obj : t) {
            result.add(obj);
        }
        return result;
    }

    public static int size(Collection collection) {
        if (isEmpty(collection)) {
            return 0;
        }
        return collection.size();
    }

    public static boolean isEmpty(Collection collection) {
        return collection == null || collection.isEmpty();
    }

    public interface IPredicate<T> {
        boolean apply(T type);
    }
}
