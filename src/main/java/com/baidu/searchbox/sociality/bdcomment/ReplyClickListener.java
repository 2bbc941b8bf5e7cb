/*
 * Handles a reply tap on a comment row in the common comment adapter. On the user's own comment it
 * opens the delete dialog instead. For others it hides the social share panel, passes the row
 * position to the action listener and sends a reply-click statistic.
 */
package com.baidu.searchbox.sociality.bdcomment;

import android.text.TextUtils;
import android.view.View;

import com.baidu.searchbox.share.social.share.SocialShare;
import com.baidu.searchbox.sociality.bdcomment.data.Comment;
import com.baidu.titan.runtime.Interceptable;

public class ReplyClickListener implements View.OnClickListener {
    // Titan hotfix hook; a non-null result replaces the method body
    public static Interceptable $ic;

    public final CommonCommentAdapter adapter;
    public final Comment comment;
    public final int position;

    public ReplyClickListener(CommonCommentAdapter adapter, Comment comment, int position) {
        this.adapter = adapter;
        this.comment = comment;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(47130, this, view) == null) {
            // Ownership uses the same test as the more menu: the comment id must be non-null and
            // equal the adapter's encryptedUid.
            if (comment.getCommentId() != null
                    && TextUtils.equals(comment.getCommentId(), adapter.encryptedUid)) {
                // Both extra flags are false on this path.
                adapter.showDeleteDialog(position, comment, false, false);
            } else if (adapter.actionListener != null) {
                SocialShare.getInstance(adapter.mContext).hide();
                adapter.actionListener.onCommentSelected(position);
                adapter.sendStat("reply_clk", "");
            }
        }
    }
}
