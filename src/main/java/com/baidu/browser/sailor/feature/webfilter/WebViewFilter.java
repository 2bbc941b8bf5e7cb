/*
 * Declares a filter that decides on a web view and rewrites URLs.
 */
package com.baidu.browser.sailor.feature.webfilter;

import com.baidu.browser.sailor.BdSailorWebView;

public interface WebViewFilter {

    boolean shouldFilter(BdSailorWebView webView);

    String transformUrl(String url, int type, String param);
}
