package com.baidu.searchbox.sociality.bdcomment;

import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.sociality.bdcomment.data.ResultInfo;

/**
 * Applies a delete result: status 0 removes the item, and any other status only shows a failure
 * toast.
 */
public class DeleteResultCallback implements ResultCallback<ResultInfo> {
    public final DeleteClickListener owner;

    public DeleteResultCallback(DeleteClickListener owner){
        this.owner = owner;
    }

    @Override
    public void onResult(int statusCode, ResultInfo resultInfo, String error) {
        if(statusCode == 0) {
            // The list may have changed while the request ran, so the index is checked again
            // before removal.
            if(CommonCommentAdapter.getDataList(this.owner.adapter) != null && CommonCommentAdapter.getDataList(this.owner.adapter).size() > this.owner.position &&
                    CommonCommentAdapter.getDataList(this.owner.adapter).get(this.owner.position) != null) {
                if(CommonCommentAdapter.getListView(this.owner.adapter) != null) {
                    // The replies taken off the total are getPosition() when above 0, else the
                    // size of the replies list, else 0, plus one for the comment itself. With
                    // getPosition 3, a total of 20 becomes 16.
                    int replySize = 0;
                    if (CommonCommentAdapter.getDataList(this.owner.adapter).get(this.owner.position).getPosition() > 0) {
                        replySize = CommonCommentAdapter.getDataList(this.owner.adapter).get(this.owner.position).getPosition();
                    } else if (CommonCommentAdapter.getDataList(this.owner.adapter).get(this.owner.position).getReplies() != null && CommonCommentAdapter.getDataList(this.owner.adapter).get(this.owner.position).getReplies().size() > 0) {
                        replySize = CommonCommentAdapter.getDataList(this.owner.adapter).get(this.owner.position).getReplies().size();
                    }
                    CommonCommentAdapter.getListView(this.owner.adapter).setTotalCommentCount(CommonCommentAdapter.getListView(this.owner.adapter).getTotalCommentCount() - replySize - 1);
                }
                // Removal comes after the count update, which reads this same item.
                CommonCommentAdapter.getDataList(this.owner.adapter).remove(this.owner.position);
                ToastBuilder.makeText(AppContextHolder.getApplication(), R.string.common_comment_deleted).show();
                this.owner.adapter.notifyDataSetChanged();
                // The listener is told whether the list is now empty.
                if(CommonCommentAdapter.getCommentListener(this.owner.adapter) != null){
                    if(CommonCommentAdapter.getDataList(this.owner.adapter).size() == 0) {
                        CommonCommentAdapter.getCommentListener(this.owner.adapter).onListEmptyChanged(true);
                    }else{
                        CommonCommentAdapter.getCommentListener(this.owner.adapter).onListEmptyChanged(false);
                    }
                }
            }
        }else{
            ToastBuilder.makeText(AppContextHolder.getApplication(),R.string.common_comment_delete_fail).show();
        }
    }
}
