/*
 * Lookup array that gives each SearchFrameThemeMode, by its ordinal, a number a switch can branch
 * on: NIGHT_MODE gives 1, SKIN_MODE 2 and CLASSIC_MODE 3, and any other mode keeps 0.
 */
package com.baidu.searchbox.ui;

import com.baidu.searchbox.frame.theme.SearchFrameThemeModeManager;
import com.baidu.titan.runtime.Interceptable;

// Maps theme modes to switch case indices
public class ThemeModeSwitchMap {
    public static Interceptable $ic;
    /**
     * The array is sized to the mode count when the class loads, so every ordinal is a valid
     * index.
     */
    public static final int[] $SwitchMap$com$baidu$searchbox$frame$theme$SearchFrameThemeModeManager$SearchFrameThemeMode = new int[SearchFrameThemeModeManager.SearchFrameThemeMode.values().length];

    static {
        // Each entry is set in its own try, so a mode constant missing at run time
        // (NoSuchFieldError) leaves only its entry at 0 while the others are still filled.
        try {
            $SwitchMap$com$baidu$searchbox$frame$theme$SearchFrameThemeModeManager$SearchFrameThemeMode[SearchFrameThemeModeManager.SearchFrameThemeMode.NIGHT_MODE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$baidu$searchbox$frame$theme$SearchFrameThemeModeManager$SearchFrameThemeMode[SearchFrameThemeModeManager.SearchFrameThemeMode.SKIN_MODE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$baidu$searchbox$frame$theme$SearchFrameThemeModeManager$SearchFrameThemeMode[SearchFrameThemeModeManager.SearchFrameThemeMode.CLASSIC_MODE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }

}
