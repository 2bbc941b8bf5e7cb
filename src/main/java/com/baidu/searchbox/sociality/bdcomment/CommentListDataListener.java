/*
 * Applies the result of a comment page load to the native comment list activity. Totals go to the
 * list view first and the loading indicator is hidden. Then the load state and the page's list
 * decide whether the list or the status panel is shown. After that, attachment texts are pushed
 * into the toolbar and the status panel, and the comment box hint may be animated.
 */
package com.baidu.searchbox.sociality.bdcomment;

import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;

import com.baidu.searchbox.sociality.bdcomment.bdcommentview.CommentListView;
import com.baidu.searchbox.sociality.bdcomment.data.CommentPage;
import com.baidu.searchbox.sociality.bdcomment.dynamic.CommentDynamicConfig;
import com.baidu.titan.runtime.Interceptable;

public class CommentListDataListener implements CommentListView.DataLoadListener {
    // Titan hotfix hook; a non-null result replaces the method body
    public static Interceptable $ic;

    public final CommonNACommentListActivity activity;

    public CommentListDataListener(CommonNACommentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCommentsLoaded(int loadState, CommentPage commentData) {
        Interceptable interceptable = $ic;
        // The body runs only when no hook is installed or the hook returns null.
        if (interceptable == null || interceptable.invokeIL(47301, this, loadState, commentData) == null) {
            // Until the list view exists nothing happens at all, so the loading indicator is not
            // hidden either.
            if (activity.commentListView != null) {
                // A null page skips the count update but still reaches the branches below: on
                // success it takes the empty path.
                if (commentData != null) {
                    activity.commentListView.uploadCommentNum(commentData.getTotalCount());
                    activity.commentListView.setTotalCommentCount(commentData.getTotalCount());
                }
                activity.commentStatusView.hideLoading();
                // Only state 0 is a successful load; any other value shows the error panel
                // whatever the page holds.
                if (loadState == 0) {
                    activity.commentListView.uploadShowLog();
                    // For example, a page holding 3 comments shows the list and hides the panel,
                    // while a null or empty list shows the status panel instead.
                    if (commentData != null && commentData.getCommentList() != null && commentData.getCommentList().size() > 0) {
                        activity.commentListView.setVisibility(View.VISIBLE);
                        activity.commentStatusView.setVisibility(View.GONE);
                    } else {
                        activity.commentListView.setVisibility(View.GONE);
                        activity.commentStatusView.setVisibility(View.VISIBLE);
                        if (commentData != null) {
                            // The tag flag and tag model come only from a non-null page, but
                            // updateContentState runs in both cases.
                            activity.commentStatusView.setFavTagFlag(commentData.isFinished());
                            activity.commentStatusView.setFavTagModel(commentData.getTopicList());
                        }
                        activity.commentStatusView.updateContentState();
                    }
                } else {
                    activity.commentListView.setVisibility(View.GONE);
                    activity.commentStatusView.setVisibility(View.VISIBLE);
                    activity.commentStatusView.showError();
                }
                // Runs for failed loads too, so an error response that carries an attachment still
                // updates the placeholder and the empty hint.
                if (commentData != null && commentData.getAttachment() != null) {
                    if (!TextUtils.isEmpty(commentData.getAttachment().toolbarPlaceholderList)) {
                        // The same placeholder text is stored as the draft and also shown as the
                        // draft text.
                        activity.mToolBar.setCommentDraft(commentData.getAttachment().toolbarPlaceholderList);
                        activity.mToolBar.setCommentDraftText(new SpannableString(commentData.getAttachment().toolbarPlaceholderList));
                    }
                    if (!TextUtils.isEmpty(commentData.getAttachment().emptyMsg)) {
                        if (activity.commentStatusView != null) {
                            activity.commentStatusView
                                    .setEmptyHint(commentData.getAttachment().emptyMsg);
                        }
                    }
                }

                // Checked after every load, success or not, using the "atlas" key and the
                // activity's nid and topic id.
                if (activity.mToolBar != null &&
                        CommentDynamicConfig.shouldShowCommentBox("atlas",
                                activity.mNid, activity.mTopicId)) {
                    activity.mToolBar.playCommentHintAnimation();
                }
            }
        }
    }

}
