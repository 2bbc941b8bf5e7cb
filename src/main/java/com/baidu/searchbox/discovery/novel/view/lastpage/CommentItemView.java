/*
 * Shows one comment row. initViews looks up the child views of a given layout and applies fixed
 * colours, then bind copies a valid CommentItem into them. Binding goes ahead only when initViews
 * succeeded, because isDataReady checks mInited and mParent. A comment of type "1" gets a visible
 * reply count and a click listener that runs the comment's command; any other type hides these and
 * drops the listener.
 */
package com.baidu.searchbox.discovery.novel.view.lastpage;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.android.common.loader.NetImageView;
import com.baidu.searchbox.R;
import com.baidu.searchbox.ui.BdBaseImageView;

public class CommentItemView extends LastPageViewBase {

    public NetImageView userImageView;
    public BdBaseImageView userFrameView;
    public TextView userNameView;
    public TextView contentView;
    public TextView createTimeView;
    public TextView upNumView;
    public TextView replyNumView;
    public BdBaseImageView replyIconView;
    public View mDivider;

    public void initViews(ViewGroup parent) {
        // A null parent, or one without a context, leaves mInited false, so every later bind
        // returns at once.
        if (parent == null || parent.getContext() == null) {
            mInited = false;
            return;
        }
        mParent = parent;
        // The layout must contain each of these ids, because the colour calls below use every
        // looked-up view without a null check.
        userImageView = (NetImageView) parent.findViewById(R.id.comment_user_image);
        userFrameView = (BdBaseImageView) parent.findViewById(R.id.comment_user_frame);
        userNameView = (TextView) parent.findViewById(R.id.comment_user_name);
        contentView = (TextView) parent.findViewById(R.id.comment_content);
        createTimeView = (TextView) parent.findViewById(R.id.comment_time);
        upNumView = (TextView) parent.findViewById(R.id.comment_up_num);
        replyNumView = (TextView) parent.findViewById(R.id.comment_reply_num);
        replyIconView = (BdBaseImageView) parent.findViewById(R.id.novel_comment_reply_icon);
        mDivider = parent.findViewById(R.id.divider);

        mInited = true;
        Resources resources = parent.getContext().getResources();
        mParent.setBackgroundColor(resources.getColor(R.color.novel_color_ffffff));
        userFrameView.setImageDrawable(resources.getDrawable(R.drawable.novel_comment_user_image_frame));
        userNameView.setTextColor(resources.getColor(R.color.novel_color_405b95));
        contentView.setTextColor(resources.getColor(R.color.novel_color_999999_text3));
        createTimeView.setTextColor(resources.getColor(R.color.novel_color_999999_text3));
        upNumView.setTextColor(resources.getColor(R.color.novel_color_999999_text3));
        replyNumView.setTextColor(resources.getColor(R.color.novel_color_999999_text3));
        mDivider.setBackgroundColor(resources.getColor(R.color.novel_color_eeeeee));
    }

    public void bind(LastPageItem item) {
        if (!isDataReady(item)) {
            return;
        }
        Context context = mParent.getContext();
        // Only a CommentItem is shown; any other valid LastPageItem leaves the views as they were.
        if (context == null || !(item instanceof CommentItem)) {
            return;
        }
        CommentItem commentItem = (CommentItem) item;

        boolean isReply = "1".equals(commentItem.getCommentType());

        userNameView.setText(commentItem.getUserName());
        contentView.setText(commentItem.getContent());
        // The counts arrive as the strings CommentItem.parse sanitised to digits, "0" or empty,
        // and NumberFormatUtils formats them.
        upNumView.setText(NumberFormatUtils.formatCount(context, commentItem
                .getUpNum()));
        String time = NumberFormatUtils.formatCreateTime(mParent
                .getContext(), commentItem.getCreateTime());
        // An empty formatted time leaves createTimeView with whatever text it already had; an
        // empty icon URL below does the same for the image.
        if (!TextUtils.isEmpty(time)) {
            createTimeView.setText(time);
        }

        if (!TextUtils.isEmpty(commentItem.getUserIcon())) {
            userImageView.setImageUrl(commentItem.getUserIcon());
        }

        final String command = commentItem.getCommand();

        if (isReply) {
            replyNumView.setVisibility(View.VISIBLE);
            replyIconView.setVisibility(View.VISIBLE);
            replyNumView.setText(NumberFormatUtils.formatCount(context, commentItem
                    .getReplyNum()));

            // The listener keeps this view, so the reader context is read when the row is clicked,
            // not when it is bound.
            mParent.setOnClickListener(new CommentReplyClickListener(this, command, context));
        } else {
            replyNumView.setVisibility(View.GONE);
            replyIconView.setVisibility(View.GONE);
            // Clearing the listener matters when the same view is bound again with a non-reply
            // comment after a reply one.
            mParent.setOnClickListener(null);
        }
    }
}
