/*
 * Keeps the comment badge on the detail toolbar in step with the comment popup's count. Each new
 * count is formatted with CountFormatter, and an empty formatted string clears the tip by passing
 * null instead.
 */
package com.baidu.searchbox.home.feed.video.minidetail;

import android.text.TextUtils;

import com.baidu.searchbox.home.feed.videodetail.CountFormatter;
import com.baidu.searchbox.sociality.bdcomment.CommentDetailPopup;

public class MiniVideoCommentCountListener implements CommentDetailPopup.CountListener {
    public final MiniVideoDetailNaActivity activity;

    public MiniVideoCommentCountListener(MiniVideoDetailNaActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public void onCommentCountChanged(int count) {
        String formattedCount = CountFormatter.formatCount(this.activity.getBaseContext(), count);
        MiniVideoDetailNaActivity.getToolBar(this.activity).setCommentsTip(TextUtils.isEmpty(formattedCount) ? null : formattedCount);
    }
}
