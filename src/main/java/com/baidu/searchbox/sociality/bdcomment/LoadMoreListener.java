/*
 * Pages replies on pull-up. Each pull requests the next 20 replies of the current comment and
 * passes a LoadMoreCallback to append them. Pull-down does nothing.
 */
package com.baidu.searchbox.sociality.bdcomment;

import com.baidu.searchbox.ui.pullrefresh.PullToRefreshBase;

import android.widget.ListView;

import java.util.HashMap;
import java.util.Map;

public class LoadMoreListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    public final BDCommentDetailWindow window;

    public LoadMoreListener(final BDCommentDetailWindow window) {
        this.window = window;
    }

    @Override
    public void onPullDownToRefresh(final PullToRefreshBase<ListView> refreshView) {

    }

    @Override
    public void onPullUpToRefresh(final PullToRefreshBase<ListView> refreshView) {
        // 获取评论列表
        if (window.commentData != null) {
            Map<String, String> param = new HashMap<>();
            param.put("topic_id", window.commentData.getTopicId());
            param.put("reply_id", window.commentData.getReplyId());
            // pageIndex is read and then incremented. For example, a pageIndex of 1 sends start
            // 20, and the next pull sends start 40. The page is counted even if the request later
            // fails.
            param.put("start", String.valueOf(window.pageIndex++ * 20));
            param.put("num", "20");
            param.put("order", "9");

            CommentApi.loadReplies(window.mContext, true, param, new LoadMoreCallback(this));
            CommentStatistics.logCommentValueEvent("comment_detail", window.source, "pull_down", "", window.topicId, window.logId, window.mNid);
        }
    }
}
