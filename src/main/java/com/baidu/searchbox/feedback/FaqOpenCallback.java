/*
 * Opens the feedback plugin's FAQ screen once plugin setup reports success:
 * FeedbackHelper.openFaqActivity passes it to initPlugin, and onResult then builds the shared
 * request parameters and hands them to the plugin.
 */
package com.baidu.searchbox.feedback;

import com.baidu.searchbox.plugin.api.InvokeCallback;
import com.baidu.searchbox.plugin.api.PluginInvoker;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 跳转到FAQ页面的回调.
 */
public final class FaqOpenCallback implements InvokeCallback {

    /** 入口标识. */
    public final String from;

    public FaqOpenCallback(String from) {
        this.from = from;
    }

    @Override
    public void onResult(int resultCode, String data) {
        // Any nonzero setup result ends here without opening anything.
        if (resultCode == 0) {
            // No screenshot is attached, and currentview 0 with an empty extend_url sets this
            // entry apart from FaqWithUrlCallback.
            JSONObject json = FeedbackHelper.buildParams(from, null);
            try {
                // @formatter:off
                json.put("currentview", 0);

                /** 扩展字段. */
                json.put("extrastring", FeedbackHelper.appendExtraInfo(null, ""));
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
