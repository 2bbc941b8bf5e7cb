package com.baidu.searchbox.ng.browser.explore;

import android.view.View;

import com.baidu.webkit.sdk.WebView;

/**
 * What the host of a browser page hears from it.
 */
public interface ExploreViewListener {
    void onLongPress(WebView.HitTestResult hitTestResult);

    void onSelectionSearch(String query);

    void onShowErrorPage();

    /** A view to show for a failed load, or null for the default error page. */
    View onCreateCustomErrorPage(int errorCode);

    void onExploreViewScrollChanged(int l, int t, int oldl, int oldt);
}
