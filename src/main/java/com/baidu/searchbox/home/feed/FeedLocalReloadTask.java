package com.baidu.searchbox.home.feed;

import android.text.TextUtils;

import com.baidu.titan.runtime.Interceptable;

/**
 * Reloads the web content of a FeedDetailActivity. A page that has never loaded a URL gets its
 * local URL loaded; otherwise the current page is reloaded.
 */
public class FeedLocalReloadTask implements Runnable {
    public static Interceptable $ic;

    public final FeedDetailActivity activity;

    public FeedLocalReloadTask(FeedDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(22468, this) != null) {
            return;
        }
        // A missing or destroyed web view is skipped, because calling into a destroyed view is not
        // allowed.
        if (activity.mWebView != null && !activity.mWebView.getWebView().isDestroyed()) {
            // An empty URL means nothing has loaded yet, so a plain reload would have nothing to
            // repeat.
            if (TextUtils.isEmpty(activity.mWebView.getWebView().getUrl())) {
                activity.loadLocalUrl();
            } else {
                activity.mWebView.reload();
            }
        }
    }
}
