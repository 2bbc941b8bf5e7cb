/*
 * Runnable that UserFollowRequest posts to the UI thread to hand a parsed response to the
 * request's listener. run looks the listener up at the moment it executes and passes it the
 * request's current parameters with the response. With no listener the response is dropped, and a
 * non-null $ic result skips delivery.
 */
package com.baidu.searchbox.home.feed.follow;

import com.baidu.titan.runtime.Interceptable;

import org.json.JSONObject;

public class ResponseNotifier implements Runnable {
    public static Interceptable $ic;
    public final JSONObject response;
    public final UserFollowRequest request;

    public ResponseNotifier(UserFollowRequest userFollowRequest, JSONObject response2) {
        this.request = userFollowRequest;
        this.response = response2;
    }

    @Override // java.lang.Runnable
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(19359, this) == null) {
            if (UserFollowRequest.getListener(this.request) != null) {
                UserFollowRequest.getListener(this.request).onData(UserFollowRequest.getRequestData(this.request), this.response);
            }
        }
    }
}
