/*
 * Forwards each click to the retry listener of a FeedFullScreenNoDataView, reading it through a
 * static accessor at click time, and does nothing while that listener is null.
 */
package com.baidu.searchbox.feed.widget.feedflow;

import android.view.View;

public class RetryClickListener implements View.OnClickListener {

    public final FeedFullScreenNoDataView owner;

    public RetryClickListener(FeedFullScreenNoDataView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        if (FeedFullScreenNoDataView.getRetryListener(owner) != null) {
            FeedFullScreenNoDataView.getRetryListener(owner).onClick(view);
        }
    }
}
