/*
 * When a theme apply succeeds, logs UBC event "229" with the theme key as skinid and a value of
 * "0" for classic or "1" otherwise. It then stores the applied version, which addPostData sends
 * with the next request.
 */
package com.baidu.searchbox.theme;

import com.baidu.searchbox.theme.strategy2.ThemePreferences;
import com.baidu.ubc.UBC;

import java.util.HashMap;

public class ThemeFetchCallback implements ThemeDataManager.ApplyCallback {
        public final ThemeDataListener listener;
        public final String key;
        public final boolean classic;
        public final String version;

        public ThemeFetchCallback(ThemeDataListener listener, String key, boolean classic, String version) {
            this.listener = listener;
            this.key = key;
            this.classic = classic;
            this.version = version;
        }

        @Override
        public void onApplyResult(boolean success) {
            if (success) {
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("skinid", key);
                if (classic) {
                    map.put("value", "0");
                } else {
                    map.put("value", "1");
                }
                UBC.onEvent("229", map);


                // A failed apply leaves the stored version unchanged, so a later response carrying
                // the same new version still differs from the stored one and is applied again.
                ThemePreferences.setString("new_theme_version", version);
            }
        }
    }
