/*
 * Holds one BindWidgetActivity, fixed at construction, so the SAPI web view can hand each of its
 * back presses to that screen.
 */
package com.baidu.searchbox.account;

import com.baidu.sapi2.SapiWebView;

/**
 * Sends the web view's back action to BindWidgetActivity.goBack.
 */
public class BindWidgetBackCallback implements SapiWebView.OnBackCallback {

    public final BindWidgetActivity activity;

    public BindWidgetBackCallback(BindWidgetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBack() {
        activity.goBack();
    }
}
