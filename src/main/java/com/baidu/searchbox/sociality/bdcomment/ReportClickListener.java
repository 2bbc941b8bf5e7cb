/*
 * Handles the top-right bubble's second action after closing popups. For a reply it opens the
 * delete dialog for bubblePosition and bubbleComment. Otherwise it logs a top-right report click
 * and opens a report page built from the comment at bubblePosition.
 */
package com.baidu.searchbox.sociality.bdcomment;

import android.net.Uri;
import android.view.View;

import com.baidu.searchbox.schemedispatch.united.UnitedSchemeDispatcher;

import java.net.URLEncoder;

public class ReportClickListener implements View.OnClickListener {
    public final boolean isReply;
    public final CommonCommentAdapter adapter;

    public ReportClickListener(CommonCommentAdapter adapter,boolean isReply){
        this.adapter = adapter;
        this.isReply = isReply;
    }

    @Override
    public void onClick(View view) {
        this.adapter.dismissPopups();
        if(this.isReply) {
            // The two boolean flags here are true, false; the long-press path passes false, true.
            this.adapter.showDeleteDialog(this.adapter.bubblePosition, this.adapter.bubbleComment, true, false);
        }else{
            //report
            this.adapter.sendStat("bubble_report", "top_right");
            String reportLink = "https://comments.example/api/comment/v1/page/report?reply_id=" +
                    this.adapter.dataList.get(this.adapter.bubblePosition).getReplyId() + "&thread_id=" +
                    this.adapter.dataList.get(this.adapter.bubblePosition).getTopicId() + "&appid=APP_ID&append=0&newbrowser=1";
            try{
                // UTF-8 encoding keeps the full report link intact as one url parameter.
                String encodedUrl = URLEncoder.encode(reportLink, "utf-8");

                Uri target = Uri.parse("sampleapp://v1/easybrowse/open?url=" + encodedUrl);
                UnitedSchemeDispatcher.dispatch(this.adapter.mContext, target, "inside");
            }catch(Exception e){
                e.printStackTrace();
            }
        }
    }
}
