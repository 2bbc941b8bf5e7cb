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
                    CommonNACommentListActivity.getCommentListView(activity).onPullDownRefresh();
                    break;

                case 2:
                    CommonNACommentListActivity.getCommentListView(activity).publishComment(activity,
                            CommonNACommentListActivity.getTopicId(activity), "", true, 0,
                            false, CommonNACommentListActivity.getToolBarSix(activity), null);
                    break;

                case 3:
                    if (extra != null && extra instanceof CommentContent) {
                        CommentContent selected = (CommentContent) extra;
                        Map<String, String> statsMap = new HashMap<>();
                        statsMap.put("logid", CommonNACommentListActivity.getCommentListView(activity).getLogid());
                        statsMap.put("topic_id", CommonNACommentListActivity.getTopicId(activity));
                        statsMap.put("parent_id", CommonNACommentListActivity.getCommentListView(activity).getLogid());
                        statsMap.put("placeholder", "");
                        statsMap.put("slog", "");
                        statsMap.put("tagcontent", selected.getContent());

                        String draft = CommentDialogManager.getDraft(activity);
                        if (!TextUtils.isEmpty(draft)) {
                            draft += "";
                        }
                        draft += selected.getContent();
                        CommentDialogManager.setDraft(activity, draft);
                        CommonNACommentListActivity.getCommentListView(activity).publishComment(activity,
                                CommonNACommentListActivity.getTopicId(activity), "", true, 0,
                                false, CommonNACommentListActivity.getToolBarSeven(activity), statsMap);
                        CommentStatistics.logCommentTagEvent("atlas", "",
                                CommonNACommentListActivity.getTopicId(activity), CommonNACommentListActivity.getCommentListView(activity).getLogid(),
                                CommonNACommentListActivity.getNid(activity));
                    }
                    break;

                default:
                    break;
            }
        }
    }
}
