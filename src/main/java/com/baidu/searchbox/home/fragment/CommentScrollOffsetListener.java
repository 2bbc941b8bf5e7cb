/*
 * Reacts to scroll offsets reported by a MultiViewLayout by switching the fragment's comment list
 * between shown and hidden states and starting or stopping comment timing. The previous offset is
 * kept on the fragment, not in this listener. Each call compares the new offset against the value
 * the previous call stored there.
 */
package com.baidu.searchbox.home.fragment;

import com.baidu.searchbox.feature.CommentMonitor;
import com.baidu.searchbox.sociality.bdcomment.dynamic.CommentDynamicConfig;
import com.baidu.searchbox.sociality.bdcomment.mutilview.MultiViewLayout;

public class CommentScrollOffsetListener implements MultiViewLayout.OnScrollListener {
    public final NewsDetailFragment fragment;

    public CommentScrollOffsetListener(NewsDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override // com.baidu.searchbox.sociality.bdcomment.mutilview.MultiViewLayout.OnScrollListener
    public void onScroll(int offset) {
        // With no comment list view, lastOffset is not updated either, so the next crossing is
        // measured from the last offset seen while the list existed.
        if (this.fragment.commentListView != null) {
            // Acts only on crossing 10. For example, 5 to 11 starts tracking and timing, and 11 to
            // 9 uploads and stops them. Rising to exactly 10 triggers neither; falling to 10 stops them.
            if (this.fragment.lastOffset <= 10 && offset > 10) {
                this.fragment.commentListView.startPerformanceFlow();
                this.fragment.commentListView.onShown();
                this.fragment.commentListView.uploadCommentNum(0);
                this.fragment.commentListView.setShowed(true);
                // The hint animation plays at most once through this listener, because
                // isCommentInputShowed is set to true here and nothing in this class resets it.
                if (!this.fragment.isCommentInputShowed && this.fragment.getToolBar() != null && CommentDynamicConfig.shouldShowCommentBox("feednews", this.fragment.mContextNid, this.fragment.mTopicId)) {
                    this.fragment.getToolBar().playCommentHintAnimation();
                    this.fragment.isCommentInputShowed = true;
                }
                CommentMonitor.getInstance(this.fragment.mContext).startTiming(System.currentTimeMillis());
            } else if (this.fragment.lastOffset > 10 && offset <= 10) {
                this.fragment.commentListView.uploadPerformance();
                this.fragment.commentListView.setShowed(false);
                CommentMonitor.getInstance(this.fragment.mContext).stopTiming();
            }
            this.fragment.lastOffset = offset;
        }
    }
}
