/*
 * Applies a reply-load result to the comment at a fixed index of the adapter's data list, and only
 * when hasMore is true. A total of -1 removes that comment and its counted replies. Any other
 * total swaps in the new replies, adjusts the list view's total count and schedules a delayed row
 * refresh through LoadRunnable, which reads this object's adapter and index.
 */
package com.baidu.searchbox.sociality.bdcomment;

import android.text.TextUtils;

import java.util.List;

public class CommentListCallbackImpl implements CommentLoadListener {
    /**
     * Index into adapter.dataList that is fixed at construction and is not shifted if the list
     * changes before loading finishes.
     */
    public final int position;
    public final CommonCommentAdapter adapter;


    public CommentListCallbackImpl(CommonCommentAdapter adapter,int position){
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onCommentsLoaded(boolean isExtraLoad, List replies, int total, boolean hasMore) {
        // Runs on every result, before the hasMore check.
        this.adapter.finishActivity();
        if(hasMore){
            if(total == -1){
                if(this.adapter.dataList != null && this.adapter.dataList.size()-1 >= this.position && this.adapter.dataList.get(this.position) != null) {
                    // The item's position field holds its reply count. The extra 1 below is the
                    // comment itself, so a count of 20 with 3 replies becomes 16.
                    int replySize = this.adapter.dataList.get(this.position).getReplies() != null ? this.adapter.dataList.get(this.position).getPosition() : 0;
                    this.adapter.listView.setTotalCommentCount(this.adapter.listView.getTotalCommentCount() - replySize - 1);
                    this.adapter.dataList.remove(this.position);
                    if (this.adapter.commentListener != null) {
                        if(this.adapter.dataList.size() == 0) {
                            this.adapter.commentListener.onVisibilityChanged(true);
                        }else{
                            this.adapter.commentListener.onVisibilityChanged(false);
                        }
                    }
                    this.adapter.notifyDataSetChanged();
                    if (this.adapter.commentListener != null) {
                        this.adapter.commentListener.onRefresh();
                    }
                }
            }else {
                if (this.adapter.dataList != null && this.adapter.dataList.size()-1 >= this.position && this.adapter.dataList.get(this.position) != null) {
                    // Marks extra info as "1" and adds one reply only while it is null or "0", so
                    // repeated extra loads count once.
                    if ((this.adapter.dataList.get(this.position).getExtraInfo() == null ||
                            TextUtils.equals(this.adapter.dataList.get(this.position).getExtraInfo(), "0")) &&
                            isExtraLoad) {
                        this.adapter.dataList.get(this.position).setExtraInfo("1");
                        this.adapter.dataList.get(this.position).setReplyCount(this.adapter.dataList.get(this.position).getReplyCount() + 1);
                    }

                    if (this.adapter.dataList.get(this.position).getReplies() != null) {
                        if (this.adapter.listView != null) {
                            // Adds the change in replies, so a count of 20 with 3 stored and a
                            // total of 5 becomes 22. This needs the old value, so it must run
                            // before setPosition.
                            this.adapter.listView.setTotalCommentCount(total - this.adapter.dataList.get(this.position).getPosition() + this.adapter.listView.getTotalCommentCount());
                        }
                        this.adapter.dataList.get(this.position).setPosition(total);
                        this.adapter.dataList.get(this.position).getReplies().clear();
                        this.adapter.dataList.get(this.position).getReplies().addAll(replies);
                        if (this.adapter.listView != null) {
                            this.adapter.mHandler.postDelayed(new LoadRunnable(this), 500);
                        }
                    }
                }
            }
        }
    }
}
