/*
 * Handles clicks for a NoDataPageView by opening the novel bookshelf through the shared feed
 * context, whichever view was clicked.
 */
package com.baidu.searchbox.feed.tab.view;

import android.view.View;

import com.baidu.searchbox.feed.FeedState;

public class NoDataClickListener implements View.OnClickListener {

    public final NoDataPageView page;

    public NoDataClickListener(NoDataPageView page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        FeedState.getFeedContext().openNovelBookshelf();
    }
}
