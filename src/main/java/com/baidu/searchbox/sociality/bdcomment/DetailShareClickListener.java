/*
 * Shares the current comment as an image card. It closes any open comment dialog and the popup,
 * picks a title, and builds share text capped at 100 characters. It then renders the comment into
 * a card view created on first use and passes the content to the share utility. After sharing, it
 * bumps the share counters and reports them. The click statistic is logged even when there is no
 * comment.
 */
package com.baidu.searchbox.sociality.bdcomment;

import android.text.TextUtils;
import android.view.View;

import com.baidu.searchbox.R;
import com.baidu.searchbox.feature.CommentMonitor;
import com.baidu.searchbox.feature.CommentStats;
import com.baidu.searchbox.collector.AiFeatureManager;
import com.baidu.searchbox.lib.ShareUtils;
import com.baidu.searchbox.socialshare.BaiduShareContent;

public class DetailShareClickListener implements View.OnClickListener {
    public final BDCommentDetailWindow window;

    public DetailShareClickListener(BDCommentDetailWindow window) {
        this.window = window;
    }

    @Override
    public void onClick(View v) {
        // 关闭正在编辑或者显示的dialog
        CommentDialogManager.dismissDialog();
        window.hidePopupList();
        //分享评论
        if (window.commentData != null) {
            // The title falls back from the user id to the source text to the user name, skipping
            // empty values at each step; the user name is used as is, even when empty.
            String titleStr;
            if (window.commentData.getUserInfo() != null
                    && !TextUtils.isEmpty(window.commentData.getUserInfo().userId)) {
                titleStr = window.commentData.getUserInfo().userId;
            } else if (!TextUtils.isEmpty(window.commentData.getSourceText())) {
                titleStr = window.commentData.getSourceText();
            } else {
                titleStr = window.commentData.getUName();
            }
            // The card view is created on the first share and reused by later shares from this
            // window.
            if (window.cardShareView == null) {
                window.cardShareView = new BDCommentCardShareView(window.mContext);
            }
            final BaiduShareContent content = new BaiduShareContent();
            String text = titleStr + window.mContext.getResources().getString(R.string.common_comment_whose_comment) + window.commentData.getContent();
            // Text over 100 characters is cut to its first 100 plus "...", so a 130-character text
            // becomes 103 characters.
            if (text.length() > 100) {
                text = text.substring(0, 100) + "...";
            }
            // The comment is bound to the card before getShareImage is read for the share content.
            window.cardShareView.bindComment(window.shareUrl, window.commentData);
            content.setShareInfo(text,
                    window.shareUrl,
                    window.cardShareView.getShareImage(),
                    window.commentData.buildShareUrl(),
                    BaiduShareContent.ShareTypeEnum.SHARETYPE_IMAGE.getCode(),
                    "all",
                    null,
                    window.iconUrl,
                    null, null, "feed_detail", null, null, null);
            ShareUtils.shareSync(window.mContext, null, content, null);

            // Each share adds one to the monitor counter and one to the accumulated stats, which
            // are reported straight away.
            CommentMonitor.getInstance(window.mContext).increment("share_num", 1);

            CommentStats.getInstance(window.mContext).accumulate("share_total_num", 1L);
            AiFeatureManager.getInstance().reportModule(CommentStats.getInstance(window.mContext));
        }
        CommentStatistics.logCommentValueEvent("comment_detail", window.source, "bubble_share", "top_right", window.topicId, window.logId, window.mNid);
    }
}
