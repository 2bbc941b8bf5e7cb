/*
 * Applies one loaded comment page to the fragment's views on the UI thread. A successful non-empty
 * page removes the status header and re-lays out the multi-view layout; an empty page shows the
 * status header in its empty state with favourite tags and an optional hint; any other state, or a
 * null page, shows the error state. Toolbar placeholder and empty hint come from the page
 * attachment when present.
 */
package com.baidu.searchbox.home.fragment;

import android.text.SpannableString;
import android.text.TextUtils;

import com.baidu.searchbox.sociality.bdcomment.data.CommentPage;

public class CommentUpdateRunnable implements Runnable {
    /**
     * Gives access to the fragment whose views are updated.
     */
    public final CommentDataListener listener;
    /**
     * Holds the load state passed by CommentDataListener; 0 is the only value treated as success.
     */
    public final int position;
    public final CommentPage commentData;

    public CommentUpdateRunnable(CommentDataListener listener, int position, CommentPage commentData) {
        this.listener = listener;
        this.position = position;
        this.commentData = commentData;
    }

    @Override // java.lang.Runnable
    public void run() {
        // The status view is created on demand because every branch below may use it.
        if (this.listener.fragment.commentStatusView == null) {
            this.listener.fragment.initCommentStatusView();
        }
        // Success needs both state 0 and a page; state 0 with a null page falls to the error
        // branch.
        if (this.position == 0 && this.commentData != null) {
            // A null list and an empty list are both treated as no comments.
            if (this.commentData.getCommentList() == null || this.commentData.getCommentList().size() == 0) {
                // The header is added only when the list has none, so repeated empty loads do not
                // stack headers.
                if (this.listener.fragment.commentListView.getHeaderViewsCount() == 0) {
                    this.listener.fragment.commentListView.addHeaderView(this.listener.fragment.commentStatusView);
                }
                this.listener.fragment.commentStatusView.hideLoading();
                // The page's finished flag and topic list drive the favourite-tag area of the
                // empty state.
                this.listener.fragment.commentStatusView.setFavTagFlag(this.commentData.isFinished());
                this.listener.fragment.commentStatusView.setFavTagModel(this.commentData.getTopicList());
                this.listener.fragment.commentStatusView.updateContentState();
                this.listener.fragment.commentListView.cleanupOnDestroy();
                // The attachment is optional; without it the toolbar and hint keep their current
                // text.
                if (this.commentData.getAttachment() != null) {
                    // The same placeholder text sets both the draft value and its displayed text,
                    // and empty strings leave the toolbar unchanged.
                    if (!TextUtils.isEmpty(this.commentData.getAttachment().toolbarPlaceholderList)) {
                        this.listener.fragment.mToolBar.setCommentDraft(this.commentData.getAttachment().toolbarPlaceholderList);
                        this.listener.fragment.mToolBar.setCommentDraftText(new SpannableString(this.commentData.getAttachment().toolbarPlaceholderList));
                    }
                    if (!TextUtils.isEmpty(this.commentData.getAttachment().emptyMsg)) {
                        this.listener.fragment.commentStatusView.setEmptyHint(this.commentData.getAttachment().emptyMsg);
                    }
                }
            } else {
                // With comments present the empty-state header is removed, then the layout is
                // re-initialized, invalidated and refreshed, so the multi-view layout re-measures
                // with the real list.
                this.listener.fragment.commentListView.removeHeaderView(this.listener.fragment.commentStatusView);
                this.listener.fragment.multiViewLayout.init();
                this.listener.fragment.multiViewLayout.invalidate();
                this.listener.fragment.multiViewLayout.refreshLayout();
                // The attachment handling matches the empty branch, so a later empty result can
                // still show the hint.
                if (this.commentData.getAttachment() != null) {
                    if (!TextUtils.isEmpty(this.commentData.getAttachment().toolbarPlaceholderList)) {
                        this.listener.fragment.mToolBar.setCommentDraft(this.commentData.getAttachment().toolbarPlaceholderList);
                        this.listener.fragment.mToolBar.setCommentDraftText(new SpannableString(this.commentData.getAttachment().toolbarPlaceholderList));
                    }
                    if (!TextUtils.isEmpty(this.commentData.getAttachment().emptyMsg)) {
                        this.listener.fragment.commentStatusView.setEmptyHint(this.commentData.getAttachment().emptyMsg);
                    }
                }
            }
        } else {
            // Error path: the status header is added if absent and switched from loading to error.
            if (this.listener.fragment.commentListView.getHeaderViewsCount() == 0) {
                this.listener.fragment.commentListView.addHeaderView(this.listener.fragment.commentStatusView);
            }
            this.listener.fragment.commentStatusView.hideLoading();
            this.listener.fragment.commentStatusView.showError();
            this.listener.fragment.commentListView.cleanupOnDestroy();
        }
    }
}
