/*
 * Starts sharing the current page of the bottom-navigator activity by asking the activity to build
 * a share URL from the web view's URL, with the page title kept for the callback.
 */
package com.baidu.searchbox.lightbrowser;

import com.baidu.browser.sailor.BdSailorWebView;

public class BottomShareRunnable implements Runnable {

    public final LightBrowserBottomNavigatorActivity activity;

    public BottomShareRunnable(LightBrowserBottomNavigatorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.mLightBrowserView != null) {
            BdSailorWebView webView = activity.mLightBrowserView
                    .getLightBrowserWebView().getWebView();
            // Nothing happens when the browser view or its web view is null.
            if (webView != null) {
                final String title = webView.getTitle();
                final String url = webView.getUrl();
                activity.createShareUrl(url, new BottomShareUrlCallback(this, title));
            }
        }
    }

}
