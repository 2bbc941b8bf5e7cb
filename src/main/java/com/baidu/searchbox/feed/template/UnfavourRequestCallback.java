package com.baidu.searchbox.feed.template;

import com.baidu.searchbox.http.callback.StringResponseCallback;
import com.baidu.titan.runtime.Interceptable;

/**
 * Receives the response of an unfavourite request, but ignores the body, the status code and any
 * failure apart from offering each call to the interceptor.
 */
public class UnfavourRequestCallback extends StringResponseCallback {
    public static Interceptable $ic;
    public final TabVideoLabelView labelView;

    public UnfavourRequestCallback(TabVideoLabelView labelView) {
        this.labelView = labelView;
    }

    @Override
    public void onSuccess(String responseStr, int statusCode) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLI(14454, this, responseStr, statusCode) == null) {
        }
    }

    /**
     * The failure is not surfaced, so the local unfavoured state stays as it is even when the
     * request fails.
     */
    @Override
    public void onFail(Exception e) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(14452, this, e) == null) {
        }
    }
}
