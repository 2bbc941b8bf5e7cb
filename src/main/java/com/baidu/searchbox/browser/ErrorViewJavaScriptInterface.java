/*
 * Bridges page-script calls on an error page to native callbacks. onReload and onGoBack are both
 * exposed with @JavascriptInterface. Each logs its own name through the tagged log context, then
 * forwards to the listener's refresh or go-back callback, and does nothing more when no listener
 * is set.
 */
package com.baidu.searchbox.browser;

import android.webkit.JavascriptInterface;

import com.baidu.browser.explore.BdErrorView;
import com.baidu.searchbox.NoProGuard;
import com.baidu.searchbox.common.logging.LogBuilder;

public class ErrorViewJavaScriptInterface implements NoProGuard {
    public static final String JAVASCRIPT_INTERFACE_NAME = "flyflow_webkit_js";
    private LogBuilder.LogContext mLogContext;
    private BdErrorView.ErrorPageListener mListener;

    /**
     * Wraps the reusable context under this class's tag and returns this, so the call can be
     * chained.
     */
    public ErrorViewJavaScriptInterface setReuseLogContext(LogBuilder.ReusableLogContext logContext) {
        this.mLogContext = new LogBuilder.TaggedLogContext(logContext, "ErrorViewJavaScriptInterface");
        return this;
    }

    public void setListener(BdErrorView.ErrorPageListener listener) {
        this.mListener = listener;
    }

    @JavascriptInterface
    public void onReload() {
        new LogBuilder(this.mLogContext).append("onReload").print();
        if (this.mListener != null) {
            this.mListener.onErrorPageRefresh();
        }
    }

    @JavascriptInterface
    public void onGoBack() {
        new LogBuilder(this.mLogContext).append("onGoBack").print();
        if (this.mListener != null) {
            this.mListener.onErrorPageGoBack();
        }
    }
}
