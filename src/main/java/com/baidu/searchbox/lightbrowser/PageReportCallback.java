/*
 * Forwards page data reported by the page's JavaScript to the activity: report data is stored
 * through setPageReportData, and a landing dislike URL is passed to showLandingDislike.
 */
package com.baidu.searchbox.lightbrowser;

import com.baidu.searchbox.browser.UtilsJavaScriptInterface;

public class PageReportCallback implements UtilsJavaScriptInterface.PageDataListener {

    private final LightBrowserActivity activity;

    public PageReportCallback(LightBrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageReport(String data) {
        activity.setPageReportData(data);
    }

    @Override
    public void onLandingDislike(String url) {
        activity.showLandingDislike(url);
    }
}
