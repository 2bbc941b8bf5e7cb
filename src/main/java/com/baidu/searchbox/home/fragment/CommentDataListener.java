/*
 * Receives each page of loaded comments and hands it, with its load state, to a
 * CommentUpdateRunnable on the UI thread.
 */
package com.baidu.searchbox.home.fragment;

import com.baidu.searchbox.sociality.bdcomment.bdcommentview.CommentListView;
import com.baidu.searchbox.sociality.bdcomment.data.CommentPage;

public class CommentDataListener implements CommentListView.DataLoadListener {
    public final NewsDetailFragment fragment;

    public CommentDataListener(NewsDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override // com.baidu.searchbox.sociality.bdcomment.bdcommentview.CommentListView.DataLoadListener
    public void onCommentsLoaded(int state, CommentPage commentData) {
        // The load callback may arrive off the main thread, and the runnable touches views, so it
        // is posted through the activity; the state travels as the runnable's position field.
        this.fragment.mContext.runOnUiThread(new CommentUpdateRunnable(this, state, commentData));
    }
}
