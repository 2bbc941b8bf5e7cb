package com.baidu.browser.menu;

/**
 * A {@link BaseMenuUrlProvider} for the light browser's menu.
 */
public abstract class MenuUrlProvider extends BaseMenuUrlProvider {
}
