package com.baidu.browser.sailor.webkit;

import android.graphics.Bitmap;

import com.baidu.webkit.sdk.WebHistoryItem;

/**
 * One entry of a web view's back stack. Snapshots, user data and title heights are kept by the
 * web kernel, which is not loaded: an entry has none of them.
 */
public class BdWebHistoryItem {
    private final WebHistoryItem mItem;

    public BdWebHistoryItem(WebHistoryItem item) {
        mItem = item;
    }

    public String getUrl() {
        return mItem.getUrl();
    }

    public String getTitle() {
        return mItem.getTitle();
    }

    public Bitmap getSnapshot() {
        return null;
    }

    public Object getUserData(int key) {
        return null;
    }

    public int getVisibleTitleHeight() {
        return 0;
    }
}
