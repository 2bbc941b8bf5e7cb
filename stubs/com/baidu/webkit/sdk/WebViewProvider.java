// Stand-in for the web kernel SDK (an outside engine that no registry serves), backed by Android's WebView.
package com.baidu.webkit.sdk;

import com.baidu.webkit.sdk.performance.PagePerformanceTiming;

/**
 * Stand-in for the web kernel SDK's WebViewProvider (the kernel is an outside engine that no
 * registry serves): the kernel's side of a {@link WebView}. No kernel is loaded, so it has no
 * performance timing to give.
 */
public class WebViewProvider {
    public PagePerformanceTiming getPerformanceTiming() {
        return null;
    }
}
