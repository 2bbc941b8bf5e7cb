/*
 * Shares the comment at the adapter's bubblePosition as an image card when the bubble's share item
 * is tapped. It logs the click and closes the dialog and popups. It goes on only if the comment
 * exists and the adapter has a non-empty authorId. A share title is built from a chosen name, a
 * resource string and the comment text. The reused share view renders the card image, ShareUtils
 * sends it, and three counters are updated afterwards.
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

public class ShareClickListener implements View.OnClickListener {
    public final CommonCommentAdapter adapter;

    public ShareClickListener(CommonCommentAdapter adapter){
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        this.adapter.sendStat("bubble_share", "top_right");
        CommentDialogManager.dismissDialog();
        this.adapter.dismissPopups();
        if(this.adapter.dataList != null && this.adapter.dataList.get(this.adapter.bubblePosition) != null
                && !TextUtils.isEmpty(this.adapter.authorId)) {
            String name = "";
            // The name comes from the user id first, then the source text, then the user name.
            if(this.adapter.dataList.get(this.adapter.bubblePosition).getUserInfo() != null && !TextUtils.isEmpty(this.adapter.dataList.get(this.adapter.bubblePosition).getUserInfo().userId)){
                name = this.adapter.dataList.get(this.adapter.bubblePosition).getUserInfo().userId;
            }else if(!TextUtils.isEmpty(this.adapter.dataList.get(this.adapter.bubblePosition).getSourceText())){
                name = this.adapter.dataList.get(this.adapter.bubblePosition).getSourceText();
            }else{
                name = this.adapter.dataList.get(this.adapter.bubblePosition).getUName();
            }
            // The share view is created once and reused by later shares.
            if(this.adapter.shareView == null) {
                this.adapter.shareView = new BDCommentCardShareView(this.adapter.mContext);
            }
            BaiduShareContent content = new BaiduShareContent();
            String shareContent = name + this.adapter.mContext.getResources().getString(R.string.common_comment_whose_comment) +
                            this.adapter.dataList.get(this.adapter.bubblePosition).getContent();
            // Text longer than 100 characters is cut to its first 100 and ends with "..."; e.g.
            // 130 characters become 103.
            if(shareContent.length() > 100){
                shareContent = shareContent.substring(0,100) + "...";
            }

            // The card must be bound before getShareImage reads it in the next call.
            this.adapter.shareView.bindComment(this.adapter.authorId,this.adapter.dataList.get(this.adapter.bubblePosition));
            content.setShareInfo(shareContent, this.adapter.authorId,
                    this.adapter.shareView.getShareImage(), this.adapter.dataList.get(this.adapter.bubblePosition).buildShareUrl(), BaiduShareContent.ShareTypeEnum.SHARETYPE_IMAGE.getCode(),
                    "all", null, this.adapter.iconUrl, null, null, "comment", null, null, null);
            ShareUtils.shareSync(this.adapter.mContext, null, content, null);

            // The counters are updated after the share call returns, and only inside the guarded
            // branch.
            CommentMonitor.getInstance(this.adapter.mContext).increment("share_num",1);
            CommentStats.getInstance(this.adapter.mContext).accumulate("share_total_num", 1L);
            AiFeatureManager.getInstance().reportModule(CommentStats.getInstance(this.adapter.mContext));
        }
    }
}
