/*
 * Receives a page of replies requested by LoadMoreListener and appends it to the window's adapter.
 */
package com.baidu.searchbox.sociality.bdcomment;

import com.baidu.searchbox.sociality.bdcomment.data.CommentDetailData;

public class LoadMoreCallback implements ResultCallback<CommentDetailData> {
    public final LoadMoreListener parent;

    public LoadMoreCallback(final LoadMoreListener parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(int status, CommentDetailData result, String error) {
        // A non-zero status only ends the pull-up refresh. The result is not read, so it may be
        // null here.
        if (status != 0) {
            parent.window.refreshListView.onPullUpRefreshComplete();
            return;
        }
        // On a zero status, both the result and its children list must be non-null.
        parent.window.commentAdapter.addComments(result.getChildren(), false, false);
        if (result.isHasMore()) {
            parent.window.refreshListView.setScrollLoadEnabled(false);
        }
        // The pull-up refresh is completed on both paths.
        parent.window.refreshListView.onPullUpRefreshComplete();
    }
}
