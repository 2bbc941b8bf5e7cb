// Stand-in for the web kernel SDK (an outside engine that no registry serves), backed by Android's WebView.
package com.baidu.webkit.sdk.internal.blink;

/**
 * Stand-in for the web kernel SDK's WebSettingsGlobalBlink (the kernel is an outside engine that
 * no registry serves). It answers like a kernel that is not loaded: no cloud settings, and no
 * kernel log uploads.
 */
public final class WebSettingsGlobalBlink {
    private WebSettingsGlobalBlink() {
    }

    public static String GetCloudSettingsValue(String key) {
        return null;
    }

    public static boolean isSessionDataEnable() {
        return false;
    }

    public static boolean useLogSdk() {
        return false;
    }

    public static boolean useT5Log() {
        return false;
    }
}
