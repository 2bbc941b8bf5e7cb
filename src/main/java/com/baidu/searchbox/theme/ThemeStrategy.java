package com.baidu.searchbox.theme;

/**
 * Chooses which stored theme the home screen shows next.
 */
public interface ThemeStrategy {
    /**
     * Returns the theme to show after currentTheme; type is the key of the theme shown now.
     */
    ThemeDataEntity loadNextTheme(String type, ThemeDataEntity currentTheme);
}
