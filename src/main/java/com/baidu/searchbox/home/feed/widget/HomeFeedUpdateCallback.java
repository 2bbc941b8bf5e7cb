package com.baidu.searchbox.home.feed.widget;

import com.baidu.searchbox.update.UpdateCallback;
import com.baidu.titan.runtime.Interceptable;

/**
 * Update listener that, once an update completes, asks HomeFeedView to show its update dialog
 * through a static accessor.
 */
public class HomeFeedUpdateCallback implements UpdateCallback {
    // Hot-patch hook installed by the Titan runtime.
    public static Interceptable $ic;
    public final HomeFeedView homeFeedView;

    public HomeFeedUpdateCallback(HomeFeedView homeFeedView) {
        this.homeFeedView = homeFeedView;
    }

    @Override
    public void onCompleted() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(22180, this) != null) {
            return;
        }
        // This call is skipped whenever the interceptor returns a non-null result.
        HomeFeedView.accessShowUpdateDialog(this.homeFeedView);
    }
}
