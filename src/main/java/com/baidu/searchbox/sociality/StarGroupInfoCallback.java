/*
 * Turns the network layer's events for a group info request into a single result callback.
 * handleResponse casts the parsed output and passes it to onGroupInfoResponse, which first lets
 * the adapter do its own handling. Success reports code 0 with the result. A nonzero errno, a
 * network exception or no response each report -1 with the localized bad-network message.
 */
package com.baidu.searchbox.sociality;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.net.request.ParamPair;
import com.baidu.searchbox.net.request.ResponseCallback2.ResponseCallbackAdapter;
import com.baidu.searchbox.sociality.data.GroupInfoResult;

import java.util.List;

public final class StarGroupInfoCallback extends ResponseCallbackAdapter {

    /**
     * May be null; then each event is handled by the adapter only and nothing is reported.
     */
    public final SocialityHttpMethodUtils.CallbackListener callback;

    public StarGroupInfoCallback(SocialityHttpMethodUtils.CallbackListener callback) {
        this.callback = callback;
    }

    @Override
    public void handleResponse(int statusCode,
                               List headers, Object parsedOutput) {
        // The cast relies on the paired parser producing a GroupInfoResult for this request.
        onGroupInfoResponse(statusCode, headers, (GroupInfoResult) parsedOutput);
    }

    public void onGroupInfoResponse(int statusCode,
                                    List<ParamPair<String>> headers, GroupInfoResult result) {
        super.handleResponse(statusCode, headers, result);
        if (callback != null) {
            // Only errno 0 counts as success; any other value is reported exactly like a network
            // failure, with no result object.
            if (result.errno == 0) {
                callback.onResult(0, result, null);
            } else {
                callback.onResult(-1, null, AppContextHolder.getAppContext().getString(R.string.update_toast_bad_net));
            }
        }

    }

    @Override
    public void handleNetException(int statusCode) {
        super.handleNetException(statusCode);
        if (callback != null) callback.onResult(-1, null, AppContextHolder.getAppContext().getString(R.string.update_toast_bad_net));
    }

    @Override
    public void handleNoResponse(int statusCode, List headers) {
        super.handleNoResponse(statusCode, headers);
        if (callback != null) callback.onResult(-1, null, AppContextHolder.getAppContext().getString(R.string.update_toast_bad_net));
    }
}
