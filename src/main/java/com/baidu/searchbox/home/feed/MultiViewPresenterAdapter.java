/*
 * Turns the comment view's popup show and dismiss calls into back-to-top visibility changes,
 * running each on the activity's UI thread.
 */
package com.baidu.searchbox.home.feed;

import com.baidu.searchbox.sociality.bdcomment.mutilview.PopupControl;

public class MultiViewPresenterAdapter implements PopupControl {
    public final FeedDetailActivity activity;

    public MultiViewPresenterAdapter(FeedDetailActivity activity){
        this.activity = activity;
    }

    @Override
    public void show() {
        activity.runOnUiThread(new ShowBackToTopTask(this));
    }

    @Override
    public void dismiss() {
        activity.runOnUiThread(new BackToTopHider(this));
    }
}
