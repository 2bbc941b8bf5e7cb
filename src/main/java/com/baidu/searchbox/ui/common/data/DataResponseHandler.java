/*
 * Turns a server reply into a callback on the owning request, either a data object or a Status.
 * Network failures map to NET_ERROR and empty replies to DATA_NULL. Parsed replies go through
 * processResponse, which finds the action's dataset in the ApiResponse and forwards its first
 * element. Results leave through DataNetRequest.notifyStatus or notifyData, which post them to the
 * UI thread.
 */
package com.baidu.searchbox.ui.common.data;

import com.baidu.searchbox.net.ApiResponse;
import com.baidu.searchbox.net.NavigationResponse;
import com.baidu.searchbox.net.request.ParamPair;
import com.baidu.searchbox.net.request.ResponseCallback2;
import com.baidu.searchbox.util.AppLog;

import java.util.List;

import org.json.JSONObject;

public class DataResponseHandler extends ResponseCallback2.ResponseCallbackAdapter<JSONObject> {

    public final DataNetRequest owner;

    public DataResponseHandler(DataNetRequest owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void handleResponse(int status, List<ParamPair<String>> responsePairs, JSONObject
            data) {
        processResponse(status, responsePairs, data);
    }

    @Override
    public void handleNetException(int ex) {
        AppLog.w("DataRequest", "request handleNetException:status = " + ex);
        // The int code is only logged; any network exception becomes NET_ERROR.
        DataNetRequest.notifyStatus(owner, NetRequest.Status.NET_ERROR);
    }

    @Override
    public void handleNoResponse(int code, List<ParamPair<String>> pairs) {
        AppLog.w("DataRequest", "request handleNoResponse:status = " + code);
        DataNetRequest.notifyStatus(owner, NetRequest.Status.DATA_NULL);
    }

    public void processResponse(int status, List<ParamPair<String>> responsePairs, JSONObject
            data) {
        // data is null, for instance, when ResponseParser could not read the body as JSON.
        if (data == null) {
            AppLog.e("DataRequest", "Response: response data is null!");
            DataNetRequest.notifyStatus(owner, NetRequest.Status.DATA_NULL);
        } else {
            NetRequest.dumpJson("DataRequest", "Response data:", data);
            String[] msg = new String[1];
            ApiResponse response = ApiResponse.parse(data);
            // Only errno 0 counts as success; a null response means the JSON did not parse into an
            // ApiResponse.
            if (response != null && response.getErrorCode() == 0) {
                int rsStatus = response.getErrorCode();
                // The dataset is looked up under the same action name and type that built the
                // request URL, so a reply without that action gives null here and ends as
                // DATA_ERROR.
                NavigationResponse nvrsp = response.getActionResponse
                        (DataNetRequest.getParams(owner).getActionName(),
                                DataNetRequest.getParams(owner).getActionType());
                if (nvrsp != null && nvrsp.getDataset() != null && !nvrsp.getDataset().isEmpty()) {
                    List<JSONObject> actionData = nvrsp.getDataset();
                    if (actionData != null && actionData.size() > 0) {
                        try {
                            // Only the first dataset element is delivered; for example, a dataset
                            // of three objects yields one onData call carrying element 0.
                            JSONObject info = actionData.get(0);
                            DataNetRequest.notifyData(owner, info);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        DataNetRequest.notifyStatus(owner, NetRequest.Status.DATA_NULL);
                    }
                } else {
                    AppLog.e("DataRequest", "actionData wrong ");
                    DataNetRequest.notifyStatus(owner, NetRequest.Status.DATA_ERROR);
                }

            } else {
                AppLog.e("DataRequest", response == null ? "Illformatted " +
                        "JSON!" + data : "errno: "
                        + response.getErrorCode());
                if (response != null && msg != null && msg.length > 0) {
                    msg[0] = response.getErrorMessage();
                }

                // errno 1 gives LOC_ERROR; errno -1, -2, any other nonzero value, or an
                // unparseable reply all give DATA_ERROR.
                if (response != null && response.getErrorCode() != -1 && response.getErrorCode
                        () != -2) {
                    if (response.getErrorCode() == 1) {
                        DataNetRequest.notifyStatus(owner, NetRequest.Status.LOC_ERROR);
                    } else {
                        DataNetRequest.notifyStatus(owner, NetRequest.Status.DATA_ERROR);
                    }
                } else {
                    DataNetRequest.notifyStatus(owner, NetRequest.Status.DATA_ERROR);
                }
            }
        }
    }

}
