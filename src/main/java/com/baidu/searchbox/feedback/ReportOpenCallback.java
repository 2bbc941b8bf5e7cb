/*
 * Opens the plugin's report screen once plugin setup succeeds, sending the shared request
 * parameters plus entrance, nid, tpl and extra data; FeedbackHelper.openReportActivity creates it.
 */
package com.baidu.searchbox.feedback;

import com.baidu.searchbox.plugin.api.InvokeCallback;
import com.baidu.searchbox.plugin.api.InvokeListener;
import com.baidu.searchbox.plugin.api.PluginInvoker;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 跳转到反馈(异常)页面的回调.
 */
public final class ReportOpenCallback implements InvokeCallback {

    public final String from;

    /**
     * Sent as entrance.
     */
    public final String type;

    public final String nid;

    public final String tpl;

    /**
     * Filled in place by appendExtraInfo when non-empty, so it gains the extend_ keys.
     */
    public final JSONObject extraObject;

    /**
     * Passed to the plugin as a one-element listener array.
     */
    public final InvokeListener listener;

    public ReportOpenCallback(String from, String type, String nid, String tpl, JSONObject extra,
            InvokeListener listener) {
        this.from = from;
        this.type = type;
        this.nid = nid;
        this.tpl = tpl;
        this.extraObject = extra;
        this.listener = listener;
    }

    @Override
    public void onResult(int resultCode, String data) {
        // A nonzero setup result ends here without opening the screen or notifying the listener.
        if (resultCode == 0) {
            // from picks the channel code; no screenshot is attached.
            JSONObject json = FeedbackHelper.buildParams(from, null);
            try {
                // @formatter:off
                json.put("currentView", 1);

                json.put("entrance", type);

                json.put("nid", nid);

                json.put("tpl", tpl);

                /** 扩展字段 */
                json.put("extrastring", FeedbackHelper.appendExtraInfo(extraObject, ""));

            } catch (JSONException e) {
                e.printStackTrace();
            }

            // @formatter:on
            PluginInvoker.invokePlugin(FeedbackHelper.mContext, "com.baidu.ufosdk",
                    "toFeedbackReportActivity", "searchbox:",
                    json.toString(), null, new InvokeListener[]{listener});
        }
    }

}
