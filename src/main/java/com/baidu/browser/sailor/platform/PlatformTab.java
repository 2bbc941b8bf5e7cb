/*
 * Tab contract exposing an id, setters for URL and title, and its BdWebView.
 */
package com.baidu.browser.sailor.platform;

import com.baidu.browser.sailor.webkit.BdWebView;

public interface PlatformTab {

    int getId();
    void setUrl(String url);
    void setTitle(String title);
    BdWebView getWebView();

}
