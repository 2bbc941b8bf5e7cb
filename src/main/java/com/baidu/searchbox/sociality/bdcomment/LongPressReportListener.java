/*
 * Handles the long-press menu's second action after closing popups. For a reply it opens the
 * adapter's delete dialog for copyPosition and copyComment. Otherwise it logs a report click and
 * opens a report page for the comment at copyPosition.
 */
package com.baidu.searchbox.sociality.bdcomment;

import android.net.Uri;
import android.view.View;

import com.baidu.searchbox.schemedispatch.united.UnitedSchemeDispatcher;

import java.net.URLEncoder;

public class LongPressReportListener implements View.OnClickListener {
    public final boolean isReply;
    public final CommonCommentAdapter adapter;

    public LongPressReportListener(CommonCommentAdapter adapter,boolean isReply){
        this.adapter = adapter;
        this.isReply = isReply;
    }

    @Override
    public void onClick(View view) {
        this.adapter.dismissPopups();
        if(this.isReply) {
            this.adapter.showDeleteDialog(this.adapter.copyPosition, this.adapter.copyComment, false, true);
        }else{
            //report
            this.adapter.sendStat("bubble_report", "long_press");
            // The report link carries the comment's reply id, and its topic id as thread_id.
            String reportLink = "https://comments.example/api/comment/v1/page/report?reply_id=" +
                    this.adapter.dataList.get(this.adapter.copyPosition).getReplyId() + "&thread_id=" +
                    this.adapter.dataList.get(this.adapter.copyPosition).getTopicId() + "&appid=APP_ID&append=0&newbrowser=1";
            try{
                // The whole link is URL-encoded as UTF-8 so it survives as a single url parameter
                // of the outer scheme.
                String encodedUrl = URLEncoder.encode(reportLink, "utf-8");

                Uri target = Uri.parse("sampleapp://v1/easybrowse/open?url=" + encodedUrl);
                UnitedSchemeDispatcher.dispatch(this.adapter.mContext, target, "inside");
            }catch(Exception e){
                e.printStackTrace();
            }
        }
    }
}
