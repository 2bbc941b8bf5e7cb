package com.baidu.browser.sailor.platform.monitor;

import android.text.TextUtils;

import com.baidu.browser.sailor.BdSailorWebView;

/**
 * Counts the reports that the current page gets through recordScroll; a new page starts the count
 * again. The count is the page count that the monitor's ExtraDelegate answers.
 */
public class ScrollTracker {

    public String currentUrl;
    public int pageCount;

    protected void recordScroll(String url, int value1, int value2, int value3, int value4, int value5) {
        if (url != null && !TextUtils.equals(url, currentUrl)) {
            currentUrl = url;
            pageCount = 0;
        }
        pageCount++;
    }

    protected void onPageHistoryUpdated(BdSailorWebView webView, String url) {
        if (!TextUtils.equals(url, currentUrl)) {
            currentUrl = url;
            pageCount = 0;
        }
    }

    protected int getPageCount() {
        return pageCount;
    }
}
