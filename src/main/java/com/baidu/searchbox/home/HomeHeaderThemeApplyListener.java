package com.baidu.searchbox.home;

import com.baidu.searchbox.theme.ThemeApplyListener;
import com.baidu.searchbox.theme.ThemeDataManager;

/**
 * Restyles the home header's news header when the theme changes, classic or not.
 */
public class HomeHeaderThemeApplyListener implements ThemeApplyListener {
    public final HomeHeaderLayout headerLayout;

    public HomeHeaderThemeApplyListener(HomeHeaderLayout headerLayout) {
        this.headerLayout = headerLayout;
    }

    @Override
    public void onThemeChanged(ThemeDataManager manager) {
        headerLayout.applyNewsHeaderTheme(ThemeDataManager.useClassicLook());
    }
}
