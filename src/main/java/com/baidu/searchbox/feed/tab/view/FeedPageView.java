/*
 * Shows a feed page that always reports TTS as enabled, and delays part of its setup: after the
 * header view is built, each global layout of the recycler view posts a DelayedInitTask to run
 * 1000 ms later.
 */
package com.baidu.searchbox.feed.tab.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;

public class FeedPageView extends ChannelFeedPageView {

    class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

        // Owning page, read by DelayedInitTask
        final FeedPageView feedPageView = FeedPageView.this;

        @Override
        public void onGlobalLayout() {
            // The task gets this listener, through which it reaches the owning page.
            FeedPageView.this.recyclerView.postDelayed(new DelayedInitTask(this), 1000);
        }
    }

    public LayoutListener layoutListener = new LayoutListener();

    public static LayoutListener getLayoutListener(FeedPageView page) {
        return page.layoutListener;
    }

    @Override
    public boolean isTtsEnabled() {
        // The channel read-state lookup in the parent class is skipped, so TTS counts as on
        // whatever that map holds.
        return true;
    }

    @Override
    public View createHeaderView(Activity activity, Bundle savedInstanceState) {
        View view = super.createHeaderView(activity, savedInstanceState);
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        return view;
    }
}
