/*
 * Turns the callbacks of a picture network request into a single
 * PictureLoader.ResultCallback.onResult call. A success is reported as 0 with the PictureResult,
 * and only when the result is non-null and its getError() is 0. Every other outcome is reported as
 * -1 with no data and the app's bad-network string. Each handler first runs the superclass handler
 * and logs, then reports only when a callback was supplied.
 */
package com.baidu.searchbox.lockscreen.pictures.data;

import android.util.Log;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.lockscreen.pictures.model.PictureResult;
import com.baidu.searchbox.net.request.ParamPair;
import com.baidu.searchbox.net.request.ResponseCallback2;
import com.baidu.titan.runtime.Interceptable;

import java.util.List;

public final class PictureResponseHandler extends ResponseCallback2.ResponseCallbackAdapter {
    public static Interceptable $ic;
    /**
     * May be null; every handler checks it before reporting, so a null callback just drops the
     * outcome.
     */
    public final PictureLoader.ResultCallback callback;

    public PictureResponseHandler(PictureLoader.ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void handleResponse(int statusCode, List headers, Object result) {
        // The result must be a PictureResult (or null), or this cast throws ClassCastException.
        handleResult(statusCode, headers, (PictureResult) result);
    }

    @Override
    public void handleNetException(int statusCode) {
        Interceptable interceptable = $ic;
        // When the static interceptor is set and returns non-null, the whole body is skipped; the
        // same check guards every method below.
        if (interceptable == null || interceptable.invokeI(29908, this, statusCode) == null) {
            super.handleNetException(statusCode);
            Log.d(PictureNetwork.TAG, "handleNetException");
            if (this.callback != null) {
                this.callback.onResult(-1, null, AppContextHolder.getAppContext().getString(R.string.update_toast_bad_net));
            }
        }
    }

    @Override
    public void handleNoResponse(int status, List parameters) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeIL(29909, this, status, parameters) == null) {
            super.handleNoResponse(status, parameters);
            Log.d(PictureNetwork.TAG, "handleNoResponse");
            if (this.callback != null) {
                this.callback.onResult(-1, null, AppContextHolder.getAppContext().getString(R.string.update_toast_bad_net));
            }
        }
    }

    public void handleResult(int status, List<ParamPair<String>> headers, PictureResult resultData) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeCommon(29907, this, new Object[]{Integer.valueOf(status), headers, resultData, null}) == null) {
            // Forwards the typed values to the superclass's handleResponse, not to this class's
            // override, so there is no recursion.
            super.handleResponse(status, headers, resultData);
            Log.d(PictureNetwork.TAG, "handleResponse");
            if (this.callback != null) {
                // A null result and a non-zero error go the same way: getError() of 1 gives
                // onResult(-1, null, bad-network text).
                if (resultData != null && resultData.getError() == 0) {
                    this.callback.onResult(0, resultData, null);
                } else {
                    this.callback.onResult(-1, null, AppContextHolder.getAppContext().getString(R.string.update_toast_bad_net));
                }
            }
        }
    }
}
