/*
 * Runnable that parses a JSON payload for detect, y, num, height, needTop and needBottom and
 * forwards them, with the feature's web view, to onReadModeSignalViewHandler, unless the view is
 * null or destroyed.
 */
package com.baidu.browser.sailor.feature.readmode;

import com.baidu.browser.sailor.webkit.BdWebView;
import com.baidu.titan.runtime.Interceptable;

import org.json.JSONException;
import org.json.JSONObject;

public class ReadModeSignalTask implements Runnable {
    public static Interceptable $ic;
    public final BdReadModeFeature feature;
    public final String data;

    public ReadModeSignalTask(BdReadModeFeature feature, String data) {
        this.feature = feature;
        this.data = data;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(12536, this) != null) {
            return;
        }

        BdWebView webView = feature.mWebView;
        feature.releaseWebViewReference();

        if (webView == null || webView.isDestroyed()) {
            return;
        }

        // On invalid JSON or a missing or mistyped key, parsing stops there but the handler still
        // runs: earlier keys keep their parsed values and later ones keep these defaults, such as
        // an empty detect string and zeros.
        String detect = "";
        int y = 0;
        int num = 0;
        int height = 0;
        boolean needTop = false;
        boolean needBottom = false;

        try {
            JSONObject json = new JSONObject(data);

            detect = json.getString("detect");
            y = json.getInt("y");
            num = json.getInt("num");
            height = json.getInt("height");

            needTop = json.getBoolean("needTop");
            needBottom = json.getBoolean("needBottom");

        } catch (JSONException e) {
            e.printStackTrace();
        }

        feature.onReadModeSignalViewHandler(webView, detect, y, num, height, needTop, needBottom);
    }
}
