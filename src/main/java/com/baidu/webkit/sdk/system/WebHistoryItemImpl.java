/*
 * Adapts the platform's history entry to the SDK type by forwarding each getter directly to the
 * wrapped item.
 */
package com.baidu.webkit.sdk.system;

import android.graphics.Bitmap;

import com.baidu.webkit.sdk.WebHistoryItem;

/**
 * Backs the SDK WebHistoryItem with an android.webkit.WebHistoryItem.
 */
public final class WebHistoryItemImpl extends WebHistoryItem {
    /**
     * Never null, because from returns null instead of wrapping null and the constructor is
     * private.
     */
    public final android.webkit.WebHistoryItem mItem;

    /**
     * A null platform item gives null rather than a wrapper.
     */
    public static WebHistoryItem from(android.webkit.WebHistoryItem item) {
        return item == null ? null : new WebHistoryItemImpl(item);
    }

    private WebHistoryItemImpl(android.webkit.WebHistoryItem item) {
        mItem = item;
    }

    @Override
    public String getUrl() {
        return mItem.getUrl();
    }

    @Override
    public String getOriginalUrl() {
        return mItem.getOriginalUrl();
    }

    @Override
    public String getTitle() {
        return mItem.getTitle();
    }

    @Override
    public Bitmap getFavicon() {
        return mItem.getFavicon();
    }
}
