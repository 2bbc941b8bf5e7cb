/*
 * Maps an unfollow request onto a DataCallback. Error code 0 in the parsed AccountResponse gives
 * onSuccess with no data, and any other code goes to onFailor with the server's code and message.
 * A network exception reports code 1 and a missing response code 2, both without a message.
 */
package com.baidu.searchbox.sociality;

import com.baidu.searchbox.account.request.response.AccountResponse;
import com.baidu.searchbox.net.request.ParamPair;
import com.baidu.searchbox.net.request.ResponseCallback2.ResponseCallbackAdapter;
import com.baidu.searchbox.sociality.data.DataCallback;

import java.util.List;

public final class UnfollowStatusCallback extends ResponseCallbackAdapter {

    public final DataCallback listener;

    public UnfollowStatusCallback(DataCallback listener) {
        this.listener = listener;
    }

    @Override
    public void handleResponse(int statusCode,
                               List headers, Object parsedOutput) {
        onUnfollowStatusResponse(statusCode, headers, (AccountResponse) parsedOutput);
    }

    public void onUnfollowStatusResponse(int statusCode, List<ParamPair<String>> headers, AccountResponse response) {
        // Default adapter handling runs first in every handler here, then the listener when it is
        // not null.
        super.handleResponse(statusCode, headers, response);
        if (listener != null) {
            if (response.getErrorCode() == 0) {
                listener.onSuccess(null);
            } else {
                listener.onFailor(response.getErrorCode(), response.getErrorMessage());
            }
        }

    }

    @Override
    public void handleNetException(int statusCode) {
        super.handleNetException(statusCode);
        if (listener != null) listener.onFailor(1, null);
    }

    @Override
    public void handleNoResponse(int statusCode, List headers) {
        super.handleNoResponse(statusCode, headers);
        if (listener != null) listener.onFailor(2, null);
    }
}
