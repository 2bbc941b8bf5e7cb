/*
 * Sends the result of a page's load-file request back to a JavaScript callback and acts on it. It
 * parses params as JSON and reads fields from its data object when there is one. At certain
 * content states it plays the toolbar comment tip animation. It then calls the callback either
 * with the JSON as an object or with params as an escaped string. A loadfile action with status 1
 * reports a downgrade event and falls back to loadLocalUrl.
 */
package com.baidu.searchbox.home.feed;

import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.common.util.NetworkUtils;
import com.baidu.searchbox.sociality.bdcomment.dynamic.CommentDynamicConfig;
import com.baidu.searchbox.util.JsonUtils;
import com.baidu.ubc.UBC;

import java.util.HashMap;
import java.util.Locale;

import org.json.JSONObject;

/**
 * Call loadFileCallBack
 */
public class LoadFileCallbackTask implements Runnable{

    public final FeedDetailActivity activity;
    public final String params;
    public final String callback;

    public LoadFileCallbackTask(FeedDetailActivity activity, String params, String callback){
        this.activity = activity;
        this.params = params;
        this.callback = callback;
    }

    @Override
    public void run() {
        // Both the light browser view and its web view must exist; otherwise nothing runs, not
        // even the callback.
        if (activity.mLightBrowserView != null && activity.mLightBrowserView.getLightBrowserWebView() != null) {
            try {
                JSONObject parsed = JsonUtils.parseJSONObject(params);
                JSONObject ret = parsed;
                // Fields are read from data when it is present, and from the top level otherwise;
                // for example {"data":{"type":"content_end"}} gives state content_end.
                JSONObject data = ret.optJSONObject("data");
                if (data != null) {
                    ret = data;
                }
                boolean loadFileAction = TextUtils.equals(ret.optString("action"), "loadfile");
                String state = ret.optString("type");
                // The tip plays only when the state is content_first_screen or content_end, the
                // toolbar has a non-empty comment tip, and CommentDynamicConfig allows that count.
                // The tip text is parsed as an int, so a non-numeric tip throws
                // NumberFormatException out of run().
                if ((TextUtils.equals(state, "content_first_screen") || TextUtils.equals(state, "content_end"))
                        && activity.getToolBar() != null && !TextUtils.isEmpty(activity.getToolBar().getCommentTip())
                        && CommentDynamicConfig.shouldShowCommentNumber(Integer.parseInt(activity.getToolBar()
                        .getCommentTip()), "feednews", activity.mContextNid, activity.mTopicId, state)) {
                    activity.getToolBar().playCommentTipAnimation();
                }

                StringBuilder sb = new StringBuilder();
                sb.append("javascript:");
                // With resultType 1, the parsed JSON is passed as an object literal,
                // callback({...}). Any other value passes the original params text quoted,
                // callback('...').
                if (TextUtils.equals(ret.optString("resultType"), "1")) {
                    sb.append(callback).append("(").append(parsed.toString()).append(")");
                } else {
                    sb.append(callback).append("('").append(escapeJsString(params)).append("')");
                }
                if (FeedDetailActivity.DEBUG) {
                    Log.d("FeedDetailActivity", "load file callback:" + params);
                }
                // The callback runs before the fallback below, so the page gets the result even
                // when it is about to be replaced.
                activity.loadJavaScript(sb.toString());
                // On this failure, UBC event 337 is reported with from=downgrade, type=html and
                // the current network type, and then the local URL is loaded.
                if (loadFileAction && TextUtils.equals(ret.optString("status"), "1")) { //状态返回1，loadfile失败，
                    if (FeedDetailActivity.DEBUG) {
                        Log.d("FeedDetailActivity", "load template html(load file error)");
                    }
                    HashMap<String, String> value = new HashMap<String, String>();
                    value.put("from", "downgrade");
                    value.put("type", "html");
                    value.put("netType", NetworkUtils.getNetworkType());
                    UBC.onEvent("337", value);
                    activity.loadLocalUrl();
                }
            } catch (OutOfMemoryError e) {
                if (FeedDetailActivity.DEBUG) {
                    e.printStackTrace();
                }
                StringBuilder sb = new StringBuilder();
                sb.append("javascript:").append(callback).append("()");
                activity.loadJavaScript(sb.toString());
            }
        }

    }

    private static String escapeJsString(String value) {
        String text = String.valueOf(value);
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c < 0x20 || c == '\\' || c == '\'' || c == '"' || c == '%' || c == '<' || c == '>'
                    || c == '\u2028' || c == '\u2029') {
                sb.append(String.format(Locale.US, "\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
