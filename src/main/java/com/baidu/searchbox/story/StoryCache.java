/*
 * Provides a process-wide cache from URL to content string. It holds at most 100 entries and
 * evicts the least recently used through LruLinkedMap.
 */
package com.baidu.searchbox.story;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class StoryCache {
    public static Interceptable $ic;
    /**
     * Both put and get lock on StoryCache.class. get needs the lock too, because in an
     * access-ordered map a lookup reorders entries.
     */
    public static volatile LruLinkedMap<String, String> cache = new LruLinkedMap<>();

    public static String put(String url, String content) {
        InterceptResult invokeLL;
        String put;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeLL = interceptable.invokeLL(48970, null, url, content)) != null) {
            return (String) invokeLL.objValue;
        }
        synchronized (StoryCache.class) {
            // Returns the content previously stored for this URL, or null if there was none.
            put = cache.put(url, content);
        }
        return put;
    }

    public static String get(String url) {
        InterceptResult invokeL;
        String str;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeL = interceptable.invokeL(48971, null, url)) != null) {
            return (String) invokeL.objValue;
        }
        synchronized (StoryCache.class) {
            // Returns null for a URL never cached or already evicted; a hit also marks the entry
            // as most recently used.
            str = cache.get(url);
        }
        return str;
    }
}
