/*
 * Handles the server answer to a deletion started by DeleteClickListener. Status 0 removes the
 * comment at the owner's position from the adapter list and lowers the list view's total count. It
 * also shows a deleted toast, refreshes the adapter and tells the listener whether the list is now
 * empty. Any other status only shows a failure toast.
 */
package com.baidu.searchbox.sociality.bdcomment;

import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.sociality.bdcomment.data.ResultInfo;

public class DeleteResultCallback implements ResultCallback<ResultInfo> {
    public final DeleteClickListener owner;

    public DeleteResultCallback(DeleteClickListener owner){
        this.owner = owner;
    }

    @Override
    public void onResult(int statusCode, ResultInfo resultInfo, String error) {
        if(statusCode == 0) {
            // The size check guards against the list having shrunk since the dialog opened; if it
            // fails, nothing changes and no toast appears.
            if(this.owner.adapter.dataList != null && this.owner.adapter.dataList.size() > this.owner.position &&
                    this.owner.adapter.dataList.get(this.owner.position) != null) {
                if(this.owner.adapter.listView != null) {
                    int replySize = 0;
                    // Prefers the stored reply total and falls back to the loaded replies' size;
                    // e.g. a total of 0 with 2 loaded replies removes 3 from the count, the 2
                    // replies plus the comment.
                    if (this.owner.adapter.dataList.get(this.owner.position).getPosition() > 0) {
                        replySize = this.owner.adapter.dataList.get(this.owner.position).getPosition();
                    } else if (this.owner.adapter.dataList.get(this.owner.position).getReplies() != null && this.owner.adapter.dataList.get(this.owner.position).getReplies().size() > 0) {
                        replySize = this.owner.adapter.dataList.get(this.owner.position).getReplies().size();
                    }
                    this.owner.adapter.listView.setTotalCommentCount(this.owner.adapter.listView.getTotalCommentCount() - replySize - 1);
                }
                this.owner.adapter.dataList.remove(this.owner.position);
                ToastBuilder.makeText(AppContextHolder.getApplication(), R.string.common_comment_deleted).show();
                this.owner.adapter.notifyDataSetChanged();
                if(this.owner.adapter.commentListener != null){
                    if(this.owner.adapter.dataList.size() == 0) {
                        this.owner.adapter.commentListener.onVisibilityChanged(true);
                    }else{
                        this.owner.adapter.commentListener.onVisibilityChanged(false);
                    }
                }
            }
        }else{
            ToastBuilder.makeText(AppContextHolder.getApplication(),R.string.common_comment_delete_fail).show();
        }
    }
}
