/*
 * Sends each page title that the web view reports to the external web activity's updateTitle
 * method, so the screen's title follows the loaded page.
 */
package com.baidu.android.app.account.activity;

import com.baidu.sapi2.SapiWebView;

public class ExternalWebTitleCallback implements SapiWebView.WebViewTitleCallback {
    public final LoadExternalWebViewActivity activity;

    public ExternalWebTitleCallback(LoadExternalWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTitleChange(String title) {
        LoadExternalWebViewActivity.updateTitle(activity,title);
    }
}
