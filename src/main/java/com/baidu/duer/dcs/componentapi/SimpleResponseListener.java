/*
 * Leaves every response callback empty unless the static $ic hook is set. When it is set, each
 * callback hands its argument to the hook under that callback's own fixed id.
 */
package com.baidu.duer.dcs.componentapi;

import com.baidu.duer.dcs.api.IResponseListener;
import com.baidu.titan.runtime.Interceptable;

public class SimpleResponseListener implements IResponseListener {
    /**
     * Static, so it is shared by all instances; while it is null, onSucceed, onFailed and onCancel
     * do nothing.
     */
    public static Interceptable $ic;
    @Override
    public void onSucceed(int statusCode) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            interceptable.invokeI(19642, this, statusCode);
        }
    }

    @Override
    public void onFailed(String errorMessage) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            interceptable.invokeL(19641, this, errorMessage);
        }
    }

    @Override
    public void onCancel() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            interceptable.invokeV(19640, this);
        }
    }
}
