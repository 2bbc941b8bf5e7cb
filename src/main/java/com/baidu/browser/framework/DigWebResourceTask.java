/*
 * Runs a web-resource dig for a url handed over by the search-enhance JS interface, against the
 * BdWindow that interface holds. When no url is given, the window's current page url is dug
 * instead.
 */
package com.baidu.browser.framework;

import android.text.TextUtils;

import com.baidu.android.common.logging.Log;
import com.baidu.searchbox.search.SearchManager;

public class DigWebResourceTask implements Runnable {
    public final BdWindow.SearchEnhanceJSInterface jsInterface;
    public final String url;

    public DigWebResourceTask(BdWindow.SearchEnhanceJSInterface jsInterface, String url) {
        this.jsInterface = jsInterface;
        this.url = url;
    }

    @Override // java.lang.Runnable
    public void run() {
        String originalUrl;
        String refUrl;
        originalUrl = this.url;
        if (BdWindow.DEBUG) {
            Log.d("BdWindow", "getOriginalUrl url = " + originalUrl);
        }
        // The window's current url is read once and serves both as the fallback and as the second
        // argument to the dig. So url "a" on page "b" digs "a" with "b", and an empty url on page
        // "b" digs "b" with "b".
        refUrl = this.jsInterface.window.getUrl();
        // Fall back to the current page when no url was given
        if (TextUtils.isEmpty(originalUrl)) {
            originalUrl = refUrl;
        }
        // When both the given url and the window's url are empty, no dig is started.
        if (!TextUtils.isEmpty(originalUrl)) {
            this.jsInterface.window.digWebResourceDirect(originalUrl, refUrl, SearchManager.DIG_SOURCE, "");
        }
    }
}
