/*
 * Fills the last-page comment card. initViews looks up the header, subtitle and two buttons inside
 * a given ViewGroup and colors them. bind then reads a CommentListData, inserts up to three
 * comment rows or a write-comment card, and picks one of three modes by comment type. Type "1"
 * wires both buttons to command strings, type "2" opens a web comment page, and anything else uses
 * the built-in list and write screens. initViews must run first, since bind uses mParent and the
 * looked-up views, and the click listeners hold this view and read mReaderContext when clicked.
 */
package com.baidu.searchbox.discovery.novel.view.lastpage;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.searchbox.R;

import java.util.ArrayList;
import java.util.List;

public class CommentListView extends LastPageView {

    public TextView mTitle;
    public TextView mSubTitle;

    public TextView allCommentsButton;
    public TextView writeCommentButton;

    /**
     * Holds the item views made by the latest bind and is cleared at the start of each bind.
     */
    public List<CommentItemView> commentViews = new ArrayList<CommentItemView>();

    @Override
    public void initViews(ViewGroup viewGroup) {
        // Without a group or a context nothing is looked up, and mInited is set to false.
        if (viewGroup == null || viewGroup.getContext() == null) {
            mInited = false;
            return;
        }

        // Set before the colors below, which get their resources from mParent's context.
        mParent = viewGroup;

        mTitle = (TextView)viewGroup.findViewById(R.id.comment_header_title);
        mSubTitle = (TextView)viewGroup.findViewById(R.id.comment_header_subtitle);
        allCommentsButton = (TextView)viewGroup.findViewById(R.id.comment_button_all_comments);
        writeCommentButton = (TextView)viewGroup.findViewById(R.id.comment_button_write_comment);

        mInited = true;

        Resources res = mParent.getContext().getResources();

        viewGroup.setBackgroundColor(res.getColor(R.color.novel_color_ffffff));
        mTitle.setTextColor(res.getColor(R.color.novel_color_333333));
        mSubTitle.setTextColor(res.getColor(R.color.novel_color_999999));
        allCommentsButton.setTextColor(res.getColor(R.color.novel_color_999999));
        Drawable icon = res.getDrawable(R.drawable.novel_last_page_triangle);
        // setCompoundDrawables needs bounds to draw, so the triangle gets its intrinsic size and
        // sits to the right of the text.
        icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
        allCommentsButton.setCompoundDrawablePadding(res.getDimensionPixelOffset(R.dimen.novel_dimens_5dp));
        allCommentsButton.setCompoundDrawables(null, null, icon, null);
        writeCommentButton.setTextColor(res.getColor(R.color.novel_color_333333));
        writeCommentButton.setBackground(res.getDrawable(R.drawable.novel_prompt_update_bg));
    }

