package com.baidu.browser.menu;

/**
 * A {@link BaseMenuUrlProvider} for the home tool bar's menu.
 */
public abstract class HomeMenuUrlProvider extends BaseMenuUrlProvider {
}
