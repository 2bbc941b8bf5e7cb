/*
 * Long-press handler for one comment row of CommonCommentAdapter. It asks the adapter to show its
 * copy popup at the row's position, telling it whether the comment matches the adapter's
 * encryptedUid.
 */
package com.baidu.searchbox.sociality.bdcomment;

import android.text.TextUtils;
import android.view.View;

import com.baidu.searchbox.sociality.bdcomment.data.Comment;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class CommentLongClickListener implements View.OnLongClickListener {
    public static Interceptable $ic;
    public final CommonCommentAdapter host;
    public final Comment comment;
    public final int position;

    public CommentLongClickListener(CommonCommentAdapter host, Comment comment, int position) {
        this.host = host;
        this.comment = comment;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View view) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(47086, this, view);
            if (result != null) {
                return result.booleanValue;
            }
        }
        // The flag tells whether the comment was written by the current user
        if (comment.getCommentId() != null &&
                TextUtils.equals(comment.getCommentId(), host.encryptedUid)) {
            host.showCopyPopup(position, comment, true, view);
        } else {
            host.showCopyPopup(position, comment, false, view);
        }
        // Returning true consumes the long press, so the view does not also treat it as a click.
        return true;
    }
}