    @Override
    public void bind(LastPageItem data) {
        // Data rejected by isDataReady stops the bind with nothing changed, as does a parent
        // without a context or data of another type.
        if (!isDataReady(data)) {
            return;
        }
        Context context = mParent.getContext();
        if (context == null) {
            return;
        }

        if(!(data instanceof CommentListData)) {
            return;
        }

        CommentListData commentListData = (CommentListData)data;

        String commentsType;
        // An empty type is treated as "0", so it falls into the default branch below.
        if (TextUtils.isEmpty(commentListData.getCommentType())) {
            commentsType = "0";
        } else {
            commentsType = commentListData.getCommentType();
        }

        // At most three comments are shown: length 5 gives 3, length 2 gives 2, and length 0 gives
        // the write-comment card instead.
        int commentsCount = 3 > commentListData.length() ? commentListData.length() : 3;

        commentViews.clear();
        //inflate comment views
        if(commentsCount > 0) {
            LayoutInflater inflater = LayoutInflater.from(context);

            for (int i = 0; i < commentsCount; i++) {
                CommentItem comment = commentListData.getComment(i);
                // A null comment is skipped without taking the next one in its place, so fewer
                // than three rows may appear.
                if (comment == null) {
                    // skip null data comment
                    continue;
                }
                ViewGroup itemView = (ViewGroup) inflater.inflate(
                        R.layout.novel_lastpage_single_comment_layout, mParent, false);
                // Each row goes in at child index 1, so later rows sit above earlier ones: items
                // 0, 1, 2 appear as 2, 1, 0 from index 1 onward.
                mParent.addView(itemView, 1);
                CommentItemView commentItem = new CommentItemView();
                commentItem.initViews(itemView);
                commentItem.bind(comment);
                commentItem.setReaderContext(mReaderContext);

                commentViews.add(commentItem);
            }
        } else {
            //write supported 试试卡片
            View writeSupportedLayout = LayoutInflater.from(context)
                    .inflate(R.layout.discovery_novel_write_comment_card, mParent, false);
            if (writeSupportedLayout != null) {
                // Failures while coloring the card's children are caught and printed, and the card
                // is still added.
                try {
                    writeSupportedLayout.findViewById(R.id.comment).setBackgroundColor(context.getResources().getColor(R.color.novel_color_ffffff));
                    ((TextView) writeSupportedLayout.findViewById(R.id.tips)).setTextColor(context.getResources().getColor(R.color.novel_color_999999));
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
            mParent.addView(writeSupportedLayout, 1);
        }

        // title from data
        mTitle.setText(commentListData.getTitle());


        //comments tips
        if (commentsType.equals("1")) {
            //贴吧评论
            //title
            mTitle.setText(context.getResources().getString(R.string.novel_comment_title_tieba));
            //follow and totle num
            String followNumPostfix = context.getResources().getString(R.string.novel_comment_follow_num_suffix);
            String totalNumPostfix = context.getResources().getString(R.string.novel_comment_total_num_suffix);
            // Both counts go through NumberFormatUtils.formatCount, get their suffixes, and are
            // joined as follow/total.
            String subTitle = NumberFormatUtils.formatCount(context, commentListData.getFollowNum()) + followNumPostfix
                    + "/" + NumberFormatUtils.formatCount(context, commentListData.getTotalNum()) + totalNumPostfix;
            mSubTitle.setText(subTitle);
            //goto tieba page
            String allCommentsText = context.getResources().getString(R.string.novel_comment_goto_tieba);
            allCommentsButton.setText(allCommentsText);
            //jump to tieba
            String listCommand = commentListData.getListCommand();
            // Both listeners get their command strings from the data, and an empty command makes
            // them do nothing on click.
            allCommentsButton.setOnClickListener(new TiebaListClickListener(this, listCommand, context));

            String infoCommand = commentListData.getInfoCommand();
            writeCommentButton.setOnClickListener(new TiebaWriteClickListener(this, infoCommand, context));
        } else if (commentsType.equals("2")) {
            //h5自采评论
            //title
            mTitle.setText(context.getResources().getString(R.string.novel_comment_title_searchbox));

            //undisplay sub title
            mSubTitle.setVisibility(View.GONE);
            //undisplay all_comment button
            allCommentsButton.setVisibility(View.GONE);
            //right_bottom button
            writeCommentButton.setText(context.getResources().getString(R.string.novel_comment_web_more));
            //jump to h5 url
            writeCommentButton.setOnClickListener(new WebCommentClickListener(this, commentListData));
        } else {
            //拉取评论
            //title
            mTitle.setText(context.getResources().getString(R.string.novel_comment_title_searchbox));
            //undisplay sub title
            mSubTitle.setVisibility(View.GONE);
            //all_comment text
            String allCommentsText = context.getResources().getString(R.string.novel_comment_more);
            // In the default mode the buttons open the built-in screens keyed by the owner's gid,
            // through AllCommentsClickListener and WriteCommentClickListener.
            allCommentsButton.setText(allCommentsText);
            //all comments
            allCommentsButton.setOnClickListener(new AllCommentsClickListener(this));
            //write comment
            writeCommentButton.setOnClickListener(new WriteCommentClickListener(this));
        }
    }

}
