package com.baidu.browser.sailor.feature.jsapi;

import com.baidu.browser.sailor.platform.featurecenter.BdSailorJsFeature;
import com.baidu.browser.sailor.util.AsyncExecutor;

import org.json.JSONObject;

/**
 * The page's "_bdbrowser_video" object: opens a video's address in the web view that called, or
 * asks the web view's client to resolve a video event and hands the answer to the page's
 * callback.
 */
public class BdJsVideoEventFeature extends BdSailorJsFeature {
    public static final String ACTION_LOAD_URL = "loadUrl";
    public static final String ACTION_VIDEO_EVENT = "videoEvent";

    @Override
    public void jsExec(String action, String data, String cb) {
        JSONObject params = BdJsUtilsFeature.parse(data);
        if (ACTION_LOAD_URL.equals(action)) {
            AsyncExecutor.post(new VideoLoadUrlTask(this, mWebView, params.optString("url")));
        } else if (ACTION_VIDEO_EVENT.equals(action)) {
            AsyncExecutor.post(new VideoScriptLoadTask(this, mWebView, params.optInt("event"),
                    params.optString("param"), cb));
        }
        super.jsExec(action, data, cb);
    }
}
