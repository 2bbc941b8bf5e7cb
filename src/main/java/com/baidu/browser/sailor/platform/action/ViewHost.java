package com.baidu.browser.sailor.platform.action;

import android.view.View;

import com.baidu.browser.sailor.webkit.BdWebView;

/** The view that holds a control's web views and shows one of them. */
public interface ViewHost {
    /** The web view the host was made with. */
    BdWebView obtainWebView();

    boolean isAttached(BdWebView webView);

    /** Makes the web view the one the host shows. */
    void showWebView(BdWebView webView);

    /** The view the host shows now, or null. */
    View getContentView();

    /** Adds the web view to the host's views at the index (-1: on top). */
    void addWebView(BdWebView webView, int index);

    int indexOfView(View view);

    void removeView(View view);

    /** Lets the host know of a web view it may be asked to show. */
    void attachWebView(BdWebView webView);

    void detachWebView(BdWebView webView);

    /** A new web view is about to be added for a page. */
    void prepareNewView();
}
