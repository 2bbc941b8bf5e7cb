package com.baidu.browser.sailor;

/**
 * Engine-wide settings: the night theme and the user agent that new web views take.
 */
public class BdSailorSettings {
    private boolean mNightTheme;
    private String mUserAgent;

    public boolean isNightTheme() {
        return mNightTheme;
    }

    public String getUserAgent() {
        return mUserAgent;
    }
}
