/*
 * Receives web view events for the fragment but acts on none of them: every callback has an empty
 * body, and the error page hook returns null.
 */
package com.baidu.searchbox.home.fragment;

import android.view.View;

import com.baidu.searchbox.ng.browser.explore.ExploreViewListener;
import com.baidu.webkit.sdk.WebView;

public class ExploreWebViewCallback implements ExploreViewListener {
    public final NewsDetailFragment fragment;

    public ExploreWebViewCallback(NewsDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLongPress(WebView.HitTestResult hitTestResult) {

    }

    @Override
    public void onSelectionSearch(String keyword) {

    }

    @Override
    public View onCreateCustomErrorPage(int errorCode) {
        // Returning null supplies no custom view, whatever the error code is.
        return null;
    }

    @Override
    public void onShowErrorPage() {

    }

    @Override
    public void onExploreViewScrollChanged(int l, int t, int oldl, int oldt) {

    }
}
