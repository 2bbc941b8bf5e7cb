/*
 * Callback contract a feed data load reports through: start, loaded data keyed by integer, a
 * failure message, and end.
 */
package com.baidu.searchbox.home.feed;

import java.util.HashMap;

public interface FeedDataCallback {
    void onDataLoaded(HashMap<Integer, String> hashMap, String str);

    void onLoadEnd();

    void onLoadFailed(String str);

    void onLoadStart();
}
