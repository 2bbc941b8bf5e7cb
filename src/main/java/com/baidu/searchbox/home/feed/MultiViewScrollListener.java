/*
 * Tracks when the comment list scrolls into view by watching the multi-view layout offset cross
 * 10. On entry it starts the comment performance flow, reports the list as shown and starts
 * timing. On exit it uploads performance data and stops timing. The activity's lastOffset holds
 * the previous offset, so each crossing fires only once.
 */
package com.baidu.searchbox.home.feed;

import com.baidu.searchbox.feature.CommentMonitor;
import com.baidu.searchbox.sociality.bdcomment.dynamic.CommentDynamicConfig;
import com.baidu.searchbox.sociality.bdcomment.mutilview.MultiViewLayout;

public class MultiViewScrollListener implements MultiViewLayout.OnScrollListener {
    public final FeedDetailActivity activity;

    public MultiViewScrollListener(FeedDetailActivity activity) {
        this.activity = activity;
    }

    @Override // com.baidu.searchbox.sociality.bdcomment.mutilview.MultiViewLayout.OnScrollListener
    public void onScroll(int offset) {
        // With no comment list, lastOffset is left unchanged as well.
        if (this.activity.commentListView != null) {
            // Moving from 4 to 25 counts as showing the comments. Moving from 25 to 40 does
            // nothing.
            if (this.activity.lastOffset <= 10 && offset > 10) {
                this.activity.commentListView.startPerformanceFlow();
                this.activity.commentListView.onShown();
                this.activity.commentListView.uploadCommentNum(0);
                this.activity.commentListView.setShowed(true);
                // The hint animation plays at most once per activity, because of
                // isCommentInputShowed, and only when the dynamic config allows a comment box for
                // this nid and topic.
                if (!this.activity.isCommentInputShowed && this.activity.getToolBar() != null && CommentDynamicConfig.shouldShowCommentBox("feednews", this.activity.mContextNid, this.activity.mTopicId)) {
                    this.activity.getToolBar().playCommentHintAnimation();
                    this.activity.isCommentInputShowed = true;
                }
                CommentMonitor.getInstance(this.activity).startTiming(System.currentTimeMillis());
            } else if (this.activity.lastOffset > 10 && offset <= 10) {
                this.activity.commentListView.uploadPerformance();
                this.activity.commentListView.setShowed(false);
                CommentMonitor.getInstance(this.activity).stopTiming();
            }
            // Updated on every call, so the next call compares against this offset.
            this.activity.lastOffset = offset;
        }
    }
}
