package com.baidu.searchbox.sociality.bdcomment;

import android.text.TextUtils;
import android.view.View;

import com.baidu.searchbox.R;
import com.baidu.searchbox.feature.CommentMonitor;
import com.baidu.searchbox.feature.CommentStats;
import com.baidu.searchbox.collector.AiFeatureManager;
import com.baidu.searchbox.lib.ShareUtils;
import com.baidu.searchbox.socialshare.BaiduShareContent;

/**
 * Shares the comment at bubblePosition as an image card drawn by BDCommentCardShareView.
 */
public class ShareClickListener implements View.OnClickListener {
    public final CommonCommentAdapter adapter;

    public ShareClickListener(CommonCommentAdapter adapter){
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        CommonCommentAdapter.sendStatFor(this.adapter,"bubble_share", "top_right");
        CommentDialogManager.dismissDialog();
        this.adapter.dismissPopups();
        // Nothing is shared when the list or the item is missing or the author id is empty, but
        // the stat has already been sent and the popups dismissed.
        if(CommonCommentAdapter.getDataList(this.adapter) != null && CommonCommentAdapter.getDataList(this.adapter).get(this.adapter.bubblePosition) != null
                && !TextUtils.isEmpty(CommonCommentAdapter.getAuthorId(this.adapter))) {
            // The name falls back from the user's display name to the source text, then to
            // getUName, which is used even if empty.
            String name = "";
            if(CommonCommentAdapter.getDataList(this.adapter).get(this.adapter.bubblePosition).getUserInfo() != null && !TextUtils.isEmpty(CommonCommentAdapter.getDataList(this.adapter).get(this.adapter.bubblePosition).getUserInfo().displayName)){
                name = CommonCommentAdapter.getDataList(this.adapter).get(this.adapter.bubblePosition).getUserInfo().displayName;
            }else if(!TextUtils.isEmpty(CommonCommentAdapter.getDataList(this.adapter).get(this.adapter.bubblePosition).getSourceText())){
                name = CommonCommentAdapter.getDataList(this.adapter).get(this.adapter.bubblePosition).getSourceText();
            }else{
                name = CommonCommentAdapter.getDataList(this.adapter).get(this.adapter.bubblePosition).getUName();
            }
            // The share view is created once and reused for later shares on this adapter.
            if(CommonCommentAdapter.getShareView(this.adapter) == null) {
                CommonCommentAdapter.setShareView(this.adapter,new BDCommentCardShareView(CommonCommentAdapter.getContext(this.adapter)));
            }
            BaiduShareContent content = new BaiduShareContent();
            String shareContent = name + CommonCommentAdapter.getContext(this.adapter).getResources().getString(R.string.common_comment_whose_comment) +
                            CommonCommentAdapter.getDataList(this.adapter).get(this.adapter.bubblePosition).getContent();
            // Caps the text at 100 characters plus "...", so a 130-character text becomes 103
            // characters.
            if(shareContent.length() > 100){
                shareContent = shareContent.substring(0,100) + "...";
            }

            // The comment is bound before getShareImage is read, so the image shows this comment.
            CommonCommentAdapter.getShareView(this.adapter).bindComment(CommonCommentAdapter.getAuthorId(this.adapter),CommonCommentAdapter.getDataList(this.adapter).get(this.adapter.bubblePosition));
            content.setShareInfo(shareContent, CommonCommentAdapter.getAuthorId(this.adapter),
                    CommonCommentAdapter.getShareView(this.adapter).getShareImage(), CommonCommentAdapter.getDataList(this.adapter).get(this.adapter.bubblePosition).buildShareUrl(), BaiduShareContent.ShareTypeEnum.SHARETYPE_IMAGE.getCode(),
                    "all", null, CommonCommentAdapter.getIconUrl(this.adapter), null, null, "comment", null, null, null);
            ShareUtils.shareSync(CommonCommentAdapter.getContext(this.adapter), null, content, null);

            // The counters move by one for each click that reaches shareSync.
            CommentMonitor.getInstance(CommonCommentAdapter.getContext(this.adapter)).increment("share_num",1);
            CommentStats.getInstance(CommonCommentAdapter.getContext(this.adapter)).accumulate("share_total_num", 1L);
            AiFeatureManager.getInstance().reportModule(CommentStats.getInstance(CommonCommentAdapter.getContext(this.adapter)));
        }
    }
}
