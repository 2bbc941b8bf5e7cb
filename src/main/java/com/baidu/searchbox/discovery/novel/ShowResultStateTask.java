/*
 * Posted by SearchResponseHandler after a valid count has been stored on the activity. It
 * dispatches event 6 to the explore state controller on the handler's thread.
 */
package com.baidu.searchbox.discovery.novel;

import com.baidu.titan.runtime.Interceptable;

public class ShowResultStateTask implements Runnable {
    // Titan hot-patch hook
    public static Interceptable $ic;

    public final SearchResponseHandler handler;

    public ShowResultStateTask(SearchResponseHandler inHandler) {
        this.handler = inHandler;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(48468, this) != null) {
            return;
        }
        NovelExploreActivity.getStateController(handler.activity).dispatch(6);
    }

}
