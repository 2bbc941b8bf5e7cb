/*
 * Handles a tap on the reply control of one comment in a comment detail window. The two flags and
 * the comment are fixed at construction, so each listener always takes the same path. With
 * forceLogin set, the tap only asks the window for a removal dialog. Otherwise it hides the share
 * panel, fills a parameter map from both the window and the tapped comment, opens the reply input
 * dialog, and logs statistics. The dialog's results go back to the window through a
 * ReplyInputCallback that holds this listener.
 */
package com.baidu.searchbox.sociality.bdcomment;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.baidu.searchbox.feature.CommentMonitor;
import com.baidu.searchbox.share.social.share.SocialShare;
import com.baidu.searchbox.sociality.bdcomment.data.Comment;

import java.util.HashMap;
import java.util.Map;

public class DetailReplyClickListener implements View.OnClickListener {

    public final BDCommentDetailWindow detailWindow;
    public final boolean forceLogin;
    public final boolean isReplyTarget;
    public final Comment commentData;

    /**
     * b is stored as forceLogin and b1 as isReplyTarget; the window and comment must be non-null
     * because onClick reads them without checks.
     */
    public DetailReplyClickListener(BDCommentDetailWindow window, boolean b, boolean b1,
                               Comment data) {
        detailWindow = window;
        forceLogin = b;
        isReplyTarget = b1;
        commentData = data;
    }

    @Override
    public void onClick(View view) {
        // This branch returns early, so it skips the share panel, the input dialog, all statistics
        // and the monitor.
        if (forceLogin) {
            detailWindow.showRemoveDialog(isReplyTarget, commentData);
            return;
        }
        SocialShare.getInstance(detailWindow.mContext).hide();
        // rename falls back in order: the user id if user info exists and the id is non-empty,
        // then the source text, then uName, else it stays "". Example: null user info, empty
        // source text and uName "a" give "a".
        String rename = "";
        if (commentData.getUserInfo() != null && !TextUtils.isEmpty(commentData.getUserInfo().userId)) {
            rename = commentData.getUserInfo().userId;
        } else if (!TextUtils.isEmpty(commentData.getSourceText())) {
            rename = commentData.getSourceText();
        } else {
            if (!TextUtils.isEmpty(commentData.getUName())) {
                rename = commentData.getUName();
            }
        }



        // show 输入框，发评论
        Map<String, String> replyMap = new HashMap<>();
        replyMap.put("logid",
                detailWindow.logId);
        replyMap.put("NID",
                detailWindow.mNid);
        // topic_id is read from the window's own comment data, while parent_id below comes from
        // the tapped comment's reply id.
        replyMap.put("topic_id",
                detailWindow.commentData.getTopicId());
        replyMap.put("parent_id", commentData.getReplyId());
        replyMap.put("rename", rename);
        replyMap.put("placeholder", "");
        replyMap.put("slog", "");
        replyMap.put("page", "comment_detail");
        replyMap.put("source",
                detailWindow.loginFlag);
        replyMap.put("value",
                detailWindow.source);
        // mContext must be an Activity or this cast throws ClassCastException; the literal 1 is
        // passed through as given.
        CommentDialogManager.showDialogWithParams((Activity) detailWindow.mContext,
                1, replyMap, new ReplyInputCallback(this));
        // Both events are logged after the dialog is requested, using the window's topicId field
        // rather than the topic id put in the map.
        CommentStatistics
                .logCommentLoginEvent("comment_detail",
                        detailWindow.loginFlag,
                        detailWindow.source,
                        "publish_call",
                        detailWindow.topicId,
                        detailWindow.logId,
                        detailWindow.mNid);
        CommentStatistics
                .logCommentValueEvent("comment_detail",
                        detailWindow.source,
                        "reply_clk", "",
                        detailWindow.topicId,
                        detailWindow.logId,
                        detailWindow.mNid);
        // Records "is_comment" as 0 through putIfTracked.
        CommentMonitor.getInstance(detailWindow.mContext).
                putIfTracked("is_comment", 0L);
    }
}
