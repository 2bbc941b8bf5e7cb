/*
 * Turns the raw outcome of a UserFollowRequest into either one status or one data delivery on that
 * request. A network exception becomes NET_ERROR, and a reply with no body or a null JSON body
 * becomes DATA_NULL. A JSON body is parsed as an ApiResponse, and its error code chooses between
 * DATA_ERROR, LOC_ERROR and the data object, with DATA_NULL when that object is missing. Each
 * branch reports through UserFollowRequest.dispatchStatus or dispatchResponse, so the listener
 * sees the result on the UI thread.
 */
package com.baidu.searchbox.home.feed.follow;

import com.baidu.searchbox.net.ApiResponse;
import com.baidu.searchbox.net.request.ParamPair;
import com.baidu.searchbox.net.request.ResponseCallback2;
import com.baidu.searchbox.ui.common.data.NetRequest;
import com.baidu.searchbox.util.Logger;
import com.baidu.titan.runtime.Interceptable;

import java.util.List;

import org.json.JSONObject;

public class UserFollowResponseHandler extends ResponseCallback2.ResponseCallbackAdapter {
    public static Interceptable $ic;
    public final UserFollowRequest request;

    public UserFollowResponseHandler(UserFollowRequest request2) {
        this.request = request2;
    }

    @Override // com.baidu.searchbox.net.request.ResponseCallback2.ResponseCallbackAdapter
    public void handleResponse(int statusCode, List headers, Object data) {
        // Delegates without checking $ic itself; handleResponseData makes that check.
        handleResponseData(statusCode, headers, (JSONObject) data);
    }

    @Override // com.baidu.searchbox.net.request.ResponseCallback2.ResponseCallbackAdapter
    public void handleNetException(int status) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeI(19362, this, status) == null) {
            Logger.w("UserFollowDataRequest", "request handleNetException:status = " + status);
            UserFollowRequest.dispatchStatus(this.request, NetRequest.Status.NET_ERROR);
        }
    }

    @Override // com.baidu.searchbox.net.request.ResponseCallback2.ResponseCallbackAdapter
    public void handleNoResponse(int statusCode, List headers) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeIL(19363, this, statusCode, headers) == null) {
            Logger.w("UserFollowDataRequest", "request handleNoResponse:status = " + statusCode);
            UserFollowRequest.dispatchStatus(this.request, NetRequest.Status.DATA_NULL);
        }
    }

    public void handleResponseData(int statusCode, List<ParamPair<String>> headers, JSONObject data) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeCommon(19361, this, new Object[]{Integer.valueOf(statusCode), headers, data, null}) == null) {
            if (data == null) {
                Logger.e("UserFollowDataRequest", "UserFollowDataRequest Response: response data is null!");
                UserFollowRequest.dispatchStatus(this.request, NetRequest.Status.DATA_NULL);
                return;
            }
            NetRequest.dumpJson("UserFollowDataRequest", "UserFollowDataRequest Response data:", data);
            String[] errorMsg = new String[1];
            ApiResponse response = ApiResponse.parse(data);
            // Code 0 is the only success value. A null parse result is handled like an error code,
            // and its log line includes the raw JSON.
            if (response == null || response.getErrorCode() != 0) {
                Logger.e("UserFollowDataRequest", response == null ? "Illformatted JSON!" + data : "errno: " + response.getErrorCode());
                if (!(response == null || errorMsg == null || errorMsg.length <= 0)) {
                    errorMsg[0] = response.getErrorMessage();
                }
                // Only a parsed code of exactly 1 reaches LOC_ERROR, because for code 1 the tests
                // for null, -1, -2 and != 1 are all false. A null response or any other non-zero
                // code, for example -1 or 5, gives DATA_ERROR.
                if (response == null || response.getErrorCode() == -1 || response.getErrorCode() == -2 || response.getErrorCode() != 1) {
                    UserFollowRequest.dispatchStatus(this.request, NetRequest.Status.DATA_ERROR);
                } else {
                    UserFollowRequest.dispatchStatus(this.request, NetRequest.Status.LOC_ERROR);
                }
            } else {
                int code = response.getErrorCode();
                JSONObject dataJSON = response.getData();
                // A success code with no data object is reported as DATA_NULL rather than
                // delivered as an empty response.
                if (dataJSON != null) {
                    UserFollowRequest.dispatchResponse(this.request, dataJSON);
                } else {
                    UserFollowRequest.dispatchStatus(this.request, NetRequest.Status.DATA_NULL);
                }
            }
        }
    }
}
