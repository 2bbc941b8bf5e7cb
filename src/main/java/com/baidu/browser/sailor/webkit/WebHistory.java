package com.baidu.browser.sailor.webkit;

/**
 * The back/forward history of a page that may span several web views; features and event filters
 * look at it to tell which web view is showing.
 */
public interface WebHistory {
    BdWebView getWebView();
}
