package com.baidu.browser.menu;

/**
 * Gives a menu the URL of the page it is shown over, for the star (favorite) item.
 */
public abstract class BaseMenuUrlProvider {
    public abstract String getUrl();
}
