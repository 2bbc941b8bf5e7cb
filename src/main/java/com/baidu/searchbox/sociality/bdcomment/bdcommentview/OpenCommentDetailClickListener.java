/*
 * Opens a comment detail window anchored to a comment's whole row view when the row is tapped.
 * Each accepted click builds a new window and stores it in the adapter's detailWindow. It then
 * clears any saved draft and copies height, text size, ids, share info, placeholder, log id and
 * nid into the window. Finally it registers the adapter's detail listener for this row, shows the
 * window and sets detailShowing.
 */
package com.baidu.searchbox.sociality.bdcomment.bdcommentview;

import android.view.View;

import com.baidu.searchbox.home.feed.videodetail.LoopScrollHelper;
import com.baidu.searchbox.home.feed.videodetail.VideoDetailNaActivity;
import com.baidu.searchbox.sociality.bdcomment.BDCommentDetailWindow;
import com.baidu.searchbox.sociality.bdcomment.CommentDialogManager;
import com.baidu.searchbox.sociality.bdcomment.data.Comment;
import com.baidu.titan.runtime.Interceptable;

public class OpenCommentDetailClickListener implements View.OnClickListener {
    public static Interceptable $ic;
    public final Comment comment;
    public final CommentListAdapter.CommentViewHolder holder;
    public final int position;
    public final CommentListAdapter view;

    public OpenCommentDetailClickListener(CommentListAdapter commentListAdapter, int i, Comment comment2, CommentListAdapter.CommentViewHolder commentViewHolder) {
        this.view = commentListAdapter;
        this.position = i;
        this.comment = comment2;
        this.holder = commentViewHolder;
    }

    @Override
    public void onClick(View view2) {
        Interceptable interceptable = $ic;
        // The body runs only when the static hook is unset or its call returns null; a non-null
        // result replaces the normal click handling.
        if (interceptable == null || interceptable.invokeL(46863, this, view2) == null) {
            // Taps that isFastClick reports as too quick are dropped, so a burst of taps opens one
            // window.
            if (!CommentListAdapter.isFastClick()) {
                this.view.detailWindow = new BDCommentDetailWindow(this.view.mContext);
                CommentDialogManager.clearDraft(this.view.mContext);
                // With no current scroll delegate the height is 0 and is not applied, so the
                // window keeps its own height; a textSize of 0 is skipped the same way.
                int windowHeight = LoopScrollHelper.getCurrentDelegate() != null ? LoopScrollHelper.getCurrentDelegate().getVisibleHeight() : 0;
                if (windowHeight != 0) {
                    this.view.detailWindow.setHeight(windowHeight);
                }
                if (this.view.textSize != 0) {
                    this.view.detailWindow.setContentTextSize(this.view.textSize, false);
                }
                // The listener is tied to this row's position and is registered before the window
                // is shown.
                this.view.addDetailListener(this.position, this.view.detailWindow);
                this.view.detailWindow.setTopicIds(this.comment.getTopicId(), this.comment.getReplyId());
                // mContext must be a VideoDetailNaActivity; any other context throws
                // ClassCastException on these casts.
                this.view.detailWindow.setShareInfo(((VideoDetailNaActivity) this.view.mContext).getShareTitle(), ((VideoDetailNaActivity) this.view.mContext).getShareIconUrl());
                this.view.detailWindow.setPlaceholder(this.view.topicSlog);
                this.view.detailWindow.setLogId(this.view.logId);
                this.view.detailWindow.setNid(this.view.mNid);
                // The anchor is the holder's itemView, unlike CommentAreaClickListener, which
                // anchors to the comment's text view.
                this.view.detailWindow.showAt(this.holder.itemView, this.view.mSource);
                this.view.detailShowing = true;
                this.view.logClick("comment_area_clk", "");
            }
        }
    }
}
