/*
 * Relays a follow request's ApiResponse to a DataCallback. Code 0 passes the response data as a
 * string, and any other code passes that code with no message. Network exceptions and missing
 * responses forward the HTTP status code itself as the failure code.
 */
package com.baidu.searchbox.sociality;

import com.baidu.searchbox.net.ApiResponse;
import com.baidu.searchbox.net.request.ParamPair;
import com.baidu.searchbox.net.request.ResponseCallback2.ResponseCallbackAdapter;
import com.baidu.searchbox.sociality.data.DataCallback;

import java.util.List;

public final class FollowCallback extends ResponseCallbackAdapter {

    public final DataCallback listener;

    public FollowCallback(DataCallback listener) {
        this.listener = listener;
    }

    @Override
    public void handleResponse(int statusCode,
                               List headers, Object parsedOutput) {
        onFollowResponse(statusCode, headers, (ApiResponse) parsedOutput);
    }

    public void onFollowResponse(int statusCode,
                                 List<ParamPair<String>> headers, ApiResponse response) {
        // A null parsed response produces no listener call at all.
        if (response != null) {
            if (listener != null) {
                if (response.getErrorCode() == 0) {
                    // Concatenating with an empty string turns the data into text, so null data
                    // arrives as "null".
                    listener.onSuccess(response.getData() + "");
                } else {
                    listener.onFailor(response.getErrorCode(), null);
                }
            }
        }

    }

    @Override
    public void handleNoResponse(int statusCode, List headers) {
        super.handleNoResponse(statusCode, headers);
        if (listener != null) listener.onFailor(statusCode, null);
    }

    @Override
    public void handleNetException(int statusCode) {
        if (listener != null) listener.onFailor(statusCode, null);
    }
}
