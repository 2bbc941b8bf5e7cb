/*
 * Keeps the toolbar's comment tip in step with the comment list's total count, and only after the
 * web page has loaded.
 */
package com.baidu.searchbox.home.feed;

import com.baidu.searchbox.sociality.bdcomment.bdcommentview.CommentListView;

public class CommentCountListener implements CommentListView.TotalCountListener {
    public final FeedDetailActivity activity;

    public CommentCountListener(FeedDetailActivity activity) {
        this.activity = activity;
    }

    @Override // com.baidu.searchbox.sociality.bdcomment.bdcommentview.CommentListView.TotalCountListener
    public void onTotalCountChanged(int count) {
        if (this.activity.isWebLoaded()) {
            // A count of zero or below clears the tip with null rather than showing "0"; a count
            // of 12 shows "12".
            this.activity.mToolBar.setCommentsTip(count > 0 ? String.valueOf(count) : null);
        }
    }
}
