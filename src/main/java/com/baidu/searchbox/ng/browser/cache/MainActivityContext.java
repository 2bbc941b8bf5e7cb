package com.baidu.searchbox.ng.browser.cache;

/**
 * To identify context for Main activity or from other source.
 */
public interface MainActivityContext {
}
