/*
 * Implements the popup show/dismiss contract by handing each task this controller and running it
 * on the activity's UI thread.
 */
package com.baidu.searchbox.home.feed;

import com.baidu.searchbox.sociality.bdcomment.mutilview.PopupControl;

public class FeedDetailBackToTopController implements PopupControl {
    public final FeedDetailActivity activity;

    public FeedDetailBackToTopController(FeedDetailActivity activity){
        this.activity = activity;
    }

    @Override
    public void show() {
        // runOnUiThread runs the task at once on the UI thread and queues it from any other
        // thread.
        activity.runOnUiThread(new ShowBackToTopTask(this));
    }

    @Override
    public void dismiss() {
        activity.runOnUiThread(new BackToTopHider(this));
    }
}
