/*
 * Pairs a title with a SubscribeInfo, a count and a status. The status has a getter but no setter,
 * so it changes only through the public mStatus field and defaults to 0.
 */
package com.baidu.searchbox.search.enhancement.data;

import com.baidu.searchbox.subscribes.SubscribeInfo;

public class SubscribeItem {
    public String mTitle;
    public int mStatus;
    public int count;
    public SubscribeInfo subscribeInfo;

    public int getStatus() {
        return mStatus;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public void setSubscribeInfo(SubscribeInfo info) {
        this.subscribeInfo = info;
    }

    public SubscribeInfo getSubscribeInfo() {
        return subscribeInfo;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
