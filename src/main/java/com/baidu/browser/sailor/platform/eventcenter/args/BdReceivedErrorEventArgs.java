package com.baidu.browser.sailor.platform.eventcenter.args;

import com.baidu.browser.sailor.platform.eventcenter.BdSailorEventArgs;
import com.baidu.browser.sailor.webkit.BdWebView;

/**
 * Payload of the load error event (6): the web view, the request and error objects of the kernel
 * when it gives them (null for a whole-page error), the error code, its description and the URL
 * that failed.
 */
public class BdReceivedErrorEventArgs extends BdSailorEventArgs<Object> {
    private final BdWebView mWebView;
    private final Object mRequest;
    private final Object mError;
    private final int mErrorCode;
    private final String mDescription;
    private final String mFailingUrl;

    public BdReceivedErrorEventArgs(BdWebView webView, Object request, Object error, int errorCode,
            String description, String failingUrl) {
        mWebView = webView;
        mRequest = request;
        mError = error;
        mErrorCode = errorCode;
        mDescription = description;
        mFailingUrl = failingUrl;
    }

    @Override
    public BdWebView getWebView() {
        return mWebView;
    }

    public Object getRequest() {
        return mRequest;
    }

    public Object getError() {
        return mError;
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    public String getDescription() {
        return mDescription;
    }

    public String getFailingUrl() {
        return mFailingUrl;
    }
}
