package com.baidu.searchbox.ui;

/**
 * The view that an intent to the main screen (or the light search screen) asks for; see
 * Utility.getTargetView.
 */
public enum TargetView {
    NONE,
    HOME,
    BROWSER,
    NEW_BROWSER,
    SEARCH,
    TAB,
    SEARCHFRAME,
    NEWSDETAIL,
    PLUGIN,
    WALLET
}
