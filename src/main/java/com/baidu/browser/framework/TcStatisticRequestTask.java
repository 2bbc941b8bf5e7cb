/*
 * Reports a status code for the given callback through the JS interface, then, if a URL was
 * supplied, sends an asynchronous GET to it. The request carries the hosting web view's user
 * agent, a new cookie manager and, when known, the page's original URL as Referer; the response
 * goes to a TcStatisticResponseCallback holding this task.
 */
package com.baidu.browser.framework;

import android.text.TextUtils;

import com.baidu.searchbox.http.HttpManager;
import com.baidu.searchbox.http.request.GetRequest;
import com.baidu.searchbox.net.SearchBoxCookieManager;

public class TcStatisticRequestTask implements Runnable {
    public final BdWindow.TcStatisticJsInterface jsInterface;
    public final String url;

    public TcStatisticRequestTask(BdWindow.TcStatisticJsInterface jsInterface, String url, String callback) {
        this.jsInterface = jsInterface;
        this.url = url;
        this.callback = callback;
    }

    public final String callback;

    @Override // java.lang.Runnable
    public void run() {
        // A null or empty URL reports -1 and sends nothing.
        if (TextUtils.isEmpty(this.url)) {
            this.jsInterface.notifyTcJsCallback(-1, this.callback);
        } else {
            // Success (0) is reported before the request is built, so the caller is told 0 even if
            // building throws below.
            this.jsInterface.notifyTcJsCallback(0, this.callback);
            try {
                String requestUrl = this.url;
                String referer = this.jsInterface.window.mExploreView.getWebView().getOriginalUrl();
                String ua = this.jsInterface.window.mExploreView.getWebView().getSettings().getUserAgentString();
                SearchBoxCookieManager cookieManager = new SearchBoxCookieManager(false, false);
                GetRequest.GetRequestBuilder builder = HttpManager.getDefault(this.jsInterface.window.getContext()).getRequest().url(requestUrl).userAgent(ua).cookieManager(cookieManager);
                // A null or empty original URL leaves the Referer header out.
                if (!TextUtils.isEmpty(referer)) {
                    builder = builder.addHeader("Referer", referer);
                }
                builder.build().executeAsync(new TcStatisticResponseCallback(this));
            } catch (IllegalArgumentException e) {
                // An IllegalArgumentException from building the request is swallowed, and its
                // trace is printed only in debug builds.
                if (BdWindow.DEBUG) {
                    e.printStackTrace();
                }
            }
        }
    }
}
