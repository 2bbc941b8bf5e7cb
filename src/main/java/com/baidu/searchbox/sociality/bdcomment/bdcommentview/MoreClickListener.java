/*
 * Toggles the comment action popup for one list item. A click while a popup is showing dismisses
 * it. Otherwise the adapter opens its comment popup for this position, with the flag set to true
 * when the comment's id equals the adapter's encryptedUid.
 */
package com.baidu.searchbox.sociality.bdcomment.bdcommentview;

import android.text.TextUtils;
import android.view.View;

import com.baidu.searchbox.R;
import com.baidu.searchbox.sociality.bdcomment.data.Comment;
import com.baidu.titan.runtime.Interceptable;

public class MoreClickListener implements View.OnClickListener {
    public static Interceptable $ic;
    public final CommentListAdapter actionListener;
    public final Comment commentData;
    public final int position;

    public MoreClickListener(CommentListAdapter commentListAdapter, Comment comment, int position) {
        this.actionListener = commentListAdapter;
        this.commentData = comment;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(46787, this, v) == null) {
            // The more icon inside the clicked view is stored on the adapter before either branch,
            // so a popup opened below can use it as its anchor.
            this.actionListener.anchorView = v.findViewById(R.id.iv_commentlistitem_moreicon);
            // A null comment id always takes the false branch; the branches differ only in the
            // boolean passed to showCommentPopup.
            if (this.commentData.getCommentId() == null || !TextUtils.equals(this.commentData.getCommentId(), this.actionListener.encryptedUid)) {
                if (this.actionListener.popupShowing) {
                    this.actionListener.dismissPopups();
                } else {
                    this.actionListener.showCommentPopup(this.position, this.commentData, false);
                }
            } else if (this.actionListener.popupShowing) {
                this.actionListener.dismissPopups();
            } else {
                this.actionListener.showCommentPopup(this.position, this.commentData, true);
            }
        }
    }
}
