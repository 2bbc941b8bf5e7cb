package com.baidu.browser.bottombar;

/**
 * The kind of "new" tip that a menu or tool bar item shows.
 */
public enum NewType {
    NO_TIP, DOT_TIP, STRING_TIP, ING_TIP
}
