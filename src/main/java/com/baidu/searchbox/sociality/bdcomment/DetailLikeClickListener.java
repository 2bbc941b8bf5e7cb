/*
 * Handles a like tap on a comment inside the detail window. The first tap raises the count, marks
 * the comment liked and updates the icon, text, color and animation. It also sends a like request
 * of type "1", updates the toolbar like button when asked, and records the monitoring and
 * statistics counters. A repeat tap only shows an "already liked" toast. Both paths log a praise
 * click.
 */
package com.baidu.searchbox.sociality.bdcomment;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.feature.CommentMonitor;
import com.baidu.searchbox.feature.CommentStats;
import com.baidu.searchbox.collector.AiFeatureManager;
import com.baidu.searchbox.sociality.bdcomment.data.Comment;
import com.baidu.titan.runtime.Interceptable;

import java.util.HashMap;
import java.util.Map;

public class DetailLikeClickListener implements View.OnClickListener {
    // Titan hotfix hook; a non-null result replaces the method body
    public static Interceptable $ic;

    public final BDCommentDetailWindow window;
    public final Comment comment;
    /**
     * When true, the detail window's toolbar like button is updated as well, and the window's
     * hasChange flag is set.
     */
    public final boolean showToolbarLike;
    /**
     * Row views whose icon, count text and color are changed in place.
     */
    public final BDCommentDetailWindow.CommentViewHolder holder;

    public DetailLikeClickListener(BDCommentDetailWindow window, Comment comment,
                                   BDCommentDetailWindow.CommentViewHolder holder,
                                   boolean showToolbarLike) {
        this.window = window;
        this.comment = comment;
        this.holder = holder;
        this.showToolbarLike = showToolbarLike;
    }

    @Override
    public void onClick(View view) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(47136, this, view) == null) {
            // "1" marks a comment that is already liked
            if (!"1".equals(comment.getExtraInfo())) {

                // The like count is kept in the reply-count field: 9 becomes 10 before it is
                // formatted. The "1" mark is set at once, so a second tap reaches the toast branch
                // before any server reply.
                comment.setReplyCount(comment.getReplyCount() + 1);
                comment.setExtraInfo("1");

                holder.likeIconView.setImageDrawable(window.mContext.getResources().
                        getDrawable(R.drawable.comment_item_like_icon_selector));

                // The ten-thousand unit string is handed to the formatter for large counts.
                holder.likeTextView.setText(comment.formatReplyCount(window.mContext
                        .getResources().getString(R.string.common_comment_ten_thousand)));

                holder.likeTextView.setTextColor(window.mContext.getResources()
                        .getColorStateList(R.color.comment_item_like_text_color_selector));

                // Shrinks the icon from 1.5x to normal size around its center over 500 ms.
                ScaleAnimation animation = new ScaleAnimation(1.5f, 1.0f, 1.5f, 1.0f,
                        Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                animation.setDuration(500L);
                holder.likeIconView.startAnimation(animation);

                Map<String, String> par = new HashMap<>();
                par.put("topic_id", window.commentData.getTopicId());
                par.put("reply_id", comment.getReplyId());
                par.put("type", "1");
                // No callback is passed, so the local count and liked mark stay as set whatever
                // the request returns.
                CommentApi.loadReplyByType(window.mContext, true, par, null);
                if (showToolbarLike) {
                    window.likeButton.setImageDrawable(
                            window.mContext.getResources().
                                    getDrawable(R.drawable.comment_detail_toolbar_like_selector));
                    window.hasChange = true;
                }
                // The detail path uses putIfTracked here, while the list row path uses increment.
                CommentMonitor.getInstance(window.mContext).
                        putIfTracked("like_num", 1L);
                CommentStats.getInstance(window.mContext)
                        .accumulate("like_total_num", 1L);
                AiFeatureManager.getInstance()
                        .reportModule(CommentStats.getInstance(window.mContext));
            } else {
                ToastBuilder.makeText(AppContextHolder.getApplication(), R.string.comment_detail_liked).showToast();
            }
            // Logged for both branches, so repeat taps on an already-liked comment are counted
            // too.
            CommentStatistics.logCommentValueEvent("comment_detail",
                    window.source, "praise_clk", "",
                    window.topicId, window.logId,
                    window.mNid);
        }
    }
}
