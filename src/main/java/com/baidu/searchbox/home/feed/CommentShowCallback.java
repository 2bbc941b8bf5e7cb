/*
 * Listens for state changes in the multi-view layout. When the new index is 80 and the old index
 * is positive, it reports a "cmt-act-show" action to the scheme caller using the stored
 * callbackId; all other changes are ignored.
 */
package com.baidu.searchbox.home.feed;

import com.baidu.searchbox.ab.CallbackHandler;
import com.baidu.searchbox.sociality.bdcomment.mutilview.SizeChangeListener;

import org.json.JSONObject;

public class CommentShowCallback implements SizeChangeListener {
    public final String callbackId;
    public final FeedDetailActivity.CommentSchemeDispatcher host;
    public final CallbackHandler handler;

    public CommentShowCallback(FeedDetailActivity.CommentSchemeDispatcher host, CallbackHandler handler, String callbackId) {
        this.host = host;
        this.handler = handler;
        this.callbackId = callbackId;
    }

    @Override // com.baidu.searchbox.sociality.bdcomment.mutilview.SizeChangeListener
    public void onStateChange(int newTabIndex, int oldTabIndex, boolean isFirstLoadIfAnimated) {
        if (newTabIndex == 80 && oldTabIndex > 0) {
            try {
                JSONObject data = new JSONObject();
                data.put("actionName", "cmt-act-show");
                // actionData is the plain string "{isFirst:1}" and is added only on a first load;
                // otherwise only actionName is sent.
                if (isFirstLoadIfAnimated) {
                    data.put("actionData", "{isFirst:" + 1 + "}");
                }
                this.handler.handleSchemeDispatchCallback(this.callbackId, data.toString());
            } catch (Exception e) {
                if (FeedDetailActivity.DEBUG) {
                    e.printStackTrace();
                }
            }
        }
    }
}
