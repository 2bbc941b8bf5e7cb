/*
 * Runnable that UserFollowRequest posts to the UI thread to report a failure status such as
 * NET_ERROR or DATA_NULL to the request's listener. The listener and the parameters are read from
 * the request when run executes, so a listener that is null at that moment receives nothing. A
 * non-null $ic result also skips the call.
 */
package com.baidu.searchbox.home.feed.follow;

import com.baidu.searchbox.ui.common.data.NetRequest;
import com.baidu.titan.runtime.Interceptable;

public class StatusNotifier implements Runnable {
    public static Interceptable $ic;
    public final NetRequest.Status status;
    public final UserFollowRequest request;

    public StatusNotifier(UserFollowRequest userFollowRequest, NetRequest.Status status2) {
        this.request = userFollowRequest;
        this.status = status2;
    }

    @Override // java.lang.Runnable
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(19357, this) == null) {
            if (UserFollowRequest.getListener(this.request) != null) {
                UserFollowRequest.getListener(this.request).onStatus(UserFollowRequest.getRequestData(this.request), this.status);
            }
        }
    }
}
