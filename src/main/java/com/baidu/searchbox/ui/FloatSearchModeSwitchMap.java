/*
 * Holds two lookup tables that map enum constants to small case numbers: one for the float search
 * box modes (1 to 7) and one for the search frame theme modes (1 to 3). Each table is indexed by a
 * constant's ordinal(), so the numbers stay fixed even if the enum order changes. Slots for
 * constants that are not listed stay 0. Both tables are filled once, in the static initializer,
 * when the class first loads.
 */
package com.baidu.searchbox.ui;

import com.baidu.searchbox.frame.theme.SearchFrameThemeModeManager;
import com.baidu.titan.runtime.Interceptable;

public class FloatSearchModeSwitchMap {
    public static Interceptable $ic;
    /**
     * Sized from values().length at load time, so every ordinal present in the running enum has a
     * slot; e.g. SEARCH_GO maps to 2 whatever its ordinal is.
     */
    public static final int[] $SwitchMap$com$baidu$searchbox$ui$FloatSearchBoxLayout$FloatSearchboxMode = new int[FloatSearchBoxLayout.FloatSearchboxMode.values().length];
    /**
     * Has no initializer in its declaration; it is created in the static block before any of its
     * entries are set.
     */
    public static final int[] $SwitchMap$com$baidu$searchbox$frame$theme$SearchFrameThemeModeManager$SearchFrameThemeMode;

    // Enum constants missing at runtime are skipped.
    static {
        try {
            $SwitchMap$com$baidu$searchbox$ui$FloatSearchBoxLayout$FloatSearchboxMode[FloatSearchBoxLayout.FloatSearchboxMode.SEARCH_APP.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$baidu$searchbox$ui$FloatSearchBoxLayout$FloatSearchboxMode[FloatSearchBoxLayout.FloatSearchboxMode.SEARCH_GO.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$baidu$searchbox$ui$FloatSearchBoxLayout$FloatSearchboxMode[FloatSearchBoxLayout.FloatSearchboxMode.SEARCH_CANCEL.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$baidu$searchbox$ui$FloatSearchBoxLayout$FloatSearchboxMode[FloatSearchBoxLayout.FloatSearchboxMode.SEARCH_HIDE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$baidu$searchbox$ui$FloatSearchBoxLayout$FloatSearchboxMode[FloatSearchBoxLayout.FloatSearchboxMode.SEARCH_VISIT.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$baidu$searchbox$ui$FloatSearchBoxLayout$FloatSearchboxMode[FloatSearchBoxLayout.FloatSearchboxMode.ABOUT_SETTINGS.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$baidu$searchbox$ui$FloatSearchBoxLayout$FloatSearchboxMode[FloatSearchBoxLayout.FloatSearchboxMode.ONEKEY_UPLOAD.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
        // Must be created before the assignments below, or they would throw NullPointerException,
        // which the catch blocks do not handle.
        $SwitchMap$com$baidu$searchbox$frame$theme$SearchFrameThemeModeManager$SearchFrameThemeMode = new int[SearchFrameThemeModeManager.SearchFrameThemeMode.values().length];
        try {
            $SwitchMap$com$baidu$searchbox$frame$theme$SearchFrameThemeModeManager$SearchFrameThemeMode[SearchFrameThemeModeManager.SearchFrameThemeMode.NIGHT_MODE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$baidu$searchbox$frame$theme$SearchFrameThemeModeManager$SearchFrameThemeMode[SearchFrameThemeModeManager.SearchFrameThemeMode.SKIN_MODE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$baidu$searchbox$frame$theme$SearchFrameThemeModeManager$SearchFrameThemeMode[SearchFrameThemeModeManager.SearchFrameThemeMode.CLASSIC_MODE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
    }
}
