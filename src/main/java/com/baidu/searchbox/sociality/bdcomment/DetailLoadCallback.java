/*
 * Applies a comment-detail load result to the detail window by writing straight into the window's
 * shared fields. On success with a parent comment, it builds the parent as the first list header,
 * sets the like icon and toggles the more-comments footer. It then adds the reply-all header and
 * either fills the replies or schedules a publish prompt. On failure, it swaps the list for the
 * error view, set up as a back-and-dismiss screen. It sets the commentData that the document's
 * click listeners read afterwards.
 */
package com.baidu.searchbox.sociality.bdcomment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.searchbox.R;
import com.baidu.searchbox.sociality.bdcomment.data.CommentDetailData;

public class DetailLoadCallback implements ResultCallback<CommentDetailData> {
    public final BDCommentDetailWindow window;

    public DetailLoadCallback(final BDCommentDetailWindow window) {
        this.window = window;
    }

    @Override
    public void onResult(int status, CommentDetailData result, String error) {
        // A non-zero status or a null result counts as failure, and the loading view is dismissed
        // in both cases.
        boolean hasException = status != 0 || result == null;
        window.mLoadingView.dismiss();
        if (!hasException) {
            window.errorView.setVisibility(View.GONE);
            window.refreshListView.setVisibility(View.VISIBLE);
            // A successful result with no parent comment leaves the list visible but adds no
            // headers or replies.
            if (result.getParent() != null) {
                window.commentData = result.getParent();
                window.innerLayout = (RelativeLayout) View.inflate(window.mContext,
                        R.layout.bdcomment_detail_list_item, null);
                window.innerLayout.setBackgroundColor(window.mContext.getResources().getColor(R.color.bdcomment_detail_main_bg_color));
                window.bindCommentItem(window.innerLayout, window.commentData, null);
                // setPadding takes raw pixels, so these offsets do not scale with screen density.
                window.innerLayout.setPadding(45, 21, 45, 0);
                window.listView.setTag((TextView) window.innerLayout.findViewById(R.id.bdcomment_item_content));
                window.listView.addHeaderView(window.innerLayout);

                // Only an extra-info value of exactly "1" switches to the like selector drawable;
                // any other value, null included, keeps the current icon.
                if ("1".equals(window.commentData.getExtraInfo())) {
                    window.likeButton.setImageDrawable(window.mContext.getResources()
                            .getDrawable(R.drawable.comment_detail_toolbar_like_selector));
                }

                // canDismiss works as a one-shot flag: the comment count is logged on the first
                // successful load and then cleared, so later loads skip it.
                if (window.canDismiss) {
                    CommentStatistics.logCommentNumEvent("comment_detail", window.source, "comment_num", window.topicId, String.valueOf(window.commentData.getPosition()), 0, window.logId, window.mNid);
                    window.canDismiss = false;
                }
                // A footer count of 1 is taken to mean footerView is not yet attached. For
                // example, position 5 with one footer adds it, and position 2 with two footers
                // removes it. Positions 3 and below never add it.
                if (window.commentData.getPosition() >= 4) {
                    //1、当一进来就有评论>3条时，要加入“查看更多评论”
                    if (window.listView.getFooterViewsCount() == 1) {
                        window.listView.addFooterView(window.footerView);
                    }
                } else {
                    if (window.listView.getFooterViewsCount() > 1) {
                        window.listView.removeFooterView(window.footerView);
                    }
                }

                window.toolbarContainer =
                        (LinearLayout)
                                View.inflate(window.mContext, R.layout.comment_detail_reply_all, null);
                window.toolbarContainer.setBackgroundColor(window.mContext.getResources().getColor(R.color.bdcomment_detail_main_bg_color));

                window.emptyLayout = window.toolbarContainer.findViewById(R.id.bdcomment_reply_all_devider);
                window.emptyLayout.setBackgroundColor(window
                        .mContext
                        .getResources()
                        .getColor(R.color.bdcomment_detail_rank_devider_color));

                window.emptyTextView = (TextView) window.toolbarContainer.findViewById(R.id.comment_detail_reply_all_id);
                window.emptyTextView.setTextColor(window
                        .mContext
                        .getResources()
                        .getColor(R.color.black));

                // ListView headers show in the order they are added, so this reply-all bar sits
                // below the parent comment.
                window.listView.addHeaderView(window.toolbarContainer);
                // 如果没有回复，加入发布提示
                if (result.getChildren().size() != 0) {
                    window.commentAdapter.addComments(result.getChildren(), true, false);
                } else {
                    window.listView.postDelayed(new PublishPromptRunnable(this), 100);
                }
                if (result.isHasMore()) {
                    window.refreshListView.setScrollLoadEnabled(false);
                }
            }
        } else {
            window.errorView.setVisibility(View.VISIBLE);
            window.refreshListView.setVisibility(View.GONE);

            // Marking the window EMPTY records the failed load in the shared status field.
            window.status = BDCommentDetailWindow.CommentDetailStatus.EMPTY;

            // The error view's button, title and image are set again on every failure, to the back
            // text, the dismiss title and the error icon.
            TextView button = (TextView) window.errorView.findViewById(R.id.emptyview_btn);
            button.setText(window.mContext.getResources().getString(R.string.common_comment_back));
            TextView title = (TextView) window.errorView.findViewById(R.id.emptyview_title);
            title.setText(window.mContext.getResources().getString(R.string.common_comment_dismiss));
            ImageView image = (ImageView) window.errorView.findViewById(R.id.emptyview_image);
            image.setImageDrawable(window.mContext.getResources().getDrawable(R.drawable.empty_icon_error));
        }
    }
}
