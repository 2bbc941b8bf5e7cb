/*
 * Opens the feedback plugin's FAQ screen with a screenshot and a page address once plugin setup
 * succeeds; FeedbackHelper.openFaqWithUrl and openFaq create it and pass it to initPlugin.
 */
package com.baidu.searchbox.feedback;

import com.baidu.searchbox.plugin.api.InvokeCallback;
import com.baidu.searchbox.plugin.api.PluginInvoker;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 跳转到帮助FAQ回调.
 */
public final class FaqWithUrlCallback implements InvokeCallback {

    public final String from;

    /**
     * Screenshot string; buildParams adds it as shotbitmap only when it is non-empty.
     */
    public final String shotBitmap;

    /**
     * Sent inside extrastring as extend_url; openFaq passes an empty string.
     */
    public final String url;

    public FaqWithUrlCallback(String from, String shotBitmap, String url) {
        this.from = from;
        this.shotBitmap = shotBitmap;
        this.url = url;
    }

    @Override
    public void onResult(int resultCode, String data) {
        if(resultCode == 0) {
            // Unlike FaqOpenCallback, this sets currentview 1 and carries the screenshot.
            JSONObject json = FeedbackHelper.buildParams(from, shotBitmap);
            try {
                // @formatter:off
                json.put("currentview", 1);

                /** 扩展字段. */
                json.put("extrastring", FeedbackHelper.appendExtraInfo(null, url));
            } catch (JSONException e) {
                if (FeedbackHelper.DEBUG) {
                    e.printStackTrace();
                }
            }

            // @formatter:on
            PluginInvoker.invokePlugin(FeedbackHelper.mContext, "com.baidu.ufosdk",
                    "toFeedbackFaqActivity", "searchbox:",
                    json.toString(), null, null);
        }
    }

}
