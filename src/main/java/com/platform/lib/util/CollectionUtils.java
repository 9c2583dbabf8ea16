/*
 * Null-safe emptiness checks: every isEmpty overload treats null as empty, and isCollectionEmpty
 * runs the same test as the Collection overload.
 */
package com.platform.lib.util;

import java.util.Collection;
import java.util.Map;

public class CollectionUtils {

    private CollectionUtils() {
    }

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    public static boolean isCollectionEmpty(Collection<?> collection) {
        return isEmpty(collection);
    }
}
