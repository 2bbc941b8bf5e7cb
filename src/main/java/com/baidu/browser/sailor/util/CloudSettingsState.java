package com.baidu.browser.sailor.util;

import com.baidu.webkit.sdk.internal.blink.WebSettingsGlobalBlink;

/**
 * The engine's server side state as the web kernel's cloud settings give it: the addresses of the
 * traffic config and of the anti-hijack monitor page, and the blocking status (0: resources may be
 * blocked). init() reads them once; until then, and with no cloud value, the built-in addresses
 * hold (empty here) and blocking is allowed.
 */
public final class CloudSettingsState {
    private static volatile boolean sInited;
    private static String sTrafficConfigUrl;
    private static String sConfiguredUrl;
    private static int sStatus;

    private CloudSettingsState() {
    }

    public static synchronized void init() {
        if (sInited) {
            return;
        }
        sTrafficConfigUrl = WebSettingsGlobalBlink.GetCloudSettingsValue("page_traffic_config_url");
        sConfiguredUrl = WebSettingsGlobalBlink.GetCloudSettingsValue("antihijack_url");
        sStatus = ConfigStore.getInt("adblock_status", 0);
        sInited = true;
    }

    public static String getTrafficConfigUrl() {
        init();
        return sTrafficConfigUrl;
    }

    public static String getConfiguredUrl() {
        init();
        return sConfiguredUrl;
    }

    public static int getStatus() {
        init();
        return sStatus;
    }
}
