/*
 * Receives the result of comment input for one news item on behalf of BottomToolBarActivity. Plain
 * text counts as a posted comment: the cached "comment" count for nid in the "feed" ReportManager
 * goes up by one and the activity is told. Rich text is only mirrored into the toolbar as the
 * comment draft. Each override runs its body only when $ic is null or its invoke call returns
 * null.
 */
package com.baidu.searchbox.lightbrowser;

import android.text.SpannableString;

import com.baidu.searchbox.feed.data.ReportManager;
import com.baidu.searchbox.feed.model.DislikeState;
import com.baidu.searchbox.feed.util.FeedUtil;
import com.baidu.searchbox.sociality.bdcomment.CommentTextSink;
import com.baidu.titan.runtime.Interceptable;

public class CommentCallback implements CommentTextSink {
    public static Interceptable $ic;
    public final BottomToolBarActivity activity;
    public final String nid;

    public CommentCallback(BottomToolBarActivity bottomToolBarActivity, String str) {
        this.activity = bottomToolBarActivity;
        this.nid = str;
    }

    @Override // com.baidu.searchbox.sociality.bdcomment.CommentTextSink
    public void setPlainText(String str) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(26811, this, str) == null) {
            DislikeState findItem = ReportManager.getInstanceFor("feed").findItem(this.nid, "comment");
            // The count is kept as a string, so it is parsed, incremented and written back as
            // text; for example "4" becomes "5".
            findItem.count = String.valueOf(FeedUtil.parseLongSafe(findItem.count) + 1L);
            // The changed state is stored back so later readers of the "comment" entry for this
            // nid see the new count.
            ReportManager.getInstanceFor("feed").addItem(findItem);
            this.activity.commentScuess();
        }
    }

    @Override // com.baidu.searchbox.sociality.bdcomment.CommentTextSink
    public void setRichText(SpannableString spannableString) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(26810, this, spannableString) == null) {
            // With no toolbar the draft text is simply dropped.
            if (this.activity.mToolBar != null) {
                this.activity.mToolBar.setCommentDraftText(spannableString);
            }
        }
    }
}
