/*
 * When the multi-view layout reports a stick, closes the "stick" slot of the fragment's
 * performance flow for comment statistics.
 */
package com.baidu.searchbox.home.fragment;

import com.baidu.searchbox.sociality.bdcomment.CommentStatistics;
import com.baidu.searchbox.sociality.bdcomment.mutilview.MultiViewLayout;

public class MultiViewStickListener implements MultiViewLayout.OnStickListener {
    public final NewsDetailFragment fragment;

    public MultiViewStickListener(NewsDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override // com.baidu.searchbox.sociality.bdcomment.mutilview.MultiViewLayout.OnStickListener
    public void onStick() {
        // No flow means tracking is not running, so the stick is not recorded.
        if (this.fragment.mPerformanceFlow != null) {
            CommentStatistics.endSlot(this.fragment.mPerformanceFlow, "stick");
        }
    }
}
