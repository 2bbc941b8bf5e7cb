/*
 * Defers delivery of a loaded next page to the reader feature: the JSON payload is parsed into its
 * url and html fields, and these are passed on with the feature's web view if that view is still
 * alive.
 */
package com.baidu.browser.sailor.feature.reader;

import com.baidu.browser.sailor.webkit.BdWebView;

import org.json.JSONException;
import org.json.JSONObject;

public class NextPageLoadRunnable implements Runnable {

    public final BdReaderFeature feature;
    public final String payload;

    public NextPageLoadRunnable(final BdReaderFeature feature, final String payload) {
        this.feature = feature;
        this.payload = payload;
    }

    @Override
    public void run() {
        final BdWebView webView = feature.mWebView;
        // Released before the liveness check, so the feature never keeps the view after this runs.
        feature.releaseWebViewReference();
        if (webView == null || webView.isDestroyed()) {
            return;
        }
        // If parsing fails, the callback still runs with empty strings; if only the html key is
        // missing, url keeps its parsed value and html stays empty.
        String url = "";
        String html = "";
        try {
            JSONObject json = new JSONObject(payload);
            url = json.getString("url");
            html = json.getString("html");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        feature.onReaderNextPageLoaded(webView, url, html);
    }

}
