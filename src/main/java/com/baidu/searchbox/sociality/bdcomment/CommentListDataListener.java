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
        if (interceptable == null || interceptable.invokeIL(47301, this, loadState, commentData) == null) {
            if (CommonNACommentListActivity.getCommentListView(activity) != null) {
                if (commentData != null) {
                    CommonNACommentListActivity.getCommentListView(activity).uploadCommentNum(commentData.getTotalCount());
                    CommonNACommentListActivity.getCommentListView(activity).setTotalCommentCount(commentData.getTotalCount());
                }
                CommonNACommentListActivity.getCommentStatusView(activity).hideLoading();
                if (loadState == 0) {
                    CommonNACommentListActivity.getCommentListView(activity).uploadShowLog();
                    if (commentData != null && commentData.getCommentList() != null && commentData.getCommentList().size() > 0) {
                        CommonNACommentListActivity.getCommentListView(activity).setVisibility(View.VISIBLE);
                        CommonNACommentListActivity.getCommentStatusView(activity).setVisibility(View.GONE);
                    } else {
                        CommonNACommentListActivity.getCommentListView(activity).setVisibility(View.GONE);
                        CommonNACommentListActivity.getCommentStatusView(activity).setVisibility(View.VISIBLE);
                        if (commentData != null) {
                            CommonNACommentListActivity.getCommentStatusView(activity).setFavTagFlag(commentData.isFinished());
                            CommonNACommentListActivity.getCommentStatusView(activity).setFavTagModel(commentData.getTopicList());
                        }
                        CommonNACommentListActivity.getCommentStatusView(activity).showEmptyView();
                    }
                } else {
                    CommonNACommentListActivity.getCommentListView(activity).setVisibility(View.GONE);
                    CommonNACommentListActivity.getCommentStatusView(activity).setVisibility(View.VISIBLE);
                    CommonNACommentListActivity.getCommentStatusView(activity).showErrorView();
                }
                if (commentData != null && commentData.getAttachment() != null) {
                    if (!TextUtils.isEmpty(commentData.getAttachment().toolbarText)) {
                        CommonNACommentListActivity.getToolBarOne(activity).setHintText(commentData.getAttachment().toolbarText);
                        CommonNACommentListActivity.getToolBarTwo(activity).setHint(new SpannableString(commentData.getAttachment().toolbarText));
                    }
                    if (!TextUtils.isEmpty(commentData.getAttachment().emptyHint)) {
                        if (CommonNACommentListActivity.getCommentStatusView(activity) != null) {
                            CommonNACommentListActivity.getCommentStatusView(activity)
                                    .setEmptyHint(commentData.getAttachment().emptyHint);
                        }
                    }
                }

                if (CommonNACommentListActivity.getToolBarThree(activity) != null &&
                        CommentDynamicConfig.shouldShowCommentBox("atlas",
                                CommonNACommentListActivity.getNid(activity), CommonNACommentListActivity.getTopicId(activity))) {
                    CommonNACommentListActivity.getToolBarFour(activity).showCommentBox();
                }
            }
        }
    }

}
