/*
 * Handles a tap on a comment's "more" control by building a new detail window on the owning list
 * adapter, setting it up from the adapter's shared fields and the clicked comment, and showing it
 * anchored to the tapped text view. The adapter is the shared state: this listener writes the new
 * window and the showing flag back into its fields, so later adapter code works with the latest
 * window. Taps that the adapter's fast-click check flags are dropped.
 */
package com.baidu.searchbox.sociality.bdcomment.bdcommentview;

import android.view.View;
import android.widget.TextView;

import com.baidu.searchbox.home.feed.videodetail.LoopScrollHelper;
import com.baidu.searchbox.home.feed.videodetail.VideoDetailNaActivity;
import com.baidu.searchbox.sociality.bdcomment.BDCommentDetailWindow;
import com.baidu.searchbox.sociality.bdcomment.CommentDialogManager;
import com.baidu.searchbox.sociality.bdcomment.data.Comment;
import com.baidu.titan.runtime.Interceptable;

public class ChildMoreClickListener implements View.OnClickListener {
    public static Interceptable $ic;
    public final CommentListAdapter actionListener;
    public final int position;
    public final Comment commentData;
    public final TextView anchorView;

    /**
     * Stores the adapter, row position, comment and anchor at construction, so the click uses
     * these fixed values and does not look the row up again.
     */
    public ChildMoreClickListener(CommentListAdapter commentListAdapter, int position, Comment comment, TextView anchorView) {
        this.actionListener = commentListAdapter;
        this.position = position;
        this.commentData = comment;
        this.anchorView = anchorView;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        Interceptable interceptable = $ic;
        // When the static hook is set and returns non-null, the hook handles the click and this
        // body is skipped.
        if (interceptable == null || interceptable.invokeL(46789, this, v) == null) {
            if (!CommentListAdapter.isFastClick()) {
                // Each accepted click replaces any earlier window on the adapter, and the saved
                // draft is cleared before the new window opens.
                this.actionListener.detailWindow = new BDCommentDetailWindow(this.actionListener.mContext);
                CommentDialogManager.clearDraft(this.actionListener.mContext);
                // The height comes from the current loop-scroll delegate's visible area. With no
                // delegate it is 0, and the window keeps its own default height.
                int height = LoopScrollHelper.getCurrentDelegate() != null ? LoopScrollHelper.getCurrentDelegate().getVisibleHeight() : 0;
                if (height != 0) {
                    this.actionListener.detailWindow.setHeight(height);
                }
                if (this.actionListener.textSize != 0) {
                    this.actionListener.detailWindow.setContentTextSize(this.actionListener.textSize, false);
                }
                this.actionListener.addDetailListener(this.position, this.actionListener.detailWindow);
                this.actionListener.detailWindow.setTopicIds(this.commentData.getTopicId(), this.commentData.getReplyId());
                // The adapter's context is cast to VideoDetailNaActivity, so the listener needs
                // that activity as context; any other context throws ClassCastException here.
                this.actionListener.detailWindow.setShareInfo(((VideoDetailNaActivity) this.actionListener.mContext).getShareTitle(), ((VideoDetailNaActivity) this.actionListener.mContext).getShareIconUrl());
                this.actionListener.detailWindow.setPlaceholder(this.actionListener.topicSlog);
                this.actionListener.detailWindow.setLogId(this.actionListener.logId);
                this.actionListener.detailWindow.setNid(this.actionListener.mNid);
                // All setup has to happen before showAt. The detailShowing flag is set only after
                // the window is shown.
                this.actionListener.detailWindow.showAt(this.anchorView, this.actionListener.mSource);
                this.actionListener.detailShowing = true;
                this.actionListener.logClick("comment_area_clk", "");
            }
        }
    }
}
