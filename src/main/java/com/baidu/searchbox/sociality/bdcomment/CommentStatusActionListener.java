/*
 * Handles actions raised by the status panel of the native comment list activity. Action 1
 * refreshes the list and action 2 opens the composer. Action 3 appends a selected tag's text to
 * the stored draft, opens the composer with a statistics map, then logs a tag event. Other action
 * types are ignored.
 */
package com.baidu.searchbox.sociality.bdcomment;

import android.text.TextUtils;

import com.baidu.searchbox.sociality.bdcomment.bdcommentview.CommentStatusView;
import com.baidu.searchbox.sociality.bdcomment.data.CommentContent;
import com.baidu.titan.runtime.Interceptable;

import java.util.HashMap;
import java.util.Map;

public class CommentStatusActionListener implements CommentStatusView.CommentStatusListener {
    // Titan hotfix hook; a non-null result replaces the method body
    public static Interceptable $ic;

    public final CommonNACommentListActivity activity;

    public CommentStatusActionListener(CommonNACommentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStatusAction(int actionType, Object extra) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeIL(47310, this, actionType, extra) == null) {
            switch (actionType) {
                case 1:
                    activity.commentListView.onPullDownRefresh();
                    break;

                case 2:
                    activity.commentListView.publishComment(activity,
                            activity.mTopicId, "", true, 0,
                            false, activity.mToolBar, null);
                    break;

                case 3:
                    // The instanceof test is false for null, so a missing or foreign extra makes
                    // action 3 a no-op.
                    if (extra != null && extra instanceof CommentContent) {
                        CommentContent selected = (CommentContent) extra;
                        // This map is passed to publishComment. The list's log id fills both
                        // "logid" and "parent_id".
                        Map<String, String> statsMap = new HashMap<>();
                        statsMap.put("logid", activity.commentListView.getLogid());
                        statsMap.put("topic_id", activity.mTopicId);
                        statsMap.put("parent_id", activity.commentListView.getLogid());
                        statsMap.put("placeholder", "");
                        statsMap.put("slog", "");
                        statsMap.put("tagcontent", selected.getContent());

                        // The draft is read and written through CommentDialogManager, keyed by the
                        // activity. The tag text is joined to it with no separator, so draft
                        // "nice" plus tag "great" is stored as "nicegreat".
                        String draft = CommentDialogManager.getDraft(activity);
                        if (!TextUtils.isEmpty(draft)) {
                            draft += "";
                        }
                        draft += selected.getContent();
                        // The draft is already stored when publishComment is called.
                        CommentDialogManager.setDraft(activity, draft);
                        activity.commentListView.publishComment(activity,
                                activity.mTopicId, "", true, 0,
                                false, activity.mToolBar, statsMap);
                        // Logged only after the composer call, and only for a tag that passed the
                        // type check.
                        CommentStatistics.logCommentTagEvent("atlas", "",
                                activity.mTopicId, activity.commentListView.getLogid(),
                                activity.mNid);
                    }
                    break;

                default:
                    break;
            }
        }
    }
}
