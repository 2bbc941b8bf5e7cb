/*
 * Maps actions from the comment status view onto the activity's comment list. Type 1 pulls down to
 * refresh. Type 2 opens the comment publisher with no extra parameters. Type 3 publishes with a
 * chosen tag whose text is appended to the saved draft. Any other type is ignored.
 */
package com.baidu.searchbox.home.feed;

import android.text.TextUtils;

import com.baidu.searchbox.feature.CommentMonitor;
import com.baidu.searchbox.sociality.bdcomment.CommentDialogManager;
import com.baidu.searchbox.sociality.bdcomment.CommentStatistics;
import com.baidu.searchbox.sociality.bdcomment.bdcommentview.CommentStatusView;
import com.baidu.searchbox.sociality.bdcomment.data.CommentContent;

import java.util.HashMap;
import java.util.Map;

public class CommentStatusActionListener implements CommentStatusView.CommentStatusListener {
    public final FeedDetailActivity activity;

    public CommentStatusActionListener(FeedDetailActivity activity) {
        this.activity = activity;
    }

    @Override // com.baidu.searchbox.sociality.bdcomment.bdcommentview.CommentStatusView.CommentStatusListener
    public void onStatusAction(int actionType, Object obj) {
        switch (actionType) {
            case 1:
                this.activity.commentListView.onPullDownRefresh();
                return;
            case 2:
                // Same publishComment call as type 3, but with null extra parameters.
                this.activity.commentListView.publishComment(this.activity, this.activity.mTopicId, "", true, 0, false, this.activity.mToolBar, null);
                return;
            case 3:
                // Type 3 needs a CommentContent payload; null or any other object makes it a
                // no-op.
                if (obj != null && (obj instanceof CommentContent)) {
                    CommentContent content = (CommentContent) obj;
                    Map<String, String> extraParams = new HashMap<>();
                    // The extras carry the list's logid and the topic id, leave parent id,
                    // placeholder and slog empty, and pass the tag text as tagcontent.
                    extraParams.put("logid", this.activity.commentListView.getLogid());
                    extraParams.put("topic_id", this.activity.mTopicId);
                    extraParams.put("parent_id", "");
                    extraParams.put("placeholder", "");
                    extraParams.put("slog", "");
                    extraParams.put("tagcontent", content.getContent());
                    // A non-empty draft gets a full-width comma before the tag; for example, draft
                    // "nice" plus tag "agree" is saved as "nice，agree".
                    String text = CommentDialogManager.getDraft(this.activity);
                    if (!TextUtils.isEmpty(text)) {
                        text = text + "，";
                    }
                    CommentDialogManager.setDraft(this.activity, text + content.getContent());
                    this.activity.commentListView.publishComment(this.activity, this.activity.mTopicId, "", true, 0, false, this.activity.mToolBar, extraParams);
                    // After publishing, the tag click is logged to comment statistics and the
                    // monitor records is_comment_mark as 1.
                    CommentStatistics.logCommentTagEvent("feednews", "clk", this.activity.mTopicId, this.activity.commentListView.getLogid(), this.activity.mContextNid);
                    CommentMonitor.getInstance(this.activity).putIfTracked("is_comment_mark", 1L);
                    return;
                }
                return;
            default:
                return;
        }
    }
}
