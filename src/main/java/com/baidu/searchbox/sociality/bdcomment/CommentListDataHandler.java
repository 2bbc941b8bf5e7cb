/*
 * Handles each page-load result for the popup's comment list. It records the total count, ends the
 * loading state, and chooses whether the list or the status view is visible. The count and
 * attachment steps run whenever a page is present, whatever the result code.
 */
package com.baidu.searchbox.sociality.bdcomment;

import android.text.SpannableString;
import android.text.TextUtils;

import android.view.View;
import com.baidu.searchbox.sociality.bdcomment.bdcommentview.CommentListView;
import com.baidu.searchbox.sociality.bdcomment.data.CommentPage;
import com.baidu.titan.runtime.Interceptable;

public class CommentListDataHandler implements CommentListView.DataLoadListener {
    public static Interceptable $ic;
    public final CommentDetailPopup popup;

    public CommentListDataHandler(CommentDetailPopup popup) {
        this.popup = popup;
    }

    @Override // com.baidu.searchbox.sociality.bdcomment.bdcommentview.CommentListView.DataLoadListener
    public void onCommentsLoaded(int resultCode, CommentPage page) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeIL(46206, this, resultCode, page) == null) {
            // Nothing happens if the popup has no list.
            if (CommentDetailPopup.getCommentList(this.popup) != null) {
                if (page != null) {
                    CommentDetailPopup.getCommentList(this.popup).uploadCommentNum(page.getTotalCount());
                    // The count is stored before any visibility change so that dismiss reports it
                    // even when the load failed.
                    CommentDetailPopup.getCommentList(this.popup).setTotalCommentCount(page.getTotalCount());
                }
                CommentDetailPopup.getStatusView(this.popup).hideLoading();
                // Code 0 with, say, 12 comments shows the list. Code 0 with an empty or null list
                // shows the empty state. Any other code shows the error state. The show log is
                // uploaded only for code 0.
                if (resultCode == 0) {
                    CommentDetailPopup.getCommentList(this.popup).uploadShowLog();
                    if (page != null && page.getCommentList() != null && page.getCommentList().size() > 0) {
                        CommentDetailPopup.getCommentList(this.popup).setVisibility(View.VISIBLE);
                        CommentDetailPopup.getStatusView(this.popup).setVisibility(View.GONE);
                    } else {
                        CommentDetailPopup.getCommentList(this.popup).setVisibility(View.GONE);
                        CommentDetailPopup.getStatusView(this.popup).setVisibility(View.VISIBLE);
                        // With a null page only updateContentState runs, and no favourite-tag data
                        // is set.
                        if (page != null) {
                            CommentDetailPopup.getStatusView(this.popup).setFavTagFlag(page.isFinished());
                            CommentDetailPopup.getStatusView(this.popup).setFavTagModel(page.getTopicList());
                        }
                        CommentDetailPopup.getStatusView(this.popup).updateContentState();
                    }
                } else {
                    CommentDetailPopup.getCommentList(this.popup).setVisibility(View.GONE);
                    CommentDetailPopup.getStatusView(this.popup).setVisibility(View.VISIBLE);
                    CommentDetailPopup.getStatusView(this.popup).showError();
                }
                // These placeholder and empty-message values apply on success and failure alike,
                // as long as the page carries an attachment.
                if (page != null && page.getAttachment() != null) {
                    // The toolbar draft and its displayed text are both set from the same
                    // placeholder string, and only when it is non-empty.
                    if (!TextUtils.isEmpty(page.getAttachment().toolbarPlaceholderList)) {
                        CommentDetailPopup.getToolBar(this.popup).setCommentDraft(page.getAttachment().toolbarPlaceholderList);
                        CommentDetailPopup.getToolBar(this.popup).setCommentDraftText(new SpannableString(page.getAttachment().toolbarPlaceholderList));
                    }
                    if (!TextUtils.isEmpty(page.getAttachment().emptyMsg) && CommentDetailPopup.getStatusView(this.popup) != null) {
                        CommentDetailPopup.getStatusView(this.popup).setEmptyHint(page.getAttachment().emptyMsg);
                    }
                }
            }
        }
    }
}
