/*
 * Chooses between deleting and replying by comparing the comment's commentId with the adapter's
 * encryptedUid; a comment with a null commentId always takes the reply path. The reply path passes
 * the comment's reply id, false and the row position to submitReply on the adapter's topic.
 */
package com.baidu.searchbox.sociality.bdcomment.bdcommentview;

import android.text.TextUtils;
import android.view.View;

import com.baidu.searchbox.sociality.bdcomment.data.Comment;

/**
 * Tap on a comment's reply button: the user's own comment offers deletion, any other opens the
 * reply input for it.
 */
public class ReplyClickListener implements View.OnClickListener {
    public final CommentListAdapter adapter;
    public final Comment comment;
    public final int position;

    public ReplyClickListener(CommentListAdapter adapter, Comment comment, int position) {
        this.adapter = adapter;
        this.comment = comment;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // commentId holds the writer's encrypted uid here, as ReplySubmitCallback stores it for
        // the user's own new comments.
        if (comment.getCommentId() != null && TextUtils.equals(comment.getCommentId(), adapter.encryptedUid)) {
            // The delete path does not log reply_clk; only the reply path logs it.
            adapter.showDeleteDialog(position, comment, false, false);
        } else {
            adapter.logClick("reply_clk", "");
            adapter.submitReply(adapter.mContext, adapter.mTopicId, comment.getReplyId(), false, position, null);
        }
    }
}
