/*
 * Posted by SearchResponseHandler when the body is not a non-negative integer. It dispatches event
 * 3 to the explore state controller, without the toast that the network-failure tasks show.
 */
package com.baidu.searchbox.discovery.novel;

import com.baidu.titan.runtime.Interceptable;

public class ShowEmptyStateTask implements Runnable {
    // Titan hot-patch hook
    public static Interceptable $ic;

    public final SearchResponseHandler handler;

    public ShowEmptyStateTask(SearchResponseHandler inHandler) {
        this.handler = inHandler;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(48466, this) != null) {
            return;
        }
        NovelExploreActivity.getStateController(handler.activity).dispatch(3);
    }

}
