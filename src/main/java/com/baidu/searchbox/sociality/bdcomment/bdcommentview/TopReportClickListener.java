/*
 * Handles the report item of the top-right menu after closing the adapter's popups. When isTop is
 * set, it opens the adapter's delete dialog for pressedComment at pressedIndex instead of
 * reporting. Otherwise it logs the click and builds a report page URL from the comment's reply and
 * topic ids. It then encodes that URL into an in-app browse scheme and dispatches it with the
 * adapter's context.
 */
package com.baidu.searchbox.sociality.bdcomment.bdcommentview;

import android.net.Uri;
import android.view.View;

import com.baidu.searchbox.schemedispatch.united.UnitedSchemeDispatcher;
import com.baidu.searchbox.sociality.bdcomment.data.Comment;
import com.baidu.titan.runtime.Interceptable;

import java.net.URLEncoder;

public class TopReportClickListener implements View.OnClickListener {
    public static Interceptable $ic;
    public final boolean isTop;
    public final CommentListAdapter view;

    public TopReportClickListener(CommentListAdapter commentListAdapter, boolean z) {
        this.view = commentListAdapter;
        this.isTop = z;
    }

    @Override
    public void onClick(View view2) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(46846, this, view2) == null) {
            this.view.dismissPopups();
            if (this.isTop) {
                // The flags passed are true then false, the reverse of
                // LongPressReportClickListener's call for the long-press menu.
                this.view.showDeleteDialog(this.view.pressedIndex, this.view.pressedComment, true, false);
                return;
            }
            CommentListAdapter commentListAdapter = this.view;
            commentListAdapter.logClick("bubble_report", "top_right");
            // The ids are read from the comment at pressedIndex, so that index must lie inside the
            // list.
            String reportUrl = "https://ext.comment-service.example/api/comment/v1/page/report?reply_id=" + this.view.comments.get(this.view.pressedIndex).getReplyId() + "&thread_id=" + this.view.comments.get(this.view.pressedIndex).getTopicId() + "&appid=YOUR_APP_ID&append=0&newbrowser=1";
            try {
                // The whole report URL is encoded as one UTF-8 value, so its own query string
                // survives inside the scheme's url parameter.
                Uri parse = Uri.parse("exampleapp://v1/easybrowse/open?url=" + URLEncoder.encode(reportUrl, "utf-8"));
                UnitedSchemeDispatcher.dispatch(this.view.mContext, parse, "inside");
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }
}
