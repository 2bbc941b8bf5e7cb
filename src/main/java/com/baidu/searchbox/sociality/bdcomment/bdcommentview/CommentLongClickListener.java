/*
 * Handles a long press on a comment row by opening the adapter's copy popup over the row's content
 * view. The popup is told whether the comment's id equals the adapter's encryptedUid, so it can
 * behave differently in that case; comment, position and view holder are fixed at construction.
 */
package com.baidu.searchbox.sociality.bdcomment.bdcommentview;

import android.text.TextUtils;
import android.view.View;

import com.baidu.searchbox.sociality.bdcomment.data.Comment;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

// Copy comment content.
public class CommentLongClickListener implements View.OnLongClickListener {
    public static Interceptable $ic;
    public final CommentListAdapter owner;
    public final Comment comment;
    public final int position;
    public final CommentListAdapter.CommentViewHolder actions;
    public CommentLongClickListener(CommentListAdapter owner
            , Comment comment, int position, CommentListAdapter.CommentViewHolder actions) {
        this.owner = owner;
        this.comment = comment;
        this.position = position;
        this.actions = actions;
    }

    @Override
    public boolean onLongClick(View v) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(46835, this, v);
            if (result != null) {
                return result.booleanValue;
            }
        }
        // The explicit null test means a comment with no id never counts as a match, even when
        // encryptedUid is also null, a pair TextUtils.equals alone would treat as equal.
        if (comment.getCommentId() != null && TextUtils.equals(comment.getCommentId(), owner.encryptedUid)) {
            owner.showCopyPopup(position, comment,
                    true, actions.contentView );
        } else {
            owner.showCopyPopup(position, comment, false,
                    actions.contentView);
        }
        // Returning true consumes the long press, so Android does not also deliver a click for it.
        return true;
    }
}
