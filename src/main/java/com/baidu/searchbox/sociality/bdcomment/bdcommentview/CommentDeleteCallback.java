package com.baidu.searchbox.sociality.bdcomment.bdcommentview;

import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.sociality.bdcomment.ResultCallback;
import com.baidu.searchbox.sociality.bdcomment.data.Comment;
import com.baidu.searchbox.sociality.bdcomment.data.ResultInfo;
import com.baidu.searchbox.util.Utility;

/**
 * Result of deleting a comment from the list: on success the comment leaves the list and the
 * shown count drops by it and its replies; on failure a toast says so.
 */
public class CommentDeleteCallback implements ResultCallback<ResultInfo> {
    public final DeleteConfirmClickListener owner;

    public CommentDeleteCallback(DeleteConfirmClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(final int statusCode, ResultInfo result, String message) {
        Utility.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CommentListAdapter adapter = owner.view;
                if (statusCode != 0) {
                    ToastBuilder.makeText(AppContextHolder.getApplication(), R.string.common_comment_delete_fail).show();
                    return;
                }
                // The list may have changed while the request ran, so the index is checked again.
                if (owner.position < 0 || owner.position >= adapter.comments.size()) {
                    return;
                }
                Comment removed = adapter.comments.remove(owner.position);
                // The reply count is held in position; the replies list is the fallback.
                int replySize = removed.getPosition() > 0 ? removed.getPosition() : removed.getReplies().size();
                adapter.displayCount = Math.max(0, adapter.displayCount - replySize - 1);
                adapter.notifyCountChanged();
                ToastBuilder.makeText(AppContextHolder.getApplication(), R.string.common_comment_deleted).show();
                adapter.refreshAdapter();
            }
        });
    }
}
