/*
 * Runnable that parses a JSON payload for url, y, num, height, needTop and needBottom and passes
 * them, with the feature's web view, to onReadModeFinished, unless the view is null or destroyed.
 */
package com.baidu.browser.sailor.feature.readmode;

import com.baidu.browser.sailor.webkit.BdWebView;
import com.baidu.titan.runtime.Interceptable;

import org.json.JSONException;
import org.json.JSONObject;

public class ReadModeFinishTask implements Runnable {
    public static Interceptable $ic;
    public final BdReadModeFeature feature;
    public final String data;

    public ReadModeFinishTask(BdReadModeFeature feature, String data) {
        this.feature = feature;
        this.data = data;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(12538, this) != null) {
            return;
        }

        BdWebView webView = feature.mWebView;
        feature.releaseWebViewReference();

        if (webView == null || webView.isDestroyed()) {
            return;
        }

        // Unlike the exit task, a parse error does not stop the call: keys read before the failing
        // one keep their parsed values and the rest keep these defaults, so invalid JSON sends an
        // empty url, zeros and false.
        String link = "";
        int y = 0;
        int num = 0;
        int height = 0;
        boolean needTop = false;
        boolean needBottom = false;
        try {
            JSONObject json = new JSONObject(data);

            link = json.getString("url");
            y = json.getInt("y");
            num = json.getInt("num");
            height = json.getInt("height");
            needTop = json.getBoolean("needTop");
            needBottom = json.getBoolean("needBottom");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        feature.onReadModeFinished(webView, link, y, num, height, needTop, needBottom);

    }
}
