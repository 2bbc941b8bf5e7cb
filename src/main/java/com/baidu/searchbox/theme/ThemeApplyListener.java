package com.baidu.searchbox.theme;

/**
 * Told by {@link ThemeManager} when it is registered and whenever the theme changes, with the
 * manager that holds the current theme's data.
 */
public interface ThemeApplyListener {
    void onThemeChanged(ThemeDataManager themeDataManager);
}
