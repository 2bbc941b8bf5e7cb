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
 * Opens a fresh detail window for one comment when its text area is tapped.
 */
public class CommentAreaClickListener implements View.OnClickListener {
    public static Interceptable $ic;
    public final Comment comment;
    public final TextView textView;
    public final CommentListAdapter view;
    public final int position;

    public CommentAreaClickListener(CommentListAdapter commentListAdapter, int i, Comment comment2, TextView textView2) {
        this.view = commentListAdapter;
        this.position = i;
        this.comment = comment2;
        this.textView = textView2;
    }

    @Override
    public void onClick(View view2) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(46839, this, view2) == null) {
            // Taps that isFastClick reports as too quick do nothing.
            if (!CommentListAdapter.isFastClick()) {
                // Every accepted tap creates a new window and stores it on the adapter, replacing
                // the previous one.
                CommentListAdapter.setDetailWindow(this.view, new BDCommentDetailWindow(CommentListAdapter.getContext(this.view)));
                CommentDialogManager.clearDraft(CommentListAdapter.getContext(this.view));
                // The height comes from the current loop-scroll delegate. A value of 0, from no
                // delegate or no height, keeps the window's default.
                int windowHeight = LoopScrollHelper.getCurrentDelegate() != null ? LoopScrollHelper.getCurrentDelegate().getCommentWindowHeight() : 0;
                if (windowHeight != 0) {
                    CommentListAdapter.getDetailWindow(this.view).setHeight(windowHeight);
                }
                // A cached text size of 0 means none is set, so the window keeps its own size.
                if (CommentListAdapter.getCachedTextSize(this.view) != 0) {
                    CommentListAdapter.getDetailWindow(this.view).setContentTextSize(CommentListAdapter.getCachedTextSize(this.view), false);
                }
                CommentListAdapter.bindDetailWindow(this.view, this.position, CommentListAdapter.getDetailWindow(this.view));
                CommentListAdapter.getDetailWindow(this.view).setTopicIds(this.comment.getTopicId(), this.comment.getReplyId());
                // The context is cast to VideoDetailNaActivity; any other context type throws
                // ClassCastException here.
                CommentListAdapter.getDetailWindow(this.view).setShareInfo(((VideoDetailNaActivity) CommentListAdapter.getContext(this.view)).getShareTitle(), ((VideoDetailNaActivity) CommentListAdapter.getContext(this.view)).getShareIconUrl());
                CommentListAdapter.getDetailWindow(this.view).setPlaceholder(CommentListAdapter.getTopicSlog(this.view));
                CommentListAdapter.getDetailWindow(this.view).setLogId(this.view.logId);
                CommentListAdapter.getDetailWindow(this.view).setNid(this.view.mNid);
                // The window is anchored on the tapped text view, and the showing flag is set only
                // after showAt.
                CommentListAdapter.getDetailWindow(this.view).showAt(this.textView, CommentListAdapter.getSource(this.view));
                CommentListAdapter.setDetailShowing(this.view, true);
                CommentListAdapter.logClickStatic(this.view, "comment_area_clk", "");
            }
        }
    }
}
