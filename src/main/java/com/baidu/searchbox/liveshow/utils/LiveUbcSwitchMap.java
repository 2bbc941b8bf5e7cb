/*
 * Static lookup tables that turn the ordinals of two LiveUbc enums into small case numbers, filled
 * once when the class loads.
 */
package com.baidu.searchbox.liveshow.utils;

public class LiveUbcSwitchMap {

    /**
     * Indexed by ordinal. SETTINGS_BUTTON_CLICK maps to 1, ROUTE_SWITCH_CLICK maps to 2, and every
     * other constant stays 0.
     */
    public static final int[] $SwitchMap$com$baidu$searchbox$liveshow$utils$LiveUbc$RouteSettingsClickType = new int[LiveUbc.RouteSettingsClickType.values().length];
    public static final int[] $SwitchMap$com$baidu$searchbox$liveshow$utils$LiveUbc$FOLLOW_FROM;

    static {
        try {
            // Each entry is guarded by NoSuchFieldError, so a constant missing from the enum at
            // run time leaves its slot at 0 instead of failing class loading.
            $SwitchMap$com$baidu$searchbox$liveshow$utils$LiveUbc$RouteSettingsClickType[LiveUbc.RouteSettingsClickType.SETTINGS_BUTTON_CLICK.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$baidu$searchbox$liveshow$utils$LiveUbc$RouteSettingsClickType[LiveUbc.RouteSettingsClickType.ROUTE_SWITCH_CLICK.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        // Sized from values() so the FOLLOW_FROM table has one slot per constant; HOST becomes 1,
        // LAYER becomes 2, and any other constant stays 0.
        $SwitchMap$com$baidu$searchbox$liveshow$utils$LiveUbc$FOLLOW_FROM = new int[LiveUbc.FOLLOW_FROM.values().length];
        try {
            $SwitchMap$com$baidu$searchbox$liveshow$utils$LiveUbc$FOLLOW_FROM[LiveUbc.FOLLOW_FROM.HOST.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$baidu$searchbox$liveshow$utils$LiveUbc$FOLLOW_FROM[LiveUbc.FOLLOW_FROM.LAYER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
    }
}
