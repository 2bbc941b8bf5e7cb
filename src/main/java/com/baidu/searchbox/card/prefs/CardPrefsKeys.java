/*
 * Constants built from the first entry of SOURCE_NAMES. SWITCH_KEY becomes "native_weather_switch"
 * and BROADCAST_ACTION becomes "native_weather_broadcast".
 */
package com.baidu.searchbox.card.prefs;

import com.baidu.searchbox.AppContextHolder;
public final class CardPrefsKeys {
    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;
    public static final String[] SOURCE_NAMES = new String[]{"native_weather"};
    public static final String SOURCE_NAME = SOURCE_NAMES[0];
    public static final String SWITCH_KEY = (SOURCE_NAME + "_switch");
    public static final String BROADCAST_ACTION = (SOURCE_NAME + "_broadcast");
    public static final boolean DEBUG_MODE = DEBUG;
}
