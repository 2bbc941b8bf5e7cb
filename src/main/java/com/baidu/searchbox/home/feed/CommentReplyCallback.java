/*
 * Handles a posted reply. It reports a "cmt-act-reply" action to the scheme caller through the
 * CallbackHandler and the stored callbackId, then updates the activity's comment layout. The
 * report is sent for every post, even when the comment id is empty.
 */
package com.baidu.searchbox.home.feed;

import android.text.TextUtils;

import com.baidu.searchbox.ab.CallbackHandler;
import com.baidu.searchbox.sociality.bdcomment.bdcommentview.CommentListView;

import org.json.JSONObject;

public class CommentReplyCallback implements CommentListView.BDCommentCallback {
    public final String callbackId;
    public final FeedDetailActivity.CommentSchemeDispatcher host;
    public final CallbackHandler handler;

    public CommentReplyCallback(FeedDetailActivity.CommentSchemeDispatcher host, CallbackHandler handler, String callbackId) {
        this.host = host;
        this.handler = handler;
        this.callbackId = callbackId;
    }

    @Override // com.baidu.searchbox.sociality.bdcomment.bdcommentview.CommentListView.BDCommentCallback
    public void onReplyPosted(String cmtId) {
        // JSON or callback failures are swallowed and printed only when FeedDetailActivity.DEBUG
        // is set, so the layout updates below still run.
        try {
            JSONObject data = new JSONObject();
            data.put("actionName", "cmt-act-reply");
            this.handler.handleSchemeDispatchCallback(this.callbackId, data.toString());
        } catch (Exception e) {
            if (FeedDetailActivity.DEBUG) {
                e.printStackTrace();
            }
        }
        // A non-empty id means a comment now exists, so the empty-state header is removed and the
        // layout redone, as for a first page with comments.
        if (!TextUtils.isEmpty(cmtId)) {
            this.host.activity.commentListView.removeHeaderView(this.host.activity.commentStatusView);
            this.host.activity.multiViewLayout.init();
            this.host.activity.multiViewLayout.invalidate();
            this.host.activity.multiViewLayout.refreshLayout();
        }
        // Runs whether or not the id was empty.
        this.host.activity.multiViewLayout.handleReplyPosted();
    }
}
