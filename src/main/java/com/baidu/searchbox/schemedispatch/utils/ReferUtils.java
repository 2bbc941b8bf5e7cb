package com.baidu.searchbox.schemedispatch.utils;

import com.baidu.browser.sailor.BdSailorWebBackForwardList;
import com.baidu.browser.sailor.BdSailorWebView;
import com.baidu.browser.sailor.webkit.BdWebHistoryItem;

/**
 * The referrer of a web view's page: the page before it in the view's history, which is sent
 * along with the app a page's special link opens.
 */
public final class ReferUtils {

    private ReferUtils() {
    }

    /** The URL of the page before the current one, or "" when the page is the first one. */
    public static String getRefer(BdSailorWebView view) {
        if (view == null || view.isDestroyed()) {
            return "";
        }
        BdSailorWebBackForwardList history = view.copyBackForwardList();
        int current = history == null ? -1 : history.getCurrentIndex();
        if (current < 1) {
            return "";
        }
        BdWebHistoryItem previous = history.getItemAtIndex(current - 1);
        return previous == null || previous.getUrl() == null ? "" : previous.getUrl();
    }
}
