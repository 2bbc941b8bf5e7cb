/*
 * Null-safe emptiness check: a null collection counts as empty, like one with no elements.
 */
package com.baidu.searchbox.share.base.util;

import java.util.Collection;

public final class CollectionUtils {
    private CollectionUtils() {
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
