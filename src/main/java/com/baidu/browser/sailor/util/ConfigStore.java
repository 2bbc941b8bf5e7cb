package com.baidu.browser.sailor.util;

import android.text.TextUtils;

import com.baidu.webkit.sdk.internal.blink.WebSettingsGlobalBlink;

/**
 * The ad-block switches and addresses that the web kernel's cloud settings hand the engine. With
 * no cloud value the built-in behaviour holds: filter on, updates on, default rules address.
 */
public final class ConfigStore {
    private ConfigStore() {
    }

    /** 1 turns the magic filter off; 0 (the default) leaves it to the other switches. */
    public static int getMagicFilterState() {
        return getInt("magicfilter_state", 0);
    }

    public static boolean isAdblockUpdateDisabled() {
        return getInt("adblock_update_disabled", 0) == 1;
    }

    /** The address to fetch the ad-block rules from, or null for the built-in one. */
    public static String getAdblockRulesUrl() {
        return WebSettingsGlobalBlink.GetCloudSettingsValue("adblock_rules_url");
    }

    static int getInt(String key, int defaultValue) {
        String value = WebSettingsGlobalBlink.GetCloudSettingsValue(key);
        if (TextUtils.isEmpty(value)) {
            return defaultValue;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}
