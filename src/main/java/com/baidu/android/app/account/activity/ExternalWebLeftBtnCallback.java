/*
 * Shows or hides the first left view of the external web activity's title bar when the web view
 * reports a new visibility for the left button.
 */
package com.baidu.android.app.account.activity;

import com.baidu.sapi2.SapiWebView;

public class ExternalWebLeftBtnCallback implements SapiWebView.LeftBtnVisibleCallback {
    public final LoadExternalWebViewActivity activity;

    public ExternalWebLeftBtnCallback(LoadExternalWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftBtnVisible(int leftVisible) {
        // Zero hides the view and any other value shows it. When the activity has no title bar,
        // the call does nothing.
        if (leftVisible == 0) {
            if (LoadExternalWebViewActivity.getTitleBar(activity) != null) {
                LoadExternalWebViewActivity.getTitleBar(activity).setLeftFirstViewVisibility(false);
            }

        } else {
            if (LoadExternalWebViewActivity.getTitleBar(activity) != null) {
                LoadExternalWebViewActivity.getTitleBar(activity).setLeftFirstViewVisibility(true);
            }
        }
    }
}
