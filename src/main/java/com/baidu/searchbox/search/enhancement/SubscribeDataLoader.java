package com.baidu.searchbox.search.enhancement;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.search.enhancement.data.SubscribeItem;

/**
 * The settings of the subscribe recommendation: whether sites may be recommended for
 * subscription (the panel's check box, on by default) and whether the panel's lower part, which
 * holds that check box, is still to be shown (only the first time).
 */
public final class SubscribeDataLoader {

    private static final String KEY_SUBSCRIBE_SWITCH = "search_enhancement_subscribe_switch";
    private static final String KEY_DOWN_LAYOUT_SHOWN = "search_enhancement_subscribe_down_layout_shown";

    /** Result of a subscribe request or of loading a site's subscribe data. */
    public interface SubscribeDataListener {
        void onResult(boolean success, SubscribeItem item);
    }

    private SubscribeDataLoader() {
    }

    private static SharedPreferences getPrefs() {
        return PreferenceManager.getDefaultSharedPreferences(AppContextHolder.getAppContext());
    }

    public static boolean isSubscribeSwitchOn() {
        return getPrefs().getBoolean(KEY_SUBSCRIBE_SWITCH, true);
    }

    public static void saveCheckState(boolean checked) {
        getPrefs().edit().putBoolean(KEY_SUBSCRIBE_SWITCH, checked).apply();
    }

    public static boolean shouldShowDownLayout() {
        return !getPrefs().getBoolean(KEY_DOWN_LAYOUT_SHOWN, false);
    }

    public static void onDownLayoutShown() {
        getPrefs().edit().putBoolean(KEY_DOWN_LAYOUT_SHOWN, true).apply();
    }
}
