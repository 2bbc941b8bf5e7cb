/*
 * Dialog button handler that deletes a comment by sending its topic and reply ids through
 * CommentApi.loadReplyInfo. The outcome goes to a DeleteResultCallback, which reads this
 * listener's adapter and position to update the list.
 */
package com.baidu.searchbox.sociality.bdcomment;

import android.content.DialogInterface;

import com.baidu.searchbox.sociality.bdcomment.data.Comment;

import java.util.HashMap;
import java.util.Map;

public class DeleteClickListener implements DialogInterface.OnClickListener {
    public final Comment comment;
    public final int position;
    public final CommonCommentAdapter adapter;

    public DeleteClickListener(CommonCommentAdapter adapter,Comment comment,int position){
        this.adapter = adapter;
        this.comment = comment;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        //delete
        Map<String,String> deleteParams = new HashMap<String, String>();
        // Both ids come from the comment captured at construction, not from the current list.
        deleteParams.put("topic_id",this.comment.getTopicId());
        deleteParams.put("reply_id",this.comment.getReplyId());
        CommentApi.loadReplyInfo(this.adapter.mContext, true, deleteParams, new DeleteResultCallback(this));
    }
}
