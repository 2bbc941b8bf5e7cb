package com.baidu.searchbox.frame.theme;

import com.baidu.searchbox.skin.NightModeHelper;
import com.baidu.searchbox.theme.ThemeDataManager;

/**
 * The look of the search page and its search box: night mode, the skin of the home theme (its
 * image blurred behind the page), or the classic look.
 */
public class SearchFrameThemeModeManager {
    public enum SearchFrameThemeMode {
        NIGHT_MODE,
        SKIN_MODE,
        CLASSIC_MODE
    }

    private static volatile SearchFrameThemeMode sThemeMode = SearchFrameThemeMode.CLASSIC_MODE;

    /** The mode last worked out or set. */
    public static SearchFrameThemeMode getThemeMode() {
        return sThemeMode;
    }

    /**
     * With refresh, works the mode out again: night mode first, then the classic look when the
     * home theme asks for it, else the theme's skin.
     */
    public static SearchFrameThemeMode getThemeMode(boolean refresh) {
        if (refresh) {
            if (NightModeHelper.isNightMode()) {
                sThemeMode = SearchFrameThemeMode.NIGHT_MODE;
            } else if (ThemeDataManager.useClassicLook()) {
                sThemeMode = SearchFrameThemeMode.CLASSIC_MODE;
            } else {
                sThemeMode = SearchFrameThemeMode.SKIN_MODE;
            }
        }
        return sThemeMode;
    }

    public static void setThemeMode(SearchFrameThemeMode mode) {
        sThemeMode = mode;
    }

    /** Forgets the mode, as the home theme it came from is let go; the classic look is assumed. */
    public static void release() {
        sThemeMode = SearchFrameThemeMode.CLASSIC_MODE;
    }
}
