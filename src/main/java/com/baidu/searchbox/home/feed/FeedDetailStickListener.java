/*
 * When the multi-view layout reports a stick event, ends the "stick" slot of the activity's
 * performance flow through CommentStatistics.
 */
package com.baidu.searchbox.home.feed;

import com.baidu.searchbox.sociality.bdcomment.CommentStatistics;
import com.baidu.searchbox.sociality.bdcomment.mutilview.MultiViewLayout;

public class FeedDetailStickListener implements MultiViewLayout.OnStickListener {
    public final FeedDetailActivity activity;

    public FeedDetailStickListener(FeedDetailActivity activity) {
        this.activity = activity;
    }

    @Override // com.baidu.searchbox.sociality.bdcomment.mutilview.MultiViewLayout.OnStickListener
    public void onStick() {
        // With no performance flow there is no slot to end, so the event is ignored.
        if (this.activity.mPerformanceFlow != null) {
            CommentStatistics.endSlot(this.activity.mPerformanceFlow, "stick");
        }
    }
}
