package com.baidu.searchbox.feed.template;

import com.baidu.searchbox.http.callback.StringResponseCallback;
import com.baidu.titan.runtime.Interceptable;

/**
 * Receives the response of a favourite request, but does nothing with the body, the status code or
 * the failure apart from offering each call to the interceptor.
 */
public class FavourRequestCallback extends StringResponseCallback {
    public static Interceptable $ic;
    public final TabVideoLabelView labelView;

    public FavourRequestCallback(TabVideoLabelView labelView) {
        this.labelView = labelView;
    }

    /**
     * The response string and status code are ignored, so a failed favourite on the server side
     * does not roll back the local state.
     */
    @Override
    public void onSuccess(String responseStr, int statusCode) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLI(14450, this, responseStr, statusCode) == null) {
        }
    }

    @Override
    public void onFail(Exception e) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(14448, this, e) == null) {
        }
    }
}
