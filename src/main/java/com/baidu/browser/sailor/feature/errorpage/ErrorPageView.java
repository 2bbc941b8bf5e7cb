package com.baidu.browser.sailor.feature.errorpage;

import android.view.View;

import com.baidu.browser.sailor.BdSailorWebView;

/**
 * Describes a pluggable error page view: the view class it provides, a preparation step against a
 * web view, and binding a view instance to that web view.
 */
public interface ErrorPageView {

    void prepareView(BdSailorWebView swv);

    void bindView(View v, BdSailorWebView swv);

    Class<? extends View> getViewClass();

}
