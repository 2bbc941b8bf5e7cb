package com.baidu.searchbox.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.baidu.searchbox.ng.browser.BaseWebView;

/**
 * The app's web view for its own pages in layouts (settings, help, feedback): a BaseWebView with
 * the app's default settings.
 */
public class BaiduWebView extends BaseWebView {
    public BaiduWebView(Context context) {
        super(context);
    }

    public BaiduWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
