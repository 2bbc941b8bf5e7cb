/*
 * Declares two builders that turn a menu item or a bottom-bar entry into a string-to-string
 * parameter map.
 */
package com.baidu.browser;

import com.baidu.browser.bottombar.BottomBarInfo;
import com.baidu.browser.menu.CommonMenuItem;

import java.util.HashMap;

public interface StatParamsProvider {
    HashMap<String, String> buildMenuParams(CommonMenuItem menuItem);

    HashMap<String, String> buildToolbarParams(BottomBarInfo bottomBarInfo);
}
