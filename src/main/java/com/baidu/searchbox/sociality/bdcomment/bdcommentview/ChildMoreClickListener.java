package com.baidu.searchbox.sociality.bdcomment.bdcommentview;

import android.view.View;
import android.widget.TextView;

import com.baidu.searchbox.home.feed.videodetail.LoopScrollHelper;
import com.baidu.searchbox.home.feed.videodetail.VideoDetailNaActivity;
import com.baidu.searchbox.sociality.bdcomment.BDCommentDetailWindow;
import com.baidu.searchbox.sociality.bdcomment.CommentDialogManager;
import com.baidu.searchbox.sociality.bdcomment.data.Comment;
import com.baidu.titan.runtime.Interceptable;

/**
 * Opens a detail window for a comment's replies, anchored to the given text view.
 */
public class ChildMoreClickListener implements View.OnClickListener {
    public static Interceptable $ic;
    public final CommentListAdapter actionListener;
    public final int position;
    public final Comment commentData;
    public final TextView anchorView;

    public ChildMoreClickListener(CommentListAdapter commentListAdapter, int position, Comment comment, TextView anchorView) {
        this.actionListener = commentListAdapter;
        this.position = position;
        this.commentData = comment;
        this.anchorView = anchorView;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(46789, this, v) == null) {
            // Fast repeated taps are dropped, so only one window opens per burst.
            if (!CommentListAdapter.isFastClick()) {
                // A new window replaces the adapter's previous one on every accepted tap. All
                // settings below apply to this new instance.
                CommentListAdapter.setDetailWindow(this.actionListener, new BDCommentDetailWindow(CommentListAdapter.getContext(this.actionListener)));
                CommentDialogManager.clearDraft(CommentListAdapter.getContext(this.actionListener));
                // 0 means no delegate or no panel height. In that case the window keeps its own
                // height.
                int height = LoopScrollHelper.getCurrentDelegate() != null ? LoopScrollHelper.getCurrentDelegate().getCommentPanelHeight() : 0;
                if (height != 0) {
                    CommentListAdapter.getDetailWindow(this.actionListener).setHeight(height);
                }
                // 0 means no cached size, and the window's default is kept.
                if (CommentListAdapter.getCachedTextSize(this.actionListener) != 0) {
                    CommentListAdapter.getDetailWindow(this.actionListener).setContentTextSize(CommentListAdapter.getCachedTextSize(this.actionListener), false);
                }
                CommentListAdapter.bindDetailWindow(this.actionListener, this.position, CommentListAdapter.getDetailWindow(this.actionListener));
                CommentListAdapter.getDetailWindow(this.actionListener).setTopicIds(this.commentData.getTopicId(), this.commentData.getReplyId());
                // The adapter's context must be a VideoDetailNaActivity. Any other context throws
                // ClassCastException here.
                CommentListAdapter.getDetailWindow(this.actionListener).setShareInfo(((VideoDetailNaActivity) CommentListAdapter.getContext(this.actionListener)).getShareTitle(), ((VideoDetailNaActivity) CommentListAdapter.getContext(this.actionListener)).getShareIconUrl());
                CommentListAdapter.getDetailWindow(this.actionListener).setPlaceholder(CommentListAdapter.getTopicSlog(this.actionListener));
                CommentListAdapter.getDetailWindow(this.actionListener).setLogId(this.actionListener.logId);
                CommentListAdapter.getDetailWindow(this.actionListener).setNid(this.actionListener.mNid);
                // Shown only after all settings are applied. The adapter is marked as showing a
                // detail window and the click is logged.
                CommentListAdapter.getDetailWindow(this.actionListener).showAt(this.anchorView, CommentListAdapter.getSource(this.actionListener));
                CommentListAdapter.setDetailShowing(this.actionListener, true);
                CommentListAdapter.logClickStatic(this.actionListener, "comment_area_clk", "");
            }
        }
    }
}
