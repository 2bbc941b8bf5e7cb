/*
 * Carries out the actions raised by the popup's status view. Action 1 refreshes the list and
 * action 2 opens comment publishing for the topic. Action 3 adds a chosen tag's text to the saved
 * draft and then publishes with extra fields. Any other action code is ignored.
 */
package com.baidu.searchbox.sociality.bdcomment;

import android.text.TextUtils;

import com.baidu.searchbox.sociality.bdcomment.bdcommentview.CommentStatusView;
import com.baidu.searchbox.sociality.bdcomment.data.CommentContent;
import com.baidu.titan.runtime.Interceptable;

import java.util.HashMap;
import java.util.Map;

public class CommentStatusListenerImpl implements CommentStatusView.CommentStatusListener {
    public static Interceptable $ic;
    public final CommentDetailPopup popup;

    public CommentStatusListenerImpl(CommentDetailPopup popup) {
        this.popup = popup;
    }

    @Override // com.baidu.searchbox.sociality.bdcomment.bdcommentview.CommentStatusView.CommentStatusListener
    public void onStatusAction(int action, Object resp) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeIL(46204, this, action, resp) == null) {
            switch (action) {
                case 1:
                    CommentDetailPopup.getCommentList(this.popup).onPullDownRefresh();
                    break;
                case 2:
                    CommentDetailPopup.getCommentList(this.popup).publishComment(CommentDetailPopup.getActivity(this.popup), CommentDetailPopup.getParams(this.popup).mTopicId, "", true, 0, false, CommentDetailPopup.getToolBar(this.popup), null);
                    break;
                case 3:
                    // Only a CommentContent response is used; anything else, null included, ends
                    // action 3 with no effect.
                    if (resp != null && (resp instanceof CommentContent)) {
                        CommentContent map = (CommentContent) resp;
                        Map<String, String> extra = new HashMap<>();
                        // The list's logid fills both the logid and the parent_id entries.
                        extra.put("logid", CommentDetailPopup.getCommentList(this.popup).getLogid());
                        extra.put("topic_id", CommentDetailPopup.getParams(this.popup).mTopicId);
                        extra.put("parent_id", CommentDetailPopup.getCommentList(this.popup).getLogid());
                        extra.put("placeholder", "");
                        extra.put("slog", "");
                        extra.put("tagcontent", map.getContent());
                        // Joins the tag text to a non-empty saved draft with a full-width comma:
                        // draft "abc" and tag "xyz" give "abc，xyz", while an empty draft gives
                        // just the tag text.
                        String draft = CommentDialogManager.getDraft(CommentDetailPopup.getActivity(this.popup));
                        if (!TextUtils.isEmpty(draft)) {
                            draft = draft + "，";
                        }
                        String text = draft + map.getContent();
                        // The joined text is stored as the draft before publishComment is called.
                        CommentDialogManager.setDraft(CommentDetailPopup.getActivity(this.popup), text);
                        CommentDetailPopup.getCommentList(this.popup).publishComment(CommentDetailPopup.getActivity(this.popup), CommentDetailPopup.getParams(this.popup).mTopicId, "", true, 0, false, CommentDetailPopup.getToolBar(this.popup), extra);
                        CommentStatistics.logCommentTagEvent(CommentDetailPopup.getParams(this.popup).mSource, "clk", CommentDetailPopup.getParams(this.popup).mTopicId, CommentDetailPopup.getCommentList(this.popup).getLogid(), CommentDetailPopup.getCommentList(this.popup).getNid());
                        break;
                    }
                    break;
            }
        }
    }
}
