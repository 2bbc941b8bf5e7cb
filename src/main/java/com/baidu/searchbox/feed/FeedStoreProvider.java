package com.baidu.searchbox.feed;

import com.baidu.searchbox.common.CommonUtils2.TouchListener;

public class FeedStoreProvider {

    public static TouchListener getFeedStore() {
        return FeedStoreHolder.getInstance();
    }

    /**
     * Holder idiom: the store is created on the first getFeedStore call and is shared by all
     * callers.
     */
    private static final class FeedStoreHolder {
        public static final TouchListener feedStore = new TouchListener("feed");

        private FeedStoreHolder() {

        }

        public static TouchListener getInstance() {
            return feedStore;
        }
    }
}
