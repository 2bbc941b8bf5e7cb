/*
 * Wraps a held back-forward list and reads through to it on each call. Items are wrapped as they
 * are asked for, so every call makes a new BdWebHistoryItem.
 */
package com.baidu.browser.sailor;

import com.baidu.browser.sailor.webkit.BdWebHistoryItem;
import com.baidu.webkit.sdk.WebBackForwardList;
import com.baidu.webkit.sdk.WebHistoryItem;

/**
 * A copy of a {@link BdSailorWebView}'s back stack.
 */
public class BdSailorWebBackForwardList {
    private final WebBackForwardList mList;

    BdSailorWebBackForwardList(WebBackForwardList list) {
        mList = list;
    }

    public int getSize() {
        return mList.getSize();
    }

    public int getCurrentIndex() {
        return mList.getCurrentIndex();
    }

    public BdWebHistoryItem getCurrentItem() {
        return wrap(mList.getCurrentItem());
    }

    public BdWebHistoryItem getItemAtIndex(int index) {
        return wrap(mList.getItemAtIndex(index));
    }

    /**
     * A null item from the list stays null rather than being wrapped, so callers of getCurrentItem
     * and getItemAtIndex must check for null.
     */
    private static BdWebHistoryItem wrap(WebHistoryItem item) {
        return item == null ? null : new BdWebHistoryItem(item);
    }
}
