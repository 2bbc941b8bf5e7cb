/*
 * Runs when a deletion is confirmed in a dialog. It sends a request with the topic and reply ids,
 * shows a toast, marks the window as changed, and then updates the UI. Deleting the main comment
 * dismisses the window. Deleting a reply removes it from the adapter, lowers the count kept in
 * position, and adds or removes the footer. Once the adapter is empty, it schedules the
 * empty-state header.
 */
package com.baidu.searchbox.sociality.bdcomment;

import android.content.DialogInterface;

import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.sociality.bdcomment.data.Comment;

import java.util.HashMap;
import java.util.Map;

public class DeleteCommentListener implements DialogInterface.OnClickListener {
    public final BDCommentDetailWindow window;
    public final Comment comment;
    public final boolean isMainComment;

    public DeleteCommentListener(final BDCommentDetailWindow window, final Comment comment, final boolean isMainComment) {
        this.window = window;
        this.comment = comment;
        this.isMainComment = isMainComment;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        // trigger api
        Map<String, String> param = new HashMap<>();
        param.put("topic_id", window.commentData.getTopicId());
        param.put("reply_id", comment.getReplyId());

        // The request passes a null callback, so the toast and UI updates below run at once
        // without waiting for a server result.
        CommentApi.loadReplyInfo(window.mContext, true, param, null);
        ToastBuilder.makeText(AppContextHolder.getAppContext(), R.string.common_comment_deleted).show();
        window.hasChange = true;

        // ui update
        if (isMainComment) {
            comment.setPosition(-1);
            window.dismiss();
        } else {
            window.commentAdapter.removeComment(comment);
            // Example: a position of 5 becomes 4, and the footer stays or is added. A position of
            // 4 becomes 3, and the footer is removed. A position of 0 becomes -1, and the next
            // step clamps it back to 0.
            window.commentData.setPosition(window.commentData.getPosition() - 1);

            if (window.commentData.getPosition() < 0) {
                window.commentData.setPosition(0);
            } else if (window.commentData.getPosition() >= 4) {
                // The footer is added only when exactly one footer is present and removed only
                // when more than one is, so it is never added twice.
                if (window.listView.getFooterViewsCount() == 1) {
                    window.listView.addFooterView(window.footerView);
                }
            } else {
                if (window.listView.getFooterViewsCount() > 1) {
                    window.listView.removeFooterView(window.footerView);
                }
            }

            if (window.commentAdapter.getCount() == 0) {
                // EmptyHeaderRunnable runs 100 ms later on the list's queue and reads the current
                // heights of the list and both headers.
                window.listView.postDelayed(new EmptyHeaderRunnable(this), 100);
            }
        }
    }
}
