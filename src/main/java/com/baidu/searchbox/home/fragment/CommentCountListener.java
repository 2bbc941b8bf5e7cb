/*
 * Mirrors the comment list's total count into the fragment's stored count and the toolbar's
 * comment badge, but only once the web content has loaded.
 */
package com.baidu.searchbox.home.fragment;

import com.baidu.searchbox.sociality.bdcomment.bdcommentview.CommentListView;

public class CommentCountListener implements CommentListView.TotalCountListener {
    public final NewsDetailFragment fragment;

    public CommentCountListener(NewsDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override // com.baidu.searchbox.sociality.bdcomment.bdcommentview.CommentListView.TotalCountListener
    public void onTotalCountChanged(int count) {
        // Counts reported before the page has loaded are dropped, not queued, so the badge waits
        // for the next count change.
        if (this.fragment.isWebLoaded()) {
            this.fragment.mTotalCount = count;
            // Zero or a negative count clears the badge instead of showing "0".
            this.fragment.mToolBar.setCommentsTip(count > 0 ? String.valueOf(count) : null);
        }
    }
}
