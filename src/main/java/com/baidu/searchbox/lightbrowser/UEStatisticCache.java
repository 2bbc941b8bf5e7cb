package com.baidu.searchbox.lightbrowser;

/**
 * Takes statistic cache entries keyed by a string, given either as a key alone or as a key with a
 * value.
 */
public interface UEStatisticCache {
    void addOnlyKeyUEStatisticCache(String key);

    void addOnlyValueUEStatisticCache(String key, String value);
}
