package com.baidu.browser;

/**
 * The kind of browser a page is shown in: the main browser, the light browser, or another host.
 */
public enum BrowserType {
    MAIN, LIGHT, OTHER
}
