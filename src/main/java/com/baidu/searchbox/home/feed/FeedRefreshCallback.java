/*
 * Callback pair signalling that a feed refresh ended or failed.
 */
package com.baidu.searchbox.home.feed;

public interface FeedRefreshCallback {
    void onRefreshEnd();

    void onRefreshFailed();
}
