/*
 * Reacts to comment list state callbacks so that the multi-view layout stays current; both refresh
 * and visibility changes end with refreshLayout().
 */
package com.baidu.searchbox.home.feed;

import com.baidu.searchbox.sociality.bdcomment.bdcommentview.CommentListView;

public class FeedCommentLoadListener implements CommentListView.CommentStateCallback {
    public final FeedDetailActivity activity;

    public FeedCommentLoadListener(FeedDetailActivity activity) {
        this.activity = activity;
    }

    @Override // com.baidu.searchbox.sociality.bdcomment.bdcommentview.CommentListView.CommentStateCallback
    public void onRefresh() {
        this.activity.multiViewLayout.refreshLayout();
    }

    @Override // com.baidu.searchbox.sociality.bdcomment.bdcommentview.CommentListView.CommentStateCallback
    public void onVisibilityChanged(boolean visible) {
        // On becoming visible, the status view is put back as the list header (added only once,
        // guarded by the header count) and its content state updated, mirroring the empty
        // first-page path of CommentDataUpdateRunnable.
        if (visible) {
            if (this.activity.commentListView.getHeaderViewsCount() == 0) {
                this.activity.commentListView.addHeaderView(this.activity.commentStatusView);
            }
            this.activity.commentStatusView.hideLoading();
            this.activity.commentStatusView.updateContentState();
            this.activity.commentListView.cleanupOnDestroy();
        }
        // Runs on hide as well as on show.
        this.activity.multiViewLayout.refreshLayout();
    }
}
