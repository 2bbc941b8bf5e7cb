package com.baidu.searchbox.sociality.bdcomment;

import android.view.View;

import com.baidu.searchbox.appframework.BaseActivity;
import com.baidu.searchbox.sociality.bdcomment.data.Comment;

/**
 * Opens the comment detail window for the comment at position and sends the same comment_area_clk
 * stat as the comment-area tap.
 */
public class DetailClickListener implements View.OnClickListener {
    public final Comment comment;
    public final int position;
    public final CommonCommentAdapter adapter;

    public DetailClickListener(CommonCommentAdapter adapter,int position,Comment comment){
        this.adapter = adapter;
        this.position = position;
        this.comment = comment;
    }

    @Override
    public void onClick(View view) {
        // A tap that isFastClick reports as too soon is dropped, so no second window opens.
        if(CommonCommentAdapter.isFastClick()){
            return;
        }
        // Every click builds a new detail window and stores it on the adapter; each following call
        // reads it back with peekDetailWindow.
        CommonCommentAdapter.setDetailWindow(this.adapter,new BDCommentDetailWindow(CommonCommentAdapter.getContext(this.adapter)));
        CommonCommentAdapter.finishActivityFor(this.adapter);
        CommonCommentAdapter.peekDetailWindow(this.adapter).setContentTextSize(this.adapter.getTextSizeDip(), false);
        CommonCommentAdapter.peekDetailWindow(this.adapter).setPlaceholder(CommonCommentAdapter.getPageTitle(this.adapter));
        CommonCommentAdapter.bindDetailWindowFor(this.adapter,this.position,CommonCommentAdapter.peekDetailWindow(this.adapter));
        // A display height of 0 leaves the window's own height unchanged.
        if(CommonCommentAdapter.getDisplayHeight(this.adapter) != 0){
            CommonCommentAdapter.peekDetailWindow(this.adapter).setHeight(CommonCommentAdapter.getDisplayHeight(this.adapter));
        }
        CommonCommentAdapter.peekDetailWindow(this.adapter).setTopicIds(this.comment.getTopicId(), this.comment.getReplyId());
        CommonCommentAdapter.peekDetailWindow(this.adapter).setLogId(CommonCommentAdapter.getStatExtra(this.adapter));
        CommonCommentAdapter.peekDetailWindow(this.adapter).setNid(CommonCommentAdapter.getNid(this.adapter));
        CommonCommentAdapter.peekDetailWindow(this.adapter).setShareInfo(CommonCommentAdapter.getAuthorId(this.adapter), CommonCommentAdapter.getIconUrl(this.adapter));
        // The adapter's context must be a BaseActivity, or this cast throws ClassCastException.
        CommonCommentAdapter.peekDetailWindow(this.adapter).showAt(((BaseActivity)CommonCommentAdapter.getContext(this.adapter)).getWindow().getDecorView(), CommonCommentAdapter.getSource(this.adapter));

        CommonCommentAdapter.sendStatFor(this.adapter,"comment_area_clk", "");
    }
}
