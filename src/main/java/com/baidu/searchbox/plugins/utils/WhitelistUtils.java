package com.baidu.searchbox.plugins.utils;

import android.text.TextUtils;

import java.util.List;

/**
 * Checks an id against a plugin's whitelist of ids.
 */
public final class WhitelistUtils {

    private WhitelistUtils() {
    }

    /** True when the id is non-empty and the whitelist holds it exactly. */
    public static boolean isInWhitelist(String id, List<String> whitelist) {
        return !TextUtils.isEmpty(id) && whitelist != null && whitelist.contains(id);
    }
}
