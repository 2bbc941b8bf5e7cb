/*
 * Handles the report action in the comment detail popup. For the user's own comment it opens the
 * removal dialog instead. Otherwise it builds a report page URL from the reply and thread ids,
 * URL-encodes it into an in-app browse scheme, dispatches it, and logs a report statistic.
 */
package com.baidu.searchbox.sociality.bdcomment;

import android.net.Uri;
import android.view.View;

import com.baidu.searchbox.schemedispatch.united.UnitedSchemeDispatcher;

import java.net.URLEncoder;

public class DetailReportClickListener implements View.OnClickListener {
    public final BDCommentDetailWindow window;
    public final boolean ownComment;

    public DetailReportClickListener(BDCommentDetailWindow window, final boolean ownComment) {
        this.window = window;
        this.ownComment = ownComment;
    }

    @Override
    public void onClick(View v) {
        window.hidePopupList();
        if (ownComment) {
            window.showRemoveDialog(ownComment, window.commentData);
        } else {
            String pageUrl = "https://ext.example/api/comment/v1/page/report?reply_id=" + window.replyId + "&thread_id=" + window.topicId + "&appid=101&append=0&newbrowser=1";
            // Encoding and dispatch exceptions are caught and printed only when DEBUG is set, so
            // the report statistic below is still logged.
            try {
                String url = "baiduboxapp://v1/easybrowse/open?url=" + URLEncoder.encode(pageUrl, "utf-8");
                Uri uri = Uri.parse(url);
                UnitedSchemeDispatcher.dispatch(window.mContext, uri, "inside");
            } catch (Exception e) {
                if (BDCommentDetailWindow.DEBUG) {
                    e.printStackTrace();
                }
            }
            CommentStatistics.logCommentValueEvent("comment_detail", window.source, "bubble_report", "top_right", window.topicId, window.logId, window.mNid);
        }
    }
}
