package com.baidu.android.app.account.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.baidu.sapi2.SapiWebView;
import com.baidu.searchbox.R;

/**
 * Gives a passport web view the app's own views for its states.
 */
public final class SapiWebViewUtil {

    private SapiWebViewUtil() {
    }

    /**
     * The view shown when the passport page cannot be reached.
     */
    public static void addCustomView(Context context, SapiWebView webView) {
        View noNetworkView = LayoutInflater.from(context).inflate(R.layout.search_box_network_error_view, null);
        webView.setNoNetworkView(noNetworkView);
    }
}
