/*
 * Receives each comment page from the comment list and reposts it to the activity's UI thread as a
 * CommentDataUpdateRunnable. This keeps all view changes on the UI thread, whichever thread
 * delivers the callback.
 */
package com.baidu.searchbox.home.feed;

import com.baidu.searchbox.sociality.bdcomment.bdcommentview.CommentListView;
import com.baidu.searchbox.sociality.bdcomment.data.CommentPage;

public class FeedCommentDataListener implements CommentListView.DataLoadListener {
    public final FeedDetailActivity activity;

    public FeedCommentDataListener(FeedDetailActivity activity) {
        this.activity = activity;
    }

    @Override // com.baidu.searchbox.sociality.bdcomment.bdcommentview.CommentListView.DataLoadListener
    public void onCommentsLoaded(int pageIndex, CommentPage commentData) {
        // The page index and page object are handed over unchanged; the runnable chooses between
        // the empty, filled and error states.
        this.activity.runOnUiThread(new CommentDataUpdateRunnable(this, pageIndex, commentData));
    }
}
