package com.baidu.searchbox.home.feed;

import com.baidu.titan.runtime.Interceptable;

/**
 * Makes toolbar item 10 of a FeedCommentActivity visible when run. mToolBar is read at run time,
 * so it must be set by then.
 */
public class FeedCommentToolbarTask implements Runnable {
    public static Interceptable $ic;

    public final FeedCommentActivity activity;

    public FeedCommentToolbarTask(FeedCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(19721, this) != null) {
            return;
        }
        activity.mToolBar.setItemVisible(10, true);
    }
}
