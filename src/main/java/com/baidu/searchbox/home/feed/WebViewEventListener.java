/*
 * Implements the explore view listener with no behavior: scroll changes, long presses, selection
 * searches and error page events are all ignored.
 */
package com.baidu.searchbox.home.feed;

import android.view.View;

import com.baidu.searchbox.ng.browser.explore.ExploreViewListener;
import com.baidu.webkit.sdk.WebView;

public class WebViewEventListener implements ExploreViewListener {

    public final FeedDetailActivity activity;

    public WebViewEventListener(FeedDetailActivity activity){
        this.activity = activity;
    }

    /**
     * Returning null supplies no custom error page, whatever the error code.
     */
    @Override
    public View onCreateCustomErrorPage(int errorCode) {
        return null;
    }

    @Override
    public void onExploreViewScrollChanged(int l, int t, int oldl, int oldt) {
    }

    @Override
    public void onLongPress(WebView.HitTestResult result) {

    }

    @Override
    public void onSelectionSearch(String selectionText) {

    }

    @Override
    public void onShowErrorPage() {
    }
}
