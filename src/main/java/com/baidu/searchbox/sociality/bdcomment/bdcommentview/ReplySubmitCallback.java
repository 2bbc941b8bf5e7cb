package com.baidu.searchbox.sociality.bdcomment.bdcommentview;

import android.text.SpannableString;
import android.text.TextUtils;

import com.baidu.searchbox.sociality.bdcomment.CommentTextSink;
import com.baidu.searchbox.sociality.bdcomment.data.Comment;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Result of the comment input opened from the list: a published comment (the server's JSON) is
 * put at the top of the list, or at the top of the replies of the comment at {@code index};
 * the unsent text is kept as the bottom bar's draft.
 */
public class ReplySubmitCallback implements CommentTextSink {
    public final CommentListAdapter adapter;
    public final String topicId;
    public final boolean isTopic;
    public final int index;

    public ReplySubmitCallback(CommentListAdapter adapter, String topicId, boolean isTopic, int index) {
        this.adapter = adapter;
        this.topicId = topicId;
        this.isTopic = isTopic;
        this.index = index;
    }

    @Override
    public void setPlainText(String data) {
        JSONObject json;
        try {
            json = new JSONObject(data);
        } catch (JSONException e) {
            return;
        }
        // Same keys and fields as the list parser fills.
        Comment comment = new Comment();
        comment.setTopicId(topicId);
        comment.setReplyId(json.optString("reply_id"));
        comment.setCommentId(adapter.encryptedUid);
        comment.setUserName(json.optString("uname"));
        comment.setAvatar(json.optString("avatar"));
        comment.setContent(json.optString("content"));
        comment.setVType(json.optString("vtype"));
        comment.setAuthType(json.optString("reply_to_vtype"));
        comment.setQuoteContent(json.optString("reply_to_uname"));
        comment.setPinned(json.optBoolean("_bjh_is_author"));
        comment.setSourceText(json.optString("_bjh_uname"));
        comment.setTimestamp(System.currentTimeMillis() / 1000);
        comment.setShareUrl(adapter.buildReplyUrl(json.optString("share_prefix"), topicId, comment.getReplyId()));
        if (isTopic) {
            adapter.comments.add(0, comment);
            adapter.displayCount++;
            adapter.notifyCountChanged();
        } else if (index >= 0 && index < adapter.comments.size() && adapter.comments.get(index) != null) {
            Comment parent = adapter.comments.get(index);
            parent.getReplies().add(0, comment);
            // The reply count is held in position.
            parent.setPosition(parent.getPosition() + 1);
        }
        if (adapter.listState == adapter.STATE_NO_DATA || adapter.listState == adapter.STATE_FAV_LIST) {
            adapter.listState = adapter.STATE_NO_MORE;
        }
        adapter.refreshAdapter();
    }

    @Override
    public void setRichText(SpannableString data) {
        if (adapter.bottomBar != null && !TextUtils.isEmpty(data)) {
            adapter.bottomBar.setCommentDraftText(data);
        }
    }
}
