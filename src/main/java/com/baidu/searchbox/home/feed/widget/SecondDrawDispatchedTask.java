/*
 * Runnable that, when run, calls HomeFeedView.accessOnSecondDrawDispatched on the view it holds.
 * It does nothing if $ic is set and its invokeV returns non-null.
 */
package com.baidu.searchbox.home.feed.widget;

import com.baidu.titan.runtime.Interceptable;

public class SecondDrawDispatchedTask implements Runnable {
    public static Interceptable $ic;
    public final HomeFeedView feedView;

    public SecondDrawDispatchedTask(HomeFeedView homeFeedView) {
        this.feedView = homeFeedView;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(22461, this) == null) {
            HomeFeedView.accessOnSecondDrawDispatched(this.feedView);
        }
    }
}
