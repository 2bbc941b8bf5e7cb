package com.baidu.searchbox.home.feed;

import android.os.Bundle;

import com.baidu.searchbox.lightbrowser.LightBrowserActivity;

/**
 * The comments page of a feed item (scheme feed/open with type "comments"): the item's comment
 * page in the light browser, above the tool bar whose comment entry (item 10) opens the native
 * comment input.
 */
public class FeedCommentActivity extends LightBrowserActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mToolBar != null) {
            mToolBar.post(new FeedCommentToolbarTask(this));
        }
    }

    /** 5: the landing tool bar with the comment input. */
    @Override
    protected int getToolBarStyle() {
        return 5;
    }

    @Override
    protected String getToolBarMenuStatisticSource() {
        return "feed_comment";
    }
}
