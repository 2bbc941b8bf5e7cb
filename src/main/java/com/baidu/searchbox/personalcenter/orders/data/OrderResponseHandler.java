/*
 * Turns network callbacks for an OrderDataRequest into status or data notifications on that
 * request. A network exception maps to NET_ERROR and a missing response to DATA_NULL. A received
 * JSON body is parsed with ApiResponse, and a non-zero error code maps to LOC_ERROR or DATA_ERROR.
 * On success, the object named after the task's action is passed to notifyData.
 */
package com.baidu.searchbox.personalcenter.orders.data;

import com.baidu.searchbox.net.ApiResponse;
import com.baidu.searchbox.net.request.ParamPair;
import com.baidu.searchbox.net.request.ResponseCallback2.ResponseCallbackAdapter;
import com.baidu.searchbox.ui.common.data.NetRequest;
import com.baidu.searchbox.util.AppLog;

import java.util.List;

import org.json.JSONObject;

public class OrderResponseHandler extends ResponseCallbackAdapter<JSONObject> {
    private final OrderDataRequest request;

    public OrderResponseHandler(OrderDataRequest request) {
        this.request = request;
    }

    @Override
    public void handleNetException(int status) {
        AppLog.w("OrderDataRequest", "request handleNetException:status = " + status);
        request.notifyStatus(NetRequest.Status.NET_ERROR);
    }

    @Override
    public void handleNoResponse(int status, List<ParamPair<String>> extraInfo) {
        AppLog.w("OrderDataRequest", "request handleNoResponse:status = " + status);
        request.notifyStatus(NetRequest.Status.DATA_NULL);
    }

    @Override
    public void handleResponse(int status, List<ParamPair<String>> extraInfo,
            JSONObject response) {
        processResponse(status, extraInfo, response);
    }

    public void processResponse(int status, List<ParamPair<String>> extraInfo,
            JSONObject response) {
        JSONObject data;
        if (response == null) {
            AppLog.e("OrderDataRequest", "Response: response data is null!");
            request.notifyStatus(NetRequest.Status.DATA_NULL);
        } else {
            NetRequest.dumpJson("OrderDataRequest", "Response data:", response);
            // Collect the return messages.
            String[] retMessage = new String[1];

            // A body that ApiResponse cannot parse yields null, and null is handled the same way
            // as a non-zero error code.
            ApiResponse res = ApiResponse.parse(response);
            if (res == null || res.getErrorCode() != 0) {
                AppLog.e("OrderDataRequest", res == null ? "Illformatted JSON!" + response
                        : "errno: " + res.getErrorCode());
                if (res != null && retMessage != null && retMessage.length > 0) {
                    retMessage[0] = res.getErrorMessage();
                }
                // Only errno 1 gives LOC_ERROR; for example, errno 5 or an unparsable body gives
                // DATA_ERROR.
                if (res != null
                        && res.getErrorCode() != -1
                        && res.getErrorCode() != -2
                        && res.getErrorCode() == 1) {
                    request.notifyStatus(NetRequest.Status.LOC_ERROR);
                } else {
                    request.notifyStatus(NetRequest.Status.DATA_ERROR);
                }
                // Returning here keeps an error response from also reaching notifyData.
                return;
            }
            res.getErrorCode();
            data = res.getData();
            // When the response has no data object at all, neither a status nor data is notified.
            if (data != null) {
                // The payload sits under a key equal to the action name, e.g. data.trade for both
                // list and delete tasks. A missing key reports DATA_NULL.
                data = data.optJSONObject(request.task.getActionName());
                if (data != null) {
                    request.notifyData(data);
                } else {
                    request.notifyStatus(NetRequest.Status.DATA_NULL);
                }
            }
        }
    }
}
