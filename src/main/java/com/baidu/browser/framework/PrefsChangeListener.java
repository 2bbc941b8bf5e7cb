/*
 * Re-applies the web settings of a window when one of four preference keys changes (no-image, ad
 * blocking, image compression or cloud proxy), and also reloads the page when the ad-blocking key
 * changes.
 */
package com.baidu.browser.framework;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.baidu.browser.sailor.BdSailorWebSettings;
import com.baidu.titan.runtime.Interceptable;

public class PrefsChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    /* Interceptable: generated interceptable class header */
    public static Interceptable $ic;

    public final BdWindow bdWindow;

    public PrefsChangeListener(BdWindow bdWindow) {
        this.bdWindow = bdWindow;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLL(8772, this, sharedPreferences, key) != null) {
            return;
        }
        // Other keys, and windows without an explore view, are ignored; TextUtils.equals accepts a
        // null key without failing.
        if (bdWindow.mExploreView != null && (TextUtils.equals(key, "prefs_no_image_setting")
                || TextUtils.equals(key, "ad_blocking_user_action")
                || TextUtils.equals(key, "prefs_image_compress_setting")
                || TextUtils.equals(key, "prefs_cloud_proxy_setting"))) {
            // The settings and their extension object both come from the current web view and are
            // passed to checkZeusSettingsMode together.
            BdSailorWebSettings settings = bdWindow.mExploreView.getWebView().getSettings();
            bdWindow.checkZeusSettingsMode(settings, bdWindow.mExploreView.getWebView().getSettingsExt());
            // Only the ad-blocking key forces a reload; the other three keys only refresh the
            // settings.
            if (TextUtils.equals(key, "ad_blocking_user_action")) {
                bdWindow.reload();
            }
        }
    }
}
