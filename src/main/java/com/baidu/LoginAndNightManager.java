package com.baidu;

/**
 * What the browser's tool bars and menus ask of the host app: whether a page is in the user's
 * favorites, and whether night mode is on. The host hands it out through the browser components
 * provider (BrowserComponentHolder).
 */
public interface LoginAndNightManager {
    /** Told whether night mode is on. */
    interface NightModeListener {
        void onNightModeChecked(boolean isNightMode);
    }

    boolean isFavored(String url);

    void checkNightMode(NightModeListener listener);
}
