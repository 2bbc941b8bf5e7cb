package com.baidu.searchbox.sociality.bdcomment;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.baidu.searchbox.feature.CommentMonitor;
import com.baidu.searchbox.share.social.share.SocialShare;
import com.baidu.searchbox.sociality.bdcomment.data.Comment;

import java.util.HashMap;
import java.util.Map;

/**
 * Handles a reply tap. With forceLogin set it shows the remove dialog instead. Otherwise it opens
 * the reply input and logs the call.
 */
public class ReplyClickListener2 implements View.OnClickListener {

    public final BDCommentDetailWindow detailWindow;
    public final boolean forceLogin;
    public final boolean isReplyTarget;
    public final Comment commentData;

    public ReplyClickListener2(BDCommentDetailWindow window, boolean b, boolean b1,
                               Comment data) {
        detailWindow = window;
        forceLogin = b;
        isReplyTarget = b1;
        commentData = data;
    }

    @Override
    public void onClick(View view) {
        // This branch returns early, so the share panel, input dialog, statistics and monitor are
        // all left untouched.
        if (forceLogin) {
            BDCommentDetailWindow.invokeShowRemoveDialog(detailWindow, isReplyTarget, commentData);
            return;
        }
        // Any visible share panel is hidden before the input dialog opens.
        SocialShare.getInstance(BDCommentDetailWindow.getContext(detailWindow)).hide();
        // Picks the reply target name in order: user info display name, then source text, then
        // user name. It stays empty when all three are empty.
        String rename = "";
        if (commentData.getUserInfo() != null && !TextUtils.isEmpty(commentData.getUserInfo().displayName)) {
            rename = commentData.getUserInfo().displayName;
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
                BDCommentDetailWindow.getLogId(detailWindow));
        replyMap.put("NID",
                BDCommentDetailWindow.getNid(detailWindow));
        replyMap.put("topic_id",
                BDCommentDetailWindow.getCommentData(detailWindow).getTopicId());
        // The parent is this comment's reply id. The topic comes from the window's own comment
        // data.
        replyMap.put("parent_id", commentData.getReplyId());
        replyMap.put("rename", rename);
        replyMap.put("placeholder", "");
        replyMap.put("slog", "");
        replyMap.put("page", "comment_detail");
        // Here "source" carries the login flag and "value" carries the window source. This matches
        // the argument order of the login event below.
        replyMap.put("source",
                BDCommentDetailWindow.getLoginFlag(detailWindow));
        replyMap.put("value",
                BDCommentDetailWindow.getSource(detailWindow));
        // The context is cast to Activity, so the window must be built on an Activity. Text typed
        // in the dialog returns through ReplyInputCallback.
        CommentDialogManager.showDialogWithParams((Activity) BDCommentDetailWindow.getContext(detailWindow),
                1, replyMap, new ReplyInputCallback(this));
        CommentStatistics
                .logCommentLoginEvent("comment_detail",
                        BDCommentDetailWindow.getLoginFlag(detailWindow),
                        BDCommentDetailWindow.getSource(detailWindow),
                        "publish_call",
                        BDCommentDetailWindow.getTopicId(detailWindow),
                        BDCommentDetailWindow.getLogId(detailWindow),
                        BDCommentDetailWindow.getNid(detailWindow));
        CommentStatistics
                .logCommentValueEvent("comment_detail",
                        BDCommentDetailWindow.getSource(detailWindow),
                        "reply_clk", "",
                        BDCommentDetailWindow.getTopicId(detailWindow),
                        BDCommentDetailWindow.getLogId(detailWindow),
                        BDCommentDetailWindow.getNid(detailWindow));
        CommentMonitor.getInstance(BDCommentDetailWindow.getContext(detailWindow)).
                putIfTracked("is_comment", 0L);
    }
}
