/*
 * Handles one comment row's like tap, using the adapter, comment and view holder it was built
 * with. It logs the tap, then updates the comment model, the holder's icon and the count text at
 * once. It plays a scale animation on the icon and sends a like request through CommentApi,
 * passing null as the callback.
 */
package com.baidu.searchbox.sociality.bdcomment.bdcommentview;

import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import com.baidu.searchbox.R;
import com.baidu.searchbox.sociality.bdcomment.CommentApi;
import com.baidu.searchbox.sociality.bdcomment.data.Comment;

import java.util.HashMap;
import java.util.Map;

/**
 * Tap on a comment's like button: marks the comment liked, counts the like and sends it.
 * A comment already liked is left as it is.
 */
public class PraiseClickListener implements View.OnClickListener {
    public final CommentListAdapter adapter;
    public final Comment comment;
    public final CommentListAdapter.CommentViewHolder holder;
    public final int position;

    public PraiseClickListener(CommentListAdapter adapter, Comment comment,
                               CommentListAdapter.CommentViewHolder holder, int position) {
        this.adapter = adapter;
        this.comment = comment;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Logged before the liked check, so taps on an already liked comment are logged as well.
        adapter.logClick("praise_clk", "");
        // The like status ("1" = liked) is held in extraInfo, the like count in replyCount.
        if (TextUtils.equals("1", comment.getExtraInfo())) {
            return;
        }
        // Marks the comment liked before the request is sent, so a second tap returns early even
        // before the server answers.
        comment.setExtraInfo("1");
        // The count in the model goes up here, and the count text below is built from this new
        // value.
        comment.setReplyCount(comment.getReplyCount() + 1);
        holder.praiseIconView.setImageDrawable(adapter.mContext.getResources().getDrawable(R.drawable.comment_item_like_icon_selector));
        holder.praiseNumView.setTextColor(adapter.mContext.getResources().getColorStateList(R.color.comment_item_like_text_color_selector));
        holder.praiseNumView.setText(comment.formatReplyCount(adapter.mContext.getResources().getString(R.string.common_comment_ten_thousand)));
        // Scales from twice the size down to normal around the icon's centre, so the icon pops and
        // settles over the 400 ms set below.
        ScaleAnimation animation = new ScaleAnimation(2f, 1.0f, 2f, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(400L);
        holder.praiseIconView.startAnimation(animation);
        Map<String, String> params = new HashMap<>();
        params.put("topic_id", comment.getTopicId());
        params.put("reply_id", comment.getReplyId());
        params.put("type", "1");
        // The null callback means no result of the request is handled here.
        CommentApi.loadReplyByType(adapter.mContext, true, params, null);
    }
}
