/*
 * Handles a like tap on a row of the common comment list. Every tap first sends a praise-click
 * statistic. An already-liked comment only gets a toast. Otherwise, when the row position is still
 * in range, the list item's count is raised and shown with an animation. The comment is then
 * marked liked, a like request is sent and the monitoring and statistics counters are updated.
 */
package com.baidu.searchbox.sociality.bdcomment;

import android.text.TextUtils;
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

public class LikeClickListener implements View.OnClickListener {
    // Titan hotfix hook; a non-null result replaces the method body
    public static Interceptable $ic;

    public final Comment comment;
    public final CommonCommentAdapter.ViewHolder holder;
    public final CommonCommentAdapter adapter;
    public final int position;

    public LikeClickListener(CommonCommentAdapter adapter, Comment comment,
                             CommonCommentAdapter.ViewHolder holder, int position) {
        this.adapter = adapter;
        this.comment = comment;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(47132, this, view) == null) {
            adapter.sendStat("praise_clk", "");
            // "1" marks a comment that is already liked
            if (!TextUtils.isEmpty(comment.getExtraInfo())
                    && "1".equals(comment.getExtraInfo())) {
                ToastBuilder.makeText(AppContextHolder.getApplication(), "").showToast();
            } else {

                // The icon switch runs before the position check, so for an out-of-range position
                // the icon changes while the count, mark and request are skipped.
                holder.praiseIcon.setImageDrawable(adapter.mContext.getResources().
                        getDrawable(R.drawable.comment_item_like_icon_selector));

                if (adapter.dataList.size() > position
                        && adapter.dataList.get(position) != null) {

                    // The count is raised on the list item at this position, while the liked mark
                    // goes on the comment field. For example, 9999 becomes 10000, which is then
                    // formatted with the ten-thousand unit string.
                    adapter.dataList.get(position)
                            .setReplyCount(adapter.dataList.get(position)
                                    .getReplyCount() + 1);

                    Comment currentComment = adapter.dataList.get(position);

                    holder.praiseCount.setText(currentComment
                            .formatReplyCount(adapter.mContext.getResources()
                                    .getString(R.string.common_comment_ten_thousand)));

                    holder.praiseCount.setTextColor(adapter.mContext.getResources()
                            .getColorStateList(R.color.comment_item_like_text_color_selector));

                    // Scales the icon from twice its size down to normal around its center over
                    // 400 ms.
                    ScaleAnimation animation = new ScaleAnimation(2f, 1.0f, 2f, 1.0f,
                            Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    animation.setDuration(400L);
                    holder.praiseIcon.startAnimation(animation);

                    comment.setExtraInfo("1");

                    Map<String, String> par = new HashMap<>();
                    par.put("topic_id", comment.getTopicId());
                    par.put("reply_id", comment.getReplyId());
                    par.put("type", "1");
                    // No callback is passed, so the local changes stay whatever the request
                    // returns.
                    CommentApi.loadReplyByType(adapter.mContext, true, par, null);

                    // The list path uses increment here, while the detail path uses putIfTracked.
                    CommentMonitor.getInstance(adapter.mContext)
                            .increment("like_num", 1);
                    CommentStats.getInstance(adapter.mContext)
                            .accumulate("like_total_num", 1L);
                    AiFeatureManager.getInstance().reportModule(
                            CommentStats.getInstance(adapter.mContext));
                }
            }
        }
    }
}
