/*
 * Keeps the fragment's multi-view layout in step with the comment list's refresh and visibility
 * callbacks.
 */
package com.baidu.searchbox.home.fragment;

import com.baidu.searchbox.sociality.bdcomment.bdcommentview.CommentListView;

public class CommentListListener implements CommentListView.CommentStateCallback {
    public final NewsDetailFragment fragment;

    public CommentListListener(NewsDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override // com.baidu.searchbox.sociality.bdcomment.bdcommentview.CommentListView.CommentStateCallback
    public void onRefresh() {
        this.fragment.multiViewLayout.refreshLayout();
    }

    @Override // com.baidu.searchbox.sociality.bdcomment.bdcommentview.CommentListView.CommentStateCallback
    public void onVisibilityChanged(boolean visibility) {
        if (visibility) {
            // The header count is checked so the status view is added at most once; adding it
            // again would stack duplicate headers.
            if (this.fragment.commentListView.getHeaderViewsCount() == 0) {
                this.fragment.commentListView.addHeaderView(this.fragment.commentStatusView);
            }
            this.fragment.commentStatusView.hideLoading();
            this.fragment.commentStatusView.updateContentState();
            // Called right after the status view is shown, in the same order the empty-result path
            // in CommentUpdateRunnable uses.
            this.fragment.commentListView.cleanupOnDestroy();
        }
        // Runs for both true and false, so hiding the list also re-measures the layout.
        this.fragment.multiViewLayout.refreshLayout();
    }
}
