/*
 * Receives text from the comment dialog for one detail response. Rich draft text is mirrored onto
 * the toolbar. A plain-text result is treated as a posted comment: it raises the stored count,
 * refreshes the toolbar badge, closes the dialog and opens the comment popup.
 */
package com.baidu.searchbox.home.feed.video.minidetail;

import android.text.SpannableString;
import android.text.TextUtils;

import com.baidu.searchbox.home.feed.videodetail.CountFormatter;
import com.baidu.searchbox.sociality.bdcomment.CommentDialogManager;
import com.baidu.searchbox.sociality.bdcomment.CommentTextSink;

public class MiniVideoCommentListener implements CommentTextSink {
    public final MiniVideoDetailNaActivity activity;
    public final MiniDetailResponse item;

    public MiniVideoCommentListener(MiniVideoDetailNaActivity activity2, MiniDetailResponse item2) {
        this.activity = activity2;
        this.item = item2;
    }

    @Override
    public void setRichText(SpannableString value) {
        // The draft is shown only when the toolbar exists. setPlainText below calls the toolbar
        // with no such check.
        if (MiniVideoDetailNaActivity.getToolBar(this.activity) != null) {
            MiniVideoDetailNaActivity.getToolBar(this.activity).setCommentDraftText(value);
        }
    }

    @Override
    public void setPlainText(String value) {
        // The count lives on the shared response object, so later readers of item see the
        // increased value.
        this.item.data.meta.comment.mCount++;
        String formattedCount = CountFormatter.formatCount(this.activity.getBaseContext(), this.item.data.meta.comment.mCount);
        MiniVideoDetailNaActivity.getToolBar(this.activity).setCommentsTip(TextUtils.isEmpty(formattedCount) ? null : formattedCount);
        CommentDialogManager.dismissDialog();
        MiniVideoDetailNaActivity.showCommentPopup(this.activity);
    }
}
