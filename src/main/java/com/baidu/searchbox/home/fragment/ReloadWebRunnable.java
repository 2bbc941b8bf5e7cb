/*
 * When run, does nothing if the web view is gone or destroyed. Otherwise it loads the local URL
 * when no URL has been set yet, and reloads the current page when one has.
 */
package com.baidu.searchbox.home.fragment;

import android.text.TextUtils;

public class ReloadWebRunnable implements Runnable {

    public final NewsDetailFragment fragment;

    public ReloadWebRunnable(NewsDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.mWebView == null || fragment.mWebView.getWebView().isDestroyed()) {
            return;
        }

        if (TextUtils.isEmpty(fragment.mWebView.getWebView().getUrl())) {
            fragment.loadLocalUrl();
        } else {
            fragment.mWebView.reload();
        }
    }
}
