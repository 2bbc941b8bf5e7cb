/*
 * Provides a LinkedHashMap that evicts entries by how recently they were used; StoryCache is built
 * on it.
 */
package com.baidu.searchbox.story;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Access-ordered map that drops its least recently used entry once it holds more than maxSize entries.
 */
public class LruLinkedMap<K, V> extends LinkedHashMap<K, V> {
    public static Interceptable $ic;
    public int maxSize = 100;

    public LruLinkedMap() {
        // The capacity ceil(100 / 0.75) + 1 = 134 + 1 = 135 lets 100 entries fit under the 0.75
        // load factor without a rehash. The true flag selects access order, so a get moves an
        // entry to the newest end.
        super(((int) Math.ceil(100 / 0.75f)) + 1, 0.75f, true);
    }

    @Override // java.util.LinkedHashMap
    protected boolean removeEldestEntry(Map.Entry<K, V> eldest) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeL = interceptable.invokeL(48967, this, eldest);
            if (invokeL != null) {
                return invokeL.booleanValue;
            }
        }
        // The map checks this after every insertion. The 101st distinct key makes size 101 > 100,
        // so the eldest entry is dropped. Changing maxSize later does not change the table
        // capacity chosen in the constructor.
        return size() > this.maxSize;
    }
}
