/*
 * Static helpers that keep browser preferences in the "plugins" SharedPreferences file and push
 * them into webview settings. Many setters and appliers do nothing unless isWebkitLoaded returns
 * true, and several getters then return false or 0 whatever is stored. The usual pattern is that a
 * set method stores a value, an is or get method reads it back, and an apply method reads it again
 * and hands it to a settings object or a static WebSettings call. The ad-block mode combines the
 * host config from SailorConfigHolder, a stored server value and a stored user choice. Saving-byte
 * counts are moved out of the engine into a persisted running total.
 */
package com.baidu.searchbox.ng.browser.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import com.baidu.android.common.logging.Log;
import com.baidu.browser.sailor.BdSailor;
import com.baidu.browser.sailor.BdSailorWebSettings;
import com.baidu.browser.sailor.BdSailorWebView;
import com.baidu.browser.sailor.ISailorWebSettingsExt;
import com.baidu.browser.sailor.util.BdZeusUtil;
import com.baidu.searchbox.common.res.R;
import com.baidu.searchbox.common.util.NetworkUtils;
import com.baidu.searchbox.ng.browser.BrowserConfig;
import com.baidu.searchbox.ng.browser.config.SailorConfigHolder;
import com.baidu.searchbox.skin.NightModeHelper;
import com.baidu.webkit.sdk.CookieManager;
import com.baidu.webkit.sdk.WebSettings;
import com.baidu.webkit.sdk.WebView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public final class NgWebViewUtils {

    /**
     * Gates every debug log and the stack trace printed on a scrollbar styling failure.
     */
    public static final boolean DEBUG = BrowserConfig.GLOBAL_DEBUG;

    /**
     * Gives the same answer as isWebkitLoaded, since both end at BdZeusUtil.isWebkitLoaded.
     */
    public static boolean isWebkitEnabled() {
        return isWebkitLoaded();
    }

    public static boolean isWebkitLoaded() {
        return BdZeusUtil.isWebkitLoaded();
    }

    /**
     * Configure Sailor Setting.
     */
    public static void configureSailorFeatures() {
        // Feature names are passed as plain strings to the shared BdSailor instance: GEO and
        // ADBLOCK on, SSL off.
        BdSailor.getInstance().enableFeature("GEO");
        BdSailor.getInstance().enableFeature("ADBLOCK");
        BdSailor.getInstance().disableFeature("SSL");
    }

    public static void setAcceptThirdPartyCookies(WebView webView, boolean accept) {
        // A null view is ignored; otherwise the shared CookieManager records the choice for that
        // one view.
        if (webView != null) {
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, accept);
        }
    }

    /**
     * Customize WebView scrollbar thumbs by using reflection.
     */
    public static void applyScrollbarStyle(BdSailorWebView sailorWebView) {
        // With webkit loaded, the current web view itself is styled as a View; otherwise its inner
        // getWebView() is. Both paths use the same two drawables.
        if (NgWebViewUtils.isWebkitLoaded()) {
            //CHECKSTYLE IGNORE 1 LINE
            setScrollbarThumbDrawables(sailorWebView.getCurrentWebView(),
                    R.drawable.common_scrollbar_vertical, R.drawable.common_scrollbar_horizontal);
        } else {
            //CHECKSTYLE IGNORE 1 LINE
            setScrollbarThumbDrawables(sailorWebView.getCurrentWebView().getWebView(),
                    R.drawable.common_scrollbar_vertical, R.drawable.common_scrollbar_horizontal);
        }
    }

    //CHECKSTYLE IGNORE 4 LINES
    @SuppressWarnings({
            "unchecked",
            "rawtype"
    })
    private static void setScrollbarThumbDrawables(View webView, int vBarId, int hBarId) {
        // Walks View's private mScrollCache field to its scrollBar object and calls that object's
        // thumb setters by reflection. Any failure, such as a missing field or method, a null
        // cache reaching getClass, or a resource error, is caught and dropped, so the scrollbars
        // keep their current look. If the vertical call succeeds and the horizontal one fails,
        // only the vertical thumb changes.
        if (webView != null) {
            try {
                Field mScrollCache = View.class.getDeclaredField("mScrollCache");
                mScrollCache.setAccessible(true);
                Object scrollabilityCache = mScrollCache.get(webView);
                Field scrollBar = scrollabilityCache.getClass().getDeclaredField("scrollBar");
                scrollBar.setAccessible(true);
                Object scrollBarObject = scrollBar.get(scrollabilityCache);

                Method setVerticalThumbDrawable =
                        scrollBarObject.getClass().getDeclaredMethod("setVerticalThumbDrawable",
                                Drawable.class);
                setVerticalThumbDrawable.setAccessible(true);
                setVerticalThumbDrawable.invoke(scrollBarObject, webView.getContext().getResources().getDrawable(vBarId));

                Method mMethodSetHorizontalThumbDrawable =
                        scrollBarObject.getClass().getDeclaredMethod("setHorizontalThumbDrawable",
                                Drawable.class);
                mMethodSetHorizontalThumbDrawable.setAccessible(true);
                mMethodSetHorizontalThumbDrawable.invoke(scrollBarObject, webView.getContext().getResources().getDrawable(hBarId));
            } catch (Throwable t) {
                if (DEBUG) {
                    t.printStackTrace();
                }
            }
        }
    }

    /**
     * Null arguments return silently. The listener is attached only while webkit is loaded, on the
     * application context's "plugins" file, the same file the setters below write.
     */
    public static void registerPrefsListener(Context context,
                                             SharedPreferences.OnSharedPreferenceChangeListener prefsListener) {
        if (context == null || prefsListener == null) {
            return;
        }
        Context appContext = context.getApplicationContext();
        if (isWebkitLoaded()) {
            SharedPreferences sp = appContext.getSharedPreferences(
                    "plugins", Context.MODE_PRIVATE);
            sp.registerOnSharedPreferenceChangeListener(prefsListener);
        }
    }

    /**
     * Mirrors registerPrefsListener with the same null and webkit checks, so pass the same
     * listener instance that was registered.
     */
    public static void unregisterPrefsListener(Context context,
                                               SharedPreferences.OnSharedPreferenceChangeListener prefsListener) {
        if (context == null || prefsListener == null) {
            return;
        }
        Context appContext = context.getApplicationContext();
        if (isWebkitLoaded()) {
            SharedPreferences sp = appContext.getSharedPreferences(
                    "plugins", Context.MODE_PRIVATE);
            sp.unregisterOnSharedPreferenceChangeListener(prefsListener);
        }
    }

    /**
     * Returns false whenever webkit is not loaded, whatever is stored. A missing key also reads as
     * false.
     */
    public static boolean isNoImageModeEnabled(Context context) {
        Context appContext = context.getApplicationContext();
        return isWebkitLoaded() && appContext.getSharedPreferences(
                "plugins", Context.MODE_PRIVATE).
                getBoolean("prefs_no_image_setting", false);
    }

    public static void setNoImageMode(Context context, boolean isSet) {
        // The write is skipped without webkit. apply() updates the in-memory value at once and
        // writes to disk in the background.
        if (isWebkitLoaded()) {
            context.getSharedPreferences("plugins", Context.MODE_PRIVATE).
                    edit().putBoolean("prefs_no_image_setting", isSet).apply();
        }
    }

    /**
     * The preference is read twice, once for the log and once for the value. When the mode is on,
     * setBlockNetworkImage(true) stops network images loading in that settings object.
     */
    public static void applyNoImageMode(Context context, BdSailorWebSettings webSettings) {
        if (isWebkitLoaded()) {
            if (DEBUG) {
                Log.d("NgWebViewUtils", "applyNoImageMode:" + isNoImageModeEnabled(context));
            }
            webSettings.setBlockNetworkImage(isNoImageModeEnabled(context));
        }
    }

    /**
     * A missing key defaults to true, so the proxy counts as on until turned off, but the result
     * is still false without webkit.
     */
    public static boolean isCloudProxyEnabled(Context context) {
        Context appContext = context.getApplicationContext();
        return isWebkitLoaded() && appContext.getSharedPreferences(
                "plugins", Context.MODE_PRIVATE).
                getBoolean("prefs_cloud_proxy_setting", true);
    }

    public static void setCloudProxyEnabled(Context context, boolean isSet) {
        if (isWebkitLoaded()) {
            context.getSharedPreferences("plugins", Context.MODE_PRIVATE).
                    edit().putBoolean("prefs_cloud_proxy_setting", isSet).apply();
        }
    }

    /**
     * The proxy type is set through a static WebSettings call, so it is process-wide rather than
     * per view: SPDYANDOVERSEAS_PROXY when enabled, NO_PROXY otherwise.
     */
    public static void applyCloudProxyMode(Context context) {
        if (isWebkitLoaded()) {
            if (DEBUG) {
                Log.d("NgWebViewUtils", "applyCloudProxyMode:" + isCloudProxyEnabled(context));
            }
            if (isCloudProxyEnabled(context)) {
                WebSettings.setProxyType(WebSettings.ProxyType.SPDYANDOVERSEAS_PROXY);
            } else {
                WebSettings.setProxyType(WebSettings.ProxyType.NO_PROXY);
            }
        }
    }

    /**
     * Stored as an image quality int. Anything other than 100 counts as enabled, and a missing key
     * reads as 100, so false.
     */
    public static boolean isImageCompressEnabled(Context context) {
        return isWebkitLoaded() && context.getSharedPreferences(
                "plugins", Context.MODE_PRIVATE).getInt("prefs_image_compress_setting", 100) != 100;
    }

    public static void setImageCompressEnabled(Context context, boolean isSet) {
        if (isWebkitLoaded()) {
            // For example, true stores 50, and isImageCompressEnabled then reads 50 != 100 and
            // returns true; false stores 100.
            int quality = isSet ? 50 : 100;
            context.getSharedPreferences("plugins", Context.MODE_PRIVATE).
                    edit().putInt("prefs_image_compress_setting", quality).apply();
            if (DEBUG) {
                Log.i("NgWebViewUtils", "saving bytes, setImgQuality: " + quality + "%.");
            }
        }
    }

    public static void applySaveNetworkTraffic(Context context) {
        // Not gated on webkit here. Traffic saving is switched on only when compression is on and
        // Wi-Fi is not connected: frugal true with Wi-Fi off gives true, frugal true with Wi-Fi on
        // gives false. The setter is static, so it applies globally.
        boolean frugal = isImageCompressEnabled(context);
        //CHECKSTYLE IGNORE 1 LINE
        boolean isWifiNetWorkConnected = NetworkUtils.isWifiNetworkConnected(context);
        BdSailorWebSettings.setSaveNetworkTrafficExt(frugal && !isWifiNetWorkConnected);
        if (DEBUG) {
            Log.d("NgWebViewUtils", "saving bytes,call "
                    + "setSaveNetworkTraffic: "
                    + "frugal:" + frugal
                    + " wifi:" + isWifiNetWorkConnected);
        }
    }

    public static void setBottomNaviNoAdsConfig(Context context, String noAdsSetting) {
        // Null or empty input is ignored, so this value cannot be cleared here. Unlike the server
        // setter below, there is no webkit check.
        if (!TextUtils.isEmpty(noAdsSetting)) {
            context.getSharedPreferences("plugins", Context.MODE_PRIVATE).
                    edit().putString("prefs_bottom_navi_no_ads_setting", noAdsSetting).apply();
        }
    }

    public static String getBottomNaviNoAdsConfig(Context context, String defValue) {
        // Returns defValue when nothing has been stored.
        return context.getSharedPreferences("plugins", Context.MODE_PRIVATE).
                getString("prefs_bottom_navi_no_ads_setting", defValue);
    }

    /**
     * This setting records server no ads setting.
     * There are three states:
     * ##. 0: Ad blocking off
     * ##. 1: Ad blocking on
     * ##. 2: Ad blocking on and the user cannot take action to set the ad blocking mode
     *
     * @param context context
     * @param noAdsSetting no ads settings
     */
    public static void setNoAdsServerConfig(Context context, String noAdsSetting) {
        // The string is stored exactly as given, with no check that it is one of the documented
        // states.
        if (!TextUtils.isEmpty(noAdsSetting) && isWebkitLoaded()) {
            context.getSharedPreferences("plugins", Context.MODE_PRIVATE).
                    edit().putString("prefs_no_ads_server_setting", noAdsSetting).apply();
        }
    }

    /**
     * This is the user's explicit on or off choice. getNoAdsServerMode reads it to override
     * defaults.
     */
    public static void setAdBlockingUserAction(Context context, boolean userAction) {
        if (isWebkitLoaded()) {
            context.getSharedPreferences("plugins", Context.MODE_PRIVATE).
                    edit().putBoolean("ad_blocking_user_action", userAction).apply();
        }
    }

    /**
     * Not gated on webkit. defValue is returned when the user has never chosen.
     */
    public static boolean getAdBlockingUserAction(Context context, boolean defValue) {
        return context.getSharedPreferences("plugins", Context.MODE_PRIVATE).
                getBoolean("ad_blocking_user_action", defValue);
    }

    public static boolean isNoAdsModeEnabled(Context context) {
        // Only the exact string "1" counts as enabled.
        return TextUtils.equals(getNoAdsServerMode(context), "1");
    }

    /**
     * sequence: SailorConfigHolder > Server setting > User action > Default(Ad blocking off)
     * @param context context
     * @return server mode currently
     */
    public static String getNoAdsServerMode(Context context) {
        boolean defValue = false;
        // The host config takes precedence. With mode 2 the default is on and with mode 3 it is
        // off, and the stored user choice then decides. For example, mode 2 with no stored choice
        // gives "1", and mode 2 with a stored false gives "0".
        int sailorAdBlockMode = SailorConfigHolder.getSailorConfig().getAdBlockMode();
        if (sailorAdBlockMode == 2 || sailorAdBlockMode == 3) {
            defValue = sailorAdBlockMode == 2;
            return getAdBlockingUserAction(context, defValue) ? "1" : "0";
        }
        // A missing server value reads as "0".
        String serverSetting = context.getSharedPreferences("plugins", Context.MODE_PRIVATE).
                getString("prefs_no_ads_server_setting", "0");
        // Server value "2" returns at once, and any stored user choice is ignored.
        if (TextUtils.equals(serverSetting, "2")) {
            return "2";
        }
        // Server "1" makes the default on, and anything else makes it off. For example, server "1"
        // with no user choice gives "1", while server "0" with a stored true also gives "1".
        defValue = TextUtils.equals(serverSetting, "1");
        return getAdBlockingUserAction(context, defValue) ? "1" : "0";
    }

    /**
     * If webkit is enabled tell webkit to enable ad blocking if needed.
     *
     * @param context context
     * @param webSettings web setting
     */
    public static void applyNoAdsMode(Context context, ISailorWebSettingsExt webSettings) {
        // Applies the resolved mode to the given settings. The mode is resolved twice when DEBUG
        // is on.
        if (isWebkitLoaded()) {
            if (DEBUG) {
                Log.d("NgWebViewUtils", "applyNoAdsMode:" + isNoAdsModeEnabled(context));
            }
            webSettings.setAdBlockEnabledExt(isNoAdsModeEnabled(context));
        }
    }

    public static long getSavingBytesTotal(Context context) {
        // Returns 0 without webkit or when nothing has been stored.
        return isWebkitLoaded() ? context.getSharedPreferences(
                "plugins", Context.MODE_PRIVATE).getLong("prefs_saving_bytes", 0) : 0;
    }

    public static void accumulateSavingBytes(Context context) {
        if (isWebkitLoaded()) {
            // The engine counter is read and then cleared, so the same bytes are not added again
            // on the next call. The counter is cleared even when the count is 0 or below, and
            // nothing is stored then. For example, a stored total of 1000 plus 200 new bytes gives
            // 1200.
            int savingBytes = getSavingBytes();
            clearSavingBytes();
            if (savingBytes > 0) {
                SharedPreferences sp = context.getSharedPreferences(
                        "plugins", Context.MODE_PRIVATE);
                // The int count is widened to long before the sum, so the total is a long.
                long totalSavingBytes = sp.getLong("prefs_saving_bytes", 0) + savingBytes;
                if (DEBUG) {
                    Log.i("NgWebViewUtils", "Total saving bytes: " + totalSavingBytes);
                }
                sp.edit().putLong("prefs_saving_bytes", totalSavingBytes).apply();
            }
        }
    }

    @Deprecated
    @SuppressWarnings("deprecation")
    public static boolean isNightMode(Context context) {
        //CHECKSTYLE IGNORE 1 LINE
        return NightModeHelper.isNightMode();
    }

    private static int getSavingBytes() {
        // Returns 0 without webkit.
        int savingBytes = 0;
        if (isWebkitLoaded()) {
            savingBytes = BdSailorWebSettings.getSavingBytesExt();
            if (DEBUG) {
                Log.i("NgWebViewUtils", "get saving bytes: " + savingBytes);
            }
        }
        return savingBytes;
    }

    private static void clearSavingBytes() {
        // Does nothing without webkit, matching getSavingBytes.
        if (isWebkitLoaded()) {
            BdSailorWebSettings.clearSavingBytesExt();
            if (DEBUG) {
                Log.i("NgWebViewUtils", "clearSavingBytes");
            }
        }
    }
}
