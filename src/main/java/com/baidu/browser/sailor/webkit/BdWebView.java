package com.baidu.browser.sailor.webkit;

import android.content.Context;
import android.view.ViewGroup;

import com.baidu.webkit.sdk.WebView;

/**
 * The browser engine's web view: a kernel {@link WebView} that knows whether it is destroyed and
 * which error its last load ended with.
 */
public class BdWebView extends WebView {
    private boolean mDestroyed;
    private int mErrorCode;
    private String mErrorUrl;
    private final ViewDelegate mViewDelegate = new ViewDelegate();

    public BdWebView(Context context) {
        super(context);
    }

    public boolean isDestroyed() {
        return mDestroyed;
    }

    /**
     * The page that led to the current one: the URL of the back-stack entry before it, or null on
     * the first entry.
     */
    public String getReferer() {
        com.baidu.webkit.sdk.WebBackForwardList list = copyBackForwardList();
        if (list == null || list.getCurrentIndex() < 1) {
            return null;
        }
        com.baidu.webkit.sdk.WebHistoryItem item = list.getItemAtIndex(list.getCurrentIndex() - 1);
        return item == null ? null : item.getUrl();
    }

    public boolean isWebViewReady() {
        return !mDestroyed;
    }

    @Override
    public void destroy() {
        if (!mDestroyed) {
            mDestroyed = true;
            super.destroy();
        }
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    public void setErrorCode(int errorCode) {
        mErrorCode = errorCode;
    }

    public void setErrorUrl(String errorUrl) {
        mErrorUrl = errorUrl;
    }

    /** The view that draws and scrolls the page. */
    public android.webkit.WebView getWebView() {
        return getSystemWebView();
    }

    public void clearView() {
        loadUrl("about:blank");
    }

    public void goBackOrForward(int steps) {
        getSystemWebView().goBackOrForward(steps);
    }

    public void pauseMedia() {
        getSystemWebView().onPause();
    }

    public void resumeMedia() {
        getSystemWebView().onResume();
    }

    public ViewDelegate getViewDelegate() {
        return mViewDelegate;
    }

    /**
     * What features see of this web view: the view group it draws in and the history it belongs
     * to (none until a multi-web-view control takes it).
     */
    public class ViewDelegate {
        WebHistory mHistory;

        public ViewGroup getViewGroup() {
            return BdWebView.this;
        }

        public WebHistory getHistory() {
            return mHistory;
        }
    }
}
