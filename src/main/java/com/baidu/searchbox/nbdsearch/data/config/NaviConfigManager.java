package com.baidu.searchbox.nbdsearch.data.config;

import android.content.Context;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the navigation bar config that the server delivers, kept in the default preferences.
 */
public final class NaviConfigManager {

    /** Preference holding the config JSON. */
    private static final String KEY_CONFIG = "nb_search_navi_config";

    private NaviConfigManager() {
    }

    /** The stored config, or null when none is stored or it is not valid JSON. */
    public static NaviConfig.TabGroup getConfig(Context context) {
        String json = PreferenceManager.getDefaultSharedPreferences(context)
                .getString(KEY_CONFIG, null);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return new NaviConfig.TabGroup(new JSONObject(json));
        } catch (JSONException e) {
            return null;
        }
    }
}
