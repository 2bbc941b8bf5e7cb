package com.baidu.searchbox.feed;

import com.baidu.searchbox.common.preference.PreferenceStore;

public class FeedStoreProvider {

    public static PreferenceStore getFeedStore() {
        return FeedStoreHolder.getInstance();
    }

    /**
     * Holder idiom: the store is created on the first getFeedStore call and is shared by all
     * callers.
     */
    private static final class FeedStoreHolder {
        public static final PreferenceStore feedStore = new PreferenceStore("feed");

        private FeedStoreHolder() {

        }

        public static PreferenceStore getInstance() {
            return feedStore;
        }
    }
}
