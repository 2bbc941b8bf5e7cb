/*
 * Runnable that a FeedPageView's layout listener posts one second after a global layout. When the
 * page's list has a context and feed items and the page is channel "1", it runs the feed context's
 * create and resume hooks, then unregisters the page's layout listener.
 */
package com.baidu.searchbox.feed.tab.view;

import android.text.TextUtils;

import com.baidu.searchbox.feed.FeedState;

public class DelayedInitTask implements Runnable {

    public final FeedPageView.LayoutListener listener;

    public DelayedInitTask(FeedPageView.LayoutListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        if (listener.feedPageView.recyclerView.getContext() != null && listener.feedPageView.hasFeedItems()) {
            //只初始化 第一个tab channel
            if (TextUtils.equals(listener.feedPageView.mChannelId, "1")) {
                FeedState.getFeedContext().onFeedCreate(FeedState.getAppContext());
                FeedState.getFeedContext().onFeedResumeCtx(FeedState.getAppContext());
                // Removing the listener stops later layouts from posting more tasks; pages of
                // other channels keep it registered.
                listener.feedPageView.recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(FeedPageView.getLayoutListener(listener.feedPageView));
            }
        }
    }
}
