/*
 * Handles the delete dialog's confirm button by sending the captured comment's topic and reply ids
 * through CommentApi.loadReplyInfo. CommentDeleteCallback wraps this listener to handle the reply.
 */
package com.baidu.searchbox.sociality.bdcomment.bdcommentview;

import android.content.DialogInterface;

import com.baidu.searchbox.sociality.bdcomment.CommentApi;
import com.baidu.searchbox.sociality.bdcomment.data.Comment;
import com.baidu.titan.runtime.Interceptable;

import java.util.HashMap;
import java.util.Map;

public class DeleteConfirmClickListener implements DialogInterface.OnClickListener {
    public static Interceptable $ic;
    public final Comment comment;
    public final int position;
    public final CommentListAdapter view;

    public DeleteConfirmClickListener(CommentListAdapter commentListAdapter, Comment comment2, int i) {
        this.view = commentListAdapter;
        this.comment = comment2;
        this.position = i;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLI(46865, this, dialogInterface, i) == null) {
            // The ids come from the comment captured when the dialog was built, not from the
            // adapter's current selection.
            Map<String, String> hashMap = new HashMap<>();
            hashMap.put("topic_id", this.comment.getTopicId());
            hashMap.put("reply_id", this.comment.getReplyId());
            // CommentDeleteCallback receives this listener, whose public fields give it the
            // adapter, the comment and the row position.
            CommentApi.loadReplyInfo(this.view.mContext, true, hashMap, new CommentDeleteCallback(this));
        }
    }
}
