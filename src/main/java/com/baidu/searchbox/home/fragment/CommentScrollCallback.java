/*
 * Tells the web side through the scheme callback when the comment area's size state leaves state
 * 80 for any positive state, marking the first such showing.
 */
package com.baidu.searchbox.home.fragment;

import com.baidu.searchbox.ab.CallbackHandler;
import com.baidu.searchbox.sociality.bdcomment.mutilview.SizeChangeListener;

import org.json.JSONObject;

public class CommentScrollCallback implements SizeChangeListener {
    public final NewsDetailFragment.NewsDetailEventHost host;
    public final CallbackHandler handler;
    public final String callbackId;

    public CommentScrollCallback(NewsDetailFragment.NewsDetailEventHost host, CallbackHandler handler, String callbackId) {
        this.host = host;
        this.handler = handler;
        this.callbackId = callbackId;
    }

    @Override // com.baidu.searchbox.sociality.bdcomment.mutilview.SizeChangeListener
    public void onStateChange(int oldState, int newState, boolean isFirst) {
        // Only the move out of state 80 into a positive state reports; every other transition,
        // including 80 to 0, is ignored.
        if (oldState == 80 && newState > 0) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("actionName", "cmt-act-show");
                if (isFirst) {
                    // The value is a plain string, so it is serialized as quoted text inside the
                    // payload, not as a nested object.
                    jsonObject.put("actionData", "{isFirst:1}");
                }
                // Failures here are swallowed and printed only in debug builds, so a broken
                // callback never breaks the size change.
                this.handler.handleSchemeDispatchCallback(this.callbackId, jsonObject.toString());
            } catch (Exception e) {
                if (NewsDetailFragment.DEBUG) {
                    e.printStackTrace();
                }
            }
        }
    }
}
