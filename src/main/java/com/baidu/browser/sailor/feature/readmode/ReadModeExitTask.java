/*
 * Runnable that parses a JSON payload for its url and title and passes them, with the feature's
 * web view, to onReadModeExit; it does nothing when the view is null or destroyed or when either
 * value is empty.
 */
package com.baidu.browser.sailor.feature.readmode;

import android.text.TextUtils;

import com.baidu.browser.sailor.webkit.BdWebView;
import com.baidu.titan.runtime.Interceptable;

import org.json.JSONException;
import org.json.JSONObject;

public class ReadModeExitTask implements Runnable {
    public static Interceptable $ic;
    public final BdReadModeFeature feature;
    public final String data;

    public ReadModeExitTask(BdReadModeFeature feature, String data) {
        this.feature = feature;
        this.data = data;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(12532, this) != null) {
            return;
        }

        BdWebView webView = feature.mWebView;
        feature.releaseWebViewReference();

        if (webView == null || webView.isDestroyed()) {
            return;
        }

        // These defaults stay empty when parsing fails, so invalid JSON or a payload missing url
        // or title ends at the emptiness check below.
        String link = "";
        String title = "";

        try {
            JSONObject json = new JSONObject(data);

            link = json.getString("url");
            title = json.getString("title");

        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (TextUtils.isEmpty(title) || TextUtils.isEmpty(link)) {
            return;
        }

        feature.onReadModeExit(webView, link, title);
    }
}
