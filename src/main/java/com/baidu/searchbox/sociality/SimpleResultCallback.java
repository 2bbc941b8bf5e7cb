/*
 * Adapts a liked-users list request to a CallbackListener, reducing each outcome to a single
 * onResult call. Success gives errno 0 with the parsed result; failure gives -1 with null data and
 * a message. Network exceptions and missing responses carry the bad-network text. A null result,
 * or any nonzero or non-numeric error code, carries the generic error text. With a null callback
 * every path does nothing after the superclass call.
 */
package com.baidu.searchbox.sociality;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.net.request.ParamPair;
import com.baidu.searchbox.net.request.ResponseCallback2;
import com.baidu.searchbox.sociality.data.MyLikeListResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.List;

public final class SimpleResultCallback extends ResponseCallback2.ResponseCallbackAdapter {
    public static Interceptable $ic;
    public final SocialityHttpMethodUtils.CallbackListener callback;

    public SimpleResultCallback(SocialityHttpMethodUtils.CallbackListener callback) {
        this.callback = callback;
    }

    @Override
    public void handleResponse(int statusCode, List headers, Object result) {
        notifyResult(statusCode, headers, (MyLikeListResult) result);
    }

    @Override
    public void handleNetException(int statusCode) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeI(47802, this, statusCode) == null) {
            super.handleNetException(statusCode);
            if (this.callback != null) {
                this.callback.onResult(-1, null, AppContextHolder.getAppContext()
                        .getString(R.string.update_toast_bad_net));
            }
        }
    }

    @Override
    public void handleNoResponse(int statusCode, List headers) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeIL(47803, this, statusCode, headers) == null) {
            super.handleNoResponse(statusCode, headers);
            if (this.callback != null) {
                this.callback.onResult(-1, null, AppContextHolder.getAppContext()
                        .getString(R.string.update_toast_bad_net));
            }
        }
    }

    public void notifyResult(int statusCode, List<ParamPair<String>> headers,
                             MyLikeListResult result) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            if (interceptable.invokeCommon(47801, this,
                    new Object[]{statusCode, headers, result, null}) != null) {
                return;
            }
        }
        // The superclass handler runs first, before the callback is told anything.
        super.handleResponse(statusCode, headers, result);
        if (this.callback != null) {
            if (result != null) {
                int errno;
                try {
                    // "0" gives success, while "12" fails as a nonzero code. "abc" or a null
                    // errorCode throws NumberFormatException and becomes -1, so both also fail.
                    errno = Integer.valueOf(result.errorCode);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    errno = -1;
                }
                if (errno == 0) {
                    this.callback.onResult(0, result, null);
                    // Returning here skips the failure report below, so the callback is called
                    // exactly once.
                    return;
                }
            }
            this.callback.onResult(-1, null, AppContextHolder.getAppContext()
                    .getString(R.string.account_voice_record_other_error));
        }
    }

}
