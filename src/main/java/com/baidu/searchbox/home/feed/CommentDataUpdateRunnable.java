/*
 * Posted to the UI thread by FeedCommentDataListener, this applies one loaded comment page to the
 * activity's comment views. It creates the status view if needed and then takes one of three
 * paths. A first page with no comments shows the status view as a list header with empty-state
 * content. A first page with comments removes that header and re-lays out the multi-view layout. A
 * null page, or any other page index, shows the error state. In both first-page paths, the page's
 * attachment can set the toolbar draft and the empty hint.
 */
package com.baidu.searchbox.home.feed;

import android.text.SpannableString;
import android.text.TextUtils;

import com.baidu.searchbox.sociality.bdcomment.data.CommentPage;

public class CommentDataUpdateRunnable implements Runnable {
    public final CommentPage commentData;
    public final int pageIndex;
    public final FeedCommentDataListener owner;

    public CommentDataUpdateRunnable(FeedCommentDataListener o, int pageIndex, CommentPage commentData) {
        this.owner = o;
        this.pageIndex = pageIndex;
        this.commentData = commentData;
    }

    @Override // java.lang.Runnable
    public void run() {
        // Every branch below uses the status view, so it must exist before any of them runs.
        if (this.owner.activity.commentStatusView == null) {
            this.owner.activity.initCommentStatusView();
        }
        // Only page 0 with data reaches the success paths; a null page, or a non-zero page index
        // even with data, falls through to the error branch.
        if (this.pageIndex == 0 && this.commentData != null) {
            // A null comment list is treated the same as an empty one.
            if (this.commentData.getCommentList() == null || this.commentData.getCommentList().size() == 0) {
                // The header count check keeps repeated empty loads from adding the status view a
                // second time.
                if (this.owner.activity.commentListView.getHeaderViewsCount() == 0) {
                    this.owner.activity.commentListView.addHeaderView(this.owner.activity.commentStatusView);
                }
                this.owner.activity.commentStatusView.hideLoading();
                this.owner.activity.commentStatusView.setFavTagFlag(this.commentData.isFinished());
                this.owner.activity.commentStatusView.setFavTagModel(this.commentData.getTopicList());
                this.owner.activity.commentStatusView.updateContentState();
                this.owner.activity.commentListView.cleanupOnDestroy();
                if (this.commentData.getAttachment() != null) {
                    // Placeholder text is pushed both as the draft and as spannable draft text; a
                    // null or empty placeholder leaves the toolbar as it was.
                    if (!TextUtils.isEmpty(this.commentData.getAttachment().toolbarPlaceholderList)) {
                        this.owner.activity.mToolBar.setCommentDraft(this.commentData.getAttachment().toolbarPlaceholderList);
                        this.owner.activity.mToolBar.setCommentDraftText(new SpannableString(this.commentData.getAttachment().toolbarPlaceholderList));
                    }
                    if (!TextUtils.isEmpty(this.commentData.getAttachment().emptyMsg)) {
                        this.owner.activity.commentStatusView.setEmptyHint(this.commentData.getAttachment().emptyMsg);
                    }
                }
            } else {
                // With comments present, the header is removed and the layout is re-initialised,
                // invalidated and refreshed in that order, the same sequence CommentReplyCallback
                // uses after a reply.
                this.owner.activity.commentListView.removeHeaderView(this.owner.activity.commentStatusView);
                this.owner.activity.multiViewLayout.init();
                this.owner.activity.multiViewLayout.invalidate();
                this.owner.activity.multiViewLayout.refreshLayout();
                if (this.commentData.getAttachment() != null) {
                    if (!TextUtils.isEmpty(this.commentData.getAttachment().toolbarPlaceholderList)) {
                        this.owner.activity.mToolBar.setCommentDraft(this.commentData.getAttachment().toolbarPlaceholderList);
                        this.owner.activity.mToolBar.setCommentDraftText(new SpannableString(this.commentData.getAttachment().toolbarPlaceholderList));
                    }
                    if (!TextUtils.isEmpty(this.commentData.getAttachment().emptyMsg)) {
                        this.owner.activity.commentStatusView.setEmptyHint(this.commentData.getAttachment().emptyMsg);
                    }
                }
            }
        } else {
            // Error path: uses the same header guard as the empty case, but the status view shows
            // its error state instead of content.
            if (this.owner.activity.commentListView.getHeaderViewsCount() == 0) {
                this.owner.activity.commentListView.addHeaderView(this.owner.activity.commentStatusView);
            }
            this.owner.activity.commentStatusView.hideLoading();
            this.owner.activity.commentStatusView.showError();
            this.owner.activity.commentListView.cleanupOnDestroy();
        }
    }
}
