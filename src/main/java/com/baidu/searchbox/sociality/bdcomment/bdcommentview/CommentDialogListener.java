/*
 * Maps the status row's numeric actions to adapter calls, each on the adapter's current topic.
 * Actions 2 and 3 go through the same submitReply call. Action 3 first changes the saved draft and
 * passes the tag as an extra parameter.
 */
package com.baidu.searchbox.sociality.bdcomment.bdcommentview;

import android.text.TextUtils;

import com.baidu.searchbox.sociality.bdcomment.CommentDialogManager;
import com.baidu.searchbox.sociality.bdcomment.data.CommentContent;

import java.util.HashMap;
import java.util.Map;

/**
 * Actions of the comment list's status row: 1 retries the load, 2 opens the comment input,
 * 3 opens it with the tapped suggested tag appended to the draft.
 */
public class CommentDialogListener implements CommentStatusView.CommentStatusListener {
    public final CommentListAdapter adapter;

    public CommentDialogListener(CommentListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onStatusAction(int action, Object data) {
        switch (action) {
            case 1:
                adapter.loadComments(adapter.mTopicId);
                break;
            case 2:
                // An empty reply id, true and -1 are the values used here for the topic; the reply
                // button passes a comment's reply id, false and its row position instead.
                adapter.submitReply(adapter.mContext, adapter.mTopicId, "", true, -1, null);
                break;
            case 3:
                // Data of any other type is ignored, and no input opens.
                if (data instanceof CommentContent) {
                    String tag = ((CommentContent) data).getContent();
                    String draft = CommentDialogManager.getDraft(adapter.mContext);
                    // The tag is appended to the stored draft: a draft "Nice " and a tag "Agree"
                    // are saved as "Nice Agree", and an empty draft becomes just the tag.
                    CommentDialogManager.setDraft(adapter.mContext, TextUtils.isEmpty(draft) ? tag : draft + tag);
                    Map<String, String> params = new HashMap<>();
                    // The tag also travels with the request as the tagcontent parameter.
                    params.put("tagcontent", tag);
                    adapter.submitReply(adapter.mContext, adapter.mTopicId, "", true, -1, params);
                }
                break;
            default:
                break;
        }
    }
}
