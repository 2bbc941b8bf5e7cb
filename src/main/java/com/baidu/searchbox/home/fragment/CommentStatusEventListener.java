/*
 * Handles actions raised by the comment status view: type 1 refreshes the list, type 2 opens a
 * plain comment composer, and type 3 turns a tapped tag into a draft and opens the composer with
 * tag parameters. Any other type is ignored.
 */
package com.baidu.searchbox.home.fragment;

import android.text.TextUtils;

import com.baidu.searchbox.feature.CommentMonitor;
import com.baidu.searchbox.sociality.bdcomment.CommentDialogManager;
import com.baidu.searchbox.sociality.bdcomment.CommentStatistics;
import com.baidu.searchbox.sociality.bdcomment.bdcommentview.CommentStatusView;
import com.baidu.searchbox.sociality.bdcomment.data.CommentContent;

import java.util.HashMap;
import java.util.Map;

public class CommentStatusEventListener implements CommentStatusView.CommentStatusListener {
    public final NewsDetailFragment fragment;

    public CommentStatusEventListener(NewsDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override // com.baidu.searchbox.sociality.bdcomment.bdcommentview.CommentStatusView.CommentStatusListener
    public void onStatusAction(int type, Object object) {
        switch (type) {
            case 1:
                // Pull-down refresh reloads comments the same way a user drag would.
                this.fragment.commentListView.onPullDownRefresh();
                return;
            case 2:
                // Opens the composer for the fragment's topic with no extra parameters, unlike the
                // tag case below.
                this.fragment.commentListView.publishComment(this.fragment.mContext, this.fragment.mTopicId, "", true, 0, false, this.fragment.mToolBar, null);
                return;
            case 3:
                // The tag case needs a CommentContent payload; anything else, including null,
                // returns without side effects.
                if (object != null && (object instanceof CommentContent)) {
                    CommentContent tag = (CommentContent) object;
                    // Parameters handed to the composer: the list's log id, topic, empty parent,
                    // placeholder and slog, and the tag text as tagcontent.
                    Map<String, String> param = new HashMap<>();
                    param.put("logid", this.fragment.commentListView.getLogid());
                    param.put("topic_id", this.fragment.mTopicId);
                    param.put("parent_id", "");
                    param.put("placeholder", "");
                    param.put("slog", "");
                    param.put("tagcontent", tag.getContent());
                    // The tag is appended to the saved draft rather than replacing it, so earlier
                    // typing is kept; with draft "hi" and tag "great" the saved draft becomes "hi"
                    // plus the separator plus "great".
                    String draft = CommentDialogManager.getDraft(this.fragment.mContext);
                    // separate an existing draft from the tag with a full-width comma
                    if (!TextUtils.isEmpty(draft)) {
                        draft = draft + (char) 65292;
                    }
                    String newDraft = draft + tag.getContent();
                    // The draft is saved before publishComment so the composer it opens finds the
                    // combined text.
                    CommentDialogManager.setDraft(this.fragment.mContext, newDraft);
                    this.fragment.commentListView.publishComment(this.fragment.mContext, this.fragment.mTopicId, "", true, 0, false, this.fragment.mToolBar, param);
                    // Logs a tag click under the "feednews" source with topic, log id and nid.
                    CommentStatistics.logCommentTagEvent("feednews", "clk", this.fragment.mTopicId, this.fragment.commentListView.getLogid(), this.fragment.mContextNid);
                    // Flags the monitor's current session as having used a comment tag.
                    CommentMonitor.getInstance(this.fragment.mContext).putIfTracked("is_comment_mark", 1L);
                    return;
                }
                return;
            default:
                return;
        }
    }
}
