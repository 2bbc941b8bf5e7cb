/*
 * Turns the server's feed settings JSON into a FeedConfig with fallbacks. Each interval or limit
 * that is missing or not positive is replaced by a default, and time values are converted to
 * milliseconds at parse time, so readers of the fields get milliseconds. The optional nested
 * objects, the filter list and the cache-clear block, are set only when present, and otherwise
 * their fields stay null. isCacheClearEnabled reads the parsed cache-clear block.
 */
package com.baidu.searchbox.feed.model;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class FeedConfig {
    public static Interceptable $ic;
    public String filterTs;
    public ArrayList<String> filterItems;
    /**
     * Milliseconds after parse; for example 5 in the JSON becomes 300000.
     */
    public long autoRefreshInterval;
    public long autoClearCacheInterval;
    public int autoClearCacheLimit;
    public long scrollFeedbackInterval;
    public int displayFeedbackLimit;
    public String removeDuplicateSwitch;
    public int asyncAheadLimit;
    public String prefetchSwitch;
    public ClearCacheConfig clearCache;
    public int prefetchVideoCount;
    public String autoPlaySwitch;
    public String preview6sSwitch;
    public int preloadPositionValue = 0;

    public boolean isCacheClearEnabled() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(11025, this);
            if (result != null) {
                return result.booleanValue;
            }
        }
        // False when the JSON had no "clear_cache" object; only the exact string "1" counts as on,
        // and a missing "switch" defaults to "0".
        return this.clearCache != null && "1".equals(this.clearCache.switchValue);
    }

    public static class ClearCacheConfig {
        public static Interceptable $ic;
        public String switchValue;
        public String version;
    }

    public static FeedConfig parse(JSONObject json) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(11026, null, json);
            if (result != null) {
                return (FeedConfig) result.objValue;
            }
        }
        if (json == null) {
            return null;
        }
        FeedConfig config = new FeedConfig();
        // The default covers only a missing or non-numeric value; the check below also maps 0 or
        // negative values to 120, so the result is 120 minutes, or 7200000 ms.
        config.autoRefreshInterval = json.optLong("auto_refresh_interval", 120);
        if (config.autoRefreshInterval <= 0) {
            config.autoRefreshInterval = 120;
        }
        // minutes to milliseconds
        config.autoRefreshInterval *= 60000;
        // The 18-day default becomes 1555200000 ms after the conversion below.
        config.autoClearCacheInterval = json.optLong("auto_clear_cache_interval", 18);
        if (config.autoClearCacheInterval <= 0) {
            config.autoClearCacheInterval = 18;
        }
        // days to milliseconds
        config.autoClearCacheInterval *= 86400000;
        JSONObject filterItem = json.optJSONObject("filter_list");
        if (filterItem != null) {
            // filterTs is "0" when "filter_list" has no "ts", but stays null when "filter_list"
            // itself is absent.
            config.filterTs = filterItem.optString("ts", "0");
            JSONArray items = filterItem.optJSONArray("item");
            // filterItems stays null for a missing or empty "item" array, so callers see null
            // rather than an empty list.
            if (items != null && items.length() > 0) {
                config.filterItems = new ArrayList<>(10);
                int length = items.length();
                for (int k = 0; k < length; k++) {
                    config.filterItems.add(items.optString(k));
                }
            }
        }
        JSONObject clearCacheJson = json.optJSONObject("clear_cache");
        if (clearCacheJson != null) {
            config.clearCache = new ClearCacheConfig();
            config.clearCache.switchValue = clearCacheJson.optString("switch", "0");
            config.clearCache.version = clearCacheJson.optString("version", "0");
        }
        config.autoClearCacheLimit = json.optInt("auto_clear_cache_limit", 20);
        if (config.autoClearCacheLimit <= 0) {
            config.autoClearCacheLimit = 20;
        }
        // Seconds in the JSON, milliseconds in the field: the default 30 becomes 30000.
        config.scrollFeedbackInterval = (long) (json.optInt("scroll_feedback_interval", 30) * 1000);
        config.removeDuplicateSwitch = json.optString("remove_duplicate_switch", "1");
        // optInt gives 0 when the key is missing; unlike the limits above, no positive-value
        // fallback is applied here or for prefetch_video_count.
        config.asyncAheadLimit = json.optInt("async_ahead_limit");
        config.prefetchSwitch = json.optString("prefetch_switch", "1");
        // The position arrives as a string; parsePosition turns it into an int, and a missing key
        // gives "0" and so 0.
        config.preloadPositionValue = parsePosition(json.optString("preload_position", "0"));
        config.displayFeedbackLimit = json.optInt("display_feedback_limit", 0);
        config.prefetchVideoCount = json.optInt("prefetch_video_count");
        config.autoPlaySwitch = json.optString("auto_play_switch", "1");
        config.preview6sSwitch = json.optString("preview_6s_switch", "0");
        return config;
    }

    /**
     * Trims before parsing, so " 3 " gives 3; text that is not an integer, such as "abc" or "", is
     * logged and gives 0.
     */
    private static int parsePosition(String sPosition) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(11027, null, sPosition);
            if (result != null) {
                return result.intValue;
            }
        }
        try {
            return Integer.valueOf(sPosition.trim()).intValue();
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return 0;
        }
    }
}
