/*
 * Scrolls the detail page's web view back to its top when the back-to-top view is clicked.
 */
package com.baidu.searchbox.home.feed;

import android.view.View;

/**
 * back to top click listener
 */
public class BackToTopClickListener implements View.OnClickListener {

    public final FeedDetailActivity activity;

    public BackToTopClickListener(FeedDetailActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        // Scrolling by the negated current offset lands exactly at offset zero, whatever the page
        // height.
        activity.multiViewLayout.scrollWebViewBy(-activity.multiViewLayout.getWebViewScrollOffset());
    }
}
