/*
 * Shares the comment at the adapter's pressedIndex as an image card when the top-right menu's
 * share item is tapped. It logs the click and closes the comment dialog and popups. It then picks
 * a display name and builds share text capped at 100 characters. A reused card view is bound to
 * the comment and its image goes to a synchronous share. Share counters are then bumped and the
 * stats are reported.
 */
package com.baidu.searchbox.sociality.bdcomment.bdcommentview;

import android.text.TextUtils;
import android.view.View;

import com.baidu.searchbox.R;
import com.baidu.searchbox.feature.CommentMonitor;
import com.baidu.searchbox.feature.CommentStats;
import com.baidu.searchbox.collector.AiFeatureManager;
import com.baidu.searchbox.home.feed.videodetail.VideoDetailNaActivity;
import com.baidu.searchbox.lib.ShareUtils;
import com.baidu.searchbox.sociality.bdcomment.BDCommentCardShareView;
import com.baidu.searchbox.sociality.bdcomment.CommentDialogManager;
import com.baidu.searchbox.sociality.bdcomment.data.Comment;
import com.baidu.searchbox.socialshare.BaiduShareContent;
import com.baidu.titan.runtime.Interceptable;

public class ShareClickListener implements View.OnClickListener {
    public static Interceptable $ic;
    public final CommentListAdapter view;

    public ShareClickListener(CommentListAdapter commentListAdapter) {
        this.view = commentListAdapter;
    }

    @Override
    public void onClick(View view2) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(46848, this, view2) == null) {
            this.view.logClick("bubble_share", "top_right");
            CommentDialogManager.dismissDialog();
            this.view.dismissPopups();
            // Only nulls are checked; pressedIndex has to lie inside the list.
            if (this.view.comments != null && this.view.comments.get(this.view.pressedIndex) != null) {
                // The name is the user info's userId when it is non-empty. Otherwise it is the
                // source text if non-empty, else getUName.
                String uName = (this.view.comments.get(this.view.pressedIndex).getUserInfo() == null || TextUtils.isEmpty(this.view.comments.get(this.view.pressedIndex).getUserInfo().userId)) ? !TextUtils.isEmpty(this.view.comments.get(this.view.pressedIndex).getSourceText()) ? this.view.comments.get(this.view.pressedIndex).getSourceText() : this.view.comments.get(this.view.pressedIndex).getUName() : this.view.comments.get(this.view.pressedIndex).getUserInfo().userId;
                // The card view is created on first use and kept on the adapter for later shares.
                if (this.view.cardShareView == null) {
                    this.view.cardShareView = new BDCommentCardShareView(this.view.mContext);
                }
                BaiduShareContent baiduShareContent = new BaiduShareContent();
                String str = uName + this.view.mContext.getResources().getString(R.string.common_comment_whose_comment) + this.view.comments.get(this.view.pressedIndex).getContent();
                // Text longer than 100 characters keeps its first 100 and gains "...", so a
                // 130-character string becomes 103; a string of 100 or fewer is left as is.
                if (str.length() > 100) {
                    str = str.substring(0, 100) + "...";
                }
                // The card is bound to this comment before getShareImage is read, so the shared
                // image shows this comment.
                this.view.cardShareView.bindComment(((VideoDetailNaActivity) this.view.mContext).getShareTitle(), this.view.comments.get(this.view.pressedIndex));
                // mContext must be a VideoDetailNaActivity, or these casts throw
                // ClassCastException.
                baiduShareContent.setShareInfo(str, ((VideoDetailNaActivity) this.view.mContext).getShareTitle(), this.view.cardShareView.getShareImage(), this.view.comments.get(this.view.pressedIndex).buildShareUrl(), BaiduShareContent.ShareTypeEnum.SHARETYPE_IMAGE.getCode(), "all", null, ((VideoDetailNaActivity) this.view.mContext).getShareIconUrl(), null, null, "comment", null, null, null);
                ShareUtils.shareSync(this.view.mContext, null, baiduShareContent, null);
                // The counters are bumped after shareSync returns, and reportModule is given the
                // same stats instance that was just updated.
                CommentMonitor.getInstance(this.view.mContext).increment("share_num", 1);
                CommentStats.getInstance(this.view.mContext).accumulate("share_total_num", 1L);
                AiFeatureManager.getInstance().reportModule(CommentStats.getInstance(this.view.mContext));
            }
        }
    }
}
