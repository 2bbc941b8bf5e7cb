/*
 * Completes a praise once its animation ends by turning the count text to the same colour bindView
 * uses for praised comments; the number itself is left unchanged. If the adapter has a reply
 * listener, it is called with the praise area, and the area's listener is then replaced by the
 * no-op one so further taps do nothing. Without a reply listener, the area keeps its praise
 * listener.
 */
package com.baidu.searchbox.discovery.novel;

import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.baidu.searchbox.R;

public class PraiseAnimationListener implements Animation.AnimationListener {

    public final CommentListAdapter.PraiseClickListener praiseListener;
    public final TextView praiseCountView;
    public final View itemView;

    public PraiseAnimationListener(CommentListAdapter.PraiseClickListener listener, TextView textView, View itemView) {
        this.praiseListener = listener;
        this.praiseCountView = textView;
        this.itemView = itemView;

    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        praiseCountView.setTextColor(CommentListAdapter.getContext(praiseListener.commentListAdapter).
                getResources().getColor(R.color.novel_comment_forbid_praise_anim));
        if (CommentListAdapter.getReplyListener(praiseListener.commentListAdapter) != null) {
            CommentListAdapter.getReplyListener(praiseListener.commentListAdapter).onClick(itemView);
            itemView.setOnClickListener(CommentListAdapter.getDefaultClickListener(praiseListener.commentListAdapter));
        }

    }
}
