/*
 * Opens a fresh detail window for the comment at a fixed adapter position when its area is
 * clicked. Rapid repeat clicks are dropped through the adapter's shared fast-click check. The new
 * window is stored in the adapter's detailWindow field so other code reaches the same instance. It
 * is filled from adapter state and shown over the activity's decor view, and a click statistic is
 * sent last.
 */
package com.baidu.searchbox.sociality.bdcomment;

import android.view.View;

import com.baidu.searchbox.appframework.BaseActivity;
import com.baidu.searchbox.sociality.bdcomment.data.Comment;

public class CommentAreaClickListener implements View.OnClickListener {
    public final Comment comment;
    public final int position;
    public final CommonCommentAdapter adapter;

    public CommentAreaClickListener(CommonCommentAdapter adapter,int position,Comment comment){
        this.adapter = adapter;
        this.position = position;
        this.comment = comment;
    }

    @Override
    public void onClick(View view) {
        if(CommonCommentAdapter.isFastClick()){
            return;
        }
        // A new window is built on each click, replacing whatever the adapter held before.
        this.adapter.detailWindow = new BDCommentDetailWindow(this.adapter.mContext);
        this.adapter.finishActivity();
        this.adapter.detailWindow.setContentTextSize(this.adapter.getTextSizeDip(), false);
        this.adapter.bindDetailWindow(this.position, this.adapter.detailWindow);
        // Zero means no display height was recorded, so the window keeps its own height.
        if(this.adapter.displayHeight != 0){
            this.adapter.detailWindow.setHeight(this.adapter.displayHeight);
        }
        this.adapter.detailWindow.setTopicIds(this.comment.getTopicId(), this.comment.getReplyId());
        this.adapter.detailWindow.setLogId(this.adapter.statExtra);
        this.adapter.detailWindow.setNid(this.adapter.mNid);
        this.adapter.detailWindow.setShareInfo(this.adapter.authorId, this.adapter.iconUrl);
        this.adapter.detailWindow.setPlaceholder(this.adapter.pageTitle);
        // mContext must be a BaseActivity here; the cast fails otherwise.
        this.adapter.detailWindow.showAt(((BaseActivity)this.adapter.mContext).getWindow().getDecorView(), this.adapter.mSource);

        this.adapter.sendStat("comment_area_clk", "");
    }
}
