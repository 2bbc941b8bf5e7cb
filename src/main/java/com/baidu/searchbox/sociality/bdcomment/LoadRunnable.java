/*
 * Redraws the row at the owner's index, then asks the comment listener, if set, to refresh.
 */
package com.baidu.searchbox.sociality.bdcomment;

public class LoadRunnable implements Runnable {
    public final CommentListCallbackImpl owner;

    public LoadRunnable(CommentListCallbackImpl owner){
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.adapter.refreshItem(this.owner.position);
        if (this.owner.adapter.commentListener != null) {
            this.owner.adapter.commentListener.onRefresh();
        }
    }
}
