/*
 * After a reply is posted, reports a reply action to the web side through the scheme callback,
 * then rebuilds the comment layout when the reply has text.
 */
package com.baidu.searchbox.home.fragment;

import android.text.TextUtils;

import com.baidu.searchbox.ab.CallbackHandler;
import com.baidu.searchbox.sociality.bdcomment.bdcommentview.CommentListView;

import org.json.JSONObject;

public class CommentReplyCallback implements CommentListView.BDCommentCallback {
    /**
     * Gives access to the fragment whose comment list and layout are rebuilt.
     */
    public final NewsDetailFragment.NewsDetailEventHost host;
    public final CallbackHandler handler;
    public final String callbackId;

    public CommentReplyCallback(NewsDetailFragment.NewsDetailEventHost host, CallbackHandler handler, String callbackId) {
        this.host = host;
        this.handler = handler;
        this.callbackId = callbackId;
    }

    @Override // com.baidu.searchbox.sociality.bdcomment.bdcommentview.CommentListView.BDCommentCallback
    public void onReplyPosted(String replyPostedText) {
        try {
            JSONObject jsonObject = new JSONObject();
            // The payload is a JSON object holding only the action name, serialized before being
            // passed with the callback id.
            jsonObject.put("actionName", "cmt-act-reply");
            this.handler.handleSchemeDispatchCallback(this.callbackId, jsonObject.toString());
        } catch (Exception e) {
            if (NewsDetailFragment.DEBUG) {
                e.printStackTrace();
            }
        }
        // Non-empty reply text means the list now has content, so the empty-state header is
        // removed and the layout is re-initialized, invalidated and refreshed, in that order.
        if (!TextUtils.isEmpty(replyPostedText)) {
            this.host.fragment.commentListView.removeHeaderView(this.host.fragment.commentStatusView);
            this.host.fragment.multiViewLayout.init();
            this.host.fragment.multiViewLayout.invalidate();
            this.host.fragment.multiViewLayout.refreshLayout();
        }
        // Runs whether or not the reply text was empty.
        this.host.fragment.multiViewLayout.handleReplyPosted();
    }
}
