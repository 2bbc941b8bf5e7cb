/*
 * Runs after a detail load finds no replies, and first sizes and adds the empty-view header.
 * Unless the source is "video", it hides the share panel and picks a name for the reply target. It
 * then opens the comment input dialog with the current comment's ids, with a PublishCallback for
 * the text, and logs the show and publish events.
 */
package com.baidu.searchbox.sociality.bdcomment;

import android.app.Activity;
import android.text.TextUtils;

import com.baidu.searchbox.common.util.DisplayUtils;
import com.baidu.searchbox.share.social.share.SocialShare;

import java.util.HashMap;
import java.util.Map;

public class PublishPromptRunnable implements Runnable {
    public final DetailLoadCallback parent;

    public PublishPromptRunnable(final DetailLoadCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        // Unlike EmptyHeaderRunnable, this measures the whole window and also subtracts fixed bars
        // of 38 dp and 43 dp. Example at density 2: 1600 − 76 − 86 − 300 − 100 = 1038 px.
        int minHeight = parent.window.getHeight() - DisplayUtils.dip2px(parent.window.mContext, 38f) - DisplayUtils.dip2px(parent.window.mContext, 43f) - parent.window.innerLayout.getHeight()
                - parent.window.toolbarContainer.getHeight();
        parent.window.emptyView.setMinimumHeight(minHeight);
        parent.window.listView.addHeaderView(parent.window.emptyView);
        if (!"video".equals(parent.window.source)) {
            SocialShare.getInstance(parent.window.mContext).hide();
            String titleStr = "";
            // The name falls back from the user id to the source text to the user name. If all are
            // empty, it stays "".
            if (parent.window.commentData.getUserInfo() != null
                    && !TextUtils.isEmpty(parent.window.commentData.getUserInfo().userId)) {
                titleStr = parent.window.commentData.getUserInfo().userId;
            } else if (!TextUtils.isEmpty(parent.window.commentData.getSourceText())) {
                titleStr = parent.window.commentData.getSourceText();
            } else if (!TextUtils.isEmpty(parent.window.commentData.getUName())) {
                titleStr = parent.window.commentData.getUName();
            }
            Map<String, String> params = new HashMap<String, String>();
            params.put("logid", parent.window.logId);
            params.put("NID", parent.window.mNid);

            params.put("topic_id", parent.window.commentData.getTopicId());
            params.put("parent_id", parent.window.commentData.getReplyId());
            params.put("rename", titleStr);
            params.put("placeholder", "");
            params.put("slog", "");
            params.put("page", "comment_detail");
            // The login flag goes under "source", and the window's source goes under "value".
            params.put("source", parent.window.loginFlag);
            params.put("value", parent.window.source);

            // mContext must be an Activity, or this cast throws ClassCastException.
            CommentDialogManager.showDialogWithParams((Activity) parent.window.mContext, 1, params, new PublishCallback(this));
            CommentStatistics.logCommentValueEvent("comment_detail", parent.window.source, "icon_without_comment_show", "", parent.window.topicId, parent.window.logId, parent.window.mNid);
            CommentStatistics.logCommentLoginEvent("comment_detail", parent.window.loginFlag, parent.window.source, "publish_call", parent.window.topicId, parent.window.logId, parent.window.mNid);
        }
    }
}
