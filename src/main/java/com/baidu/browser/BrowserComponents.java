/*
 * Declares the accessors through which browser code reaches menu listeners, statistics, settings
 * and the login and night-mode manager; an implementation is registered through
 * BrowserComponentHolder.setProvider.
 */
package com.baidu.browser;

import com.baidu.LoginAndNightManager;
import com.baidu.browser.statistic.IStatistics;

import com.baidu.browser.menu.MenuActionListener;
import com.baidu.browser.menu.MenuItemClickListener;
import com.baidu.browser.settings.SettingsHelper;

public interface BrowserComponents {
    MenuItemClickListener getAdMenu();

    MenuActionListener getMenu();

    IStatistics getStatHelper();

    SettingsHelper getSettingsHelper();

    LoginAndNightManager getLoginAndNightManager();
}
