package com.baidu.searchbox.sociality.bdcomment;

import android.text.TextUtils;

import java.util.List;

/**
 * Takes the replies loaded for the comment at position and updates that item and the list's total
 * count.
 */
public class CommentListCallbackImpl implements CommentLoadListener {
    public final int position;
    public final CommonCommentAdapter adapter;


    public CommentListCallbackImpl(CommonCommentAdapter adapter,int position){
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onCommentsLoaded(boolean isExtraLoad, List replies, int total, boolean hasMore) {
        // If hasMore is false, the finishActivityFor call is the only effect.
        CommonCommentAdapter.finishActivityFor(this.adapter);
        if(hasMore){
            // A total of -1 removes the comment from the list and takes it and its counted replies
            // off the total.
            if(total == -1){
                if(CommonCommentAdapter.getDataList(this.adapter) != null && CommonCommentAdapter.getDataList(this.adapter).get(this.position) != null) {
                    // When the replies list exists, getPosition is used as the reply count, not
                    // the list size.
                    int replySize = CommonCommentAdapter.getDataList(this.adapter).get(this.position).getReplies() != null ? CommonCommentAdapter.getDataList(this.adapter).get(this.position).getPosition() : 0;
                    CommonCommentAdapter.getListView(this.adapter).setTotalCommentCount(CommonCommentAdapter.getListView(this.adapter).getTotalCommentCount() - replySize - 1);
                    CommonCommentAdapter.getDataList(this.adapter).remove(this.position);
                    if (CommonCommentAdapter.getCommentListener(this.adapter) != null) {
                        if(CommonCommentAdapter.getDataList(this.adapter).size() == 0) {
                            CommonCommentAdapter.getCommentListener(this.adapter).onListEmptyChanged(true);
                        }else{
                            CommonCommentAdapter.getCommentListener(this.adapter).onListEmptyChanged(false);
                        }
                    }
                    this.adapter.notifyDataSetChanged();
                    CommonCommentAdapter.getCommentListener(this.adapter).onCommentsChanged();
                }
            }else {
                if (CommonCommentAdapter.getDataList(this.adapter) != null && CommonCommentAdapter.getDataList(this.adapter).size()-1 >= this.position && CommonCommentAdapter.getDataList(this.adapter).get(this.position) != null) {
                    // Only the first extra load adds a reply to the count, because extraInfo goes
                    // from null or "0" to "1" and later extra loads skip this.
                    if ((CommonCommentAdapter.getDataList(this.adapter).get(this.position).getExtraInfo() == null ||
                            TextUtils.equals(CommonCommentAdapter.getDataList(this.adapter).get(this.position).getExtraInfo(), "0")) &&
                            isExtraLoad) {
                        CommonCommentAdapter.getDataList(this.adapter).get(this.position).setExtraInfo("1");
                        CommonCommentAdapter.getDataList(this.adapter).get(this.position).setReplyCount(CommonCommentAdapter.getDataList(this.adapter).get(this.position).getReplyCount() + 1);
                    }

                    if (CommonCommentAdapter.getDataList(this.adapter).get(this.position).getReplies() != null) {
                        if (CommonCommentAdapter.getListView(this.adapter) != null) {
                            // The total moves by the gap between the new and the old stored reply
                            // count: old 3, new 5 and a list total of 40 give 42.
                            CommonCommentAdapter.getListView(this.adapter).setTotalCommentCount(total - CommonCommentAdapter.getDataList(this.adapter).get(this.position).getPosition() + CommonCommentAdapter.getListView(this.adapter).getTotalCommentCount());
                        }
                        // The new count is stored only after the adjustment above, which reads the
                        // old value.
                        CommonCommentAdapter.getDataList(this.adapter).get(this.position).setPosition(total);
                        CommonCommentAdapter.getDataList(this.adapter).get(this.position).getReplies().clear();
                        CommonCommentAdapter.getDataList(this.adapter).get(this.position).getReplies().addAll(replies);
                        if (CommonCommentAdapter.getListView(this.adapter) != null) {
                            // The row refresh waits 500 ms in LoadRunnable, which looks up the
                            // item by position when it runs.
                            this.adapter.mHandler.postDelayed(new LoadRunnable(this), 500);
                        }
                    }
                }
            }
        }
    }
}
